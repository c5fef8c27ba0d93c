/*
 * Forwards every ConnectState call to whichever implementation was selected last.
 * usePreviewFragment wraps a PreviewFragment and useVlcPreviewFragment wraps a VlcPreviewFragment,
 * each replacing the previous target. One of the two must be called before any forwarding method,
 * because delegate starts out null. Both take a plain Fragment and cast it, so passing the other
 * fragment type throws ClassCastException.
 */
package com.obrotro.px1;

import androidx.fragment.app.Fragment;

import com.obrotro.modulewireless.Fragment.VlcPreviewFragment;
import com.obrotro.p2.fragment.PreviewFragment;

public class ConnectStateDelegate implements ConnectState {

    ConnectState delegate;
    private void setDelegate(ConnectState connectState) {
        this.delegate = connectState;
    }

    public void usePreviewFragment(Fragment fragment) {
        setDelegate(new PreviewConnectState((PreviewFragment) fragment));
    }

    public void useVlcPreviewFragment(Fragment fragment) {
        setDelegate(new VlcConnectState((VlcPreviewFragment) fragment));
    }

    @Override
    public void doCapture(String fileName) {
        delegate.doCapture(fileName);
    }

    @Override
    public void doShutter() {
        delegate.doShutter();
    }

    @Override
    public void setColorMode(int mode) {
        delegate.setColorMode(mode);
    }

    @Override
    public void setCross(boolean visible) {
        delegate.setCross(visible);

    }

    @Override
    public void setFullScreen(boolean full) {
        delegate.setFullScreen(full);

    }

    @Override
    public void setScaleRatio(float ratio) {
        delegate.setScaleRatio(ratio);
    }
}
