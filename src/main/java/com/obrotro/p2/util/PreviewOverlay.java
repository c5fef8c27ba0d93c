/*
 * Magnifies the centre of an RGB preview frame into a larger inset drawn onto the same frame. A
 * single shared instance keeps the layout. setFrameRect hands over a Rect that updateLayout
 * rewrites in place, and updateLayout derives the centre sample cell and the inset from the
 * preview size. processFrame then cuts the cell, resizes it to the inset and writes it back over
 * the frame. The static overlayFrame runs the same cut, resize and copy using rectangles and
 * buffers the caller supplies.
 */
package com.obrotro.p2.util;

import android.graphics.Rect;

import com.obrotro.image.FrameConverter;
import com.obrotro.moduleirprocess.IrProcessEngine;

public class PreviewOverlay {
    Rect targetRect;//中心的目标区域坐标
    Rect frameRect;//显示在屏幕上的小窗坐标区域
    int cellWidth;//单个小格子的宽高
    int cellHeight;
    int marginTop = 30;
    int previewWidth;//大窗口预览的宽高
    int previewHeight;

    byte[] sampleBuffer;
    byte[] outputBuffer;

    /**
     * This is the ratio between inset and sample cell on each side; updateLayout and the
     * outputBuffer size both use it.
     */
    int scale = 3;


    public static PreviewOverlay getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 将指定尺寸的一张rgb图像填充区域设置到rgb总图中
     *
     * @param frame        总图数据 格式为rgb由左上角逐行到右下角
     * @param frameWidth   总图宽度
     * @param frameHeight  总图高度
     * @param cutBuffer    截取图像存放缓冲区
     * @param rect         总图中要截取的区域坐标
     * @param scaledBuffer 缩放后图像存放缓冲区
     * @param destRect     要填充的图像在总图中的坐标
     */
    public static void overlayFrame(byte[] frame, int frameWidth, int frameHeight, byte[] cutBuffer, Rect rect, byte[] scaledBuffer, Rect destRect) {
        // A null destRect skips the whole step. rect has no such check and is read directly.
        if (destRect == null) {
            return;
        }
        IrProcessEngine.cutRgb(frame, frameWidth, frameHeight, cutBuffer, rect.left, rect.top, rect.right, rect.bottom);
        int insetWidth = destRect.right - destRect.left;
        int insetHeight = destRect.bottom - destRect.top;
        FrameConverter.resizeInto(cutBuffer, scaledBuffer, rect.right - rect.left, rect.bottom - rect.top, insetWidth, insetHeight);
        copyRegion(frame, scaledBuffer, insetWidth, insetHeight, frameWidth, frameHeight, destRect);

    }


    /**
     * 将制定尺寸的RGB图覆盖到大图的指定区域
     *
     * @param dest       大图位置
     * @param src        覆盖图
     * @param srcWidth   src宽度
     * @param srcHeight  src高度
     * @param destWidth  dest宽度
     * @param destHeight dest高度
     * @param destRect   dest中要覆盖区域的坐标
     */
    private static void copyRegion(byte[] dest, byte[] src, int srcWidth, int srcHeight, int destWidth, int destHeight, Rect destRect) {
        if (destRect == null) {
            return;
        }

        // Row lengths are in bytes at 3 bytes per pixel. For a 640-wide frame and a 192-wide inset
        // they are 1920 and 576, and the first row lands at destRect.top*1920 + destRect.left*3.
        int w1c = destWidth * 3;
        int w2c = srcWidth * 3;

        int loc = 0;
        int loc2 = destRect.top * w1c;
        int left3 = destRect.left * 3;

        for (int i = destRect.top; i < destRect.top + srcHeight; i++) {
            // Copying stops at the first row src cannot fill, so a short src leaves the lower rows
            // of the region unchanged.
            if (src.length < loc + w2c) {
                return;
            }
            System.arraycopy(src, loc, dest, loc2 + left3, w2c);
            loc2 += w1c;
            loc += w2c;
        }
    }


    private static class InstanceHolder {
        /**
         * Created on the first getInstance call through class initialization, which the JVM runs
         * once.
         */
        private static final PreviewOverlay INSTANCE = new PreviewOverlay();
    }

    private PreviewOverlay() {
        targetRect = new Rect();
    }


    /**
     * Needs updateLayout to have run first with the size of frame. Both buffers are reallocated on
     * every frame.
     */
    public void processFrame(byte[] frame) {
        if (frameRect == null) {
            return;
        }
        sampleBuffer = new byte[cellWidth * cellHeight * 3];
        IrProcessEngine.cutRgb(frame, previewWidth, previewHeight, sampleBuffer, targetRect.left, targetRect.top, targetRect.right, targetRect.bottom);
        int insetWidth = frameRect.right - frameRect.left;
        int insetHeight = frameRect.bottom - frameRect.top;
        // Sized for scale times the cell in both directions. This equals insetWidth*insetHeight*3
        // as long as frameRect was last set by updateLayout.
        outputBuffer = new byte[cellWidth * scale * cellHeight * scale * 3];
        FrameConverter.resizeInto(sampleBuffer, outputBuffer, targetRect.right - targetRect.left, targetRect.bottom - targetRect.top, insetWidth, insetHeight);
        copyRegion(frame, outputBuffer, insetWidth, insetHeight, previewWidth, previewHeight, frameRect);

    }

    public void setFrameRect(Rect frameRect) {
        this.frameRect = frameRect;
    }

    public void updateLayout(int parentWidth, int parentHeight) {
        if (frameRect == null) {
            return;
        }
        // Example for 640x480: the cell is 64x48 and the target is (288,216)-(352,264). The inset
        // is 192x144, with top 240-30-144=66 and left 224. Its bottom at 210 sits 30 pixels above
        // the midline, clear of the target cell.
        cellWidth = parentWidth / 10;
        cellHeight = parentHeight / 10;

        targetRect.left = (parentWidth - cellWidth) / 2;
        targetRect.right = targetRect.left + cellWidth;
        targetRect.top = (parentHeight - cellHeight) / 2;
        targetRect.bottom = targetRect.top + cellHeight;

        int frameHeight = cellHeight * scale;
        int frameWidth = cellWidth * scale;//frameRect的宽高和小格子宽高系数为3
        int top = (parentHeight / 2 - marginTop - frameHeight);
        int left = (parentWidth - frameWidth) / 2;

        frameRect.left = left;
        frameRect.right = left + frameWidth;
        frameRect.top = top;
        frameRect.bottom = top + frameHeight;
        previewWidth = parentWidth;
        previewHeight = parentHeight;

    }
}
