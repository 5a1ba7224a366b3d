/*
 * Binds one debug-command list row from three variables: a send flag, a reply width cap and a
 * DebugCommand bean. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits and updates only the views whose inputs changed.
 * The send flag decides which of two view sets is shown and which is gone, the bean supplies the
 * same text and time to both sets, and the width cap limits the reply text. A fourth bit, set by
 * invalidateAll, makes every view refresh.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draradex.lib.localmodetool.view.activity.BR;
import com.draradex.lib.localmodetool.view.activity.R;

public class LmtAdapterDebugCommandListBindingImpl extends LmtAdapterDebugCommandListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_copy_send, 7);
        sViewsWithIds.put(R.id.iv_copy_reply, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;

    public LmtAdapterDebugCommandListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 covers indices 0 through 8, the highest index the constructor below
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LmtAdapterDebugCommandListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the tags on the bound views and the root removes the markers mapBindings used
        // to find them; invalidateAll then schedules the first full bind.
        this.lySend.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCommandReply.setTag(null);
        this.tvCommandReplyTime.setTag(null);
        this.tvCommandSend.setTag(null);
        this.tvSendTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced here rather than OR-ed, because bit 0x8 alone stands for
                // everything: each mask in executeBindings (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // An id this layout doesn't declare gives false, so the caller can tell the value was
        // ignored; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isSend == variableId) {
            setIsSend((java.lang.Boolean) variable);
        }
        else if (BR.replyMaxWidth == variableId) {
            setReplyMaxWidth((java.lang.Integer) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.draradex.lib.localmodetool.bean.DebugCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSend(@Nullable java.lang.Boolean IsSend) {
        this.mIsSend = IsSend;
        synchronized(this) {
            // Bit 0x1 tracks isSend, 0x2 tracks replyMaxWidth and 0x4 tracks bean, so each change
            // refreshes only the views that depend on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSend);
        super.requestRebind();
    }
    @Override
    public void setReplyMaxWidth(@Nullable java.lang.Integer ReplyMaxWidth) {
        this.mReplyMaxWidth = ReplyMaxWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.replyMaxWidth);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable com.draradex.lib.localmodetool.bean.DebugCommand Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs while the
            // bindings execute then sets a fresh bit and causes another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSend = mIsSend;
        java.lang.String beanTime = null;
        int androidXDatabindingViewDataBindingSafeUnboxReplyMaxWidth = 0;
        java.lang.Integer replyMaxWidth = mReplyMaxWidth;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsSend = false;
        int isSendViewVISIBLEViewGONE = 0;
        int isSendViewGONEViewVISIBLE = 0;
        com.draradex.lib.localmodetool.bean.DebugCommand bean = mBean;
        java.lang.String beanCommandContainSpaces = null;

        // Mask 0x9 means either isSend changed or a full refresh was requested.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null isSend leaves the flag false, so the row shows the reply views and hides
                // the send views.
                if (isSend != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSend)
                    androidXDatabindingViewDataBindingSafeUnboxIsSend = androidx.databinding.ViewDataBinding.safeUnbox(isSend);
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxIsSend) {
                        // These extra bits only record the branch taken in the local copy; they
                        // are never written back to mDirtyFlags.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isSend) ? View.VISIBLE : View.GONE
                isSendViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxIsSend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(isSend) ? View.GONE : View.VISIBLE
                isSendViewGONEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxIsSend) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // safeUnbox turns a null replyMaxWidth into 0, which gives the reply text a maximum width
        // of 0.
        if ((dirtyFlags & 0xaL) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(replyMaxWidth)
            androidXDatabindingViewDataBindingSafeUnboxReplyMaxWidth = androidx.databinding.ViewDataBinding.safeUnbox(replyMaxWidth);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // With a null bean both strings stay null, so all four text views are cleared.
            if (bean != null) {
                // read bean.time
                beanTime = bean.getTime();
                // read bean.commandContainSpaces()
                beanCommandContainSpaces = bean.commandContainSpaces();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: isSend true makes lySend and tvSendTime VISIBLE and mboundView5 and
            // tvCommandReplyTime GONE; false reverses all four.
            this.lySend.setVisibility(isSendViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(isSendViewGONEViewVISIBLE);
            this.tvCommandReplyTime.setVisibility(isSendViewGONEViewVISIBLE);
            this.tvSendTime.setVisibility(isSendViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.tvCommandReply.setMaxWidth(androidXDatabindingViewDataBindingSafeUnboxReplyMaxWidth);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The command text and the time go to both the send views and the reply views; only
            // the visibility set above decides which pair is seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommandReply, beanCommandContainSpaces);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommandReplyTime, beanTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommandSend, beanCommandContainSpaces);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSendTime, beanTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
