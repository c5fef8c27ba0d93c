/*
 * Splits a file into 10485760-byte blocks and uploads them one at a time through the network API,
 * reporting progress, completion and errors to an IOUploadFileListener. uploadFile stores the
 * block count in the static blockCount field and starts at block 1. uploadBlock reads that block
 * with getBlock, hashes the whole file with fileMd5 and posts both. Only a successful reply starts
 * the next block, so blocks go strictly in order. blockCount is shared by all calls and must be
 * set before getBlock runs.
 */
package com.obrotro.modulewireless.Util;

import com.obrotro.modulenetwork.Beans.BaseData;
import com.obrotro.modulenetwork.config.AppConfig;
import com.obrotro.modulenetwork.config.ResultCodes;
import com.obrotro.modulenetwork.http.Api;
import com.obrotro.modulenetwork.http.RetrofitClient;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileUtils {
    /**
     * Set by uploadFile; getBlock uses it to find the last block, and uploadBlock sends it with
     * each request and divides by it for progress.
     */
    private static int blockCount;

    public interface IOUploadFileListener {
        void updateProgress(double progress);

        void uploadComplete();

        void errorResult(int code, String message);
    }

    /**
     * Reads the block at zero-based position pos. On an IOException it reports error -1 to the
     * listener and returns null.
     */
    public static byte[] getBlock(File file, int pos, IOUploadFileListener iolistener) {
        Logger.d("getBlockThree:000000---" + pos);
        byte[] buffer = new byte[10485760];
        // 临时存储
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] result = null;
        try {
            // 可读写
            RandomAccessFile fileOutStream = new RandomAccessFile(file, "rw");
            // 开始读取位置
            fileOutStream.seek((long) pos * 10485760);
            // The last block (pos + 1 == blockCount) of a file that is not an exact multiple gets
            // a buffer sized to the remainder. For example, a 26214400-byte file has 3 blocks, and
            // block pos 2 reads 26214400 % 10485760 = 5242880 bytes.
            if (file.length() % 10485760 != 0) {
                if (pos + 1 != blockCount) {
                    out.write(buffer, 0, fileOutStream.read(buffer));
                    result = out.toByteArray();
                } else {
                    byte[] nobuffer = new byte[(int) (file.length() % 10485760)];
                    out.write(nobuffer, 0, fileOutStream.read(nobuffer));
                    result = out.toByteArray();
                }
            } else {
                // 读取字段
                out.write(buffer, 0, fileOutStream.read(buffer));
                result = out.toByteArray();
            }
            fileOutStream.close();
            out.close();
        } catch (IOException e) {
            iolistener.errorResult(-1, "cutFile失败");
        }
        return result;
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide2(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // rather than its binary expansion. A zero v2 makes divide throw ArithmeticException.
        BigDecimal d1 = new BigDecimal(Double.toString(v1));
        BigDecimal d2 = new BigDecimal(Double.toString(v2));
        //BigDecimal.ROUND_HALF_UP 四舍五入
        return d1.divide(d2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns the lowercase hex MD5 of the file's contents, read in 1024-byte chunks. It returns
     * null for a path that is not a regular file, or on any exception.
     */
    public static String fileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }

        byte[] buffer = new byte[1024];

        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);

            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

            in.close();
            // Signum 1 keeps the digest positive; 32 hex digits with leading zeros.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private static void uploadBlock(final String userId, final File file, final int index, final IOUploadFileListener listener) {
        byte[] bt = null;
        //提交完之前的block后再去进行下一个
        bt = getBlock(file, index - 1, listener);
        // The digest covers the whole file and is recomputed and sent with every block.
        String md5 = fileMd5(file);
        if (bt == null) {
            Logger.d("uploadMedia: getBlock error");
            listener.errorResult(-1, "fileStream为空");
            return;
        }
        Api api = RetrofitClient.getInstance().createApi();

        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), bt);
        MultipartBody.Part part = MultipartBody.Part.createFormData(userId, file.getName(), fileRQ);
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread. All listener callbacks from here therefore run on the main thread.
        api.upgradePackage(AppConfig.token, part, file.getName(), false, index, blockCount, md5).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.d("upgradePackage onSubscribe");
                    }

                    @Override
                    public void onNext(BaseData value) {
                        if (value.getCode() == ResultCodes.CODE_SUCCESS) {
                            Logger.d("upgradePackage res=" + value.toString());
                            //上传进度
                            double jindu = 100 * UploadFileUtils.divide2(index, blockCount, 2);
                            listener.updateProgress(jindu);
                            // Each success calls uploadBlock again until index reaches blockCount,
                            // and only then is completion reported.
                            if (index < blockCount) {
                                uploadBlock(userId, file, index + 1, listener);
                            } else {
                                listener.uploadComplete();
                            }
                        } else {
                            listener.errorResult(value.getCode(), value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are reported with code -1 and the throwable's
                        // message.
                        listener.errorResult(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static void uploadFile(String userId, File file, IOUploadFileListener listener) {
        // An empty file has no block to send, so it is reported like a missing one.
        if (file.exists() && file.length() > 0) {
            // Integer division counts the full blocks, and a partial remainder adds one. For
            // example, 26214400 bytes gives 2 + 1 = 3.
            blockCount = (int) (file.length() / 10485760);
            if (file.length() % 10485760 != 0) {
                blockCount += 1;
            }
            uploadBlock(userId, file, 1, listener);
        } else {
            listener.errorResult(-1, "文件不存在");
        }
    }
}
