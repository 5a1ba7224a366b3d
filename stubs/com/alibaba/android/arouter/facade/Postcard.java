// Stands in for ARouter's Postcard (arouter-api): a route path with the extras and flags of one navigation.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

public final class Postcard {
    private final String path;
    private final String group;
    private final Bundle extras = new Bundle();
    private int flags;

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Object navigation() {
        return navigation(null, -1);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    /** Starts the route's activity; with a request code and an Activity, for a result. Null when no class has the path. */
    public Object navigation(Context context, int requestCode) {
        Class<?> target = ARouter.getInstance().find(this);
        if (target == null) {
            return null;
        }
        Context from = context == null ? ARouter.getInstance().context() : context;
        Intent intent = new Intent(from, target).putExtras(extras).addFlags(flags);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        } else if (requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        return null;
    }
}
