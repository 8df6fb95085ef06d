/*
 * Calibrating state whose view is the SOD first tuning layout, bound to the activity as a
 * CalibrationSODActivity; no device-specific image is set.
 */
package com.quavorio.calibration

import android.view.LayoutInflater
import android.view.View
import com.quavorio.bar.app.databinding.LayoutCalibrationSodFirstTuningBinding
import com.quavorio.discover.bean.OneDevice

object SodFirstTuning : IState {
    override val calibrating: Boolean = true

    override fun genRootView(
        activity: CalibrationBaseActivity,
        inflater: LayoutInflater,
        device: OneDevice?
    ): View {
        val binding = LayoutCalibrationSodFirstTuningBinding.inflate(inflater).apply {
            lifecycleOwner = activity
            // The binding gets null if the activity is not a CalibrationSODActivity; device is
            // ignored.
            setActivity(activity as? CalibrationSODActivity)
        }
        return binding.root
    }
}
