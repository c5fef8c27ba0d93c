package com.obrotro.ir.camera;

public abstract class FrameCallback {
    protected volatile byte[] buffer;

    /**
     * The frame buffer the preview hands over for the P2 model (two bytes a pixel).
     */
    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Takes each raw frame; AbstractIrCamera holds one in frameCallback.
     */
    public abstract void onFrame(byte[] origin);
}
