/*
 * Open base class for calibration dialog views. Its show override only forwards to DevBaseDlgView
 * and adds no behavior of its own.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import androidx.fragment.app.FragmentActivity

import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

open class BaseCalibrationView(activity: FragmentActivity) :
    DevBaseDlgView(activity) {
    override fun show() {
        super.show()
    }
}
