package com.obrotro.camera;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.Nullable;

/**
 * Called from camera callbacks; returning true makes the session close and open the same camera
 * again.
 */
public interface CameraErrorListener {
    /**
     * @param device    相机设备
     * @param errorCode 出错的回调或步骤名
     * @return 若需要重连，返回true
     */
    boolean onError(CameraDevice device, @Nullable String errorCode, @Nullable Throwable err);
}
