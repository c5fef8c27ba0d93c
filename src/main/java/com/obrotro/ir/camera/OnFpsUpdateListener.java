/*
 * Single-method callback that receives a frame-rate value as an int.
 */
package com.obrotro.ir.camera;

public interface OnFpsUpdateListener {
    void onFpsUpdate(int pFps);
}
