package com.obrotro.ircmd.callback;

/**
 * 升级回调
 */
public interface UpgradeCallBack {
    /**
     * Implementers must supply state and size callbacks; onError defaults to doing nothing.
     */
    void onStateChange(int state);//升级状态改变

    void onDataSendSize(int size);//升级数据发送
    /**
     * 升级出错
     * @param code 错误码
     */
    default void onError(int code){

    }
}
