/*
 * Keeps the group list screen in step with a DataSourceViewModel: five LiveData values from the
 * model set the text of three TextViews and the visibility of two other views. Each LiveData has a
 * numbered observable slot, 0 to 4, and its own dirty bit; the view model variable uses bit 0x20
 * and invalidateAll sets 0x40. Setting the model, or a change in an observed LiveData, sets bits
 * and requests a rebind. executeBindings then swaps its snapshot of the bits for zero, re-reads
 * and re-registers only the affected LiveData, and writes only the views whose bits were set.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;
import com.draradex.lib.localmodetool.viewmodel.DataSourceViewModel;

public class LmtActivityGrouplistBindingImpl extends LmtActivityGrouplistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-bearing views start at slot 6 because slots 0 to 5 are taken by the root and the five
        // other views kept in the mboundView fields.
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.groupList, 8);
        sViewsWithIds.put(R.id.debug, 9);
        sViewsWithIds.put(R.id.enter, 10);
        sViewsWithIds.put(R.id.abilityVersionLayout, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.stateIcon, 13);
        sViewsWithIds.put(R.id.snLayout, 14);
        sViewsWithIds.put(R.id.stateView, 15);
        sViewsWithIds.put(R.id.state, 16);
        sViewsWithIds.put(R.id.reconnect, 17);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Bits: 0x1 version, 0x2 deviceSN, 0x4 debugModeLock, 0x8 debugMode, 0x10 abilityVersion (one
     * per LiveData slot), 0x20 viewModel, 0x40 full invalidation. Every access happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public LmtActivityGrouplistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 entries cover slots 0 through 17, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LmtActivityGrouplistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves observer slots 0 to 4 for the LiveData registrations
        // made in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The root and the five views without ids have their tags cleared after mapping, and they
        // are reachable only through these private fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag and invalidateAll must come after every field is assigned, because the rebind
        // they lead to writes to mboundView1 to mboundView5.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70),
                // so one pass re-reads all five LiveData and rewrites all five bound views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel exists in this layout; any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((com.draradex.lib.localmodetool.viewmodel.DataSourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DataSourceViewModel ViewModel) {
        // The field is assigned before bit 0x20 is set, so the pass that follows reads the new
        // model. Since 0x20 is in every mask, all five LiveData are fetched again from it and
        // their observer slots are re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding's own viewModel property, separately from the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 version, 1 deviceSN, 2
        // debugModeLock, 3 debugMode, 4 abilityVersion. A true result makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelVersion((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelDeviceSN((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelDebugModeLock((MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelDebugMode((MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelAbilityVersion((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        // Slots outside 0 to 4 are ignored and trigger no rebind.
        return false;
    }
    private boolean onChangeViewModelVersion(MutableLiveData<java.lang.String> ViewModelVersion, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; any other fieldId returns false and
        // causes no rebind. The four handlers below follow the same rule with bits 0x2, 0x4, 0x8
        // and 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceSN(MutableLiveData<java.lang.String> ViewModelDeviceSN, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebugModeLock(MutableLiveData<java.lang.Boolean> ViewModelDebugModeLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDebugMode(MutableLiveData<java.lang.Boolean> ViewModelDebugMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAbilityVersion(MutableLiveData<java.lang.String> ViewModelAbilityVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while this pass runs sets
            // fresh bits in mDirtyFlags and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVersionGetValue = null;
        java.lang.String viewModelDeviceSNGetValue = null;
        java.lang.String viewModelAbilityVersionGetValue = null;
        // The default 0 equals View.VISIBLE, but it is applied only when the matching bit is set,
        // and in that case it has already been recomputed.
        int viewModelDebugModeLockViewVISIBLEViewGONE = 0;
        int viewModelDebugModeViewVISIBLEViewGONE = 0;
        // Read once into a local, so one pass uses a single model even if setViewModel runs
        // meanwhile.
        com.draradex.lib.localmodetool.viewmodel.DataSourceViewModel viewModel = mViewModel;

        // 0x7f covers bits 0x1 through 0x40; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: after only the version LiveData changes, dirtyFlags is 0x1. 0x1 & 0x61 is
            // non-zero, so version is read, while 0x62, 0x64, 0x68 and 0x70 each give 0, so the
            // other four values are skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<?> viewModelVersion = null;
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.getVersion();
                }
                // Called even when the value is null: slot 0 then stops observing any previous
                // LiveData, and with a non-null value it starts observing the new one.
                updateLiveDataRegistration(0, viewModelVersion);
                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionGetValue = (java.lang.String) viewModelVersion.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<?> viewModelDeviceSN = null;
                if (viewModel != null) {
                    // read viewModel.deviceSN
                    viewModelDeviceSN = viewModel.getDeviceSN();
                }
                // Slot 1 must stay the deviceSN slot, matching case 1 in onFieldChange, or changes
                // would set the wrong dirty bit.
                updateLiveDataRegistration(1, viewModelDeviceSN);
                if (viewModelDeviceSN != null) {
                    // read viewModel.deviceSN.getValue()
                    viewModelDeviceSNGetValue = (java.lang.String) viewModelDeviceSN.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<?> viewModelDebugModeLock = null;
                if (viewModel != null) {
                    // read viewModel.debugModeLock
                    viewModelDebugModeLock = viewModel.getDebugModeLock();
                }
                updateLiveDataRegistration(2, viewModelDebugModeLock);
                // read viewModel.debugModeLock.getValue()
                boolean viewModelDebugModeLockGetValue = ViewDataBinding.safeUnbox(viewModelDebugModeLock != null
                        ? (java.lang.Boolean) viewModelDebugModeLock.getValue() : null);
                dirtyFlags |= viewModelDebugModeLockGetValue ? 0x100L : 0x80L;
                viewModelDebugModeLockViewVISIBLEViewGONE = viewModelDebugModeLockGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<?> viewModelDebugMode = null;
                if (viewModel != null) {
                    // read viewModel.debugMode
                    viewModelDebugMode = viewModel.getDebugMode();
                }
                updateLiveDataRegistration(3, viewModelDebugMode);
                // read viewModel.debugMode.getValue()
                boolean viewModelDebugModeGetValue = ViewDataBinding.safeUnbox(viewModelDebugMode != null
                        ? (java.lang.Boolean) viewModelDebugMode.getValue() : null);
                dirtyFlags |= viewModelDebugModeGetValue ? 0x400L : 0x200L;
                viewModelDebugModeViewVISIBLEViewGONE = viewModelDebugModeGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<?> viewModelAbilityVersion = null;
                if (viewModel != null) {
                    // read viewModel.abilityVersion
                    viewModelAbilityVersion = viewModel.getAbilityVersion();
                }
                updateLiveDataRegistration(4, viewModelAbilityVersion);
                if (viewModelAbilityVersion != null) {
                    // read viewModel.abilityVersion.getValue()
                    viewModelAbilityVersionGetValue = (java.lang.String) viewModelAbilityVersion.getValue();
                }
            }
        }
        // View writes reuse the read masks, so a view is touched only when its source was re-read
        // in this pass; mboundView1 follows debugMode.
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView1.setVisibility(viewModelDebugModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // mboundView2 follows debugModeLock (bit 0x4).
            this.mboundView2.setVisibility(viewModelDebugModeLockViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelVersionGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // mboundView4 shows abilityVersion (bit 0x10).
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAbilityVersionGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // mboundView5 shows deviceSN (bit 0x2).
            TextViewBindingAdapter.setText(this.mboundView5, viewModelDeviceSNGetValue);
        }
    }
}
