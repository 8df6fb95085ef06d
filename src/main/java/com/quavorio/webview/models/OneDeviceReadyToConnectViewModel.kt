/*
 * View model behind a hybrid web page for a device that is ready to connect. Web events arrive
 * through onCustomEvent, which lets the parent interface handle them first and otherwise routes
 * three event names to private handlers. Device info goes back through notifyDeviceInfo. The
 * product info request opens a native page. The Wi-Fi setup request is published on eventStream
 * for collectors to act on.
 */
package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.quavorio.log.Logger
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.IHybridNotification
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class OneDeviceReadyToConnectViewModel(override val device: OneDevice) :
    ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    override val tag: String
        get() = TAG

    override var notificationInvoker: IHybridNotification? = null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, msg: String?, extData: JSONObject?) -> Unit
    ): Boolean {
        // A true result from the parent means it already consumed the event, so local routing is
        // skipped.
        if (super.onCustomEvent(activity, eventName, data, callback)) return true
        when (eventName) {
            "getDeviceInfo" -> handleGetDeviceInfo()
            "enterProductInfo" -> handleEnterProductInfo(activity, device, callback)
            "setupWiFi" -> handleSetupWifi(callback)
        }
        // Unknown event names also return true, so no later handler sees them. Their callback is
        // never invoked.
        return true
    }

    private fun handleGetDeviceInfo() {
        // The toDeviceInfo extension is reached through the BeanMap scope. It is always tagged
        // READY_TO_CONNECT, whatever the session state. No callback reply is sent for this event.
        notifyDeviceInfo(with(BeanMap) { device.toDeviceInfo(EnumDeviceInfoStatus.READY_TO_CONNECT) })
    }

    private fun handleEnterProductInfo(
        activity: Activity,
        oneDevice: OneDevice,
        callback: (code: String?, msg: String?, extData: JSONObject?) -> Unit
    ) {
        Logger.d(TAG, "handleEnterProductInfo() >>> ")
        ProductInfoActivity.launchProductInfoPage(activity, oneDevice)
        callback.invoke("0", null, null)
    }

    private fun handleSetupWifi(callback: (code: String?, msg: String?, extData: JSONObject?) -> Unit) {
        Logger.d(TAG, "handleSetupWifi() >>> ")
        sendEvent(OHVMEvent.ReadyToConnectSetupWiFi)
        callback.invoke("0", null, null)
    }

    private fun sendEvent(event: OHVMEvent) {
        Logger.d(TAG, "sendEvent:$event")
        // emit suspends, so it runs in viewModelScope to keep the handler non-suspending. The flow
        // has no replay or buffer, so an event emitted while nothing collects is dropped.
        viewModelScope.launch {
            eventStream.emit(event)
        }
    }

    val eventStream = MutableSharedFlow<OHVMEvent>()

    companion object {
        private const val TAG = "OneDeviceReadyToConnectViewModel"
    }
}
