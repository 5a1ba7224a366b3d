// Stand-in for react-native-splash-screen (npm, native part): a full-window splash over the activity until
// JavaScript hides it (module "SplashScreen", method hide).
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;

public class SplashScreen {
    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    public static void show(final Activity activity, final boolean fullScreen) {
        if (activity == null) return;
        mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            // Shows an empty dialog in a platform theme, where the library shows its launch_screen
            // layout in its own theme.
            mSplashDialog = new Dialog(activity, fullScreen ? android.R.style.Theme_Material_Light_NoActionBar_Fullscreen
                    : android.R.style.Theme_Material_Light_NoActionBar);
            mSplashDialog.setCancelable(false);
            mSplashDialog.show();
        });
    }

    public static void hide(Activity activity) {
        if (activity == null) activity = mActivity == null ? null : mActivity.get();
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (mSplashDialog != null && mSplashDialog.isShowing()) mSplashDialog.dismiss();
            mSplashDialog = null;
        });
    }
}
