/*
 * Callback contract that builds left, logo and right views from a LayoutInflater, with the side
 * views taking the caller's touch listener, and that hears of opening, closing, shrinking, drag
 * offsets, logo resizing and destruction.
 */
package com.obrotro.modulefloatwindow;

import android.view.LayoutInflater;
import android.view.View;

public interface BaseFloatView$GetViewCallback {
    View getLeftView(LayoutInflater layoutInflater, View.OnTouchListener onTouchListener);
    View getLogoView(LayoutInflater layoutInflater);
    View getRightView(LayoutInflater layoutInflater, View.OnTouchListener onTouchListener);
    void leftOrRightViewClosed(View view);
    void leftViewOpened(View view);
    void rightViewOpened(View view);
    void shrinkLeftLogoView(View view);
    void shrinkRightLogoView(View view);
    void dragingLogoViewOffset(View view, boolean leftSide, boolean moving, float offset);

    void resetLogoViewSize(int size, View logV);

    void onDestoryed();
}
