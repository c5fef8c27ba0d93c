package com.dalvitro.p2.encoder;

import com.obrotro.modulerecord.AVEncoder;

/**
 * The video track: NV12 frames of the given size, handed on to modulerecord's encoder queue as the
 * main program's BitmapDecodeThread hands them.
 */
public class MediaVideoBufferEncoder extends MediaEncoder {
    final int width, height;

    public MediaVideoBufferEncoder(MediaMuxerWrapper muxer, int width, int height, MediaEncoderListener listener) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    /** The encoder's thread takes each queued frame as it comes, so there is nothing to signal. */
    public boolean frameAvailableSoon() {
        return true;
    }

    public void encode(byte[] nv12) {
        AVEncoder.getInstance().queueVideoData(nv12);
        listener.onEncodeFileSize(this);
    }
}
