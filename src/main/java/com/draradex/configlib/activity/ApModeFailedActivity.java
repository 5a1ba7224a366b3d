/*
 * Failure screen of the AP-mode device configuration flow, opened by router path. onCreate reads
 * the shared ConfigParam and the errorCode extra, optionally shows the code, and wires buttons
 * that post a failed ConfigResultEvent carrying that code before leaving. Return goes back to the
 * form that matches the configuration type, while web, text and video help open configured URLs,
 * optionally after a dialog that offers the Wi-Fi settings instead. The text and video rows are
 * hidden unless their URLs are configured, and the log button appears only in debug mode.
 */
package com.draradex.configlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonutil.apputil.AppConfigReader;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.renneto.dialog.CustomAlertDialog;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.utils.ConfigUtils;
import com.draradex.configlib.utils.ScanConfigUtils;
import com.draradex.configlib.utils.UrlUtils;

import event.ConfigResultEvent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/com/draradex/configlib/activity/ApModeFailedActivity", group = "configlib")
public class ApModeFailedActivity extends AbstractActivity {
    /**
     * Taken from AppConfigManager in onCreate rather than from the intent; it may be null, and
     * then the return button only posts the result event.
     */
    private ConfigParam configParam;

    /**
     * Failure code from the launching intent, -1 when absent; each ConfigResultEvent posted from
     * this screen carries it.
     */
    private int errorCode = -1;

