/*
 * Mutable holder for one download's state: target file, total and downloaded bytes, percent,
 * speed, elapsed seconds and any error. FileDownloader fills it and hands it to DownloadDispatcher
 * in each message.
 */
package com.obrotro.modulenetwork.NetDownload;

import java.io.File;

public class DownloadProgress {
    private File file;
    //下载的总大小
    private long total;

    private Throwable error;

    /**
     * Whole percent, computed by FileDownloader as 100 * downloaded / total. It stays 0 until the
     * first report, and FileDownloader compares against it to skip unchanged values.
     */
    private int percent;

    public long getDownloaded() {
        return downloaded;
    }

    public Throwable getError() {
        return error;
    }

    //总共下载了多少
    private long downloaded;

    //速度
    private long speed;

    //已耗时间
    private long elapsed;

    public File getFile() {
        return file;
    }

    public long getTotal() {
        return total;
    }

    public int getPercent() {
        return percent;
    }

    public long getSpeed() {
        return speed;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
