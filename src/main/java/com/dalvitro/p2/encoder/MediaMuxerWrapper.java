package com.dalvitro.p2.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.dalvitro.p2.view.File2Gallery;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One MP4 file in the gallery folder, named by its start time, fed by the encoders made on it: it
 * starts once every encoder has its track, and is finished when the last encoder stops.
 */
public class MediaMuxerWrapper {
    private final String outputPath;
    private final MediaMuxer muxer;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private int tracks, stopped;
    private boolean started;

    public MediaMuxerWrapper(Context context) throws IOException {
        File dir = File2Gallery.galleryDir();
        dir.mkdirs();
        outputPath = new File(dir, System.currentTimeMillis() + ".mp4").getPath();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        if (++tracks == encoders.size()) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return track;
    }

    /** Waits up to a second for the other encoders' tracks; false if the file has not started. */
    synchronized boolean awaitStart() throws InterruptedException {
        if (!started) {
            wait(1000);
        }
        return started;
    }

    synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(track, data, info);
        }
    }

    synchronized void encoderStopped() {
        if (++stopped == encoders.size()) {
            if (started) {
                muxer.stop();
            }
            muxer.release();
        }
    }
}
