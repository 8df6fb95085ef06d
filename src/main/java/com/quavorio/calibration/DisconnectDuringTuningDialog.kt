/*
 * Shows a bottom dialog that cannot be cancelled while a bar device is disconnected during tuning,
 * and enables its positive button once a SOD state reports the device as attached. The dialog
 * registers a device listener in onCreate and removes it in dismiss. SOD callbacks move to the
 * main dispatcher before updating LiveData. Each button forwards to the optional listener and then
 * closes the dialog.
 */
package com.quavorio.calibration

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import com.quavorio.BottomPopUpDialog
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogDisconnectedDuringTuningBinding
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.connect.isBarGen3
import com.quavorio.connect.isBarGen4
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch

class DisconnectDuringTuningDialog(
    context: Context,
    private val device: OneDevice,
    private val listener: IDisconnectDuringTuningListener? = null
) : BottomPopUpDialog(context) {

    companion object {
        private const val TAG = "DisconnectDuringTuningDialog"
    }

    /**
     * Starts false, so the positive button stays disabled until a SOD state arrives.
     */
    private val _isPositiveBtnEnable = MutableLiveData<Boolean>(false)
    val isPositiveBtnEnable: LiveData<Boolean>
        get() = _isPositiveBtnEnable

    val positiveBtnTextRes = isPositiveBtnEnable.map { isPositiveBtnEnable ->
        if (isPositiveBtnEnable) R.string.re_calibrate else R.string.re_calibrate
    }

    private val deviceListener = object : IOneDeviceListener {
        override fun onUpnpSodState(uuid: String, sodState: SodState) {
            // If wifiDevice or deviceItem is null, the non-null uuid never matches and the event
            // is dropped.
            if (uuid != device.wifiDevice?.deviceItem?.uuid) return
            Logger.i(TAG, "onUpnpSodState() >>> $sodState")
            // LiveData.value must be set on the main thread, so the update is launched there.
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                handleSodState(sodState)
            }
        }

        // Unlike the UPnP callback, this one has no uuid filter.
        override fun onSodState(state: SodState) {
            Logger.i(TAG, "onSodState() >>> $state")
            lifecycleScope.launch(DISPATCHER_FAST_MAIN) {
                handleSodState(state)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val binding = DialogDisconnectedDuringTuningBinding.inflate(layoutInflater)
            .apply {
                dialog = this@DisconnectDuringTuningDialog
                lifecycleOwner = this@DisconnectDuringTuningDialog
            }
        // Other generations keep the layout's default image.
        if (device.isBarGen3()) {
            binding.imgDemo.setImageResource(R.drawable.ic_gen_3_calibration_sod_disconnected_during_tuning)
        } else if (device.isBarGen4()) {
            binding.imgDemo.setImageResource(R.drawable.ic_gen_4_calibration_sod_disconnected_during_tuning)
        }
        setContentView(binding.root)

        // 监听 SOD 变化
        device.registerDeviceListener(deviceListener)
    }

    override fun dismiss() {
        super.dismiss()
        // This pairs with the registration in onCreate, so SOD events stop reaching a dismissed
        // dialog.
        device.unregisterDeviceListener(deviceListener)
    }

    private fun handleSodState(sodState: SodState?) {
        if (sodState == null) return
        Logger.d(TAG, "handleSodState() >>> $sodState")
        // A later detached state disables the button again.
        _isPositiveBtnEnable.value = sodState.attached
    }

    fun onPositiveBtnClick() {
        // The listener is notified before the dialog closes.
        listener?.onPositiveBtnClick()
        dismiss()
    }

    fun onNegativeBtnClick() {
        listener?.onNegativeBtnClick()
        dismiss()
    }

}
