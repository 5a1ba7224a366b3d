/*
 * Response payload that adds, to whatever BaseRetBean holds, a list of entries each pairing a
 * device serial with a timestamp string.
 */
package com.renneto.okhttp.retBean;

import java.util.List;

public class DeviceLastFrameRetBean extends BaseRetBean{

    /**
     * Null until setCommon or a deserializer fills it; the getter hands back this same list.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {

        private String deviceSn;
        private String timestamp;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
