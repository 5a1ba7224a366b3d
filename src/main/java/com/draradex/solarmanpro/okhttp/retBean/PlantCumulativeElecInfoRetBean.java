/*
 * Holds seven running totals for one plant as doubles. Each reads 0.0 until set, so an absent
 * total cannot be told apart from a real zero. The getters return the stored values unchanged, and
 * no total is derived from another.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A plant's energy totals (kWh): produced, used, fed to and bought from the grid, charged and discharged; and its income.
 */
public class PlantCumulativeElecInfoRetBean extends BaseRetBean {
    private double generationTotal;
    private double useTotal;
    /**
     * Fed-in and bought energy are kept apart. A net grid figure is gridTotal minus buyTotal:
     * 120.5 fed in and 40.0 bought net to 80.5.
     */
    private double gridTotal;
    private double buyTotal;
    private double chargeTotal;
    private double dischargeTotal;
    /**
     * No unit or currency is attached here; it is a bare double.
     */
    private double incomeTotal;

    public double getGenerationTotal() {
        return generationTotal;
    }

    public void setGenerationTotal(double generationTotal) {
        this.generationTotal = generationTotal;
    }

    public double getUseTotal() {
        return useTotal;
    }

    public void setUseTotal(double useTotal) {
        this.useTotal = useTotal;
    }

    public double getGridTotal() {
        return gridTotal;
    }

    public void setGridTotal(double gridTotal) {
        this.gridTotal = gridTotal;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public void setBuyTotal(double buyTotal) {
        this.buyTotal = buyTotal;
    }

    public double getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(double chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

    public double getDischargeTotal() {
        return dischargeTotal;
    }

    public void setDischargeTotal(double dischargeTotal) {
        this.dischargeTotal = dischargeTotal;
    }

    public double getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(double incomeTotal) {
        this.incomeTotal = incomeTotal;
    }
}
