/*
 * Holds one weather record as plain fields with getters and setters. It implements Serializable so
 * that instances can go through Java object serialization. None of the setters validate their
 * input.
 */
package love.wintrue.com.agr.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {
    /**
     * Primary key kept as a String; the setter stores any value, including null.
     */
    private String recordId;		//ID（主键）

    private String weather;		//天气

    private String wtIcon;		//图标

    private String temperature;		//气温

    private String precipitation;		//降水量

    /**
     * An int flag rather than a boolean, so the setter accepts values other than 0 and 1
     * unchanged.
     */
    private int night;		//日夜 0=>白天，1=>晚上

    /**
     * Raw long with no unit or range check applied by the setter.
     */
    private long createdDate;		//创建时间

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWtIcon() {
        return wtIcon;
    }

    public void setWtIcon(String wtIcon) {
        this.wtIcon = wtIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(String precipitation) {
        this.precipitation = precipitation;
    }

    public int getNight() {
        return night;
    }

    public void setNight(int night) {
        this.night = night;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }
}
