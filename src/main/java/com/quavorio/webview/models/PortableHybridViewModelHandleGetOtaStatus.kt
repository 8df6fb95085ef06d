/*
 * Answers the web page's OTA status query. After a pause (1300 ms when Tools.isNeedsDelay holds,
 * 500 ms otherwise), it awaits the remote update model for the device UUID and sends a true/false
 * JsResponse through the callback. It then waits 1300 ms and calls onOtaStatusReported. A blank
 * UUID gets an immediate false reply, and any thrown error gets code "-1".
 */
package com.quavorio.webview.models

import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsResponse
import kotlinx.coroutines.delay

internal suspend fun PortableHybridViewModel.handleGetOtaStatusTask(
    callback: (String, String?, Any?) -> Unit,
    activity: DeviceControlHybridActivity,
) {
    val mainPid = device?.uuid
    if (mainPid.isNullOrBlank()) {
        Logger2.e("PortableHybridViewModel") { "syncGetRemoteUpdateModel() >>> mainPid is null. device[${getDeviceUuid()}]" }
        callback.invoke("0", null, Tools.toJsResponse(JsResponse(false)))
        return
    }

    runCatching {
        delay(if (Tools.isNeedsDelay(mainPid)) 1300L else 500L)
        val ota = getRemoteUpdateModelAsync(mainPid, activity).await()
        var isUpdateAvailable = ota?.isUpdateAvailable()
        // The flag is forced false when isNeedsDelay holds and the device is not a Tuner3 or is
        // playing FM or DAB. A null device fails the isTuner3 == false check.
        if (Tools.isNeedsDelay(mainPid)
            && (device?.isTuner3() == false
                || device?.audioSource == PortableAudioSource.FM_AUDIO
                || device?.audioSource == PortableAudioSource.DAB_AUDIO)
        ) {
            Logger2.d("PortableHybridViewModel") { "handleGetOtaStatus() >>> Tuner3 device in FM audio source, OTA not available" }
            isUpdateAvailable = false
        }
        callback.invoke(
            "0",
            null,
            Tools.toJsResponse(JsResponse(isUpdateAvailable == true))
        )

        delay(1300L)
        onOtaStatusReported()
    }.onFailure {
        it.printStackTrace()
        callback.invoke("-1", "", null)
    }
}
