package com.obrotro.ir.camera;

/**
 * Single-method callback; the base AbstractIrCamera setter ignores any listener passed.
 */
public interface ActiveTouchListener {
    void triggerLightProtection();
}
