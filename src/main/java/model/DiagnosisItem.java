/*
 * One row of a diagnosis list, fixed at construction, except that grid details come only through
 * the longer constructor.
 */
package model;

import java.util.List;

/**
 * A diagnosis row: item type, status level (1 normal, 2 abnormal, 3 unread, 4 time out), the command sent, the
 * value shown, a description, the fault detail, the exchange's messages and, for grid rows, the details.
 */
public class DiagnosisItem {
    private final int type;
    /**
     * One of the four levels listed above; nothing here checks the range.
     */
    private final int status;
    private final String command;
    private final String value;
    private final String describe;
    private final String faultDetail;
    /**
     * Kept as passed, not copied, so later changes to the caller's list show here.
     */
    private final List<String> logs;
    /**
     * null for rows built with the seven-argument constructor; a caller must check before
     * iterating.
     */
    private List<DiagnosisDetail> details;

    public DiagnosisItem(int type, int status, String command, String value, String describe, String faultDetail, List<String> logs) {
        this.type = type;
        this.status = status;
        this.command = command;
        this.value = value;
        this.describe = describe;
        this.faultDetail = faultDetail;
        this.logs = logs;
    }

    public DiagnosisItem(int type, int status, String command, String value, String describe, String faultDetail, List<String> logs,
                         List<DiagnosisDetail> details) {
        // Chains to the short form so both constructors fill the seven common fields identically.
        this(type, status, command, value, describe, faultDetail, logs);
        this.details = details;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getCommand() {
        return command;
    }

    public String getValue() {
        return value;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFaultDetail() {
        return faultDetail;
    }

    public List<String> getLogs() {
        return logs;
    }

    public List<DiagnosisDetail> getDetails() {
        return details;
    }
}
