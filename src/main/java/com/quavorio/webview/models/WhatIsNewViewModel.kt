/*
 * View model for a hybrid web screen that shows what is new. It answers custom events from the
 * page, passing each one to the interface's default handler first and closing the screen when
 * asked. A private helper sends the device's info together with a connection status.
 */
package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.IHybridNotification
import com.galsaza.model.DeviceItem
import org.json.JSONObject
import java.lang.ref.WeakReference

class WhatIsNewViewModel(
    private val weakActivity: WeakReference<Activity>,
    override val device: OneDevice?,
) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    override val tag
        get() = TAG

    /**
     * These listener fields start out null, and nothing in this class assigns them.
     */
    override var notificationInvoker: IHybridNotification? = null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (callbackId: String?, eventMessage: String?, responseMessage: JSONObject?) -> Unit,
    ): Boolean {
        // The inherited handler sees each event first, and if it claims the event, local handling
        // is skipped.
        if (super.onCustomEvent(activity, eventName, data, callback)) return true
        when (eventName) {
            "dismissWhatsNewDialog" -> {
                activity.finishAfterTransition()
            }
        }
        // Every event is reported as handled, including unknown or null names.
        return true
    }

    private fun notifyDeviceInfo() {
        // With no device, nothing is sent.
        device?.let { d ->
            val status = if (d.isWiFiOnline()) EnumDeviceInfoStatus.WIFI_CONNECTED else EnumDeviceInfoStatus.BLE_CONNECTED
            // The toDeviceInfo call is resolved inside the BeanMap scope.
            notifyDeviceInfo(with(BeanMap) { d.toDeviceInfo(status) })
        }
    }

    companion object {
        private const val TAG = "WhatIsNewViewModel"
    }
}
