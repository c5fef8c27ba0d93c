/*
 * Static helpers for album files: deleting a single file, flattening time-grouped albums into one
 * list of beans or of paths, classifying names as image or video, and finding a file's date.
 * getFileDate reads the EXIF date-time of image files. It falls back to the last-modified time
 * when that tag is missing or empty.
 */
package com.obrotro.album;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.obrotro.album.bean.AlbumBean;
import com.obrotro.album.bean.TimeBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlbumUtils {
    /**
     * Returns false without deleting when the path does not exist or names a directory; only
     * regular files reach deleteSingleFile.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            System.out.println("删除文件失败:" + path + "不存在！");
            return false;
        } else {
             return file.isFile() ? deleteSingleFile(path) : false;
        }
    }

    /**
     * A missing file and a refused delete both return false and differ only in the printed
     * message.
     */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + path + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + path + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }
    }

    /**
     * Keeps group order, and album order within each group; empty groups add nothing.
     */
    public static ArrayList<AlbumBean> flattenAlbums(List<TimeBean> albums) {
        ArrayList<AlbumBean> arrayList = new ArrayList<>();
        Iterator iterator = albums.iterator();
        while (iterator.hasNext()) {
            Iterator i = ((TimeBean) iterator.next()).getAlbums().iterator();
            while (i.hasNext()) {
                arrayList.add((AlbumBean) i.next());
            }
        }
        return arrayList;
    }

    /**
     * Same traversal as flattenAlbums but collects each bean's path, so the result lines up
     * index-for-index with flattenAlbums.
     */
    public static ArrayList<String> getAllPaths(List<TimeBean> albums) {
        ArrayList<String> arrayList = new ArrayList<>();
        Iterator albumIt = albums.iterator();
        while (albumIt.hasNext()) {
            Iterator i = ((TimeBean) albumIt.next()).getAlbums().iterator();
            while (i.hasNext()) {
                arrayList.add(((AlbumBean) i.next()).getPath());
            }
        }
        return arrayList;
    }

    /**
     * Compares the lowercased text after the last dot, so "a.JPG" matches. With no dot,
     * lastIndexOf gives -1 and the whole name is compared, so a bare "png" also counts as an
     * image.
     */
    public static boolean isImageFile(String filter) {
        String lowerCase = filter.substring(filter.lastIndexOf(".") + 1).toLowerCase();
        if ("jpg".equals(lowerCase) || "gif".equals(lowerCase) || "png".equals(lowerCase) || "jpeg".equals(lowerCase) || "bmp".equals(lowerCase)) {
            return true;
        }
        return false;
    }

    /**
     * Case-sensitive suffix check, unlike isImageFile: "clip.MP4" returns false.
     */
    public static boolean isVideoFile(String filter) {
        if (filter.endsWith(".mp4") || filter.endsWith(".h264")) {
            return true;
        }
        return false;
    }

    /**
     * Non-image files go straight to last-modified. For images, if ExifInterface fails to open,
     * the attribute stays null and the last-modified time is used. If DateUtils.parseDate throws,
     * the trace is printed and null is returned.
     */
    public static Date getFileDate(File file) {
        ExifInterface exifInterface = null;
        Date date = null;
        if (isImageFile(file.getName())) {
            try {
                exifInterface = new ExifInterface(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            String attribute = exifInterface != null ? exifInterface.getAttribute(ExifInterface.TAG_DATETIME) : null;
            try {
                if (!TextUtils.isEmpty(attribute)) {
                    date = DateUtils.parseDate(attribute);
                } else {
                    date = new Date(file.lastModified());
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            date = new Date(file.lastModified());
       }
        return date;
    }
}
