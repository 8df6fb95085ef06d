/*
 * Bottom dialog that asks whether to turn off, offering close, turn-off and stay actions. onCreate
 * inflates a data-bound layout that receives the dialog itself. Each action dismisses the dialog,
 * then notifies the optional listener, whose methods default to doing nothing.
 */
package com.quavorio.product.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogPowerOffConfirmBinding

class PowerOffConfirmDialog @JvmOverloads constructor(
    context: Context, private val listener: IPowerOffConfirmDialogListener? = null
) : BottomPopUpDialog(context) {

    interface IPowerOffConfirmDialogListener {
        fun onCloseBtnClick() {}
        fun onTurnOffBtnClick() {}
        fun onStayBtnClick() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogPowerOffConfirmBinding.inflate(LayoutInflater.from(context))
        binding.lifecycleOwner = this
        binding.dialog = this
        // A back press or an outside tap cannot close it.
        setCancelable(false)
        setContentView(binding.root)
    }

    fun onCloseBtnClick() {
        dismiss()
        listener?.onCloseBtnClick()
    }

    fun onTurnOffBtnClick() {
        dismiss()
        listener?.onTurnOffBtnClick()
    }

    fun onStayBtnClick() {
        dismiss()
        listener?.onStayBtnClick()
    }

}
