/*
 * onCreate binds the layout, then calls initViewModel, initWidget and observeLiveData in that
 * order, so each step can rely on what the earlier ones set up.
 */
package com.draradex.lib.localmodetool.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/** The tool's screens: the layout's binding, then the view model, the widgets and what they observe. */
abstract class AbsActivity<B : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    protected lateinit var bindingView: B
    protected lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initViewModel()

    open fun initWidget() {}

    abstract fun observeLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, getLayoutId())
        // viewModel is lateinit, so subclasses must assign it here; otherwise reading it in a
        // later step throws.
        initViewModel()
        initWidget()
        observeLiveData()
    }
}
