/*
 * Holds four live power readings for a storage plant: PV, battery, grid and load, each a double
 * that reads 0.0 until set. No balance is checked between them, and no sign convention is applied;
 * the values are kept as received.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A storage plant's power flows now (kW).
 */
public class PlantStorageFlowInfoRetBean extends BaseRetBean {
    private double pvPower;
    private double batteryPower;
    private double gridPower;
    private double loadPower;

    public double getPvPower() {
        return pvPower;
    }

    public void setPvPower(double pvPower) {
        this.pvPower = pvPower;
    }

    public double getBatteryPower() {
        return batteryPower;
    }

    public void setBatteryPower(double batteryPower) {
        this.batteryPower = batteryPower;
    }

    public double getGridPower() {
        return gridPower;
    }

    public void setGridPower(double gridPower) {
        this.gridPower = gridPower;
    }

    public double getLoadPower() {
        return loadPower;
    }

    public void setLoadPower(double loadPower) {
        this.loadPower = loadPower;
    }
}
