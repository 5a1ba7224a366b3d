/*
 * Keeps an expanded flag and an id hint on behalf of a view. Whenever the flag changes, it tells
 * an enclosing CoordinatorLayout so dependent views update. saveState and restoreState round-trip
 * both values through a Bundle under fixed keys, so the key strings in both methods must stay
 * identical.
 */
package expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandStateHelper {

    @NonNull
    private final View view;

    private boolean expanded = false;
    @IdRes private int expandedComponentIdHint = 0;

    public ExpandStateHelper(ExpandState expand) {
        // Casts the ExpandState to View, so an implementation that is not a View fails here with
        // ClassCastException.
        this.view = (View) expand;
    }

    private void notifyCoordinatorLayout() {
        ViewParent parent = view.getParent();
        // Only a direct CoordinatorLayout parent is told; any other parent, or none, means nothing
        // happens.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Only a restored true notifies. Restoring false is silent, even when the flag was true
        // before.
        if (expanded) {
            notifyCoordinatorLayout();
        }
    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true only when the value changes; setting the current value again neither
        // notifies nor returns true.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyCoordinatorLayout();
            return true;
        } else {
            return false;
        }
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
