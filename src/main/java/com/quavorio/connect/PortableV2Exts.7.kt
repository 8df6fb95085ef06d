package com.quavorio.connect

import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.ota.req.ReqPortableDfuInfoCommand
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.task.portable.ota.PortableDfuInfo
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * V2 GATT protocol extension functions for Portable devices.
 */

// region Public Extensions

/** Requests DFU info for the given software type. */
suspend fun DiscoverDevice.syncGetDfuInfoWithTimeout(
    protocol: Int,
    softwareType: EnumSoftwareType
): PortableDfuInfo? = sendCommandAndParse(
    ReqPortableDfuInfoCommand(softwareType),
    PortableDfuInfo.Companion::fromPayload,
    protocol = protocol,
)

/** Queries device analytics, giving up after 300 ms. */
suspend fun DiscoverDevice.syncGetDeviceAnalyticsWithTimeOut(protocol: Int, logTag: String): HashMap<String, Any>? = Tools.retryWithTimeout(0, 300L) { queryProtocolDetails(logTag, protocol) }

/** Queries firmware version. */
suspend fun DiscoverDevice.syncGetFirmwareVersion(protocol: Int): Boolean = requestFirmwareVersion(protocol)

/** Queries firmware version with retry and timeout. */
suspend fun DiscoverDevice.syncGetFirmwareVersionWithTimeout(repeatTimes: Int = 2, timeoutMills: Long = 2000L, protocol: Int): Boolean = Tools.retryWithTimeout(repeatTimes, timeoutMills) { requestFirmwareVersion(protocol) } ?: false

/** Queries available radio list for given type. */
suspend fun DiscoverDevice.fetchRadioList(tag: String, type: PortableRadioInfo.Type, protocol: Int): Boolean = requestRadioList(type, protocol, tag)

/** Identifies the main and co devices. */
suspend fun DiscoverDevice.identifyDevices(
    protocol: Int, main: EnumIdentifyDevice, co: EnumIdentifyDevice,
): Boolean = identifyDevicesAsync(protocol, main, co)

/** Sends play time boost command. */
suspend fun DiscoverDevice.playTimeBoost(tag: String, protocol: Int, devIndex: Int): Boolean = requestPlayTimeBoost(tag, protocol, devIndex)

/** Queries device info, giving up after 1500 ms. */
suspend fun DiscoverDevice.syncGetDeviceInfoWithTimeout(logTag: String, protocol: Int): Boolean = Tools.retryWithTimeout(0, 1500L) { requestDeviceInfo(logTag, protocol) } ?: false

/** Queries device address with timeout. */
suspend fun DiscoverDevice.syncGetDeviceAddressWithTimeout(tag: String, protocol: Int): String? = syncGetDeviceAddress(tag, protocol)

/** Queries device address. */
suspend fun DiscoverDevice.syncGetDeviceAddress(tag: String, protocol: Int): String? = requestDeviceAddress(protocol, tag)

/** Queries device info. */
suspend fun DiscoverDevice.syncGetDeviceInfo(tag: String, protocol: Int): Boolean = requestDeviceInfo(tag, protocol)

/** Queries last station info. */
suspend fun DiscoverDevice.syncGetLastStation(tag: String, protocol: Int): PortableRadioInfo.Station? = requestLastStation(protocol, tag)

/** Queries last station, giving up after 200 ms. */
suspend fun DiscoverDevice.syncGetLastStationWithTimeout(protocol: Int, logTag: String): PortableRadioInfo.Station? = Tools.retryWithTimeout(0, 200L) { requestLastStation(protocol, logTag) }

/** Queries radio settings. */
suspend fun DiscoverDevice.readRadioSetting(tag: String, protocol: Int): PortableRadioInfo.Setting? = getRadioSetting(protocol, tag)

/**
 * Request radio information from the device (V2 GATT).
 *
 * Unified entry point that can request different types of radio info based on the
 * specified [PortableRadioInfo.RequestType]. The device will respond with a
 * [PortableRadioInfo] data structure containing the requested information.
 *
 * @param tag Log tag for debugging
 * @param protocol V2 GATT protocol to use
 * @param requestType Type of information to query
 * @return [PortableRadioInfo] object containing the requested information, or null if query failed
 *
 * @see PortableRadioInfo.RequestType for available info types
 */
