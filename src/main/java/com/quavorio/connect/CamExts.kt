/*
 * Provides extension helpers for CamV5Device that look devices up in DeviceStore, test product
 * capabilities by pid, and run suspending device workflows: button-press authentication, stereo
 * group pairing, and waits for a device to come back online. Each workflow that needs a device
 * reply registers a one-shot listener that completes a CompletableDeferred and unregisters itself.
 * The caller then awaits that deferred under withTimeout. On timeout or any other throwable, the
 * listener is removed and a negative result is returned. The two reconnect waits instead wrap an
 * SPPScanner callback in suspendCancellableCoroutine, and they have no timeout of their own.
 */
package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.ScanManager
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.V5SecondaryInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.PartyRoleEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateButtonIsPressed
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceMacAddress
import com.quavorio.v5protocol.bean.devinfofeat.V5GroupAction
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupId
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupName
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyPartnerMacAddress
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyRole
import com.quavorio.v5protocol.discover.PartyInfo
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.ProductCatalog.DeviceUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import com.ralteto.one.configuration.model.ModelConfig as ProductConfig
import com.quavorio.v5protocol.bean.isFail

/**
 * Puts the device into authenticate mode, then waits up to timeoutMills for the device to report
 * that its button was pressed. Returns true only if the enter-mode write did not fail and a
 * V5AuthenticateButtonIsPressed payload arrived in time; the payload's contents are not examined.
 */
suspend fun CamV5Device.authentication(timeoutMills: Long): Boolean {
    val writeEnterStatus =
        syncWrite(arrayOf(V5AuthenticateMode(V5AuthenticateMode.Mode.Enter)))
    if (!writeEnterStatus.isFail()) {
        // Bridges the callback-based listener to the suspending await below. It completes once,
        // with the first matching payload.
        val buttonPressedDeferred = CompletableDeferred<V5AuthenticateButtonIsPressed>()
        val buttonPressedListener = object : V5DeviceListener {
            override fun onDevInfoReceived(
                devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
                isNotify: Boolean
            ) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                // A single dev-info map can hold several features, so the search scans its values
                // for the button-press payload. The listener removes itself before completing, so
                // later notifications are not delivered to it.
                devInfoMap.values.find { it is V5AuthenticateButtonIsPressed }?.let {
                    unregisterListener(this)
                    buttonPressedDeferred.complete(it as V5AuthenticateButtonIsPressed)
                }
            }
        }
        // The listener is registered inside the try so that a failure at any point, including
        // during registration, still reaches the unregister in the catch.
        return try {
            registerListener(buttonPressedListener)
            withTimeout(timeoutMills) {
                buttonPressedDeferred.await()
            }
            true
        } catch (e: Throwable) {
            unregisterListener(buttonPressedListener)
            false
        }
    }
    // Reached only when the enter-mode write reports failure; no listener was registered on this
    // path.
    return false
}

/**
 * Returns null both when no device has this uuid and when the stored object is not a CamV5Device.
 */
fun getDeviceByUuid(uuid: String): CamV5Device? {
    return DeviceStore.getDevice(uuid, CamV5Device::class.java) as? CamV5Device
}

/**
 * Looks for another stored device that shares this device's pid, groupId and groupMode, and copies
 * that partner's role, battery level, charging state and name into this device's secondary info.
 * Returns the partner, or null if none matches; with no match, nothing is written.
 */
fun CamV5Device.findSecondaryBatteryDetails(): CamV5Device? {
    // The `this != it` test keeps the receiver from matching itself. If several devices match,
    // only the first in DeviceStore order is used.
    val secondaryDeviceInfo = getCamV5Devices().find {
        this != it &&
                pid == it.pid &&
                groupId == it.groupId &&
                groupMode == it.groupMode
    }
    secondaryDeviceInfo?.let { secondary ->
        val secondaryInfo = secondaryInfo
        if (secondaryInfo != null) {
            secondaryInfo.setRoleValue(secondary.role.value)
            secondaryInfo.setBatteryLv(secondary.batteryLevel)
            // Charging is stored as an int flag: 1 when charging, 0 otherwise.
            secondaryInfo.setCharging(if (secondary.isCharging) 1 else 0)
            secondaryInfo.setDeviceName(secondary.deviceName)
        } else {
            // With no existing secondary info, a fresh V5SecondaryInfo is built and attached to
            // btDevice. This branch also sets pid and colorId, which the update branch leaves
            // unchanged. If btDevice is null, nothing is stored.
            btDevice?.let {
                var v5SecondaryInfo = V5SecondaryInfo()
                v5SecondaryInfo.setPid(secondary.pid)
                v5SecondaryInfo.setColorID(secondary.btDevice?.colorId)
                v5SecondaryInfo.setDeviceName(secondary.deviceName)
                v5SecondaryInfo.setRoleValue(secondary.role.value)
                v5SecondaryInfo.setBatteryLv(secondary.batteryLevel)
                v5SecondaryInfo.setCharging(if (secondary.isCharging) 1 else 0)
                v5SecondaryInfo.setDeviceName(secondary.deviceName)
                it.setSecondaryInfo(v5SecondaryInfo)
            }
        }
    }

    Logger2.info("ProductBeanHelper") {
        "new findSecondaryBatteryDetails() >>> groupID[$groupId] secondaryInfo[${secondaryInfo}]"
    }
    return secondaryDeviceInfo
}

