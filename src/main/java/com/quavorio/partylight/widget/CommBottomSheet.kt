/*
 * A two-button bottom sheet that shows one message line and sets each button's label, optional
 * text colour and, for the first button only, an optional background from constructor arguments.
 * HMBottomSheet inflates the binding and calls buildContent each time the sheet starts.
 */
package com.quavorio.partylight.widget

import android.content.Context
import android.graphics.drawable.Drawable

import com.quavorio.bar.app.databinding.DialogCommBottomSheetBinding

class CommBottomSheet(
    context: Context,
    val content: String = "",
    val action1Text: String = "",
    val onAction1Tap: () -> Unit = {},
    val action1TextColor: Int? = null,
    val action1Background: Drawable? = null,
    val action2Text: String = "",
    val onAction2Tap: () -> Unit = {},
    val action2TextColor: Int? = null,
    cancelable: Boolean = false,
    canceledOnTouchOutside: Boolean = false,
) : HMBottomSheet<DialogCommBottomSheetBinding>(context, cancelable, canceledOnTouchOutside) {

    override fun inflateBinding(): DialogCommBottomSheetBinding {
        return DialogCommBottomSheetBinding.inflate(layoutInflater)
    }

    override fun buildContent(binding: DialogCommBottomSheetBinding) {
        binding.tvMain.text = content
        binding.action1.text = action1Text
        // dismiss() only starts the exit animation, so the listener set right after it is already
        // in place when the real dismissal happens, and the tap callback runs once the sheet has
        // closed.
        binding.action1.setOnClickListener {
            dismiss()
            setOnDismissListener { onAction1Tap() }
        }
        action1TextColor?.let {
            binding.action1.setTextColor(it)
        }
        action1Background?.let {
            binding.action1.background = it
        }
        binding.action2.text = action2Text
        binding.action2.setOnClickListener {
            dismiss()
            setOnDismissListener { onAction2Tap() }
        }
        action2TextColor?.let {
            binding.action2.setTextColor(it)
        }
    }

}
