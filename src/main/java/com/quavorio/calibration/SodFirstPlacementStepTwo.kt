/*
 * Calibrating state for step two of the first SOD placement. It mirrors step one: the same binding
 * setup, with a step-two image chosen by Gen3 or Gen4.
 */
package com.quavorio.calibration

import android.view.LayoutInflater
import android.view.View
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutCalibrationSodFirstPlacementStepTwoBinding
import com.quavorio.connect.isBarGen3
import com.quavorio.connect.isBarGen4
import com.quavorio.discover.bean.OneDevice

object SodFirstPlacementStepTwo : IState {
    override val calibrating: Boolean = true

    override fun genRootView(
        activity: CalibrationBaseActivity,
        inflater: LayoutInflater,
        device: OneDevice?
    ): View {
        val binding =
            LayoutCalibrationSodFirstPlacementStepTwoBinding.inflate(inflater).apply {
                lifecycleOwner = activity
                // The binding receives null unless the activity really is a
                // CalibrationSODActivity.
                setActivity(activity as? CalibrationSODActivity)
            }

        // The image is left as the layout defines it when device is null or matches neither
        // generation check.
        if (device != null) {
            when {
                device.isBarGen3() ->
                    binding.ivStepTwo.setImageResource(R.drawable.ic_gen_3_calibration_sod_first_placement_step_two)
                device.isBarGen4() ->
                    binding.ivStepTwo.setImageResource(R.drawable.ic_gen_4_calibration_sod_first_placement_step_two)
            }
        }

        return binding.root
    }
}
