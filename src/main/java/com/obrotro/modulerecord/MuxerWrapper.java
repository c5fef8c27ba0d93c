/*
 * Drives one recording in this order: setOutputPath, initVideo and possibly initAudio,
 * startEncoding and startMuxing, then stopEncoding, stopMuxing, release and reset before the next
 * recording. The encoder's format callbacks add muxer tracks and start the muxer, and sample
 * callbacks are dropped until that happens. Microphone PCM is read on its own thread and queued
 * into the encoder. Synchronized methods guard the muxer state that the callbacks share with the
 * start and stop calls.
 */
package com.obrotro.modulerecord;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Joins AVEncoder to a MediaMuxer that writes an .mp4: the encoders' formats become the muxer's
 * tracks, and their samples are written once every expected track is there (video, plus audio when
 * the recording keeps sound). Sound comes from the microphone, 44.1 kHz 16-bit stereo PCM.
 */
public class MuxerWrapper implements AVEncoder.Callback {
    private static final String TAG = "MuxerWrapper";
    /**
     * One second of this PCM is 44100 × 2 bytes × 2 channels = 176400 bytes.
     */
    private static final int SAMPLE_RATE = 44100, BIT_DEPTH = 16, CHANNELS = 2;
    private static MuxerWrapper instance;

    private final AVEncoder encoder = AVEncoder.getInstance();
    private String outputPath;
    private MediaMuxer muxer;
    /**
     * -1 means no track yet; addTrack returns an index of 0 or more.
     */
    private int videoTrack = -1, audioTrack = -1;
    /**
     * audioEnabled decides whether an audio track is expected; muxing is true from muxer.start()
     * until stopMuxing.
     */
    private boolean audioEnabled, muxing;
    /**
     * Volatile because the caller's thread writes it and the audio thread's loop reads it.
     */
    private volatile boolean capturing;
    private AudioRecord audioRecord;
    private Thread audioThread;

    public static synchronized MuxerWrapper getInstance() {
        if (instance == null) {
            instance = new MuxerWrapper();
        }
        return instance;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    /**
     * Needed between recordings: a leftover videoTrack of 0 or more would let outMediaFormat start
     * the next muxer before the video track is added.
     */
    public synchronized void reset() {
        videoTrack = -1;
        audioTrack = -1;
        muxing = false;
    }

    public void initAudio() {
        encoder.initAudioEncoder(SAMPLE_RATE, BIT_DEPTH, CHANNELS);
    }

    public void initVideo(int width, int height, int frameRate, int colorFormat) {
        encoder.initVideoEncoder(width, height, frameRate, colorFormat);
    }

    public void startEncoding() {
        encoder.setCallback(this);
        encoder.start();
    }

    /**
     * Opens the output file, in a folder made for it if there is none; with audio, starts taking
     * sound from the microphone.
     */
    public synchronized void startMuxing(boolean audio) {
        audioEnabled = audio;
        // outputPath must be set first and must have a directory part, because getParentFile() is
        // used directly.
        new File(outputPath).getParentFile().mkdirs();
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            Log.e(TAG, "startMuxing: " + e);
            // Audio capture is not started then, and a null muxer makes outMediaFormat ignore
            // every format, so nothing is written.
            return;
        }
        if (audio) {
            startAudioCapture();
        }
    }

    @SuppressLint("MissingPermission")
    private void startAudioCapture() {
        // The recorder's buffer is made twice the minimum size reported for this format.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, size * 2);
        // A final local copy, so the thread keeps its recorder even after release sets audioRecord
        // to null.
        final AudioRecord record = audioRecord;
        audioThread = new Thread("MuxerAudio") {
            @Override
            public void run() {
                record.startRecording();
                // 2048 bytes is 512 stereo 16-bit frames, about 11.6 ms of sound per read.
                byte[] buffer = new byte[2048];
                while (capturing) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        // Copies only the bytes read into a new array, so the next read can reuse
                        // buffer without changing queued data.
                        byte[] pcm = new byte[read];
                        System.arraycopy(buffer, 0, pcm, 0, read);
                        encoder.queueAudioData(pcm);
                    }
                }
                record.stop();
            }
        };
        // Set before start, so the loop does not see false and exit at once.
        capturing = true;
        audioThread.start();
    }

    public void stopEncoding() {
        if (audioThread != null) {
            // A flag, not an interrupt: queueing the sound swallows interrupts.
            capturing = false;
            try {
                // Waits for the loop to end and for record.stop() to run before the encoder stops,
                // so no PCM is queued after that.
                audioThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; audioThread is still cleared and the encoder is
                // still stopped.
                Thread.currentThread().interrupt();
            }
            audioThread = null;
        }
        encoder.stop();
    }

    public synchronized void stopMuxing() {
        // stop() applies only to a started muxer, and a muxer starts once every expected track is
        // added; otherwise the call is skipped.
        if (muxer != null && muxing) {
            muxer.stop();
        }
        muxing = false;
    }

    public synchronized void release() {
        if (muxer != null) {
            muxer.release();
            // Nulled so that formats arriving late are ignored by outMediaFormat.
            muxer = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public synchronized void outMediaFormat(int type, MediaFormat format) {
        // Returns before a muxer exists and after muxing has begun, so no track is added to a
        // started muxer.
        if (muxer == null || muxing) {
            return;
        }
        // Type 0 is video; any other type counts as audio, and its track is added only when audio
        // is on.
        if (type == 0) {
            videoTrack = muxer.addTrack(format);
        } else if (audioEnabled) {
            audioTrack = muxer.addTrack(format);
        }
        // For example, with audio on, the video format alone leaves audioTrack at -1, so the muxer
        // waits; the audio format then starts it.
        if (videoTrack >= 0 && (!audioEnabled || audioTrack >= 0)) {
            muxer.start();
            muxing = true;
        }
    }

    @Override
    public synchronized void outputAudioFrame(int type, ByteBuffer encodeData, MediaCodec.BufferInfo bufferInfo) {
        // Until the muxer starts, audio samples are dropped rather than buffered.
        if (muxing && audioEnabled) {
            muxer.writeSampleData(audioTrack, encodeData, bufferInfo);
        }
    }

    @Override
    public synchronized void outputVideoFrame(int type, ByteBuffer encodeData, MediaCodec.BufferInfo bufferInfo) {
        if (muxing) {
            muxer.writeSampleData(videoTrack, encodeData, bufferInfo);
        }
    }
}
