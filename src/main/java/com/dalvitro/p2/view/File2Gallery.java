/*
 * Saves images as JPEG files into a fixed public pictures folder and keeps the last saved file in
 * a static field. saveBitmap grabs the TextureView's current frame and passes it to
 * saveBmp2Gallery, which writes the file, records it only on success, has the media scanner index
 * it and shows a toast; it returns null on failure. imageZoom and scaleWithWH resize bitmaps to an
 * exact width and height, independent of the saving path.
 */
package com.dalvitro.p2.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.TextureView;

import com.dalvitro.p2.R;
import com.dalvitro.p2.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class File2Gallery {

    /**
     * Shared by all callers; it holds the last file saved successfully.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    public static File getPhotoFile() {
        return mPhotoFile;
    }

    /**
     * The file name is the current time in milliseconds, so two saves in the same millisecond
     * write to the same file. A null bitmap makes compress throw inside saveBmp2Gallery's try,
     * which then reports failure and returns null.
     */
    public static File saveBitmap(TextureView textureView, Activity activity, int rotation, int width) {
        File file = null;
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            Log.e("ContentValues", "bitmap is null");
        }
        file = saveBmp2Gallery(activity, bitmap, System.currentTimeMillis() + "");
        return file;
    }
    /**
     * Re-encodes as JPEG at quality 100 and decodes it back, so the scaling works on a fresh copy
     * rather than on bitMap.
     */
    public static Bitmap imageZoom(Bitmap bitMap, double maxWidth, double maxHeight) {
        //将bitmap放至数组中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG,100,baos);
        byte[] b=baos.toByteArray();
        return scaleWithWH(BitmapFactory.decodeByteArray(b, 0, b.length),maxWidth, maxHeight);
    }

    /**
     * Scales to exactly w by h without keeping the aspect ratio; a 200x100 bitmap scaled to 100 by
     * 100 gets factors 0.5 and 1. A zero size or a null source returns the source unchanged.
     */
    public static Bitmap scaleWithWH(Bitmap src, double w, double h) {
        if (w == 0 || h == 0 || src == null) {
            return src;
        } else {
            // 记录src的宽高
            int width = src.getWidth();
            int height = src.getHeight();
            // 创建一个matrix容器
            Matrix matrix = new Matrix();
            // 计算缩放比例
            float scaleWidth = (float) (w / width);
            float scaleHeight = (float) (h / height);
            // 开始缩放
            matrix.postScale(scaleWidth, scaleHeight);

            // Passing true filters the bitmap while scaling, which smooths the resampled pixels.
            return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }
    }
    /** The fixed subfolder of the shared Pictures directory that pictures and videos go to. */
    public static File galleryDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray");
    }

    public static File saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {
        String fileName = null;
        File dirFile = galleryDir();
        // mkdir creates only the last folder and its result is not checked; a missing folder
        // surfaces as a failed write below.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File file = null;
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            // An existing file with the same name is overwritten, because FileOutputStream
            // truncates it.
            file = new File(dirFile, picName + ".jpg");
            fileName = file.toString();

            fos = new FileOutputStream(fileName);
            // compress returns false when encoding fails, which also counts as a failed save.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                    // The file is recorded only after a successful compress and the stream both flushes and closes.
                    if (saved) {
                        setPhotoFile(file);
                    }
                } catch (IOException e) {
                    saved = false;
                    e.printStackTrace();
                }
            }
        }

        // Reached with saved false when the stream could not be opened, the compress failed or
        // threw, or flushing or closing threw.
        if (!saved) {
            ToastUtils.showToast(context, "图片保存失败");
            return null;
        }

        try {
            // Scanning lets the gallery list the new file. The success toast is shown only after a
            // successful write and depends on scanFile and showToast not throwing.
            MediaScannerConnection.scanFile(context, new String[]{fileName}, null, null);
            ToastUtils.showToast(context, context.getString(R.string.save_successfully));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "图片保存失败");
        }
        // Null is returned when writing failed.
        return file;
    }
}
