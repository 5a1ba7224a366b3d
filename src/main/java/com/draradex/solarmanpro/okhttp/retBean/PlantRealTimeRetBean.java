/*
 * Holds six readings for one plant as doubles, each 0.0 until set. generationYesterday is the only
 * energy figure (kWh); the other five are current readings.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's power now (kW) and yesterday's production (kWh).
 */
public class PlantRealTimeRetBean extends BaseRetBean {
    private double generationPower;
    private double usePower;
    private double gridPower;
    /**
     * No sign convention is applied to battery or grid power; the values are stored as received.
     */
    private double batteryPower;
    /**
     * No range is checked or scaled here; the value is kept as given.
     */
    private double batterySoc;
    private double generationYesterday;

    public double getGenerationPower() {
        return generationPower;
    }

    public void setGenerationPower(double generationPower) {
        this.generationPower = generationPower;
    }

    public double getUsePower() {
        return usePower;
    }

    public void setUsePower(double usePower) {
        this.usePower = usePower;
    }

    public double getGridPower() {
        return gridPower;
    }

    public void setGridPower(double gridPower) {
        this.gridPower = gridPower;
    }

    public double getBatteryPower() {
        return batteryPower;
    }

    public void setBatteryPower(double batteryPower) {
        this.batteryPower = batteryPower;
    }

    public double getBatterySoc() {
        return batterySoc;
    }

    public void setBatterySoc(double batterySoc) {
        this.batterySoc = batterySoc;
    }

    public double getGenerationYesterday() {
        return generationYesterday;
    }

    public void setGenerationYesterday(double generationYesterday) {
        this.generationYesterday = generationYesterday;
    }
}
