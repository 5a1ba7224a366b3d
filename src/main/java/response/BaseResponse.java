/*
 * A plain mutable holder; code stays null until setCode sets it.
 */
package response;

/**
 * The envelope of a cloud reply: its result code ("1" is success).
 */
public class BaseResponse {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
