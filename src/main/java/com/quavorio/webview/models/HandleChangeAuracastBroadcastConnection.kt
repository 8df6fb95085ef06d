/*
 * Handles a web-view request to connect to or disconnect from an Auracast broadcast group, and
 * reports the result through callback with "0" for success and "-1" for failure. It picks the
 * group action from the params, then resolves, caches and logs the target address and its address
 * type through static helpers on the view model. Next it writes a play request and a group
 * selection to the device in one writeAll call. It then waits, up to a timeout, for a reply
 * delivered through a CompletableDeferred that an AuracastGroupSelectionListener completes. For a
 * connect reply it updates the model's group and subgroup state, and for every reply received it
 * notifies the view model of changes.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.webview.JSConnectAuracastParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * The log tag is the view model's class name, so these messages appear under that name rather than
 * under this function's.
 */
private const val TAG = "V5AuracastAssistantHybridViewModel"

/**
 * Time allowed for the group selection reply: 6000 ms, or 6 seconds; once it passes, the caller
 * gets "-1".
 */
private const val GROUP_SELECTION_TIMEOUT_MS = 6000L

/**
 * Handles Connect/Disconnect to an Auracast broadcast subgroup.
 * Builds the request sequence (play + group selection), sends via writeAll,
 * and waits for the GroupSelection response.
 */
