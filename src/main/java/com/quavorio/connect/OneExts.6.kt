package com.quavorio.connect

import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending helpers for OneDevice: each query waits for its listener callback,
// and the WithTimeout wrappers retry the query with a timeout.

suspend fun OneDevice.syncGetGroupInfoWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupInfoRsp {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupInfo(logTag)
    }
}

suspend fun OneDevice.syncGetAuraCastGroupInfoWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15_000L
): GetGroupInfoRsp {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetAuraCastGroupInfo(logTag)
    }
}

suspend fun OneDevice.syncGetAuraCastGroupParameterWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15_000L,
    port: String? = null
): GetGroupParameterRsp {
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetAuraCastGroupParameter(logTag, port)
    }
}

private suspend fun OneDevice.syncGetDeviceInfo(logTag: String): DeviceInfo {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<DeviceInfo>(logTag, this@syncGetDeviceInfo, con, null) {
            override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
                // Unregister before resuming, so a later device-info callback cannot reach this
                // listener once the coroutine has moved on.
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp.deviceInfo)
            }
        }
        // The request is sent only after the listener above is built, so a reply that comes back
        // at once still has a listener to reach.
        getDeviceInfo()
    }
}

suspend fun OneDevice.syncGetDeviceNameWithTimeout(
    logTag: String
): DeviceNameRspUnion {
    // The values are fixed here: repeatTimes 0 and 15_000 ms, which is 15 seconds.
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetDeviceName(logTag)
    }
}

private suspend fun OneDevice.syncGetDeviceName(logTag: String): DeviceNameRspUnion {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<DeviceNameRspUnion>(logTag, this@syncGetDeviceName, con, null) {
            override fun onDeviceName(union: DeviceNameRspUnion) {
                // Unregister before resuming, so a later name callback cannot reach this listener
                // after it has resumed.
                unregisterDeviceListener(this)
                Tools.safeResume(con, union)
            }
        }
        getDeviceName()
    }
}

private suspend fun OneDevice.syncGetGroupInfo(logTag: String): GetGroupInfoRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupInfoRsp>(logTag, this@syncGetGroupInfo, con, null) {
            override fun onGetGroupInfo(rsp: GetGroupInfoRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        // Sent after the listener exists, for the same reason as the other queries.
        getGroupInfo()
    }
}

private suspend fun OneDevice.syncGetAuraCastGroupInfo(logTag: String): GetGroupInfoRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupInfoRsp>(logTag, this@syncGetAuraCastGroupInfo, con, null) {
            override fun onGetAuraCastGroupInfo(rsp: GetGroupInfoRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        getAuraCastGroupInfo()
    }
}

/**
 * A null port is passed on unchanged to getAuraCastGroupParameter.
 */
private suspend fun OneDevice.syncGetAuraCastGroupParameter(logTag: String, port: String? = null): GetGroupParameterRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupParameterRsp>(logTag, this@syncGetAuraCastGroupParameter, con, null) {
            override fun onGetAuraCastGroupParameter(rsp: GetGroupParameterRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        getAuraCastGroupParameter(port)
    }
}
