/*
 * Maps 13 names to int constants the same way, in ASCII order with rising values from 2132017152
 * to 2132017168. None of these values overlaps a value in R$string.
 */
package com.obrotro.modulesetting;

public final class R$xml {
    public static final int device_filter = 2132017152;
    public static final int display_pref_settings = 2132017153;
    public static final int filepaths = 2132017155;
    public static final int first_pref_settings = 2132017156;
    public static final int record_pref_settings = 2132017159;
    public static final int second_pref_settings = 2132017160;
    public static final int standalone_badge = 2132017161;
    public static final int standalone_badge_gravity_bottom_end = 2132017162;
    public static final int standalone_badge_gravity_bottom_start = 2132017163;
    public static final int standalone_badge_gravity_top_start = 2132017164;
    public static final int standalone_badge_offset = 2132017165;
    public static final int third_pref_settings = 2132017166;
    public static final int util_code_provider_paths = 2132017168;

    /**
     * Private, so no instance can be created outside the class.
     */
    private R$xml() {
    }
}
