/*
 * Carries one integer SD card status. The nested enum lists four states whose ordinals run 0 to 3,
 * but SdStatus itself is a plain int.
 */
package com.obrotro.modulenetwork.Beans.webSocket;

public class WebSocketSDResult {
    int SdStatus;

    public int getSdStatus() {
        return SdStatus;
    }

    public void setSdStatus(int sdStatus) {
        SdStatus = sdStatus;
    }

    enum sdResult {
        SD_CARD_NOT_EXIST,            //SD卡不存在
        SD_CARD_MOUNT_FAIL,           //SD卡挂载失败
        SD_CARD_OK,                   //SD卡使用正常
        SD_CARF_FORMATING             //SD卡正在格式化
    };
}
