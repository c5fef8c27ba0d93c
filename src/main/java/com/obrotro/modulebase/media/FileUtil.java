/*
 * Static file helpers for the media module. They cover size conversion and formatting, timestamped
 * path building, recursive deletion, lookup by name fragment, reading asset bytes, saving bitmaps
 * as JPEG and requesting a media scan. pictureDir and downloadDir are computed once, when the
 * class loads, from the public external storage directories. getVideoInfo fills the nested
 * VideoInfo holder here, and ExifUtil.getPhotoInfo fills FileInfo. saveBitmapToAppDir creates
 * pictureDir through createAppDirectory before writing.
 */
package com.obrotro.modulebase.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.obrotro.modulebasetool.Util.TimeFormatter;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {
    /***
     * pictureDir Pictures/infiray
     */
    public final static String pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "infiray";

    /**
     * Ends with a separator, so callers can append a bare file name.
     */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;



    /**
     * Binary units: index 1 gives bytes, 2 KB, 3 MB and 4 GB, each step dividing by 1024. Any
     * other index returns 0. Example: 1572864 bytes with index 3 gives 1.5.
     */
    public static double convertSize(long bytes, int unitIndex) {
        double result = 0;
        switch (unitIndex) {
            case 1:
                result = (double) bytes;  //B byte 字节
                break;
            case 2:
                result = bytes / 1024.0;  //KB kilobyte 千字节
                break;
            case 3:
                result = bytes / 1024.0 / 1024; //MB megabyte 兆字节 百万字节
                break;
            case 4:
                result = bytes / 1024.0 / 1024 / 1024;  //GB gigabyte 吉字节 十亿字节
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Picks the largest unit the value reaches and keeps one decimal, e.g. 1536 gives "1.5KB" and
     * 512 gives "512.0B". The int products 1024*1024*1024 fit in int without overflow.
     */
    public static String formatSize(long bytes) {


        //格式化小数
        DecimalFormat df = new DecimalFormat("#.0");

        // Zero needs its own case because the "#.0" pattern would render 0 as ".0".
        if (bytes == 0) {
            return "0B";
        }

        if (bytes < 1024) {
            return df.format((double) bytes) + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format((double) bytes / 1024) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format((double) bytes / 1024 / 1024) + "MB";
        } else {
            return df.format((double) bytes / 1024 / 1024 / 1024) + "GB";
        }
    }

    /**
     * 创建保存文件路径
     */
    static public String buildTimestampPath(String dir, String suffix) {
        // suffix is a format pattern whose %s receives the 14-digit yyyyMMddHHmmss stamp, e.g.
        // "IMG_%s.jpg" becomes "IMG_<stamp>.jpg". The stamp has one-second resolution, so two
        // calls within the same second give the same path.
        long t = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(t);
        String dateStr = format.format(date);
        return dir + "/" + String.format(suffix, dateStr);
    }


    /**
     * Deletes depth-first: files through deleteFile, subdirectories recursively, and the directory
     * itself last. The first failure stops the walk and returns false, which can leave a partly
     * deleted tree.
     */
    static public boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a null or empty path or a path that does not exist. Otherwise it returns
     * File.delete's result, so an existing empty directory is also removed.
     */
    static public boolean deleteFile(String sPath) {
        boolean flag = false;
        if (sPath != null && !sPath.isEmpty()) {
            File file = new File(sPath);
            Log.i("MyFilesUtil", "deleteFile: " + sPath);
            // 路径为文件且不为空则进行删除
            if (file.exists()) {
                Log.i("MyFilesUtil", "deleteFile: " + true);
                return file.delete();
            }
        }

        return flag;
    }


    static public void createAppDirectory() {
        File folder = new File(pictureDir);
        if (!folder.exists()) {
            // The mkdirs result is ignored, so a failure here only shows up when a later write
            // fails.
            folder.mkdirs();
        }
    }

    public static String getExternalFilesPath(Context context) {
        return context.getExternalFilesDir(null).toString();
    }

    /**
     * Returns only the name, not the full path, of the first entry containing keyword. The order
     * comes from listFiles and is not specified. An empty keyword matches the first entry. null
     * means the path is not a listable directory or nothing matched.
     */
    public static String findFileByKeyword(String keyword, String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }

        for (File file : files) {
            if (file.getName().contains(keyword)) {
                return file.getName();
            }
        }

        return null;
    }


    /**
     * 获取文件大小
     * @param f
     * 
     * @return 文件大小
     */
    public static long getFileLength(File f) throws Exception {
		// A missing file yields 0 and is logged, not thrown.
		long size = 0;
        if (f.exists()) {
        	size = f.length();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    static public class VideoInfo {
        public String fileName = "";
        public String fileSize = "";
        public String modifiedDate = "";
        public String duration = "";
    }


    /**
     * Size comes from formatSize. The duration in milliseconds is read with MediaMetadataRetriever
     * and formatted by TimeFormatter.formatDuration. Any read failure leaves duration as "" while
     * the other fields are still filled.
     */
    public static VideoInfo getVideoInfo(String path, Context context) {
        String duration;

        VideoInfo videoInfo = new VideoInfo();

        File file = new File(path);
        videoInfo.fileName = file.getName();

        try {
            String ds = FileUtil.formatSize(file.length());
            Log.i("MyFilesUtil", "getInfoFromMp4: " + "ds=" + ds);
            videoInfo.fileSize = ds;
        } catch (Exception e) {
        }

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        FileInputStream fis = null;
        try {
            // The data source is the stream's file descriptor, so the stream must stay open until
            // extraction finishes; the finally block closes it afterwards.
            fis = new FileInputStream(file.getAbsolutePath());
            retr.setDataSource(fis.getFD());
            duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            //获取时长

            if (duration != null) {
                // A non-numeric duration throws NumberFormatException, a RuntimeException caught
                // below.
                int duraTime = Integer.valueOf(duration).intValue();
                String s = TimeFormatter.formatDuration(duraTime);
                videoInfo.duration = s;
            }
        } catch (FileNotFoundException e) {
            Logger.e(e.toString());
        } catch (IOException | RuntimeException e) {
            Logger.e(e.toString());
        } finally {
            // The retriever is released and the stream closed on every path, including failures.
            try {
                retr.release();
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.e(e.toString());
                }
            }
        }
        videoInfo.modifiedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified());
        return videoInfo;
    }


    static public class FileInfo {
        public String fileName = "";
        public String fileSize = "";
        public String modifiedDate = "";
        public String model = "";
        public String location = "";
        public String makerNote = "";
    }

    static public boolean fileExists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }

    // 获取文件数据
    public static byte[] readAssetBytes(Resources res, String fileName){
        // An empty array is returned on failure, so callers cannot tell a missing asset from an
        // empty one.
        byte[] data = {};
        InputStream is;
        try {
            is = res.getAssets().open(fileName);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int temp;
            // Copies one byte per read call until read returns -1 at the end of the stream.
            while ((temp = is.read()) != -1) {
                os.write(temp);
            }
            data = os.toByteArray();
            os.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 and logs elapsed milliseconds after opening the
     * stream and after compressing. The parent directory is not created here. The File is returned
     * even when writing failed.
     */
    public static File saveBitmapWithTiming(Bitmap bmp, String fileName) {
        long startTime=SystemClock.elapsedRealtime();
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int options = 50;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            Log.d("MyFilesUtil", "doingSomeThing()["+(SystemClock.elapsedRealtime()-startTime)+"ms]");
            // 第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：输出流
            bmp.compress(Bitmap.CompressFormat.JPEG, options, fos);
            Log.d("MyFilesUtil", "doingSomeThing()["+(SystemClock.elapsedRealtime()-startTime)+"ms]");
            fos.flush();
            Log.d("ScreenCap", "文件已保存,filepath=" + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Ensures pictureDir exists, then writes the bitmap as a JPEG at quality 100. fileName is used
     * as given, so the file ends up in pictureDir only if the caller's path points there.
     */
    public static File saveBitmapToAppDir(Bitmap bmp, String fileName) {
        createAppDirectory();
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int options = 100;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, options, fos);
            fos.flush();
            Log.d("ScreenCap", "文件已保存,filepath=" + file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static void scanMediaFile(String path, Context context, MediaScannerConnection.OnScanCompletedListener listener) {
        // The null MIME type array lets the scanner infer the type from the file extension. The
        // listener is called when the scan completes.
        MediaScannerConnection.scanFile(
                context,
                new String[]{path},
                null,
                listener
        );
    }

}
