/*
 * Binding for the result dialog's single message view. A constructor fixes two string resources,
 * one for a read and one for a save. setVariable stores the isQuery flag and schedules a rebind,
 * and executeBindings then writes whichever string the flag selects. The failure dialog reuses
 * this class through the protected constructor.
 */
package com.draradex.apnconfig.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draradex.apnconfig.BR;
import com.draradex.apnconfig.R;

/** Result dialog: its message tells a read (isQuery) from a save. */
public class ApnconfigDialogSuccessBindingImpl extends ViewDataBinding {
    /**
     * Slot 0 is the root and slot 1 the message view, so the mapBindings array below needs two
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_message, 1);
    }

    private final TextView tvMessage;
    /**
     * String resource ids fixed at construction: the success pair here, or the failure pair from
     * the subclass.
     */
    private final int queryText, setupText;
    private boolean isQuery;
    /**
     * True from construction until executeBindings runs; every setVariable sets it again.
     */
    private boolean dirty;

    public ApnconfigDialogSuccessBindingImpl(DataBindingComponent component, View root) {
        this(component, root, R.string.apnconfig_query_success, R.string.apnconfig_setup_success);
    }

    /**
     * Lets a subclass supply its own pair of string resources while keeping the same layout
     * mapping.
     */
    protected ApnconfigDialogSuccessBindingImpl(DataBindingComponent component, View root, int queryText, int setupText) {
        super(component, root, 0);
        // Only the message view is kept; the root sits in slot 0 and is not stored.
        this.tvMessage = (TextView) mapBindings(component, root, 2, null, sViewsWithIds)[1];
        this.queryText = queryText;
        this.setupText = setupText;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.isQuery != variableId) return false;
        // Unboxing a null throws NullPointerException, and a value that is not a Boolean throws
        // ClassCastException.
        isQuery = (Boolean) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // For example, isQuery true shows apnconfig_query_success here and apnconfig_query_failed
        // in the failure subclass, while false shows the matching setup string.
        tvMessage.setText(isQuery ? queryText : setupText);
    }
}
