package com.obrotro.ir.camera;

/**
 * Copies each frame it is given into the buffer the preview handed over (setBuffer): for the P2
 * model the temperatures of the frame, turned upright like the image.
 */
public class FrameProcessor extends FrameCallback {
    @Override
    public void onFrame(byte[] origin) {
        byte[] target = buffer;
        if (target != null) {
            System.arraycopy(origin, 0, target, 0, Math.min(origin.length, target.length));
        }
    }
}
