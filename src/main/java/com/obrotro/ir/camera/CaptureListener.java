/*
 * Receives captured frames as a Bitmap or raw bytes; the tracking-rectangle hook defaults to doing
 * nothing.
 */
package com.obrotro.ir.camera;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface CaptureListener {
    void onCaptureAvailable(Bitmap bitmap);

    void onDataAvailable(byte[] data);
    
    default void onTrackRectSetComplete(RectF rect){

    }
}
