/*
 * Finds the most recently modified media or document file under a path prefix by querying the
 * MediaStore files table. It returns that file's path, or null when nothing matches or the query
 * throws a RuntimeException.
 */
package com.obrotro.modulebasetool.Util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 媒体相关工具类
 */

public class MediaUtil {
    public static String getLatestMediaPath(Context fragment,String path) {
        Uri uri=MediaStore.Files.getContentUri("external");
        // Matches DATA with LIKE against the path plus '%', so files in subfolders also qualify,
        // provided the MIME type is one of the nine listed. A path without a trailing slash also
        // matches sibling names that start with it: /DCIM/A matches /DCIM/AB/x.jpg.
        String selection = MediaStore.Files.FileColumns.DATA +
                " like? and ("
                + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + " or " + MediaStore.Files.FileColumns.MIME_TYPE + "=?"
                + ")" + "";
        // Arguments must follow the placeholder order: the first fills the LIKE, and the other
        // nine fill the MIME comparisons.
        String[] selectionArgs = new String[]{ path+"%",
                "image/jpeg",
                "image/png",
                "image/jpg",
                "image/x-ms-bmp",
                "video/mp4",
                "video/avi",
                "video/3gp",
                "application/octet-stream",
                "application/pdf",
        };
        // Newest first, so the first row is the latest file.
        String order = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        String[] mediaColumns = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT,
                MediaStore.Files.FileColumns.SIZE,
        };
        try {
            ContentResolver resolver = fragment.getContentResolver();
            Cursor cursor = resolver.query(uri,mediaColumns,selection,selectionArgs,order);
            // Only the first row is read, and the cursor is closed on both branches before the
            // method returns.
            if(cursor.moveToNext()){
                long time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                cursor.close();
                return filePath;
            }else{
                cursor.close();
                return null;
            }
        }catch (RuntimeException e){

        }
        // Reached only when the query or a column lookup throws a RuntimeException, such as
        // getColumnIndexOrThrow not finding a column.
        return null;
    }
}
