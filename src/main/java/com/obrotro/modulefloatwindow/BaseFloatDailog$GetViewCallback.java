/*
 * Callback contract that builds left, logo and right views from a LayoutInflater, giving the side
 * views a touch listener from the caller, and is told when views open, close, shrink, are dragged
 * or resized, and on destruction.
 */
package com.obrotro.modulefloatwindow;

import android.view.LayoutInflater;
import android.view.View;

public interface BaseFloatDailog$GetViewCallback {
    View getLeftView(LayoutInflater inflater, View.OnTouchListener onTouchListener);
    View getLogoView(LayoutInflater inflater);
    View getRightView(LayoutInflater inflater, View.OnTouchListener onTouchListener);
    void leftOrRightViewClosed(View view);
    void leftViewOpened(View view);
    void rightViewOpened(View view);
    void shrinkLeftLogoView(View view);
    void shrinkRightLogoView(View view);
    void dragingLogoViewOffset(View view, boolean leftSide, boolean moving, float offset);

    void resetLogoViewSize(int size, View logV);

    void onDestoryed();
}
