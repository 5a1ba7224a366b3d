// Stands in for ARouter (arouter-api), whose route tables are generated at build time and read from the APK's
// dex. This one finds the routes at run time: the activities that the manifest declares and that carry @Route.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;
    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        if (application == null) {
            // The library throws its own InitException with this message; this stub throws
            // IllegalStateException instead.
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path, path.split("/")[1]);
    }

    public Postcard build(String path, String group) {
        return new Postcard(path, group);
    }

    /** The project declares no @Autowired fields, so there is nothing to inject. */
    public void inject(Object target) {
    }

    public Context context() {
        return application;
    }

    public synchronized Class<?> find(Postcard postcard) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    Class<?> cls = Class.forName(info.name);
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        String group = route.group().isEmpty() ? route.path().split("/")[1] : route.group();
                        routes.put(group + route.path(), cls);
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Class<?> cls = routes.get(postcard.getGroup() + postcard.getPath());
        if (cls == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
        }
        return cls;
    }
}
