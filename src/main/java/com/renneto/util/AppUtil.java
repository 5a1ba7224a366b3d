/*
 * Static helpers for activity navigation with transition animations, for package and version info,
 * for installed-app checks and for switching the rear camera torch. Each navigation helper starts
 * or finishes an activity and then calls overridePendingTransition. It uses the app's open or
 * close animation resources unless animIn and animOut are passed, and it copies a non-null Bundle
 * into the Intent as extras. sTorchCamera holds the legacy Camera between a torch-on call and a
 * torch-off call on older Android versions.
 */
package com.renneto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draradex.sensor.R;
import com.orhanobut.logger.Logger;
import com.renneto.MainApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppUtil {

    /**
     * Non-null only while the legacy torch is on. It is set by changeFlashLight and cleared when
     * the torch is turned off.
     */
    private static Camera sTorchCamera;

    public static void startActivity_(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        // overridePendingTransition must follow startActivity or finish for it to apply to that
        // transition, which is why every helper calls it right afterwards.
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivity_(Activity activity, Class<?> cls, int animIn, int animOut, Bundle data) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(animIn, animOut);
    }

    public static void startActivity_(Activity activity, Class<?> cls, int animIn, int animOut) {
        activity.startActivity(new Intent(activity, cls));
        activity.overridePendingTransition(animIn, animOut);
    }

    public static void startActivity_(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivity_(Activity activity, Class<?> cls, Bundle data) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * addFlags ORs flags into those the Intent already has instead of replacing them.
     */
    public static void startActivity_(Activity activity, Class<?> cls, Bundle data, int flags) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(flags);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    /**
     * Uses the close animation pair, unlike the start helpers, which use the open pair.
     */
    public static void finish_(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_close_in_anim, R.anim.activity_close_out_anim);
    }

    public static void finish_(Activity activity, int animIn, int animOut) {
        activity.finish();
        activity.overridePendingTransition(animIn, animOut);
    }

    public static void startActivityForResult_(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static void startActivityForResult_(Activity activity, Class<?> cls, int animIn, int animOut, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(animIn, animOut);
    }

    /**
     * The fragment starts the activity, so the result comes back to that fragment's
     * onActivityResult. activity is used only to build the Intent and to set the transition.
     */
    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, int animIn, int animOut, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(animIn, animOut);
    }

    public static void startActivityForResult_(Activity activity, Fragment fragment, Class<?> cls, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_open_in_anim, R.anim.activity_open_out_anim);
    }

    public static String getUUID(){
        // A random type 4 UUID in its standard 36-character hyphenated text form.
        return UUID.randomUUID().toString();
    }


    /**
     * Reads versionName from this app's PackageInfo. On any exception it prints the stack trace
     * and returns a fixed fallback string. versionName itself can be null, and getVersionV handles
     * that.
     */
    public static String getVersion(Context context){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.10.21";
    }

    /**
     * A null version gives null rather than the text "Vnull". Otherwise the version is prefixed
     * with "V".
     */
    public static String getVersionV(Context context){
        String version = getVersion(context);
        if(version == null){
            return null;
        }else {
            return "V"+version;
        }
    }

    /**
     * Looks up PackageInfo by context.getPackageName(), so it normally returns that same name. The
     * fixed fallback is returned only if the lookup throws.
     */
    public static String getPackageName(Context context){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "com.draradex.solarmanbusiness";
    }


    /**
     * Reads versionCode the same way and returns a fixed fallback number if the lookup throws.
     */
    public static int getVersionCode(Context context){
        try {
            return  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 85;
    }

    /**
     * A null or empty packageName returns false without querying. Otherwise it collects the name
     * of every package that getInstalledPackages(0) reports and looks for an exact, case-sensitive
     * match. A null list gives false.
     */
    public static boolean isAvailable(Context context, String packageName){
        if (packageName == null || packageName.equals("")){
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackageInfos = packageManager
                .getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();

        if (installedPackageInfos != null){
            for (int i = 0; i < installedPackageInfos.size(); i++) {
                String packName = installedPackageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }


    /**
     * A null context falls back to the application context. Above Android N, every camera that
     * reports a flash unit and faces back gets setTorchMode, and any exception is logged instead
     * of thrown. Below that, the legacy Camera API is used.
     */
    public static void changeFlashLight(Context context,boolean on){
        if (context == null){
            context = MainApplication.getAppContext();
        }

        // The comparison is strict, so API 24 (N) itself takes the legacy Camera branch and only
        // API 25 and above use CameraManager.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            try {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                if (manager != null) {
                    for (String id : manager.getCameraIdList()) {
                        CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                        // 是否支持闪光灯  有时会提示获取的是null
                        Boolean res = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                        // Both characteristics can come back null, so each one is null-checked
                        // before it is unboxed.
                        if (res != null && res) {
                            if (facing != null && facing == CameraMetadata.LENS_FACING_BACK) {
                                manager.setTorchMode(id, on);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.i("闪光灯："+e);
                e.printStackTrace();
            }
        }else {
            // A second "on" call reuses the held camera. An "off" call when no camera is held
            // opens one only to set FLASH_MODE_OFF, and then releases it.
            if (sTorchCamera == null) {
                sTorchCamera = Camera.open();
            }
            Camera camera = sTorchCamera;
            Camera.Parameters params = camera.getParameters();
            if(on){
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(params);
            if (!on) {
                // Releasing on "off" and clearing the field lets the next "on" call open the
                // camera again.
                camera.release();
                sTorchCamera = null;
            }
        }
    }

    public static boolean isAndroid12(){
        // S is API 31 and TIRAMISU is API 33. Both checks are inclusive, so newer versions also
        // return true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isAndroid13(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }


    public static boolean checkIsGoogleChannel(){
        return false;
    }

    public static boolean checkIsGoogleProcess(){
        return false;
    }

    public static boolean checkIsTest(){
        return false;
    }

    public static String getDeploymentKey4CodePush(){
        return "YOUR_CODEPUSH_DEPLOYMENT_KEY";
    }

}
