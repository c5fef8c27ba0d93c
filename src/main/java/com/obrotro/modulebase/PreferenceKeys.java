/*
 * Collects, as public static fields, the string keys under which app settings are stored through
 * the inherited PreferenceUtil helpers, plus one integer default.
 */
package com.obrotro.modulebase;

import com.obrotro.modulebasetool.Util.PreferenceUtil;

/**
 * Extending PreferenceUtil lets callers reach its inherited static members through this class
 * name. The fields are not final, so any code can reassign a key at runtime.
 */
public class PreferenceKeys extends PreferenceUtil {
    public static String PREF_VISIBLE_ORI = "visible_ori";                          // 可见光
    public static String PREF_VERSION_IGNORE = "version_ignore";                    // 版本忽略

    /**
     * Values are looked up by exact key string, so changing any string here leaves data already
     * stored under the old key unread.
     */
    public static String PREF_EMISSIVITY_VALUE = "key_emissity_value";              // 发射率
    public static String PREF_TEMPERATURE_VALUE = "key_temperature_value";          // 温度
    public static String PREF_DISTANCE_VALUE = "key_distance_value";                // 距离
    public static String PREF_FIRMWARE_VERSION_CORE = "firmwareVersionCore";        // 固件版本（控制板）
    public static String PREF_FIRMWARE_VERSION_WIRELESS = "firmwareVersionWireless";// 固件版本（无线板）
    public static String PREF_WIRELESS_SN = "wireless_sn";                          // 无线序列号
    public static String PREF_SN = "SN";                                            // 序列号
    public static String PREF_TYPE = "type";                                        // 设备型号

    public static String PREF_FIRST_START = "FIRST_START";                          // APP第一次启动
    // ========引导提示相关===============
    public static String PREF_FIRST_FOCUS = "first_focus";                          // 首次对焦引导
    public static String PREF_FIRST_UVC_PREVIEW = "first_uvc_preview";              // 首次UVC预览引导

    public static String PREF_FIRST_CROSS_SHOW = "first_cross_show";                // 首次十字显示引导
    public static String PREF_FIRST_P2_INFO_SHOW = "first_p2_info_show";              // 首次P2信息显示

    // ========== 默认调色板 ===========
    public static String PREF_DEFAULT_PALETTE = "key_default_palette";

    /**
     * An integer value paired with PREF_DEFAULT_PALETTE; unlike the fields above, it is not a key.
     */
    public static int DEFAULT_PALETTE_VALUE = 3;

}
