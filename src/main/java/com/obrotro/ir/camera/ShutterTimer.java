/*
 * Calls open() on a camera repeatedly at a fixed millisecond interval on one named background
 * thread. Each startTimer replaces any schedule that was already running.
 */
package com.obrotro.ir.camera;

import com.obrotro.modulebase.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShutterTimer {
    ScheduledThreadPoolExecutor executor;

    public void startTimer(AbstractIrCamera shutter, int interval) {
        // Stopping first leaves only one executor alive, so calling startTimer twice does not
        // leave an earlier task running.
        stopTimer();
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("shutterTimer"));
        ShutterTask task = new ShutterTask(shutter);
        executor.scheduleAtFixedRate(task, interval, interval, TimeUnit.MILLISECONDS);
    }

    public void stopTimer() {
        if (null != executor) {
            executor.shutdown();
            executor = null;
        }
    }

    class ShutterTask implements Runnable {
        AbstractIrCamera shutter;

        public ShutterTask(AbstractIrCamera shutter) {
            this.shutter = shutter;
        }

        @Override
        public void run() {
            shutter.open();
        }
    }

}
