/*
 * Bottom pop-up for rear speakers that may be swapped. It cannot be cancelled, shows a demo image
 * chosen by bar generation, and forwards the positive or negative choice to the optional listener
 * before closing.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogRearSpeakersSwappedBinding
import com.quavorio.connect.isBarGen3
import com.quavorio.connect.isBarGen4
import com.quavorio.discover.bean.OneDevice

class RearSpeakersSwappedDialog(
    context: Context,
    private val device: OneDevice,
    private val listener: IRearSpeakersSwappedListener?
) : BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back press and outside taps disabled, the dialog closes only through dismiss(), as
        // the two button methods call it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val binding = DialogRearSpeakersSwappedBinding.inflate(layoutInflater).apply {
            dialog = this@RearSpeakersSwappedDialog
            lifecycleOwner = this@RearSpeakersSwappedDialog
        }
        // update demo image
        when {
            // A device that is neither Gen3 nor Gen4 keeps whatever image the layout defines.
            device.isBarGen3() -> binding.imgDemo.setImageResource(R.drawable.ic_gen_3_calibration_sod_rear_speakers_may_swap)
            device.isBarGen4() -> binding.imgDemo.setImageResource(R.drawable.ic_gen_4_calibration_sod_rear_speakers_may_swap)
        }
        setContentView(binding.root)
    }

    fun onPositiveBtnClick() {
        listener?.onPositiveBtnClick()
        dismiss()
    }

    fun onNegativeBtnClick() {
        listener?.onNegativeBtnClick()
        dismiss()
    }
}
