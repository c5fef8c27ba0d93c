package com.obrotro.modulebase;

import com.obrotro.camera.ParamsManager;

/**
 * The fusion registration: the region of the visible-light frame (x, y, w, h in its pixels) that
 * lines up with the thermal frame. Stored as JSON in the preference "fusion_params"; until a
 * registration is saved it holds the image mixer's default region.
 */
public class FusionParams {
    private int x = ParamsManager.getMixParams()[0];
    private int y = ParamsManager.getMixParams()[1];
    private int w = ParamsManager.getMixParams()[2];
    private int h = ParamsManager.getMixParams()[3];

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
