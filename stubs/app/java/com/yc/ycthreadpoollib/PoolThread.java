/*
 * Stand-in for YCThreadPool's PoolThread (the library is not served here): a fixed pool of worker
 * threads. setName and setDelay apply to the next task handed to execute; the task runs on a pool
 * thread that carries its name, and the ThreadCallback hears of its start, completion or failure.
 */
package com.yc.ycthreadpoollib;

import com.yc.ycthreadpoollib.callback.ThreadCallback;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PoolThread implements Executor {
    private final ScheduledThreadPoolExecutor pool;
    private final ThreadCallback callback;
    private String name;
    private long delayMillis;

    private PoolThread(int size, int priority, ThreadCallback callback) {
        this.callback = callback;
        pool = new ScheduledThreadPoolExecutor(size, r -> {
            Thread t = new Thread(r, "PoolThread");
            t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
            t.setDaemon(true);
            return t;
        });
    }

    public synchronized PoolThread setName(String name) {
        this.name = name;
        return this;
    }

    public synchronized PoolThread setDelay(long time, TimeUnit unit) {
        this.delayMillis = unit.toMillis(time);
        return this;
    }

    @Override
    public void execute(Runnable task) {
        final String taskName;
        final long delay;
        synchronized (this) {
            taskName = name != null ? name : "PoolThread";
            delay = delayMillis;
            name = null;
            delayMillis = 0;
        }
        pool.schedule(() -> run(taskName, task), delay, TimeUnit.MILLISECONDS);
    }

    private void run(String taskName, Runnable task) {
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        thread.setName(taskName);
        try {
            if (callback != null) callback.onStart(taskName);
            task.run();
            if (callback != null) callback.onCompleted(taskName);
        } catch (Throwable t) {
            if (callback != null) callback.onError(taskName, t);
        } finally {
            thread.setName(threadName);
        }
    }

    /** Drops the waiting tasks and interrupts the running ones. */
    public void stop() {
        pool.shutdownNow();
    }

    public static final class ThreadBuilder {
        private final int size;
        private int priority = Thread.NORM_PRIORITY;
        private ThreadCallback callback;

        private ThreadBuilder(int size) {
            this.size = size;
        }

        public static ThreadBuilder createFixed(int size) {
            return new ThreadBuilder(size);
        }

        public ThreadBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public ThreadBuilder setCallback(ThreadCallback callback) {
            this.callback = callback;
            return this;
        }

        public PoolThread build() {
            return new PoolThread(size, priority, callback);
        }
    }
}
