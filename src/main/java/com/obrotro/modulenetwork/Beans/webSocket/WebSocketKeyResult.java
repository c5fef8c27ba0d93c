package com.obrotro.modulenetwork.Beans.webSocket;

/**
 * Config of a key-result frame: the method the device ran, its error code and, for a snapshot or
 * a finished recording, the file path on the device.
 */
public class WebSocketKeyResult {
    int errcode;
    String method;
    String path;

    public int getErrcode() {
        return errcode;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }
}
