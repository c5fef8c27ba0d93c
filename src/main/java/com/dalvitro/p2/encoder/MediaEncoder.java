package com.dalvitro.p2.encoder;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One track of a recording: a MediaCodec encoder whose output its own thread hands to the muxer
 * each time frameAvailableSoon is signalled, until stopRecording ends the stream.
 */
public abstract class MediaEncoder implements Runnable {
    private static final long TIMEOUT_US = 10000;
    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;
    protected MediaCodec mediaCodec;
    protected volatile boolean isCapturing;
    private final Object sync = new Object();
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int requestDrain, trackIndex = -1;
    private boolean requestStop, isEOS;
    private long prevPtsUs;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
        new Thread(this, getClass().getSimpleName()).start();
    }

    /** Makes and starts the codec, then tells the listener. */
    abstract void prepare() throws IOException;

    /** The kind reported with each result: 0 video, 1 audio. */
    abstract int type();

    void startRecording() {
        synchronized (sync) {
            isCapturing = true;
            sync.notifyAll();
        }
    }

    /** Takes no more input; the thread then ends the stream and releases the codec. */
    void stopRecording() {
        synchronized (sync) {
            isCapturing = false;
            requestStop = true;
            sync.notifyAll();
        }
    }

    /** Asks the thread to take the encoder's output; false once the recording is stopping. */
    public boolean frameAvailableSoon() {
        synchronized (sync) {
            if (!isCapturing || requestStop) {
                return false;
            }
            requestDrain++;
            sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        while (true) {
            boolean stop, drain;
            synchronized (sync) {
                stop = requestStop;
                drain = requestDrain > 0;
                if (drain) {
                    requestDrain--;
                } else if (!stop) {
                    try {
                        sync.wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
            }
            if (stop) {
                if (mediaCodec != null) {
                    drain();
                    encode(null, 0, ptsUs());
                    drain();
                    mediaCodec.stop();
                    mediaCodec.release();
                }
                break;
            }
            drain();
        }
        isCapturing = false;
        muxer.encoderStopped();
        listener.onStopped(this);
    }

    /**
     * Queues length bytes of buffer taken at ptsUs; no bytes end the stream, after which nothing
     * more reaches the codec, so the feeding threads never touch it once released.
     */
    protected synchronized void encode(byte[] buffer, int length, long ptsUs) {
        if (isEOS) {
            return;
        }
        int index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return;
        }
        ByteBuffer input = mediaCodec.getInputBuffer(index);
        input.clear();
        if (length > 0) {
            input.put(buffer, 0, length);
            mediaCodec.queueInputBuffer(index, 0, length, ptsUs, 0);
        } else {
            isEOS = true;
            mediaCodec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
    }

    private void drain() {
        for (int idle = 0; idle < (isEOS ? 100 : 1); ) {
            int index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                trackIndex = muxer.addTrack(mediaCodec.getOutputFormat());
                try {
                    muxer.awaitStart();
                } catch (InterruptedException e) {
                    return;
                }
            } else if (index < 0) {
                idle++;
            } else {
                ByteBuffer output = mediaCodec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0 && trackIndex >= 0) {
                    bufferInfo.presentationTimeUs = ptsUs();
                    muxer.writeSampleData(trackIndex, output, bufferInfo);
                    byte[] data = new byte[bufferInfo.size];
                    output.position(bufferInfo.offset);
                    output.get(data);
                    listener.onEncodeResult(data, 0, data.length, bufferInfo.presentationTimeUs, type());
                    listener.onEncodeFileSize(this);
                }
                mediaCodec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /** Microseconds, never earlier than the last sample written. */
    protected long ptsUs() {
        prevPtsUs = Math.max(prevPtsUs, System.nanoTime() / 1000);
        return prevPtsUs;
    }

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        /** Each time encoded data has gone into the file. */
        void onEncodeFileSize(MediaEncoder encoder);

        void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type);
    }
}
