/*
 * Holds named int IDs for the app's XML resources, in the same static-constant form as the string
 * IDs but in a separate, higher range starting at 2132017152, with gaps between values.
 */
package com.obrotro.moduleupgrade;

public final class R$xml {
    public static final int device_filter = 2132017152;
    public static final int standalone_badge = 2132017161;
    public static final int standalone_badge_gravity_bottom_end = 2132017162;
    public static final int standalone_badge_gravity_bottom_start = 2132017163;
    public static final int standalone_badge_gravity_top_start = 2132017164;
    public static final int standalone_badge_offset = 2132017165;
    public static final int util_code_provider_paths = 2132017168;

    private R$xml() {
    }
}
