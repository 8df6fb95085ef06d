/*
 * Bottom pop-up shown when group calibration fails; it binds its layout to itself and hands the
 * close and continue clicks to the optional IDialogEvent listener. When no listener is given, the
 * clicks are simply ignored.
 */
package com.quavorio.multichannel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogGroupCalibrationFailTipBinding

class GroupCalibrationFailTipDialog(context: Context, private val listener: IDialogEvent?) : BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGroupCalibrationFailTipBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    /**
     * Maps continue to onOKBtnClick on the listener.
     */
    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
