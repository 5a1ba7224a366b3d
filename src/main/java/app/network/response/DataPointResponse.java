/*
 * A plain bean of string fields, each null until its setter runs; the error fields come from
 * LoggerUploadResponse.
 */
package app.network.response;

/**
 * One data point of a device, or its history data: the key "localCommMode" with the collector's local communication
 * mode as value, and the collector's data as JSON text.
 */
public class DataPointResponse extends LoggerUploadResponse {
    private String key;
    private String value;
    /**
     * Stays JSON text; readers parse it themselves.
     */
    private String loggerData;
    /**
     * Held apart from the key and value pair, with its own accessors.
     */
    private String localCommMode;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLoggerData() {
        return loggerData;
    }

    public void setLoggerData(String loggerData) {
        this.loggerData = loggerData;
    }

    public String getLocalCommMode() {
        return localCommMode;
    }

    public void setLocalCommMode(String localCommMode) {
        this.localCommMode = localCommMode;
    }
}
