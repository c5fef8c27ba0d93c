package com.dalvitro.p2.viewutils;

import android.content.Context;

import com.obrotro.modulebasetool.Util.DisplayUtil;

public class DensityUtil {

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dpValue) {
        return DisplayUtil.dpToPx(context, dpValue);
    }
}
