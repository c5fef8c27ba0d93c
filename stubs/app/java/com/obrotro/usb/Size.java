package com.obrotro.usb;

/**
 * Part of the stand-in for the USB/UVC library: a frame size a camera offers.
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