/**
 * Filters the full store down to CamV5Device instances in store order; other device types are
 * dropped.
 */
fun getCamV5Devices(): List<CamV5Device> {
    return DeviceStore.allDevices.mapNotNull { it as? CamV5Device }
}

fun CamV5Device.hasMiscInfoFlag(): Boolean {
    // A null miscInfo counts as no flag.
    return miscInfo?.hasFlag() == true
}

fun CamV5Device.hasPidFeatureStereo(): Boolean {
    // The `== true` comparison turns a null pid, and so a null result from let, into false. The
    // other pid feature checks below follow the same pattern.
    return pid?.let(DeviceUtils::supportsStereo) == true
}

fun CamV5Device.isGroupOwnerFlagged(): Boolean {
    // Both conditions must hold: the groupId must pass Tools.isValidGroupId, and the nullable
    // groupOwnerFlag must be exactly true.
    return Tools.isValidGroupId(groupId) && groupOwnerFlag == true
}

fun CamV5Device.hasPidFeatureParty(): Boolean {
    return pid?.let(DeviceUtils::supportsParty) == true
}

fun CamV5Device.hasPidFeatureAuracast(): Boolean {
    return pid?.let(DeviceUtils::supportsAuracast) == true
}

fun CamV5Device.hasPidFeatureAuthentication(): Boolean {
    return pid?.let(DeviceUtils::supportsAuthentication) == true
}

fun CamV5Device.hasGroupOtaFeature(): Boolean {
    // Returns true only when a config exists for this pid and its capability list contains
    // GroupOTA. A missing config, a null list or an empty list all give false.
    val config: ProductConfig? = DeviceUtils.getConfig(pid)
    if (config != null) {
        val features: List<ProductFeature>? = config.capability
        if (features != null && !features.isEmpty()) {
            for (feature in features) {
                if (ProductFeature.GroupOTA == feature) {
                    return true
                }
            }
        }
    }
    return false
}

fun CamV5Device.hasPidFeatureLeAudio(): Boolean {
    return pid?.let(DeviceUtils::supportsLeAudio) == true
}

fun CamV5Device.hasPidFeatureSpp(): Boolean {
    return pid?.let(DeviceUtils::supportsSpp) == true
}

/**
 * Pairs this device (primary) with secondaryDevice as a stereo group in a fixed order: connect
 * both devices, read the secondary's MAC, write party info and the partner MAC to the primary,
 * read the primary's MAC, write party info and the partner MAC to the secondary, then send a group
 * action to both and check the link status. Each step that fails returns a TwsResult naming which
 * side failed.
 */
