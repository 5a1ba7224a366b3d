package com.draradex.localControl.invt_ble.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.fragment.AbstractFragment;

/**
 * 类说明： Fragment 基类，统一管理 ViewBinding 初始化与生命周期绑定
 */
public abstract class AbsBaseFragment<V extends ViewBinding> extends AbstractFragment<AbstractActivity> {

    /**
     * Set in onCreateView and never cleared, so it still refers to the old view after
     * onDestroyView.
     */
    private V binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding must return non-null, because getRoot() is called on it at once.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hook order is fixed: arguments, presenter, views, listeners, data (run by the base
        // class's onViewCreated), then observers. Subclasses rely on views existing before
        // listeners attach, and on data being set up before initObserver.
        initArguments();
        initPresenter();
        initView();
        initListener();
        super.onViewCreated(view, savedInstanceState);
        initObserver();
    }

    /**
     * 子类实现：创建对应的 ViewBinding
     */
    @NonNull
    protected abstract V createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 初始化参数（如 getArguments）
     */
    protected void initArguments() {
    }

    /**
     * 初始化 presenter
     */
    protected void initPresenter() {
    }

    /**
     * 获取当前 Fragment 的 Binding 对象
     */
    @NonNull
    protected V getBinding() {
        return binding;
    }

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 初始化事件监听器
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 其余初始化完成后最后调用
     */
    protected void initObserver() {
    }
}
