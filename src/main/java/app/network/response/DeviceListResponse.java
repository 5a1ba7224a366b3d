/*
 * A bean holding a list of DeviceItem, with the error fields from LoggerUploadResponse.
 */
package app.network.response;

import java.util.List;

/**
 * The devices asked for, each with the time (seconds) of the last data frame the server got from it.
 */
public class DeviceListResponse extends LoggerUploadResponse {
    /**
     * Null until setDeviceList runs.
     */
    private List<DeviceItem> deviceList;

    public List<DeviceItem> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceItem> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * A static nested bean, so it is built without an outer response.
     */
    public static class DeviceItem {
        private String value;
        /**
         * Kept as text; readers turn it into a number themselves.
         */
        private String lastFrameTime;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLastFrameTime() {
            return lastFrameTime;
        }

        public void setLastFrameTime(String lastFrameTime) {
            this.lastFrameTime = lastFrameTime;
        }
    }
}
