/*
 * Holds the rename screen's state for one connected device, reading its current name and sending a
 * new one by device family. The ViewModel is also a lifecycle observer: onCreate registers a
 * listener for OneDevice or V5Device, and onDestroy removes the same one. Name replies from either
 * listener become DeviceNameRspUnion values in one LiveData. setDeviceName first cuts the name to
 * the byte limit from maxNameByteLength, then chooses the group, stereo or single rename path.
 */
package com.quavorio.product.rename

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.getBLEProtocol
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.multichannel.AuraCastGroupHelper
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand

import kotlinx.coroutines.launch

class RenameDeviceViewModel(
    private val device: BaseDevice<*, *, *, *, *, *>
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "RenameDeviceViewModel"

        /**
         * The per-family limits are in bytes. OneDevice, home-category PartyBox and V5Device all
         * use 26, and any other BaseDevice falls back to 28.
         */
        private const val MAX_ONE_DEVICE_RENAME_BYTE_LENGTH = 26
        private const val MAX_BAND_BOX_DEVICE_RENAME_BYTE_LENGTH = 26
        private const val MAX_STUDIO_DEVICE_NAME_BYTE_LENGTH = 26
        private const val MAX_DEVICE_NAME_BYTE_LENGTH = 28
    }

    /**
     * Both listeners write this single mutable source, and the screen only sees the read-only view
     * below.
     */
    private val _deviceNameRspUnion = MutableLiveData<DeviceNameRspUnion>()
    val deviceNameRspUnion: LiveData<DeviceNameRspUnion> = _deviceNameRspUnion

    private val oneDeviceListener = object : IOneDeviceListener {
        override fun onDeviceName(union: DeviceNameRspUnion) {
            super.onDeviceName(union)
            Logger.d(TAG, "onDeviceName() >>> response: $union")
            // The callback's thread is not controlled here. The update runs in a coroutine on
            // DISPATCHER_FAST_MAIN, since LiveData.value must be assigned on the main thread.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _deviceNameRspUnion.value = union
            }
        }
    }

    private val v5DeviceListener = object : IV5GattListener {
        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevFeat(devInfoMap, isNotify)
            Logger.d(TAG, "onDevFeat() >>> devInfoMap: $devInfoMap, isNotify: $isNotify")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // The map can carry other features. Only a V5DeviceName payload under the
                // DeviceName key updates the LiveData, and any other content is ignored.
                val nameObj = devInfoMap[V5DevInfoFeatID.DeviceName]
                if (nameObj is V5DeviceName) {
                    Logger.d(TAG, "onDevFeat() >>> V5 DeviceName received: ${nameObj.name}")
                    _deviceNameRspUnion.value = DeviceNameRspUnion(nameObj.name, true)
                }
            }
        }
    }

    /**
     * Listeners are attached only if this ViewModel was added as an observer of a lifecycle. Any
     * other device type, such as PartyBoxDevice, gets no pushed name updates.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d(TAG, "onCreate() >>>")
        if (device is OneDevice) {
            device.registerDeviceListener(oneDeviceListener)
        } else if (device is V5Device) {
            device.registerDeviceListener(v5DeviceListener)
        }
    }

    /**
     * This must remove the same listener instance that onCreate registered, so it mirrors the same
     * type checks.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d(TAG, "onDestroy() >>>")
        if (device is OneDevice) {
            device.unregisterDeviceListener(oneDeviceListener)
        } else if (device is V5Device) {
            device.unregisterDeviceListener(v5DeviceListener)
        }
    }

    /**
     * For OneDevice the reply arrives later through oneDeviceListener.onDeviceName, not as a
     * return value.
     */
    suspend fun getDeviceNameFromDevice() {
        when (device) {
            is OneDevice -> {
                (device as OneBusiness).getDeviceName()
            }

            is V5Device -> {
                // With no GATT session, no read command is sent.
                val gattSession = (device as V5BaseDevice).gattSession ?: return
                val info = try {
                    // The !! throws if the feature map has no DeviceName entry, and the catch
                    // below turns that into null.
                    val deviceNameFeatId = v5ClzDevInfoFeatIDMap[V5DeviceName::class]!!
                    val readCmd = V5GetDeviceInfoCommand(listOf(deviceNameFeatId))
                    val resp = gattSession.syncSendCommand(readCmd, v5DeviceInfoParser).resp
                    // first() throws on an empty response list, and that exception is also caught
                    // and logged.
                    val payload = resp?.first()
                    (payload as? V5DeviceName)
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5DeviceName::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
        }
    }

    /**
     * Builds the result at once from fields cached on the device, with no radio traffic. A
     * PartyBox in stereo reports its group name instead of its own.
     */
    fun getDeviceName(): DeviceNameRspUnion {
        val deviceName = when (device) {
            is PartyBoxDevice -> {
                if (Tools.isStereoConnectedState(device)) {
                    device.groupName
                } else {
                    device.deviceName
                }
            }

            else -> device.deviceName
        }
        return DeviceNameRspUnion(deviceName, true)
    }

    fun setDeviceName(name: String) {
        // Truncation happens before any branch. For example, on a PartyBox 110 pid the name is cut
        // to 16 bytes, and on a OneDevice to 26 bytes.
        val truncateSafety = Tools.truncateSafety(name, maxNameByteLength())
        when (device) {
            is OneDevice -> {
                Logger.i(TAG, "setDeviceName() >>> one platform, name after truncate: $truncateSafety")
                val groupInfo = device.groupInfoExt?.groupInfo
                // A OneDevice in a group renames the group, using the AuraCast variant when
                // AuraCastGroupHelper supports stereo. Otherwise only the single device is
                // renamed.
                if (groupInfo != null && groupInfo.isGroup()) {
                    if (AuraCastGroupHelper.supportAuraCastStereo(device)) {
                        (device as OneBusiness).renameAuraCastGroup(truncateSafety)
                    } else {
                        (device as OneBusiness).renameGroup(truncateSafety)
                    }
                } else {
                    (device as OneBusiness).sendSetDeviceName(truncateSafety)
                }
            }

            is PartyBoxDevice -> {
                // Stereo-connected PartyBoxes rename the stereo group over the device's BLE
                // protocol; otherwise only this speaker's name is set.
                if (Tools.isStereoConnectedState(device)) {
                    Logger.d(TAG, "setDeviceName() >>> partybox platform, rename group. name after truncate: $truncateSafety")
                    device.gen3RenameStereo(device.getBLEProtocol(), truncateSafety)
                } else {
                    Logger.d(
                        TAG,
                        "setDeviceName() >>> partybox platform, rename single. name after truncate: $truncateSafety"
                    )
                    device.setRemoteDeviceName(device.getBLEProtocol(), truncateSafety)
                }
            }

            is V5Device -> {
                // A device that matches none of these branches is sent nothing, even though its
                // name was truncated above.
                device.asyncSetDevInfoFeat(V5DeviceName(truncateSafety))
            }
        }
    }

    /**
     * Worked case: a PartyBox of home BT category gets 26. Any other PartyBox gets its limit from
     * its pid, and any other BaseDevice gets 28.
     */
    fun maxNameByteLength(): Int {
        val result = when (device) {
            is OneDevice -> MAX_ONE_DEVICE_RENAME_BYTE_LENGTH
            is PartyBoxDevice -> {
                if (device.isHomeBtCategory()) {
                    MAX_BAND_BOX_DEVICE_RENAME_BYTE_LENGTH
                } else {
                    partyBoxMaxNameLenByPid(device.pid)
                }
            }

            is V5Device -> {
                MAX_STUDIO_DEVICE_NAME_BYTE_LENGTH
            }

            else -> MAX_DEVICE_NAME_BYTE_LENGTH
        }
        Logger.d(TAG, "setDeviceName() >>> maxNameByteLength: $result")
        return result
    }

    /**
     * PartyBox 110, 310 and 710 pids allow 16 bytes, Encore pids allow 24, and every other pid
     * allows 22.
     */
    private fun partyBoxMaxNameLenByPid(pid: String?) = when {
        Tools.isPartyBox110(pid) || Tools.isPartyBox310(pid) || Tools.isPartyBox710(pid) -> 16
        Tools.isPartyBoxEncore(pid) || Tools.isPartyBoxEncore(pid) -> 24
        else -> 22
    }
}
