/*
 * Extension and top-level suspend helpers for DeviceInfo2 that classify products, run device
 * authentication, pair two devices as a stereo group, and wait for a device to come online. Most
 * waits follow one pattern. A V5DeviceListener or scan callback completes a CompletableDeferred on
 * the first matching payload, the caller awaits it (often under withTimeout), and the listener is
 * removed on both the success and the failure paths. Stereo pairing runs a fixed sequence: connect
 * both devices, read the secondary MAC, configure the primary, read the primary MAC, configure the
 * secondary, then enable group action and wait for LLS status from both devices. Device lookups go
 * through DeviceStore, and the reconnect waits resume from SPPScanner callbacks through
 * Tools.safeResume.
 */
package com.quavorio.connect

import android.content.Context
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.DeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.ScanManager
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.PartyRoleEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateButtonIsPressed
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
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
import com.ralteto.one.configuration.model.ProductFeature
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.quavorio.v5protocol.bean.isFail as isFailure

/**
 * Enters authenticate mode with setDevInfoFeat, then waits up to timeoutMills for a
 * V5AuthenticateButtonIsPressed payload. Returns false at once if entering the mode reports
 * failure through isFailure. Returns true only if the payload arrives before the timeout; the
 * payload's contents are not inspected.
 */
suspend fun DeviceInfo2.authentication(timeoutMills: Long): Boolean {
    val status = this.setDevInfoFeat(arrayOf(V5AuthenticateMode(V5AuthenticateMode.Mode.Enter)))
    if (status.isFailure())
        return false

    // The device listener completes this from its callback, and the await below suspends until
    // then.
    val deferred = CompletableDeferred<V5AuthenticateButtonIsPressed>()

    val deviceListener = object : V5DeviceListener {
        override fun onDevInfoReceived(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevInfoReceived(devInfoMap, isNotify)

            val v = devInfoMap.values
            // Only the first matching payload in a map is used. The listener removes itself before
            // completing, so later notifications do not reach it.
            v.filterIsInstance<V5AuthenticateButtonIsPressed>().firstOrNull()?.let {
                this@authentication.unregisterDeviceListener(this)
                deferred.complete(it)
            }
        }
    }

    // runCatching turns the timeout exception from withTimeout, or any exception from
    // registration, into a failed result, so a timeout yields false instead of throwing.
    val result = runCatching {
        this.registerDeviceListener(deviceListener)
        withTimeout(timeoutMills) {
            deferred.await()
        }
    }

    // On success the listener has already removed itself. Only on failure must it be removed here;
    // otherwise it would stay registered after return.
    if (result.exceptionOrNull() != null)
        this.unregisterDeviceListener(deviceListener)

    return result.getOrNull() != null
}

fun findDeviceByUuid(
    uuid: String
): DeviceInfo2? {
    // The safe cast gives null both when no device has this uuid and when the stored device is not
    // a DeviceInfo2.
    return DeviceStore.findDevice(uuid, DeviceInfo2::class.java) as? DeviceInfo2
}

/**
 * Finds another stored device with the same pid, groupId and groupMode, and copies its role,
 * battery level, charging flag and name into this device's secondary info. If no secondary info
 * exists yet, it creates a V5SecondaryInfo on btDevice. Returns the matching device, or null; find
 * returns only the first match.
 */
