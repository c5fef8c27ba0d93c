package com.obrotro.weather.Beans;

/**
 * A day's lowest and highest temperature in a weather reply.
 */
public class Temp {
    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }
}
