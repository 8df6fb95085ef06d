/*
 * Connects an Auracast assistant web page to one portable device, which is looked up by UUID in
 * DeviceStore on every call rather than cached. Page events enter through onCustomEvent and are
 * either passed to PortableAuracastAssistantHelper or handled locally, with results returned
 * through the given callback. Lifecycle hooks attach a device listener on resume and detach it on
 * pause. While it is attached, connection and group-info changes push device info, Auracast info
 * and the broadcaster list to the page on the main dispatcher. The activity is finished when the
 * device is missing or a wired party connection is seen.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.listener.DeviceEventListener
import com.quavorio.connect.session.PortableBusinessSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.deviceExtra
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.thread.AppDispatchers
import com.quavorio.log.Logger2
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.PortableAuracastAssistantHelper
import com.quavorio.webview.WebViewBridge
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference, so every use goes through get() and does nothing
 * once the activity has been collected.
 */
class PortableAuracastAssistantHybridViewModel(
    private val weakActivity: WeakReference<AuracastAssistantHybridActivity>,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>?,
) : ViewModel(), BaseAuracastViewModel<PortableBusinessSession, DefaultSppBusinessSession, PortableBTDevice, GeneralRole, GeneralRole, PortableBTDevice, DiscoverDevice> {

    override val tag: String
        get() = "PortableAuracastAssistantHybridViewModel"

    private var eventCallback: ((code: String, message: String?, data: Any?) -> Unit)? = null

    override var hostBridge: WebViewBridge? = null

    override var gattStatusCallback: (
        (status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) -> Unit
    )? = null
    override var brEdrStatusCallback: (
        (status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) -> Unit
    )? = null

    override val listenerHolder = createListenerHolder()

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (code: String, message: String?, data: Any?) -> Unit
    ): Boolean {
        // The base implementation gets the first chance at every event, and when it consumes one,
        // the stored callback below is left unchanged.
        if (super.onCustomEvent(activity, eventName, data, callback)) return true
        this.eventCallback = callback
        Logger2.w(tag) { "onCustomEvent() >>> eventName: $eventName" }

        // Each helper call receives findDevice(), which is null once the UUID is no longer in
        // DeviceStore. An unknown name returns false so that the caller can treat the event as
        // unhandled.
        when (eventName) {
            "changeAuracastBroadcastScanStatus" -> {
                PortableAuracastAssistantHelper.changeBroadcastScanStatus(
                    device = findDevice(),
                    data = data,
                    callback = callback
                )
            }

            "changeAuracastBroadcastConnection" -> {
                PortableAuracastAssistantHelper.changeBroadcastConnection(
                    device = findDevice(),
                    data = data,
                    callback = callback
                )
            }

            "setAuracastBroadcaster" -> {
                PortableAuracastAssistantHelper.setAuracastBroadcaster(
                    device = findDevice(),
                    data = data,
                    callback = callback
                )
            }

            "getDeviceInfo" -> {
                handleGetDeviceInfo(callback)
            }

            "getAuracastInfo" -> {
                PortableAuracastAssistantHelper.getAuracastInfo(
                    device = findDevice(),
                    data = data,
                    callback = callback
                )
            }

            else -> return false
        }

        return true
    }

    override fun findDevice(): DiscoverDevice? {
        return DeviceStore.findByUuid(uuid)
    }

    /**
     * The listener is added on every resume and removed in onPause, so registrations stay paired.
     * The three notifications then send the current state, which covers changes made while the
     * listener was detached.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger2.i(tag) { "onResume() >>> UUID[$uuid]" }
        val device = findDevice()
        if (device == null) {
            Logger2.e(tag) { "onResume() >>> cant find device instance by UUID[$uuid]" }
            // The method returns here without registering the listener, so a missing device never
            // gets a listener attached.
            weakActivity.get()?.finish()
            return
        }
        device.addListener(deviceListener)
        notifyDeviceInfo()
        notifyAuracastInfoChanged()
        notifyAuracastSourceListChanged()
    }

    /**
     * The callback gets "-1" when the device is missing and "0" otherwise. The device info itself
     * is sent afterwards through notifyDeviceInfo, not in the callback's data.
     */
    private fun handleGetDeviceInfo(
        callback: (code: String, message: String?, data: Any?) -> Unit
    ) {
        val device = findDevice()
        if (device == null) {
            Logger2.w(tag) { "handleGetDeviceInfo() >>> device is null" }
            callback.invoke("-1", null, null)
            return
        }
        // The device's extra data is refreshed before notifyDeviceInfo reads the device, so the
        // info that is sent reflects the new extras.
        device.applyExtra(deviceExtra(device))
        callback.invoke("0", null, null)
        notifyDeviceInfo()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        val device = findDevice()
        device?.removeListener(deviceListener)
    }

    /**
     * This only checks that the device exists and finishes the activity if it does not. The same
     * check repeats in onResume, which also skips registering the listener.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val device = findDevice()
        if (device == null) {
            Logger2.e(tag) { "onCreate() >>> cant find device instance by uuid[$uuid]" }
            weakActivity.get()?.finish()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


    /**
     * Status callbacks are forwarded on whichever thread delivers the event. Page updates are
     * launched in viewModelScope on the main dispatcher, so they stop once the view model is
     * cleared.
     */
    private val deviceListener = object : DeviceEventListener {
        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            brEdrStatusCallback?.invoke(status, session)
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceInfo()
            }
        }

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            Logger2.d(tag) { "onGattStatusChanged() >>> status:$status" }
            gattStatusCallback?.invoke(status, session)
            viewModelScope.launch(AppDispatchers.main()) {
                notifyDeviceInfo()
            }
        }

        override fun onAuracastGroupInfoUpdated() {
            super.onAuracastGroupInfoUpdated()
            Logger2.d(tag) { "onAuracastAssistantSourceChanged()" }

            viewModelScope.launch(AppDispatchers.main()) {
                notifyAuracastInfoChanged()
                notifyAuracastSourceListChanged()
            }
        }
    }


    /**
     * The value is exposed as read-only LiveData, but the instance behind it is a MutableLiveData.
     */
    override val stateLiveData: LiveData<UiState?> = MutableLiveData()
    override val coroutineScope get() = viewModelScope


    private fun notifyDeviceInfo() {
        val device = findDevice()
        if (device == null) {
            Logger2.e(tag) { "notifyDeviceInfo() >>> cant find device instance by uuid[$uuid]" }
            return
        }

        val info = DeviceInfoBuilder.build(device)

        // Check Party Connection
        if (device.partyConnectStatus() == PartyConnectStatus.PARTY_CONNECT_WIRED) {
            Logger2.i(tag) { "notifyDeviceInfo() >>> auracast assistant is not available with daisy chain plugged in." }

            // finish
            weakActivity.get()?.finish()
            return
        }
        notifyDeviceInfoUpdate(info = info)
    }

    private fun notifyAuracastInfoChanged() {
        val device = findDevice()
        if (device == null) {
            Logger2.e(tag) { "notifyAuracastInfoChanged() >>> cant find device instance by uuid[$uuid]" }
            return
        }
        notifyAuracastInfo(PortableAuracastAssistantHelper.buildAuracastInfo(device))
    }

    private fun notifyAuracastSourceListChanged() {
        val device = findDevice()
        if (device == null) {
            Logger2.e(tag) { "notifyAuracastSourceListChanged() >>> cant find device instance by uuid[$uuid]" }
            return
        }
        val listener = device.auracastSourceList()
        // When the device has no source list, an empty list is used, so the page receives an empty
        // broadcaster array rather than no update.
        val broadcastInfo = listener?.broadcasters() ?: emptyList()

        // Each broadcaster is converted through AuracastBroadcasterModel.toJsBroadcaster, and the
        // results keep the device's order.
        notifyAuracastBroadcasterInfo(
            JSNearbyAuracastBroadcasterInfo(
                broadcasters = broadcastInfo.map { info ->
                    AuracastBroadcasterModel.toJsBroadcaster(info)
                }
            )
        )
    }
}