internal suspend fun handleChangeAuracastBroadcastConnection(
    connectAuracastParams: JSConnectAuracastParams,
    model: V5AuracastAssistantHybridViewModel,
    callback: (String, String?, JSONObject?) -> Unit,
    deviceLocal: PortableV5Device,
) {
    // Only action 1 connects; any other value, such as 0 or 2, becomes DISCONNECT. An access code
    // that is null, empty or only whitespace selects the connect without a password.
    val action = if (connectAuracastParams.action == 1) {
        if (!connectAuracastParams.accessCode.isNullOrBlank()) {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD
        } else {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD
        }
    } else {
        V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT
    }
    val requestedAddress = V5AuracastAssistantHybridViewModel.resolveGroupAddressStatic(
        model,
        connectAuracastParams.id,
    )
    // Only connects need an address; a disconnect with a blank address still goes on and is sent
    // with that blank address.
    if (action != V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT && requestedAddress.isBlank()) {
        Logger.error(
            TAG,
            "handleChangeAuracastBroadcastConnection() >>> missing target group address for connect action",
        )
        callback("-1", null, null)
        return
    }
    // The pair's first value is the type put in the request; its second is a source label that is
    // only logged.
    val resolvedAddressType = V5AuracastAssistantHybridViewModel.resolveAddressTypeStatic(
        model,
        requestedAddress,
    )
    val addressType = resolvedAddressType.first
    val addressTypeSource = resolvedAddressType.second
    // The type is cached before anything is sent, so it stays cached even if the connect later
    // fails.
    V5AuracastAssistantHybridViewModel.cacheAddressTypeStatic(model, requestedAddress, addressType)
    // The normalized form is only logged; the request carries the raw requestedAddress. An
    // addressType of 1, for example, logs as 0x01 because of padStart.
    val normalizedRequestedAddress =
        V5AuracastAssistantHybridViewModel.normalizeAddressStatic(model, requestedAddress)
    Logger.debug(
        TAG,
        "handleChangeAuracastBroadcastConnection() >>> resolved targetAddress=$requestedAddress, normalized=$normalizedRequestedAddress, addressType=0x${
            addressType.toString(
                16,
            ).padStart(2, '0')
        } from=$addressTypeSource",
    )
    // toByte keeps the low 8 bits of the type, and only CONNECT_WITH_PASSWORD carries the access
    // code.
    val groupSelection = V5AuracastAssistantGroupSelection(
        action,
        addressType.toByte(),
        requestedAddress,
        V5AuracastAssistantHybridViewModel.getGroupStatus(model),
        if (action == V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD) {
            connectAuracastParams.accessCode
        } else {
            null
        },
    )

    val play = V5AuracastAssistantHybridViewModel.buildSubgroupPlayStatic(
        model,
        connectAuracastParams,
        action,
    )

    // Play request goes out before the group selection.
    deviceLocal.writeAll(play, groupSelection, flags = deviceLocal.writeFlags())

    val deferred = CompletableDeferred<V5AuracastAssistantGroupSelection>()
    val listener = AuracastGroupSelectionListener(deviceLocal, deferred)

    // The listener is only detached here on failure; on success it is left to the listener itself.
    val response = try {
        deviceLocal.addListener(listener)
        // A TimeoutCancellationException from withTimeout, or any other Throwable thrown while
        // adding the listener or waiting, lands in the catch and becomes a null response.
        withTimeout(GROUP_SELECTION_TIMEOUT_MS) { deferred.await() }
    } catch (e: Throwable) {
        deviceLocal.removeListener(listener)
        null
    }

    // A null response goes to the run block at the end.
    response?.let { resp ->
        Logger.debug(
            TAG,
            "handleGroupSelectionResponse() >>> connection from ${resp.action}",
        )
        // The branch follows the action echoed in the reply, not the one that was requested.
        when (resp.action) {
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITHOUT_PASSWORD,
            V5AuracastAssistantGroupSelection.GroupAction.CONNECT_WITH_PASSWORD,
            -> {
                // The mask reads the status byte as unsigned, so byte -1 becomes 255; the value is
                // only used in logs.
                val resultCode = resp.status.value.toInt() and 0xFF
                Logger.debug(
                    TAG,
                    "handleGroupSelectionResponse() >>> Connect response address=${resp.address}, result=$resultCode",
                )
                // Success depends on isGroupSelected, not on resultCode.
                if (V5AuracastAssistantHybridViewModel.isGroupSelected(model, resp)) {
                    V5AuracastAssistantHybridViewModel.mode = model, 1
                    // A subGroupId outside 0..254, such as 255, becomes null, and so does a
                    // missing one.
                    val requestedSubgroupId = connectAuracastParams.subGroupId
                        ?.takeIf { it in 0..254 }
                    V5AuracastAssistantHybridViewModel.setPlayingSubgroupIndex(
                        model,
                        requestedSubgroupId,
                    )
                    // Look up matching group in the scanned broadcasters list under its lock.
                    val connectedGroup = synchronized(V5AuracastAssistantHybridViewModel.getScannedBroadcasters(model)) {
                        // find returns the first scanned group whose address matches according to
                        // isSameAddressStatic, or null if none does.
                        V5AuracastAssistantHybridViewModel.getScannedBroadcasters(model).find { group ->
                            V5AuracastAssistantHybridViewModel.isSameAddressStatic(
                                model,
                                group.groupAddress,
                                resp.address,
                            )
                        }
                    }
                    // A group found in the scan list caches its own address type; otherwise the
                    // type resolved earlier is cached under the reply's address.
                    if (connectedGroup != null) {
                        V5AuracastAssistantHybridViewModel.connectedGroup = model, connectedGroup
                        V5AuracastAssistantHybridViewModel.cacheAddressTypeStatic(
                            model,
                            connectedGroup.groupAddress,
                            connectedGroup.addressType.value.toInt(),
                        )
                        Logger.debug(
                            TAG,
                            "handleGroupSelectionResponse() >>> Stored connected group: ${connectedGroup.groupName}",
                        )
                    } else {
                        V5AuracastAssistantHybridViewModel.cacheAddressTypeStatic(
                            model,
                            resp.address,
                            addressType,
                        )
                    }
                    // Cached subgroups for the reply's address are applied only when the list is
                    // not empty; an empty or missing entry leaves the current subgroup info in
                    // place.
                    V5AuracastAssistantHybridViewModel.getSubgroupsByAddress(model)[resp.address]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            V5AuracastAssistantHybridViewModel.setSubgroupInfo(
                                model,
                                V5AuracastAssistantSubgroupInfo(it),
                            )
                        }
                    V5AuracastAssistantHybridViewModel.getSubgroupNamesByAddress(model)[resp.address]
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            V5AuracastAssistantHybridViewModel.subgroupNames = model, it
                        }
                    // After the cached values are applied, the device is asked to send fresh
                    // subgroup info and names.
                    deviceLocal.readFeatures(
                        V5DevInfoFeatID.AuracastAssistantSubgroupInfo,
                        V5DevInfoFeatID.AuracastAssistantSubgroupName,
                        flags = deviceLocal.writeFlags(),
                    )
                    callback("0", null, null)
                } else {
                    V5AuracastAssistantHybridViewModel.connectedGroup = model, null
                    V5AuracastAssistantHybridViewModel.subgroupInfo = model, null
                    V5AuracastAssistantHybridViewModel.subgroupNames = model, emptyMap()
                    V5AuracastAssistantHybridViewModel.playingSubgroupIndex = model, null
                    // The failure log shows the unsigned result code, and the caller then gets
                    // "-1".
                    Logger.error(
                        TAG,
                        "handleGroupSelectionResponse() >>> Connect failed, result=${resultCode}",
                    )
                    callback("-1", null, null)
                }
            }

            else -> {
                V5AuracastAssistantHybridViewModel.addressCache = model, null
                // Any other echoed action, such as DISCONNECT, is reported as success.
                callback("0", null, null)
            }
        }
        // Both notifications run after every reply that arrives, whether it succeeded or failed,
        // but not when no reply came.
        V5AuracastAssistantHybridViewModel.notifyInfoChanged(model)
        V5AuracastAssistantHybridViewModel.notifySourceListChanged(model)
    } ?: run {
        // This is reached on timeout or on any caught error; the callback runs before the error is
        // logged.
        callback("-1", null, null)
        Logger.error(
            TAG,
            "handleChangeAuracastBroadcastConnection() >>> No response for group selection",
        )
    }
}
