/*
 * Resolves whether a device supports QSymphony and then fetches its QSymphonyInfo, running the
 * work in a caller-supplied coroutine scope. The check goes through three stages in order: a local
 * capability check, cached feature support, and a remote feature query. Only a supported device
 * triggers the remote info request. Results always return on DISPATCHER_FAST_MAIN through the
 * success or failure callbacks. An unsupported device is reported as success with status 0, so
 * failure means only that the info request itself did not yield usable data.
 */
package com.quavorio.multichannel

import com.quavorio.supportQSymphonyByCapability
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.connect.syncGetQSymphonyInfoWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 封装 QSymphony 属性的获取
 */
object QSymphonyHelper {

    private const val TAG = "QSymphonyHelper"

    /**
     * Identifies a device in log lines by UUID and pid only.
     */
    internal fun getShortInfo(device: OneDevice): String {
        return "OneDevice[UUID:${device.uuid}, pid:${device.pid}]"
    }

    /**
     * 获取 QSymphonyInfo
     *
     * 获取特性为异步操作，通过成功/失败回调告知结果
     */
    fun getQSymphonyInfo(
        scope: CoroutineScope, device: OneDevice,
        success: (QSymphonyInfo) -> Unit,
        failure: () -> Unit,
    ) {
        Logger.d(TAG, "getQSymphonyInfo() >>> ${getShortInfo(device)} invoke")
        // The feature checks and remote calls run on the API dispatcher so the caller's thread
        // never waits on the device.
        scope.launch(DISPATCHER_API) {
            Logger.d(TAG, "getQSymphonyInfo() >>> ${getShortInfo(device)} launch")
            val supportQSymphony: Boolean = supportQSymphony(device)
            if (!supportQSymphony) {
                // 设备不支持，直接返回不支持状态
                withContext(DISPATCHER_FAST_MAIN) {
                    Logger.d(
                        TAG,
                        "getQSymphonyInfo() >>> ${getShortInfo(device)} not support QSymphony, return status: 0"
                    )
                    // Callers must read status 0 as "not supported". This path never calls
                    // failure.
                    success.invoke(QSymphonyInfo(0L))
                }
                return@launch
            }
            // 远程拿 QSymphonyInfo
            Logger.d(
                TAG,
                "getQSymphonyInfo() >>> ${getShortInfo(device)} syncGetQSymphonyInfoWithTimeout start"
            )
            // Waits up to 15000 ms for the device reply; a null response means no usable answer
            // arrived.
            val getQSymphonyInfoResponse = device.syncGetQSymphonyInfoWithTimeout(TAG, 0, 15000L, "")
            Logger.d(
                TAG,
                "getQSymphonyInfo() >>> ${getShortInfo(device)} syncGetQSymphonyInfoWithTimeout end, return $getQSymphonyInfoResponse"
            )
            withContext(DISPATCHER_FAST_MAIN) {
                val qSymphonyInfo = getQSymphonyInfoResponse?.qSymphonyInfo
                // Falls back to failure when the response is null, not successful, or successful
                // but missing its info object.
                if (getQSymphonyInfoResponse?.success() == true && qSymphonyInfo != null) {
                    success.invoke(qSymphonyInfo)
                } else {
                    failure.invoke()
                }
            }
        }
    }

    /**
     * 是否支持 QSymphony
     *
     * 此方法涉及 suspend 的 API，需要在协程内部调用
     */
    private suspend fun supportQSymphony(device: OneDevice): Boolean {
        // 根据 capability 判断设备是否支持
        if (!device.supportQSymphonyByCapability()) {
            // A negative capability check ends the check here, so neither the cache nor the remote
            // query is consulted.
            Logger.i(
                TAG,
                "supportQSymphony() >>> ${getShortInfo(device)} capability not support, return FALSE"
            )
            return false
        }

        // 从缓存里拿特性，拿到就直接判断返回
        val featSupport = device.featSupportExt?.featSupport
        // A cached feature set answers without any remote call, whether its answer is true or
        // false.
        if (featSupport != null) {
            val supportQSymphony = featSupport.supportQSymphony()
            Logger.i(
                TAG,
                "supportQSymphony() >>> ${getShortInfo(device)} cache hit, return $supportQSymphony"
            )
            return supportQSymphony
        }
        // 远程拿特性
        Logger.d(
            TAG,
            "supportQSymphony() >>> ${getShortInfo(device)} call remote featureSupport start"
        )
        val featureSupport = device.syncGetFeatureSupportWithTimeout(TAG)
        Logger.d(
            TAG,
            "supportQSymphony() >>> ${getShortInfo(device)} call remote featureSupport end, $featureSupport"
        )
        // A null or timed-out feature response counts as unsupported, which the caller then
        // reports as status 0.
        return featureSupport?.supportQSymphony() == true
    }
}
