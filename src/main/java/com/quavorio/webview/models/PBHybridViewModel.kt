/*
 * View model behind a device-control hybrid page, adding one custom event, "enterMicOTA", on top
 * of its base class. The event's micType decides whether the EasySing mic OTA screen opens or the
 * inherited handleEnterOTA runs. Results go back through the supplied callback as a status code.
 */
package com.quavorio.webview.models

import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

import com.google.gson.JsonObject
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.log.Logger
import com.quavorio.smartmic.EasySingMicOTAActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity

import java.lang.ref.WeakReference

import org.json.JSONObject

class PBHybridViewModel(
    weakActivity: WeakReference<DeviceControlHybridActivity>,
    uuid: String,
    launcher: ActivityResultLauncher<Intent>?
) : AbsPBProtocolHybridViewModel(
    weakActivity, uuid, launcher
) {

    /**
     * An object that overrides nothing, so every listener call falls to the interface defaults.
     */
    override val subDeviceListener: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {}

    /**
     * Results coming back from the activity launcher are ignored here.
     */
    override fun subHandleStartForResult(result: ActivityResult) {
    }

    override suspend fun onSubCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Event names other than "enterMicOTA" fall through without the callback being called.
        when (eventName) {
            "enterMicOTA" -> {
                // If the host is not a DeviceControlHybridActivity, this returns without calling
                // the callback.
                val activity = activity as? DeviceControlHybridActivity ?: return
                // A null data object or an absent micType gives null, which takes the generic OTA
                // path.
                val micType = data?.get("micType")?.asInt
                // micType 2 is the EasySing mic, which has its own OTA flow
                if (micType != null && micType == 2) {
                    handleEasySingEnterOTA(activity, callback)
                } else {
                    handleEnterOTA(activity, callback)
                }
            }
        }
    }

    private fun handleEasySingEnterOTA(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit
    ) {
        // A local copy lets the null check smart-cast the device for the lines below.
        val device = device
        if (device == null) {
            Logger.w(TAG, "handleEasySingEnterOTA() >>> missing device")
            callback("-1", null, null)
            return
        }
        val easySingMicInfo = device.generalMicInfo
        if (easySingMicInfo == null) {
            Logger.w(TAG, "handleEasySingEnterOTA() >>> missing easySingMicInfo")
            callback("-1", null, null)
            return
        }
        EasySingMicOTAActivity.enterEasySingMicOTAActivity(easySingMicInfo)
        // "0" is sent only after the OTA screen has been started; both missing-data cases above
        // send "-1".
        callback("0", null, null)
    }

    companion object {
        private const val TAG = "PBHybridViewModel"
    }
}
