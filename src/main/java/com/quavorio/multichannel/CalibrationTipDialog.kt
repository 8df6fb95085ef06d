/*
 * Bottom pop-up tip for calibration that inflates a data-bound layout with itself as the dialog
 * variable and forwards button clicks to an optional IDialogEvent listener. With a null listener,
 * both clicks do nothing.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogCalibrationTipBinding

class CalibrationTipDialog(context: Context, private val listener: IDialogEvent?) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCalibrationTipBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    /**
     * Continue is reported through onOKBtnClick, since IDialogEvent has no separate continue
     * callback.
     */
    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
