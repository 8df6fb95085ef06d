package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.log.Logger

// Connects a Gen 3 group stereo pair, secondary first and then primary.
// Protocol values: 1 = BR/EDR, 2 = GATT; any other value skips connecting and disconnecting.
suspend fun PartyBoxDevice.syncGen3GroupStereoWithTimeout(
    logTag: String,
    context: Context,
    secondaryDevice: PartyBoxDevice,
    primaryAudioChannel: AudioChannel,
    groupID: String,
    groupName: String,
    primaryProtocol: Int,
    secondaryProtocol: Int
): Boolean {
    Logger.d(logTag, "syncGen3GroupStereoWithTimeout() >>> primary[$uuid $bleAddress] secondary[${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryAudioChannel[${primaryAudioChannel.channelName}] groupID[$groupID] groupName[$groupName] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]")

    // For protocol values other than 1 or 2, the secondary's status call below still runs, over
    // whatever link already exists.
    when (secondaryProtocol) {
        1 -> {
            if (!secondaryDevice.syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
                )
                return false
            }
        }

        2 -> {
            if (!secondaryDevice.syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
                )
                return false
            }
        }
    }

    Logger.d(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> connect secondary device success:${secondaryDevice.uuid}"
    )

    // The secondary gets the opposite channel of the primary, so the two speakers cover both
    // channels. It only has to reach CONNECTING and gets no peer device; the primary completes the
    // pairing later.
    if (!secondaryDevice.syncGen3GroupStereoWithTimeout(
            primaryAudioChannel.opposite(),
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            groupID,
            groupName,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            null,
            secondaryProtocol
        )
    ) {
        Logger.e(
            logTag,
            "syncGen3GroupStereoWithTimeout() >>> fail to set connecting status on secondary device:${secondaryDevice.uuid}"
        )
        return false
    }

    // The secondary's link is dropped only after it accepts the connecting status. Any earlier
    // failure returns with that link still open.
    when (secondaryProtocol) {
        1 -> {
            secondaryDevice.disconnectBrEdr()
        }

        2 -> {
            secondaryDevice.disconnectGatt()
        }
    }

    // From here on, a failure returns false with the secondary already set to CONNECTING. Nothing
    // here reverts that status.
    when (primaryProtocol) {
        1 -> {
            if (!syncBrEdrConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
                )
                return false
            }
        }

        2 -> {
            if (!syncInsecureGattConnectWithTimeout(context)) {
                Logger.e(
                    logTag,
                    "syncGen3GroupStereoWithTimeout() >>> fail to gatt connect with primary device:$uuid"
                )
                return false
            }
        }
    }

    Logger.d(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> connect primary device success:$uuid"
    )

    // This runs after the secondary is set up, because the primary is handed the secondary and
    // waits for CONNECTED rather than CONNECTING.
    if (!syncGen3GroupStereoWithTimeout(
            primaryAudioChannel,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
            groupID,
            groupName,
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
            secondaryDevice,
            primaryProtocol
        )
    ) {
        Logger.e(
            logTag,
            "syncGen3GroupStereoWithTimeout() >>> fail to set connecting or wait for connected status on primary device:$uuid"
        )
        return false
    }

    Logger.i(
        logTag,
        "syncGen3GroupStereoWithTimeout() >>> success. primary[$uuid] secondary[${secondaryDevice.uuid}]"
    )
    return true
}
