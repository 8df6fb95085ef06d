/*
 * Shows a loading dialog whose content comes from a data-bound layout with the dialog as its
 * lifecycle owner. runLoading starts true and turns false when the dialog is dismissed, so
 * observers can follow the dialog's state.
 */
package com.quavorio

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Window

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavorio.bar.app.databinding.DialogCustomLoadingBinding

/**
 * 自定义加载对话框
 */
class CustomLoadingDialog : LifecycleDialog {

    /**
     * Starts true because the dialog counts as loading from creation; only dismiss sets it false.
     */
    private val _runLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val runLoading: LiveData<Boolean> = _runLoading

    private val cancelable: Boolean
    private lateinit var viewBinding: DialogCustomLoadingBinding

    constructor(context: Context, themeId: Int, cancelable: Boolean = true) : super(context, themeId) {
        this.cancelable = cancelable
        init(context, cancelable)
    }

    constructor(context: Context, cancelable: Boolean = true) : super(context) {
        this.cancelable = cancelable
        init(context, cancelable)
    }

    private fun init(context: Context, cancelable: Boolean) {
        window?.apply {
            // Android requires requestFeature before content is set, so this must stay ahead of
            // setContentView.
            requestFeature(Window.FEATURE_NO_TITLE)
            // A ColorDrawable made with no color is fully transparent, so only the layout shows.
            setBackgroundDrawable(ColorDrawable())
        }
        setCancelable(cancelable)
        viewBinding = DialogCustomLoadingBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CustomLoadingDialog
            dialog = this@CustomLoadingDialog
        }
        setContentView(viewBinding.root)
    }

    override fun dismiss() {
        super.dismiss()
        // LiveData.setValue must run on the main thread, so dismiss has to be called there.
        _runLoading.value = false
    }
}
