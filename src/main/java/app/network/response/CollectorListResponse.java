/*
 * A plain bean; result stays null until set, and the error fields come from the base class.
 */
package app.network.response;

/**
 * The user's collectors; result is their list as JSON text.
 */
public class CollectorListResponse extends LoggerUploadResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
