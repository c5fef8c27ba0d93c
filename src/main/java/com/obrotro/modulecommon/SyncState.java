/*
 * Two shared lock objects and a ready flag for coordinating threads.
 */
package com.obrotro.modulecommon;

public class SyncState {
    public final Object lockA = new Object();
    public final Object lockB = new Object();
    public boolean ready = false;
}
