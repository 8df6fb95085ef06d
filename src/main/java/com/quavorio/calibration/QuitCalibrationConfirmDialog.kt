/*
 * Bottom pop-up asking whether to quit calibration. The binding gets the dialog itself as
 * lifecycle owner and as its dialog variable, and each button method notifies the optional
 * listener before dismissing.
 */
package com.quavorio.calibration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogQuitCalibrationConfirmBinding

class QuitCalibrationConfirmDialog(
    private val activity: AppCompatActivity,
    private val listener: IQuitCalibrationConfirmListener?
) : BottomPopUpDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogQuitCalibrationConfirmBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@QuitCalibrationConfirmDialog
            dialog = this@QuitCalibrationConfirmDialog
        }
        setContentView(binding.root)
    }

    /**
     * The listener runs before dismiss(); with a null listener the dialog just closes.
     */
    fun onCancelBtnClick() {
        listener?.onCancelBtnClick()
        dismiss()
    }

    fun onStayBtnClick() {
        listener?.onStayBtnClick()
        dismiss()
    }
}
