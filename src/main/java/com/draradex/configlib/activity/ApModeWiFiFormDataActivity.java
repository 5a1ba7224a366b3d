/*
 * Collects the router's name and password for a collector configuration and combines them with the
 * collector values from the launching intent into a ConfigParam. onCreate fills the form from
 * WifiRecordStore, or from the phone's current Wi-Fi when nothing is stored and the phone is not
 * on the collector's own access point. The security picker's answer comes back through
 * onActivityResult into capability. next() takes the security from that choice, from the phone's
 * scan results or from a default, stores the parameters in AppConfigManager, remembers the router
 * in WifiRecordStore and navigates to getConfigPath(). Subclasses change only the tips text and
 * the target screen.
 */
package com.draradex.configlib.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.WifiRecordStore;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.configlib.utils.UrlUtils;
import com.draradex.rxnetaction.wifi.WifiController;

import java.util.List;

/**
 * The router form of a configuration: the router's name, password and security (from the phone's scan, or picked),
 * for the collector the extras name (loggerSn, loggerPassword, loggerSSID, configType, configMode,
 * loggerFrequencyBrand). Next sets up the run and opens the configuring screen.
 */
@Route(path = "/com/draradex/configlib/activity/ApModeWiFiFormDataActivity", group = "configlib")
public class ApModeWiFiFormDataActivity extends AbstractActivity {
    private EditText routerSsid;
    private EditText routerPwd;
    private TextView routerAuth;
    /**
     * The security the user picked by hand. Empty means next() takes it from the scan results or
     * from the default.
     */
    private String capability = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_wifi_form_activity);
        findViewById(R.id.btnBack).setOnClickListener(v -> onExit());
        ((TextView) findViewById(R.id.tvLoggerSn)).setText(getString(R.string.configlib_wifi_form_activity_2, getIntent().getStringExtra("loggerSn")));
        ((TextView) findViewById(R.id.tvTips)).setText(getTips(getIntent().getStringExtra("loggerFrequencyBrand")));
        routerSsid = findViewById(R.id.etRouterSsid);
        routerPwd = findViewById(R.id.etRouterPwd);
        routerAuth = findViewById(R.id.tvRouterAuth);
        String ssid = WifiRecordStore.getInstance().getWifiName();
        WifiInfo current = new WifiController(this).getConnectionInfo();
        // The current connection is used only when nothing was saved and the phone is not joined
        // to the collector's own access point, because that network's name would not be the
        // router's.
        if (TextUtils.isEmpty(ssid) && UrlUtils.isWifiConnected(current) && !UrlUtils.isConnectedTo(current, getIntent().getStringExtra("loggerSSID"))) {
            ssid = UrlUtils.formatSsid(current.getSSID());
        }
        routerSsid.setText(ssid);
        routerPwd.setText(WifiRecordStore.getInstance().getWifiPassword());
        findViewById(R.id.lyRouterAuth).setOnClickListener(v -> ChooseRouterAuthActivity.start(this));
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    /**
     * Overridable tips for the frequency band; SmartBleLinkWiFiFormActivity supplies its own text.
     */
    protected String getTips(String frequencyBand) {
        return ConfigUtils.getWifiFrequencyTips(this, frequencyBand);
    }

    /** The screen that runs the configuration. */
    protected String getConfigPath() {
        return "/com/draradex/rrgf/activity/ConfigActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 that carries data replaces the security, so a
        // cancelled pick keeps the previous choice. The extra key is read exactly as spelled.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            capability = data.getStringExtra("capablity");
            routerAuth.setText(capability);
        }
    }

    private void next() {
        String ssid = routerSsid.getText().toString();
        String pwd = routerPwd.getText().toString();
        // An empty router name makes Next do nothing, without any message.
        if (TextUtils.isEmpty(ssid)) return;
        Intent intent = getIntent();
        // configMode falls back to 2 when the launching intent does not carry it.
        ConfigParam param = new ConfigParam(intent.getStringExtra("loggerSn"), intent.getStringExtra("loggerPassword"),
                intent.getStringExtra("loggerSSID"), intent.getStringExtra("configType"), intent.getIntExtra("configMode", 2),
                intent.getStringExtra("loggerFrequencyBrand"));
        WifiController wifi = new WifiController(this);
        String caps = capability;
        List<ScanResult> scan = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getScanResults();
        // One pass over the scan does two jobs. The first entry with the router's name supplies
        // the security when none was picked. Every entry named like the collector's access point
        // sets its BSSID and secure type, so the last such entry wins.
        for (ScanResult r : scan) {
            if (TextUtils.isEmpty(caps) && ssid.equals(r.SSID)) caps = r.capabilities;
            if (r.SSID != null && r.SSID.equals(param.getLoggerSSID())) param.setLoggerAccessPoint(r.BSSID, wifi.parseSecureType(r.capabilities));
        }
        // Without a pick or a scan match, an empty password is taken to mean an open network and
        // any other password WPA2-PSK. For example, a router that is out of range with password
        // "abc12345" gets "[WPA2-PSK-CCMP]".
        if (TextUtils.isEmpty(caps)) caps = TextUtils.isEmpty(pwd) ? "[ESS]" : "[WPA2-PSK-CCMP]";
        try {
            // An IllegalArgumentException from the security helpers is shown as a toast and ends
            // next() here, so nothing is stored and no screen opens.
            param.setRouter(ssid, pwd, ConfigUtils.getWifiSecurityType(caps), ConfigUtils.getWifiEncryptionType(getApplication(), caps, pwd), wifi.parseSecureType(caps));
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // The configuring screen reads the parameters from AppConfigManager, so they must be
        // stored before navigating.
        AppConfigManager.getInstance().setConfigParam(param);
        WifiRecordStore.getInstance().setWifiName(ssid);
        WifiRecordStore.getInstance().setWifiPassword(pwd);
        ARouter.getInstance().build(getConfigPath(), "main").navigation(this);
    }
}
