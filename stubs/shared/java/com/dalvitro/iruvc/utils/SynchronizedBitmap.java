/*
 * Stand-in for the thermal camera SDK's frame hand-over holder (the SDK can't be had): the locks
 * and flags that the camera and the views share.
 */
package com.dalvitro.iruvc.utils;

public class SynchronizedBitmap {
    /** Held while a frame is written into, or read out of, the shared buffers. */
    public final Object dataLock = new Object();
    /** Held while a view draws a frame. */
    public final Object viewLock = new Object();
    /** Set once the camera has delivered its first frame. */
    public volatile boolean start;
    /** Set when a frame is ready for a view, cleared when it has been consumed. */
    public volatile boolean valid;
}