suspend fun CamV5Device.syncCamV5DeviceStereo(
    logTag: String,
    context: Context,
    secondaryDevice: CamV5Device,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int
): TwsResult {
        val primaryDevice = this
        val primaryUUID = primaryDevice.uuid
        val secondaryUUID = secondaryDevice.uuid
        Logger.info(
            logTag,
            "syncGen4GroupStereoWithTimeout() >>> primary[$primaryUUID] secondary[$secondaryUUID] primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName]"
        )

        // 1: BR/EDR, 2: GATT
        when (primaryProtocol) {
            // A protocol value other than 1 or 2 matches no branch, so no connection attempt is
            // made for that device and pairing continues.
            1 -> {
                if (!primaryDevice.syncConnectBrEdr(context)) {
                    Logger.error(
                        logTag,
                        "syncGen4GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:$primaryUUID"
                    )
                    return TwsResult.ErrorConnectPrimaryFail
                }
            }
            2 -> {
                if (!primaryDevice.syncConnectGatt(context)) {
                    Logger.error(
                        logTag,
                        "syncGen4GroupStereoWithTimeout() >>> fail to gatt connect with primary device:$primaryUUID"
                    )
                    return TwsResult.ErrorConnectPrimaryFail
                }
            }
        }

        when (secondaryProtocol) {
            1 -> {
                if (!secondaryDevice.syncConnectBrEdr(context)) {
                    Logger.error(logTag, "Failed to connect secondary device via BR/EDR")
                    return TwsResult.ErrorConnectSecondaryFail
                }
            }
            2 -> {
                if (!secondaryDevice.syncConnectGatt(context)) {
                    Logger.error(logTag, "Failed to connect secondary device via BLE")
                    return TwsResult.ErrorConnectSecondaryFail
                }
            }

        }

        // Requests the MAC address, firmware version and serial number from the secondary. Only
        // the MAC is awaited below. The flag passed is the secondary's current BR/EDR connection
        // state, as in every setDevInfoFeat and asyncGetDevInfoFeat call in this function.
        secondaryDevice.asyncGetDevInfoFeat(
            arrayOf(
                V5DevInfoFeatID.DeviceMacAddress,
                V5DevInfoFeatID.FirmwareVersion,
                V5DevInfoFeatID.LeftSerialNumber,
            ), secondaryDevice.isBrEdrConnected()
        )

        val secondaryMacDeferred = CompletableDeferred<V5DeviceMacAddress>()
        val secondaryMacListener = object : V5DeviceListener {
            override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                devInfoMap.values.find { it is V5DeviceMacAddress }?.let {
                    secondaryDevice.unregisterListener(this)
                    secondaryMacDeferred.complete(it as V5DeviceMacAddress)
                }
            }
        }

        // Waits at most 6 seconds for the secondary's MAC. A timeout or error unregisters the
        // listener and yields null, which aborts pairing below.
        val secondaryMacAddress: String? = try {
            secondaryDevice.registerListener(secondaryMacListener)
            withTimeout(6_000L) {
                secondaryMacDeferred.await()
            }.macAddress
        } catch (e: Throwable) {
            secondaryDevice.unregisterListener(secondaryMacListener)
            null
        }

        if (secondaryMacAddress == null) {
            Logger.error(logTag, "Failed to get secondary device MAC address")
            return TwsResult.ErrorSecondaryTWS
        }
        Logger.info(logTag, "Secondary device MAC address: $secondaryMacAddress")

        // Verify primary device is still connected before sending party info
        if (!primaryDevice.isBrEdrConnected() && !primaryDevice.isGattConnected()) {
            Logger.error(
                logTag,
                "Primary device is not connected - BR/EDR: ${primaryDevice.isBrEdrConnected()}, GATT: ${primaryDevice.isGattConnected()}"
            )
            return TwsResult.ErrorPrimaryTWS
        }

        Logger.info(
            logTag,
            "Sending party info to primary device - Role: Primary, Channel: ${primaryAudioChannel.channelName}, GroupName: $groupName, GroupID: $groupID"
        )
        Logger.info(
            logTag,
            "Primary device connection - BR/EDR: ${primaryDevice.isBrEdrConnected()}, GATT: ${primaryDevice.isGattConnected()}"
        )

        // The primary gets its role, the requested audio channel, and the shared group name and id
        // in a single write.
        val primaryPartyWrites: Array<IV5Write> = arrayOf(
            V5PartyRole(PartyRoleEnum.Primary),
            V5PartyChannelType(primaryAudioChannel),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID),
        )

        // Only a null result, meaning no response, aborts pairing. A non-null status is logged
        // with its statusCode but not otherwise checked; the same holds for the other three party
        // writes.
        val primaryPartyStatus =
            primaryDevice.setDevInfoFeat(primaryPartyWrites, primaryDevice.isBrEdrConnected())
        if (primaryPartyStatus == null) {
            Logger.error(logTag, "Failed to set primary device party info - no response from device")
            return TwsResult.ErrorPrimaryTWS
        }
        Logger.info(logTag, "Successfully set party info on primary device, status: ${primaryPartyStatus.statusCode}")

        // Send partner MAC to primary
        Logger.info(logTag, "Setting partner MAC on primary device: $secondaryMacAddress")
        // The primary must know the secondary's MAC, which is why the secondary's address is read
        // before anything is written to the primary.
        val setPrimaryPartnerMacPayload = arrayOf<IV5Write>(
            V5PartyPartnerMacAddress(secondaryMacAddress)
        )
        val primaryPartnerStatus = primaryDevice.setDevInfoFeat(setPrimaryPartnerMacPayload, primaryDevice.isBrEdrConnected())
        if (primaryPartnerStatus == null) {
            Logger.error(logTag, "Failed to set partner MAC on primary device - no response")
            return TwsResult.ErrorPrimaryTWS
        }
        Logger.info(logTag, "Successfully set partner MAC on primary device, status: ${primaryPartnerStatus.statusCode}")
        // The primary's own MAC is requested only now, after its party setup. It is needed as the
        // partner address for the secondary.
        primaryDevice.asyncGetDevInfoFeat(arrayOf(V5DevInfoFeatID.DeviceMacAddress), primaryDevice.isBrEdrConnected())
        val primaryMacDeferred = CompletableDeferred<V5DeviceMacAddress>()
        val primaryMacListener = object : V5DeviceListener {
            override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
                super.onDevInfoReceived(devInfoMap, isNotify)
                devInfoMap.values.find { it is V5DeviceMacAddress }?.let {
                    primaryDevice.unregisterListener(this)
                    primaryMacDeferred.complete(it as V5DeviceMacAddress)
                }
            }
        }

        // Same 6-second wait as for the secondary, and the same clean-up on timeout or error.
        val primaryMacAddress: String? = try {
            primaryDevice.registerListener(primaryMacListener)
            withTimeout(6_000L) {
                primaryMacDeferred.await()
            }.macAddress
        } catch (e: Throwable) {
            primaryDevice.unregisterListener(primaryMacListener)
            null
        }

        if (primaryMacAddress == null) {
            Logger.error(logTag, "Failed to get primary device MAC address")
            return TwsResult.ErrorPrimaryTWS
        }
        Logger.info(logTag, "Primary device MAC address: $primaryMacAddress")

        // Verify secondary device is still connected before sending party info
        if (!secondaryDevice.isBrEdrConnected() && !secondaryDevice.isGattConnected()) {
            Logger.error(logTag, "Secondary device is not connected - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}")
            return TwsResult.ErrorSecondaryTWS
        }

        Logger.info(logTag, "Sending party info to secondary device - Role: Secondary, Channel: ${primaryAudioChannel.opposite().channelName}, GroupName: $groupName, GroupID: $groupID")
        Logger.info(logTag, "Secondary device connection - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}")

        // The secondary gets the opposite channel of the primary, so the pair covers both sides,
        // while group name and id are identical on both devices.
        val secondaryPartyPayload: Array<IV5Write> = arrayOf(
            V5PartyRole(PartyRoleEnum.Secondary),
            V5PartyChannelType(primaryAudioChannel.opposite()),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID),
        )
        val secondaryPartyStatus =
            secondaryDevice.setDevInfoFeat(secondaryPartyPayload, secondaryDevice.isBrEdrConnected())
        if (secondaryPartyStatus == null) {
            Logger.error(logTag, "Failed to set secondary device party info - no response from device")
            return TwsResult.ErrorSecondaryTWS
        }
        Logger.info(logTag, "Successfully set party info on secondary device, status: ${secondaryPartyStatus.statusCode}")

        // Send partner MAC to secondary
        Logger.info(logTag, "Setting partner MAC on secondary device: $primaryMacAddress")
        val setSecondaryPartnerMacPayload = arrayOf<IV5Write>(
            V5PartyPartnerMacAddress(primaryMacAddress)
        )
        val secondaryPartnerStatus = secondaryDevice.setDevInfoFeat(setSecondaryPartnerMacPayload, secondaryDevice.isBrEdrConnected())
        if (secondaryPartnerStatus == null) {
            Logger.error(logTag, "Failed to set partner MAC on secondary device - no response")
            return TwsResult.ErrorSecondaryTWS
        }
        Logger.info(logTag, "Successfully set partner MAC on secondary device, status: ${secondaryPartnerStatus.statusCode}")

        Logger.info(logTag, "Waiting for V5LLSConnectionStatus from both devices...")
        // Both LLSStatus reads are started before the two GroupAction(true) writes are sent. The
        // scope returns only when both reads have finished, as a pair ordered (secondary,
        // primary).
        val (secondaryConnectionStatus, primaryConnectionStatus) = coroutineScope {
            val secondaryDeferred = async {
                secondaryDevice.LLSStatus
            }
            val primaryDeferred = async {
                primaryDevice.LLSStatus
            }
            // The group action is sent to the primary first, then to the secondary. The results of
            // these two writes are not checked.
            primaryDevice.setDevInfoFeat(arrayOf<IV5Write>(V5GroupAction(true)), primaryDevice.isBrEdrConnected())
            secondaryDevice.setDevInfoFeat(arrayOf<IV5Write>(V5GroupAction(true)), secondaryDevice.isBrEdrConnected())

            secondaryDeferred.await() to primaryDeferred.await()
        }

        Logger.info(logTag, "Secondary device LLS status: ${secondaryConnectionStatus?.isOn()}")
        Logger.info(logTag, "Primary device LLS status: ${primaryConnectionStatus?.isOn()}")

        // Any one signal counts as success: an LLS status reporting on from either device, or the
        // primary's partyInfo already showing group type Stereo. For example, with both statuses
        // null but groupType Stereo, the result is Success.
        if (secondaryConnectionStatus != null && secondaryConnectionStatus.isOn() ||
            primaryConnectionStatus != null && primaryConnectionStatus.isOn() ||
            primaryDevice.btDevice?.partyInfo?.groupType == PartyInfo.GroupType.Stereo) {
            Logger.info(logTag, "Stereo pairing successful - connection established")
            return TwsResult.Success
        } else {
            Logger.error(logTag, "Stereo pairing failed - no LLS connection status received from either device")
            // This failure is reported as a primary-side error, even though neither device
            // confirmed the link.
            return TwsResult.ErrorPrimaryTWS
        }
    }

