/*
 * Reply bean for a collector's communication check, filled by fastjson through its setters. All
 * four values stay as the strings the reply gives, and the error fields come from BaseRetBean.
 */
package com.draradex.solarmanpro.okhttp.retBean;

/**
 * A collector's communication check: its signal and the check's result.
 */
public class CommQualityCheckInfoRetBean extends BaseRetBean {
    private String deviceSn;
    /**
     * Text rather than a number, so comparing strengths needs parsing first.
     */
    private String signalStrength;
    /**
     * Null until set, and nothing here interprets it.
     */
    private String result;
    private String nextAction;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNextAction() {
        return nextAction;
    }

    public void setNextAction(String nextAction) {
        this.nextAction = nextAction;
    }
}
