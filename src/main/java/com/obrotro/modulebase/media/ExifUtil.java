/*
 * Reads and writes GPS and camera metadata in image EXIF tags. getPhotoInfo fills a
 * FileUtil.FileInfo with name, size in KB, modified time, model, maker note and an address text.
 * The address is built from EXIF coordinates that parseDms turns from degree/minute/second
 * rationals into decimal degrees. writeCurrentLocation converts the device's last known location
 * into EXIF rationals through LocationUtil and passes them to writeGpsToExif. writeCameraInfo
 * stores the device model and the shoot mode; getPhotoInfo later reads these back as model and
 * makerNote.
 */
package com.obrotro.modulebase.media;

import android.content.Context;
import android.location.Location;
import android.media.ExifInterface;
import android.util.Log;

import com.obrotro.modulebasetool.Util.LocationUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class ExifUtil {

    // 解析度分秒格式的有理数字符串，例如 37/1,25/1,349217/16384
    // 解析失败时返回 999
    public static double parseDms(String value) {
        // 999 marks a failed parse; getPhotoInfo treats any value above 180 as "no coordinate".
        double result = 999;
        try {
            // Example: "37/1,25/1,349217/16384" gives 37 + 25/60 + (349217/16384)/3600 = 37 +
            // 0.41667 + 21.3145/3600 ≈ 37.4226. A null or non-numeric value, or missing parts,
            // throws and is swallowed. A failure after the degrees are parsed keeps the partial
            // sum, so "37/1" alone returns 37, not 999.
            String[] parts = value.split(",", 3);

            String[] degreeParts = parts[0].split("/", 2);
            result = new Double(degreeParts[0]) / new Double(degreeParts[1]);

            String[] minuteParts = parts[1].split("/", 2);
            result += new Double(minuteParts[0]) / new Double(minuteParts[1]) / 60;

            String[] secondParts = parts[2].split("/", 2);
            result += new Double(secondParts[0]) / new Double(secondParts[1]) / (3600);
        } catch (Exception e) {
        }

        return result;
    }

    public static FileUtil.FileInfo getPhotoInfo(String path, Context context) {
        FileUtil.FileInfo fileInfo = new FileUtil.FileInfo();

        File file = new File(path);
        fileInfo.fileName = file.getName();

        try {
            // Size is converted to KB (unit index 2) and shown with two decimals, for example 2048
            // bytes gives "2.00 KB". The try is needed because getFileLength declares Exception.
            fileInfo.fileSize = new DecimalFormat("0.00").format(FileUtil.convertSize(FileUtil.getFileLength(file), 2))
                    + " " + "KB";
        } catch (Exception e) {
        }

        // File.lastModified returns 0 for a missing file, so that case formats the epoch in the
        // local time zone.
        fileInfo.modifiedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified());

        String latitude = "";
        String longitude = "";
        String latitudeRef = "";
        String longitudeRef = "";
        try {
            // If the file can't be read as EXIF, the four coordinate strings stay empty, parse to
            // 999, and the method returns without a location.
            ExifInterface exifInterface = new ExifInterface(path);
            latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            latitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            longitudeRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            fileInfo.model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            fileInfo.makerNote = exifInterface.getAttribute(ExifInterface.TAG_MAKER_NOTE);
            Log.i("TAG", "getInfoFromJpeg: " + latitude + " " + longitude + " " + fileInfo.makerNote + " " + fileInfo.model);
        } catch (Exception e) {
        }

        double latitudeDouble = parseDms(latitude);
        double longitudeDouble = parseDms(longitude);

        // Only the upper bound is tested, which is enough to catch the 999 sentinel from either
        // coordinate. location then stays "".
        if (longitudeDouble > 180 || latitudeDouble > 180) {
            return fileInfo;
        }
        // S 南  W 西
        if (latitudeRef.contains("S")) {
            // A southern reference flips the sign, e.g. 37.42 with "S" becomes -37.42; "W" does
            // the same for longitude.
            latitudeDouble = -latitudeDouble;
        }
        if (longitudeRef.contains("W")) {
            longitudeDouble = -longitudeDouble;
        }

        String text = LocationUtil.getAddressText(latitudeDouble, longitudeDouble, context);
        fileInfo.location = text;
        return fileInfo;
    }

    public static void writeCurrentLocation(String path, Context context) {
        //获取最近一次的经纬度并转换为exif格式
        Location cur_location = LocationUtil.getInstance().getLastLocation(context);
        // With no last known location, both stay 0. Because the tests below use > 0, a zero
        // coordinate gets the references "S" and "W".
        double now_latitude = 0;
        double now_longitude = 0;
        GpsInfo gpsInfo = new GpsInfo();

        if (null != cur_location) {
            now_longitude = cur_location.getLongitude();
            now_latitude = cur_location.getLatitude();
        }

        gpsInfo.latitude = LocationUtil.toExifRational(now_latitude);
        gpsInfo.longitude = LocationUtil.toExifRational(now_longitude);
        gpsInfo.latitudeRef = now_latitude > 0 ? "N" : "S";
        gpsInfo.longitudeRef = now_longitude > 0 ? "E" : "W";
        // 保存地址
        File file = new File(path);
        // The write only happens for an existing file.
        if (file.exists()) {
            writeGpsToExif(gpsInfo, path);
        }
    }

    public static void writeGpsToExif(GpsInfo gpsInfo, String path) {
        try {
            // Tags are written only when both latitude and longitude are absent. If either one is
            // already present, nothing is changed or saved.
            ExifInterface exif = new ExifInterface(path);
            //获取picture中的照片原始gps信息，防止重复写入
            String latitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            //照片如果有经纬度，就不再写入gps
            if (latitude == null && longitude == null) {
                //写入gps信息到照片
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, gpsInfo.latitude);
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, gpsInfo.latitudeRef);
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, gpsInfo.longitude);
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, gpsInfo.longitudeRef);
                //更新照片gps信息
                exif.saveAttributes();
            }
        } catch (Exception e) {
            // Errors are only logged, so callers get no signal that the write failed.
            Logger.e("writeGPSToExif failed,errorinfo=" + e);
        }
    }

    public static void writeCameraInfo(String path, Context context, int shootMode, String deviceModel) {
        File file = new File(path);
        if (file.exists()) {
            ExifInterface exif;
            try {
                exif = new ExifInterface(path);
                // "Model" is the same tag name as TAG_MODEL, which getPhotoInfo reads. The shoot
                // mode is stored as its decimal string in the maker note.
                exif.setAttribute("Model", deviceModel);
                exif.setAttribute(ExifInterface.TAG_MAKER_NOTE, String.valueOf(shootMode));
                exif.saveAttributes();
            } catch (Exception e) {
                Logger.e("writeCameraInfo failed,errorinfo=" + e);
            }
        }
    }
    /**
     * Holder for EXIF-formatted GPS strings, filled by writeCurrentLocation. Its fields are
     * package-private and default to empty strings.
     */
    public static class GpsInfo {
        String latitude = "";
        String latitudeRef = "";
        String longitude = "";
        String longitudeRef = "";

    }
}
