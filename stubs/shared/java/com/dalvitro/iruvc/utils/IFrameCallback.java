/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): receives each preview frame.
 */
package com.dalvitro.iruvc.utils;

public interface IFrameCallback {
    void onFrame(byte[] frame);
}
