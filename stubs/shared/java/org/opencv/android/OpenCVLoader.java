/*
 * Stand-in for the OpenCV Android SDK's OpenCVLoader (Android's OpenCV natives can't load on the
 * JVM): hands on to org.openpnp:opencv, whose nu.pattern.OpenCV loads the same library built for
 * Linux (x86_64, ARMv8).
 */
package org.opencv.android;

import nu.pattern.OpenCV;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the OpenCV natives once; false when they can't be loaded on this machine. */
    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return loaded;
    }
}
