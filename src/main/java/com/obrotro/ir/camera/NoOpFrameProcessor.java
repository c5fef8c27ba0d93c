/*
 * Frame callback that ignores every frame it is given.
 */
package com.obrotro.ir.camera;

//空实现
public class NoOpFrameProcessor extends FrameCallback {
    @Override
    public void onFrame(byte[] data) {
    }
}
