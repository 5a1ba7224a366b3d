/*
 * Gives callers the debug console row's views and keeps the three values the row draws from. These
 * are the command, whether it was sent, and the widest a reply may be. DebugCommandListAdapter
 * fills all three for each row and sets click listeners on both copy icons.
 */
package com.draradex.lib.localmodetool.view.activity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draradex.lib.localmodetool.bean.DebugCommand;

/**
 * Binding for the lmt_adapter_debug_command_list layout: one line of the debug console, sent (isSend) or
 * received, with its time, text (bean) and copy icon.
 */
public abstract class LmtAdapterDebugCommandListBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivCopyReply;
    @NonNull
    public final AppCompatImageView ivCopySend;
    @NonNull
    public final LinearLayoutCompat lySend;
    @NonNull
    public final TextView tvCommandReply;
    @NonNull
    public final AppCompatTextView tvCommandReplyTime;
    @NonNull
    public final TextView tvCommandSend;
    @NonNull
    public final AppCompatTextView tvSendTime;
    /**
     * Null until setIsSend is called; the adapter passes the command's isSend.
     */
    @Bindable
    protected Boolean mIsSend;
    /**
     * In pixels; the adapter sets three quarters of the screen width.
     */
    @Bindable
    protected Integer mReplyMaxWidth;
    /**
     * The command whose text either copy icon puts on the clipboard.
     */
    @Bindable
    protected DebugCommand mBean;

    /**
     * Takes the views in this fixed order and keeps them final; _localFieldCount goes straight to
     * the superclass.
     */
    protected LmtAdapterDebugCommandListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivCopyReply
        , AppCompatImageView ivCopySend
        , LinearLayoutCompat lySend
        , TextView tvCommandReply
        , AppCompatTextView tvCommandReplyTime
        , TextView tvCommandSend
        , AppCompatTextView tvSendTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopyReply = ivCopyReply;
        this.ivCopySend = ivCopySend;
        this.lySend = lySend;
        this.tvCommandReply = tvCommandReply;
        this.tvCommandReplyTime = tvCommandReplyTime;
        this.tvCommandSend = tvCommandSend;
        this.tvSendTime = tvSendTime;
    }

    public abstract void setIsSend(@Nullable Boolean IsSend);

    public abstract void setReplyMaxWidth(@Nullable Integer ReplyMaxWidth);

    public abstract void setBean(@Nullable DebugCommand Bean);
}
