package com.quavorio.connect

import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools

private val BAR_GEN3_PIDS = listOf("2071", "2072", "20d1", "2073", "2074", "208b")

private val BAR_GEN4_PIDS = listOf(
    "2119",
    "211a",
    "213a",
    "211b",
    "211c",
    "211d",
)

suspend fun OneDevice.syncGetQSymphonyInfoWithTimeout(
    logTag: String, repeatTimes: Int, timeoutMills: Long, port: String
): GetQSymphonyInfoResponse? = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
    syncGetQSymphonyInfo(logTag, port)
}


fun OneDevice.isBarGen3(): Boolean {
    // Matching ignores case, so "20D1" also counts.
    return BAR_GEN3_PIDS.any { it.equals(pid, true) }
}


fun OneDevice.isBarGen4(): Boolean {
    return BAR_GEN4_PIDS.any { it.equals(pid, true) }
}


fun OneDevice.supportMultichannel(): Boolean {
    return isWiFiOnline() &&
            groupInfoExt?.groupInfo?.isSingle == true
}


fun OneDevice.isRealTimeOffline(): Boolean {
    // Prefers the offline flag of the instance held in DeviceStore, falling back to this object's
    // own flag when uuid is null or the store has no match.
    return DeviceStore.findOne(uuid ?: return isOffline)?.isOffline ?: isOffline
}
