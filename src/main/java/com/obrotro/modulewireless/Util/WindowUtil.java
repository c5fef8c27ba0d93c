package com.obrotro.modulewireless.Util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class WindowUtil {
    /**
     * Keeps the screen of the activity behind context on while keepOn is true; another context
     * has no window and is left alone.
     */
    public static void keepScreenOn(Context context, boolean keepOn) {
        if (context instanceof Activity) {
            if (keepOn) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
