/*
 * Mutable set of image parameters: five values with preset defaults and three values set at
 * construction.
 */
package com.obrotro.modulenetwork.Beans;

public class ThermalImageParamData {
    /**
     * Only Flip, Mirror and Rotation come from the arguments, in that order. Field initializers
     * run first, so a new object has Brightness, Contrast, Saturation and Sharpness at 50 and
     * ImageStyle at 0.
     */
    public ThermalImageParamData(int flip, int mirror, int rotation) {
        Flip = flip;
        Mirror = mirror;
        Rotation = rotation;
    }



    /**
     * Setters replace these defaults, and no range is enforced on any value.
     */
    int Brightness=50;
    int Contrast=50;
    int Saturation=50;
    int Sharpness=50;
    int ImageStyle=0;
    int Flip;
    int Mirror;
    int Rotation;
    public int getBrightness() {
        return Brightness;
    }

    public int getContrast() {
        return Contrast;
    }

    public int getFlip() {
        return Flip;
    }

    public int getImageStyle() {
        return ImageStyle;
    }

    public int getMirror() {
        return Mirror;
    }

    public int getRotation() {
        return Rotation;
    }

    public int getSaturation() {
        return Saturation;
    }

    public int getSharpness() {
        return Sharpness;
    }

    public void setBrightness(int brightness) {
        Brightness = brightness;
    }

    public void setContrast(int contrast) {
        Contrast = contrast;
    }

    public void setFlip(int flip) {
        Flip = flip;
    }

    public void setImageStyle(int imageStyle) {
        ImageStyle = imageStyle;
    }

    public void setMirror(int mirror) {
        Mirror = mirror;
    }

    public void setRotation(int rotation) {
        Rotation = rotation;
    }

    public void setSaturation(int saturation) {
        Saturation = saturation;
    }

    public void setSharpness(int sharpness) {
        Sharpness = sharpness;
    }

}
