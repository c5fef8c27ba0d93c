/*
 * Contract for decoding one raw frame and reporting the result through the service callback.
 */
package com.obrotro.modulewireless.Service;

public interface WebSocketParse {
    void dataParse(String string,WebSocketService.WebSocketCallback callback);
}
