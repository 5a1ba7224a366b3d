/*
 * Immutable result of one collector configuration, matched to its request by tag; every field is
 * set in the constructor.
 */
package event;

/** The end of a collector configuration: its request tag, the result data to upload (payload), success and error code. */
public class ConfigResultEvent {
    private final String requestTag;
    private final String payload;
    private final boolean success;
    private final int errorCode;

    public ConfigResultEvent(String requestTag, String payload, boolean success) {
        // The three-argument form records error code 0, so a caller reporting a specific failure
        // code must use the four-argument constructor.
        this(requestTag, payload, success, 0);
    }

    public ConfigResultEvent(String requestTag, String payload, boolean success, int errorCode) {
        this.requestTag = requestTag;
        this.payload = payload;
        this.success = success;
        this.errorCode = errorCode;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
