/*
 * Holds a weather description and a temperature as text, shown as received with no unit added,
 * plus a forecast time.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * The weather at a plant: conditions, temperature and when it was forecast (seconds).
 */
public class WeatherForecastRetBean extends BaseRetBean {
    private String weather;
    private String temperature;
    /**
     * Seconds, not milliseconds, which suits DateTimeUtil.parseSecond2DateStrWithUTCStr: it
     * multiplies by 1000 and prints -- for 0.
     */
    private long time;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
