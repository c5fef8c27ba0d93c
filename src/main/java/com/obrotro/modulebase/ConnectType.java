package com.obrotro.modulebase;

/**
 * UVC还是无线
 */
public enum  ConnectType {
    CONNECT_TYPE_UVC(0),//uvc
    CONNECT_TYPE_WIRELESS(1),//无线
    CONNECT_TYPE_NONE(2);//未连接

    /**
     * The int is not stored; ordinal() gives the same 0, 1, 2.
     */
    ConnectType(int value) {}
}
