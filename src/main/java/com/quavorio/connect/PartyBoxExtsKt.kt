package com.quavorio.connect

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools

// Runs the Gen3 stereo group sync under a 30-second timeout; a missing result counts as false.
private suspend fun PartyBoxDevice.syncGen3GroupStereoWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    groupID: String,
    groupName: String,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice,
    protocol: Int
): Boolean {
    // 30 * 1_000L is 30,000 ms. The L suffix makes the product a Long.
    return Tools.repeatWithTimeout(
        0,
        30 * 1_000L,
        {
            // Runs with this device as the receiver and passes secondaryDevice and
            // targetPartyConnectStatus through unchanged. Its result becomes this function's
            // result.
            syncGen3GroupStereo(
                audioChannel,
                connectStatus,
                groupID,
                groupName,
                targetPartyConnectStatus,
                secondaryDevice,
                protocol
            )
        }) ?: false
}

// Runs the Gen4 stereo group sync under a 30-second timeout; a missing result counts as false.
private suspend fun PartyBoxDevice.syncGen4GroupStereoWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    groupID: String,
    groupName: String,
    targetPartyConnectStatus: PartyConnectStatus,
    secondaryDevice: PartyBoxDevice,
    protocol: Int
): Boolean {
    // Same 30,000 ms Long budget as the Gen3 path, so both generations time out alike.
    return Tools.repeatWithTimeout(
        0,
        30 * 1_000L,
        {
            // Only the Gen4 call differs from the Gen3 wrapper; the arguments are identical.
            syncGen4GroupStereo(
                audioChannel,
                connectStatus,
                groupID,
                groupName,
                targetPartyConnectStatus,
                secondaryDevice,
                protocol
            )
        }) ?: false
}
