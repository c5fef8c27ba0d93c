/*
 * Adapts ConnectState to a PreviewFragment. Capture saves a photo under the given file name, and
 * shutter stops the camera. The cross flag goes to onStateChanged, full screen goes to
 * updateLocationVisibility, and the scale ratio goes to setZoom. Colour mode passes through
 * unchanged.
 */
package com.obrotro.px1;

import com.obrotro.p2.fragment.PreviewFragment;

public class PreviewConnectState implements ConnectState {
    PreviewFragment fragment;

    public PreviewConnectState(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public void doCapture(String fileName) {
        fragment.savePhoto(fileName);
    }

    @Override
    public void doShutter() {
        fragment.stopCamera();
    }

    @Override
    public void setColorMode(int mode) {
        fragment.setColorMode(mode);
    }

    @Override
    public void setCross(boolean visible) {
        fragment.onStateChanged(visible);
    }

    @Override
    public void setFullScreen(boolean full) {
        fragment.updateLocationVisibility(full);
    }

    @Override
    public void setScaleRatio(float ratio) {
        fragment.setZoom(ratio);
    }
}
