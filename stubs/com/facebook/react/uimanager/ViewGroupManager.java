// Stand-in for React Native's ViewGroupManager (react-android): a manager of views that hold child views.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {
    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }
}
