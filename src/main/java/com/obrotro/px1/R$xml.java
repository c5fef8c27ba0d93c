/*
 * Holds 17 named int constants in a final class with a private constructor. Values rise by one in
 * name order, from 2132017152 to 2132017168, all above R$string's highest value of 2131820936.
 */
package com.obrotro.px1;

public final class R$xml {
  private R$xml() {}

  public static final int device_filter = 2132017152;

  public static final int display_pref_settings = 2132017153;

  public static final int file_paths_public = 2132017154;

  /**
   * file_paths_public (2132017154) sorts ahead of filepaths because '_' (95) is lower than 'p'
   * (112).
   */
  public static final int filepaths = 2132017155;

  public static final int first_pref_settings = 2132017156;

  public static final int network_config = 2132017157;

  public static final int network_security_config = 2132017158;

  public static final int record_pref_settings = 2132017159;

  public static final int second_pref_settings = 2132017160;

  public static final int standalone_badge = 2132017161;

  public static final int standalone_badge_gravity_bottom_end = 2132017162;

  public static final int standalone_badge_gravity_bottom_start = 2132017163;

  public static final int standalone_badge_gravity_top_start = 2132017164;

  public static final int standalone_badge_offset = 2132017165;

  public static final int third_pref_settings = 2132017166;

  public static final int usb_device_filter = 2132017167;

  public static final int util_code_provider_paths = 2132017168;
}
