/*
 * Shows a bottom pop-up telling the user that calibration failed; back presses and outside taps
 * are turned off, so the got-it button is the only way to close it.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogSodCalibrationFailBinding

class CalibrationFailDialog(
    context: Context,
    private val listener: ICalibrationFailListener?,
) : BottomPopUpDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        DialogSodCalibrationFailBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@CalibrationFailDialog
            dialog = this@CalibrationFailDialog
            setContentView(root)
        }
    }

    /**
     * Tells the listener first, if one was given, and then closes the dialog.
     */
    fun onGotItBtnClick() {
        listener?.onGotItBtnClick()
        dismiss()
    }
}
