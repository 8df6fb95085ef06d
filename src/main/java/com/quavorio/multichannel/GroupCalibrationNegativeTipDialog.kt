/*
 * Bottom pop-up for a negative group calibration result, built from its own data-bound layout with
 * this dialog as the binding variable. The close and continue clicks are passed on to an optional
 * IDialogEvent listener, and nothing happens when that listener is null.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGroupCalibrationNegativeTipBinding

class GroupCalibrationNegativeTipDialog(context: Context, private val listener: IDialogEvent?) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGroupCalibrationNegativeTipBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    /**
     * Continue reaches the listener as onOKBtnClick.
     */
    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
