/*
 * The phone's codec list, which Robolectric leaves empty: an H.264 encoder named "avc" taking NV12
 * (colour format 21) and an AAC encoder, as the recorder (modulerecord's AVEncoder) looks them up.
 * Tests give each its codec with ShadowMediaCodec.addEncoder.
 */
package stubs.host;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

public class PhoneEncoders {
    public static void list() {
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder avc = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)).setIsEncoder(true)
                .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar});
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder aac = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)).setIsEncoder(true);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc").setIsEncoder(true).setCapabilities(avc.build()).build());
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true).setCapabilities(aac.build()).build());
    }
}
