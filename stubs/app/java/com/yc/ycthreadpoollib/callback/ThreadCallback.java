/*
 * Stand-in for YCThreadPool's task callback (the library is not served here): told when each
 * task of a PoolThread starts, completes or fails, with the task's name.
 */
package com.yc.ycthreadpoollib.callback;

public interface ThreadCallback {
    void onStart(String taskName);

    void onCompleted(String taskName);

    void onError(String taskName, Throwable throwable);
}
