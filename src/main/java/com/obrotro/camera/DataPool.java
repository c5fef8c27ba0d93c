/*
 * Pools primitive arrays by exact length in a single enum-held instance, so that buffers of the
 * same size can be reused. take hands out a queued array of the requested length, or a new one.
 * recycle accepts an array back only after take has seen that length, and an array already waiting
 * in its queue is not added twice.
 */
package com.obrotro.camera;

import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentLinkedQueue;

public enum DataPool {
    instance;
    private final SparseArray<ConcurrentLinkedQueue<byte[]>> byteQueues = new SparseArray<>(4);
    private final SparseArray<ConcurrentLinkedQueue<short[]>> shortQueues = new SparseArray<>(2);

    @Keep
    private static byte[] dequeArray(int len) {
        return instance.take(len);
    }

    public synchronized byte[] take(int len) {
        ConcurrentLinkedQueue<byte[]> queue = byteQueues.get(len);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            byteQueues.put(len, queue);
            return new byte[len];
        }
        byte[] b = queue.poll();
        return b == null ? new byte[len] : b;
    }

    public void recycle(@Nullable byte[] bytes) {
        if (bytes == null) return;
        ConcurrentLinkedQueue<byte[]> queue;
        synchronized (this) { queue = byteQueues.get(bytes.length); }
        // contains compares arrays by identity, scanning the whole queue.
        if (queue == null || queue.contains(bytes)) return;
        queue.offer(bytes);
    }

    public void recycleShorts(@Nullable short[] shorts) {
        if (shorts == null) return;
        ConcurrentLinkedQueue<short[]> queue = shortQueues.get(shorts.length);
        if (queue == null || queue.contains(shorts)) return;
        queue.offer(shorts);
    }
}
