/*
 * Shared static settings that any caller can read or overwrite, a final code array, and the
 * five-value ViewMode enum.
 */
package com.obrotro.modulecommon;

public class ModeConfig {
    public static String payload = "43e7b2cd89";

    public static int[] defaultModes = {20, 65, 2};
    public static float[] sizes = {50.0f, 41.0f};

    public static int[] bounds = {36, 235, 540, 600};

    public static final int[] codes = {
            5120, 22576, 22592, 22598,
    };


    public enum ViewMode {
        ddMode, mix, IR, pip, magnifier
    }
}
