/*
 * Holds the polling loop that reports whether the device reached a target group mode.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.syncGetAuraCastGroupInfoWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import kotlinx.coroutines.delay

private const val TAG = "AuraCastGroupHelper"

// Polls the group info up to 6 times until the device reports the target group mode.
internal suspend fun OneDevice.waitAuraCastGroupLoopCheck(targetStatus: GroupMode): Boolean {
    Logger.d(TAG, "waitAuraCastGroupResult#loopCheckStatus() >>> start interval loop check")
    var loopIndex = 0
    do {
        val rsp = this.syncGetAuraCastGroupInfoWithTimeout(TAG, 0, 10000L)
        // A null response gives a null mode, which never matches, so it counts as a miss.
        val currentStatus = rsp?.groupMode
        val result = currentStatus == targetStatus.value
        Logger.d(TAG, "loopCheckStatus() >>> loop[$loopIndex] UUID: ${this.UUID} groupMode: $currentStatus result: $result")
        if (!result) {
            // Index 5 is the sixth and last attempt, so no delay follows it. The worst case is
            // five 10-second waits, 50 s, plus the time of six queries.
            if (loopIndex != 5) {
                delay(10000)// (10S)
            }
        }
        loopIndex++
        if (result) return true
        // loopIndex is incremented before this check, so after the sixth miss it equals 6 and the
        // loop ends.
        if (loopIndex >= 6) return false
    } while (true)
}
