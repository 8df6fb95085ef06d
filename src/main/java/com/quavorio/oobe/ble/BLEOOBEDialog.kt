/*
 * Bottom dialog that runs BLE setup for a PartyBox or V5 device. Flow logic sits in an
 * activity-scoped BLEOOBEViewModel, which drives the dialog through the IOOBEDialog members. It
 * reads the two MutableLiveData states and observes through observe(). It asks for the
 * double-confirm dialog and ends the flow with dismissDialog. onCreate must get the view model
 * before inflating the binding, and call init only after the content view is set. Layout button
 * clicks go to the view model; the end of the flow and Wi-Fi success go to the optional
 * IOOBEDialogEventListener.
 */
package com.quavorio.oobe.ble

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogBleOobeBinding
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.isSupportTimeSyncInOobe
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.BaseOOBEDialog
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.IOOBEDialogEventListener
import com.quavorio.oobe.wifi.DoubleConfirmDialog
import com.quavorio.oobe.wifi.IDoubleConfirmListener
import com.quavorio.supportBLEControl

class BLEOOBEDialog(
    activity: FragmentActivity,
    override val device: BaseDevice<*, *, *, *, *, *>,
    override val deviceName: String,
    private val listener: IOOBEDialogEventListener? = null,
) : BaseOOBEDialog(activity), IOOBEDialog {

    companion object {
        private const val TAG: String = "BLEOOBEDialog"
    }

    init {
        Logger.i(TAG, "() >>> UUID[${device.uuid}] displayedName[$deviceName]")
    }

    /**
     * Starts at READY; dismissDialog reads AUTH_FAIL here to decide whether a PartyBox is
     * disconnected.
     */
    override val authUIStatus = MutableLiveData(AuthUIState.READY)

    override val foundNewProductUIStatus = MutableLiveData(FoundNewProductUIState.FOUND_NEW_PRODUCT)

    /**
     * The title is fixed once at construction. A PartyBoxDevice that supports time sync in setup
     * gets the time-synced text; a V5Device or other PartyBox gets the plain text.
     */
    val authSuccessTitleText = MediatorLiveData<String>().apply {
        value = if (device is PartyBoxDevice && device.isSupportTimeSyncInOobe())
            context.getString(R.string.your_product_has_been_added_and_time_automatically_synced)
        else
            context.getString(R.string.your_product_has_been_added)
    }

    /**
     * Lazy, so doubleConfirmListener, declared below, is already set when the dialog is first
     * built. An eager initializer would run first and pass null.
     */
    private val doubleConfirmDialog by lazy { DoubleConfirmDialog(activity, doubleConfirmListener) }

    private val doubleConfirmListener: IDoubleConfirmListener = object : IDoubleConfirmListener {
        override fun onResult(noLongerTry: Boolean) {
            // The user's answer goes to the view model; nothing happens if onCreate has not run
            // yet.
            viewModel?.onDoubleConfirmResult(noLongerTry)
        }
    }
    /**
     * Closes the confirm dialog when the activity is destroyed, so it doesn't outlive its window.
     */
    private val activityLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            doubleConfirmDialog.dismiss()
        }
    }
    private var binding: DialogBleOobeBinding? = null
    private var viewModel: BLEOOBEViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Scoped to the activity, so the same BLEOOBEViewModel instance survives this dialog and
        // is returned to any caller using this activity's store.
        viewModel = ViewModelProvider(
            activity,
            BLEOOBEViewModelFactory(activity)
        ).get(BLEOOBEViewModel::class.java)
        viewModel?.let {
            // The view model watches the dialog's lifecycle until onStop removes it.
            lifecycle.addObserver(it)
        }
        // Must come after the view model is fetched, because the binding copies viewModel once
        // when inflated.
        binding = binding()
        setContentView(binding!!.root)
        // The dialog is handed over as IOOBEDialog only after the content view exists.
        viewModel?.init(this)

        // onStart adds the same observer again. LifecycleRegistry ignores an observer already
        // registered, so it stays registered only once.
        activity.lifecycle.addObserver(activityLifecycleObserver)
    }

    private fun binding(): DialogBleOobeBinding {
        return DialogBleOobeBinding.inflate(LayoutInflater.from(context))
            .apply {
                dialog = this@BLEOOBEDialog
                viewModel = this@BLEOOBEDialog.viewModel
                lifecycleOwner = this@BLEOOBEDialog
            }
    }

    override fun showDoubleConfirmDialog() {
        doubleConfirmDialog.show()
    }

    /**
     * Reports the end of the flow to the listener, then closes. A PartyBox is also disconnected
     * when authentication failed or it lacks BLE control. Any other device type throws before
     * dismiss is reached.
     */
    override fun dismissDialog(isInterrupt: Boolean) {
        when (device) {
            is PartyBoxDevice -> {
                listener?.onOOBEFlowEnd(device, isInterrupt)
                // True on AUTH_FAIL even with BLE control, and always true without BLE control.
                val shouldDiscoverDevice = authUIStatus.value == AuthUIState.AUTH_FAIL
                        || !device.supportBLEControl()
                Logger.d(
                    TAG,
                    "dismissDialog " +
                            "shouldDisconnect:$shouldDiscoverDevice," +
                            "supportBLEControl:${device.supportBLEControl()}"
                )
                Logger.d(TAG, "dismissDialog device support ble control:$device")
                if (shouldDiscoverDevice) {
                    // 1: BR/EDR, 2: GATT
                    when (device.getBLEProtocol()) {
                        1 -> device.disconnectBrEdr()
                        2 -> device.disconnectGatt()
                        else -> {}
                    }
                }
            }
            is V5Device -> {
                listener?.onOOBEFlowEnd(device, isInterrupt)
            }
            else -> {
                // Only PartyBoxDevice and V5Device can reach this dialog's end path.
                throw Exception("Devices that do not support the OOBE process. $device")
            }
        }
        dismiss()
    }

    override fun <T> observe(target: LiveData<T>, observer: Observer<T>) {
        // Observation is bound to the dialog's lifecycle, so observers stop once it is destroyed.
        target.observe(this, observer)
    }

    override fun onSetupWiFiSuccess() {
        listener?.onSetupWiFiSuccess()
    }

    override fun onStart() {
        super.onStart()
        activity.lifecycle.addObserver(activityLifecycleObserver)
    }

    override fun onStop() {
        super.onStop()
        // The view model is removed in onStop, but only added in onCreate, so it is not re-added
        // if the dialog starts again.
        viewModel?.let {
            lifecycle.removeObserver(it)
        }
        activity.lifecycle.removeObserver(activityLifecycleObserver)
    }

    fun onDebugCloseAllClick() {
        listener?.onDebugCloseAllClick()
    }

    fun onPositiveButtonClick() {
        viewModel?.onConnectBLE()
    }

    fun onNegativeButtonClick() {
        viewModel?.onLater()
    }
}
