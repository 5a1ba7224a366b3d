/*
 * Gives typed access to the views of a date-and-time picker layout under a LinearLayout root: six
 * WheelView columns, four text views and two inner LinearLayouts. inflate creates the layout and
 * hands it to bind. bind looks up every required child by ID and throws as soon as one is absent.
 * The constructor is private and reached only from bind, so each instance has all its fields
 * filled. No variables or rebinding are involved.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.lib.WheelView;
import com.draradex.lib.localmodetool.view.activity.R;

public final class LmtWidgetDatetimepickerBinding implements ViewBinding {

    // views
    @NonNull
    private final LinearLayout rootView;

    private LmtWidgetDatetimepickerBinding(@NonNull LinearLayout rootView
            , @NonNull TextView btnCurrent
            , @NonNull TextView cancel
            , @NonNull TextView confirm
            , @NonNull WheelView day
            , @NonNull WheelView hour
            , @NonNull WheelView min
            , @NonNull WheelView month
            , @NonNull LinearLayout rvTopbar
            , @NonNull WheelView second
            , @NonNull LinearLayout timepicker
            , @NonNull TextView tvTitle
            , @NonNull WheelView year
    ) {
        this.rootView = rootView;
        this.btnCurrent = btnCurrent;
        this.cancel = cancel;
        this.confirm = confirm;
        this.day = day;
        this.hour = hour;
        this.min = min;
        this.month = month;
        this.rvTopbar = rvTopbar;
        this.second = second;
        this.timepicker = timepicker;
        this.tvTitle = tvTitle;
        this.year = year;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root view that bind received and cast; this is the view a caller adds to a
        // window or dialog.
        return rootView;
    }

    @NonNull
    public static LmtWidgetDatetimepickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters on the XML root are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmtWidgetDatetimepickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the view by hand, so root is the
        // inflated layout itself rather than the parent. Passing true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.lmt_widget_datetimepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmtWidgetDatetimepickerBinding bind(@NonNull View root) {
        int id;
        // Before each lookup, its ID is stored in id. findChildViewById searches below root, and
        // the first null result breaks out of the block past the return to the throw. For example,
        // if month were missing, the lookups would stop there, and the message would name the
        // month ID even if later IDs were also absent.
        missingId:
        {
            id = R.id.btn_current;
            TextView btnCurrent = ViewBindings.findChildViewById(root, id);
            if (btnCurrent == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(root, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(root, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.day;
            WheelView day = ViewBindings.findChildViewById(root, id);
            if (day == null) {
                break missingId;
            }

            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(root, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.min;
            WheelView min = ViewBindings.findChildViewById(root, id);
            if (min == null) {
                break missingId;
            }

            id = R.id.month;
            WheelView month = ViewBindings.findChildViewById(root, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.rv_topbar;
            LinearLayout rvTopbar = ViewBindings.findChildViewById(root, id);
            if (rvTopbar == null) {
                break missingId;
            }

            id = R.id.second;
            WheelView second = ViewBindings.findChildViewById(root, id);
            if (second == null) {
                break missingId;
            }

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(root, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(root, id);
            if (year == null) {
                break missingId;
            }

            // All twelve children are present by this point. The root itself must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new LmtWidgetDatetimepickerBinding((LinearLayout) root
                    , btnCurrent
                    , cancel
                    , confirm
                    , day
                    , hour
                    , min
                    , month
                    , rvTopbar
                    , second
                    , timepicker
                    , tvTitle
                    , year
            );
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message
        // identifies the view by name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Every field is non-null once bind returns and is never reassigned.
     */
    @NonNull
    public final TextView btnCurrent;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final WheelView day;
    @NonNull
    public final WheelView hour;
    @NonNull
    public final WheelView min;
    @NonNull
    public final WheelView month;
    @NonNull
    public final LinearLayout rvTopbar;
    @NonNull
    public final WheelView second;
    @NonNull
    public final LinearLayout timepicker;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WheelView year;

}
