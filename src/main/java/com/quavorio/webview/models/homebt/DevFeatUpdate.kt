/*
 * Applies one batch of device-feature payloads to the Auracast assistant view model, keyed by
 * feature ID. Each block looks up its ID, casts to the expected payload type, and skips the block
 * when the entry is absent or of another type. Blocks run in the fixed order written, and all of
 * them read and write the same view-model state through the companion's static accessors, so an
 * earlier block in the same map can change which branch a later one takes. Most blocks end by
 * either notifying Auracast info or refreshing the broadcaster list.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSourceInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterEnable
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterName
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterPassword
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantBroadcasterStart
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantGroupSelection
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantScanControl
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastAssistantSubgroupName
import com.quavorio.v5protocol.bean.devinfofeat.V5BTPairingMode
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PairedBTDeviceList

/**
 * Because blocks share state, a map holding both a matching DISCONNECT selection and subgroup info
 * resets status to 0 first. The subgroup info then goes to the per-address cache instead of the
 * connected group.
 */
internal fun HomeBTV5AuracastAssistantHybridViewModel.Companion.handleDevFeatures(
    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, viewModel: HomeBTV5AuracastAssistantHybridViewModel, listener: HomeBTV5AuracastAssistantHybridViewModel.MajorDeviceListener,
) {
    val TAG = "HomeBTV5AuracastAssistantHybridViewModel"

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantInfo] as? V5AuracastAssistantInfo)?.let { info ->
        val status = info.status
        val playingIndex = info.playingSubgroupIndex
        Logger.log(TAG, "onDevFeat() >>> Auracast Info: status=$status, playingSubgroup=$playingIndex")
        HomeBTV5AuracastAssistantHybridViewModel.applyAuracastInfoStatic(viewModel, info)
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantScanControl] as? V5AuracastAssistantScanControl)?.let { scanControl ->
        Logger.log(TAG, "onDevFeat() >>> Scan status: action=${scanControl.action}, timeout=${scanControl.timeoutSeconds}")
        // The prior playing flag is captured so caches are cleared only on a true-to-false
        // transition. For example, wasPlaying=true with a non-START action clears them, while a
        // START arriving while already playing keeps them. Any action other than START sets
        // playing to false.
        val wasPlaying = HomeBTV5AuracastAssistantHybridViewModel.isPlayingStatic(viewModel)
        HomeBTV5AuracastAssistantHybridViewModel.setPlaying(viewModel, scanControl.action == V5AuracastAssistantScanControl.ScanAction.START)
        if (wasPlaying && !HomeBTV5AuracastAssistantHybridViewModel.isPlayingStatic(viewModel)) {
            // The broadcaster collection is locked on itself while cleared. The two subgroup maps
            // below are cleared without a lock.
            synchronized(HomeBTV5AuracastAssistantHybridViewModel.getScannedBroadcasters(viewModel)) { HomeBTV5AuracastAssistantHybridViewModel.getScannedBroadcasters(viewModel).clear() }
            HomeBTV5AuracastAssistantHybridViewModel.getSubgroupsByAddress(viewModel).clear()
            HomeBTV5AuracastAssistantHybridViewModel.getSubgroupNamesByAddress(viewModel).clear()
            // With no selected address, later subgroup info or names that arrive without a
            // connected group are dropped by the null-safe lookups below.
            HomeBTV5AuracastAssistantHybridViewModel.setSelectedGroupAddress(viewModel, null)
            Logger.log(TAG, "onDevFeat() >>> Scan stopped - cleared scanned broadcasters list")
            HomeBTV5AuracastAssistantHybridViewModel.refreshBroadcasterList(viewModel)
        }
        // Runs on every scan-control payload, whether or not the caches were cleared.
        HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantGroupInfo] as? V5AuracastAssistantGroupInfo)?.let { groupInfo ->
        Logger.log(TAG, "onDevFeat() >>> Group Info (Scanned): name=${groupInfo.groupName}, address=${groupInfo.groupAddress}, encrypted=${groupInfo.isEncrypted}")
        HomeBTV5AuracastAssistantHybridViewModel.addScannedGroup(viewModel, groupInfo)

    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantGroupSelection] as? V5AuracastAssistantGroupSelection)?.let { selection ->
        Logger.log(TAG, "onDevFeat() >>> Group Selection: action=${selection.action}, address=${selection.address}, result=${selection.status.value.toInt() and 0xFF}")

        // Only a DISCONNECT that matches the current connection resets state. Other actions, and
        // disconnects for a different address, are only logged.
        if (selection.action == V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT && HomeBTV5AuracastAssistantHybridViewModel.isSelectionConnected(viewModel, selection)) {
            Logger.log(TAG, "handleGroupSelectionResponse() >>> Disconnected from ${selection.address}")
            HomeBTV5AuracastAssistantHybridViewModel.setStatus(viewModel, 0)
            HomeBTV5AuracastAssistantHybridViewModel.setConnectedGroupInfo(viewModel, null)
            HomeBTV5AuracastAssistantHybridViewModel.setSubgroupInfo(viewModel, null)
            HomeBTV5AuracastAssistantHybridViewModel.setSubgroupNames(viewModel, emptyMap())
            HomeBTV5AuracastAssistantHybridViewModel.setPlayingSubgroupIndex(viewModel, null)
            HomeBTV5AuracastAssistantHybridViewModel.refreshBroadcasterList(viewModel)
            HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
        }
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantSubgroupInfo] as? V5AuracastAssistantSubgroupInfo)?.let { subgroupInfo ->
        Logger.log(TAG, "onDevFeat() >>> Subgroup Info: count=${subgroupInfo.subgroupInfoList.size}")
        // Subgroup info becomes the connected group's data only when status is 1 and a connected
        // group is set. Otherwise it is cached under the selected scanned address, and it is
        // discarded if no address is selected.
        if (HomeBTV5AuracastAssistantHybridViewModel.getStatus(viewModel) == 1 && HomeBTV5AuracastAssistantHybridViewModel.getConnectedGroupInfo(viewModel) != null) {
            HomeBTV5AuracastAssistantHybridViewModel.setSubgroupInfo(viewModel, subgroupInfo)
            HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
        } else {
            HomeBTV5AuracastAssistantHybridViewModel.getSelectedGroupAddress(viewModel)?.let { selectedAddr ->
                HomeBTV5AuracastAssistantHybridViewModel.getSubgroupsByAddress(viewModel)[selectedAddr] = subgroupInfo.subgroupInfoList
                HomeBTV5AuracastAssistantHybridViewModel.refreshBroadcasterList(viewModel)
            }
        }
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantSubgroupName] as? V5AuracastAssistantSubgroupName)?.let { subgroupName ->
        val namesMap = subgroupName.subgroupNameList.associate { it.subgroupIndex to it.name }
        // This uses the same routing rule as subgroup info: names go to the connected group or to
        // the selected address's cache.
        if (HomeBTV5AuracastAssistantHybridViewModel.getStatus(viewModel) == 1 && HomeBTV5AuracastAssistantHybridViewModel.getConnectedGroupInfo(viewModel) != null) {
            HomeBTV5AuracastAssistantHybridViewModel.setSubgroupNames(viewModel, namesMap)
        } else {
            HomeBTV5AuracastAssistantHybridViewModel.getSelectedGroupAddress(viewModel)?.let { selectedAddr ->
                HomeBTV5AuracastAssistantHybridViewModel.getSubgroupNamesByAddress(viewModel)[selectedAddr] = namesMap
            }
        }
        Logger.log(TAG, "onDevFeat() >>> Subgroup Name: count=${subgroupName.subgroupNameList.size}, names=${subgroupName.subgroupNameList.map { "${it.subgroupIndex}:${it.name}" }}")
        // The condition is evaluated again to choose between notifying connected info and
        // refreshing the scanned list.
        if (HomeBTV5AuracastAssistantHybridViewModel.getStatus(viewModel) == 1 && HomeBTV5AuracastAssistantHybridViewModel.getConnectedGroupInfo(viewModel) != null) {
            HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
        } else {
            HomeBTV5AuracastAssistantHybridViewModel.refreshBroadcasterList(viewModel)
        }
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterEnable] as? V5AuracastAssistantBroadcasterEnable)?.let { broadcasterEnable ->
        Logger.log(TAG, "onDevFeat() >>> Broadcaster Enable: ${broadcasterEnable.isEnabled}")
        // Enabling forces status 2. Disabling resets to 0 only when status is 2, so a disable
        // never clears status 1 or any other value.
        HomeBTV5AuracastAssistantHybridViewModel.setBroadcasterStarted(viewModel, broadcasterEnable.isEnabled)
        if (broadcasterEnable.isEnabled) {
            HomeBTV5AuracastAssistantHybridViewModel.setStatus(viewModel, 2)
        } else if (HomeBTV5AuracastAssistantHybridViewModel.getStatus(viewModel) == 2) {
            HomeBTV5AuracastAssistantHybridViewModel.setStatus(viewModel, 0)
        }

        // The flag is read back from the view model just after being set. When it is started,
        // start, password and name are requested together, and their replies are handled by the
        // blocks below in a later call.
        if (HomeBTV5AuracastAssistantHybridViewModel.isBroadcasterStarted(viewModel)) {
            listener.device.requestDevInfoFeat(arrayOf(V5DevInfoFeatID.AuracastAssistantBroadcasterStart, V5DevInfoFeatID.AuracastAssistantBroadcasterPassword, V5DevInfoFeatID.AuracastAssistantBroadcasterName), listener.device.preferredProtocol())
        }
        HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterStart] as? V5AuracastAssistantBroadcasterStart)?.let { broadcasterStart ->
        Logger.log(TAG, "onDevFeat() >>> Broadcaster Start (HQ): ${broadcasterStart.isStarted}")
        // Standard quality is kept as the inverse of high quality, so exactly one of the two is
        // true after this pair.
        HomeBTV5AuracastAssistantHybridViewModel.setHighQuality(viewModel, broadcasterStart.isStarted)
        HomeBTV5AuracastAssistantHybridViewModel.setStandardQuality(viewModel, !HomeBTV5AuracastAssistantHybridViewModel.isHighQuality(viewModel))
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterPassword] as? V5AuracastAssistantBroadcasterPassword)?.let { passwordResponse ->
        Logger.log(TAG, "onDevFeat() >>> Broadcaster Password: ***")
        // The password is stored in the view model but masked in the log line above.
        HomeBTV5AuracastAssistantHybridViewModel.setAccessCode(viewModel, passwordResponse.password)
    }

    (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterName] as? V5AuracastAssistantBroadcasterName)?.let { nameResponse ->
        Logger.log(TAG, "onDevFeat() >>> Broadcaster Name: ${nameResponse.name}")
        HomeBTV5AuracastAssistantHybridViewModel.setBroadcasterName(viewModel, nameResponse.name.replace("\u0000", ""))
        HomeBTV5AuracastAssistantHybridViewModel.invokeNotifyAuracastInfo(viewModel)
    }

    (devInfoMap[V5DevInfoFeatID.AudioSourceInfo] as? V5AudioSourceInfo)?.let { audioSourceInfo ->
        Logger.log(TAG, "onDevFeat() >>> Audio Source Info: count=${audioSourceInfo.audioSourceList.size}")
        // Audio sources, paired devices and pairing mode all trigger the same device-info refresh,
        // so a map holding all three refreshes three times.
        HomeBTV5AuracastAssistantHybridViewModel.refreshDeviceInfo(viewModel)
    }
    (devInfoMap[V5DevInfoFeatID.PairedBTDeviceList] as? V5PairedBTDeviceList)?.let { pairedDevices ->
        Logger.log(TAG, "onDevFeat() >>> Paired BT Devices: count=${pairedDevices.pairedDevices.size}")
        HomeBTV5AuracastAssistantHybridViewModel.refreshDeviceInfo(viewModel)
    }
    (devInfoMap[V5DevInfoFeatID.BTPairingMode] as? V5BTPairingMode)?.let { pairingMode ->
        Logger.log(TAG, "onDevFeat() >>> BT Pairing Mode: mode=${pairingMode.pairingMode}, timeout=${pairingMode.timeoutSeconds}")
        HomeBTV5AuracastAssistantHybridViewModel.refreshDeviceInfo(viewModel)
    }
}
