/*
 * Holds string tags for device events (UVC attach and connect, capture results, camera permission,
 * RTSP, network loss, palette changes, gestures) and a key/value message object that carries one
 * such event. The tags are static, non-final fields. An instance only stores the key and value
 * given to its constructor and returns them unchanged.
 */
package com.obrotro.modulebase.message;

/**
 * 设备消息中心
 */
public class DeviceMessages {
    //连线UVC消息
    public static String uvcAttachMsg="msg_uvc_attach";
    //UVC连接成功消息
    public static String uvcConnectMsg="msg_uvc_connect";
    //Edge模块初始化失败消息
    public static String edgeInitFailedMsg="msg_edge_init_failed";
    //快门消息
    public static String doShutterMsg="msg_do_shutter";
    //抓拍成功消息
    public static String captureCompleteMsg="msg_capture_complete";
    //抓拍失败消息
    public static String captureFailedMsg="msg_capture_failed";
    //相机权限获取失败消息
    public static String cameraNoPermissionMsg="msg_camera_no_permission";
    //切换Fragment消息
    public static String changeFragmentMsg="msg_change_fragment";
    //点击天气视图消息
    public static String viewWeatherClickMsg="msg_view_weather_click";
    //配准消息
    public static String fusionRegistrationMsg="msg_fusion_registration";
    //RTSP加载完成消息
    public static String rtspCompleteMsg="msg_rtsp_complete";
    //RTSP宽高改变消息
    public static String rtspSizeChangedMsg="msg_rtsp_size_changed";
    //网络连接断开消息
    public static String netLinkRemoveMsg="msg_net_link_remove";
    //调色板发生变化消息
    public static String paletteChangedMsg="msg_palette_changed";
    //双击
    public static String doubleTapMsg="msg_double_tap";
    /**
     * The constructor accepts any string here, and nothing checks it against the tags above.
     */
    private String key;
    private String value;

    public DeviceMessages(String key,String value){
        this.key=key;
        this.value=value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
