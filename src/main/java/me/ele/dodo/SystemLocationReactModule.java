/*
 * Bridges Android's LocationManager to React Native JavaScript as a one-shot location request
 * whose results are emitted as "onLocationChangedEvent" events instead of being returned.
 * startLocation reads the options, checks the location service, the permission and the enabled
 * providers, caches the last known network, GPS and passive fixes, then registers a listener and
 * posts a timeout on a Handler. Whichever of the listener callbacks or the timeout runs first
 * cancels the other and unregisters the listener. Error paths fall back to a cached fix in
 * network, GPS, passive order, and systemLocationToObject builds every payload.
 */
package me.ele.dodo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

public class SystemLocationReactModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Result codes: SUCCEED means a payload with coordinates, and each negative value is written
     * as "errorCode" in a payload that has no coordinates.
     */
    public static final int SUCCEED = 0;
    public static final int FAILURE = -1;
    public static final int PERMISSION_NONE = -2;
    public static final int SERVICE_NONE = -3;
    public static final int LOCATION_DISABLED = -4;
    public static final int PROVIDER_NONE = -5;
    public static final int RESULT_NULL = -6;
    public static final int TIME_OUT = -7;
    /**
     * Name under which JavaScript looks up this module, as returned by getName.
     */
    private static final String MODULE_NAME = "IgenSystemRNLocation";
    private final ReactApplicationContext mReactContext;
    /**
     * needDetail and language keep their last value across startLocation calls, because they are
     * only overwritten when the options carry those keys.
     */
    private boolean needDetail = false;
    private String language = "";

    /**
     * Also kept across calls, so an explicit false stays in effect until a later call passes true.
     */
    private boolean isAutoConvertSystem = true;
    /**
     * The three cached last-known fixes serve as fallbacks on timeout or error, and they are
     * copied into every success payload.
     */
    private Location netLocation = null;
    private Location gpsLocation = null;
    private Location passiveLocation = null;
    private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    /**
     * Created lazily on the current thread's looper, either in onHostResume or in startLocation,
     * and used only to schedule the timeout.
     */
    private Handler mHandler;
    /**
     * Runs when no fix arrives within timeOut ms. It reports a cached fix or TIME_OUT, then
     * unregisters the listener so a late fix cannot send a second event.
     */
    private Runnable locationTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            /**
             * 传递网络定位的位置
             */
            handleLocationResultWhenError(TIME_OUT);
            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
        }
    };



    public SystemLocationReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        isAutoConvertSystem = true;//默认自动转换坐标系为高德
    }

    /**
     * 处理网络定位错误的情况
     */
    private void handleLocationResultWhenError(int defaultErrorResult) {
        if (netLocation != null) {
            sendEvent(systemLocationToObject(netLocation.getLatitude(), netLocation.getLongitude()));
        } else if (gpsLocation != null) {
            sendEvent(systemLocationToObject(gpsLocation.getLatitude(), gpsLocation.getLongitude()));
        } else if (passiveLocation != null) {
            sendEvent(systemLocationToObject(passiveLocation.getLatitude(), passiveLocation.getLongitude()));
        } else {
            sendEvent(systemLocationToObject(defaultErrorResult));
        }
    }

    /**
     * Success and error results go out under the same event name, and JavaScript tells them apart
     * by whether "errorCode" is present.
     */
    private void sendEvent(@Nullable WritableMap params) {
        if (mReactContext != null) {
            mReactContext.
                    getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                    emit("onLocationChangedEvent", params);
        }
    }

    @Override
    public Map<String, Object> getConstants() {
        // No constants are exported, so JavaScript does not see the result codes through this map.
        Map<String, Object> constants = new HashMap<>();
        return constants;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * The zero coordinates are ignored, because any code other than SUCCEED skips the coordinate
     * branch.
     */
    private WritableMap systemLocationToObject(int errorCode) {
        return systemLocationToObject(errorCode, 0, 0);
    }

    @Override
    public void onHostResume() {
        // Keeps an existing handler, so any timeout already posted on it survives a resume.
        if (mHandler == null) {
            mHandler = new Handler(Looper.myLooper());
        }
    }

    /**
     * 暂停，
     */
    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    /**
     * Activity被销毁
     */
    @Override
    public void onHostDestroy() {
        // Activity `onDestroy`
        if (mHandler != null) {
            // Cancels a pending timeout so it cannot emit after the activity is gone. The null
            // lets the next startLocation build a fresh handler.
            mHandler.removeCallbacks(locationTimeoutRunnable);
            mHandler = null;
        }
    }

    @ReactMethod
    public void startLocation(@Nullable ReadableMap options) {
        /**
         * 初始化
         */
        locationManager = null;
        // Clears the previous request's state. passiveLocation is reassigned further down, before
        // any fallback can read it.
        locationListener = null;
        netLocation = null;
        gpsLocation = null;
        String packageName = "";
        // Defaults are in milliseconds and metres. timeOut bounds the wait before the fallback
        // runs; minTime and minDistanceM go to requestLocationUpdates.
        int timeOut = 3000;//默认超时
        int minTime = 2000;//minTime参数用于描述多少时间系统自动调用一次地理位置信息更新事件，单位（ms），此处设置为2秒
        double minDistanceM = 10.0;//(后两个参数单位（m米）)这个属性的含义是两次调用onLocationChanged之间的最小距离，即两次定位之间的间隔距离，如果间隔小于这个值，就不会触发onLocationChanged。
        if (options != null) {
            // 如果不传packageName 则取当前应用的名字
            if (options.hasKey("packageName")) {
                // packageName only decides whether the request goes ahead, and an empty value is
                // replaced by this app's package below.
                packageName = options.getString("packageName");
            }

            if (options.hasKey("timeOut")) {
                timeOut = options.getInt("timeOut");
            }

            if (options.hasKey("minTime")) {
                minTime = options.getInt("minTime");
            }

            if (options.hasKey("minDistanceM")) {
                minDistanceM = options.getDouble("minDistanceM");
            }

            if (options.hasKey("isAutoConvertSystem")) {
                isAutoConvertSystem = options.getBoolean("isAutoConvertSystem");
            }
            if (options.hasKey("needDetail")) {
                needDetail = options.getBoolean("needDetail");
            }
            if (options.hasKey("language")) {
                language = options.getString("language");
            }
        }
        if (TextUtils.isEmpty(packageName) && mReactContext != null) {
            packageName = mReactContext.getPackageName();
        }
        // Only reachable if both the option and the app package name are empty.
        if (TextUtils.isEmpty(packageName)) {
            sendEvent(systemLocationToObject(FAILURE));
            return;
        }
        //1.获取位置管理器
        locationManager = (LocationManager) mReactContext.getSystemService(Context.LOCATION_SERVICE);
        // Each early return below sends exactly one error event and registers nothing, so no
        // timeout is pending.
        if (locationManager == null) {
            sendEvent(systemLocationToObject(SERVICE_NONE));
            return;
        }
        //2.获取位置提供器，GPS或是NetWork
        String provider = null;
        // 获取定位权限配置：先获取权限名字
        final String permission = "android.permission.ACCESS_FINE_LOCATION";//获取定位权限配置
        // The grant is checked for this app's own package, since the location calls below run
        // with this app's permissions.
        int permissionCheck = mReactContext.getPackageManager().checkPermission(permission, mReactContext.getPackageName());
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            sendEvent(systemLocationToObject(PERMISSION_NONE));
            return;
        }
        /**
         * gps定位和网络定位
         * 是否得到GPS定位权限
         */
        boolean isGpsLocationPermit = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        /**
         * 是否得到network定位权限
         */
        boolean isNetLocationPermit = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Requires at least one of GPS or network to be enabled; passive alone is not enough.
        if (!isGpsLocationPermit && !isNetLocationPermit) {
            //GPS/网络定位 看起来都不行，条件有限，提示用户去设置开启定位权限
            sendEvent(systemLocationToObject(LOCATION_DISABLED));
            return;
        }
        new StringBuilder().append("GPS定位：").append(isGpsLocationPermit);
        new StringBuilder().append("网络定位：").append(isNetLocationPermit);
        //3.获取GPS/网络缓存的定位地址
        netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (netLocation != null) {
            new StringBuilder().append("网络定位Latitude：").append(netLocation.getLatitude());
            new StringBuilder().append("网络定位Longitude：").append(netLocation.getLongitude());
        }
        gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (gpsLocation != null) {
            new StringBuilder().append("GPS定位Latitude：").append(gpsLocation.getLatitude());
            new StringBuilder().append("GPS定位Longitude：").append(gpsLocation.getLongitude());
        }

        // 4.2 被动定位
        passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (passiveLocation != null) {
            new StringBuilder().append("被动定位Latitude：").append(passiveLocation.getLatitude());
            new StringBuilder().append("被动定位Longitude：").append(passiveLocation.getLongitude());
        }

        // 为获取地理位置信息时设置查询条件
        Criteria mCriteria = new Criteria();
        // 获取最佳服务对象
        mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Asks for the best enabled provider with fine accuracy, and the next step overrides it
        // whenever network is enabled. For example, with both enabled the choice is network; with
        // only GPS enabled it is whatever getBestProvider returned.
        provider = locationManager.getBestProvider(mCriteria, true);
        /**
         * 如果网络定位开了，以网络定位优先
         */
        if (isNetLocationPermit) {
            provider = LocationManager.NETWORK_PROVIDER;
        }

        new StringBuilder().append("定位方式").append(provider);

        // A null or empty provider skips registration and goes straight to the cached-fix fallback
        // with PROVIDER_NONE.
        if (!TextUtils.isEmpty(provider)) {
            try {
                // One-shot listener: the first fix or a provider-disabled callback ends the
                // request.
                locationListener = new LocationListener() {
                    // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    /**
                     * 地理位置信息更新事件，参数是一个Location对象，包含有经度、纬度信息等
                     */
                    @Override
                    public void onLocationChanged(Location locationResult) {
                        // Cancels the timeout first so the timeout runnable cannot emit a second
                        // event for the same request.
                        if (mHandler != null) {
                            mHandler.removeCallbacks(locationTimeoutRunnable);
                        }

                        // 4.3 解析经纬度
                        if (locationResult != null) {
                            new StringBuilder().append("最佳定位Latitude：").append(locationResult.getLatitude());
                            new StringBuilder().append("最佳定位Longitude：").append(locationResult.getLongitude());
                            sendEvent(systemLocationToObject(locationResult.getLatitude(), locationResult.getLongitude()));
                        } else {
                            sendEvent(systemLocationToObject(RESULT_NULL));
                        }

                        // Unregisters after the first result, so later updates that respect
                        // minTime and minDistanceM are never delivered.
                        if (locationManager != null) {
                            locationManager.removeUpdates(this);
                        }
                    }


                    /**
                     * 当Provider被用户关闭时触发此函数，如果Provider暂时无法使用，则此函数不被调用
                     */
                    @Override
                    public void onProviderDisabled(@NonNull String provider) {
                        new StringBuilder().append("定位方式").append(provider).append("启动失败");
                        // Handled like a timeout, but with PROVIDER_NONE as the code when no
                        // cached fix exists.
                        if (mHandler != null) {
                            mHandler.removeCallbacks(locationTimeoutRunnable);
                        }
                        handleLocationResultWhenError(PROVIDER_NONE);
                        if (locationManager != null) {
                            locationManager.removeUpdates(this);
                        }
                    }

                    /**
                     * 当Provider被打开时触发此函数，如果Provider本身开始就可用，则不会被调用
                     */
                    @Override
                    public void onProviderEnabled(String provider) {
                    }
                };
                // 4.4 注册位置更新监听
                locationManager.requestLocationUpdates(provider, minTime, (float) minDistanceM, locationListener);
                // Covers calls made before onHostResume or after onHostDestroy, when no handler
                // exists yet.
                if (mHandler == null) {
                    mHandler = new Handler(Looper.myLooper());
                }
                if (mHandler != null) {
                    // Removing before posting leaves at most one pending timeout, even when
                    // startLocation is called again while a request is active.
                    mHandler.removeCallbacks(locationTimeoutRunnable);
                    mHandler.postDelayed(locationTimeoutRunnable, timeOut);
                }
            } catch (Exception exception) {
                // Any exception during registration or handler setup is reported through the
                // cached-fix fallback with LOCATION_DISABLED.
                exception.printStackTrace();
                handleLocationResultWhenError(LOCATION_DISABLED);
            }
        } else {
            handleLocationResultWhenError(PROVIDER_NONE);
        }
    }

    /**
     * Success wrapper: a SUCCEED code leads to the full coordinate payload.
     */
    private WritableMap systemLocationToObject(double systemLatitude, double systemLongitude) {
        return systemLocationToObject(SUCCEED, systemLatitude, systemLongitude);
    }

    /**
     * Builds the event map. Error codes yield only "errorCode"; success yields raw, converted and
     * chosen coordinates, region flags, cached fixes and optional address fields.
     */
    private WritableMap systemLocationToObject(int errorCode, double systemLatitude, double systemLongitude) {
        int local = 1;
        WritableMap locationMap = Arguments.createMap();
        double aMapLatitude = systemLatitude;
        double aMapLongitude = systemLongitude;
        if (errorCode != SUCCEED) {
            locationMap.putInt("errorCode", errorCode);
        } else {
            // 转换为高德坐标系
            CoordinateResult result = CoordinateConverter.toAMap(systemLatitude, systemLongitude);
            // If conversion returns null, the "aMap" fields fall back to the raw system
            // coordinates.
            if (result != null) {
                aMapLongitude = result.getLongitude();
                aMapLatitude = result.getLatitude();
            }

            // The region test uses the raw coordinates, not the converted ones.
            boolean isInChina = !CoordinateConverter.isOutOfChina(systemLatitude, systemLongitude);
            double latitude = systemLatitude;
            double longitude = systemLongitude;
            // The main latitude and longitude are converted only when auto-convert is on and the
            // point is in China. For example, with auto-convert on, a point outside China reports
            // its raw values, while the "aMap" fields are always present.
            if (isAutoConvertSystem && isInChina) {
                latitude = aMapLatitude;
                longitude = aMapLongitude;
            }

            locationMap.putDouble("latitude", latitude);
            locationMap.putDouble("longitude", longitude);
            locationMap.putDouble("aMapLatitude", aMapLatitude);
            locationMap.putDouble("aMapLongitude", aMapLongitude);
            locationMap.putDouble("systemLatitude", systemLatitude);
            locationMap.putDouble("systemLongitude", systemLongitude);
            // local is 1 inside China and 2 outside.
            if (isInChina) {
                local = 1;
            } else {
                local = 2;
            }
            locationMap.putInt("local", local);
            locationMap.putBoolean("isInChina", isInChina);

            // Cached fixes come from the last-known reads in startLocation. Network and passive
            // keys are omitted when absent, but the GPS keys fall back to the reported raw
            // coordinates.
            if (netLocation != null) {
                locationMap.putDouble("netLatitude", netLocation.getLatitude());
                locationMap.putDouble("netLongitude", netLocation.getLongitude());
            }
            if (gpsLocation != null) {
                locationMap.putDouble("gpsLatitude", gpsLocation.getLatitude());
                locationMap.putDouble("gpsLongitude", gpsLocation.getLongitude());
            } else {
                locationMap.putDouble("gpsLatitude", systemLatitude);
                locationMap.putDouble("gpsLongitude", systemLongitude);
            }
            if (passiveLocation != null) {
                locationMap.putDouble("passiveLatitude", passiveLocation.getLatitude());
                locationMap.putDouble("passiveLongitude", passiveLocation.getLongitude());
            }
            // Reverse geocoding uses the chosen, possibly converted, latitude and longitude and
            // keeps only the first address. Any failure is swallowed, so the payload is still sent
            // without address keys.
            if (needDetail) {
                try {
                    if (Geocoder.isPresent()) {
                        Locale locale = null;
                        // An empty language means the device default locale; otherwise the string
                        // is passed to Locale as a language code.
                        if (TextUtils.isEmpty(language)) {
                            locale = Locale.getDefault();
                        } else {
                            locale = new Locale(language);
                        }
                        Geocoder geoCoder = new Geocoder(mReactContext, locale);

                        List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
                        // Individual Address getters may return null, and those values are written
                        // into the map as they are.
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            if (address != null) {
                                locationMap.putString("address", address.getAddressLine(0));
                                locationMap.putString("feature", address.getFeatureName());
                                locationMap.putString("country", address.getCountryName());
                                locationMap.putString("countryCode", address.getCountryCode());
                                locationMap.putString("locality", address.getLocality());
                                locationMap.putString("adminArea", address.getAdminArea());
                                locationMap.putString("subAdminArea", address.getSubAdminArea());
                                locationMap.putString("thoroughfare", address.getThoroughfare());
                                locationMap.putString("subThoroughfare", address.getSubThoroughfare());
                                locationMap.putString("locationDetail", address.toString());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return locationMap;
    }


    /**
     * 给JS发送指定名称的事件
     */
    private void sendEvent(String eventName, @Nullable WritableMap params) {
        // Same emitter as the single-argument sendEvent, but with a caller-chosen event name.
        if (mReactContext != null) {
            mReactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }

    }
}
