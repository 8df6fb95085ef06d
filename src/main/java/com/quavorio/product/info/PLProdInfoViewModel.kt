/*
 * Looks up a device by the "uid" saved-state entry and exposes its firmware version, battery level
 * and readiness as LiveData. The device and its list resolve lazily on first use, and each fetch
 * runs in viewModelScope and writes only when a reply is parsed.
 */
package com.quavorio.product.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quavorio.command.partylight.BatteryStatusInfo
import com.quavorio.command.partylight.PLDevInfo
import com.quavorio.command.partylight.ReqBatteryStatus
import com.quavorio.command.partylight.ReqDevInfo
import com.quavorio.connect.DeviceConnection
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DeviceSummary
import com.quavorio.log.Logger
import com.quavorio.partylight.BaseViewModel
import com.quavorio.partylight.checkDeviceReady
import kotlinx.coroutines.launch

class PLProdInfoViewModel(savedState: SavedStateHandle) : BaseViewModel() {

    val device: DeviceSummary? by lazy {
        findDeviceByUid(savedState)
    }

    /**
     * Reading this also resolves device, so the list comes from that device's own deviceList.
     */
    val devices: List<DeviceSummary>? by lazy {
        getDeviceList(this)
    }

    fun fetchData() {
        viewModelScope.launch {
            // A null list gives null != 1, so it takes this logging branch too, as does a list of
            // two or more.
            if (devices?.size != 1) {
                Logger.log("PartyLightBiz", "multiple device")
            } else {
                device?.let {
                    DeviceConnection.sendCommand(
                        it,
                        ReqDevInfo(),
                        PLDevInfo.Companion::fromPayload
                    )?.let {
                        firmwareVersion.value = it.firmwareVersion
                    }
                }
            }

            // This runs even when the query was skipped, and it is false whenever device is null.
            available.value = device?.let { checkDeviceReady(it) != null } ?: false
        }
    }

    fun fetchUsage() {
        viewModelScope.launch {
            if (devices?.size != 1) {
                Logger.log("PartyLightBiz", "multiple device")
            } else {
                device?.let {
                    DeviceConnection.sendCommand(
                        it,
                        ReqBatteryStatus(),
                        BatteryStatusInfo.Companion::fromPayload
                    )?.let {
                        batteryLevel.value = it.batteryLevel
                    }
                }
            }
        }
    }

    val available = MutableLiveData(false)

    val firmwareVersion = MutableLiveData<String?>(null)

    val batteryLevel = MutableLiveData<Int?>(null)

    /**
     * This is true for any non-empty list, so it can hold when the fetches refuse to query.
     */
    fun isDeviceReady() = device != null && !devices.isNullOrEmpty()

    companion object {

        private fun getDeviceList(model: PLProdInfoViewModel): List<DeviceSummary>? {
            return model.device?.deviceList
        }

        private fun findDeviceByUid(savedState: SavedStateHandle): DeviceSummary? {
            // A missing uid or no matching uid in DeviceStore gives null.
            return savedState.get<String>("uid")?.let { uid ->
                DeviceStore.all().firstOrNull { uid == it.uid }
            }
        }

    }

}
