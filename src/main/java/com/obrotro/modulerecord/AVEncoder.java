/*
 * Encodes raw audio to AAC and raw frames to H.264 with two MediaCodec encoders, each fed by its
 * own queue and drained on its own thread. Callers init each encoder, set a callback, call start,
 * push buffers through queueAudioData and queueVideoData, then call stop. Each thread configures
 * and starts its codec, takes buffers from its queue, skips them while MuxerUtil.paused is set,
 * encodes them, and hands format changes and encoded frames to the static callback (type 1 audio,
 * type 0 video). Video state, the callback and timing offsets are static and shared by every
 * instance; audio state belongs to one instance.
 */
package com.obrotro.modulerecord;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class AVEncoder {
    private MediaCodec audioCodec;
    /**
     * Color formats the chosen video encoder reports; filled by selectColorFormat and checked
     * against the requested format in initVideoEncoder.
     */
    private ArrayList<Integer> colorFormats;

    /**
     * When true, encodeAudioData logs each output index it dequeues.
     */
    public static boolean debugLog = false;
    /**
     * Holds the last frame passed to encodeVideoData; initVideoEncoder presizes it, but each
     * encode replaces it with the caller's array.
     */
    private static byte[] currentData;
    private static AVEncoder instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AVEncoder getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    /**
     * Returns a new encoder on each call, unlike getInstance; video state is static, so a second
     * instance shares the video codec and thread.
     */
    public static AVEncoder createInstance() {
        return new AVEncoder();
    }

    private static int width, height;

    /**
     * Zero until initVideoEncoder finds the requested format among the supported ones; it is never
     * reset, so a value from an earlier call stays.
     */
    private static int colorFormat;

    private static MediaCodec videoCodec;
    private MediaCodec.BufferInfo audioBufferInfo;
    private static MediaCodec.BufferInfo videoBufferInfo;
    /**
     * Running keeps a thread's loop going; stopping marks the next input end-of-stream and stops
     * frames reaching the callback.
     */
    private volatile boolean audioRunning = false;
    private volatile boolean audioStopping = false;
    private static volatile boolean videoRunning = false;
    private static volatile boolean videoStopping = false;
    private LinkedBlockingQueue<byte[]> audioQueue;
    private final LinkedBlockingQueue<byte[]> videoQueue = new LinkedBlockingQueue<>();
    private MediaFormat audioFormat;
    private MediaFormat videoFormat;
    /**
     * Wall-clock microseconds when the latest encode thread began; both threads write it, so
     * whichever starts later sets the zero point for both streams' timestamps.
     */
    public static long baseTimeUs;
    private Thread audioThread;
    private static Thread videoThread;


    private static Callback callback;
    private MediaCodecInfo audioCodecInfo;

    /**
     * Subtracted from every presentation time, so raising it by a pause's length closes that gap;
     * MuxerUtil resets both offsets to 0 at each start.
     */
    public static long pauseOffsetUs;
    public static long startOffsetUs;

    private AVEncoder() {
    }

    /**
     * Returns quietly if the codec was never created, was released by an earlier run, or is still
     * running. videoRunning is set before the thread starts so its loop condition holds on entry.
     */
    private void startVideoEncode() {
        if (videoCodec == null) {
            Log.i(TAG, "startVideoEncode:视频编码器未初始化");
            return;
        }

        if (videoRunning) {
            Log.i(TAG, "startVideoEncode:视频编码未停止");
            return;
        }

        videoThread = new Thread() {
            @Override
            public void run() {
                baseTimeUs = System.currentTimeMillis() * 1000;
                if (videoCodec == null) {
                    return;
                }
                // Configure and start run here, once per run; after the loop the codec is stopped,
                // released and nulled, so initVideoEncoder must be called again before another
                // start.
                synchronized (videoCodec) {
                    videoStopping = false;
                    videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    videoCodec.start();
                    while (videoRunning && !Thread.currentThread().isInterrupted()) {
                        try {
                            byte[] frame = videoQueue.take();
                            // Frames taken while paused are dropped, not held.
                            if (MuxerUtil.paused) {
                                continue;
                            }
                            encodeVideoData(frame);
                        } catch (InterruptedException ie) {
                            // stopVideoEncode interrupts this thread, which breaks a blocked take.
                            break;
                        }
                    }

                    if (videoCodec != null) {
                        videoCodec.stop();
                        videoCodec.release();
                        videoCodec = null;
                    }
                    videoQueue.clear();
                }
            }
        };
        videoRunning = true;
        videoThread.start();
    }


    /**
     * Needs a prior startAudioEncode, since it interrupts audioThread. Clearing first drops
     * unencoded buffers; the interrupt wakes the thread from take so it leaves its loop and
     * releases the codec.
     */
    private void stopAudioEncode() {
        this.audioQueue.clear();
        this.audioRunning = false;
        this.audioThread.interrupt();
        this.audioStopping = true;
    }


    /**
     * Same steps as stopAudioEncode for the static video thread, which startVideoEncode must have
     * created.
     */
    private void stopVideoEncode() {
        videoQueue.clear();
        videoRunning = false;
        videoThread.interrupt();
        videoStopping = true;
    }

    private static final String TAG = "AVEncoder";


    /**
     * Feeds one PCM buffer to the encoder and drains whatever output is ready. Each wait is capped
     * at 10 ms; if no input buffer frees in time the data is lost, but output is still drained.
     */
    private void encodeAudioData(byte[] data) {
        try {
            ByteBuffer[] inputBuffers = audioCodec.getInputBuffers();
            int inputBufferIndex = audioCodec.dequeueInputBuffer(10000L);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                inputBuffer.put(data);
                // Microseconds since the thread started, minus paused time: baseTimeUs
                // 5,000,000,000, now 5,003,000,000 and pauseOffsetUs 1,000,000 give ptsUs
                // 2,000,000.
                long ptsUs = System.currentTimeMillis() * 1000 - baseTimeUs - pauseOffsetUs;
                // A frame with a negative timestamp is dropped; its input buffer goes back empty
                // and nothing is drained.
                if (ptsUs < 0) {
                    audioCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                    return;
                }
                // Once stopping, the buffer is marked end-of-stream so the encoder flushes its
                // last output.
                if (audioStopping) {
                    audioCodec.queueInputBuffer(inputBufferIndex, 0, data.length, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    audioCodec.queueInputBuffer(inputBufferIndex, 0, data.length, ptsUs, 0);
                }
            }
            ByteBuffer[] outputBuffers = audioCodec.getOutputBuffers();

            int outputBufferIndex = audioCodec.dequeueOutputBuffer(audioBufferInfo, 10000L);
            // When the buffer array changes it is fetched again before indexing; a format change
            // goes to the callback as type 1.
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = audioCodec.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outFormat = audioCodec.getOutputFormat();
                if (callback != null && !audioStopping) {
                    callback.outMediaFormat(1, outFormat);
                }
            }
            if (AVEncoder.debugLog) {
                Log.i(TAG, "encodeAudioData: outputBufferIndex=" + outputBufferIndex);
            }
            // The first dequeue may wait 10 ms; later ones use a zero timeout, so the loop ends as
            // soon as no buffer is ready.
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                if (outputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex + " was null");
                }
                // Codec-config data is given size 0 so it is released without being sent as a
                // frame.
                if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    audioBufferInfo.size = 0;
                }

                if (audioBufferInfo.size != 0 && callback != null && !audioStopping) {
                    callback.outputAudioFrame(1, outputBuffer, audioBufferInfo);
                }
                // Every output buffer goes back to the codec whether or not it was forwarded, or
                // the encoder runs out of output buffers.
                audioCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = audioCodec.dequeueOutputBuffer(audioBufferInfo, 0L);

                // Reads the flags of the buffer just dequeued; end-of-stream ends the run and
                // interrupts this thread so it exits and releases the codec.
                if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    audioRunning = false;
                    audioThread.interrupt();
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the buffer dropped, so the encode thread keeps running.
            Log.e(TAG, "=====Kestrel=====encodeAudioData=====error: " + e.toString());
        }
    }


    /**
     * Same flow as encodeAudioData but for the static video encoder, with type 0. Errors are
     * logged and dropped.
     */
    public static void encodeVideoData(byte[] data) {
        currentData = data;
        try {
            ByteBuffer[] inputBuffers = videoCodec.getInputBuffers();
            int inputBufferIndex = videoCodec.dequeueInputBuffer(10000L);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = videoCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                inputBuffer.put(currentData);
                // Same rule as audio; both streams subtract the same baseTimeUs and pauseOffsetUs,
                // so their times line up.
                final long ptsUs = System.currentTimeMillis() * 1000 - baseTimeUs - pauseOffsetUs;
                if (ptsUs < 0) {
                    videoCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0, 0);
                    return;
                }
                if (videoStopping) {
                    videoCodec.queueInputBuffer(inputBufferIndex, 0, currentData.length, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    videoCodec.queueInputBuffer(inputBufferIndex, 0, currentData.length, ptsUs, 0);
                }
            }
            ByteBuffer[] outputBuffers = videoCodec.getOutputBuffers();

            int outputBufferIndex = videoCodec.dequeueOutputBuffer(videoBufferInfo, 10000L);
            if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = videoCodec.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outFormat = videoCodec.getOutputFormat();
                if (callback != null && !videoStopping) {
                    callback.outMediaFormat(0, outFormat);
                }
            }
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = videoCodec.getOutputBuffer(outputBufferIndex);
                if (outputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex + " was null");
                }
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    videoBufferInfo.size = 0;
                }

                // Only frames with data reach the callback, and none once stopping has begun.
                if (videoBufferInfo.size != 0) {
                    if (callback != null && !videoStopping) {
                        callback.outputVideoFrame(0, outputBuffer, videoBufferInfo);
                    }
                }
                videoCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = videoCodec.dequeueOutputBuffer(videoBufferInfo, 0L);
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    videoRunning = false;
                    videoThread.interrupt();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "encodeVideoData error: " + e.toString());
        }

    }

    /**
     * Returns the first encoder in the platform list supporting the MIME type, compared
     * case-insensitively, or null if none does.
     */
    private MediaCodecInfo findEncoder(String videoType) {
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs && codecInfo == null; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }

            String[] types = info.getSupportedTypes();
            boolean found = false;
            for (int j = 0; j < types.length && !found; j++) {
                if (types[j].equalsIgnoreCase(videoType)) {
                    found = true;
                }
            }
            if (!found) {
                continue;
            }

            codecInfo = info;
        }

        return codecInfo;
    }

    /**
     * Replaces colorFormats with every color format the codec lists for the type; choosing one is
     * left to initVideoEncoder.
     */
    private void selectColorFormat(MediaCodecInfo codecInfo, String videoType) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(videoType);
        colorFormats.clear();
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int format = capabilities.colorFormats[i];
            colorFormats.add(format);
        }

        Log.i(TAG, "selectColorFormat: " + colorFormats.toString());
    }

    /**
     * Unlike the video path, a missing codec or a running thread throws here, so start never
     * reaches the video start in either case.
     */
    private void startAudioEncode() {
        if (audioCodec == null) {
            throw new RuntimeException("====Kestrel=====请初始化音频编码器=====");
        }
        if (audioRunning) {
            throw new RuntimeException("====Kestrel====音频编码线程必须先停止===");
        }
        this.audioThread = new Thread() {
            @Override
            public void run() {
                baseTimeUs = System.currentTimeMillis() * 1000;
                if (audioCodec == null) {
                    return;
                }
                // Same per-run lifecycle as video, so initAudioEncoder must run again before a
                // restart.
                synchronized (audioCodec) {
                    audioStopping = false;
                    audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    audioCodec.start();
                    while (audioRunning && !Thread.currentThread().isInterrupted()) {
                        try {
                            byte[] data = audioQueue.take();
                            if (MuxerUtil.paused) {
                                continue;
                            }
                            encodeAudioData(data);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                    if (audioCodec != null) {
                        audioCodec.stop();
                        audioCodec.release();
                        audioCodec = null;
                    }
                    audioQueue.clear();
                }
            }
        };
        audioRunning = true;
        audioThread.start();
    }

    /**
     * Stops audio before video; both need a prior start.
     */
    public void stop() {
        stopAudioEncode();
        stopVideoEncode();
    }


    /**
     * Does nothing if a codec already exists. If no AAC encoder is listed it returns with
     * audioCodec still null, and a later start throws.
     */
    public void initAudioEncoder(int sampleRate, int bitDepth, int channelCount) {
        if (this.audioCodec != null)
            return;
        audioBufferInfo = new MediaCodec.BufferInfo();
        audioQueue = new LinkedBlockingQueue<>();
        String mime = "audio/mp4a-latm";
        audioCodecInfo = findEncoder(mime);
        if (audioCodecInfo == null) {
            return;
        }
        audioFormat = MediaFormat.createAudioFormat(mime, sampleRate, channelCount);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The mask is always stereo, whatever channelCount is.
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO);
        // Raw PCM rate: 16 bits × 44100 Hz × 2 channels gives 1,411,200 bits per second.
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitDepth * sampleRate * channelCount);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);

        try {
            // Created by type, so the platform picks the encoder; audioCodecInfo only confirms one
            // exists.
            this.audioCodec = MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("===Kestrel===初始化音频编码器失败", e);
        }
    }

    private static final String VIDEO_TYPE = "video/avc";//mpeg-4二代格式

    /**
     * Does nothing if the static video codec exists; returns without creating one when no H.264
     * encoder is listed or the color format is unsupported.
     */
    public void initVideoEncoder(int width, int height, int frameRate, int ioColorType) {
        if (videoCodec != null) {
            return;
        }
        AVEncoder.width = width;
        AVEncoder.height = height;
        colorFormats = new ArrayList<>();
        // Width × height × 3 / 2 bytes: 1280 × 720 gives 1,382,400.
        currentData = new byte[AVEncoder.width * AVEncoder.height * 3 / 2];
        videoBufferInfo = new MediaCodec.BufferInfo();
        MediaCodecInfo videoCodecInfo = findEncoder(VIDEO_TYPE);
        if (videoCodecInfo == null) {
            return;
        }
        selectColorFormat(videoCodecInfo, VIDEO_TYPE);

        // Keeps ioColorType only if the encoder lists it; there is no fallback format.
        for (int i = 0; i < colorFormats.size(); i++) {
            if (ioColorType == colorFormats.get(i)) {
                AVEncoder.colorFormat = ioColorType;
            }
        }

        // 0 means no supported color format has been selected
        if (AVEncoder.colorFormat == 0) {
            Log.e(TAG, "initVideoEncoder: ColorFormat not support!!!");
            return;
        } else {
            Log.e(TAG, "initVideoEncoder: ColorFormat=" + AVEncoder.colorFormat);
        }

        videoFormat = MediaFormat.createVideoFormat(VIDEO_TYPE, width, height);
        // 10 × 1024 × 1024 = 10,485,760 bits per second, with a key frame every second.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 10 * 1024 * 1024);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, AVEncoder.colorFormat);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            // Created by the name found above, so it is the encoder whose color formats were
            // checked.
            videoCodec = MediaCodec.createByCodecName(videoCodecInfo.getName());
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("===Kestrel===初始化视频编码器失败", e);
        }
    }


    /**
     * Drops data silently before initAudioEncoder makes the queue; the queue is unbounded, so put
     * does not block.
     */
    public void queueAudioData(byte[] data) {
        try {
            if (this.audioQueue != null) {
                this.audioQueue.put(data);
            }
        } catch (InterruptedException e) {
        }
    }


    /**
     * videoQueue is final and never null, so frames are accepted even before initVideoEncoder.
     */
    public void queueVideoData(byte[] data) {
        try {
            if (this.videoQueue != null) {
                videoQueue.put(data);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it replaces the callback for every instance.
     */
    public void setCallback(Callback callback) {
        AVEncoder.callback = callback;
    }

    /**
     * Audio starts first; if it throws, video is not started.
     */
    public void start() {
        startAudioEncode();
        startVideoEncode();
    }

    /**
     * Called on the encode threads; each buffer is released to the codec right after the call
     * returns, so its data must be used or copied during the call.
     */
    public interface Callback {
        /**
         * @param type 1 音频 0视频
         */
        void outMediaFormat(int type, MediaFormat format);

        void outputAudioFrame(int type, ByteBuffer encodeData, MediaCodec.BufferInfo bufferInfo);

        void outputVideoFrame(int type, ByteBuffer encodeData, MediaCodec.BufferInfo bufferInfo);
    }
}
