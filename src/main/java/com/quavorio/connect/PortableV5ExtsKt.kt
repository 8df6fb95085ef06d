/*
 * Extension helpers for PortableV5Device that look devices up in DeviceStore, fill in the
 * secondary half of a paired group, test product lines by pid, and run stereo pairing and
 * reconnect waits as suspend functions. syncV5Stereo connects both devices, exchanges their MAC
 * addresses through device-info reads and writes party settings on each, then starts the group and
 * judges success from link status reports. The two wait functions suspend on an SPPScanner
 * callback until the target UUID is reported connected, and the WithTimeout wrappers hand them to
 * Tools.repeatWithTimeout. DeviceStore is the shared state behind every lookup, and the wait
 * functions query it again after each callback rather than reusing an earlier result.
 */
package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.util.Tools
import com.quavorio.log.LazyLogger
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.PartyRoleEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceMacAddress
import com.quavorio.v5protocol.bean.devinfofeat.V5GroupAction
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupId
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupName
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyPartnerMacAddress
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyRole
import com.quavorio.v5protocol.discover.PartyInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import com.ralteto.one.configuration.ProductCatalog

/**
 * Log tag used by the reconnect wait functions; syncV5Stereo logs under the caller's logTag
 * instead.
 */
private const val TAG_PORTABLE = "PortableExts"

/**
 * Returns the receiver's secondaryInfo with each blank or null field filled from secondaryDevice,
 * so values already present always win. Text fields prefer the secondary's own secondaryInfo, then
 * its direct properties; for example a blank macAddress with no secondary secondaryInfo takes
 * secondaryDevice.macAddress, or btMacAddress if that is null. When the receiver has no
 * secondaryInfo a new V5SecondaryInfo is filled and returned, but it is not stored on the device
 * here.
 */
fun PortableV5Device.mergeSecondaryInfo(
    secondaryDevice: PortableV5Device,
    fallbackGroupName: String,
): V5SecondaryInfo {
    return (secondaryInfo ?: V5SecondaryInfo()).apply {
        if (macAddress.isNullOrBlank()) {
            macAddress = secondaryDevice.secondaryInfo?.macAddress
                ?: secondaryDevice.macAddress
                ?: secondaryDevice.btMacAddress
        }
        if (pid.isNullOrBlank()) {
            // pid falls back to the receiver's own pid when the secondary has none.
            pid = secondaryDevice.pid ?: this@mergeSecondaryInfo.pid
        }
        if (colorID.isNullOrBlank()) {
            colorID = secondaryDevice.secondaryInfo?.colorID ?: secondaryDevice.colorId
        }
        if (serialNumber.isNullOrBlank()) {
            serialNumber = secondaryDevice.secondaryInfo?.serialNumber
                ?: secondaryDevice.serialNumber
        }
        if (firmwareVersion.isNullOrBlank()) {
            firmwareVersion = secondaryDevice.secondaryInfo?.firmwareVersion
                ?: secondaryDevice.firmwareVersion
        }
        if (deviceName.isNullOrBlank()) {
            deviceName = secondaryDevice.secondaryInfo?.deviceName
                ?: secondaryDevice.deviceName
        }
        if (groupIdentifier.isNullOrBlank()) {
            // The group identifier reuses a btAddress value; the secondary's is used only when the
            // first one is null.
            groupIdentifier = btAddress ?: secondaryDevice.btAddress
        }
        if (stereoGroupName.isNullOrBlank()) {
            // fallbackGroupName is used only when no group name is present, and is itself not
            // checked for blank.
            stereoGroupName = fallbackGroupName
        }
        if (roleValue == null) {
            roleValue = secondaryDevice.role.value
        }
        if (batteryLv == null) {
            batteryLv = secondaryDevice.batteryLevel
        }
        if (charging == null) {
            // isCharging is stored as an integer flag, 1 when charging and 0 otherwise; numeric
            // fields are checked only for null, so an existing 0 is kept.
            charging = if (secondaryDevice.isCharging) 1 else 0
        }
    }
}

/**
 * Looks up uuid in DeviceStore; the safe cast yields null both when nothing matches and when the
 * stored device is of another type.
 */