fun DeviceInfo2.findSecondaryBatteryDetails(): DeviceInfo2? {

    val deviceId = this

    // Another device with the same pid, group ID and group mode is the secondary one
    val otherDeviceId = getProductDevices().find {
        // The receiver is excluded by equality, because its own fields would always match.
        if (it == deviceId) {
            false
        } else if (it.pid == deviceId.pid && it.groupId == deviceId.groupId && it.groupMode == deviceId.groupMode) {
            true
        } else {
            false
        }
    }

    otherDeviceId?.let {
        val leftSecondaryInfo = deviceId.secondaryInfo
        // The existing secondary info is updated in place; its pid and color are left unchanged in
        // this branch.
        if (null != leftSecondaryInfo){
            leftSecondaryInfo.roleValue = it.role.value
            leftSecondaryInfo.batteryLv = it.batteryLevel
            // Charging is stored as 1 for charging and 0 otherwise.
            leftSecondaryInfo.charging = if (it.isCharging) 1 else 0
            leftSecondaryInfo.setDeviceName(it.deviceName)
        }else{
            // If btDevice is null, nothing is stored, but the partner device is still returned.
            deviceId.btDevice?.let { btDeviceInfo ->
                val secondaryInfo = V5SecondaryInfo()
                secondaryInfo.pid = it.pid
                secondaryInfo.colorID = it.btDevice?.getColorId()

                secondaryInfo.deviceName = it.deviceName
                secondaryInfo.roleValue = it.role.value
                secondaryInfo.batteryLv = it.batteryLevel
                secondaryInfo.charging = if (it.isCharging) 1 else 0
                secondaryInfo.deviceName = it.deviceName

                btDeviceInfo.setSecondaryInfo(secondaryInfo)
            }
        }
    }

    // Logs after the update, so the printed secondaryInfo reflects the copied values.
    Logger2.d("ProductBeanHelper") { "new findSecondaryBatteryDetails() >>> groupID[${deviceId.groupId}] secondaryInfo[${deviceId.secondaryInfo}]" }

    return otherDeviceId
}

fun getProductDevices(): List<DeviceInfo2> {
    // Keeps only DeviceInfo2 entries, in the order that DeviceStore.allDevices yields them.
    return DeviceStore.allDevices.filterIsInstance<DeviceInfo2>()
}

fun DeviceInfo2.hasMiscInfoFlag(): Boolean {
    // A null miscInfo gives false.
    return this.miscInfo?.isFlagSet() == true
}

fun DeviceInfo2.isLuxuryHeadphone(): Boolean =
    this.pid?.let { ProductCatalog.isLuxuryHeadphone(it) } == true

fun DeviceInfo2.isGroupReady(): Boolean {
    // Both conditions must hold, and comparing with true means only a true sync result counts as
    // synced.
    return Tools.isValidGroupId(this.groupId) && this.isGroupSynced() == true
}

fun DeviceInfo2.isLuxurySpeaker(): Boolean =
    this.pid?.let { ProductCatalog.isLuxurySpeaker(it) } == true

fun DeviceInfo2.isLuxurySoundbar(): Boolean =
    this.pid?.let { ProductCatalog.isLuxurySoundbar(it) } == true

fun DeviceInfo2.isLuxurySubwoofer(): Boolean =
    this.pid?.let { ProductCatalog.isLuxurySubwoofer(it) } == true

fun DeviceInfo2.hasGroupOtaFeature(): Boolean {
    // An unknown pid or a null capability list gives false. The return inside the inline forEach
    // exits the whole function at the first GroupOTA entry.
    ProductCatalog.findProduct(this.pid)?.capability?.forEach {
        when (it) {
            ProductFeature.GroupOTA -> return true
            else -> {}
        }
    }
    return false
}

fun DeviceInfo2.isLuxuryEarbuds(): Boolean = this.pid?.let { ProductCatalog.isLuxuryEarbuds(it) } == true

fun DeviceInfo2.isLuxuryAmplifier(): Boolean =
    this.pid?.let { ProductCatalog.isLuxuryAmplifier(it) } == true

/**
 * Pairs this device as primary with secondaryDevice. Each failed step returns its own TwsResult,
 * and no later step runs. A protocol value other than 1 or 2 skips connecting that device, which
 * must then already hold a BR/EDR or GATT link to pass the checks further down.
 */
