/*
 * Each method forwards its arguments unchanged to DisplayUtil from the base tool module and
 * returns its result.
 */
package com.dalvitro.p2.utils;

import android.content.Context;

import com.obrotro.modulebasetool.Util.DisplayUtil;

/**
 * Screen size in pixels, and dp to pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }
}
