// Stand-in for JPush's JPushCollectControl (jpush, not served): which phone data the SDK may collect.
package cn.jpush.android.data;

public class JPushCollectControl {
    private final boolean[] allowed;

    private JPushCollectControl(boolean[] allowed) {
        this.allowed = allowed;
    }

    @Override
    public String toString() {
        return "ssid=" + allowed[0] + " bssid=" + allowed[1] + " wifi=" + allowed[2] + " cell=" + allowed[3]
                + " imei=" + allowed[4] + " imsi=" + allowed[5] + " mac=" + allowed[6];
    }

    public static class Builder {
        private final boolean[] allowed = {true, true, true, true, true, true, true};

        public Builder ssid(boolean b) { allowed[0] = b; return this; }

        public Builder bssid(boolean b) { allowed[1] = b; return this; }

        public Builder wifi(boolean b) { allowed[2] = b; return this; }

        public Builder cell(boolean b) { allowed[3] = b; return this; }

        public Builder imei(boolean b) { allowed[4] = b; return this; }

        public Builder imsi(boolean b) { allowed[5] = b; return this; }

        public Builder mac(boolean b) { allowed[6] = b; return this; }

        public JPushCollectControl build() {
            return new JPushCollectControl(allowed.clone());
        }
    }
}
