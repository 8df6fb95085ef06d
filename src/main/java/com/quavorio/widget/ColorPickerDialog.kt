/*
 * A bottom-sheet dialog wrapping a color picker that starts at the given color, or at white when
 * none is given.
 */
package com.quavorio.widget

import android.content.Context
import android.graphics.Color
import com.quavorio.bar.app.databinding.DialogColorPickerBinding
import com.quavorio.partylight.widget.HMBottomSheet

class ColorPickerDialog(
    context: Context,
    private val onColorPick: (Int?) -> Unit,
    private val color: Int? = null,
) : HMBottomSheet<DialogColorPickerBinding>(context, true, true) {
    override fun inflateBinding(): DialogColorPickerBinding {
        return DialogColorPickerBinding.inflate(layoutInflater)
    }

    override fun buildContent(binding: DialogColorPickerBinding) {
        // Every pick is reported straight to onColorPick, so the save button only needs to
        // dismiss.
        binding.colorPicker.setListener(onColorPick)
        binding.colorPicker.setColor(color ?: Color.WHITE)

        binding.colorSave.setOnClickListener {
            dismiss()
        }
    }
}
