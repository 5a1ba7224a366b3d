/*
 * Binds one row of a parameter list: a ProtocolParam supplies the title, unit and value texts, and
 * six Boolean variables decide whether individual row views are VISIBLE or GONE. Each setter
 * stores its value, ORs its own bit into mDirtyFlags under the object lock, and asks for a rebind.
 * executeBindings later takes and clears those bits in one step. It touches only the views whose
 * bits, or the full-refresh bit 0x100 set by invalidateAll, are present. The constructor maps the
 * inflated views before calling invalidateAll, so the first pass writes every bound view.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtAdapterParamlistBindingImpl extends LmtAdapterParamlistBinding {

    /**
     * Null here means mapBindings has no included sub-layouts to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an ID but no binding expression, with the bindings-array slot each
     * one lands in: rootView goes to 8, endView to 9 and dividerLine to 10. Slots 0 to 7 are
     * filled from the layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 8);
        sViewsWithIds.put(R.id.endView, 9);
        sViewsWithIds.put(R.id.dividerLine, 10);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These hold slots 2 and 3 of the bindings array. mboundView2 gets the parameter value text
     * and its visibility from showValue. mboundView3 only has its visibility switched, by
     * showNoValue; its text is never set here.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    // state, dirtyFlag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills an array of 11 slots, indices 0 to 10. The count
     * must cover the highest slot used, 10 for dividerLine.
     */
    public LmtAdapterParamlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the slots to the superclass in its parameter order, then clears the binding tags that
     * mapBindings used to find the views. setRootTag links the root view to this binding.
     * invalidateAll must come last: it replaces the initial -1L in mDirtyFlags with 0x100 and
     * schedules the first full pass.
     */
    private LmtAdapterParamlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[6]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.enter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.onOff.setTag(null);
        this.title.setTag(null);
        this.trigger.setTag(null);
        this.unit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending per-variable bits are dropped. Nothing
            // is lost, because 0x100 is part of every mask tested in executeBindings, so a full
            // pass rewrites all bound views.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1L that mDirtyFlags holds before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.showValue == variableId) {
            setShowValue((Boolean) variable);
        } else if (BR.showNoValue == variableId) {
            setShowNoValue((Boolean) variable);
        } else if (BR.showEnter == variableId) {
            setShowEnter((Boolean) variable);
        } else if (BR.param == variableId) {
            setParam((com.draradex.lib.localmodetool.bean.protocol.ProtocolParam) variable);
        } else if (BR.isLastParam == variableId) {
            setIsLastParam((Boolean) variable);
        } else if (BR.showTrigger == variableId) {
            setShowTrigger((Boolean) variable);
        } else if (BR.showSwitch == variableId) {
            setShowSwitch((Boolean) variable);
        } else if (BR.showUnit == variableId) {
            setShowUnit((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowValue(@Nullable Boolean ShowValue) {
        // Every observed setter follows this pattern with its own bit: showValue 0x1, showNoValue
        // 0x2, showEnter 0x4, param 0x8, showTrigger 0x20, showSwitch 0x40, showUnit 0x80. No
        // setter sets 0x10.
        this.mShowValue = ShowValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once. Several setters
        // called in a row are therefore handled by a single pass.
        notifyPropertyChanged(BR.showValue);
        super.requestRebind();
    }

    @Override
    public void setShowNoValue(@Nullable Boolean ShowNoValue) {
        this.mShowNoValue = ShowNoValue;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showNoValue);
        super.requestRebind();
    }

    @Override
    public void setShowEnter(@Nullable Boolean ShowEnter) {
        this.mShowEnter = ShowEnter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showEnter);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable com.draradex.lib.localmodetool.bean.protocol.ProtocolParam Param) {
        // The whole object is replaced. Changes made inside the same ProtocolParam are not
        // observed, because no local fields are tracked. setParam must be called again for the new
        // texts to appear.
        this.mParam = Param;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.param);
        super.requestRebind();
    }

    // Not observed: changing it does not trigger a rebind
    @Override
    public void setIsLastParam(@Nullable Boolean IsLastParam) {
        this.mIsLastParam = IsLastParam;
    }

    @Override
    public void setShowTrigger(@Nullable Boolean ShowTrigger) {
        this.mShowTrigger = ShowTrigger;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showTrigger);
        super.requestRebind();
    }

    @Override
    public void setShowSwitch(@Nullable Boolean ShowSwitch) {
        this.mShowSwitch = ShowSwitch;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showSwitch);
        super.requestRebind();
    }

    @Override
    public void setShowUnit(@Nullable Boolean ShowUnit) {
        this.mShowUnit = ShowUnit;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showUnit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them while holding the lock, then works on the local copy. A
        // setter that runs during the pass sets its bit again for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showValue = mShowValue;
        int showValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean showNoValue = mShowNoValue;
        int showNoValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean showEnter = mShowEnter;
        int showEnterViewVISIBLEViewGONE = 0;
        com.draradex.lib.localmodetool.bean.protocol.ProtocolParam param = mParam;
        java.lang.String paramTitle = null;
        java.lang.String paramUnit = null;
        java.lang.String paramValue = null;
        java.lang.Boolean showTrigger = mShowTrigger;
        int showTriggerViewVISIBLEViewGONE = 0;
        java.lang.Boolean showSwitch = mShowSwitch;
        int showSwitchViewVISIBLEViewGONE = 0;
        java.lang.Boolean showUnit = mShowUnit;
        int showUnitViewVISIBLEViewGONE = 0;

        // 0x101 matches the showValue bit or the full-refresh bit. A null Boolean counts as false.
        // For example, setShowValue(null) sets 0x1, showValueBoolean stays false, and mboundView2
        // becomes GONE.
        long activeValueFlags = dirtyFlags & 0x101L;
        if (activeValueFlags != 0) {
            boolean showValueBoolean = false;
            if (showValue != null) {
                showValueBoolean = showValue;
            }
            if (activeValueFlags != 0) {
                if (showValueBoolean) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            showValueViewVISIBLEViewGONE = (showValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        long activeNoValueFlags = dirtyFlags & 0x102L;
        if (activeNoValueFlags != 0) {
            boolean showNoValueBoolean = false;
            if (showNoValue != null) {
                showNoValueBoolean = showNoValue;
            }
            if (activeNoValueFlags != 0) {
                if (showNoValueBoolean) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            showNoValueViewVISIBLEViewGONE = (showNoValueBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        long activeEnterFlags = dirtyFlags & 0x104L;
        if (activeEnterFlags != 0) {
            boolean showEnterBoolean = false;
            if (showEnter != null) {
                showEnterBoolean = showEnter;
            }
            if (activeEnterFlags != 0) {
                if (showEnterBoolean) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            showEnterViewVISIBLEViewGONE = (showEnterBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }


        // Runs on the param bit or a full refresh. With a null param, title, unit and value all
        // stay null, and null is what the three setText calls below receive.
        if ((dirtyFlags & 0x108L) != 0) {

            if (param != null) {
                // read param.title
                paramTitle = param.getTitle();
                // read param.unit
                paramUnit = param.getUnit();
                // read param.value
                paramValue = param.getValue();
            }
        }

        long activeShowTriggerFlags = dirtyFlags & 0x120L;
        if (activeShowTriggerFlags != 0) {
            boolean showTriggerBoolean = false;
            if (showTrigger != null) {
                showTriggerBoolean = showTrigger;
            }
            if (activeShowTriggerFlags != 0) {
                if (showTriggerBoolean) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            showTriggerViewVISIBLEViewGONE = (showTriggerBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        long activeShowSwitchFlags = dirtyFlags & 0x140L;
        if (activeShowSwitchFlags != 0) {
            boolean showSwitchBoolean = false;
            if (showSwitch != null) {
                showSwitchBoolean = showSwitch;
            }
            if (activeShowSwitchFlags != 0) {
                if (showSwitchBoolean) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            showSwitchViewVISIBLEViewGONE = (showSwitchBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // showUnit controls only the visibility of the unit view; its text comes from param under
        // mask 0x108. For example, calling only setShowUnit(true) leaves flags at 0x80. 0x80 &
        // 0x180 is nonzero, so unit becomes VISIBLE, while 0x80 & 0x108 is zero, so its text is
        // left as it was.
        long activeShowUnitFlags = dirtyFlags & 0x180L;
        if (activeShowUnitFlags != 0) {
            boolean showUnitBoolean = false;
            if (showUnit != null) {
                showUnitBoolean = showUnit;
            }
            if (activeShowUnitFlags != 0) {
                if (showUnitBoolean) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            showUnitViewVISIBLEViewGONE = (showUnitBoolean) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x104L) != 0) {

            // Each view write is guarded by the same mask that computed its value. A local that
            // was never computed keeps its default 0, which equals View.VISIBLE, and is never
            // applied.
            this.enter.setVisibility(showEnterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // All three texts change together whenever the param bit is set, even if only one of
            // them differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, paramValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, paramTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unit, paramUnit);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.mboundView2.setVisibility(showValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView3.setVisibility(showNoValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.onOff.setVisibility(showSwitchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.trigger.setVisibility(showTriggerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.unit.setVisibility(showUnitViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    // flag mapping
    //   flag 0 (0x1L): showValue
    //   flag 1 (0x2L): showNoValue
    //   flag 2 (0x4L): showEnter
    //   flag 3 (0x8L): param
    //   flag 5 (0x20L): showTrigger
    //   flag 6 (0x40L): showSwitch
    //   flag 7 (0x80L): showUnit
    //   flag 8 (0x100L): null
    //   flag 9 (0x200L): showNoValue ? View.VISIBLE : View.GONE
    //   flag 10 (0x400L): showNoValue ? View.VISIBLE : View.GONE
    //   flag 11 (0x800L): showUnit ? View.VISIBLE : View.GONE
    //   flag 12 (0x1000L): showUnit ? View.VISIBLE : View.GONE
    //   flag 13 (0x2000L): showEnter ? View.VISIBLE : View.GONE
    //   flag 14 (0x4000L): showEnter ? View.VISIBLE : View.GONE
    //   flag 15 (0x8000L): showTrigger ? View.VISIBLE : View.GONE
    //   flag 16 (0x10000L): showTrigger ? View.VISIBLE : View.GONE
    //   flag 17 (0x20000L): showSwitch ? View.VISIBLE : View.GONE
    //   flag 18 (0x40000L): showSwitch ? View.VISIBLE : View.GONE
    //   flag 19 (0x80000L): showValue ? View.VISIBLE : View.GONE
    //   flag 20 (0x100000L): showValue ? View.VISIBLE : View.GONE
    // end

}
