/*
 * Bottom dialog shown when the BLE stereo check fails. Its data-bound layout calls the two click
 * methods, which pass the event to the optional listener, with Continue mapped to onOKBtnClick. If
 * the listener is null, both buttons do nothing.
 */
package com.quavorio.multichannel.ble

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogBleGroupFailTipBinding
import com.quavorio.multichannel.IDialogEvent

class BLEGroupFailTipDialog(context: Context, private val listener: IDialogEvent?) :
    BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBleGroupFailTipBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        listener?.onCloseBtnClick()
    }

    fun onContinueBtnClick() {
        listener?.onOKBtnClick()
    }
}