suspend fun DeviceInfo2.syncLuxuryV5DeviceStereo(
    logTag: String,
    context: Context,
    secondaryDevice: DeviceInfo2,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int,
): TwsResult {
    val primary = this
    Logger.d(
        logTag, "syncGen4GroupStereoWithTimeout() >>> primary[${primary.uuid}] " +
                "secondary[${secondaryDevice.uuid}] " +
                "primaryAudioChannel[${primaryAudioChannel.channelName}] " +
                "groupID[${groupID}] " +
                "groupName[${groupName}]"
    )

    // Protocol 1 connects via BR/EDR, protocol 2 via GATT
    if (primaryProtocol == 1 || primaryProtocol == 2) {
        // For example, primaryProtocol 1 calls syncBrEdrConnect and 2 calls syncGattConnect; 0
        // skips this block entirely.
        val primaryConResult = if (primaryProtocol == 1)
            primary.syncBrEdrConnect(context)
        else
            primary.syncGattConnect(context)

        if (!primaryConResult) {
            if (primaryProtocol == 1) {
                Logger.e(
                    logTag,
                    "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:${primary.uuid}"
                )
            } else {
                Logger.e(
                    logTag,
                    "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with primary device:${primary.uuid}"
                )
            }
            return TwsResult.ErrorConnectPrimaryFail
        }
    }

    // Connect secondary device
    if (secondaryProtocol == 1 || secondaryProtocol == 2) {
        val secondaryConnectResult = if (secondaryProtocol == 1)
            secondaryDevice.syncBrEdrConnect(context)
        else
            secondaryDevice.syncGattConnect(context)

        if (!secondaryConnectResult) {
            if (secondaryProtocol == 1) {
                Logger.e(logTag, "Failed to connect secondary device via BR/EDR")
            } else {
                Logger.e(logTag, "Failed to connect secondary device via BLE")
            }
            return TwsResult.ErrorConnectSecondaryFail
        }
    }

    // The request does not wait for a reply; the MAC reply is picked up by the listener in
    // awaitDeviceMac. Every V5 request in this function passes the device's current BR/EDR state
    // as its boolean argument.
    secondaryDevice.asyncGetDevInfoFeat(
        arrayOf(
            V5DevInfoFeatID.DeviceMacAddress,
            V5DevInfoFeatID.FirmwareVersion,
            V5DevInfoFeatID.LeftSerialNumber,
        ), secondaryDevice.isBrEdrConnected()
    )

    // Waits up to 6000 ms for a V5DeviceMacAddress payload. A timeout gives null, which ends
    // pairing with ErrorSecondaryTWS.
    val secondaryMacAddress = awaitDeviceMac(secondaryDevice, 6000)
    val secondaryAddress = secondaryMacAddress?.macAddress

    if (secondaryAddress == null) {
        Logger.e(logTag, "Failed to get secondary device MAC address")
        return TwsResult.ErrorSecondaryTWS
    }

    Logger.d(logTag, "Secondary device MAC address: $secondaryAddress")

    // The primary must hold at least one link even when its protocol value skipped the connect
    // step.
    if (!primary.isBrEdrConnected() && !primary.isGattConnected()) {
        Logger.e(
            logTag,
            "Primary device is not connected - BR/EDR: ${primary.isBrEdrConnected()}, GATT: ${primary.isGattConnected()}"
        )
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.d(
        logTag,
        "Sending party info to primary device - Role: Primary, " +
                "Channel: ${primaryAudioChannel.channelName}, GroupName: $groupName, GroupID: $groupID"
    )
    Logger.d(
        logTag,
        "Primary device connection - BR/EDR: ${primary.isBrEdrConnected()}, GATT: ${primary.isGattConnected()}"
    )

    // Role, channel, group name and group id go out in one request. Only a null status (no
    // response) stops pairing here; any non-null status moves on whatever its statusCode.
    val primaryPartyInfoStatus = primary.setDevInfoFeat(
        arrayOf(
            V5PartyRole(PartyRoleEnum.Primary),
            V5PartyChannelType(primaryAudioChannel),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID),
        ),
        primary.isBrEdrConnected()
    )

    if (primaryPartyInfoStatus == null) {
        Logger.e(
            logTag,
            "Failed to set primary device party info - no response from device"
        )
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.d(
        logTag,
        "Successfully set party info on primary device, status: ${primaryPartyInfoStatus.statusCode}"
    )

    // Set partner MAC address on primary device
    Logger.d(logTag, "Setting partner MAC on primary device: $secondaryAddress")
    // The primary stores the secondary's MAC as its partner. The secondary later gets the
    // primary's MAC, so each side names the other.
    val primaryPartnerMacStatus = primary.setDevInfoFeat(
        arrayOf(V5PartyPartnerMacAddress(secondaryAddress)),
        primary.isBrEdrConnected()
    )

    if (primaryPartnerMacStatus == null) {
        Logger.e(logTag, "Failed to set partner MAC on primary device - no response")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.d(
        logTag,
        "Successfully set partner MAC on primary device, status: ${primaryPartnerMacStatus.statusCode}"
    )

    // Read primary device's MAC address to send to secondary device
    primary.asyncGetDevInfoFeat(arrayOf(V5DevInfoFeatID.DeviceMacAddress), primary.isBrEdrConnected())
    // The primary MAC is read only after the primary has been configured, again with a 6000 ms
    // limit.
    val primaryMacAddress = awaitDeviceMac(primary, 6000)
    val primaryAddress = primaryMacAddress?.macAddress

    if (primaryAddress == null) {
        Logger.e(logTag, "Failed to get primary device MAC address")
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.d(logTag, "Primary device MAC address: $primaryAddress")

    // The same link check applied to the primary earlier, now applied to the secondary before it
    // is configured.
    if (!secondaryDevice.isBrEdrConnected() && !secondaryDevice.isGattConnected()) {
        Logger.e(
            logTag,
            "Secondary device is not connected - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}"
        )
        return TwsResult.ErrorSecondaryTWS
    }

    Logger.d(
        logTag,
        "Sending party info to secondary device - Role: Secondary, " +
                "Channel: ${primaryAudioChannel.opposite().channelName}, GroupName: $groupName, GroupID: $groupID"
    )
    Logger.d(
        logTag,
        "Secondary device connection - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}"
    )
    // Set party info on secondary device (Role: Secondary, opposite channel)
    val secondaryPartyInfoStatus = secondaryDevice.setDevInfoFeat(
        arrayOf(
            V5PartyRole(PartyRoleEnum.Secondary),
            V5PartyChannelType(primaryAudioChannel.opposite()),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID)
        ),
        secondaryDevice.isBrEdrConnected()
    )

    // The secondary received the Secondary role and the channel from
    // primaryAudioChannel.opposite(), with the same group name and id as the primary.
    if (secondaryPartyInfoStatus == null) {
        Logger.e(
            logTag,
            "Failed to set secondary device party info - no response from device"
        )
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.d(
        logTag,
        "Successfully set party info on secondary device, status: ${secondaryPartyInfoStatus.statusCode}"
    )

    // Set partner MAC address on secondary device
    Logger.d(logTag, "Setting partner MAC on secondary device: $primaryAddress")
    // Only a null status counts as failure, as with the primary.
    val secondaryPartnerMacStatus = secondaryDevice.setDevInfoFeat(
        arrayOf(V5PartyPartnerMacAddress(primaryAddress)),
        secondaryDevice.isBrEdrConnected()
    )

    if (secondaryPartnerMacStatus == null) {
        Logger.e(logTag, "Failed to set partner MAC on secondary device - no response")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.d(
        logTag,
        "Successfully set partner MAC on secondary device, status: ${secondaryPartnerMacStatus.statusCode}"
    )

    Logger.d(logTag, "Waiting for V5LLSConnectionStatus from both devices...")

    // These are assigned inside coroutineScope and copied to vals afterwards, so the checks below
    // can smart-cast them.
    var secondaryLLSStatus: V5LLSConnectionStatus? = null
    var primaryLLSStatus: V5LLSConnectionStatus? = null

    // coroutineScope returns only after both async children finish. It has no timeout, so this
    // suspends until both devices send a V5LLSConnectionStatus or the caller cancels. If either
    // child fails, the other is cancelled and the exception propagates.
    coroutineScope {
        // Wait for V5LLSConnectionStatus from both devices concurrently
        val secondaryLLSTask = async {
            val deferred = CompletableDeferred<V5LLSConnectionStatus>()
            val deviceListener = object : V5DeviceListener {
                override fun onDevInfoReceived(
                    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                    isNotify: Boolean
                ) {
                    super.onDevInfoReceived(devInfoMap, isNotify)
                    devInfoMap.values.filterIsInstance<V5LLSConnectionStatus>().firstOrNull()?.let {
                        secondaryDevice.unregisterDeviceListener(this)
                        deferred.complete(it)
                    }
                }
            }
            secondaryDevice.registerDeviceListener(deviceListener)
            // The finally block removes the listener on cancellation too; on success the listener
            // has already removed itself, so the removal repeats.
            try {
                deferred.await()
            } finally {
                secondaryDevice.unregisterDeviceListener(deviceListener)
            }
        }
        val primaryLLSTask = async {
            val deferred = CompletableDeferred<V5LLSConnectionStatus>()
            val deviceListener = object : V5DeviceListener {
                override fun onDevInfoReceived(
                    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                    isNotify: Boolean
                ) {
                    super.onDevInfoReceived(devInfoMap, isNotify)
                    devInfoMap.values.filterIsInstance<V5LLSConnectionStatus>().firstOrNull()?.let {
                        primary.unregisterDeviceListener(this)
                        deferred.complete(it)
                    }
                }
            }
            primary.registerDeviceListener(deviceListener)
            try {
                deferred.await()
            } finally {
                primary.unregisterDeviceListener(deviceListener)
            }
        }

        // Enable group action on both devices
        primary.asyncSetDevInfoFeat(arrayOf(V5GroupAction(true)), primary.isBrEdrConnected())
        secondaryDevice.asyncSetDevInfoFeat(arrayOf(V5GroupAction(true)), secondaryDevice.isBrEdrConnected())

        // The secondary is awaited first, but both listeners run concurrently, so a primary status
        // that arrives early is still kept by its deferred.
        secondaryLLSStatus = secondaryLLSTask.await()
        primaryLLSStatus = primaryLLSTask.await()
    }

    // After the scope returns normally, both variables hold the payloads received from the
    // devices.
    val secondaryResult = secondaryLLSStatus
    val primaryResult = primaryLLSStatus

    Logger.d(
        logTag,
        "Secondary device LLS status: ${secondaryResult?.isOn?.toString() ?: "null"}"
    )
    Logger.d(
        logTag,
        "Primary device LLS status: ${primaryResult?.isOn?.toString() ?: "null"}"
    )

    // Check connection status
    if ((secondaryResult == null || !secondaryResult.isOn) &&
        (primaryResult == null || !primaryResult.isOn) &&
        primary.btDevice?.getPartyInfo()?.getGroupType() != PartyInfo.GroupType.Stereo
    ) {
        // Reached only when neither device reports isOn and the primary's party info group type is
        // not Stereo. For example, primary isOn=true with secondary isOn=false succeeds, and both
        // false with group type Stereo also succeeds.
        Logger.e(
            logTag,
            "Stereo pairing failed - no LLS connection status received from either device"
        )
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.d(logTag, "Stereo pairing successful - connection established")

    return TwsResult.Success
}

/**
 * Uses the same listener and timeout pattern as authentication. Returns the first
 * V5DeviceMacAddress payload received, or null on timeout; the listener is removed on both paths.
 */
private suspend fun awaitDeviceMac(deviceId: DeviceInfo2, timeoutMills: Long): V5DeviceMacAddress? {
    val deferred = CompletableDeferred<V5DeviceMacAddress>()
    val deviceListener = object : V5DeviceListener {
        override fun onDevInfoReceived(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevInfoReceived(devInfoMap, isNotify)

            val v = devInfoMap.values
            v.filterIsInstance<V5DeviceMacAddress>().firstOrNull()?.let {
                deviceId.unregisterDeviceListener(this)
                deferred.complete(it)
            }
        }
    }

    val result = runCatching {
        deviceId.registerDeviceListener(deviceListener)
        withTimeout(timeoutMills) {
            deferred.await()
        }
    }
    if (result.exceptionOrNull() != null)
        deviceId.unregisterDeviceListener(deviceListener)
    return result.getOrNull()
}

/**
 * 1. Check device already A2DP connected, return it
 * 2. Unregister the SPP scan callback when the device is found or the wait is cancelled
 * 3. Only consider targetUUID
 */
suspend fun waitLuxuryDeviceOnlineAndA2dpReconnect(
    targetUuid: String,
    context: Context,
): DeviceInfo2 = suspendCancellableCoroutine { cont ->
    val device = findDeviceByUuid(targetUuid)
    // Skipping the wait requires the device to be in the store and also A2DP connected.
    if (device != null && device.isA2dpConnected()) {
        Logger.d("LuxuryExts", "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUuid] already A2DP connected, skip waiting")
        // Returning from the block here means no callback is registered for this call.
        Tools.safeResume(cont, device)
        return@suspendCancellableCoroutine
    }

    // Only onSppDeviceConnected reacts; the other callbacks do nothing.
    val sppScanCallback = object : SppScanCallback {
        override fun onBleDeviceFound(bleDevices: List<BaseBTDevice<*, *>>) {

        }

        override fun onBleDeviceLost(bleDevices: List<BaseBTDevice<*, *>>) {

        }

        override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {

        }

        override fun onSppDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            Logger.d("LuxuryExts", "onSPPDeviceConnected called")
            // any stops at the first match, so devices listed after the target are not logged.
            val founded = bleDevices.any {
                Logger.d("LuxuryExts", "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[${it.btUuid}]")
                targetUuid == it.btUuid
            }

            Logger.d(
                "LuxuryExts",
                "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUuid] , founded[$founded]"
            )

            if (founded) {
                // A uuid match is not enough on its own; the device must also be in DeviceStore.
                // Otherwise the callback stays registered for a later connection, and A2DP state
                // is not checked on this path.
                val device = findDeviceByUuid(targetUuid)
                device?.let { deviceId ->
                    SPPScanner.unregisterCallback(this)
                    Tools.safeResume(cont, deviceId)
                    Logger.d(
                        "LuxuryExts",
                        "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUuid] , Found device: $deviceId"
                    )
                }
            }

        }
    }

    // Set up before registration, so cancellation at any later point removes the callback.
    cont.invokeOnCancellation {
        SPPScanner.unregisterCallback(sppScanCallback)
    }

    SPPScanner.registerCallback(
        sppScanCallback
    )

    // A second check after registration covers a connection that happened between the first check
    // and registering the callback, which the callback would otherwise miss.
    val connectedDevice = findDeviceByUuid(targetUuid)
    if (connectedDevice != null && connectedDevice.isA2dpConnected()) {
        Logger.d("LuxuryExts", "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUuid] became connected before scan start")
        SPPScanner.unregisterCallback(sppScanCallback)
        Tools.safeResume(cont, connectedDevice)
    } else {
        Logger.d("LuxuryExts", "syncWaitLuxuryDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUuid] , Start SPP Scan")
        // No timeout applies; the coroutine stays suspended until the target connects over SPP or
        // the caller cancels.
        SPPScanner.startScan(context)
    }
}

/**
 * Adds a ScanManager listener, starts a HIGH-performance scan, and waits up to timeoutMills for a
 * DeviceInfo2 with this uuid. Returns null on scan failure or timeout; the scan itself is not
 * stopped here.
 */
suspend fun syncWaitLuxuryV5DeviceBleOnline(
    targetUuid: String,
    context: Context,
    timeoutMills: Long
): DeviceInfo2? {
    val deferred = CompletableDeferred<DeviceInfo2?>()
    val bleScanCallback = object : DeviceListener {
        override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
            // A uuid match whose device is not a DeviceInfo2 is ignored, and listening continues.
            if (device.uuid == targetUuid) {
                if (device is DeviceInfo2) {
                    ScanManager.removeListener(this)
                    deferred.complete(device)
                }
            }
        }

        // Any error code ends the wait with null.
        override fun onScanFailed(errorCode: Int) {
            ScanManager.removeListener(this)
            deferred.complete(null)
        }

    }
    ScanManager.addListener(bleScanCallback)
    ScanManager.startScan(context, EnumScanPerformance.HIGH)

    return try {
        withTimeout(timeoutMills) {
            deferred.await()
        }
    } catch (e: Exception) {
        // The success and scan-failure paths remove the listener themselves, so only the exception
        // path removes it here.
        ScanManager.removeListener(bleScanCallback)
        null
    }
}

/**
 * 1. Check device already LE connected, return it
 * 2. Unregister the SPP scan callback when the device is found or the wait is cancelled
 * 3. Only consider targetUUID
 */
suspend fun waitLuxuryV5DeviceOnlineAndLeReconnect(
    targetUuid: String,
    context: Context,
): DeviceInfo2 = suspendCancellableCoroutine { cont ->

    val device = findDeviceByUuid(targetUuid)
    // Any stored device with this uuid counts; no connection state is checked before resuming.
    if (device != null) {
        Logger.d(
            "LuxuryExts",
            "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] already LE connected, skip waiting"
        )
        Tools.safeResume(cont, device)
        return@suspendCancellableCoroutine
    }

    // Only onLeAudioConnected reacts; the other callbacks do nothing.
    val sppScanCallback = object : SppScanCallback {
        override fun onBleDeviceFound(bleDevices: List<BaseBTDevice<*, *>>) {

        }

        override fun onBleDeviceLost(bleDevices: List<BaseBTDevice<*, *>>) {

        }

        override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            Logger.d("LuxuryExts", "onLeAudioConnected called")
            val founded = bleDevices.any {
                Logger.d(
                    "LuxuryExts",
                    "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[${it.btUuid}]"
                )
                targetUuid == it.btUuid
            }

            Logger.d(
                "LuxuryExts",
                "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , founded[$founded]"
            )

            if (founded) {
                // As in the A2DP wait, the matched device must also be in DeviceStore, or the
                // callback keeps waiting.
                val device = findDeviceByUuid(targetUuid)
                device?.let { deviceId ->
                    SPPScanner.unregisterCallback(this)
                    Tools.safeResume(cont, deviceId)
                    Logger.d(
                        "LuxuryExts",
                        "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , Found device: $deviceId"
                    )
                }
            }

        }

        override fun onSppDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
        }
    }

    // Set up before registration, so cancellation at any later point removes the callback.
    cont.invokeOnCancellation {
        SPPScanner.unregisterCallback(sppScanCallback)
    }

    SPPScanner.registerCallback(
        sppScanCallback
    )

    // Rechecks the store after registration to catch a device added between the first lookup and
    // registration.
    val connectedDevice = findDeviceByUuid(targetUuid)
    if (connectedDevice != null) {
        Logger.d(
            "LuxuryExts",
            "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] became connected before scan start"
        )
        SPPScanner.unregisterCallback(sppScanCallback)
        Tools.safeResume(cont, connectedDevice)
    } else {
        Logger.d(
            "LuxuryExts",
            "syncWaitLuxuryV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUuid] , Start SPP Scan"
        )
        // No timeout applies; the coroutine stays suspended until an LE Audio connection matches
        // the target or the caller cancels.
        SPPScanner.startScan(context)
    }
}
