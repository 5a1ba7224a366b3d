// Stand-in for Geetest's captcha v4 SDK (vendor, not served): the options of one verification (the stand-in's
// challenge uses the language and whether a touch outside closes it).
package com.geetest.captcha;

import java.util.Map;

public class GTCaptcha4Config {
    final String language;
    final boolean canceledOnTouchOutside;

    private GTCaptcha4Config(Builder b) {
        language = b.language;
        canceledOnTouchOutside = b.canceledOnTouchOutside;
    }

    public static class Builder {
        private String language;
        private boolean canceledOnTouchOutside = true;

        /**
         * setDebug, setTimeOut, setParams and setDialogStyle keep nothing, while the SDK applies
         * them to its challenge.
         */
        public Builder setDebug(boolean debug) { return this; }

        public Builder setLanguage(String language) { this.language = language; return this; }

        public Builder setTimeOut(int timeOut) { return this; }

        public Builder setCanceledOnTouchOutside(boolean cancel) { this.canceledOnTouchOutside = cancel; return this; }

        public Builder setParams(Map<String, Object> params) { return this; }

        public Builder setDialogStyle(String dialogStyle) { return this; }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
