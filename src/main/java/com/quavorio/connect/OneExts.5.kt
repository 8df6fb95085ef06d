package com.quavorio.connect

import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Timeout-wrapped requests for C4a permission, Alexa LWA and CBL login state and logout,
// and the device info sync, each paired with its private suspending helper that waits
// for the device's reply.
suspend fun OneDevice.setC4aPermissionStatusWithTimeout(
    logTag: String,
    status: EnumC4aPermissionStatus
): Boolean {
    // Each attempt below is one request and the wait for its reply; every wrapper in this file
    // passes the same 0 and 15000L to repeatWithTimeout.
    return Tools.repeatWithTimeout(0, 15000L) {
        setC4aPermissionStatus(logTag, status)
    }
}

private suspend fun OneDevice.setC4aPermissionStatus(
    logTag: String,
    status: EnumC4aPermissionStatus
): Boolean {
    // The listener object is built before the request goes out, so a quick reply has somewhere to
    // land.
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
                // Detach before resuming so a later reply of the same kind cannot reach this
                // finished continuation.
                unregisterDeviceListener(this)

                // True only when the device reports the very status requested; a valid reply with
                // any other status gives false.
                Tools.safeResume(continuation, status.value == rsp.status)
            }
        }
        // This one-argument call goes to the device's own request, not back into this two-argument
        // helper.
        setC4aPermissionStatus(status)
    }
}

suspend fun OneDevice.getAlexaLwaLoggedWithTimeout(
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 15000L) {
        getAlexaLwaLogged(logTag)
    }
}

private suspend fun OneDevice.getAlexaLwaLogged(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onGetLWAState(rsp: LwaStateResponse) {
                unregisterDeviceListener(this)

                // Resumes with whatever login flag the device reports, so false is a normal
                // answer, not a failure.
                Tools.safeResume(continuation, rsp.logged)
            }
        }
        getLWAState()
    }
}

suspend fun OneDevice.getAlexaCblLoggedWithTimeout(
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 15000L) {
        getAlexaCblLogged(logTag)
    }
}

private suspend fun OneDevice.getAlexaCblLogged(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onAlexaCBLStatus(rsp: AlexaCBLStatusResponse) {
                unregisterDeviceListener(this)

                Tools.safeResume(continuation, rsp.logged)
            }
        }
        alexaCBLStatus()
    }
}

suspend fun OneDevice.alexaLwaLogoutWithTimeout(
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 15000L) {
        alexaLwaLogout(logTag)
    }
}

private suspend fun OneDevice.alexaLwaLogout(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onRequestLWALogout(rsp: BasicResponse) {
                unregisterDeviceListener(this)

                // The logout counts as done only when the device's basic response reports success.
                Tools.safeResume(continuation, rsp.success())
            }
        }
        requestLWALogout()
    }
}

suspend fun OneDevice.alexaCblLogoutWithTimeout(
    logTag: String
): Boolean {
    return Tools.repeatWithTimeout(0, 15000L) {
        alexaCblLogout(logTag)
    }
}

private suspend fun OneDevice.alexaCblLogout(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onAlexaCBLLogout(rsp: BasicResponse) {
                unregisterDeviceListener(this)

                Tools.safeResume(continuation, rsp.success())
            }
        }
        alexaCBLLogout()
    }
}

suspend fun OneDevice.syncGetDeviceInfoWithTimeout(
    logTag: String
): DeviceInfo {
    return Tools.repeatWithTimeout(0, 15000L) {
        syncGetDeviceInfo(logTag)
    }
}
