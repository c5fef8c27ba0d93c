/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): UVCCamera's result codes.
 */
package com.dalvitro.iruvc.uvc;

public enum UVCResult {
    UVC_SUCCESS(0), UVC_TRANSFER_ERROR(-1);

    private final int value;

    UVCResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
