/*
 * Logs when a pooled task starts, completes or fails, using the Logger library, and tags each line
 * with the task name and the thread that runs the callback.
 */
package com.obrotro.modulebase.threadlog;

import com.orhanobut.logger.Logger;
import com.yc.ycthreadpoollib.callback.ThreadCallback;

public class ThreadLogCallback implements ThreadCallback {
    @Override
    public void onCompleted(String taskName) {
        Logger.d(String.format("[任务线程%s]/[回调线程%s]执行完成", taskName, Thread.currentThread()));
    }

    @Override
    public void onError(String taskName, Throwable throwable) {
        // The throwable is passed as the second argument so Logger prints its stack trace as well
        // as the message, which may itself be null.
        Logger.e(String.format("[任务线程%s]/[回调线程%s]执行失败: %s", taskName, Thread.currentThread(), throwable.getMessage()), throwable);
    }

    @Override
    public void onStart(String taskName) {
        Logger.d(String.format("[任务线程%s]/[回调线程%s]执行开始", taskName, Thread.currentThread()));
    }
}
