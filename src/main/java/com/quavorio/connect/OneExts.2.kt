package com.quavorio.connect

import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.BleGetEncryptionKeyResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.suspendCancellableCoroutine

// 用于同步获取device的各种信息，,供要用到device的地方使用，确保这些信息在使用时是正确的，并且避免在业务层处理来自device的推送回调

private suspend fun syncGetAuraCastSqMode(device: OneDevice, logTag: String): AuraCastSqModelResponse {
    // Suspends the caller until the device answers; the cast below requires this OneDevice to also
    // be a OneBusiness.
    return suspendCancellableCoroutine {
        val continuation = it

        // The listener is created before the request below is sent, so a reply that comes back at
        // once still finds it.
        object : OneContinuationDeviceListener<AuraCastSqModelResponse>(logTag, device, continuation, null) {
            override fun onAuraCastSqMode(response: AuraCastSqModelResponse) {
                // Unregister before resuming so later pushes of the same event no longer reach
                // this finished listener.
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, response)
            }
        }

        (device as OneBusiness).getAuraCastSqMode()
    }
}

private suspend fun syncGetOOBEEncryptionKey(device: OneDevice, logTag: String): BleGetEncryptionKeyResponse {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<BleGetEncryptionKeyResponse>(logTag, device, continuation, null) {
            override fun onOOBEEncryptionKey(response: BleGetEncryptionKeyResponse) {
                // Unlike the other listeners here, the base handler runs first, so its own
                // handling of the key is kept.
                super.onOOBEEncryptionKey(response)
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, response)
            }
        }

        (device as OneBusiness).getOOBEEncryptionKey()
    }
}

suspend fun OneDevice.syncGetAuraCastSqModeWithTimeout(
    logTag: String
): AuraCastSqModelResponse? {
    // The result is nullable even though the inner call is not, so callers must handle a missing
    // response.
    return Tools.repeatWithTimeout(0, 15_000L) { syncGetAuraCastSqMode(this, logTag) }
}

private suspend fun syncGetFeatureSupport(
    device: OneDevice,
    logTag: String,
    port: String?
): FeatureSupport? {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<FeatureSupport>(logTag, device, continuation, null) {
            /**
             * The port passed to the request is not compared with the reply, so any
             * feature-support push resumes this call.
             */
            override fun onFeatureSupport(featureSupport: FeatureSupport) {
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, featureSupport)
            }
        }
        (device as OneBusiness).getFeatureSupport(port)
    }
}

suspend fun OneDevice.syncGetFeatureSupportWithTimeout(
    logTag: String,
    port: String? = null
): FeatureSupport? {
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetFeatureSupport(this, logTag, port)
    }
}

suspend fun OneDevice.syncGetOOBEEncryptionKeyWithTimeout(
    logTag: String,
    timeout: Long = 15_000L
): BleGetEncryptionKeyResponse? {
    return Tools.repeatWithTimeout(0, timeout) {
        syncGetOOBEEncryptionKey(this, logTag)
    }
}

suspend fun syncGetOtaAccessPoint(
    device: OneDevice,
    logTag: String
): GetOtaAccessPointResponse {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<GetOtaAccessPointResponse>(
            logTag,
            device,
            continuation,
            null
        ) {
            override fun onGetOTAAccessPoint(rsp: GetOtaAccessPointResponse) {
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, rsp)
            }
        }

        (device as OneBusiness).getOtaAccessPoint()
    }
}

suspend fun OneDevice.syncGetOtaAccessPointWithTimeout(
    logTag: String
): GetOtaAccessPointResponse? {
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetOtaAccessPoint(this, logTag)
    }
}

private suspend fun syncRequestDeviceOta(
    device: OneDevice,
    logTag: String
): BasicResponse? {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<BasicResponse>(
            logTag,
            device,
            continuation,
            null
        ) {
            /**
             * Any success reply resumes this call, whatever its cmd or port, because neither is
             * checked here.
             */
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                device.unregisterDeviceListener(this)

                // a blank or missing payload resumes with null
                Tools.safeResume(continuation, content?.takeIf { it.isNotBlank() }?.let {
                    // The content is parsed as a BasicResponse through GsonUtil.
                    GsonUtil.parseJsonToBean(it, BasicResponse::class.java)
                })
            }
        }

        (device as OneBusiness).requestDeviceOta()
    }
}

suspend fun OneDevice.syncRequestDeviceOtaWithTimeout(logTag: String): BasicResponse? {
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncRequestDeviceOta(this, logTag)
    }
}
