/*
 * Generic envelope that pairs an integer event code with a payload of any type T.
 */
package com.obrotro.modulenetwork.Beans.webSocket;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebSocketBaseData<T> {
    /**
     * WebSocketEvent has SOURCE retention, so it is gone after compiling. Neither it nor setEvent
     * limits event to the listed codes.
     */
    @WebSocketEvent int event;
    T config;

    public T getConfig() {
        return config;
    }

    public int getEvent() {
        return event;
    }

    public void setConfig(T config) {
        this.config = config;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    //定义枚举
    @Retention(RetentionPolicy.SOURCE) //表示注解的存活时间，有效范围是源码时
    public @interface WebSocketEvent{
        //枚举的具体定义

        int APP_EVENT_INIT = 0x00;		          //app初始化
        /**
         * Fields in an annotation type are implicitly public static final, so these codes are read
         * as WebSocketEvent.APP_EVENT_KEY and so on.
         */
        int APP_EVENT_KEY = 0x01;		              //返回按键事件
        int APP_EVENT_BATTERY_STATUS = 0x02; 	      //电池状况
        int APP_EVENT_BATTERY_POWER_OFF = 0x03; 	  //电池关机
        int APP_EVENT_BATTERY_LOW = 0x04;             //电池低电量
        int APP_EVENT_SD_STATUS = 0x05;               //SD卡相关


        int APP_EVENT_MODULE = 0x06;
    }
}
