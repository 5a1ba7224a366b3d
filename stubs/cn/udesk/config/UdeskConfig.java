// Stand-in for the Udesk SDK's chat configuration (see cn.udesk.UdeskSDKManager).
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {
    public Map<String, String> defaultUserInfo = new HashMap<>();
    public String customerUrl = "";
    public boolean useVoice, usePhoto, useCamera, useFile, useSmallVideo, useEmotion;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setUseVoice(boolean use) {
            config.useVoice = use;
            return this;
        }

        public Builder setUsephoto(boolean use) {
            config.usePhoto = use;
            return this;
        }

        public Builder setUsecamera(boolean use) {
            config.useCamera = use;
            return this;
        }

        public Builder setUsefile(boolean use) {
            config.useFile = use;
            return this;
        }

        public Builder setUseSmallVideo(boolean use) {
            config.useSmallVideo = use;
            return this;
        }

        public Builder setUseEmotion(boolean use) {
            config.useEmotion = use;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> info) {
            config.defaultUserInfo = info;
            return this;
        }

        public Builder setCustomerUrl(String url) {
            config.customerUrl = url;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
