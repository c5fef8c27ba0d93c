/*
 * A plain holder for an action string and a ModeItem payload, both fixed at construction with
 * getters only, plus a public, non-final static key string.
 */
package com.obrotro.px1;

import com.obrotro.px1.mode.ModeItem;

public class ClickImageEvent {
    public static String clickImageModeKey = "msg_click_image_mode";

    private String action;
    private ModeItem payload;

    public ClickImageEvent(String action, ModeItem payload) {
        this.action = action;
        this.payload = payload;
    }

    public String getAction() {
        return action;
    }

    public ModeItem getPayload() {
        return payload;
    }
}
