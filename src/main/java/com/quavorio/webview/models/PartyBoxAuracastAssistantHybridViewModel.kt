/*
 * Connects a hybrid web page to the Auracast assistant functions of one PartyBox device, which is
 * identified by a uuid. Page requests arrive in onCustomEvent and go to a handler for each event
 * name. Each handler checks the JSON, looks up the device again, builds a command's parameters,
 * sends them over the device's BLE protocol and answers through the callback with a string code.
 * In the other direction, a device listener is registered in onResume and removed in onPause.
 * While registered, it pushes device, Auracast state and nearby-source updates to the page on the
 * fast main dispatcher.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantAuthType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantBroadcastQuality
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantRole
import com.quavorio.command.partybox.gatt.auracastassistant.EnumReqAuracastSourceActionType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastBroadcasterActionType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionActionType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionResultCode
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncSetAuracastConnectionWithTimeout
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.auracastAssistantScanTimeout
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JSAuracastInfo
import com.quavorio.webview.JSConnectAuracastParams
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.JSScanNearByBroadcastParams
import com.quavorio.webview.JSSetAuracastBroadcasterParams
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference and is reached only via get(), so any call on it is
 * skipped once it has been collected; the three repeated GeneralRole/PartyBoxBTDevice type
 * arguments fix this view model to PartyBox sessions and devices.
 */
