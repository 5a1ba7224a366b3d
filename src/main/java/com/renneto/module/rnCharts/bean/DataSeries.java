/*
 * Groups a named series of ChartEntry points with a unit string. Entries start as an empty
 * ArrayList, and setEntries stores the given list reference itself, so later changes to that list
 * show through.
 */
package com.renneto.module.rnCharts.bean;

import java.util.ArrayList;
import java.util.List;

public class DataSeries {



    String             name;
    String             unit;
    List<ChartEntry> entries = new ArrayList<>();

    public String getName() { return name; }

    public List<ChartEntry> getEntries() { return entries; }

    public String getUnit() { return unit; }

    public void setName(String name) { this.name = name; }

    public void setEntries(List<ChartEntry> entries) { this.entries = entries; }

    public void setUnit(String unit) { this.unit = unit; }
}
