package app.network.response;

/**
 * Reply of the device info call; no caller reads more than its error fields.
 */
public class DeviceInfoResponse extends LoggerUploadResponse {
}
