/*
 * Saves a ResponseBody stream to destDir/name on an RxJava IO thread and reports progress, errors
 * and completion through a DownloadDispatcher, which moves them to the main thread. One
 * DownloadProgress object per call is updated in place and sent with codes 1, 2 and 0.
 * Subscriptions go into a shared static CompositeDisposable and are removed again when the stream
 * errors or completes.
 */
package com.obrotro.modulenetwork.NetDownload;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class FileDownloader {
    /**
     * Shared by every download; it holds each active subscription, which onError and onComplete
     * delete.
     */
    static CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 小文件下载
     *
     * @param mObservable the mObservable
     * @param destDir     目录
     * @param name        文件名字
     * @param callback    回调
     */
    public static void download(Observable<ResponseBody> mObservable, String destDir, String name, final DownloadDispatcher callback) {
        final DownloadProgress progress = new DownloadProgress();
        mObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        FileOutputStream os = null;
                        InputStream is = null;
                        try {
                            byte[] buf = new byte[8192];

                            int len = 0;
                            long current = 0;
                            int percent = 0;
                            // OkHttp gives -1 when the length is unknown; then every percent is
                            // negative, no progress is sent, and only completion is reported. A
                            // length of 0 with bytes still arriving makes the percent division
                            // throw ArithmeticException, which the catch reports as an error.
                            long total = body.contentLength();
                            //  已耗时间(秒)与速度
                            long duration = 0, speed = 0;
                            is = body.byteStream();
                            File file = new File(destDir);
                            if (!file.exists()) {
                                // The mkdirs result is not checked; if the directory can't be
                                // made, opening the stream below throws and the catch reports an
                                // error.
                                file.mkdirs();
                            }
                            file = new File(destDir, name);
                            progress.setFile(file);
                            progress.setTotal(total);
                            os = new FileOutputStream(file);
                            long start = System.currentTimeMillis();
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                                current += len;
                                // Example: 40960 of 409600 bytes gives 4096000 / 409600 = 10.
                                percent = (int) (100 * current / total);
                                duration = (System.currentTimeMillis() - start) / 1000;
                                // Duration is in whole seconds and the divisor is at least 1, so
                                // speed is bytes per second; for example, 81920 bytes after 2 s
                                // gives 40960.
                                speed = current / (duration == 0 ? 1 : duration);
                                // Only a changed, positive percent is sent, so at most one
                                // progress message goes out per percent value.
                                if (percent <= 0 || percent == progress.getPercent())
                                    continue;
                                progress.setSpeed(speed);
                                progress.setPercent(percent);
                                progress.setDownloaded(current);
                                progress.setElapsed(duration == 0 ? 1 : duration);
                                callback.send(1, progress);
                            }

                            os.flush();
                            progress.setFile(file);
                            callback.send(0, progress);
                        } catch (Exception e) {
                            // Any exception while opening or copying is sent as code 2. The
                            // streams are still closed below, each in its own try, so one failing
                            // close doesn't skip the other.
                            progress.setError(e);
                            callback.send(2, progress);
                        } finally {
                            try {
                                if (os != null)
                                    os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (is != null)
                                    is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progress.setError(e);
                        callback.send(2, progress);
                        // delete removes the subscription from the shared set without disposing
                        // it.
                        disposables.delete(disposable);
                    }

                    @Override
                    public void onComplete() {
                        disposables.delete(disposable);
                    }
                });
    }
}
