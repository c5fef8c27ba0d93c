/*
 * Converts between pixel layouts: a JPEG file to a Bitmap, a Bitmap to packed RGB bytes, RGB to
 * packed YUYV 4:2:2 and back, YUYV to planar YUV 4:2:0, and YUYV to JPEG through YuvImage, plus
 * writing bytes to a file. RGB arrays hold three bytes per pixel in R, G, B order and YUYV arrays
 * two bytes per pixel, so the output of bitmapToRgb feeds rgbToYuv422, and yuv422ToRgb returns
 * that same RGB layout.
 */
package com.dalvitro.p2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PixelFormatConverter {

    public static Bitmap jpegToBitmap(String jpegPath){
        Bitmap bitmap= null;
        try (FileInputStream in = new FileInputStream(jpegPath)) {
            bitmap = BitmapFactory.decodeStream(
                    in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when the file cannot be opened or read; decodeStream also returns null for
        // data it cannot decode.
        return bitmap;
    }

    /**
     * 位图转RGB数组
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToRgb(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] rgb= new byte[width*height*3];
        int argb[] = new int[width*height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Alpha is dropped; pixel 0xFF336699 becomes the bytes 0x33, 0x66, 0x99 at position i*3.
        for(int i = 0;i<width*height;i++){
            rgb[i*3+0] = (byte)((argb[i]&0x00ff0000)>>16);//R
            rgb[i*3+1] = (byte)((argb[i]&0x0000ff00)>>8);//G
            rgb[i*3+2] = (byte)((argb[i]&0x000000ff)>>0);//B
        }
        return rgb;
    }

    /**
     * RGB数组转yuv422
     * YUV数据通常有两种排列方式，打包格式和平面格式
     * YUY422格式，即YUYV格式，每两个Y共用一组UV分量，或者说，4个Y分量时，U、V分量各有两个。其是一种打包格式。
     * yuv420p格式，即YYYY----UU----VV格式，其是一种平面格式。
     *
     * @param rgb
     * @return
     */
    public static byte[] rgbToYuv422(byte[] rgb) {
        int length = rgb.length/3;
        byte[] yuv = new byte[length*2];
        // Each pass handles pixels i and i+1, so the pixel count must be even; the pair is stored
        // as Y0, average U, Y1, average V.
        for(int i = 0;i<length;i=i+2){
            int r = rgb[i*3+0] & 0xff;
            int g = rgb[i*3+1] & 0xff;
            int b = rgb[i*3+2] & 0xff;
            // For white (255,255,255) this gives y 235 and u and v 128; dividing by 256 truncates
            // toward zero.
            int y0 = (66* r + 129* g + 25* b)/ 256 + 16;
            int u0 = (-38* r - 74* g + 112* b)/ 256 + 128;
            int v0 = (112* r - 94* g - 18* b)/ 256 + 128;

            //TODO clip y0, u0, v0 to 0-255

            r = rgb[(i+1)*3+0] & 0xff;
            g = rgb[(i+1)*3+1] & 0xff;
            b = rgb[(i+1)*3+2] & 0xff;
            int y1 = (66* r + 129* g + 25* b)/ 256 + 16;
            int u1 = (-38* r - 74* g + 112* b)/ 256 + 128;
            int v1 = (112* r - 94* g - 18* b)/ 256 + 128;
            yuv[i*2+0] = (byte)y0;
            yuv[i*2+1] = (byte)((u0+u1)/2);
            yuv[(i+1)*2+0] = (byte)y1;
            yuv[(i+1)*2+1] = (byte)((v0+v1)/2);
        }
        return yuv;
    }

    /**
     * yuv422转rgb
     * @param yuv
     * @return
     */
    public static byte[] yuv422ToRgb(byte[] yuv){
        int length = yuv.length/2;
        byte[] rgb = new byte[length*3];
        // Each four-byte group Y0 U Y1 V yields two RGB pixels that share the same U and V.
        for(int i = 0;i<length;i=i+2){
            int y0 = yuv[i*2+0] & 0xff;
            int u0 = yuv[i*2+1] & 0xff;
            int y1 = yuv[(i+1)*2+0] & 0xff;
            int v0 = yuv[(i+1)*2+1] & 0xff;

            // Truncating division loses a little: Y 235 with U and V at 128 gives 298*219/256 =
            // 254, so white returns as 254,254,254.
            int r0 = (298* (y0 - 16) + 409* (v0 - 128))/256;
            int g0 = (298* (y0 - 16) + -100* (u0 - 128) + -208* (v0 - 128))/256;
            int b0 = (298* (y0 - 16) + 516* (u0 - 128))/256;

            int r1 = (298* (y1 - 16) + 409* (v0 - 128))/256;
            int g1 = (298* (y1 - 16) + -100* (u0 - 128) + -208* (v0 - 128))/256;
            int b1 = (298* (y1 - 16) + 516* (u0 - 128))/256;

            rgb[i*3+0] = (byte)clamp(r0);
            rgb[i*3+1] = (byte)clamp(g0);
            rgb[i*3+2] = (byte)clamp(b0);

            rgb[(i+1)*3+0] = (byte)clamp(r1);
            rgb[(i+1)*3+1] = (byte)clamp(g1);
            rgb[(i+1)*3+2] = (byte)clamp(b1);
        }
        return rgb;
    }

    /**
     * Keeps values in 0..255 before the byte cast, so 300 becomes 255 instead of wrapping to 44.
     */
    private static int clamp(int v){
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }


    /**
     * 带转成jpeg
     * yuv422转化为yuv420p
     *
     * @param yuv422
     * @return
     */
    public static byte[] yuv422Toyuv420p(byte[] yuv422,int width,int height){
        // length2 is the pixel count and length3 is 1.5 times that; for a 4x2 frame the 16 input
        // bytes give 12 output bytes, with Y at 0..7, U at 8..9 and V at 10..11.
        int length2 = yuv422.length/2;
        int length3 = (int) (yuv422.length/2*1.5);
        byte[] yuv420p = new byte[length3];
        // 每两行YUYV合成一组 YYYY-UU-VV
        int Y = 0;
        int Yuv420PStartIndex = Y + length2;
        int Yuv420PUIndex = Yuv420PStartIndex;
        int Yuv420PVIndex = Yuv420PUIndex + length2/4;
        // Walks 2x2 blocks, so width and height must be even; each block writes two Y values from
        // row h and two from row h+1.
        for (int h = 0; h < height; h=h+2) {
            for (int w =0;w < width; w=w+2){
                int currentRow = h; //第=i行
                int currentCol = w;//第=j个
                //Yuy2数据组成 YUYVYUYVYUYV..... 每个像素2byte
                int currentSrcId = (currentRow * width + currentCol)*2;
                //原格式是Y,U,Y,V
                byte srcY1= yuv422[currentSrcId + 0]; //Y1
                byte srcU1= yuv422[currentSrcId + 1]; //U1

                byte srcY2= yuv422[currentSrcId + 2]; //Y2
                byte srcV1= yuv422[currentSrcId + 3]; //V1
                // 下一行同一列的数据
                int currentSrcId2 = ((currentRow+1) * width + currentCol)*2;
                yuv420p[Y++] =srcY1;
                yuv420p[Y++] =srcY2;
                // Y has already advanced by 2, so Y+width-2 and Y+width-1 are the same two columns
                // one row lower.
                yuv420p[Y+width-2] = yuv422[currentSrcId2 + 0];
                yuv420p[Y+width-1] = yuv422[currentSrcId2 + 2];
                //两行的U取平均
                byte srcU2 = yuv422[currentSrcId2 + 1];
                yuv420p[Yuv420PUIndex++] = (byte) (((srcU1 & 0xff) + (srcU2 & 0xff)) / 2);
                //两行的V取平均
                byte srcV2 = yuv422[currentSrcId2 + 3];
                yuv420p[Yuv420PVIndex++] = (byte) (((srcV1 & 0xff) + (srcV2 & 0xff)) / 2);
            }
            // Skips the lower row, which the block writes already filled.
            Y += width;
        }
        return yuv420p;
    }


    /**
     * yuv422转化为JPEG
     * @param yuv
     * @return
     */
    public static byte[] yuv422ToJpeg(byte[] yuv,int width,int height){
        // YUY2 expects the packed Y U Y V order that rgbToYuv422 produces; the result of
        // compressToJpeg is only logged, not checked.
        YuvImage yuvImage = new YuvImage(yuv, ImageFormat.YUY2, width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(yuv.length);
        Log.e("TAG", "yuv422ToJpeg: >>>>>>>>>>>>>>"+yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, outputStream)+yuv.length);
        return outputStream.toByteArray();
    }


    /**
     * byte 数组写入文件
     * @param bytes 二进制流
     * @param filePath 文件保存地址
     */

    public static void writeByteToFile(byte[] bytes,String filePath){


        // Any existing file is deleted and recreated; IO errors are printed and not reported to
        // the caller.
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
        FileOutputStream os = null;
        BufferedOutputStream bos = null;

        try {
            file.createNewFile();
            os = new FileOutputStream(file);
            bos = new BufferedOutputStream(os);

            bos.write(bytes);
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                if(os != null){
                    os.close();
                    os = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(bos != null){
                    bos.close();
                    bos = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




}
