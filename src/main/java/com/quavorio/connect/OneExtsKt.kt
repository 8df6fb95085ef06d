package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp

// Timed "sync" wrappers for Aura Cast group set, rename, destroy and stereo
// channel switch, and the suspending helpers that they retry.
suspend fun OneDevice.syncSetAuraCastGroupWithTimeout(
    logTag: String,
    payloadJson: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    // A null result from the timed retry becomes false, so callers only ever get true or false.
    // The default timeoutMills of 1000 * 15 is 15,000 ms.
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSetAuraCastGroup(logTag, payloadJson, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncSetAuraCastGroup(
    logTag: String,
    payloadJson: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncSetAuraCastGroupListener(logTag, this, continuation, this)
    // The callback is built before the request goes out, so it already exists when the reply comes
    // back.
    setAuraCastGroup(payloadJson, port)
}

/**
 * Rename is the only one of these wrappers whose repeatTimes defaults to 1; the others default to
 * 0.
 */
suspend fun OneDevice.syncRenameAuraCastGroupWithTimeout(
    logTag: String,
    name: String,
    repeatTimes: Int =  1,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncRenameAuraCastGroup(logTag, name, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncRenameAuraCastGroup(
    logTag: String,
    name: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncRenameAuraCastGroupListener(logTag, this, continuation, this)
    // Same order as set: the callback first, then the request.
    renameAuraCastGroup(name, port)
}

suspend fun OneDevice.syncDestroyAuraCastGroupWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncDestroyAuraCastGroup(logTag, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncDestroyAuraCastGroup(
    logTag: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    DestroyAuraCastGroupListener(logTag, this, continuation, this)
    destroyAuraCastGroup(port)
}

suspend fun OneDevice.syncSwitchAuraCastStereoChannelWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSwitchAuraCastStereoChannel(logTag, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncSwitchAuraCastStereoChannel(
    tag: String,
    port: String
) = suspendCancellableCoroutine<Boolean> { con ->
    object : OneContinuationDeviceListener<Boolean>(tag, this, con) {
        override fun onSetAuraCastStereoChannelResult(result: Boolean) {
            // Unregistering before resuming stops later callbacks from reaching a continuation
            // that has already resumed.
            unregisterDeviceListener(this)
            Tools.safeResume(con, result)
        }
    }
    // The listener object is built before the request goes out, so a quick reply still finds it.
    switchAuraCastStereoChannel(port)
}

suspend fun OneDevice.syncGetGroupParameterWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupParameterRsp? {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupParameter(logTag)
    }
}

private suspend fun OneDevice.syncGetGroupParameter(
    tag: String,
) = suspendCancellableCoroutine<GetGroupParameterRsp> { con ->
    object : OneContinuationDeviceListener<GetGroupParameterRsp>(tag, this, con) {
        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            unregisterDeviceListener(this)
            Tools.safeResume(con, rsp)
        }
    }
    getGroupParameter()
}

suspend fun OneDevice.syncGetGroupCalibrationStateWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupCalibrationStateRsp? {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupCalibrationState(logTag)
    }
}

private suspend fun OneDevice.syncGetGroupCalibrationState(
    tag: String,
) = suspendCancellableCoroutine<GetGroupCalibrationStateRsp> { con ->
    object : OneContinuationDeviceListener<GetGroupCalibrationStateRsp>(tag, this, con) {
        override fun onGetGroupCalibrationState(rsp: GetGroupCalibrationStateRsp) {
            unregisterDeviceListener(this)
            Tools.safeResume(con, rsp)
        }
    }
    getGroupCalibrationState()
}

suspend fun OneDevice.syncSetRemoteDeviceNameWithTimeout(
    name: String,
    maxByteLength: Int,
    logTag: String
): DeviceNameRspUnion? {
    // Zero repeats with a 15000 ms limit; a null result means no name response arrived in time.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncSetRemoteDeviceName(name, maxByteLength, logTag)
    }
}

private suspend fun OneDevice.syncSetRemoteDeviceName(
    name: String,
    maxByte: Int,
    tag: String
) = suspendCancellableCoroutine<DeviceNameRspUnion> { con ->
    val truncateName = Tools.truncateSafety(name, maxByte)
    object : OneContinuationDeviceListener<DeviceNameRspUnion>(tag, this, con) {
        override fun onDeviceName(rspUnion: DeviceNameRspUnion) {
            unregisterDeviceListener(this)
            Tools.safeResume(con, rspUnion)
        }
    }
    // The name sent is the one cut to maxByte by Tools.truncateSafety, not the original string.
    sendSetDeviceName(truncateName)
}

suspend fun OneDevice.syncRestoreFactoryWithTimeout(
    logTag: String
): Boolean {
    // A null from a timeout is reported as a failed restore.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncRestoreFactory(logTag)
    } ?: false
}

private suspend fun OneDevice.syncRestoreFactory(
    tag: String
) = suspendCancellableCoroutine<Boolean> { con ->
    object : OneContinuationDeviceListener<Boolean>(tag, this, con) {
        override fun onRestoreFactory(result: Boolean) {
            unregisterDeviceListener(this)
            Tools.safeResume(con, result)
        }
    }
    setFactoryRestore()
}

/**
 * Because logTag has a default but comes before port, callers must pass port by name to leave
 * logTag out.
 */
suspend fun OneDevice.syncGetAutoPowerOffTimerWithTimeout(
    logTag: String = "",
    port: String
): Int? {
    return Tools.repeatWithTimeout(0, 15000L) {
        syncGetAutoPowerOffTimer(logTag, port)
    }
}
