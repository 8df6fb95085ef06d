/*
 * A bottom sheet that shows one message and two action buttons, each tied to a caller-supplied
 * callback that does nothing by default.
 */
package com.quavorio.widget

import android.content.Context
import com.quavorio.bar.app.databinding.ComponentBottomSheetBinding
import com.quavorio.partylight.widget.HMBottomSheet

class ComponentBottomSheet(
    context: Context,
    val content: String = "",
    val onAction1Tap: () -> Unit = {},
    val onAction2Tap: () -> Unit = {},
    val action1Text: String? = null,
    val action2Text: String? = null,
    cancelable: Boolean = false,
    canceledOnTouchOutside: Boolean = false
) : HMBottomSheet<ComponentBottomSheetBinding>(context, cancelable, canceledOnTouchOutside) {
    // Supplies the binding type that the base sheet is parameterised on.
    override fun inflateBinding() = ComponentBottomSheetBinding.inflate(layoutInflater)

    override fun buildContent(binding: ComponentBottomSheetBinding) {
        binding.tvMain.text = content
        // A null action text leaves the label the layout already holds.
        action1Text?.let { binding.action1.text = it }
        binding.action1.setOnClickListener {
            // Each action dismisses the sheet and then registers its own callback as the dismiss
            // listener, so the last button tapped decides which callback is set.
            dismiss()
            setOnDismissListener { onAction1Tap() }
        }
        action2Text?.let { binding.action2.text = it }
        binding.action2.setOnClickListener {
            dismiss()
            setOnDismissListener { onAction2Tap() }
        }
    }
}
