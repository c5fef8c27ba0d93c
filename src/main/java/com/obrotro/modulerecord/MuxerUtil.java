/*
 * Starts and stops a recording through the MuxerWrapper singleton, and holds the static paused
 * flag the AVEncoder threads read to drop input.
 */
package com.obrotro.modulerecord;

import android.util.Log;

public class MuxerUtil {
    String outputPath;

    public String getOutputPath() {
        return outputPath;
    }

    public static boolean paused = false;
    private MuxerWrapper muxer;

    public void startRecording(int width, int height, String path, int bitRate) {
        startMuxer(width, height, path, bitRate, true);
    }

    /**
     * The path reaches the wrapper only when it is fetched; offsets are zeroed so the new run's
     * timestamps start clean.
     */
    public void startMuxer(int width, int height, String path, int bitRate, boolean audioEnable) {
        if (muxer == null) {
            muxer = MuxerWrapper.getInstance();
            muxer.setOutputPath(path);
            Log.d("MuxerUtil", "===Kestrel===onclick===创建混合器,保存至:" + path);
        }
        this.outputPath = path;
        AVEncoder.pauseOffsetUs = 0;
        AVEncoder.startOffsetUs = 0;
        muxer.reset();
        muxer.initAudio();
        muxer.initVideo(width, height, 50, bitRate);
        muxer.startEncoding();
        muxer.startMuxing(audioEnable);
    }

    public void stopRecording() {
        if (muxer != null) {
            muxer.stopEncoding();
            muxer.stopMuxing();
            muxer.release();
            // Nulling makes the next start fetch the wrapper again and set its path.
            muxer = null;
        }
    }
}
