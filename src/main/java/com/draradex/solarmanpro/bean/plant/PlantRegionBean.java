/*
 * Plain holder for a plant's region name and time zone, filled through its setters. Both stay null
 * until set.
 */
package com.draradex.solarmanpro.bean.plant;

/**
 * Where a plant is: its region's name and time zone.
 */
public class PlantRegionBean {
    private String regionName;
    private String timeZone;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
