/*
 * Carries a reply's site list through plain getters and setters with no checks. Each entry pairs a
 * site id with its display name.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The systems (sites) a device belongs to.
 */
public class DeviceSystemListRetBean extends BaseRetBean {
    /**
     * Null until set, so callers must test it before iterating.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {
        private String siteId;
        private String siteName;

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }
    }
}
