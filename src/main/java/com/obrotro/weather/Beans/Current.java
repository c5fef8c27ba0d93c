/*
 * Holds the current conditions of one weather reply as plain fields, each with a getter and a
 * setter that store and return the value unchanged. Nothing is computed, converted or checked
 * here, so the values stay exactly as whatever fills them put them.
 */
package com.obrotro.weather.Beans;

/**
 * Current conditions in a weather reply; sunrise and sunset in Unix seconds.
 */
public class Current {
    /**
     * A field the reply never sets keeps Java's default of 0. For sunrise or sunset that reads as
     * the Unix epoch rather than as missing, and the same holds for every number below.
     */
    private long sunrise;
    private long sunset;
    private double temp;
    private double feels_like;
    private int pressure;
    private int humidity;
    private double wind_speed;
    private int wind_deg;

    public long getSunrise() {
        return sunrise;
    }

    public void setSunrise(long sunrise) {
        this.sunrise = sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public void setSunset(long sunset) {
        this.sunset = sunset;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    public double getFeels_like() {
        return feels_like;
    }

    public void setFeels_like(double feels_like) {
        this.feels_like = feels_like;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public double getWind_speed() {
        return wind_speed;
    }

    public void setWind_speed(double wind_speed) {
        this.wind_speed = wind_speed;
    }

    public int getWind_deg() {
        return wind_deg;
    }

    public void setWind_deg(int wind_deg) {
        this.wind_deg = wind_deg;
    }
}