suspend fun DiscoverDevice.requestRadioInfo(tag: String, protocol: Int, requestType: PortableRadioInfo.RequestType): PortableRadioInfo? = syncGetRadioInfo(protocol, tag, requestType)

/** Queries LED Settings */
suspend fun DiscoverDevice.syncGetLedSettings(protocol: Int): EnumIdentifyDevice? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.LedSettings),
    EnumIdentifyDevice::fromPayload,
    null,
    protocol,
)

/** Queries Device Name */
suspend fun DiscoverDevice.syncGetDeviceName(protocol: Int): String? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.DeviceName),
    { p -> String(p) },
    null,
    protocol,
)

/** Queries Bluetooth Name */
suspend fun DiscoverDevice.syncGetBluetoothName(protocol: Int): String? = sendCommandAndParse(
    ReqStatusCommandPortable(BaseReqStatusCommand.StatusType.BluetoothName),
    { p -> String(p) },
    null,
    protocol,
)

// endregion

// region Private Suspend Helpers

private suspend fun DiscoverDevice.requestDeviceInfo(tag: String, protocol: Int): Boolean =
    suspendCancellableCoroutine { cont ->
        DeviceInfoWaiter(tag, this, cont, protocol, CommandHandler.ErrorMapper17B)
        Logger.log(tag, "requesting device info")
        // The waiter is built before the request is sent, so it is already listening when a quick
        // reply arrives.
        reqDeviceInfo(protocol)
    }

/**
 * Returns false without sending anything when the GATT channel for protocol 1 or 2 is not
 * available; any other protocol value skips the check and sends the request.
 */
private suspend fun DiscoverDevice.requestFirmwareVersion(protocol: Int): Boolean {
    // The requested GATT channel must be available before asking for the version
    when (protocol) {
        1 -> if (!isDynamicGattAvailable()) return false
        2 -> if (!isOtaGattAvailable()) return false
    }
    return suspendCancellableCoroutine { cont ->
        FirmwareVersionWaiter(this, cont, protocol, CommandHandler.ErrorMapper65)
        // Sent only after the waiter exists, so the reply cannot arrive before anyone listens for
        // it.
        reqFirmwareVersion(protocol)
    }
}

private suspend fun DiscoverDevice.requestDeviceAddress(protocol: Int, tag: String): String? =
    suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<String?>(tag, this, cont, null, CommandHandler.ErrorMapperC0, protocol) {
            // Any response from this device is taken as the answer here, since the command itself
            // is not checked.
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                // Callbacks from devices that are not V2BTDevice are ignored and the wait
                // continues.
                if (device is V2BTDevice) {
                    // Unregisters first, so later responses do not reach a listener whose
                    // continuation has already finished.
                    removeCommandCallback(this)
                    // Resumes with the address the device currently holds, which may be null.
                    Tools.resumeSafely(cont, (device as V2BTDevice).deviceAddress)
                }
            }
        }
        // Requested after the listener is set up, so the reply is not missed.
        reqDeviceAddress(protocol)
    }

private suspend fun DiscoverDevice.requestLastStation(protocol: Int, tag: String): PortableRadioInfo.Station? =
    suspendCancellableCoroutine { cont ->
        object : CommandResponseListener<PortableRadioInfo.Station?>(tag, this, cont, null, CommandHandler.ErrorMapperC0, protocol) {
            override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: ReceivedCommand?, receivedCommand: ReceivedCommand) {
                // Only a radio info response ends the wait; other commands from the same device
                // leave the listener in place.
                if (device is V2BTDevice && ReqRadioInfoCommand.isRadioInfoResponse(receivedCommand)) {
                    // Resolves to null when the device has no radio info or no current station, so
                    // null does not always mean the query failed.
                    removeCommandCallback(this); Tools.resumeSafely(cont, (device as V2BTDevice).radioInfo?.currentStation)
                }
            }
        }
        // Asks only for the last station; the answer is read from the device's radioInfo in the
        // listener above.
        sendCommand(protocol, ReqPortableRadioInfoCommand(PortableRadioInfo.RequestType.LastStation))
    }
// endregion
