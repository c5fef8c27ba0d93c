/*
 * Defines string tags for toolbar actions such as fusion ratio, flip, crosshair, tracking and
 * top-menu clicks, and a message object that pairs one tag name with an untyped payload.
 */
package com.obrotro.modulebase.message;

/**
 * 工具栏消息中心
 */
public class ToolMessages {
    //融合比例消息
    public static String fusionRatioMsg="msg_fusion_ratio";
    //翻转消息
    public static String flipMsg="msg_flip";
    //十字线消息
    public static String crossMsg="msg_cross";
    //追踪消息
    public static String trackMsg="msg_track";
    //瞄具标记消息
    public static String eyesMsg="msg_eyes";
    //点击顶部菜单消息
    public static String clickTopMenuMsg="msg_click_top_menu";
    private String name;
    /**
     * The payload is an Object, so a receiver must cast it to whatever type the sender used for
     * that name.
     */
    private Object data;

    public ToolMessages(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
