package com.dalvitro.p2.utils;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * The camera's shutter click, played when a picture is taken.
 */
public class SoudUtils {

    private static final MediaActionSound SOUND = new MediaActionSound();

    public static void playSound(Context context) {
        SOUND.play(MediaActionSound.SHUTTER_CLICK);
    }
}
