/*
 * Declares the preview operations that a connected camera view must support; PreviewConnectState
 * and VlcConnectState implement it.
 */
package com.obrotro.px1;

public interface ConnectState {
    void doCapture(String fileName);
    void doShutter();
    void setColorMode(int mode);

    void setCross(boolean visible);

    void setFullScreen(boolean full);

    void setScaleRatio(float ratio);
}
