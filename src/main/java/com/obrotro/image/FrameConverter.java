/*
 * Static OpenCV helpers that copy raw frame bytes into a Mat, resize or colour-convert it, and
 * copy the result out to a byte array or a Bitmap. Every method allocates its Mats per call and
 * releases them before returning. 3-channel inputs are read as srcW by srcH 8-bit pixels, so they
 * hold srcW*srcH*3 bytes.
 */
package com.obrotro.image;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class FrameConverter {
    /**
     * Resizes 3-channel input, then converts it to planar YUV of dstW*dstH*1.5 bytes; for example,
     * 640x480 gives 460800 bytes.
     */
    public static byte[] resizeNv21Threshold(byte[] img, int srcW, int srcH, int dstW, int dstH) {
        Mat src = new Mat(srcH, srcW, CvType.CV_8UC3);

        src.put(0,0, img);

        Mat out = new Mat();
        Mat out_binary = new Mat();
        Imgproc.resize(src, out, new Size(dstW, dstH));
        // 128: BGR to YUV I420
        Imgproc.cvtColor(out, out_binary, 128);

        int outSize = (int)(dstH * dstW * 1.5);
        byte[] out_img = new byte[ outSize ];
        Mat out_mat = out_binary;

        out_mat.get(0,0, out_img);

        out_mat.release();
        src.release();
        out.release();

        return out_img;
    }

    /**
     * The single-channel Mat has h + h/2 rows to hold the full luma plane plus half-height chroma
     * data; for example, w=4, h=4 reads 24 input bytes and returns 48.
     */
    public static byte[] nv21ToBgr(byte[] img, int w, int h) {
        byte[] bytes = new byte[w * h * 3];

        Mat src = new Mat(h + h/2, w, CvType.CV_8UC1);
        src.put(0,0, img);

        Mat dst = new Mat(h, w, CvType.CV_8UC3);;
        // 101: YUV I420 to BGR
        Imgproc.cvtColor(src, dst, 101, 3);

        dst.get(0,0, bytes);

        src.release();
        dst.release();

        return bytes;
    }

    /**
     * Fills the caller-supplied array with the resized 3-channel data instead of allocating an
     * output.
     */
    public static void resizeInto(byte[] img, byte[] out_img, int srcW, int srcH, int dstW, int dstH) {
        Mat src = new Mat(srcH, srcW, CvType.CV_8UC3);

        src.put(0,0, img);

        Mat out = new Mat();
        Imgproc.resize(src, out, new Size(dstW, dstH));

        out.get(0,0, out_img);

        src.release();
        out.release();
    }

    /**
     * Same resize as resizeInto, but it allocates and returns a dstW*dstH*3 array.
     */
    public static byte[] resizeBgr(byte[] img, int srcW, int srcH, int dstW, int dstH) {
        byte[] out_img = new byte[dstW * dstH * 3];

        Mat src = new Mat(srcH, srcW, CvType.CV_8UC3);

        src.put(0,0, img);

        Mat out = new Mat();
        Imgproc.resize(src, out, new Size(dstW, dstH));

        out.get(0,0, out_img);

        src.release();
        out.release();

        return out_img;
    }

    /**
     * After resizing, the data is converted to RGBA for matToBitmap, so the bitmap is expected to
     * be dstW by dstH.
     */
    public static void resizeToBitmap(byte[] img, int srcW, int srcH, int dstW, int dstH, Bitmap bitmap) {
        Mat src = new Mat(srcH, srcW, CvType.CV_8UC3);

        src.put(0,0, img);

        Mat out = new Mat();
        Imgproc.resize(src, out, new Size(dstW, dstH));

        Mat rgba = new Mat();
        // 2: BGR to RGBA
        Imgproc.cvtColor(out, rgba, 2);

        Utils.matToBitmap(rgba, bitmap);

        rgba.release();
        src.release();
        out.release();
    }
}
