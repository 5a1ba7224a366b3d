/*
 * Adds the token to the base reply; accessToken is null until set.
 */
package app.network.response;

/**
 * Reply of the login call: the token the other calls send.
 */
public class LoginResponse extends LoggerUploadResponse {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
