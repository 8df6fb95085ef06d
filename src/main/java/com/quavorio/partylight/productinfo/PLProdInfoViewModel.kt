/*
 * Backs a product-info screen for one party light device, resolved lazily from the "uid"
 * saved-state entry against DeviceStore. fetchData reads the serial number and then checks for an
 * OTA update. fetchUsage reads the battery status for total power-on minutes. Results go out only
 * through the three LiveData fields, which keep their previous value when a request returns null.
 */
package com.quavorio.partylight.productinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quavorio.command.partylight.BatteryStatusInfo
import com.quavorio.command.partylight.PLDevInfo
import com.quavorio.command.partylight.ReqBatteryStatus
import com.quavorio.command.partylight.ReqDevInfo
import com.quavorio.connect.sendCmdSync
import com.quavorio.discover.DeviceStore
import com.quavorio.log.Logger
import com.quavorio.partylight.PLViewModel
import com.quavorio.partylight.checkOta
import kotlinx.coroutines.launch

class PLProdInfoViewModel(savedState: SavedStateHandle) : PLViewModel() {
    /**
     * Resolved once on first access, so a device added to DeviceStore later is never seen; null
     * when "uid" is absent or matches no device.
     */
    val mainDev by lazy {
        savedState.get<String>("uid")
            ?.let { id ->
                DeviceStore.partyLightDevices.find {
                    it.UUID == id
                }
            }
    }
    val group by lazy {
        mainDev?.group()
    }

    val hasNewVersion = MutableLiveData(false)
    val snState: MutableLiveData<String?> = MutableLiveData(null)
    val usageMinutesState: MutableLiveData<Int?> = MutableLiveData(null)


    /**
     * fetchData dereferences mainDev with !!, so callers need this to be true before calling it.
     */
    fun isDataValid(): Boolean {
        return mainDev != null && !group.isNullOrEmpty()
    }

    fun fetchData() {
        viewModelScope.launch {
            val groups = group
            // Commands go out only when the group has exactly one member; for example, a
            // two-device group only logs and skips the device-info request.
            if (groups == null || groups.size != 1) {
                Logger.d("PartyLightBiz", "multiple device")
            } else {
                mainDev?.let { dev ->
                    val res = dev.sendCmdSync(ReqDevInfo(), PLDevInfo::fromPayload)
                    // A failed or unparsed reply leaves snState at its last value, initially null.
                    if (res != null) {
                        snState.value = res.devSerialNumber
                    }
                }
            }
            // The OTA check runs regardless of whether the device info could be read
            hasNewVersion.value = checkOta(mainDev!!) != null
        }
    }

    fun fetchUsage() {
        viewModelScope.launch {
            val groups = group
            // Same single-member rule as fetchData, but here nothing else runs when it fails.
            if (groups == null || groups.size != 1) {
                Logger.d("PartyLightBiz", "multiple device")
                return@launch
            }
            val dev = mainDev ?: return@launch
            val res = dev.sendCmdSync(ReqBatteryStatus(), BatteryStatusInfo::fromPayload)
            if (res != null) {
                usageMinutesState.value = res.totalPowerDurationMinutes
            }
        }
    }
}
