package com.dalvitro.p2.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.nio.ByteBuffer;

public class PictureUtil {

    /** The bitmap's raw pixels, as copyPixelsFromBuffer takes them back. */
    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /** Deletes the picture file and its media library entry. */
    public static void deleteImage(String path, Context context) {
        new File(path).delete();
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + " = ?", new String[]{path});
    }
}
