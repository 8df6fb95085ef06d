/*
 * Shows a bottom pop-up that asks the user to calibrate now or later, with back presses and
 * outside taps turned off so one of the two buttons must be pressed. A mode chosen once at
 * construction supplies the pid, cid and rear speaker flag that the layout reads. Each button
 * calls the optional listener before dismissing.
 */
package com.quavorio.calibration

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.databinding.DialogCalibrationGuideBinding
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isOneCommander
import com.quavorio.supportRearSpeaker
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature

class CalibrationGuideDialog(
    private val activity: Activity,
    private val listener: IAudioCalibrationDialogEvent?,
    device: OneDevice,
) : BottomPopUpDialog(activity) {

    /**
     * The mode is chosen once from the device: One Commander devices get fixed values, and all
     * other devices show their own pid and cid.
     */
    private val mode: CalibrationGuideMode =
        if (device.isOneCommander()) OneCommanderMode(device) else GeneralMode(device)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        DialogCalibrationGuideBinding.inflate(layoutInflater).run {
            lifecycleOwner = this@CalibrationGuideDialog
            dialog = this@CalibrationGuideDialog
            setContentView(root)
        }
    }

    /**
     * Reads through to the mode, so the value never changes after construction.
     */
    val pid: LiveData<String>
        get() = mode.pid

    val cid: LiveData<String>
        get() = mode.cid

    fun onCalibrationBtnClick() {
        listener?.onCalibrationBtnClick()
        dismiss()
    }

    fun onLaterBtnClick() {
        listener?.onLaterBtnClick()
        dismiss()
    }

    fun supportRearSpeaker() = mode.supportRearSpeaker()

    abstract class CalibrationGuideMode {
        abstract val pid: LiveData<String>
        abstract val cid: LiveData<String>
        abstract fun supportRearSpeaker(): Boolean
    }

    inner class GeneralMode(private val device: OneDevice) : CalibrationGuideMode() {
        override val pid: LiveData<String> = MutableLiveData(device.pid)
        override val cid: LiveData<String> = MutableLiveData(device.cid)
        override fun supportRearSpeaker() = device.supportRearSpeaker()
    }

    // One Commander is always presented with a fixed pid/cid
    inner class OneCommanderMode(private val device: OneDevice) : CalibrationGuideMode() {
        override val pid: LiveData<String> = MutableLiveData("211d")
        override val cid: LiveData<String> = MutableLiveData("01")
        /**
         * Looks up the model config by the same fixed pid, not the device. It returns true only
         * when that config exists and its capability lists the rear speaker feature; a missing
         * config or capability gives false.
         */
        override fun supportRearSpeaker(): Boolean {
            return AppConfigurationUtils.getModelConfig("211d")
                ?.capability
                ?.contains(ProductFeature.RearSpeaker) == true
        }
    }
}