/**
 * Scans for a device with targetUUID and returns it once ScanManager reports it as a CamV5Device.
 * Returns null if the scan fails or timeoutMills passes.
 */
suspend fun syncWaitCamV5DeviceBleOnline(targetUUID: String, context: Context, timeoutMills: Long): CamV5Device? {
    val deferred = CompletableDeferred<CamV5Device?>()

    // A found device with a matching uuid but a different class is ignored, and the wait
    // continues.
    val listener = object : DeviceManager {
        override fun onDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
            if (device.uuid == targetUUID && device is CamV5Device) {
                ScanManager.unregister(this)
                deferred.complete(device)
            }
        }

        // Any scan failure ends the wait with null, whatever the error code.
        override fun onScanFailed(errorCode: Int) {
            ScanManager.unregister(this)
            deferred.complete(null)
        }
    }

    // The listener is registered before the scan starts, so a device reported right at start-up is
    // not missed.
    ScanManager.register(listener)
    ScanManager.start(context, EnumScanPerformance.HIGH)
    try {
        return withTimeout(timeoutMills) {
            deferred.await()
        }
    } catch (e: Exception) {
        ScanManager.unregister(listener)
        return null
    }
}

/**
 * Suspends until the target is A2DP connected or reported by an SPP connection event, and returns
 * it from DeviceStore. There is no internal timeout, so callers need their own bound or
 * cancellation.
 */