fun findPortableByUuid(uuid: String): PortableV5Device? {
    return DeviceStore.findDevice(uuid, PortableV5Device::class.java) as? PortableV5Device
}

/**
 * Finds the other member of this device's group among stored portables, matching on pid, btAddress
 * and groupType while excluding the receiver, and copies its name, role, battery level and
 * charging flag into secondary info. An existing secondaryInfo is updated in place; otherwise a
 * new one is built and attached through v5Device, and nothing is written if v5Device is null.
 * Returns the match, or null with no changes when none is found.
 */
fun PortableV5Device.findSecondaryBatteryDetails(): PortableV5Device? {
    // find returns the first match, so if several stored devices share these keys only the first
    // in the store's list is used.
    val result = getAllPortableDevices().find { it != this && it.pid == this.pid && it.btAddress == this.btAddress && it.groupType == this.groupType }

    result?.let {
        // apply returns its non-null receiver, so the run branch below executes only when
        // secondaryInfo is null.
        secondaryInfo?.apply {
            deviceName = it.deviceName
            roleValue = it.role.value
            batteryLv = it.batteryLevel
            charging = if (it.isCharging) 1 else 0
            deviceName = it.deviceName
        } ?: run {
            val v5Device = this@findSecondaryBatteryDetails.v5Device
            if (v5Device != null) {
                val secondaryInfo = V5SecondaryInfo().apply {
                    // 使用 secondary device 的 PID
                    pid = it.pid
                    // colorID is read from the matched device's v5Device and stays null when that
                    // device has none.
                    colorID = it.v5Device?.colorId
                    deviceName = it.deviceName
                    roleValue = it.role.value
                    batteryLv = it.batteryLevel
                    charging = if (it.isCharging) 1 else 0
                    deviceName = it.deviceName
                }
                // setSecondaryInfo is called on the receiver's v5Device, so the new info belongs
                // to this device, not to the match.
                v5Device.setSecondaryInfo(secondaryInfo)
            }
        }
    }
    // Logged whether or not a match was found, showing the receiver's group address and its
    // current secondary info.
    LazyLogger.d("ProductBeanHelper") { describeSecondaryInfo(this) }
    return result
}

private fun describeSecondaryInfo(device: PortableV5Device): String {
    return "new findSecondaryBatteryDetails() >>> groupID[${device.btAddress}] secondaryInfo[${device.secondaryInfo}]"
}

/**
 * Snapshot of DeviceStore.allDevices() keeping only PortableV5Device entries; other device types
 * are dropped, and an empty store gives an empty list.
 */
fun getAllPortableDevices(): List<PortableV5Device> {
    val defaultDevices = DeviceStore.allDevices()
    // 只保留 PortableV5Device
    return defaultDevices.filterIsInstance<PortableV5Device>()
}

/**
 * A missing pid returns false early, and comparing with true also maps a null answer from
 * ProductCatalog to false. The other product line checks below follow the same rule with their own
 * catalog query.
 */
fun PortableV5Device.isProductLineOne(): Boolean {
    return ProductCatalog.isLineOne(pid ?: return false) == true
}

fun PortableV5Device.isProductLineFour(): Boolean {
    return ProductCatalog.isLineFour(pid ?: return false) == true
}

fun PortableV5Device.isProductLineFive(): Boolean {
    return ProductCatalog.isLineFive(pid ?: return false) == true
}

fun PortableV5Device.isProductLineSeven(): Boolean {
    return ProductCatalog.isLineSeven(pid ?: return false) == true
}

fun PortableV5Device.isProductLineThree(): Boolean {
    return ProductCatalog.isLineThree(pid ?: return false) == true
}

fun PortableV5Device.isProductLineTen(): Boolean {
    return ProductCatalog.isLineTen(pid ?: return false) == true
}

fun PortableV5Device.isProductLineTwo(): Boolean {
    return ProductCatalog.isLineTwo(pid ?: return false) == true
}

fun PortableV5Device.isProductLineSix(): Boolean {
    return ProductCatalog.isLineSix(pid ?: return false) == true
}

