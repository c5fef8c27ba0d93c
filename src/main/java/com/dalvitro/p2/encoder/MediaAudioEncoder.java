/*
 * Captures mono 16-bit microphone PCM at 44.1 kHz on a thread that startRecording starts, and
 * feeds it in BUFFER_SIZE chunks to the base encoder, whose own thread drains the AAC output to
 * the muxer. The capture loop ends when stopRecording clears isCapturing. Once a stop is
 * requested, frameAvailableSoon returns false, so no chunk is queued after that.
 */
package com.dalvitro.p2.encoder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * The sound track: AAC from the microphone, read by its own thread while recording.
 */
public class MediaAudioEncoder extends MediaEncoder {
    private static final int SAMPLE_RATE = 44100, BUFFER_SIZE = 2048;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        // Matches the read chunk size, so each chunk fits one input buffer. A chunk of 2048 bytes
        // is 1024 samples, about 23 ms at 44100 Hz.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, BUFFER_SIZE);
        mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        listener.onPrepared(this);
    }

    @Override
    int type() {
        return 1;
    }

    @Override
    void startRecording() {
        super.startRecording();
        new Thread(this::record, "MediaAudioEncoder record").start();
    }

    @SuppressLint("MissingPermission")
    private void record() {
        // AudioRecord's own buffer is at least the device minimum and never smaller than one
        // chunk.
        int size = Math.max(BUFFER_SIZE, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            audioRecord.startRecording();
            while (isCapturing) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0 && frameAvailableSoon()) {
                    encode(buffer, read, ptsUs());
                }
            }
        } finally {
            // Runs even if reading throws, so the microphone is freed whenever the loop ends.
            audioRecord.release();
        }
    }
}
