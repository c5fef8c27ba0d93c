package com.dalvitro.p2.activity;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held, in quarter turns, and tells the screen when that changes: the
 * turn (0, 90, 180 or 270) that keeps its icons upright, for example 270 when the device is turned
 * a quarter clockwise (sensor angle 46 to 135).
 */
public class OrientationDetector extends OrientationEventListener {
    private final RefreshUIListener refreshListener;
    private int currentOrientation;

    public OrientationDetector(Context context, RefreshUIListener refreshListener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.refreshListener = refreshListener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            // Lying flat gives no angle.
            return;
        }
        int rotation = (360 - (orientation + 44) / 90 % 4 * 90) % 360;
        if (rotation != currentOrientation) {
            currentOrientation = rotation;
            refreshListener.onRefresh(rotation);
        }
    }

    public int getCurrentNormalizedOrientation() {
        return currentOrientation;
    }

    public interface RefreshUIListener {
        int onRefresh(int orientation);
    }
}
