/*
 * Success screen of the AP-mode configuration flow. The next button either shows a dialog offering
 * the Wi-Fi settings, when UrlUtils.getPrompt returns text, or goes straight home. Going home
 * posts a successful ConfigResultEvent, closes each tracked activity and routes to the host path
 * from RouteConfig. A log button, shown only in debug mode, posts the same success event before
 * opening the log screen.
 */
package com.draradex.configlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.commonwidget.widget.SubButton;
import com.draradex.configlib.R;
import com.draradex.configlib.base.AbstractActivity;
import com.renneto.dialog.CustomAlertDialog;
import com.draradex.configlib.help.AppConfigManager;
import com.draradex.configlib.help.DebugModeHelper;
import com.draradex.configlib.help.ErrorReporter;
import com.draradex.configlib.help.RouteConfig;
import app.util.ActivityManager;
import com.draradex.configlib.utils.ScanConfigUtils;
import com.draradex.configlib.utils.UrlUtils;

import event.ConfigResultEvent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/com/draradex/configlib/activity/ApModeSuccessActivity", group = "configlib")
public class ApModeSuccessActivity extends AbstractActivity {
    /**
     * The positive button only opens the system Wi-Fi settings and leaves this screen in place;
     * the negative button finishes the flow through navigateToHome.
     */
    private void showSettingsDialog(String url) {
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
                        navigateToHome();
                    }
                })
                .create()
                .show();
    }

    /**
     * Posts the success result before finishAllActivities clears the tracked screens, then routes
     * to the path and group held by RouteConfig with NEW_TASK, CLEAR_TOP and SINGLE_TOP, so an
     * existing instance of that screen is brought forward rather than stacked again.
     */
    private void navigateToHome() {
        EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), true));

        ActivityManager.getInstance().finishAllActivities();

        ARouter.getInstance().build(RouteConfig.getInstance().getPath(), RouteConfig.getInstance().getGroup())
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configlib_ap_success_activity);

        ARouter.getInstance().inject(this);

        // Reports event 1026 each time the screen is created.
        ErrorReporter.report(context, 1026, 1, "");

        SubButton btnNext = (SubButton) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty prompt shows the dialog first; an empty or null one goes straight to
                // navigateToHome.
                String settingsUrl = UrlUtils.getPrompt(activity);
                if (!TextUtils.isEmpty(settingsUrl)) {
                    showSettingsDialog(settingsUrl);
                } else {
                    navigateToHome();
                }
            }
        });

        // 调试版，才显示日志
        SubButton btnLog = (SubButton) findViewById(R.id.btnLog);
        // Only in debug mode is the log button shown; it posts a success result without clearing
        // activities, then opens the debug log.
        if (DebugModeHelper.getInstance().isDebugEnabled()) {
            btnLog.setVisibility(View.VISIBLE);
            btnLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ConfigResultEvent(AppConfigManager.getInstance().getRequestTag(), ScanConfigUtils.getResultData(), true));
                    DebugLogActivity.start(activity, true);
                }
            });
        } else {
            btnLog.setVisibility(View.GONE);
        }
    }
}
