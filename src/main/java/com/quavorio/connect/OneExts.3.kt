package com.quavorio.connect

import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.Tools.safeResume
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A false or null result (blank reply, unparsable reply or no result at all) comes back as false,
 * so callers only see true on a confirmed success.
 */
suspend fun OneDevice.syncEnterAuraCastWithTimeout(
    logTag: String
): Boolean {
    val output = Tools.repeatWithTimeout<Boolean>(0, 15000L) {
        syncEnterAuraCast(logTag)?.success()
    }
    return output == true
}

private suspend fun OneDevice.syncEnterAuraCast(logTag: String): BasicResponse? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<BasicResponse>(logTag, this, continuation, null) {
            // Unregister before resuming so later replies on this device no longer reach this
            // one-shot listener.
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                // A blank body resumes with null, which the caller counts as failure rather than
                // an error.
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                continuation.safeResume(rsp)
            }

            // BLE replies carry the body in responseData; it is parsed the same way as the
            // onRspSuccess path.
            override fun onResponseReceived(response: BLEResponse) {
                super.onResponseReceived(response)
                val rsp =
                    if (response.responseData.isNullOrBlank()) null else GsonUtil.parseJsonToBean(
                        response.responseData,
                        BasicResponse::class.java
                    )
                continuation.safeResume(rsp)
            }
        }
        // The listener is built before the command is sent, so it exists when the reply arrives.
        this.enterAuraCast()
    }

suspend fun OneDevice.syncExitAuraCastWithTimeout(
    logTag: String
): Boolean {
    val output = Tools.repeatWithTimeout<Boolean>(0, 15000L) {
        syncExitAuraCast(logTag)?.success()
    }
    return output == true
}

private suspend fun OneDevice.syncExitAuraCast(logTag: String): BasicResponse? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<BasicResponse>(logTag, this, continuation, null) {
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                continuation.safeResume(rsp)
            }

            override fun onResponseReceived(response: BLEResponse) {
                unregisterDeviceListener(this)
                val rsp =
                    if (response.responseData.isNullOrBlank()) null else GsonUtil.parseJsonToBean(
                        response.responseData,
                        BasicResponse::class.java
                    )
                continuation.safeResume(rsp)
            }
        }
        this.exitAuraCast()
    }

suspend fun OneDevice.syncSetSmartBtnConfigWithTimeout(
    logTag: String,
    config: SmartBtnConfig
): Boolean {
    val output = Tools.repeatWithTimeout<Boolean>(0, 15000L) {
        syncSetSmartBtnConfig(logTag, config)
    }
    return output == true
}

private suspend fun OneDevice.syncSetSmartBtnConfig(
    logTag: String,
    config: SmartBtnConfig
): Boolean =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                // A missing or unparsable body resumes with false, so this call always yields a
                // plain Boolean.
                continuation.safeResume(rsp?.success() == true)
            }
        }
        this.setSmartBtnConfig(config)
    }

suspend fun OneDevice.syncGetSmartBtnConfigWithTimeout(
    logTag: String
): SmartBtnConfig? {
    // Yields null when no config comes back, including when the reply has no smartConfig.
    return Tools.repeatWithTimeout<SmartBtnConfig>(0, 15000L) {
        syncGetSmartBtnConfig(logTag)
    }
}

private suspend fun OneDevice.syncGetSmartBtnConfig(logTag: String): SmartBtnConfig? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<SmartBtnConfig>(logTag, this, continuation, null) {
            override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
                unregisterDeviceListener(this)
                continuation.safeResume(rsp.smartConfig)
            }
        }
        this.getSmartBtnConfig()
    }
