/*
 * Contract for each calibration screen state: a calibrating flag plus a builder for the state's
 * root view from the activity, inflater and optional device.
 */
package com.quavorio.calibration

import android.view.LayoutInflater
import android.view.View
import com.quavorio.discover.bean.OneDevice

interface IState {
    val calibrating: Boolean
    fun genRootView(
        activity: CalibrationBaseActivity,
        inflater: LayoutInflater,
        device: OneDevice?
    ): View
}
