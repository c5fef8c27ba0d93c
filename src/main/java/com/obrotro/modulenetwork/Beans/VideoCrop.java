/*
 * Pairs an Enable flag with a VideoCropRect. The flag is read through getEnable rather than
 * isEnable, and Rect stays null until set.
 */
package com.obrotro.modulenetwork.Beans;

public class VideoCrop  {

    private boolean Enable;
    private VideoCropRect Rect;

    public boolean getEnable() {
        return Enable;
    }

    public void setEnable(boolean Enable) {
        this.Enable = Enable;
    }

    public VideoCropRect getRect() {
        return Rect;
    }

    public void setRect(VideoCropRect Rect) {
        this.Rect = Rect;
    }


}
