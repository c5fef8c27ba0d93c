/*
 * Defines string tags for view-level button events, such as recording, capture, fusion,
 * registration and its back button, clearing the drawing surface and the cross button. It also
 * defines a message object that carries just one of these strings. Unlike the other message
 * classes it has no separate key or payload, so the tag is the whole message.
 */
package com.obrotro.modulebase.message;

/**
 * 工具栏消息中心
 */
public class ViewMessages {
    //开始录像按钮消息
    public static String startRecordMsg="msg_start_record";
    //停止录像按钮消息
    public static String stopRecordMsg="msg_stop_record";
    //CircleView录像按钮消息
    public static String circleViewRecordMsg="msg_circleview_record";
    //抓拍按钮消息
    public static String captureMsg="msg_capture";
    //融合按钮消息
    public static String fusionMsg="msg_fusion";
    //融合配准按钮消息
    public static String fusionRegistrationClickedMsg="msg_on_fusion_registration_clicked";
    //融合配准返回按钮消息
    public static String fusionRegistrationBackClickedMsg="msg_on_fusion_registration_back_clicked";
    //清除绘图消息
    public static String clearSurfaceViewMsg="msg_clear_surfaceview";
    //点击叉叉按钮消息
    public static String crossClickMsg="msg_cross_click";
    private String value;

    public ViewMessages(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