suspend fun syncWaitCamV5DeviceOnlineAndA2DPReconnect2(
    targetUUID: String,
    context: Context,
): CamV5Device? = suspendCancellableCoroutine { continuation ->
    // If device is already A2DP connected, finish immediately without scanning.
    getDeviceByUuid(targetUUID)?.takeIf { it.isA2DPConnected }?.let {
        Logger.info(
            "CamExts",
            "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] already A2DP connected, skip waiting"
        )
        Tools.safeResume(continuation, it)
        return@suspendCancellableCoroutine
    }

    // Only onSPPDeviceConnected reacts; the other callbacks are left empty so that updates,
    // removals and LE audio events do not end the wait.
    val callbackRef = object : SppScanCallback {

        override fun onBtDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {}

        override fun onBtDevicesRemoved(bleDevices: List<BaseBTDevice<*, *>>) {}

        override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {}

        override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            Logger.info("CamExts", "onSPPDeviceConnected called");
            // The logging inside the predicate prints every candidate's uuid until the first
            // match.
            val deviceInfo = bleDevices.find {
                Logger.info(
                    "CamExts",
                    "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[${it.deviceUUID}]"
                )
                targetUUID == it.deviceUUID
            }
            Logger.info(
                "CamExts",
                "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[${deviceInfo != null}]"
            )
            // Resuming requires both a uuid match in the event and a CamV5Device for that uuid in
            // DeviceStore. If the store lookup returns null, the callback stays registered and
            // waits for a later event.
            deviceInfo?.let {
                getDeviceByUuid(targetUUID)?.let { device ->
                    SPPScanner.unregister(this)
                    Tools.safeResume(continuation, device)
                    Logger.info(
                        "CamExts",
                        "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $device"
                    )
                }
            }
        }
    }

    // Cancelling the caller, for example through an outer withTimeout, removes the callback so
    // that it cannot resume the continuation afterwards.
    continuation.invokeOnCancellation {
        SPPScanner.unregister(callbackRef)
    }

    // The callback is registered before the second connection check. A connection that happens
    // after the first check is then caught either by this re-check or by the callback.
    SPPScanner.register(callbackRef)

    // Re-check right before scanning starts.
    getDeviceByUuid(targetUUID)?.takeIf { it.isA2DPConnected }?.let {
        Logger.info(
            "CamExts",
            "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] became connected before scan start"
        )
        // The callback is no longer needed once the re-check succeeds, so it is removed before
        // resuming and before any scan is started.
        SPPScanner.unregister(callbackRef)
        Tools.safeResume(continuation, it)
        return@suspendCancellableCoroutine
    }

    Logger.info("CamExts", "syncWaitCamV5DeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
    // The scan is started only after the callback is registered. Its results arrive through
    // onSPPDeviceConnected.
    SPPScanner.start(context)
}

