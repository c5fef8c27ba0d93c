/*
 * Adapts ConnectState to a VlcPreviewFragment. Capture calls snap, shutter calls calibrate, and
 * colour mode becomes applyPalette. The cross and full-screen flags pass to their own setters, and
 * the scale ratio becomes applyEncodeCrop.
 */
package com.obrotro.px1;

import com.obrotro.modulewireless.Fragment.VlcPreviewFragment;

public class VlcConnectState implements ConnectState {
    VlcPreviewFragment vlcFragment;

    public VlcConnectState(VlcPreviewFragment vlcPreviewFragment) {
        this.vlcFragment = vlcPreviewFragment;
    }

    @Override
    public void doCapture(String fileName) {
        vlcFragment.snap();
    }

    @Override
    public void doShutter() {
        vlcFragment.calibrate();
    }

    @Override
    public void setColorMode(int mode) {
        vlcFragment.applyPalette(mode);
    }

    @Override
    public void setCross(boolean visible) {
        vlcFragment.setCrossVisible(visible);
    }

    @Override
    public void setFullScreen(boolean full) {
        vlcFragment.setFullscreen(full);
    }

    @Override
    public void setScaleRatio(float ratio) {
        vlcFragment.applyEncodeCrop(ratio);
    }
}
