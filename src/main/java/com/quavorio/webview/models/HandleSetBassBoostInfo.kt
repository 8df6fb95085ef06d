/*
 * Applies a bass boost setting to a device and reports the outcome to the web page. On success it
 * answers "0" and pushes the new value as a "bassboostInfo" notification. On failure it shows an
 * error toast and answers "-1".
 */
package com.quavorio.webview.models

import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.webview.toJsBassBoostInfo

import kotlinx.coroutines.withContext

import org.json.JSONObject

private suspend fun AbsPBProtocolHybridViewModel.handleSetBassBoostInfo(
    callback: (code: String, msg: String?, data: JSONObject?) -> Unit,
    value: DeviceMiscInfo.BassBoost,
    device: PartyBoxDevice
) {
    // setDeviceMiscInfo runs on DISPATCHER_DEFAULT, and the Boolean result comes back here once it
    // finishes.
    val result = withContext(DISPATCHER_DEFAULT) {
        setDeviceMiscInfo(device, value)
    }
    Logger.i("AbsPBHybridViewModel", "handleSetBassBoostInfo() >>> result[$result]")
    if (result) {
        // The callback is answered before the notification goes out, and the notification is
        // skipped when notificationInvoker is null.
        callback("0", null, null)
        notificationInvoker?.notifyObj(
            "bassboostInfo",
            Tools.toJSONObj(value.value.toJsBassBoostInfo())
        )
    } else {
        CustomToast.showError(resId = R.string.raltator_adddevice_Setup_failed)
        callback("-1", null, null)
    }
}
