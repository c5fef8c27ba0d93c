/*
 * Configures an H.264 encoder for NV12 input of the given size. Each frame handed to encode while
 * recording is on gets queued with a timestamp from ptsUs, and frames that arrive before start or
 * after stop are dropped.
 */
package com.dalvitro.p2.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * The video track: H.264 from NV12 frames of the given size, handed in by encode.
 */
public class MediaVideoBufferEncoder extends MediaEncoder {
    private final int width, height;

    public MediaVideoBufferEncoder(MediaMuxerWrapper muxer, int width, int height, MediaEncoderListener listener) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Four bits per pixel per second: for example, 256x192 gives 196608 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // An NV12 frame is width*height*3/2 bytes, for example 73728 for 256x192, and the added
        // width+height (448 there) leaves slack.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 3 / 2 + width + height);
        mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        listener.onPrepared(this);
    }

    @Override
    int type() {
        return 0;
    }

    public void encode(byte[] nv12) {
        if (isCapturing) {
            encode(nv12, nv12.length, ptsUs());
        }
    }
}
