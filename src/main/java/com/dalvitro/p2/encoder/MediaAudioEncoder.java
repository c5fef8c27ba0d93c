package com.dalvitro.p2.encoder;

/**
 * The sound track: with it the recording keeps the microphone's sound, which modulerecord's
 * MuxerWrapper takes and encodes.
 */
public class MediaAudioEncoder extends MediaEncoder {
    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
