package com.dalvitro.p2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.dalvitro.p2.httpconfig.Constants;
import com.dalvitro.p2.view.File2Gallery;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for picture storage, bitmap saving and hex output.
 */
public class MyFileUtil {

    private static final String JPEG_FILE_PREFIX = "IMG_";
    private static final String JPEG_FILE_SUFFIX = "";

    /**
     * 创建临时文件
     *
     * @return file 返回一个临时文件
     */
    public static File createTmpFile(Context context) throws IOException {
//        通过判断 SD 卡的状态来选择图片存放的路径。
//        已挂载时选择 getExternalStoragePublicDirectory() 下 DCIM 中的目录，否则选择 getExternalFilesDir()

        File picDir = null;
        // With storage mounted, files go under the public DCIM directory in Constants.File;
        // otherwise they go under the app-specific external directory.
        if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/"+Constants.File).getPath());
            if (!picDir.isDirectory()) {
                if (!picDir.exists()) {
                    picDir.mkdirs();
                } else if (!picDir.isDirectory() && picDir.canWrite()) {
                    picDir.delete();
                    picDir.mkdirs();
                }
            }
        } else {
            picDir = new File(context.getExternalFilesDir(Constants.File).getPath());
            if (!picDir.exists()) {
                picDir.mkdirs();
            } else if (!picDir.isDirectory() && picDir.canWrite()) {
                picDir.delete();
                picDir.mkdirs();
            }
        }

        // 调用 createTempFile()方法需要传入图片的命名前缀和后缀以及图片存储路径
        return File.createTempFile(JPEG_FILE_PREFIX, JPEG_FILE_SUFFIX, picDir);

    }

    /**
     * 获取文件的修改日期
     *
     * @param f
     * @return
     */
    public static long getTime(File f) {
        // Returns 0 both for a missing file and when an exception is caught.
        try {
            long modifiedTime = f.lastModified();
            return modifiedTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * save bitmap
     *
     * @param bitmap          to be saved bitmap
     * @param file            the saved file path
     * @param imageFormat     the saved image format
     * @param removeRecycling if true, recycle the scaled bitmap after saving
     * @return return true if success or false
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat imageFormat, boolean
            removeRecycling) {
        if (isEmptyBitmap(bitmap)) {
            return false;
        }

        // Only the result of scaleWithWH(bitmap, 192, 256) is written, and the input
        // bitmap is never recycled here.
        Bitmap scaleBitmap = File2Gallery.scaleWithWH(bitmap, 192, 256);
        boolean bFlag = false;
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            bFlag = scaleBitmap.compress(imageFormat, 100, outputStream);

            // removeRecycling applies to the scaled copy only, after compress has finished.
            if (removeRecycling && !scaleBitmap.isRecycled()) {
                scaleBitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bFlag;
    }

    /**
     * check bitmap is null or or the width or height equals 0
     *
     * @param src src to start with
     * @return if true is empty or false is not empty
     */
    public static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Gives two uppercase hex digits per byte: {0x0A, 0xFF} gives "0AFF". src must not be null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuilder = new StringBuffer(src.length);
        String hv;
        for (int i = 0; i < src.length; i++) {
            hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    private static Bitmap getBitmapFromRootView(View v) {
        v.setDrawingCacheEnabled(true);
        // The cache is copied before caching is turned off, so the result does not depend on the
        // cache staying alive.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

}
