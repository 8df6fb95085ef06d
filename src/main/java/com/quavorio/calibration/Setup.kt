/*
 * First calibrating state: its view is the tuning layout, bound to the activity as a
 * CalibrationActivity.
 */
package com.quavorio.calibration

import android.view.LayoutInflater
import android.view.View
import com.quavorio.bar.app.databinding.LayoutCalibrationTuningBinding
import com.quavorio.discover.bean.OneDevice

object Setup : IState {
    override val calibrating: Boolean = true

    override fun genRootView(
        activity: CalibrationBaseActivity,
        inflater: LayoutInflater,
        device: OneDevice?
    ): View {
        val binding = LayoutCalibrationTuningBinding.inflate(inflater).apply {
            lifecycleOwner = activity
            // If the activity is not a CalibrationActivity, the binding receives null; device is
            // never read.
            setActivity(activity as? CalibrationActivity)
        }
        return binding.root
    }
}
