package com.obrotro.p2.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class ShutterSound {

    /**
     * Plays the click only when the notification stream volume is not zero. Any failure to open,
     * prepare or start the sound is ignored, so the caller never sees an exception from it.
     */
    public static void playShutterSound(Activity context) {

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                AssetFileDescriptor descriptor = null;
                try {
                    descriptor = context.getAssets().openFd("camera_click.ogg");
                    MediaPlayer mp = new MediaPlayer();
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    mp.prepare();
                    mp.start();
                } catch (Exception e) {
                } finally {
                    // Closed whether or not setup succeeded. Errors on close are ignored too.
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (Exception e) {
                        }
                    }
                }
        }


    }
}
