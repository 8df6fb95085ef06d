/*
 * Bottom pop-up tip for a failed grouping that binds its layout to itself and relays clicks to an
 * optional IDialogEvent listener. A null listener makes both buttons no-ops.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGroupFailTipBinding

class GroupFailTipDialog(context: Context, private val listener: IDialogEvent?) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGroupFailTipBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    /**
     * The continue button is delivered as onOKBtnClick.
     */
    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
