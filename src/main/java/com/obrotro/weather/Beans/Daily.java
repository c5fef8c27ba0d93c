package com.obrotro.weather.Beans;

import java.util.List;

/**
 * One day of the forecast in a weather reply; dt is the day in Unix seconds.
 */
public class Daily {
    private long dt;
    private Temp temp;
    private List<Weather> weather;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public void setTemp(Temp temp) {
        this.temp = temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public void setWeather(List<Weather> weather) {
        this.weather = weather;
    }
}
