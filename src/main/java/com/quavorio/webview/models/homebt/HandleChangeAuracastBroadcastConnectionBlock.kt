/*
 * Carries out a connect or disconnect request from the web page for an Auracast group on a device,
 * as a private suspend extension on the view model. It picks the group action and resolves the
 * target address and its type. It writes a subgroup-play write and a group selection together,
 * then waits up to six seconds for the device's selection reply through a listener. A connect
 * reply updates the view model's connected-group, subgroup and status state. Any other reply
 * clears the scan caches and starts a new scan. The callback gets "0" on success and "-1" for a
 * missing address, a failed connect or no reply.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantScanControl
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.JSConnectAuracastParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

private suspend fun HomeBTV5AuracastAssistantHybridViewModel.handleChangeAuracastBroadcastConnectionBlock(
        connectAuracastParams:  JSConnectAuracastParams,
        callback: (String?, String?, JSONObject?) -> Unit,
        deviceLocal: HomeBTV5Device
){
    // Only action 1 means connect: with a non-blank access code it becomes CONNECT_WITH_PASSWORD,
    // and with a null or blank one CONNECT_WITHOUT_PASSWORD. Any other value, such as 0 or 2,
    // becomes DISCONNECT.
    val action =
        if (connectAuracastParams.action == 1) { // 1 - connect, otherwise disconnect
            if (!connectAuracastParams.accessCode.isNullOrBlank()) V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD
            else V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD
        } else V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT
        // connectDevice: set Assistant Subgroup Play before Assistant group Selection

    val targetAddress = resolveGroupAddress(connectAuracastParams.id)
    // Only connect actions need an address, so a disconnect goes on even when the resolved address
    // is blank.
    if (action != V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT &&
        targetAddress.isBlank()
    ) {
        Logger.e(
            "HomeBTV5AuracastAssistantHybridViewModel",
            "handleChangeAuracastBroadcastConnection() >>> missing target group address for connect action"
        )
        callback.invoke("-1", null, null)
        return
    }

    // The address type is looked up from the raw address and recorded before anything is sent. The
    // raw address, not the normalized one, goes into the selection; the normalized form is only
    // logged. The log pads the hex type, so 1 prints as 0x01.
    val (addressType, addressTypeSource) = findAddressType(targetAddress)
    applyAddressType(targetAddress, addressType)
    val normalizedAddress = normalizeAddress(targetAddress)
    Logger.d(
        "HomeBTV5AuracastAssistantHybridViewModel",
        "handleChangeAuracastBroadcastConnection() >>> resolved targetAddress=" +
                "$targetAddress, normalized=$normalizedAddress, addressType=0x" +
                "${addressType.toString(16).padStart(2, '0')} from=$addressTypeSource"
    )
    // The status comes from the view model's current group status. The access code is attached
    // only for a password connect, so a code sent with a plain connect or a disconnect is dropped.
    val selection = V5AuracastAssistantGroupSelection(
        action = action,
        addressType = addressType.toByte(),
        address = targetAddress,
        status = findGroupStatus(),
        accessCode = if (action == V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD) connectAuracastParams.accessCode else null
    )

    val subgroupPlay = buildSubgroupPlay(connectAuracastParams, action)
    // Both writes go out in one call on the default channel, in array order.
    deviceLocal.writeFeatures(
        arrayOf<IV5Write>(subgroupPlay, selection),
        deviceLocal.defaultChannel()
    )

    // The listener completes this deferred when the device answers. If the wait throws, for
    // example on timeout, runCatching catches it and the listener is removed here. The code then
    // takes the no-response path.
    val responseDeferred = CompletableDeferred<IV5Payload>()
    val responseListener = GroupSelectionResponseListener(deviceLocal, responseDeferred)
    val responseResult = runCatching {
        deviceLocal.addDevInfoListener(responseListener)
        // Wait up to 6 seconds for device response.
        withTimeout(6000) {
            responseDeferred.await()
        }
    }.onFailure {
        deviceLocal.removeDevInfoListener(responseListener)
    }

    // The result is null when the wait failed.
    val response = responseResult.getOrNull() as V5AuracastAssistantGroupSelection?

    if (response != null) {
        Logger.d(
            "HomeBTV5AuracastAssistantHybridViewModel",
            "handleGroupSelectionResponse() >>> connection from ${response.action}"
        )
        // The branch follows the action in the device's reply, not the action that was requested.
        when (response.action) {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD,
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD -> {
                Logger.d(
                    "HomeBTV5AuracastAssistantHybridViewModel",
                    "handleGroupSelectionResponse() >>> Connect response address=" +
                            "${response.address}, result=${response.status.value.toInt() and 0xFF}"
                )
                if (isSelectionConnected(response)) {
                    setStatus(1)
                    // Track playing subgroup index
                    val subIdx = connectAuracastParams.subGroupId?.takeIf { it in 0..254 }
                    playingSubgroupIndex = subIdx
                    // Store connected group info
                    // find group info from scanned list by address
                    val foundInfo = synchronized(scannedBroadcasters) {
                        scannedBroadcasters.firstOrNull { sameAddress(it.groupAddress, response.address) }
                    }
                    if (foundInfo != null) {
                        connectedGroupInfo = foundInfo
                        applyAddressType(
                            foundInfo.groupAddress,
                            foundInfo.addressType.value
                        )
                        Logger.d(
                            "HomeBTV5AuracastAssistantHybridViewModel",
                            "handleGroupSelectionResponse() >>> Stored connected group: " +
                                    foundInfo.groupName
                        )
                    } else {
                        // When the group is not in the scanned list, the type resolved before
                        // sending is recorded against the reply address.
                        applyAddressType(response.address, addressType)
                    }
                    // Cached subgroups and names for the reply address replace the current values
                    // only when they are non-empty. Otherwise the earlier values stay until the
                    // refresh below answers.
                    subgroupsByAddress[response.address]?.takeIf { it.isNotEmpty() }?.let { subgroups ->
                        subgroupInfo = V5AuracastAssistantSubgroupInfo(subgroups)
                    }
                    subgroupNamesByAddress[response.address]?.takeIf { it.isNotEmpty() }?.let { names ->
                        subgroupNames = names
                    }

                    // Refresh subgroup info/name after connection success.
                    deviceLocal.requestDevInfo(
                        arrayOf(
                            V5DevInfoFeatID.AuracastAssistantSubgroupInfo,
                            V5DevInfoFeatID.AuracastAssistantSubgroupName
                        ),
                        deviceLocal.defaultChannel()
                    )
                    callback.invoke("0", null, null)
                } else {
                    // Clear all connected state on failure
                    connectedGroupInfo = null
                    subgroupInfo = null
                    subgroupNames = emptyMap()
                    playingSubgroupIndex = null
                    // The status set on success is left unchanged here; only the stored group and
                    // subgroup state is cleared.
                    Logger.e(
                        "HomeBTV5AuracastAssistantHybridViewModel",
                        "handleGroupSelectionResponse() >>> Connect failed, result=" +
                                "${response.status.value.toInt() and 0xFF}"
                    )
                    callback.invoke("-1", null, null)
                }
            }
            else -> {
                // Disconnect and any other reply action restart scanning with the given duration
                // value.
                val scanControl = V5AuracastAssistantScanControl(
                    V5AuracastAssistantScanControl.ScanAction.START,
                    60
                )
                // The caches and the selected address are cleared before the scan is written, so
                // results from the new scan fill empty maps.
                scannedBroadcasters.clear()
                subgroupsByAddress.clear()
                subgroupNamesByAddress.clear()
                selectedGroupAddress = null
                deviceLocal.writeFeatures(
                    arrayOf<IV5Write>(scanControl),
                    deviceLocal.defaultChannel()
                )
                callback.invoke("0", null, null)
            }
        }
        // This runs after either branch whenever a reply arrived, but not after a timeout.
        notifyAuracastInfo()
    } else {
        // With no reply, the view model state is left as it was and only the failure is reported.
        callback.invoke("-1", null, null)
        Logger.e(
            "HomeBTV5AuracastAssistantHybridViewModel",
            "handleChangeAuracastBroadcastConnection() >>> No response for group selection"
        )
    } // response
}
