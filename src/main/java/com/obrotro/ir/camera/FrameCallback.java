package com.obrotro.ir.camera;

public abstract class FrameCallback {
    /**
     * Takes each raw frame; AbstractIrCamera holds one in frameCallback.
     */
    public abstract void onFrame(byte[] origin);
}
