/*
 * Shows the debug log from DebugLogger and lets the user clear it or leave. onCreate inflates the
 * binding first and then runs initViewModel and initView, because both use the lateinit binding.
 */
package com.draradex.solar.baselib.view

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.draradex.basecomponent.activity.AbstractActivity
import com.draradex.solar.baselib.databinding.LocalControlActivityTestDebugBinding
import com.draradex.solar.baselib.entity.DebugLogger
import com.draradex.solar.baselib.viewModel.TestDebugViewModel

class TestDebugActivity : AbstractActivity() {

    private lateinit var mBinding: LocalControlActivityTestDebugBinding
    private lateinit var mViewModel: TestDebugViewModel

    private fun initViewModel() {
        // Obtained through ViewModelProvider, so the same instance is kept across configuration
        // changes.
        mViewModel = ViewModelProvider(this).get(TestDebugViewModel::class.java)
        mBinding.viewModel = mViewModel;
        mBinding.lifecycleOwner = this
    }

    private fun initView() {
        mBinding.back.setOnClickListener(this::finishOnClick)
        mBinding.clear.setOnClickListener(this::clearLogsOnClick)
        // The log text is copied into the view once, when the screen opens.
        mBinding.tvLog.setText(DebugLogger.getFullLogger())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = LocalControlActivityTestDebugBinding.inflate(layoutInflater)

        setContentView(mBinding.root)

        initViewModel()
        initView()
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun clearLogsOnClick(view: View) {
        // The send and reply lists are both emptied. The shown text is then blanked separately,
        // because it was copied only once in initView.
        DebugLogger.getSends().clear()
        DebugLogger.getReplys().clear()
        mBinding.tvLog.text = ""
    }
}
