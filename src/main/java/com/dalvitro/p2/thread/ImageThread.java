/*
 * Worker thread that turns a raw YUV422 camera frame into ARGB pixels, can rotate it left by 90
 * degrees, and copies the result into a shared Bitmap. Callers set the frame buffer, the
 * SynchronizedBitmap and the Bitmap before starting the thread. The loop converts under the
 * dataLock whenever the start flag is set. Under the viewLock, it publishes a frame only after the
 * viewer has cleared the valid flag, then wakes the viewer with notify. The loop runs until the
 * thread is interrupted.
 */
package com.dalvitro.p2.thread;

import android.graphics.Bitmap;
import android.util.Log;

import com.dalvitro.iruvc.sdkisp.Libirparse;
import com.dalvitro.iruvc.sdkisp.Libirprocess;
import com.dalvitro.iruvc.utils.SynchronizedBitmap;
import com.dalvitro.p2.utils.LogUtils;

import java.nio.ByteBuffer;

public class ImageThread extends Thread {

    private String TAG = "ImageThread";
    private SynchronizedBitmap syncimage;

    private boolean rotate = false;

    private byte[] imagesrc;
    private int imageWidth;
    private int imageHeight;

    public int pseudocolorMode =  0;
    private Bitmap bitmap;

    public void setSyncimage(SynchronizedBitmap syncimage) {
        this.syncimage = syncimage;
    }

    public void setImagesrc(byte[] imagesrc) {
        this.imagesrc = imagesrc;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setPseudocolorMode(int pseudocolorMode) {

        this.pseudocolorMode = pseudocolorMode;
    }

    public void setBitmap(Bitmap mbitmap) {
        this.bitmap = mbitmap;
    }

    public ImageThread(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
    @Override
    public void run() {
        // Four bytes per ARGB pixel, allocated once; a 256x192 frame needs 196608 bytes in each
        // buffer.
        byte[] y16Src = new byte[imageWidth * imageHeight * 4];

        byte[] colorysrc = new byte[imageWidth * imageHeight * 4];

        // Points at whichever buffer holds the last finished frame, so a pass with start unset
        // republishes the previous one.
        byte[] colorsrc = colorysrc;
        while (!isInterrupted()) {

            synchronized (syncimage.dataLock){
                if(syncimage.start){
                        Libirparse.yuv422_to_argb(imagesrc,  imageHeight * imageWidth,y16Src);

                        LogUtils.i("************** imageHeight="+imageHeight+" imageWidth="+imageWidth + "  src="+imagesrc.length);
                        if(rotate) {
                            Libirprocess.ImageRes_t imageRes_t = new Libirprocess.ImageRes_t();
                            // The size handed to the rotation has width and height swapped
                            // relative to the fields.
                            imageRes_t.height = (char) imageWidth;
                            imageRes_t.width = (char) imageHeight;
                            Libirprocess.rotate_left_90(y16Src, imageRes_t, 5, colorysrc);
                            colorsrc = colorysrc;
                        }else{
                            colorsrc = y16Src;
                        }
                }
            }

            synchronized (syncimage.viewLock) {
                if (!syncimage.valid) {
                /*表示已经被消费了，需要再制作一帧*/
                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(colorsrc));
                    // Marking the frame valid stops this loop from overwriting it until the
                    // consumer resets the flag.
                    syncimage.valid = true;
                    syncimage.viewLock.notify();
                }
            }

        }

        Log.w(TAG, "ImageThread exit:");
    }

    private void imageprocess(byte[] src,byte[] temp,
                              Libirprocess.ImageRes_t imageRes_t){
        // Rotates the raw source right into src using the original size, then swaps the size for
        // the mirroring step into temp.
        imageRes_t.height = (char) imageHeight;
        imageRes_t.width = (char) imageWidth;
        Libirprocess.rotate_right_90(imagesrc, imageRes_t, 1, src);
        imageRes_t.height = (char) imageWidth;
        imageRes_t.width = (char) imageHeight;
        // Mirror the rotated frame
        Libirprocess.mirror(src, imageRes_t, 0, temp);

    }

}
