/*
 * Extension functions and helpers for HomeBTV5Device cover store lookups, product-family and
 * feature checks, authentication, stereo group setup and waiting for devices to come online. The
 * lookups read the shared DeviceStore, and the family checks read ProductCatalog and return false
 * for a null pid. The suspending flows turn listener callbacks into coroutine results: they
 * register a listener that completes a CompletableDeferred or resumes a continuation, then await
 * it, with cleanup on both the success and the failure paths. syncV5Stereo runs in a fixed order:
 * it connects both devices, swaps their MAC addresses as partner addresses, writes party info to
 * each device, and then triggers the group action and checks the LLS status.
 */
package com.quavorio.connect

import android.content.Context
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.ScanManager
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.HomeBTV5Device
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
import com.quavorio.v5protocol.bean.isFail as isFailed
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Enters authenticate mode and waits until the device reports that the
 * authenticate button was pressed, within [timeoutMills].
 */
suspend fun HomeBTV5Device.authentication(timeoutMills: Long): Boolean {
    // If the device rejects entering authenticate mode, no listener is registered and the call
    // returns false at once.
    val status = setDevInfoFeat(arrayOf(V5AuthenticateMode(V5AuthenticateMode.Mode.Enter)))
    if (status.isFailed()) {
        return false
    }

    // The completer links the listener callback to this coroutine. Messages without a
    // V5AuthenticateButtonIsPressed payload are ignored, so other device info leaves the wait
    // running.
    val completer = CompletableDeferred<V5AuthenticateButtonIsPressed>()
    val listener = object : V5DeviceListener {
        override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevInfoReceived(devInfoMap, isNotify)
            val buttonIsPressed = devInfoMap.entries
                .firstOrNull { it.value is V5AuthenticateButtonIsPressed }?.value as? V5AuthenticateButtonIsPressed
            if (buttonIsPressed != null) {
                // The listener removes itself before completing, so the success path needs no
                // further cleanup.
                this@authentication.unregisterDeviceListener(this)
                completer.complete(buttonIsPressed)
            }
        }
    }
    // runCatching turns the withTimeout exception into a failed result instead of letting it
    // escape. For example, with timeoutMills 3000 and no button press, the result holds a timeout
    // exception and the call returns false.
    val temp = runCatching {
        registerDeviceListener(listener)
        withTimeout(timeoutMills) { completer.await() }
    }

    // After a timeout or any other exception the listener is still registered, so it is removed
    // here.
    if (temp.exceptionOrNull() != null) {
        unregisterDeviceListener(listener)
    }

    // Returns true only when a button-pressed payload arrived; the content of that payload is not
    // inspected.
    return temp.getOrNull() != null
}

/**
 * The store lookup already receives the class, yet the result is type-checked again, so a missing
 * entry or one of another type yields null.
 */
fun getV5DeviceByUuid(uuid: String): HomeBTV5Device? {
    return DeviceStore.findByUuid(uuid, HomeBTV5Device::class.java).let {
        if (it is HomeBTV5Device) it else null
    }
}

/**
 * Finds the other device of the same group and copies its role, battery
 * and name details into this device's secondary info.
 */
fun HomeBTV5Device.findSecondaryBatteryDetails(): HomeBTV5Device? {
    // The partner is the first other device in the store whose pid, groupId and instanceId all
    // equal this device's. A device never matches itself because of the inequality check.
    val secondDevice = getV5Devices().firstOrNull {
        if (this != it) {
            if (pid == it.pid) {
                if (groupId == it.groupId) {
                    if (instanceId == it.instanceId) {
                        return@firstOrNull true
                    }
                }
            }
        }

        return@firstOrNull false
    }
    // When no partner is found, secondary info is left untouched and null is returned.
    if (secondDevice != null) {
        // Existing secondary info is updated in place with the partner's role, battery level,
        // charging flag (1 for charging, 0 otherwise) and name.
        secondaryInfo?.apply {
            this.setRoleValue(secondDevice.partyRole.value)
            this.setBatteryLv(secondDevice.batteryLevel)
            this.setCharging(if (secondDevice.isCharging) 1 else 0)
            this.setDeviceName(secondDevice.deviceName)
        } ?: btDeviceInfo?.apply {
            val vo = V5SecondaryInfo()
            vo.pid = secondDevice.pid
            vo.setColorID(secondDevice.btDeviceInfo?.colorId)
            vo.setDeviceName(secondDevice.deviceName)
            vo.setRoleValue(secondDevice.partyRole.value)
            vo.setBatteryLv(secondDevice.batteryLevel)
            vo.setCharging(if (secondDevice.isCharging) 1 else 0)
            vo.setDeviceName(secondDevice.deviceName)
            this.setSecondaryInfo(vo)
        }
    }

    Logger2.debugLazy("ProductBeanHelper") {
        "new findSecondaryBatteryDetails() >>> groupID[$groupId] secondaryInfo[$secondaryInfo]"
    }
    return secondDevice
}

