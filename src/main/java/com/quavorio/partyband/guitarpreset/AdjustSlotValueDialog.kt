/*
 * Shows a full-screen overlay dialog for adjusting one slot value on a vertical scale. The value
 * is passed in at construction and edited in place. Each move of the scale converts the UI integer
 * back to the stored value, reports it with an in-progress flag and refreshes the shown text. When
 * there is no value, as when the system re-creates the fragment, the dialog dismisses itself.
 */
package com.quavorio.partyband.guitarpreset

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.ActivityAdjustSlotValueBinding
import com.quavorio.isHKOneApp
import com.quavorio.partyband.widget.VerticalScaleView2
import com.quavorio.v5protocol.bean.devinfofeat.SlotValue

class AdjustSlotValueDialog(
    private val copySlotValue: SlotValue? = null,
    val onValueChanged: (SlotValue, Boolean) -> Unit = { _, _ -> }
) : DialogFragment() {

    // This is set in onCreateView and stays null if the dialog closes before inflating.
    var binding: ActivityAdjustSlotValueBinding? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.CustomDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A dialog the system re-created has no value or callback of its own, so it closes.
        if (copySlotValue == null) {
            dismiss()
            return null
        }
        binding = ActivityAdjustSlotValueBinding.inflate(layoutInflater).apply {
            tvValueName.setText(copySlotValue.type.paramName()?.let { getString(it) } ?: "")
            tvValue.setText(copySlotValue.valueString())
            vsv.apply {
                // The scale spans the type's intRange; valueToUiInt maps the stored value onto it,
                // and uiIntValueToFloat maps it back.
                maxValue = copySlotValue.type.intRange.last
                minValue = copySlotValue.type.intRange.first
                value = copySlotValue.valueToUiInt()
                // The same copySlotValue object is mutated and handed to the callback on every
                // move, so every receiver sees one shared instance.
                onValueChanged = { value, isChanging ->
                    copySlotValue.value = with(SlotValue) { value.uiIntValueToFloat(copySlotValue.type) }
                    onValueChanged(copySlotValue, isChanging)
                    binding!!.tvValue.setText(copySlotValue.valueString())
                }
            }
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Filling the screen lets the overlay background cover everything behind the dialog,
            // and the window also draws behind the system bars.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowCompat.getInsetsController(this, decorView).let {
                it.isAppearanceLightStatusBars = isHKOneApp()
                it.isAppearanceLightNavigationBars = isHKOneApp()
            }
            setBackgroundDrawable(ColorDrawable(context.getColor(R.color.bg_opacity_overlay)))
        }
    }
}
