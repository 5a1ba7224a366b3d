/*
 * Base view for cards. Its constructor inflates the given layout into the view and binds views
 * with ButterKnife, so the views are ready before a subclass constructor body runs.
 */
package com.draradex.solarmanpro.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A card of the business screens: inflates its layout into itself and binds its views.
 */
public abstract class AbsFrameLayout<A extends Activity> extends FrameLayout {
    protected A mPActivity;
    protected Context mAppContext;

    @SuppressWarnings("unchecked")
    public AbsFrameLayout(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // mPActivity is null when the context is not an Activity; the cast to A is unchecked.
        mPActivity = context instanceof Activity ? (A) context : null;
        mAppContext = context.getApplicationContext();
        LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A card of the given class on the context, or null if it cannot be made.
     */
    public static <T extends AbsFrameLayout> T build(Context context, Class<T> cls) {
        try {
            // Needs a public constructor that takes only a Context; any failure is printed and
            // returned as null.
            return cls.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