fun PortableV5Device.isProductLineEight(): Boolean {
    return ProductCatalog.isLineEight(pid ?: return false) == true
}

fun PortableV5Device.isProductLineNine(): Boolean {
    return ProductCatalog.isLineNine(pid ?: return false) == true
}

/**
 * True for DiscoverDevice or PortableV5Device instances; any other BaseDevice subtype gives false.
 */
fun BaseDevice<*, *, *, *, *, *>.isPortableLike(): Boolean {
    return this is DiscoverDevice || this is PortableV5Device
}

/**
 * Pairs the receiver as primary with secondaryDevice as a stereo group and returns a TwsResult
 * naming the first failing step. Order: connect both, read the secondary's MAC, write role,
 * channel, group name and id to the primary, then the secondary's MAC as its partner, read the
 * primary's MAC, repeat the writes on the secondary with the opposite channel and the primary's
 * MAC, then start the group and wait for link status. Each MAC is read before the other side needs
 * it.
 */
suspend fun PortableV5Device.syncV5Stereo(
    logTag: String,
    context: Context,
    secondaryDevice: PortableV5Device,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int,
): TwsResult {
    val primary = this
    val secondary = secondaryDevice

    Logger.d(logTag, "syncGen4GroupStereoWithTimeout() >>> primary[${primary.deviceId}] secondary[${secondary.deviceId}] primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName]")

    // 1: BR/EDR, 2: GATT
    if (2 == primaryProtocol) {
        // A primary connect failure stops here before the secondary is touched; a protocol value
        // other than 1 or 2 skips connecting entirely.
        if (!primary.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with primary device:${primary.deviceId}")
            return TwsResult.ErrorConnectPrimaryFail
        }
    } else if (1 == primaryProtocol) {
        if (!primary.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(logTag, "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:${primary.deviceId}"); return TwsResult.ErrorConnectPrimaryFail
        }
    }

    // The secondary uses its own protocol value, so the two devices may be joined over different
    // transports.
    if (2 == secondaryProtocol) {
        if (!secondary.syncInsecureGattConnectWithTimeout(context)) {
            Logger.e(logTag, "Failed to connect secondary device via BLE"); return TwsResult.ErrorConnectSecondaryFail

        }
    } else if (1 == secondaryProtocol) {
        if (!secondary.syncBrEdrConnectWithTimeout(context)) {
            Logger.e(logTag, "Failed to connect secondary device via BR/EDR"); return TwsResult.ErrorConnectSecondaryFail
        }
    }

    // 获取设备的 MAC 地址 - 用于稍后作为 PartnerMacAddress 设置
    suspend fun awaitDeviceMac(device: PortableV5Device): String? {
        // Waits for the next device-info report from this device that carries a
        // V5DeviceMacAddress. The listener removes itself on the first such report; reports
        // without a MAC are ignored and waiting continues.
        val deferred = CompletableDeferred<V5DeviceMacAddress>()
        val listener = object : V5DeviceListener {
            override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                val mac = devInfoMap.values.filterIsInstance<V5DeviceMacAddress>().firstOrNull()
                if (mac != null) {
                    device.removeListener(this)
                    deferred.complete(mac)
                }
            }
        }
        val address = try {
            device.addListener(listener)
            // After 6000 ms withTimeout throws; the catch removes the listener and turns this, or
            // any other error, into a null address.
            withTimeout(6000L) { deferred.await() }
        } catch (e: Throwable) {
            device.removeListener(listener)
            null
        }
        return address?.macAddress
    }

    // 获取 secondary 设备的 MAC 地址
    secondary.asyncGetDevInfoFeat(
        arrayOf(V5DevInfoFeatID.DeviceMacAddress, V5DevInfoFeatID.FirmwareVersion, V5DevInfoFeatID.LeftSerialNumber),
        secondary.isBrEdrConnected()
    )
    // Only the MAC from the request above is awaited; the firmware version and serial number asked
    // for with it are not waited on here.
    val secondaryMac = awaitDeviceMac(secondary)
    if (secondaryMac == null) {
        Logger.e(logTag, "Failed to get secondary device MAC address")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.d(logTag, "Secondary device MAC address: $secondaryMac")

    // primary: 先设置 Partner 信息（其他指令）
    if (!primary.isBrEdrConnected() && !primary.isGattConnected()) {
        // Reached when neither link is up after the connect steps; no party writes are attempted
        // then.
        Logger.e(logTag, "Primary device is not connected - BR/EDR: ${primary.isBrEdrConnected()}, GATT: ${primary.isGattConnected()}")
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.d(logTag, "Sending party info to primary device - Role: Primary, Channel: ${primaryAudioChannel.channelName}, GroupName: $groupName, GroupID: $groupID")
    Logger.d(logTag, "Primary device connection - BR/EDR: ${primary.isBrEdrConnected()}, GATT: ${primary.isGattConnected()}")

    // setDevInfoFeat returns null when the device gives no reply; any non-null status counts as
    // success whatever its statusCode, which is only logged. The flag argument is the BR/EDR state
    // read at the moment of each call.
    val primaryStatus = primary.setDevInfoFeat(
        arrayOf<IV5Write>(
            V5PartyRole(PartyRoleEnum.Primary),
            V5PartyChannelType(primaryAudioChannel),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID),
        ),
        primary.isBrEdrConnected()
    )
    if (primaryStatus == null) {
        Logger.e(logTag, "Failed to set primary device party info - no response from device")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.d(logTag, "Successfully set party info on primary device, status: ${primaryStatus.statusCode}")

    // primary: 设置 Partner MAC
    Logger.d(logTag, "Setting partner MAC on primary device: $secondaryMac")
    // The partner MAC goes in a separate request after the party settings, using the address read
    // from the secondary.
    val primaryMacStatus = primary.setDevInfoFeat(
        arrayOf<IV5Write>(V5PartyPartnerMacAddress(secondaryMac)),
        primary.isBrEdrConnected()
    )
    if (primaryMacStatus == null) {
        Logger.e(logTag, "Failed to set partner MAC on primary device - no response")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.d(logTag, "Successfully set partner MAC on primary device, status: ${primaryMacStatus.statusCode}")

    // The primary's MAC is read only after its own writes succeed, and it is needed before the
    // secondary's partner write below.
    primary.asyncGetDevInfoFeat(arrayOf(V5DevInfoFeatID.DeviceMacAddress), primary.isBrEdrConnected())
    val primaryMac = awaitDeviceMac(primary)
    if (primaryMac == null) {
        Logger.e(logTag, "Failed to get primary device MAC address")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.d(logTag, "Primary device MAC address: $primaryMac")

    // secondary: 先设置 Partner 信息
    if (!secondary.isBrEdrConnected() && !secondary.isGattConnected()) {
        Logger.e(logTag, "Secondary device is not connected - BR/EDR: ${secondary.isBrEdrConnected()}, GATT: ${secondary.isGattConnected()}")
        return TwsResult.ErrorSecondaryTWS
    }

    Logger.d(logTag, "Sending party info to secondary device - Role: Secondary, Channel: ${primaryAudioChannel.opposite().channelName}, GroupName: $groupName, GroupID: $groupID")
    Logger.d(logTag, "Secondary device connection - BR/EDR: ${secondary.isBrEdrConnected()}, GATT: ${secondary.isGattConnected()}")

    // The secondary gets the Secondary role, whatever channel opposite() gives for
    // primaryAudioChannel, and the same group name and id, so both sides carry one group.
    val secondaryStatus = secondary.setDevInfoFeat(
        arrayOf<IV5Write>(
            V5PartyRole(PartyRoleEnum.Secondary),
            V5PartyChannelType(primaryAudioChannel.opposite()),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID),
        ),
        secondary.isBrEdrConnected()
    )
    if (secondaryStatus == null) {
        Logger.e(logTag, "Failed to set secondary device party info - no response from device")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.d(logTag, "Successfully set party info on secondary device, status: ${secondaryStatus.statusCode}")

    // secondary: 设置 Partner MAC
    Logger.d(logTag, "Setting partner MAC on secondary device: $primaryMac")
    // The primary's MAC becomes the secondary's partner, completing the cross reference begun on
    // the primary.
    val secondaryMacStatus = secondary.setDevInfoFeat(
        arrayOf<IV5Write>(V5PartyPartnerMacAddress(primaryMac)),
        secondary.isBrEdrConnected()
    )
    if (secondaryMacStatus == null) {
        Logger.e(logTag, "Failed to set partner MAC on secondary device - no response")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.d(logTag, "Successfully set partner MAC on secondary device, status: ${secondaryMacStatus.statusCode}")

    // Filled inside coroutineScope below, which returns only after both awaits finish, so they are
    // set before being read.
    var primaryLLSStatus: V5LLSConnectionStatus? = null
    var secondaryLLSStatus: V5LLSConnectionStatus? = null
    // 在发送 V5GroupAction(true) 之前完成订阅
    Logger.d(logTag, "Waiting for V5LLSConnectionStatus from both devices...")
    coroutineScope {
        // If either awaitLLSStatus throws, coroutineScope cancels the other and the exception
        // leaves this function instead of a TwsResult.
        val secondaryDeferred = async { secondary.awaitLLSStatus() }
        val primaryDeferred = async { primary.awaitLLSStatus() }
        // 发送 V5GroupAction(true)
        primary.asyncSetDevInfoFeat(arrayOf<IV5Write>(V5GroupAction(true)), primary.isBrEdrConnected())
        secondary.asyncSetDevInfoFeat(arrayOf<IV5Write>(V5GroupAction(true)), secondary.isBrEdrConnected())
        secondaryLLSStatus = secondaryDeferred.await()
        primaryLLSStatus = primaryDeferred.await()
    }
    Logger.d(logTag, "Secondary device LLS status: ${secondaryLLSStatus?.isOn}")
    Logger.d(logTag, "Primary device LLS status: ${primaryLLSStatus?.isOn}")

    // 任一设备的 LLS status 为 isOn=true，就认为配对成功
    if (secondaryLLSStatus?.isOn != true && primaryLLSStatus?.isOn != true) {
        // 检查 groupType
        val groupType = primary.v5Device?.partyInfo?.groupType
        // Example: primary reports isOn=false and secondary null; neither is true, so the
        // primary's stored groupType decides: Stereo still returns Success, anything else,
        // including a missing partyInfo, returns ErrorPrimaryTWS.
        if (groupType != PartyInfo.GroupType.Stereo) {
            Logger.e(logTag, "Stereo pairing failed - no LLS connection status received from either device")
            return TwsResult.ErrorPrimaryTWS
        }
    }

    Logger.d(logTag, "Stereo pairing successful - connection established")
    return TwsResult.Success
}

/**
 * Suspends until the device with targetUUID is A2DP connected or SPPScanner reports it in an SPP
 * connection callback, then resumes with its DeviceStore entry. The state is checked once before
 * the callback is registered and again after, so a connection landing between the first check and
 * addCallback is still seen. Cancellation removes the callback. Only onSPPDeviceConnected reacts,
 * and the device it returns is not rechecked for A2DP.
 */
suspend fun syncWaitV5PortableOnlineAndA2DPReconnect2(targetUUID: String, context: Context): PortableV5Device? {
    return suspendCancellableCoroutine { continuation ->
        val currentDevice = targetUUID.let { uuid ->
            findPortableByUuid(uuid)
        }
        if (currentDevice?.isA2dpConnected == true) {
            Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] already A2DP connected, skip waiting")
            Tools.safeResume(continuation, currentDevice); return@suspendCancellableCoroutine
        }

        val sppCallback = object : SppScanCallback {
            override fun onBleDevicesFound(bleDevices: List<BaseBTDevice<*, *>>) {}
            override fun onBleDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {}
            override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {}

            override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
                Logger.d(TAG_PORTABLE, "onSPPDeviceConnected called")
                // Resumes only when the UUID is in the reported list and DeviceStore also holds a
                // portable for it; if that lookup is null the callback stays registered and
                // waiting goes on.
                var founded = false; for (connectedDevice in bleDevices) {Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndA2DPReconnect() >>> targetUUID[${connectedDevice.uuid}]"); if (targetUUID == connectedDevice.uuid) { founded = true; break }}
                Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[$founded]")
                if (founded) {
                    val device = findPortableByUuid(targetUUID)
                    if (device != null) { SPPScanner.removeCallback(this); Tools.safeResume(continuation, device); Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $device")}
                }
            }
        }

        continuation.invokeOnCancellation {
            SPPScanner.removeCallback(sppCallback)
        }

        SPPScanner.addCallback(sppCallback)

        val doubleCheckDevice = findPortableByUuid(targetUUID)
        if (doubleCheckDevice?.isA2dpConnected == true) {
            Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] became connected before scan start")
            SPPScanner.removeCallback(sppCallback)
            Tools.safeResume(continuation, doubleCheckDevice); return@suspendCancellableCoroutine
        }

        Logger.d(TAG_PORTABLE, "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
        // The scan starts only after the callback is registered, so every report it produces can
        // reach sppCallback.
        SPPScanner.startScan(context)
    }
}

/**
 * The receiver is the target UUID; the wait is passed to Tools.repeatWithTimeout with a count of 2
 * and timeoutMills, and its result, possibly null, is returned.
 */
suspend fun String.syncWaitV5PortableOnlineAndA2DPReconnectWithTimeout(protocol: Int, context: Context, timeoutMills: Long): PortableV5Device? {
    return Tools.repeatWithTimeout(2, timeoutMills){ syncWaitV5PortableOnlineAndA2DPReconnect2(this@syncWaitV5PortableOnlineAndA2DPReconnectWithTimeout, context) }
}

/**
 * Same flow as the A2DP wait, but readiness is v5Device.isLeConnected and only onLeAudioConnected
 * can resume; a device without v5Device never passes the upfront checks.
 */
suspend fun syncWaitV5PortableOnlineAndLEReconnect2(targetUUID: String, context: Context): PortableV5Device? {
    return suspendCancellableCoroutine { continuation ->
        val currentDevice = targetUUID.let { uuid ->
            findPortableByUuid(uuid)
        }
        if (currentDevice?.v5Device?.isLeConnected == true) {
            Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[$targetUUID] already LE connected, skip waiting")
            Tools.safeResume(continuation, currentDevice); return@suspendCancellableCoroutine
        }

        val sppCallback = object : SppScanCallback {
            override fun onBleDevicesFound(bleDevices: List<BaseBTDevice<*, *>>) {}
            override fun onBleDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {}

            override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
                Logger.d(TAG_PORTABLE, "onLeAudioConnected called")
                // Matching is by exact UUID string, and the first match ends the loop.
                var founded = false; for (connectedDevice in bleDevices) {Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[${connectedDevice.uuid}]"); if (targetUUID == connectedDevice.uuid) { founded = true; break }}
                Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , founded[$founded]")
                if (founded) {
                    val device = findPortableByUuid(targetUUID)
                    if (device != null) { SPPScanner.removeCallback(this); Tools.safeResume(continuation, device); Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Found device: $device")}
                }
            }

            override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {}
        }

        continuation.invokeOnCancellation {
            SPPScanner.removeCallback(sppCallback)
        }

        SPPScanner.addCallback(sppCallback)

        val doubleCheckDevice = findPortableByUuid(targetUUID)
        if (doubleCheckDevice?.v5Device?.isLeConnected == true) {
            Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[$targetUUID] became connected before scan start")
            SPPScanner.removeCallback(sppCallback)
            Tools.safeResume(continuation, doubleCheckDevice); return@suspendCancellableCoroutine
        }

        Logger.d(TAG_PORTABLE, "syncWaitV5PortableOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
        SPPScanner.startScan(context)
    }
}

/**
 * LE counterpart of the A2DP timeout wrapper, passing the same arguments to repeatWithTimeout.
 */
suspend fun String.syncWaitV5PortableOnlineAndLEReconnectWithTimeout(protocol: Int, context: Context, timeoutMills: Long): PortableV5Device? {
    return Tools.repeatWithTimeout(2, timeoutMills){ syncWaitV5PortableOnlineAndLEReconnect2(this@syncWaitV5PortableOnlineAndLEReconnectWithTimeout, context) }
}
