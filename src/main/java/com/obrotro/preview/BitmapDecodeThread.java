/*
 * Runs a background worker that turns the newest submitted bitmap into NV12 video frames for
 * recording. submitBitmap puts bitmaps with crop offsets into a one-slot queue, recycling any
 * bitmap it displaces. The loop composes each bitmap with the layout and texture view through
 * SnapshotComposer, converts the result to ARGB and then NV12, queues it on the AVEncoder
 * singleton, and recycles both bitmaps. stopDecoding clears the slot, interrupts the thread and
 * waits for it to end.
 */
package com.obrotro.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.obrotro.modulerecord.AVEncoder;
import com.obrotro.preview.size.FrameSize;
import com.obrotro.p2.viewutils.SnapshotComposer;
import com.zz.dalvitro.isp.YuvConverter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BitmapDecodeThread extends Thread {

    /**
     * Capacity one keeps only the newest frame; bitmaps put here belong to this thread and are
     * recycled after use or when replaced.
     */
    private final ArrayBlockingQueue<Bitmap> bitmapQueue;
    byte[] nv12Data;

    int cropTop;
    int cropLeft;
    RelativeLayout layout;
    TextureView textureView;
    SnapshotComposer cropper;

    Bitmap lastBitmap;

    /**
     * Sized from the frame size at construction and reused for every frame.
     */
    int[] argbBuffer;

    int srcWidth;
    int srcHeight;
    int rotation;
    Boolean running;
    BitmapFactory.Options decodeOptions;

    // 构造函数，初始化解码线程
    public BitmapDecodeThread(int rotation, FrameSize frameSize, RelativeLayout layout, TextureView textureView,Context context) {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        decodeOptions.inMutable = true;

        this.srcWidth = frameSize.width;
        this.srcHeight = frameSize.height;
        this.rotation = rotation;
        argbBuffer = new int[srcWidth * srcHeight];
        bitmapQueue = new ArrayBlockingQueue<>(1);//只保留最新一帧

        this.layout = layout;
        this.textureView = textureView;

        cropper = new SnapshotComposer(context);
        setName("DecodeThread-record" + System.currentTimeMillis());
    }

    // 启动解码线程
    public void startDecoding() {
        running = true;
        start();
    }

    // 停止解码线程
    public void stopDecoding() {
        running = false;
        // Recycles a frame still waiting so it is not left behind; the interrupt then wakes the
        // timed poll.
        Bitmap pending = bitmapQueue.poll();
        if (pending != null && !pending.isRecycled()) {
            pending.recycle();
        }
        try {
            this.interrupt();
            this.join(); // 等待线程结束
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    // 提交一帧数据进行解码
    public void submitBitmap(Bitmap bitmap, int cropOffsetLeft, int cropOffsetTop) {
        if (bitmap == null) return;

        // The offsets are shared fields, not kept per bitmap, so the worker uses whichever offsets
        // were set last.
        cropTop = cropOffsetTop;
        cropLeft = cropOffsetLeft;

        // offer fails only when the slot is full; the old bitmap is then taken out and recycled
        // before retrying. If the worker took it first, poll returns null and the retry still
        // succeeds.
        if (!bitmapQueue.offer(bitmap)) {
            // 清除旧位图防止内存泄漏
            Bitmap old = bitmapQueue.poll();
            if (old != null && !old.isRecycled()) {
                old.recycle();
            }
            bitmapQueue.offer(bitmap);
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND); // 设置线程优先级
        while (running) {
            Bitmap bitmap;
            try {
                // The 10 ms timeout lets the loop recheck running even when no frames arrive.
                bitmap = bitmapQueue.poll(10, TimeUnit.MILLISECONDS); // 从队列获取帧数据
            } catch (InterruptedException e) {
                break; // 线程被中断，退出循环
            }

            if (bitmap == null) continue;


            synchronized (bitmap) { // 防止回收过程中访问
                lastBitmap = cropper.composeSnapshot(bitmap, rotation, layout, textureView, cropLeft, cropTop);
            }


            // When composition yields nothing, the source is recycled and the frame is skipped.
            if (lastBitmap == null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                continue;
            }

            YuvConverter.bitmapToArgb(lastBitmap, argbBuffer);


            // 转换为 NV12
            nv12Data = YuvConverter.argbToNv12(argbBuffer, lastBitmap.getWidth(), lastBitmap.getHeight());


            //加入录制队列中
            AVEncoder.getInstance().queueVideoData(nv12Data);

            // Both bitmaps are recycled after encoding, so callers must not use a bitmap after
            // passing it to submitBitmap.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!lastBitmap.isRecycled()) {
                lastBitmap.recycle();
            }
        }
    }
}
