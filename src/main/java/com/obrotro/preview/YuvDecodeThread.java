/*
 * Runs a background worker that scales raw frames, converts them and rotates them when needed
 * before queueing each one to the AVEncoder singleton for recording. submitFrame puts frames into
 * a five-slot queue, and the loop polls it every 10 ms so it notices when running turns false. The
 * output and rotation buffers are allocated once, so the same array is handed to the encoder for
 * every frame.
 */
package com.obrotro.preview;

import android.os.Process;

import com.obrotro.image.FrameConverter;
import com.obrotro.modulerecord.AVEncoder;
import com.obrotro.moduleirprocess.IrProcessEngine;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class YuvDecodeThread extends Thread {

    private final ArrayBlockingQueue<byte[]> frameQueue;
    byte[] converted;
    int srcWidth;
    int srcHeight;
    int dstWidth;
    int dstHeight;
    int rotation;
    byte[] outBuffer;
    byte[] rotatedBuffer;
    Boolean running;
    byte[] frame;

    // 构造函数，初始化解码线程
    public YuvDecodeThread(int rotation, int srcWidth, int srcHeight, float scale) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;

        // Sizes are truncated, e.g. 256x192 at scale 1.5 gives 384x288.
        dstWidth = (int) (this.srcWidth * scale);
        dstHeight = (int) (this.srcHeight * scale);
        this.rotation = rotation;


        // 1.5 bytes per pixel fits a 4:2:0 YUV frame, e.g. 384*288*1.5 = 165888 bytes.
        outBuffer = new byte[(int) (dstWidth * dstHeight * 1.5)];

        // Allocated only for a nonzero rotation, the only case that writes to it.
        if (rotation != 0){
            rotatedBuffer = new byte[(int) (dstWidth * dstHeight * 1.5)];
        }

        frameQueue = new ArrayBlockingQueue<>(5);
        setName("DecodeThread");
    }

    // 启动解码线程
    public void startDecoding() {
        running = true;
        start();
    }

    // 停止解码线程
    public void stopDecoding() {
        running = false;
        frameQueue.clear();
        try {
            this.interrupt();
            this.join(); // 等待线程结束
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }

    // 提交一帧数据进行解码
    public void submitFrame(byte[] frame) {
        if (frame == null) return; // 空帧处理
        // offer returns false and the frame is dropped when five frames are already waiting.
        frameQueue.offer(frame);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND); // 设置线程优先级
        while (running) {
            try {
                frame = frameQueue.poll(10, TimeUnit.MILLISECONDS); // 从队列获取帧数据
            } catch (InterruptedException e) {
                break; // 线程被中断，退出循环
            }

            if (frame == null) continue;

            // 按目标尺寸缩放帧数据
            converted = FrameConverter.resizeNv21Threshold(frame, srcWidth, srcHeight, dstWidth, dstHeight);

            IrProcessEngine.convertI420(converted, dstWidth, dstHeight, outBuffer);

            if (rotation == 0) {// 加入录制队列中
                AVEncoder.getInstance().queueVideoData(outBuffer);
            } else {

                // The angle passed is the negated rotation for ±90, so -90 passes 90 and 90 passes
                // -90; any other nonzero value such as 180 is passed unchanged.
                if (rotation == -90) {
                    IrProcessEngine.getInstance().rotateNv12Clockwise90(
                            outBuffer,
                            dstWidth,
                            dstHeight,
                            rotatedBuffer,
                            new int[]{0},
                            new int[]{0},
                            90
                    );
                } else if (rotation == 90) {
                    IrProcessEngine.getInstance().rotateNv12Clockwise90(
                            outBuffer,
                            dstWidth,
                            dstHeight,
                            rotatedBuffer,
                            new int[]{0},
                            new int[]{0},
                            -90
                    );
                } else {
                    IrProcessEngine.getInstance().rotateNv12Clockwise90(
                            outBuffer,
                            dstWidth,
                            dstHeight,
                            rotatedBuffer,
                            new int[]{0},
                            new int[]{0},
                            rotation
                    );
                }

                AVEncoder.getInstance().queueVideoData(rotatedBuffer);
            }
        }
    }
}
