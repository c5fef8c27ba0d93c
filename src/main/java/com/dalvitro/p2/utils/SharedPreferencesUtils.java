/*
 * Every getter and saver opens the same private preferences file named by FILE_NAME and reads or
 * writes one key. Saves use apply, so the disk write happens in the background while later reads
 * see the new value at once.
 */
package com.dalvitro.p2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * P2's settings, all in one preferences file. Read a key with the type it was saved with.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "p2_settings";

    /**
     * getSharedPreferences returns the same instance for a name within the process, so opening it
     * on each call only costs a lookup.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key stored with another type throws ClassCastException instead of returning
     * defaultValue.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveFloat(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    /** Removes every setting (the settings screen's reset). */
    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }

    /**
     * Removing a key that is not set changes nothing.
     */
    public static void clearOne(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