/**
 * Works like the A2DP wait above, but treats the target as online when its bleDevice reports LE
 * audio connected or an onLeAudioConnected event includes it. A null bleDevice counts as not
 * connected.
 */
suspend fun syncWaitCamV5DeviceOnlineAndLEReconnect2(
    targetUUID: String,
    context: Context,
): CamV5Device? = suspendCancellableCoroutine { continuation ->
    // If device is already LE connected, finish immediately without scanning.
    getDeviceByUuid(targetUUID)?.takeIf { it.bleDevice?.isLeAudioConnected == true }?.let {
        Logger.info(
            "CamExts",
            "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] already LE connected, skip waiting"
        )
        Tools.safeResume(continuation, it)
        return@suspendCancellableCoroutine
    }

    val callbackRef = object : SppScanCallback {

        override fun onBtDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {}

        override fun onBtDevicesRemoved(bleDevices: List<BaseBTDevice<*, *>>) {}

        // Only LE audio connection events are handled here; SPP connection events are ignored by
        // this wait.
        override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            Logger.info("CamExts", "onLeAudioConnected called");
            val deviceInfo = bleDevices.find {
                Logger.info(
                    "CamExts",
                    "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[${it.deviceUUID}]"
                )
                targetUUID == it.deviceUUID
            }
            Logger.info(
                "CamExts",
                "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , founded[${deviceInfo != null}]"
            )
            deviceInfo?.let {
                // As in the A2DP wait, a uuid match without a CamV5Device in DeviceStore leaves
                // the callback registered and keeps waiting.
                getDeviceByUuid(targetUUID)?.let { device ->
                    SPPScanner.unregister(this)
                    Tools.safeResume(continuation, device)
                    Logger.info(
                        "CamExts",
                        "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Found device: $device"
                    )
                }
            }
        }

        override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {}
    }

    // Removes the callback when the caller cancels, since nothing else stops this wait.
    continuation.invokeOnCancellation {
        SPPScanner.unregister(callbackRef)
    }

    SPPScanner.register(callbackRef)

    // Re-check right before scanning starts.
    getDeviceByUuid(targetUUID)?.takeIf { it.bleDevice?.isLeAudioConnected == true }?.let {
        Logger.info(
            "CamExts",
            "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] became connected before scan start"
        )
        // Unregisters before resuming because the device was already LE connected at the re-check;
        // no scan is started on this path.
        SPPScanner.unregister(callbackRef)
        Tools.safeResume(continuation, it)
        return@suspendCancellableCoroutine
    }

    Logger.info("CamExts", "syncWaitCamV5DeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
    // This call uses SPPScanner.start, the same as the A2DP wait, and LE audio results come back
    // through the same callback interface.
    SPPScanner.start(context)
}
