/*
 * A Runnable whose run is empty, for callers that need a task with no effect.
 */
package com.obrotro.modulewireless.Service;

class IdleTask implements Runnable {

    // Does nothing.
    @Override
    public void run() {
    }

}
