package com.dalvitro.p2.encoder;

import android.content.Context;
import android.media.MediaCodecInfo;

import com.dalvitro.p2.view.File2Gallery;
import com.obrotro.modulerecord.MuxerUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One MP4 file in the gallery folder, named by its start time, recorded by the main program's
 * MuxerUtil with the video encoder's size, and with sound when an audio encoder is made on it.
 */
public class MediaMuxerWrapper {
    private final String outputPath;
    private final MuxerUtil recorder = new MuxerUtil();
    private final List<MediaEncoder> encoders = new ArrayList<>();

    public MediaMuxerWrapper(Context context) {
        outputPath = new File(File2Gallery.galleryDir(), System.currentTimeMillis() + ".mp4").getPath();
    }

    public String getOutputPath() {
        return outputPath;
    }

    /** MuxerUtil makes its encoders as the recording starts, so there is nothing to make before. */
    public void prepare() throws IOException {
    }

    public void startRecording() {
        MediaVideoBufferEncoder video = null;
        boolean audio = false;
        for (MediaEncoder encoder : encoders) {
            if (encoder instanceof MediaVideoBufferEncoder) {
                video = (MediaVideoBufferEncoder) encoder;
            } else {
                audio = true;
            }
        }
        recorder.startMuxer(video.width, video.height, outputPath, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, audio);
        for (MediaEncoder encoder : encoders) {
            encoder.listener.onPrepared(encoder);
        }
    }

    public void stopRecording() {
        recorder.stopRecording();
        for (MediaEncoder encoder : encoders) {
            encoder.listener.onStopped(encoder);
        }
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }
}