/**
 * Matching devices are copied into a fresh list, so an empty store or a store with no V5 devices
 * gives an empty list.
 */
fun getV5Devices(): List<HomeBTV5Device> {
    val result = mutableListOf<HomeBTV5Device>()
    DeviceStore.allDevices().forEach {
        if (it is HomeBTV5Device) {
            result.add(it)
        }
    }
    return result
}

fun HomeBTV5Device.hasMiscInfoFlag(): Boolean {
    // A missing btDeviceInfo or miscInfo counts as no flag.
    return btDeviceInfo?.miscInfo?.hasFlag() ?: false
}

fun HomeBTV5Device.isProductFamilyH(): Boolean {
    // The other family checks below follow the same pattern: a null pid counts as not in the
    // family.
    return pid?.let { ProductCatalog.isFamilyH(it) } ?: false
}

fun HomeBTV5Device.isGroupPrimaryReady(): Boolean {
    // All three conditions must hold: the group id is valid, isGroupPrimary is exactly true (the
    // comparison with true is false for a null value), and the device is online.
    return Tools.isValidGroupId(groupId) && true == isGroupPrimary && isOnline()
}

fun HomeBTV5Device.isProductFamilyJ(): Boolean {
    return pid?.let { ProductCatalog.isFamilyJ(it) } ?: false
}

fun HomeBTV5Device.isProductFamilyK(): Boolean {
    return pid?.let { ProductCatalog.isFamilyK(it) } ?: false
}

fun HomeBTV5Device.isProductFamilyL(): Boolean {
    return pid?.let { ProductCatalog.isFamilyL(it) } ?: false
}

/**
 * whether the product configuration lists the GroupOTA feature
 */
fun HomeBTV5Device.hasGroupOtaFeature(): Boolean {
    // A product with a null capability list gives false, and so does an empty list. Otherwise the
    // result is true as soon as any listed capability equals GroupOTA.
    ProductCatalog.findProduct(this.pid)?.let {
        it.capability?.let { list ->
            if (list.isEmpty()) return false
            list.forEach { item ->
                if (ProductFeature.GroupOTA == item) return true
            }
        }
    }
    return false
}

fun HomeBTV5Device.isProductFamilyN(): Boolean {
    return pid?.let { ProductCatalog.isFamilyN(it) } ?: false
}


fun HomeBTV5Device.isProductFamilyO(): Boolean {
    return pid?.let { ProductCatalog.isFamilyO(it) } ?: false
}

suspend fun HomeBTV5Device.syncV5RenameStereoWithTimeout(
    context: Context,
    protocol: Int,
    groupName: String
): Boolean {
    // Each attempt connects over the chosen protocol and then writes the group name. An attempt
    // returns false on a failed connection or a null response, and true otherwise.
    val result = Tools.repeatWithTimeout(0, 6000L) {
        // 2: GATT, 1: BR/EDR
        when (protocol) {
            // Protocol values other than 2 and 1 skip connecting and go straight to the write.
            2 -> if (!syncGattConnect(context)) {
                Logger2.errorLazy("HomeBTExts") { "syncV5RenameStereoWithTimeout() >>> fail to gatt connect with device:$uuid" }
                return@repeatWithTimeout false
            }
            1 -> if (!syncBrEdrConnect(context)) {
                Logger2.errorLazy("HomeBTExts") { "syncV5RenameStereoWithTimeout() >>> fail to BR/EDR connect with device:$uuid" }
                return@repeatWithTimeout false
            }
        }

        //set device stereo name
        val response = setDevInfoFeat(
            arrayOf(V5PartyGroupName(groupName)),
            isBrEdrConnected()
        )
        Logger2.debugLazy("HomeBTExts") { "syncV5RenameStereoWithTimeout() >>> setDevInfoFeat V5PartyGroupName status: $response" }
        // Any non-null response, whatever its status, ends the attempt with true.
        if (response == null) {
            Logger2.debugLazy("HomeBTExts") { "syncV5RenameStereoWithTimeout() >>> setDevInfoFeat V5PartyGroupName failed with no response" }
            return@repeatWithTimeout false
        }
        true
    }

    // A null result from repeatWithTimeout is reported as failure.
    return result ?: false
}

