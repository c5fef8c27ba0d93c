/*
 * Plays a click sound from the app's assets through a new MediaPlayer on each call, but only when
 * the notification stream volume is above zero. The player releases itself once playback
 * completes.
 */
package com.obrotro.p2.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class ShutterSound {

    public static void playShutterSound(Activity context) {

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A muted notification volume skips playback entirely, so no player or asset descriptor is
        // opened.
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                AssetFileDescriptor descriptor = null;
                MediaPlayer mp = null;
                try {
                    descriptor = context.getAssets().openFd("camera_click.ogg");
                    mp = new MediaPlayer();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    mp.prepare();
                    mp.start();
                } catch (Exception e) {
                    if (mp != null) {
                        mp.release();
                    }
                } finally {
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
