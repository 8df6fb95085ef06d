/*
 * Adapts the shared hybrid web view contract IHybridViewModel into an Android ViewModel that also
 * acts as a lifecycle observer. Almost every override forwards straight to the interface's default
 * implementation through super, so message dispatch, script calls, bitmap helpers and device
 * callbacks all run in that shared code. The class itself adds only state: the current device, a
 * tag, the WebViewBridge, a DeviceManager and two connection listeners, exposed through the
 * getters and setters near the end. getViewModelScope hands out viewModelScope, whose coroutines
 * are cancelled when the ViewModel is cleared.
 */
package com.quavorio.webview.models

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.JSAuracastInfo
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.JsResponse
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.wddr.WddrItem
import com.galsaza.model.DeviceItem
import com.quavorio.connect.session.OneBusiness as DeviceInfo

/**
 * Fills in the seven type arguments of IHybridViewModel. DeviceInfo is the import alias for
 * OneBusiness, so the first argument is that session type.
 */
class UrlAdaptiveViewModel : ViewModel(), IHybridViewModel<DeviceInfo, Any, OneBTDevice,OneRole,OneAuracastRole,DeviceItem,OneDevice>, DefaultLifecycleObserver{
    /**
     * Held with all six type arguments starred, so code that reads it through getDevice cannot
     * rely on concrete parameter types.
     */
    private var device:BaseDevice<*,*,*, *,*,*>? = null
    private var tag:String? = null
    private var bridge: WebViewBridge? = null
    private var session:DeviceManager? = null

    /**
     * Callback for Bluetooth LE GATT connection status changes. setGattListener replaces it rather
     * than adding to it, so only the latest listener is kept.
     */
    private var gattListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    /**
     * Same pattern for classic BR/EDR sessions: setBrEdrListener overwrites it, and passing null
     * clears it.
     */
    private var brEdrListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    /**
     * Returns the interface's own statusLiveData, so status updates live in the shared default
     * code rather than in a field here.
     */
    override fun getStatusLiveData() = super.statusLiveData
    override fun sendEvent(json: JsonObject, cb: ((String, String, Any) -> Unit)?, flag: Boolean) {
        super.sendEvent(json, cb, flag)
    }

    override fun registerCallback(cb: ((String, String, Any) -> Unit)?) {
        super.registerCallback(cb)
    }

    override fun dispatchMessage(
        json: JsonObject,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.dispatchMessage(json, cb)
    }

    override fun handleCommand(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.handleCommand(json, cb)
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: ((String, String, Any) -> Unit)?
    ): Boolean {
        // Both branches return true, so the event counts as consumed whatever the interface
        // default reported.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        return true
    }

    override fun attachActivity(
        activity: CommonHybridActivity,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.attachActivity(activity, cb)
    }

    override fun handleActivityMessage(
        activity: CommonHybridActivity,
        json: JsonObject,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.handleActivityMessage(activity, json, cb)
    }

    override fun dispatchCallback(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.dispatchCallback(json, cb)
    }

    override fun handleRequest(
        context: Context,
        json: JsonObject,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.handleRequest(context, json, cb)
    }

    override fun handleNativeCall(
        context: Context,
        json: JsonObject,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.handleNativeCall(context, json, cb)
    }

    override fun sendResponse(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.sendResponse(json, cb)
    }

    override fun executeScript(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.executeScript(json, cb)
    }

    override fun sendCallback(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.sendCallback(json, cb)
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
    }

    override fun sendMessage(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.sendMessage(json, cb)
    }

    override fun setEventListener(callback: JsResponse?) {
        // Writes through the interface's property accessor; this class keeps no field of its own
        // for the listener.
        super.eventListener = callback
    }

    override fun postMessage(json: JsonObject, cb: ((String, String, Any) -> Unit)?) {
        super.postMessage(json, cb)
    }

    override fun setCallback(cb: ((String, String, Any) -> Unit)?) {
        // As with the event listener, the callback is stored via the interface property, and a
        // later call replaces an earlier one.
        super.callback = cb
    }

    override fun invokeScript(
        activity: CommonHybridActivity,
        json: JsonObject,
        cb: ((String, String, Any) -> Unit)?
    ) {
        super.invokeScript(activity, json, cb)
    }

    override suspend fun saveBitmap(
        context: Context,
        fileName: String,
        tag: String,
        format: Bitmap.CompressFormat
    ): String {
        return super.saveBitmap(context, fileName, tag, format)
    }

    override fun createBitmap(context: Context, data: Int, width: Int, height: Int): Bitmap? {
        return super.createBitmap(context, data, width, height)
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag also lives behind the interface property, not in this class.
        super.loading = loading
    }

    override fun formatLabel(title: Int, value: Int): String {
        return super.formatLabel(title, value)
    }

    override fun buildStatusText(
        item: Int?,
        currentPosition: Boolean,
        totalNum: Int,
        isPlaying: Boolean
    ): String {
        return super.buildStatusText(item, currentPosition, totalNum, isPlaying)
    }

    override fun onAuracastInfo(info: JSAuracastInfo) {
        super.onAuracastInfo(info)
    }

    override fun onNearbyBroadcaster(info: JSNearbyAuracastBroadcasterInfo) {
        super.onNearbyBroadcaster(info)
    }

    override fun onDeviceUpdated(device: BaseDevice<*, *, *, *,*,*>) {
        super.onDeviceUpdated(device)
    }

    companion object {
    
    }

    override fun getSession(): DeviceManager? = session

    /**
     * Replacing the bridge drops the previous reference; null detaches it. getBridge returns
     * whatever was set last.
     */
    override fun setBridge(bridge: WebViewBridge?) {
        this.bridge = bridge
    }

    override fun getBridge() = bridge

    override fun setGattListener(listener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)?) {
        this.gattListener = listener
    }

    override fun setBrEdrListener(listener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)?) {
        this.brEdrListener = listener
    }

    override fun getDevice() = device


    override fun getTag() = tag

    override fun onDeviceChanged(device: BaseDevice<*, *, *, *,*, *>) {
        super.onDeviceChanged(device)
    }

    override fun onDeviceSelected(device: BaseDevice<*, *, *, *, *, *>) {
        super.onDeviceSelected(device)
    }

    override fun onDeviceList(list: List<WddrItem>) {
        super.onDeviceList(list)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // This call is unqualified, whereas the other lifecycle hooks name the supertype whose
        // default should run.
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Qualified super selects DefaultLifecycleObserver's default, which in androidx has an
        // empty body, so this hook does nothing more. The same applies to onPause, onStop and
        // onDestroy below.
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Unlike the other hooks, this one routes to IHybridViewModel's default, so the shared
        // code gets to react on resume.
        super<IHybridViewModel>.onResume(owner)
    }
    /**
     * Gives the interface's defaults a scope tied to this ViewModel, so work started there ends
     * when the ViewModel is cleared.
     */
    override fun getViewModelScope() = viewModelScope
}
