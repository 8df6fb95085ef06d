/*
 * Bottom pop-up dialog asking the user to confirm turning off the pitch shifter. The layout
 * binding calls onTurnOffBtnClick or onCancelBtnClick, and each notifies the optional listener,
 * then dismisses.
 */
package com.quavorio.effectlab.bt.partybox

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogEffectLabPitchShifterConfirmBinding

class TurnOffPitchShifterConfirmDialog(
    context: Context,
    private val clickListener: IDoubleConfirmListener? = null
): BottomPopUpDialog(context, R.style.SlideDialogAnim) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogEffectLabPitchShifterConfirmBinding.inflate(LayoutInflater.from(context))
        binding.dialog = this
        // Makes the dialog the binding's lifecycle owner so lifecycle-aware bindings in the layout
        // can update.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    fun onTurnOffBtnClick() {
        clickListener?.onTurnOffBtnClick()
        dismiss()
    }

    fun onCancelBtnClick() {
        clickListener?.onCancel()
        dismiss()
    }

    /**
     * The empty default bodies let callers override only the callback they need.
     */
    interface IDoubleConfirmListener {
        fun onTurnOffBtnClick() {}
        fun onCancel() {}
    }
}
