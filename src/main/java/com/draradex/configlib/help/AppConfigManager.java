/*
 * Holds, in one process-wide instance, the options the host app sets before a configuration run
 * and the ConfigParam of the current run, and other helpers read them through the getters.
 * setBrandInfo and configureWifiOptions should be called before a run starts, because
 * DebugModeHelper.init reads the debug flag and ErrorReporter reads the ConfigParam at the moment
 * they run. Until then every flag reads false, the timeout reads 0, and the tag and parameter read
 * null.
 */
package com.draradex.configlib.help;

import com.draradex.configlib.bean.ConfigParam;

/** The configuration the app set up (brand, options) and the run the form screen filled in. */
public class AppConfigManager {
    /**
     * Created eagerly, so getInstance never returns null and needs no locking; the fields
     * themselves are neither synchronized nor volatile.
     */
    private static final AppConfigManager INSTANCE = new AppConfigManager();
    /**
     * Null until setConfigParam is called; while it is null, ErrorReporter logs events with an
     * empty serial number.
     */
    private ConfigParam configParam;
    /**
     * Set only by setBrandInfo, from its brand argument.
     */
    private String requestTag;
    private int timeoutSeconds;
    private boolean debugMode;
    private boolean remoteVerifyEnabled;
    private boolean showErrorCode;
    private boolean scanFilterEnabled;
    private boolean autoConnectMode;
    private boolean secureMode;
    private boolean retryMode;
    private boolean webConfigMode;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** The brand, which tags each configuration result, and the app's name. */
    public void setBrandInfo(String brand, String appName) {
        requestTag = brand;
    }

    /**
     * The options of the runs: the configuration mode and Wi-Fi bands the app offers (the form screens take theirs
     * from their extras), the verification timeout in seconds, debug mode, verification through the cloud, error
     * codes on the failure page, filtering of the router list by band, the collector's configuration engine
     * (auto-connect mode) instead of the phone's commands, the secure credentials command first, the retry order
     * of commands, and the collector's web pages first.
     */
    public void configureWifiOptions(int configMode, String frequencyBands, int timeoutSeconds, boolean debugMode,
                                     boolean remoteVerifyEnabled, boolean showErrorCode, boolean scanFilterEnabled,
                                     boolean autoConnectMode, boolean secureMode, boolean retryMode, boolean webConfigMode) {
        // Each call replaces every stored option at once; nothing is merged with values from an
        // earlier call.
        this.timeoutSeconds = timeoutSeconds;
        this.debugMode = debugMode;
        this.remoteVerifyEnabled = remoteVerifyEnabled;
        this.showErrorCode = showErrorCode;
        this.scanFilterEnabled = scanFilterEnabled;
        this.autoConnectMode = autoConnectMode;
        this.secureMode = secureMode;
        this.retryMode = retryMode;
        this.webConfigMode = webConfigMode;
    }

    public ConfigParam getConfigParam() {
        return configParam;
    }

    public void setConfigParam(ConfigParam configParam) {
        this.configParam = configParam;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isRemoteVerifyEnabled() {
        return remoteVerifyEnabled;
    }

    public boolean isShowErrorCode() {
        return showErrorCode;
    }

    public boolean isScanFilterEnabled() {
        return scanFilterEnabled;
    }

    public boolean isAutoConnectMode() {
        return autoConnectMode;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    public boolean isRetryMode() {
        return retryMode;
    }

    public boolean isWebConfigMode() {
        return webConfigMode;
    }
}
