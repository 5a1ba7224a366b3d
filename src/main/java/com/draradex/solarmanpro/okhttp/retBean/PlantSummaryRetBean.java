/*
 * Holds a plant's descriptive fields for display. The strings stay null until set and
 * installedCapacity reads 0.0, so a screen should test each field before showing it.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's summary: name, address, installed capacity (kWp) and grid type.
 */
public class PlantSummaryRetBean extends BaseRetBean {
    private String name;
    private String address;
    /**
     * Check for 0.0 before dividing any energy figure by it.
     */
    private double installedCapacity;
    private String gridType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getInstalledCapacity() {
        return installedCapacity;
    }

    public void setInstalledCapacity(double installedCapacity) {
        this.installedCapacity = installedCapacity;
    }

    public String getGridType() {
        return gridType;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }
}
