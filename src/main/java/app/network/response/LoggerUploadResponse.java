/*
 * Base of the reply beans in this package; errorCode is held as text, so checks on it compare
 * strings, not numbers.
 */
package app.network.response;

/**
 * Reply of the cloud API; every reply carries these, and an error reply carries only these.
 */
public class LoggerUploadResponse {
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
