/*
 * Application subclass whose onCreate and frame width and height getters and setters only call
 * through to ModuleBaseApplication, so all startup work and frame-size state live in that base
 * class.
 */
package com.obrotro.px1.data;

import com.obrotro.modulebase.base.ModuleBaseApplication;

/**
 * 应用生命周期内只会启动并初始化一次Application
 */
public class MainApplication extends ModuleBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getFrameHeight() {
        return super.getFrameHeight();
    }

    @Override
    public void setFrameHeight(int frameHeight) {
        super.setFrameHeight(frameHeight);
    }

    @Override
    public int getFrameWidth() {
        return super.getFrameWidth();
    }

    @Override
    public void setFrameWidth(int frameWidth) {
        super.setFrameWidth(frameWidth);
    }
}
