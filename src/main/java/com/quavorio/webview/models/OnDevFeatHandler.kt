/*
 * Applies one device feature report to the hybrid view model. For each known V5DevInfoFeatID that
 * is present with a payload of the expected type, it updates model fields and fires the model's
 * notify callbacks, in a fixed order; entries of the wrong type are skipped without a log. Scan
 * control, scanned groups, group selection, subgroup data and broadcaster settings drive the
 * model's Auracast state and its mode field. In that field, 0 is set on disconnect or broadcast
 * off, 2 while broadcasting, and 1 with a connectedGroup is treated as the connected case. Audio
 * source, pairing and mic entries only refresh device info or finish the activity.
 */
package com.quavorio.webview.models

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
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus

import com.quavorio.webview.models.UiState.Finish as FinishActivityEvent

/**
 * 处理设备信息反馈的专用类
 * 处理 onDevFeat 回调中的所有设备信息处理逻辑
 */
class OnDevFeatHandler(
    private val devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
    private val model: V5AuracastAssistantHybridViewModel,
    private val listener: V5AuracastAssistantHybridViewModel.MajorDeviceListener
) {

    /**
     * 执行设备信息处理
     */
    fun run() {
        // 1. Auracast Assistant Info
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantInfo] as? V5AuracastAssistantInfo)?.let { info ->
            Logger.i(TAG, "onDevFeat() >>> Auracast Info: status=${info.status}, playingSubgroup=${info.playingSubgroupIndex}")
            model.onAuracastInfo(info)
        }

        // 2. Scan Status (Scanning Started/Stopped)
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantScanControl] as? V5AuracastAssistantScanControl)?.let { scanStatus ->
            Logger.i(TAG, "onDevFeat() >>> Scan status: action=${scanStatus.action}, timeout=${scanStatus.timeoutSeconds}")
            // wasPlaying holds the state from before this report, so START followed by START
            // clears nothing. Any action other than START counts as not scanning, and only a
            // true-to-false change wipes the scan results.
            val wasPlaying = model.isPlaying
            model.isPlaying = scanStatus.action == V5AuracastAssistantScanControl.ScanAction.START
            if (wasPlaying && !model.isPlaying) {
                // 仅在 START -> STOP 的转变时才清空列表
                synchronized(model.scannedBroadcasters) {
                    // The list is cleared while holding its own monitor, so code locking the same
                    // list never sees it half-cleared. The two maps and addressCache are reset
                    // outside that lock.
                    model.scannedBroadcasters.clear()
                }
                model.subgroupsByAddress.clear()
                model.subgroupNamesByAddress.clear()
                // Dropping addressCache means subgroup info and names that arrive after the scan
                // stops are not filed under the last scanned address (see steps 5 and 6).
                model.addressCache = null
                Logger.i(TAG, "onDevFeat() >>> Scan stopped - cleared scanned broadcasters list")
                model.notifySourceListChanged()
            }
            // This fires for every scan-control entry, even when nothing was cleared, so the new
            // scanning flag reaches the UI.
            model.notifyInfoChanged()
        }

        // 3. Group Info (Scanned Groups)
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantGroupInfo] as? V5AuracastAssistantGroupInfo)?.let { groupInfo ->
            Logger.i(TAG, "onDevFeat() >>> Group Info (Scanned): name=${groupInfo.groupName}, address=${groupInfo.groupAddress}, encrypted=${groupInfo.isEncrypted}")
            model.onScannedGroup(groupInfo)
        }

        // 4. Group Selection Response
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantGroupSelection] as? V5AuracastAssistantGroupSelection)?.let { selectionResp ->
            Logger.i(TAG, "onDevFeat() >>> Group Selection: action=${selectionResp.action}, address=${selectionResp.address}, result=${selectionResp.status.value.toInt() and 0xFF}")
            // 处理 DISCONNECT 响应
            if (selectionResp.action == V5AuracastAssistantGroupSelection.GroupAction.DISCONNECT) {
                // Only a DISCONNECT for the group the model treats as selected resets state.
                // Replies for other addresses, and every other action, are just logged.
                if (model.isGroupSelected(selectionResp)) {
                    Logger.i(TAG, "handleGroupSelectionResponse() >>> Disconnected from ${selectionResp.address}")
                    // 更新状态为空闲
                    model.mode = 0
                    model.connectedGroup = null
                    model.subgroupInfo = null
                    model.subgroupNames = emptyMap()
                    model.playingSubgroupIndex = null
                    model.notifySourceListChanged()
                    model.notifyInfoChanged()
                }
            }
        }

        // 5. Subgroup Info
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantSubgroupInfo] as? V5AuracastAssistantSubgroupInfo)?.let { sgInfo ->
            Logger.i(TAG, "onDevFeat() >>> Subgroup Info: count=${sgInfo.subgroupInfoList.size}")
            // When connected (mode 1 with a group), the info describes the connected group.
            // Otherwise it is stored under addressCache, the address whose scan data is being
            // gathered; with no cached address it is dropped and nothing is notified.
            if (model.mode == 1 && model.connectedGroup != null) {
                model.subgroupInfo = sgInfo
                model.notifyInfoChanged()
            } else {
                model.addressCache?.let { address ->
                    model.subgroupsByAddress[address] = sgInfo.subgroupInfoList
                    model.notifySourceListChanged()
                }
            }
        }

        // 6. Subgroup Name
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantSubgroupName] as? V5AuracastAssistantSubgroupName)?.let { sgName ->
            val namesMap = sgName.subgroupNameList.associate { it.subgroupIndex to it.name }
            // Same routing as subgroup info. When an index repeats, the later name wins: entries
            // (0,"A") and (0,"B") give {0="B"}.
            if (model.mode == 1 && model.connectedGroup != null) {
                model.subgroupNames = namesMap
            } else {
                model.addressCache?.let { address -> model.subgroupNamesByAddress[address] = namesMap }
            }
            Logger.i(TAG, "onDevFeat() >>> Subgroup Name: count=${sgName.subgroupNameList.size}, names=${sgName.subgroupNameList.map { "${it.subgroupIndex}:${it.name}" }}")
            // The notify choice repeats the routing test. With no addressCache, the source list is
            // still notified even though nothing was stored.
            if (model.mode == 1 && model.connectedGroup != null) {
                model.notifyInfoChanged()
            } else {
                model.notifySourceListChanged()
            }
        }

        // 7. Broadcaster Enable
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterEnable] as? V5AuracastAssistantBroadcasterEnable)?.let { broadcasterEnable ->
            Logger.i(TAG, "onDevFeat() >>> Broadcaster Enable: ${broadcasterEnable.isEnabled}")
            model.isBroadcasting = broadcasterEnable.isEnabled
            // Enabling always sets mode 2. Disabling drops to 0 only from mode 2, so a mode 1
            // connection survives a disable report.
            if (broadcasterEnable.isEnabled) model.mode = 2 else if (model.mode == 2) model.mode = 0
            // While broadcasting, the quality flag, password and name are requested. If their
            // answers come back in a report, steps 8 to 10 handle them.
            if (model.isBroadcasting) {
                // check hq
                listener.device.queryDevInfoFeats(
                    arrayOf(
                        V5DevInfoFeatID.AuracastAssistantBroadcasterStart,
                        V5DevInfoFeatID.AuracastAssistantBroadcasterPassword,
                        V5DevInfoFeatID.AuracastAssistantBroadcasterName,
                    ),
                    listener.device.currentProtocol()
                )
            }
            model.notifyInfoChanged()
        }

        // 8. Broadcaster Start (HQ)
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterStart] as? V5AuracastAssistantBroadcasterStart)?.let { broadcasterStart ->
            Logger.i(TAG, "onDevFeat() >>> Broadcaster Start (HQ): ${broadcasterStart.isStarted}")
            // Standard quality is kept as the exact inverse of HQ. Steps 8 and 9 do not notify, so
            // these values show up on the next notifyInfoChanged.
            model.isHighQuality = broadcasterStart.isStarted
            model.isStandardQuality = !model.isHighQuality
        }

        // 9. Broadcaster Password
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterPassword] as? V5AuracastAssistantBroadcasterPassword)?.let { broadcasterPassword ->
            // the password itself is not written to the log
            Logger.i(TAG, "onDevFeat() >>> Broadcaster Password: ${if (broadcasterPassword.password.isNullOrEmpty()) "" else "******"}")
            // Stored as received, which may be null or empty.
            model.accessCode = broadcasterPassword.password
        }

        // 10. Broadcaster Name
        (devInfoMap[V5DevInfoFeatID.AuracastAssistantBroadcasterName] as? V5AuracastAssistantBroadcasterName)?.let { broadcasterName ->
            Logger.i(TAG, "onDevFeat() >>> Broadcaster Name: ${broadcasterName.name}")
            // Embedded NUL characters are stripped, so a name padded as "Hall" followed by two
            // NULs becomes "Hall".
            model.broadcasterName = broadcasterName.name.replace("\u0000", "") // handle null character
            model.notifyInfoChanged()
        }

        // 11. Audio Source Info
        (devInfoMap[V5DevInfoFeatID.AudioSourceInfo] as? V5AudioSourceInfo)?.let { audioSource ->
            Logger.i(TAG, "onDevFeat() >>> Audio Source Info: count=${audioSource.audioSourceList.size}")
            // Steps 11 to 13 store nothing; they only log a count or mode and ask the model to
            // refresh device info.
            model.notifyDeviceInfoChanged()
        }

        // 12. Paired BT Device List
        (devInfoMap[V5DevInfoFeatID.PairedBTDeviceList] as? V5PairedBTDeviceList)?.let { pairedList ->
            Logger.i(TAG, "onDevFeat() >>> Paired BT Devices: count=${pairedList.pairedDevices.size}")
            model.notifyDeviceInfoChanged()
        }

        // 13. BT Pairing Mode
        (devInfoMap[V5DevInfoFeatID.BTPairingMode] as? V5BTPairingMode)?.let { pairingMode ->
            Logger.i(TAG, "onDevFeat() >>> BT Pairing Mode: mode=${pairingMode.pairingMode}, timeout=${pairingMode.timeoutSeconds}")
            model.notifyDeviceInfoChanged()
        }

        // 14. Mic Connection Status
        (devInfoMap[V5DevInfoFeatID.MicConnectionStatus] as? V5PortableMicConnectionStatus)?.let { mic ->
            val ret = listener.device.btDeviceBean()
            // If btDeviceBean returns null, the mic flag is not recorded, but the finish below
            // still depends only on mic.enable.
            ret?.updateMicConnected(mic.enable)
            Logger.i(TAG, "onDevFeat() >>> Mic Connection Status: enable=${mic.enable}")
            // Only a connected mic finishes the activity; a false status just updates the bean.
            if (mic.enable) {
                Logger.d(TAG, "onDevFeat() >>> MicConnectionStatus is true, finishing AuracastAssistantHybridActivity")
                model.stateLiveData.value = FinishActivityEvent
            }
        }
    }

    companion object {
        /**
         * The tag is the view model's name, so this handler's log lines appear under the view
         * model's tag.
         */
        private const val TAG = "V5AuracastAssistantHybridViewModel"
    }
}
