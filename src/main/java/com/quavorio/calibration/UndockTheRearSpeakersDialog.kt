/*
 * Shows a bottom pop-up picturing how to undock the rear speakers, with the image chosen by the
 * device's bar generation. The binding holds this dialog, so layout clicks can reach
 * onBackBtnClick, which tells the optional listener and then dismisses.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogUndockTheRearSpeakersBinding
import com.quavorio.connect.isBarGen3
import com.quavorio.connect.isBarGen4
import com.quavorio.discover.bean.OneDevice

class UndockTheRearSpeakersDialog(
    context: Context,
    private val device: OneDevice,
    private val listener: IUndockTheRearSpeakersListener?
) : BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DialogUndockTheRearSpeakersBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.dialog = this

        // For a device of neither generation, the image set in the layout stays.
        if (device.isBarGen3()) {
            binding.ivDemo.setImageResource(R.drawable.ic_gen_3_undock_the_rear_speakers)
        } else if (device.isBarGen4()) {
            binding.ivDemo.setImageResource(R.drawable.ic_gen_4_undock_the_rear_speakers)
        }

        setContentView(binding.root)
    }

    fun onBackBtnClick() {
        listener?.onBackBtnClick()
        dismiss()
    }
}