/**
 * Pairs this device, as primary, with secondaryDevice into a stereo group. The steps run strictly
 * in order, and the first failure returns its TwsResult without undoing the writes already made.
 */
suspend fun HomeBTV5Device.syncV5Stereo(
    logTag: String, context: Context, secondaryDevice: HomeBTV5Device,
    primaryAudioChannel: AudioChannel,
    groupID: String, groupName: String, primaryProtocol: Int, secondaryProtocol: Int
) : TwsResult {
    Logger.debug(logTag, "syncV5Stereo() >>> primary[$uuid] secondary[${secondaryDevice.uuid}] primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName]")

    // 2: GATT, 1: BR/EDR
    when (primaryProtocol) {
        // The primary connects first. Protocol 2 uses GATT and 1 uses BR/EDR; any other value
        // skips connecting.
        2 -> if (!syncGattConnect(context)) {
            Logger.error(logTag, "syncV5Stereo() >>> fail to gatt connect with primary device:$uuid")
            return TwsResult.ErrorConnectPrimaryFail
        }
        1 -> if (!syncBrEdrConnect(context)) {
            Logger.error(logTag, "syncV5Stereo() >>> fail to BR/EDR connect with primary device:$uuid")
            return TwsResult.ErrorConnectPrimaryFail
        }
    }

    // The secondary uses the same protocol mapping, and its connection failures are reported as
    // ErrorConnectSecondaryFail.
    when (secondaryProtocol) {
        1 -> if (!secondaryDevice.syncBrEdrConnect(context)) {
            Logger.error(logTag, "Failed to connect secondary device via BR/EDR")
            return TwsResult.ErrorConnectSecondaryFail
        }
        2 -> if (!secondaryDevice.syncGattConnect(context)) {
            Logger.error(logTag, "Failed to connect secondary device via BLE")
            return TwsResult.ErrorConnectSecondaryFail
        }
    }

    // Read the secondary device MAC address
    secondaryDevice.asyncGetDevInfoFeat(
        arrayOf(
            V5DevInfoFeatID.DeviceMacAddress,
            V5DevInfoFeatID.FirmwareVersion,
            V5DevInfoFeatID.LeftSerialNumber
        ),
        secondaryDevice.isBrEdrConnected()
    )
    // The listener takes the first message that carries a V5DeviceMacAddress and then removes
    // itself, which completes the wait.
    val secondaryMacCompleter = CompletableDeferred<V5DeviceMacAddress>()
    val secondaryMacListener = object : V5DeviceListener {
        override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevInfoReceived(devInfoMap, isNotify)
            val address = devInfoMap.entries
                .firstOrNull { it.value is V5DeviceMacAddress }?.value as? V5DeviceMacAddress
            if (address != null) {
                secondaryDevice.unregisterDeviceListener(this)
                secondaryMacCompleter.complete(address)
            }
        }
    }
    // The wait lasts at most 6000 ms. A timeout becomes a failed result, the listener is removed
    // below, and the resulting null MAC returns ErrorSecondaryTWS.
    val secondaryMacResult = runCatching {
        secondaryDevice.registerDeviceListener(secondaryMacListener)
        withTimeout(6000L) { secondaryMacCompleter.await() }
    }
    if (secondaryMacResult.exceptionOrNull() != null) {
        secondaryDevice.unregisterDeviceListener(secondaryMacListener)
    }
    val secondaryMac = secondaryMacResult.getOrNull()?.macAddress
    if (secondaryMac == null) {
        Logger.error(logTag, "Failed to get secondary device MAC address")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.debug(logTag, "Secondary device MAC address: $secondaryMac")

    // The primary may use either link. Each later write to it passes isBrEdrConnected(), evaluated
    // at the time of that call, as the second argument.
    if (!isBrEdrConnected() && !isGattConnected()) {
        Logger.error(logTag, "Primary device is not connected - BR/EDR: ${isBrEdrConnected()}, GATT: ${isGattConnected()}")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.debug(logTag, "Sending party info to primary device - Role: Primary, Channel: ${primaryAudioChannel.channelName}, GroupName: $groupName, GroupID: $groupID")
    Logger.debug(logTag, "Primary device connection - BR/EDR: ${isBrEdrConnected()}, GATT: ${isGattConnected()}")
    // Role, channel, group name and group id go in one write. Only a null response fails; any
    // returned status code is only logged.
    val primaryPartyStatus = setDevInfoFeat(
        arrayOf(
            V5PartyRole(PartyRoleEnum.Primary),
            V5PartyChannelType(primaryAudioChannel),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID)
        ),
        isBrEdrConnected()
    )
    if (primaryPartyStatus == null) {
        Logger.error(logTag, "Failed to set primary device party info - no response from device")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.debug(logTag, "Successfully set party info on primary device, status: ${primaryPartyStatus.statusCode}")

    Logger.debug(logTag, "Setting partner MAC on primary device: $secondaryMac")
    // The primary's partner address is the secondary MAC read above, so that read must finish
    // before this write.
    val primaryPartnerStatus = setDevInfoFeat(arrayOf(V5PartyPartnerMacAddress(secondaryMac)), isBrEdrConnected())
    if (primaryPartnerStatus == null) {
        Logger.error(logTag, "Failed to set partner MAC on primary device - no response")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.debug(logTag, "Successfully set partner MAC on primary device, status: ${primaryPartnerStatus.statusCode}")

    // Read the primary device MAC address
    asyncGetDevInfoFeat(arrayOf(V5DevInfoFeatID.DeviceMacAddress), isBrEdrConnected())
    val primaryMacCompleter = CompletableDeferred<V5DeviceMacAddress>()
    val primaryMacListener = object : V5DeviceListener {
        override fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevInfoReceived(devInfoMap, isNotify)
            val address = devInfoMap.entries
                .firstOrNull { it.value is V5DeviceMacAddress }?.value as? V5DeviceMacAddress
            if (address != null) {
                this@syncV5Stereo.unregisterDeviceListener(this)
                primaryMacCompleter.complete(address)
            }
        }
    }
    val primaryMacResult = runCatching {
        registerDeviceListener(primaryMacListener)
        withTimeout(6000L) { primaryMacCompleter.await() }
    }
    if (primaryMacResult.exceptionOrNull() != null) {
        unregisterDeviceListener(primaryMacListener)
    }
    val primaryMac = primaryMacResult.getOrNull()?.macAddress
    if (primaryMac == null) {
        Logger.error(logTag, "Failed to get primary device MAC address")
        return TwsResult.ErrorPrimaryTWS
    }
    Logger.debug(logTag, "Primary device MAC address: $primaryMac")

    if (!secondaryDevice.isBrEdrConnected() && !secondaryDevice.isGattConnected()) {
        Logger.error(logTag, "Secondary device is not connected - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.debug(logTag, "Sending party info to secondary device - Role: Secondary, Channel: ${primaryAudioChannel.opposite().channelName}, GroupName: $groupName, GroupID: $groupID")
    Logger.debug(logTag, "Secondary device connection - BR/EDR: ${secondaryDevice.isBrEdrConnected()}, GATT: ${secondaryDevice.isGattConnected()}")
    // The secondary gets the channel opposite to the primary's, so the two devices carry
    // complementary channels; group name and id match the primary's.
    val secondaryPartyStatus = secondaryDevice.setDevInfoFeat(
        arrayOf(
            V5PartyRole(PartyRoleEnum.Secondary),
            V5PartyChannelType(primaryAudioChannel.opposite()),
            V5PartyGroupName(groupName),
            V5PartyGroupId(groupID)
        ),
        secondaryDevice.isBrEdrConnected()
    )
    if (secondaryPartyStatus == null) {
        Logger.error(logTag, "Failed to set secondary device party info - no response from device")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.debug(logTag, "Successfully set party info on secondary device, status: ${secondaryPartyStatus.statusCode}")

    Logger.debug(logTag, "Setting partner MAC on secondary device: $primaryMac")
    val secondaryPartnerStatus = secondaryDevice.setDevInfoFeat(
        arrayOf(V5PartyPartnerMacAddress(primaryMac)),
        secondaryDevice.isBrEdrConnected()
    )
    if (secondaryPartnerStatus == null) {
        Logger.error(logTag, "Failed to set partner MAC on secondary device - no response")
        return TwsResult.ErrorSecondaryTWS
    }
    Logger.debug(logTag, "Successfully set partner MAC on secondary device, status: ${secondaryPartnerStatus.statusCode}")

    Logger.debug(logTag, "Waiting for V5LLSConnectionStatus from both devices...")
    var secondaryLLSStatus: V5LLSConnectionStatus? = null
    var primaryLLSStatus: V5LLSConnectionStatus? = null
    // The device is kept in a local because inside coroutineScope the receiver this is the scope,
    // not the device.
    val primaryDevice = this
    coroutineScope {
        // Both waits are created before the group action is sent. coroutineScope returns only
        // after both awaits finish, and an exception in either one propagates out of syncV5Stereo.
        val secondaryLLSTask = async { secondaryDevice.awaitDevInfo<V5LLSConnectionStatus>() }
        val primaryLLSTask = async { primaryDevice.awaitDevInfo<V5LLSConnectionStatus>() }
        primaryDevice.sendDevInfoFeat(arrayOf(V5GroupAction(true)), primaryDevice.isBrEdrConnected())
        secondaryDevice.sendDevInfoFeat(arrayOf(V5GroupAction(true)), secondaryDevice.isBrEdrConnected())
        secondaryLLSStatus = secondaryLLSTask.await()
        primaryLLSStatus = primaryLLSTask.await()
    }

    Logger.debug(logTag, "Secondary device LLS status: ${secondaryLLSStatus?.isOn}")
    Logger.debug(logTag, "Primary device LLS status: ${primaryLLSStatus?.isOn}")
    // Failure requires all three conditions: neither device reported isOn true, and the primary's
    // party info is not already Stereo. For example, primary false with secondary true passes, and
    // two null statuses still pass when groupType is Stereo.
    if (secondaryLLSStatus?.isOn != true && primaryLLSStatus?.isOn != true &&
        btDeviceInfo?.partyInfo?.groupType != PartyInfo.GroupType.Stereo
    ) {
        Logger.error(logTag, "Stereo pairing failed - no LLS connection status received from either device")
        return TwsResult.ErrorPrimaryTWS
    }

    Logger.debug(logTag, "Stereo pairing successful - connection established")
    // The group name is stored in the primary's local info only after success; the secondary's
    // local info is not changed here.
    btDeviceInfo?.setGroupName(groupName)
    return TwsResult.Success
}

/**
 * Completes with the first online HomeBTV5Device whose uuid equals address, or with null on scan
 * failure or after timeoutMills.
 */
suspend fun syncWaitHomeBTV5BleOnline(address: String, context: Context, timeoutMills: Long): HomeBTV5Device? {
    val completer = CompletableDeferred<HomeBTV5Device?>()
    val pairModeManager = object : DeviceManager {
        // A device with a matching uuid but a different type is ignored, so the wait continues
        // until the timeout.
        override fun onDeviceOnline(device: BaseDevice<*, *, *, *, *, *>) {
            if (device.uuid == address) {
                if (device is HomeBTV5Device) {
                    ScanManager.unregisterListener(this)
                    completer.complete(device)
                }
            }
        }

        // Any scan failure ends the wait with null and unregisters the listener, whatever the
        // address.
        override fun onScanFailed(errorCode: Int) {
            ScanManager.unregisterListener(this)
            completer.complete(null)
        }
    }
    ScanManager.registerListener(pairModeManager)
    ScanManager.startScan(context, EnumScanPerformance.HIGH)
    try {
        return withTimeout(timeoutMills) {
            completer.await()
        }
    } catch (e: Exception) {
        ScanManager.unregisterListener(pairModeManager)
        return null
    }
}

suspend fun syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect(
    targetUUID: String,
    context: Context
): HomeBTV5Device? {
    // This function has no timeout of its own. It resumes only with a device, or ends through
    // cancellation, which removes the callback.
    return suspendCancellableCoroutine { continuation ->
        // Check if already connected
        val existing = getV5DeviceByUuid(targetUUID)?.takeIf { it.isA2dpConnected() }
        if (existing != null) {
            Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] already A2DP connected, skip waiting")
            Tools.safeResume(continuation, existing)
            return@suspendCancellableCoroutine
        }

        val sppScanCallback = object : SppScanCallback() {
            override fun onDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {
            }

            override fun onDevicesRemoved(bleDevices: List<BaseBTDevice<*, *>>) {
            }

            override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            }

            // Only SPP connections are considered; the other callbacks are empty. A uuid match in
            // the list is not enough, because the store must also hold a HomeBTV5Device with that
            // uuid; otherwise the callback stays registered and the wait continues.
            override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
                Logger.debug("HomeBTExts", "onSPPDeviceConnected called")
                var isFounded = false
                for (baseBTDevice in bleDevices) {
                    Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[${baseBTDevice.deviceUuid}]")
                    if (targetUUID == baseBTDevice.deviceUuid) {
                        isFounded = true
                        break
                    }
                }
                Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[$isFounded]")
                if (isFounded) {
                    getV5DeviceByUuid(targetUUID)?.let {
                        SPPScanner.removeCallback(this)
                        Tools.safeResume(continuation, it)
                        Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $it")
                    }
                }
            }
        }
        // The cancellation handler is set up before the callback is added, so cancellation at any
        // later point removes the callback.
        continuation.invokeOnCancellation {
            SPPScanner.removeCallback(sppScanCallback)
        }

        SPPScanner.addCallback(sppScanCallback)
        // Check again after registering, the device may have connected before the scan starts
        val existingAfterSetup = getV5DeviceByUuid(targetUUID)?.takeIf { it.isA2dpConnected() }
        if (existingAfterSetup != null) {
            Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] became connected before scan start")
            SPPScanner.removeCallback(sppScanCallback)
            Tools.safeResume(continuation, existingAfterSetup)
            return@suspendCancellableCoroutine
        }

        Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
        // The scan starts last, once the callback is in place and both checks have missed.
        SPPScanner.startSppScan(context)
    }
}


