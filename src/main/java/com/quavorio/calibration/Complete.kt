/*
 * Calibration state for the end of calibration: calibrating is false, and its view is the result
 * layout bound to the activity as lifecycle owner. The device argument is not used.
 */
package com.quavorio.calibration

import android.view.LayoutInflater
import android.view.View
import com.quavorio.bar.app.databinding.LayoutCalibrationResultBinding
import com.quavorio.discover.bean.OneDevice

object Complete : IState {
    override val calibrating: Boolean = false

    override fun genRootView(activity: CalibrationBaseActivity, inflater: LayoutInflater, device: OneDevice?): View {
        val binding = LayoutCalibrationResultBinding.inflate(inflater).apply {
            lifecycleOwner = activity
            setActivity(activity)
        }
        return binding.root
    }
}
