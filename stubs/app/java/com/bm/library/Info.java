package com.bm.library;

import android.graphics.RectF;

/**
 * Part of the PhotoView stand-in: where a PhotoView draws its picture.
 */
public class Info {
    private final RectF imgRect;

    Info(RectF imgRect) {
        this.imgRect = imgRect;
    }

    public RectF getImgRect() {
        return imgRect;
    }
}
