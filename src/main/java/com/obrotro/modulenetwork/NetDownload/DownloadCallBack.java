package com.obrotro.modulenetwork.NetDownload;

import java.io.File;

/**
 * Callbacks for one download. DownloadDispatcher implements them and runs them on the main thread.
 */
public interface DownloadCallBack {
    /**
     * 下载进度
     * @param progress
     */
    void onProgress(DownloadProgress progress);

    /**
     * 下载出错
     * @param error
     */
    void onError(Throwable error);

    /**
     * 下载完成
     * @param file 下载的文件
     */
    void onCompleted(File file);
}
