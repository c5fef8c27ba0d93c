package com.dalvitro.p2.bean;

/**
 * One palette in the palette picker: its thumbnail, the camera's palette mode and its name.
 */
public class FilterNewBean {
    private final int imageRes;
    private final int pcColor;
    private final String name;

    public FilterNewBean(int imageRes, int pcColor, String name) {
        this.imageRes = imageRes;
        this.pcColor = pcColor;
        this.name = name;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getPcColor() {
        return pcColor;
    }

    public String getName() {
        return name;
    }
}