suspend fun syncWaitV5HomeBTDeviceOnlineAndLEReconnect(
    targetUUID: String,
    context: Context
): HomeBTV5Device? {
    // The flow matches the A2DP variant, but the callback reacts to LE audio connections instead
    // of SPP.
    return suspendCancellableCoroutine { continuation ->
        // Check if already connected
        val existing = getV5DeviceByUuid(targetUUID)
        if (existing != null) {
            Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] already LE connected, skip waiting")
            Tools.safeResume(continuation, existing)
            return@suspendCancellableCoroutine
        }

        val sppScanCallback = object : SppScanCallback() {
            override fun onDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {
            }

            override fun onDevicesRemoved(bleDevices: List<BaseBTDevice<*, *>>) {
            }

            // Only LE audio connections are considered. A uuid match also needs a store entry;
            // otherwise the wait continues.
            override fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {
                Logger.debug("HomeBTExts", "onLeAudioConnected called")
                var isFounded = false
                for (baseBTDevice in bleDevices) {
                    Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[${baseBTDevice.deviceUuid}]")
                    if (targetUUID == baseBTDevice.deviceUuid) {
                        isFounded = true
                        break
                    }
                }
                Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , founded[$isFounded]")
                if (isFounded) {
                    getV5DeviceByUuid(targetUUID)?.let {
                        SPPScanner.removeCallback(this)
                        Tools.safeResume(continuation, it)
                        Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Found device: $it")
                    }
                }
            }

            override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {
            }
        }
        continuation.invokeOnCancellation {
            SPPScanner.removeCallback(sppScanCallback)
        }

        SPPScanner.addCallback(sppScanCallback)
        // Check again after registering, the device may have connected before the scan starts
        val existingAfterSetup = getV5DeviceByUuid(targetUUID)
        if (existingAfterSetup != null) {
            Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] became connected before scan start")
            SPPScanner.removeCallback(sppScanCallback)
            Tools.safeResume(continuation, existingAfterSetup)
            return@suspendCancellableCoroutine
        }

        Logger.debug("HomeBTExts", "syncWaitV5HomeBTDeviceOnlineAndLEReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
        SPPScanner.startSppScan(context)
    }
}
