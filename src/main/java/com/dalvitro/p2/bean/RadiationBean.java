package com.dalvitro.p2.bean;

/**
 * One emissivity preset: a material's name, its emissivity and its place in the list. The list is
 * kept as JSON under "Radiations".
 */
public class RadiationBean {
    private String name;
    private double value;
    private int index;

    public RadiationBean(String name, double value, int index) {
        this.name = name;
        this.value = value;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
