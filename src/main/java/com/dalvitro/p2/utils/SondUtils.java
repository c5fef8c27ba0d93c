package com.dalvitro.p2.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * The temperature alarm's sound and vibration.
 */
public class SondUtils {

    private static ToneGenerator sToneGenerator;

    /** One alarm beep of half a second on the alarm stream. */
    public static synchronized void PlaySound(Context context) {
        if (sToneGenerator == null) {
            sToneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        }
        sToneGenerator.startTone(ToneGenerator.TONE_CDMA_HIGH_L, 500);
    }

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
