/*
 * Turns raw orientation-sensor angles into one of four rotation values and calls a listener only
 * when that value changes. onOrientationChanged drives everything: it skips unknown angles, maps
 * the angle to a rotation, and compares the result with the last value it reported.
 */
package com.obrotro.modulebasetool.Util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    private final RefreshUIListener refreshListener;
    private int currentOrientation;
    /**
     * Starts at 0, so a first reading that maps to 0 does not trigger a refresh.
     */
    private int notifiedOrientation;
    public OrientationDetector(Context context, RefreshUIListener refreshListener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.refreshListener = refreshListener;
    }

    private int angleToRotation(int angle) {
        // Each band is 90 degrees wide and centred on a multiple of 90. An angle of 90 yields 270,
        // and 270 yields 90. Angles passed in here are 0–359, so the final branch is not reached.
        if(angle > 315 || angle <= 45){
            return 0;
        }else if(angle > 45 && angle <= 135){
            return 270;
        }else if(angle > 135 && angle <= 225){
            return 180;
        }else if(angle > 225 && angle <= 315){
            return 90;
        }else{
            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            // 手机平放时，检测不到有效的角度
            return;
        }

        currentOrientation = angleToRotation(orientation);

        if (notifiedOrientation != currentOrientation) {
            refreshListener.onRefresh(currentOrientation);
            notifiedOrientation = currentOrientation;
        }
    }

    public int getCurrentNormalizedOrientation() {
        return currentOrientation;
    }

    public interface RefreshUIListener {
        int onRefresh(int resizeParam);
    }
}
