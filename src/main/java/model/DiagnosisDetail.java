/*
 * Immutable label-value pair set at construction; DiagnosisItem carries a list of them for grid
 * rows.
 */
package model;

/**
 * A label and its value inside a diagnosis row.
 */
public class DiagnosisDetail {
    private final String label;
    private final String info;

    public DiagnosisDetail(String label, String info) {
        this.label = label;
        this.info = info;
    }

    public String getLabel() {
        return label;
    }

    public String getInfo() {
        return info;
    }
}