class PartyBoxAuracastAssistantHybridViewModel(
    private val weakActivity: WeakReference<AuracastAssistantHybridActivity>,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModel(), IHybridViewModel<
        PartyBoxBusinessSession,
        PartyBoxSppBusiness,
        PartyBoxBTDevice,
        GeneralRole,
        GeneralRole,
        PartyBoxBTDevice,
        PartyBoxDevice> {

    companion object {
        private const val TAG = "PartyBoxAuracastAssistantHybridViewModel"
    }

    override val tag: String
        get() = TAG

    /**
     * Set from outside and called synchronously from deviceListener, on the thread that delivered
     * the status change, before the device-info push is queued.
     */
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null

    override var notificationInvoker: IHybridNotification? = null

    private var mCallBack: ICallback? = null

    /**
     * Looked up in DeviceStore on every read, so two reads can differ; each method below copies it
     * into a local once so that its null check stays valid for the rest of the method.
     */
    override val device: PartyBoxDevice?
        get() {
            return DeviceStore.findPartyBox(uuid)
        }

    /**
     * Receives device events only between onResume and onPause; every callback hops to
     * DISPATCHER_FAST_MAIN inside viewModelScope, so pushes to the page run there and are
     * cancelled when the view model is cleared.
     */
    private val deviceListener = object : IPartyBoxDeviceListener {

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            Logger.i(TAG, "onGattStatusChanged() >>> status:$status")
            gattConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfos()
            }
        }

        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            brEdrConnectStatusListener?.invoke(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfos()
            }
        }

        override fun onDeviceInfoUpdate() {
            // Only this callback checks the device before launching; the others launch anyway and
            // rely on notifyDeviceInfos logging and returning when the device is gone.
            device?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    notifyDeviceInfos()
                }
            }
        }

        override fun onDeviceFeatureUpdate() {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfos()
            }
        }

        override fun onDeviceNameUpdated(name: String) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyDeviceInfos()
            }
        }

        override fun onAuracastAssistantSourceChanged() {
            // Keeps the interface's default handling before the page is told about the change.
            super.onAuracastAssistantSourceChanged()
            Logger.i(TAG, "onAuracastAssistantSourceChanged()")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Current role and connection state are pushed before the refreshed nearby-source
                // list, both from the same coroutine.
                notifyAuracastInfoChanged()
                notifyAuracastSourceListChanged()
            }
        }
    }

    /**
     * 通知前端当前Auracast Assistant状态信息
     */
    fun notifyAuracastInfoChanged() {
        // Builds the same JSAuracastInfo that handleGetAuracastInfo returns, but pushes it
        // unprompted instead of answering a request.
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(TAG, "notifyAuracastInfoChanged() >>> cant find device instance by uuid[${uuid}]")
            return
        }
        val broadcastingInfo = collectAuracastAssistantInfo(partyboxDevice)
        notifyAuracastInfo(broadcastingInfo)
    }

    fun notifyAuracastSourceListChanged() {
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(TAG, "notifyAuracastInfoChanged() >>> cant find device instance by uuid[${uuid}]")
            return
        }
        // A null source list becomes an empty list, so the page always receives a list object,
        // possibly with zero broadcasters.
        val sourceList = partyboxDevice.nearbyAuracastSourceList.orEmpty()
            .map { it.toJsAuracastBroadcaster() }
        notifyNearbyAuracastBroadcasters(JSNearbyAuracastBroadcasterInfo(sourceList))
    }

    /**
     * 通知DeviceInfo
     */
    fun notifyDeviceInfos() {
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(TAG, "notifyDeviceInfo() >>> cant find device instance by uuid[${uuid}]")
            return
        }
        // 通知最新设备状态
        notifyDeviceInfo(with(BeanMap) { partyboxDevice.selfToDeviceInfo() })
    }

    /**
     * Returns true when the event was taken here or by the base handler, and false only when the
     * activity is not an AuracastAssistantHybridActivity, leaving the event to other handlers; the
     * base handler is always asked first.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: ICallback
    ): Boolean {
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        // Kept before the activity type check, so the latest callback is stored even when this
        // method then returns false.
        this.mCallBack = callback
        Logger.w(TAG, "onCustomEvent() >>> eventName: $eventName")
        if (activity !is AuracastAssistantHybridActivity) {
            return false
        }
        when (eventName) {
            "changeAuracastBroadcastScanStatus" -> {
                handleChangeAuracastBroadcastScanStatus(activity, data, callback)
            }

            "changeAuracastBroadcastConnection" -> {
                handleChangeAuracastBroadcastConnection(activity, data, callback)
            }

            "setAuracastBroadcaster" -> {
                handleSetAuracastBroadcaster(activity, data, callback)
            }

            "getDeviceInfo" -> {
                handleGetDeviceInfo(callback)
            }

            "getAuracastInfo" -> {
                handleGetAuracastInfo(activity, data, callback)
            }

            else -> {}
        }
        return true
    }

    /**
     * The page's answer is sent only after syncSetAuracastConnectionWithTimeout returns a result
     * code, so the page receives the device's outcome and not just a receipt; every validation
     * failure answers "-1" and sends nothing.
     */
    private suspend fun handleChangeAuracastBroadcastConnection(
        activity: AuracastAssistantHybridActivity,
        data: JsonObject?,
        callback: ICallback
    ) {
        val jsonContent = data?.toString()
        Logger.d(
            TAG,
            "handleChangeAuracastBroadcastConnection() >>> \n$jsonContent"
        )
        if (jsonContent.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastConnection() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val jsParams = GsonUtil.parseJsonToBean(jsonContent, JSConnectAuracastParams::class.java)
        if (jsParams == null) {
            Logger.w(
                TAG,
                "handleChangeAuracastBroadcastConnection() >>> fail to unmarshall as json bean"
            )
            callback("-1", null, null)
            return
        }
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG,
                "handleChangeAuracastBroadcastConnection() >>> cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }

        // Unknown action numbers map to null here and are rejected with "-1" before any command is
        // built.
        val actionType = EnumSetAuracastConnectionActionType.getByValue(jsParams.action)
        if (actionType == null) {
            Logger.w(
                TAG,
                "handleChangeAuracastBroadcastConnection() >>> invalid action type value[${jsParams.action}]"
            )
            callback("-1", null, null)
            return
        }
        // Only Connect carries the target id, subgroup and access code; any other action is sent
        // with the action alone, so those page fields are ignored.
        val setParams = if (actionType == EnumSetAuracastConnectionActionType.Connect) {
            SetAuracastConnectionParams(
                actionType,
                jsParams.id,
                jsParams.subGroupId,
                jsParams.accessCode
            )
        } else {
            SetAuracastConnectionParams(actionType)
        }
        val protocol = partyboxDevice.getBLEProtocol()
        val resultCode = partyboxDevice.syncSetAuracastConnectionWithTimeout(
            protocol,
            setParams
        )
        // The when is an expression over the enum with no else, so adding a result code to the
        // enum makes this mapping fail to compile until it is handled; for example,
        // WrongAccessCode reaches the page as "2" and UnknownError as "1".
        val passBackCode = when (resultCode) {
            EnumSetAuracastConnectionResultCode.Success -> "0"
            EnumSetAuracastConnectionResultCode.WrongAccessCode -> "2"
            EnumSetAuracastConnectionResultCode.ConnectTimeout -> "3"
            EnumSetAuracastConnectionResultCode.UnknownError -> "1"
        }
        Logger.d(
            TAG,
            "handleChangeAuracastBroadcastConnection() resultCode=$resultCode;jsResultCode=$passBackCode"
        )
        callback(passBackCode, null, null)
    }

    /**
     * Answers "0" as soon as the command has been handed to the device, without waiting for the
     * device to confirm the broadcast; "-1" is used only for missing JSON, a failed parse or a
     * missing device.
     */
    private fun handleSetAuracastBroadcaster(
        activity: AuracastAssistantHybridActivity,
        data: JsonObject?,
        callback: ICallback
    ) {
        val jsonContent = data?.toString()
        Logger.d(
            TAG,
            "handleSetAuracastBroadcaster() >>> \n$jsonContent"
        )
        if (jsonContent.isNullOrBlank()) {
            Logger.w(TAG, "handleSetAuracastBroadcaster() >>> missing json content")
            callback("-1", null, null)
            return
        }
        val jsParams = GsonUtil.parseJsonToBean(jsonContent, JSSetAuracastBroadcasterParams::class.java)
        if (jsParams == null) {
            Logger.w(
                TAG,
                "handleSetAuracastBroadcaster() >>> fail to unmarshall as json bean"
            )
            callback("-1", null, null)
            return
        }
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG,
                "handleSetAuracastBroadcaster() >>> cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }
        // isActive picks the action: true starts a broadcast with name, quality, auth type and
        // access code, while false sends Stop with no other fields, ignoring whatever the page
        // sent for them.
        val setBroadcasterParams = if (jsParams.isActive) {
            // Quality and auth values are converted by getByValue and passed on without a separate
            // check here.
            val audioQuality = EnumAuracastAssistantBroadcastQuality.getByValue(jsParams.audioQuality)
            val requireAuth = EnumAuracastAssistantAuthType.getByValue(jsParams.needAuth)
            SetAuracastBroadcasterParams(
                EnumSetAuracastBroadcasterActionType.Start,
                jsParams.name,
                audioQuality,
                requireAuth,
                jsParams.accessCode
            )
        } else {
            SetAuracastBroadcasterParams(EnumSetAuracastBroadcasterActionType.Stop)
        }
        partyboxDevice.setAuracastBroadcaster(partyboxDevice.getBLEProtocol(), setBroadcasterParams)
        callback("0", null, null)
    }

    /**
     * 处理扫描广播源动作
     */
    private fun handleChangeAuracastBroadcastScanStatus(
        activity: AuracastAssistantHybridActivity,
        data: JsonObject?,
        callback: ICallback
    ) {
        val jsonContent = data?.toString()
        Logger.d(
            TAG,
            "handleChangeAuracastBroadcastScanStatus() >>> \n$jsonContent"
        )
        if (jsonContent.isNullOrBlank()) {
            Logger.w(TAG, "handleChangeAuracastBroadcastScanStatus() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val jsParams = GsonUtil.parseJsonToBean(jsonContent, JSScanNearByBroadcastParams::class.java)
        if (jsParams == null) {
            Logger.w(
                TAG,
                "handleChangeAuracastBroadcastScanStatus() >>> fail to unmarshall as json bean"
            )
            callback("-1", null, null)
            return
        }
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG,
                "handleChangeAuracastBroadcastScanStatus() >>> cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }
        // Only action 1 starts a scan; every other value, for example 0 or 2, is treated as
        // StopScan.
        val actionType = if (jsParams.action == 1) {
            EnumReqAuracastSourceActionType.StartScan
        } else {
            EnumReqAuracastSourceActionType.StopScan
        }
        // The device's scan timeout is sent with both StartScan and StopScan requests.
        val scanTimeout = partyboxDevice.auracastAssistantScanTimeout
        val reqSourceParams = ReqAuracastSourceParams(
            actionType,
            scanTimeout
        )
        partyboxDevice.reqAuracastSource(
            partyboxDevice.getBLEProtocol(),
            reqSourceParams
        )
        callback("0", null, null)
    }

    /**
     * 获取广播配置信息
     */
    private fun handleGetAuracastInfo(
        activity: AuracastAssistantHybridActivity,
        data: JsonObject?,
        callback: ICallback
    ) {
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG,
                "handleGetAuracastInfo() >>> cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }
        val reqSourceParams = ReqAuracastSourceParams(EnumReqAuracastSourceActionType.QueryCurrentStatus)
        partyboxDevice.reqAuracastSource(partyboxDevice.getBLEProtocol(), reqSourceParams)

        val auracastInfo = collectAuracastAssistantInfo(partyboxDevice)
        val passBack = GsonUtil.parseBeanToJson(auracastInfo)
        Logger.d(
            TAG,
            "handleGetAuracastInfo() passBack=$passBack"
        )
        // Unlike the other handlers, this one returns data: the JSAuracastInfo serialized by Gson,
        // wrapped in a JSONObject as the third callback argument.
        callback("0", null, JSONObject(passBack))
    }

    /**
     * 收集Party Box Auracast Assistant当前状态信息
     */
    private fun collectAuracastAssistantInfo(partyboxDevice: PartyBoxDevice): JSAuracastInfo {
        val currentSource = partyboxDevice.currentAuracastSource
        val role = EnumAuracastAssistantRole.getByValue(currentSource?.role)
        val scanTimeout = partyboxDevice.auracastAssistantScanTimeout
        val auracastInfo= when (role) {
            EnumAuracastAssistantRole.None -> {
                JSAuracastInfo(
                    role = role.value,
                    scanning = partyboxDevice.isAuracastAssistantScanning,
                    scanTimeoutSeconds = scanTimeout
                )
            }

            EnumAuracastAssistantRole.Connected -> {
                JSAuracastInfo(
                    role = role.value,
                    scanning = partyboxDevice.isAuracastAssistantScanning,
                    scanTimeoutSeconds = scanTimeout,
                    connectedInfo = currentSource?.toJsAuracastBroadcaster()
                )
            }

            EnumAuracastAssistantRole.Broadcasting -> {
                JSAuracastInfo(
                    role = role.value,
                    scanning = partyboxDevice.isAuracastAssistantScanning,
                    scanTimeoutSeconds = scanTimeout,
                    broadCastingInfo = currentSource?.toJsAuracastBroadcaster()
                )
            }

            null -> {
                JSAuracastInfo(
                    scanTimeoutSeconds = scanTimeout
                )
            }
        }
        return auracastInfo
    }

    /**
     * With no device for the uuid, the activity is closed right away; when the activity reference
     * has already been cleared, only the log line remains.
     */
    override fun onCreate(owner: LifecycleOwner) {
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG, "onCreate() >>> cant find device instance by uuid[${uuid}]"
            )
            weakActivity.get()?.finish()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.d(TAG, "onResume() >>> UUID[${uuid}]")
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.e(
                TAG, "onResume() >>> cant find device instance by UUID[${uuid}]"
            )
            weakActivity.get()?.finish()
            return
        }
        // Registration happens on every resume and is paired with the removal in onPause, so the
        // listener is active only while the page is in the foreground.
        partyboxDevice.registerDeviceListener(deviceListener)
        // Pushes the current state immediately, so the page does not have to wait for the next
        // device event after coming back to the foreground.
        notifyDeviceInfos()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // When the device can no longer be found at pause, the removal call is skipped.
        device?.unregisterDeviceListener(deviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Requests fresh device info, and feature info only while deviceFeature is still null. It
     * answers "0" without waiting for either request, then pushes the state that is already known;
     * newer data reaches the page through onDeviceInfoUpdate or onDeviceFeatureUpdate when those
     * fire.
     */
    private fun handleGetDeviceInfo(callback: ICallback) {
        val partyboxDevice = device
        if (partyboxDevice == null) {
            Logger.w(TAG, "handleGetDeviceInfo() >>> device is null")
            callback("-1", null, null)
            return
        }
        val protocol = partyboxDevice.getBLEProtocol()
        partyboxDevice.reqDeviceInfo(protocol)
        if (partyboxDevice.deviceFeature == null) {
            partyboxDevice.reqDeviceFeatureInfo(protocol)
        }
        callback("0", null, null)
        // 如果当前状态不需要等到而不需要回调等待, 可以直接先将已知状态通知到Hybrid层
        notifyDeviceInfos()
    }
}
