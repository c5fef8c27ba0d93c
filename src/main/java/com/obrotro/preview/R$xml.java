/*
 * Maps XML resource names to fixed int identifiers, held as inline compile-time constants in a
 * final class that cannot be instantiated from outside.
 */
package com.obrotro.preview;

public final class R$xml {

    /**
     * Values rise in declaration order but skip numbers, for example from 2132017152 to
     * 2132017154.
     */
    public static final int device_filter = 2132017152;
    public static final int file_paths_public = 2132017154;
    public static final int filepaths = 2132017155;
    public static final int network_config = 2132017157;
    public static final int network_security_config = 2132017158;
    public static final int standalone_badge = 2132017161;
    public static final int standalone_badge_gravity_bottom_end = 2132017162;
    public static final int standalone_badge_gravity_bottom_start = 2132017163;
    public static final int standalone_badge_gravity_top_start = 2132017164;
    public static final int standalone_badge_offset = 2132017165;
    public static final int util_code_provider_paths = 2132017168;

    private R$xml() {}
}
