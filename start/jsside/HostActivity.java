package jsside;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.draradex.regerakit.manager.LogPointManager;
import com.renneto.module.geetest.CaptchaManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import sdkinit.ThirdSdkInitEvent;

/** The React Native activity of a run or test that names its packages (until MainApplication compiles). */
public class HostActivity extends ReactActivity {
    private static List<ReactPackage> packages;
    private static HostActivity last;
    public JsSide js;

    /** Creates the host with the modules of the packages, joins the JavaScript side and resumes. */
    public static ActivityController<HostActivity> launch(boolean print, ReactPackage... reactPackages) {
        if (last != null && !last.isDestroyed()) {
            // an earlier test's host that was not destroyed leaves the event bus and stops its log points
            EventBus.getDefault().unregister(last);
            LogPointManager.INSTANCE.stop(last);
        }
        packages = Arrays.asList(reactPackages);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).create();
        controller.get().js = new JsSide(controller.get().getReactInstanceManager().getCurrentReactContext(), print);
        last = controller.get();
        return controller.start().postCreate(null).resume().visible();
    }

    /** The user taps the view that says text, in the dialog shown over the activity if there is one. */
    public static void tap(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalArgumentException("nothing shown says " + text);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        ReactNativeHost host = new ReactNativeHost(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return packages;
            }
        };
        return new ReactActivityDelegate(this, null) {
            @Override
            protected ReactNativeHost getReactNativeHost() {
                return host;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        LogPointManager.INSTANCE.stop(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** MainActivity.onInitThirdSDK (log points, captcha), until MainActivity compiles. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitThirdSDK(ThirdSdkInitEvent event) {
        LogPointManager.INSTANCE.start(this);
        CaptchaManager.getInstance().setContext(this);
    }
}
