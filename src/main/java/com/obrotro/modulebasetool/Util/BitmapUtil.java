package com.obrotro.modulebasetool.Util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Bitmap helpers for composing snapshots. Each returns a new bitmap and leaves its inputs as they
 * are.
 */
public class BitmapUtil {

    /**
     * Turns the bitmap clockwise by degree (negative turns it back); 90 or -90 swaps width and
     * height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Draws top over a copy of base with its top-left corner at (x, y); a null top gives the copy
     * alone.
     */
    public static Bitmap overlayBitmap(Bitmap base, Bitmap top, int x, int y) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        if (top != null) {
            new Canvas(result).drawBitmap(top, x, y, null);
        }
        return result;
    }
}