    /**
     * helpType selects what the negative button opens: 1 text help, 2 video help, 3 web
     * configuration; any other value does nothing more. The positive button only opens the system
     * Wi-Fi settings and posts no result event.
     */
    private void showHelpDialog(String helpUrl, final int helpType) {
        new CustomAlertDialog.AlertBuilder(this)
                .setMessage(getResources().getString(R.string.configlib_configresultactivity_9))
                .setPositiveButton(getResources().getString(R.string.configlib_configresultactivity_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.configlib_configresultactivity_11), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (helpType == 1) {
                            openWifiApDoc();
                        } else if (helpType == 2) {
                            openWifiApVideo();
                        } else if (helpType == 3) {
                            openWebDeviceConfig();
                        }
                    }
                })
                .create()
                .show();
    }

    private void openWifiApDoc() {
        // Reports event 1076 and posts the failure result before opening anything, so the result
        // goes out even when no document URL is configured.
        ErrorReporter.report(context, 1076, 1, "");
        EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), false, errorCode));

        String doc = AppConfigReader.getValue(context, "wifiAP_DOC");
        // A missing or empty wifiAP_DOC value opens nothing; the text help row is hidden in that
        // case anyway.
        if (!TextUtils.isEmpty(doc)) {
            Uri uri = Uri.parse(doc);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void openWifiApVideo() {
        // Same sequence as openWifiApDoc, with event 1077 and the wifiAP_VIDEO setting.
        ErrorReporter.report(context, 1077, 1, "");
        EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), false, errorCode));

        String video = AppConfigReader.getValue(context, "wifiAP_VIDEO");
        if (!TextUtils.isEmpty(video)) {
            Uri uri = Uri.parse(video);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Unlike the doc and video helpers, it reports no event and always opens a page: when
     * webDeviceConfigUrl is empty it falls back to ConfigUtils.getHelpUrl.
     */
    private void openWebDeviceConfig() {
        // 发布配网结果
        EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), false, errorCode));

        String url = AppConfigReader.getValue(context, "webDeviceConfigUrl");
        if (TextUtils.isEmpty(url)) {
            url = ConfigUtils.getHelpUrl(this.activity);
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_ap_failed_activity);

        // Reports event 1027 each time the screen is created, including re-creation after a
        // configuration change.
        ErrorReporter.report(context, 1027, 1, "");

        // 获取配网参数
        configParam = AppConfigManager.getInstance().getConfigParam();

        ARouter.getInstance().inject(this);

        // Read directly from the intent after ARouter injection, with -1 as the default when the
        // extra is missing.
        errorCode = getIntent().getIntExtra("errorCode", -1);

        SubTextView tvFailed = (SubTextView) findViewById(R.id.tvFailed);
        // The code is appended only when enabled, so errorCode 12 gives the failure text followed
        // by "(12)"; otherwise the layout's own text stays.
        if (AppConfigManager.getInstance().isShowErrorCode()) {
            tvFailed.setText(getResources().getString(R.string.configlib_smartlink_failed_activity_1) + "(" + errorCode + ")");
        }

        SubButton btnReturn = (SubButton) findViewById(R.id.btnReturn);
        // Posts the failure result, then reopens the step for the current configType, passing the
        // saved logger SN, password, SSID, mode and frequency brand.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorReporter.report(context, 1028, 1, "");

                EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), false, errorCode));
                if (configParam != null) {
                    // "smartlink" goes to SmartLinkReloadActivity and "smartblelink" to
                    // SmartBleLinkWiFiFormActivity; any other type, null included, goes to
                    // ApModeWiFiFormDataActivity.
                    if ("smartlink".equals(configParam.getConfigType())) {
                        // With CLEAR_TOP and SINGLE_TOP, if an instance of the target is already
                        // in the task, it is brought forward and the screens above it are closed
                        // instead of a new copy being stacked.
                        ARouter.getInstance().build("/com/draradex/configlib/activity/SmartLinkReloadActivity", "configlib")
                                .withString("loggerSn", configParam.getLoggerSn())
                                .withString("loggerPassword", configParam.getLoggerPassword())
                                .withString("loggerSSID", configParam.getLoggerSSID())
                                .withString("configType", configParam.getConfigType())
                                .withInt("configMode", configParam.getConfigMode())
                                .withString("loggerFrequencyBrand", configParam.getLoggerFrequencyBrand())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation();
                    } else if ("smartblelink".equals(configParam.getConfigType())) {
                        ARouter.getInstance().build("/com/draradex/configlib/activity/SmartBleLinkWiFiFormActivity", "configlib")
                                .withString("loggerSn", configParam.getLoggerSn())
                                .withString("loggerPassword", configParam.getLoggerPassword())
                                .withString("loggerSSID", configParam.getLoggerSSID())
                                .withString("configType", configParam.getConfigType())
                                .withInt("configMode", configParam.getConfigMode())
                                .withString("loggerFrequencyBrand", configParam.getLoggerFrequencyBrand())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/com/draradex/configlib/activity/ApModeWiFiFormDataActivity", "configlib")
                                .withString("loggerSn", configParam.getLoggerSn())
                                .withString("loggerPassword", configParam.getLoggerPassword())
                                .withString("loggerSSID", configParam.getLoggerSSID())
                                .withString("configType", configParam.getConfigType())
                                .withInt("configMode", configParam.getConfigMode())
                                .withString("loggerFrequencyBrand", configParam.getLoggerFrequencyBrand())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation();
                    }
                }
            }
        });

        SubButton btnWeb = (SubButton) findViewById(R.id.btnWeb);
        btnWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each help entry first checks UrlUtils.getPrompt: a non-empty value shows the
                // dialog with this entry's help type, otherwise the page opens directly.
                String helpUrl = UrlUtils.getPrompt(activity);
                if (!TextUtils.isEmpty(helpUrl)) {
                    showHelpDialog(helpUrl, 3);
                } else {
                    openWebDeviceConfig();
                }
            }
        });

        LinearLayout lyTextHelp = (LinearLayout) findViewById(R.id.lyTextHelp);
        lyTextHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String helpUrl = UrlUtils.getPrompt(activity);
                if (!TextUtils.isEmpty(helpUrl)) {
                    showHelpDialog(helpUrl, 1);
                } else {
                    openWifiApDoc();
                }
            }
        });

        LinearLayout lyVideoHelp = (LinearLayout) findViewById(R.id.lyVideoHelp);
        lyVideoHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String helpUrl = UrlUtils.getPrompt(activity);
                if (!TextUtils.isEmpty(helpUrl)) {
                    showHelpDialog(helpUrl, 2);
                } else {
                    openWifiApVideo();
                }
            }
        });

        // 判断是否有文字帮助
        String textHelp = AppConfigReader.getValue(context, "wifiAP_DOC");
        // Uses the same config keys as openWifiApDoc and openWifiApVideo, so a row is visible only
        // when its helper has a URL to open.
        if (!TextUtils.isEmpty(textHelp)) {
            lyTextHelp.setVisibility(View.VISIBLE);
        } else {
            lyTextHelp.setVisibility(View.GONE);
        }

        // 判断是否有视频帮助
        String videoHelp = AppConfigReader.getValue(context, "wifiAP_VIDEO");
        if (!TextUtils.isEmpty(videoHelp)) {
            lyVideoHelp.setVisibility(View.VISIBLE);
        } else {
            lyVideoHelp.setVisibility(View.GONE);
        }

        // 调试版，才显示日志
        SubButton btnLog = (SubButton) findViewById(R.id.btnLog);
        // In debug mode the log button posts the failure result before opening the debug log;
        // otherwise it is hidden and no listener is set.
        if (DebugModeHelper.getInstance().isDebugEnabled()) {
            btnLog.setVisibility(View.VISIBLE);
            btnLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), false, errorCode));
                    DebugLogActivity.start(activity, true);
                }
            });
        } else {
            btnLog.setVisibility(View.GONE);
        }
    }
}
