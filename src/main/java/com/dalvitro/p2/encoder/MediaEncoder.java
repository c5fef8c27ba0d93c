package com.dalvitro.p2.encoder;

/**
 * One track of a recording. The encoding is the main program's recorder (modulerecord's AVEncoder,
 * with MuxerUtil and MuxerWrapper writing the file); this keeps the listener P2's screen follows.
 */
public abstract class MediaEncoder {
    protected final MediaEncoderListener listener;

    MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.listener = listener;
        muxer.addEncoder(this);
    }

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        /** Each time a frame has gone to the encoder. */
        void onEncodeFileSize(MediaEncoder encoder);

        void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type);
    }
}
