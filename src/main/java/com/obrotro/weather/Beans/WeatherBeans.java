package com.obrotro.weather.Beans;

import java.util.List;

/**
 * The reply of the weather request (one call for a location): its coordinates, the current conditions and the daily forecast.
 */
public class WeatherBeans {
    private double lat;
    private double lon;
    private Current current;
    private List<Daily> daily;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Current getCurrent() {
        return current;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    public List<Daily> getDaily() {
        return daily;
    }

    public void setDaily(List<Daily> daily) {
        this.daily = daily;
    }
}
