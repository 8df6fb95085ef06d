/*
 * Holds the Auracast standard-quality (SQ) on/off state for a settings screen and sends changes to
 * the chosen device. updateDevice stores the target and, for V5 devices, registers a listener
 * whose feature reports refresh the state; onCleared unregisters it. Writes depend on device type:
 * a OneDevice toggles, while V5 and PartyBox devices take the flag they are given. For devices
 * outside the PartyBox category, turning SQ on starts a coroutine that re-sends "on" every 3
 * seconds until it is cancelled.
 */
package com.quavorio.product.setting.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.getBLEProtocol
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastStandardQuality
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AuraCastBroadcastQualityViewModel(private val weakActivity: WeakReference<AuraCastBroadcastQualityActivity>) :
    ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "AuraCastBroadcastQualityViewModel"
    }

    private val _isSqEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private var job: Job? = null
    val isSqEnabled: LiveData<Boolean>
        get() = _isSqEnabled

    /**
     * Set only by updateDevice; while null, onChangeAuraCastBroadcastQuality matches no branch and
     * sends nothing.
     */
    private var targetDevice: BaseDevice<*, *, *, *, *, *>? = null

    private val v5DeviceListener = object : IV5GattListener {

        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean,
        ) {
            super.onDevFeat(devInfoMap, isNotify)
            // Runs on viewModelScope so the LiveData is set from the main thread; a report without
            // the AuracastStandardQuality entry, or with a payload of another type, changes
            // nothing.
            viewModelScope.launch {
                val standardQuality =
                    devInfoMap[V5DevInfoFeatID.AuracastStandardQuality] as? V5AuracastStandardQuality
                standardQuality?.also {
                    updateIsSqEnabled(it.isOn)
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        (targetDevice as? V5BaseDevice)?.unregisterDeviceListener(v5DeviceListener)
    }

    /**
     * Only a V5BaseDevice gets the listener; onCleared unregisters it from whatever device was
     * stored last.
     */
    fun updateDevice(device: BaseDevice<*, *, *, *, *, *>?) {
        this.targetDevice = device
        (device as? V5BaseDevice)?.registerDeviceListener(v5DeviceListener)
    }

    /**
     * With true, the state becomes true and the repeat loop starts (a no-op for PartyBox-category
     * pids). With false, PartyBox devices are sent "off", while other devices only have the loop
     * stopped and are sent nothing.
     */
    fun updateSqMode(isSqEnabled: Boolean) {
        this._isSqEnabled.value = isSqEnabled
        if (isSqEnabled) {
            startJob()
        } else {
            if (Tools.isPartyBoxCategory(targetDevice?.pid.orEmpty())) {
                (targetDevice as? PartyBoxDevice)?.let {
                    it.setAuraCastSqMode(it.getBLEProtocol(), isSqEnabled)
                }
            } else {
                cancelJob()
            }
        }
    }

    fun updateIsSqEnabled(isSqEnabled: Boolean) {
        this._isSqEnabled.value = isSqEnabled
    }

    /**
     * For a OneDevice, isForce=true re-sends "on" without touching the state (the loop relies on
     * this), and false toggles it: "on" when the state is not true, otherwise stop the loop and
     * send "off". For V5 and PartyBox devices, isForce is the value sent and stored, so the
     * default false switches SQ off.
     */
    fun onChangeAuraCastBroadcastQuality(isForce: Boolean = false) {
        if (targetDevice is OneDevice) {
            if (isForce) {
                (targetDevice as? OneDevice)?.setAuraCastSqMode(true)
            } else if (isSqEnabled.value != true) {
                (targetDevice as? OneDevice)?.setAuraCastSqMode(true)
                _isSqEnabled.value = true
            } else {
                job?.cancel()
                (targetDevice as? OneDevice)?.setAuraCastSqMode(false)
                _isSqEnabled.value = false
            }
        } else if (targetDevice is V5Device) {
            val requestCommand = V5AuracastStandardQuality(isForce)
            (targetDevice as? V5Device)?.asyncSetDevInfoFeat(requestCommand)
            _isSqEnabled.value = isForce
        } else if (targetDevice is PartyBoxDevice) {
            (targetDevice as? PartyBoxDevice)?.let {
                it.setAuraCastSqMode(it.getBLEProtocol(), isForce)
            }
            _isSqEnabled.value = isForce
        }
    }

    internal fun startJob() {
        if (Tools.isPartyBoxCategory(targetDevice?.pid.orEmpty())) {
            return
        }
        // Cancelling first keeps at most one loop per ViewModel.
        cancelJob()
        // Re-sends the SQ mode every 3 seconds while it stays enabled
        job = viewModelScope.launch {
            while (isActive) {
                // Checked on each tick, so while the state is false the loop sends nothing but
                // keeps running until cancelled.
                if (isSqEnabled.value == true) {
                    onChangeAuraCastBroadcastQuality(true)
                }
                delay(3000)
            }
        }
    }

    /**
     * Returns early for PartyBox-category pids, matching startJob, which never starts a loop for
     * them.
     */
    fun cancelJob() {
        if (Tools.isPartyBoxCategory(targetDevice?.pid.orEmpty())) {
            return
        }
        job?.cancel()
    }
}
