/*
 * Holds one fetch's current conditions, today's range and location as plain fields with no logic
 * or checks. WeatherApi.fetchWeather fills a new instance through the setters, then publishes it,
 * and WeatherActivity.updateWeatherUi reads it through the getters. Any field left unset keeps
 * Java's default, zero or null.
 */
package com.obrotro.weather.Beans;

/**
 * 自定义的天气信息数据
 */
public class WeatherInfoData {

    // 当前温度
    private double currentTemp;
    // 当前气压
    private int pressure;
    // 湿度
    private int humidity;
    // 风速
    private double windSpeed;
    // 风向
    private int windDeg;
    // 当天最低温度
    private double dayTempMin;
    // 当天最高温度
    private double dayTempMax;
    // 天气描述
    private String weatherDescription;
    // 当前体感温度
    private double currentFeelLike;
    // 纬度
    private double lat;
    // 经度
    private double lon;
    // 日出时间
    private long sunRise;
    // 日没时间
    private long sunSet;
    /**
     * Icon code taken from the first weather entry of the first daily item; WeatherActivity
     * prefixes it with "w_" to look up a drawable of that name.
     */
    private String icon;

    public double getCurrentFeelLike() {
        return currentFeelLike;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public double getDayTempMax() {
        return dayTempMax;
    }

    public double getDayTempMin() {
        return dayTempMin;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getPressure() {
        return pressure;
    }

    /**
     * Seconds since the epoch, as the reply carries them; WeatherActivity multiplies by 1000
     * before building a Date, so 1,700,000,000 becomes 1,700,000,000,000 ms.
     */
    public long getSunRise() {
        return sunRise;
    }

    public long getSunSet() {
        return sunSet;
    }

    public String getWeatherDescription() {
        return weatherDescription;
    }

    /**
     * Degrees as received; WeatherApi.getWindDirection folds values above 180 into negatives
     * before picking a compass label, so 350 is treated as -10.
     */
    public int getWindDeg() {
        return windDeg;
    }

    /**
     * Speed in the metric units the request asks for; WeatherApi.getBeaufortScale turns it into a
     * level, so 4.2 shows as 3.
     */
    public double getWindSpeed() {
        return windSpeed;
    }

    public void setCurrentFeelLike(double currentFeelLike) {
        this.currentFeelLike = currentFeelLike;
    }

    public void setCurrentTemp(double currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setDayTempMax(double dayTempMax) {
        this.dayTempMax = dayTempMax;
    }

    public void setDayTempMin(double dayTempMin) {
        this.dayTempMin = dayTempMin;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setSunRise(long sunRise) {
        this.sunRise = sunRise;
    }

    public void setSunSet(long sunSet) {
        this.sunSet = sunSet;
    }

    public void setWeatherDescription(String weatherDescription) {
        this.weatherDescription = weatherDescription;
    }

    public void setWindDeg(int windDeg) {
        this.windDeg = windDeg;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }
}
