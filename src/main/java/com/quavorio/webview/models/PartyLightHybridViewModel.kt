/*
 * Connects a hybrid web page to one party-light device. Web events reach onCustomEvent and go to
 * handlers that either query the device synchronously and answer through the JS callback, or send
 * set commands. Light and device state is cached in lightInfo and devInfo. Every change, whether
 * set from JS or reported unprompted by the device, goes through updateLightInfo or updateDevInfo,
 * which merge it into the cache and push "lightInfo" or "partyLightFeature" notifications only for
 * the fields that changed. For stick devices, checkStickStageEnable recomputes whether stage mode
 * can start and keeps the answer in a Deferred that onStageTap reads. Navigation and UI requests
 * leave on eventStream. Listeners are registered in init and removed in onCleared.
 */
package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.partylight.AuracastMode
import com.quavorio.command.partylight.PLDevInfo
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.ReqDevInfo
import com.quavorio.command.partylight.ReqLightInfo
import com.quavorio.command.partylight.ReqSetDevInfo
import com.quavorio.command.partylight.ReqSetLightInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.PartyLightBusinessSession
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.connect.sendCmdSync
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGetDeviceFeatureInfoWithTimeout
import com.quavorio.connect.syncGetGeneralConfig
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.PartyLightRole
import com.quavorio.discover.util.Tools.toJSONObj
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.partylight.checkOta
import com.quavorio.partylight.findStageMainSpeaker
import com.quavorio.partylight.isStick
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JsLightInfo
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.ProductBaseInfo
import com.quavorio.webview.ProductRenderImage
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Modifier

private const val TAG = "PartyLightHybridViewModel"

/**
 * The main device is a var because the scanner observer can replace it with a newer object that
 * has the same UUID. Every method therefore reads mainDev at call time rather than keeping its own
 * reference.
 */
class PartyLightHybridViewModel(private var mainDev: PartyLightDevice) : ViewModel(),
    IHybridViewModel<PartyLightBusinessSession, DefaultSppBusinessSession, PartyLightBTDevice, PartyLightRole, PartyLightRole, PartyLightBTDevice, PartyLightDevice> {

    /**
     * Set by the hosting screen and invoked from deviceListener on every GATT status change of the
     * current mainDev.
     */
    override var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        null
    override var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    /**
     * Every notification goes through a null-safe call, so while no invoker is attached the
     * notifications are silently dropped.
     */
    override var notificationInvoker: IHybridNotification? = null

    override val device: BaseDevice<*, *, *, *, *, *>
        get() = mainDev

    /**
     * This listener is attached to whichever object mainDev currently is. It is moved to the new
     * object when the scanner swaps it.
     */
    private val deviceListener = object : IPartyLightDeviceListener {
        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            gattConnectStatusListener?.invoke(status, session)
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand
        ) {
            // Only commands with no matching sent command are handled here, as device
            // notifications. They are processed in viewModelScope, so state updates run on that
            // scope's main dispatcher.
            viewModelScope.launch {
                // device notify
                if (null == sendCommand) {
                    this@PartyLightHybridViewModel.onNotifyFromDevice(receivedCommand)
                }
            }
        }

    }

    /**
     * Both callbacks lock the view model itself, so a group-size update and a mainDev swap never
     * interleave.
     */
    private val discoverObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            super.onDevicesUpdate(devices)
            synchronized(this@PartyLightHybridViewModel) {
                val size = mainDev.group().size
                // Notifies only on a real change. For example, if the group grows from 3 to 4, JS
                // gets memberCount 4 and the stage check reruns, because
                // checkStickEnableStageWithSpeaker needs at least 4 members.
                if (size == groupSize) return
                groupSize = size
                viewModelScope.launch {
                    notificationInvoker?.notifyObj(
                        "partyLightFeature", JsPartyLightFeature(
                            memberCount = groupSize
                        ).toJSONObj()
                    )
                    checkStickStageEnable()
                }
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            super.onDeviceOnlineOrUpdate(device)
            synchronized(this@PartyLightHybridViewModel) {
                // Same UUID but a different instance: the listener is moved so device events keep
                // arriving. The cast requires the scanner to deliver a PartyLightDevice for this
                // UUID.
                if (mainDev.UUID == device.UUID && mainDev !== device) {
                    mainDev.unregisterDeviceListener(deviceListener)
                    mainDev = device as PartyLightDevice
                    mainDev.registerDeviceListener(deviceListener)
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        reportV5Analytics(owner, viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches from both the device and the scanner, so neither calls into a cleared view
        // model.
        mainDev.unregisterDeviceListener(deviceListener)
        DeviceScanner.unregisterObserver(discoverObserver)
    }

    /**
     * Local merged copy of the light state. It starts empty, is replaced wholesale by
     * reqPLLightInfo and is merged field by field by updateLightInfo.
     */
    private var lightInfo: PLLightInfo = PLLightInfo()
    private var devInfo: PLDevInfo = PLDevInfo()
    /**
     * Last group size seen. It is compared in discoverObserver, reported as memberCount and used
     * as the stage threshold.
     */
    internal var groupSize: Int = mainDev.group().size

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, msg: String?, data: JSONObject?) -> Unit
    ): Boolean {
        // The base handler gets the first chance. Any name not matched below still returns true,
        // so every event counts as handled.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }

        when (eventName) {
            "enterOTA" -> {
                // This event and the stage events require mainDev.UUID to be non-null; otherwise
                // !! throws inside the coroutine handling the event.
                eventStream.emit(PLVMEvent.EnterOta(mainDev.UUID!!))
            }

            "enterProductInfo" -> {
                eventStream.emit(PLVMEvent.EnterProductInfo(mainDev.UUID!!))
            }

            "getProductImage" -> {
                getProductImage(data, callback)
            }

            "enterColorPicker" -> {
                chooseCustomColor(callback)
            }

            "setLightControl" -> {
                setLightInfo(data, callback)
            }

            "getDeviceInfo" -> {
                // Never calls the JS callback. The answer goes out as a "deviceInfo" notification
                // instead.
                getDeviceInfo()
            }

            "setPartyLightFeature" -> {
                setPartyLightFeature(data, callback)
            }

            "getLightInfo" -> {
                getLightInfo(callback)
            }

            "getPartyLightFeature" -> {
                getPartyLightFeature(callback)
            }

            "getOTAStatus" -> {
                getOtaStatus(callback)
            }

            "enterPartyStage" -> {
                onStageTap()
            }
        }

        return true
    }

    /**
     * Any failure (null event data, unparsable bean) lands in the catch and is reported with code
     * "-1". A null pid still succeeds, with a null image path.
     */
    private fun getProductImage(
        eventData: JsonObject?, jsCallback: (code: String, msg: String, data: JSONObject?) -> Unit
    ) {
        try {
            val data = GsonUtil.parseJsonToBean(eventData!!.toString(), ProductBaseInfo::class.java)!!
            val imagePath = data.pid?.let {
                AppConfigurationUtils.getModelRenderPath(
                    it, data.colorId
                )
            }

            val renderData = ProductRenderImage(imagePath)
            jsCallback("0", "", JSONObject(GsonUtil.parseBeanToJson(renderData)))
        } catch (err: Throwable) {
            jsCallback("-1", "fail to getProductImage $err", null)
        }
    }

    /**
     * 点击Stage button，从这里分发
     * 如果当前detail主音响 正处于stage，then准备去dissmiss stage
     * 否则检查当前状态是否满足stage开始条件，那么enter stage请唤起activity or dialog view
     * 否则不满足条件无法开启stage，展示stage引导
     */
    private suspend fun onStageTap() {
        // A stage that is already running takes priority: tapping leads to dismissing it.
        if (mainDev.bleDevice?.isStaged() == true) {
            eventStream.emit(PLVMEvent.EnterDismissPartyStage(mainDev.UUID!!))
            return
        }
        // The check result is used only once its job has finished. A check that is still running,
        // false, or never started (non-stick devices) leads to the guide.
        if (stickCheckingStageJob?.isCompleted == true && stickCheckingStageJob?.await() == true) {
            // The first-stage flag defaults to true until the screen runs the callback, which
            // stores false. The guide path clears it too.
            eventStream.emit(
                PLVMEvent.EnterPartyStage(
                    mainDev.UUID!!,
                    groupSize,
                    SPUtils.getInstance().getBoolean("spKeyIsFirstStage", true)
                ) { ->
                    SPUtils.getInstance().put("spKeyIsFirstStage", false)
                }
            )
            return
        }
        eventStream.emit(PLVMEvent.ShowPartyStageGuide {
            ->
            SPUtils.getInstance().put("spKeyIsFirstStage", false)
        })
    }

    private suspend fun getOtaStatus(jsCallback: (code: String, msg: String, data: JSONObject?) -> Unit) {
        val checkOta = checkOta(mainDev)
        // The status is true whenever checkOta returns a non-null result for the current main
        // device.
        val status = OTAStatus(checkOta != null)
        jsCallback("0", "", status.toJSONObj())
    }

    /**
     * Same check as getOtaStatus, but pushed as an "OTAStatus" notification, so it can be
     * triggered outside a JS request.
     */
    fun checkOtaStatusAndNotify2JS() {
        viewModelScope.launch {
            val checkOta = checkOta(mainDev)
            notificationInvoker?.notifyObj(
                "OTAStatus", OTAStatus(checkOta != null).toJSONObj()
            )
        }
    }

    /**
     * 设备上报的灯光信息和设备信息，在这里更新
     */
    internal fun onNotifyFromDevice(receivedCommand: IGeneralCommand) {
        // Dispatches on the low byte of the command ID. Payloads that fail to parse (null) are
        // dropped, and any other ID is ignored.
        when (receivedCommand.commandID.toByte()) {
            50.toByte() -> {
                val info = PLLightInfo.fromPayload(receivedCommand.payload)
                if (info != null) {
                    updateLightInfo(info)
                }
            }

            18.toByte() -> {
                val info = PLDevInfo.fromPayload(receivedCommand.payload)
                if (info != null) {
                    updateDevInfo(info)
                }
            }
        }
    }

    private fun getDeviceInfo() {
        notificationInvoker?.notifyObj(
            "deviceInfo", JsDevInfo(
                pId = mainDev.pid,
                cId = mainDev.cid,
                deviceName = mainDev.deviceName,
                fwVersion = mainDev.firmwareVersion
            ).toJSONObj()
        )
    }

    /**
     * Makes two synchronous requests in sequence. Either one returning null throws at !!, and JS
     * gets "-1". Both refresh the caches as a side effect.
     */
    private suspend fun getPartyLightFeature(callback: (code: String, msg: String, data: JSONObject?) -> Unit) {
        try {
            val light = reqPLLightInfo()!!
            val dev = reqPLDevInfo()!!

            // The copy overrides memberCount with the locally tracked groupSize, and
            // connectedPartybox is rebuilt from the fresh speaker ID and auracast mode.
            val datas = JsPartyLightFeature.fromLightOrDev(light, dev).copy(
                memberCount = groupSize,
                connectedPartybox = JsPartyLightFeature.ConnectedPartybox.fromLightAndDev(
                    light.speakerIDtoLight, dev.auracastMode
                )
            )
            callback("0", "", datas.toJSONObj())
            // clear checkStickStageEnable notify
            checkStickStageEnable()
        } catch (err: Throwable) {
            callback("-1", "getPartyLightInfo fail $err", null)
        }
    }

    /**
     * Splits one JS payload into a light part and a device part, sending each part only if it
     * carries a value.
     */
    private fun setPartyLightFeature(
        eventInfo: JsonObject?,
        callback: (code: String, msg: String, data: JSONObject?) -> Unit
    ) {
        try {
            val it = GsonUtil.parseJsonToBean(
                eventInfo.toString(), JsPartyLightFeature::class.java
            )!!
            val data = it.convert2PLLightInfo()
            val devInfo = it.convert2PLDevInfo()

            // Static fields are skipped, including the Companion field that Kotlin emits for a
            // companion object. The first non-null instance field sends the whole light object
            // once and stops the loop. A payload with no light fields set sends no
            // ReqSetLightInfo.
            for (field in PLLightInfo::class.java.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) {
                    continue
                }
                field.isAccessible = true
                val value = field.get(data)
                if (value != null) {
                    mainDev.sendCommand(ReqSetLightInfo(data))
                    updateLightInfo(data)
                    break
                }
            }

            // Same rule for the device part. The local devInfo shadows the cached property, and
            // updateDevInfo merges it into the cache.
            for (field in PLDevInfo::class.java.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) {
                    continue
                }
                field.isAccessible = true
                val value = field.get(devInfo)
                if (value != null) {
                    mainDev.sendCommand(ReqSetDevInfo(devInfo))
                    updateDevInfo(devInfo)
                    break
                }
            }
            callback("0", "", null)
        } catch (err: Throwable) {
            callback("-1", "setPartyLightFeature fail $err", null)
        }
    }

    /**
     * 对于连接PartyBox（Auracast）的情况，发送给follower设置到对应UUID（MAC CRC）
     * 同时更新开和关两种情况的状态
     */
    private fun sideEffectOfSetAuracastMode(
        newValue: AuracastMode?,
        oldValue: AuracastMode?
    ) {
        if (newValue == AuracastMode.ON) {
            // For ON, the stick is pointed at the stage main speaker's MAC CRC, or at "0000" when
            // none is found. The cache is updated before notifying, so lightInfo.speakerIDtoLight
            // below already holds the value just sent.
            val masterSpeaker = findStageMainSpeaker()
            if (masterSpeaker != null) {
                mainDev.sendCommand(
                    ReqSetLightInfo(
                        PLLightInfo(
                            speakerIDtoLight = masterSpeaker.macAddressCRC(),
                        )
                    )
                )
                updateLightInfo(
                    PLLightInfo(
                        speakerIDtoLight = masterSpeaker.macAddressCRC(),
                    )
                )
            } else {
                mainDev.sendCommand(
                    ReqSetLightInfo(
                        PLLightInfo(
                            speakerIDtoLight = "0000",
                        )
                    )
                )
                updateLightInfo(
                    PLLightInfo(
                        speakerIDtoLight = "0000",
                    )
                )
            }

            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    auracastEnable = true,
                    connectedPartybox = JsPartyLightFeature.ConnectedPartybox.fromLightAndDev(
                        lightInfo.speakerIDtoLight, newValue
                    )
                ).toJSONObj()
            )
        }

        // For OFF, only the local cache is reset to "0000". No command is sent to the device.
        if (newValue == AuracastMode.OFF) {
            updateLightInfo(
                PLLightInfo(
                    speakerIDtoLight = "0000",
                )
            )
            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    auracastEnable = false,
                ).toJSONObj()
            )
        }

        if (newValue == AuracastMode.ON_LINKED && notificationInvoker != null) {
            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    connectedPartybox = JsPartyLightFeature.ConnectedPartybox.fromLightAndDev(
                        lightInfo.speakerIDtoLight, newValue
                    )
                ).toJSONObj()
            )
        }

        if (newValue == AuracastMode.ON_NOT_LINKED && notificationInvoker != null) {
            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    connectedPartybox = JsPartyLightFeature.ConnectedPartybox.fromLightAndDev(
                        lightInfo.speakerIDtoLight, newValue
                    )
                ).toJSONObj()
            )
        }

        // Runs for every mode. If updateLightInfo above already started a check, this call cancels
        // that job and starts a fresh one.
        checkStickStageEnable()
    }

    private suspend fun getLightInfo(callback: (code: String, msg: String, data: JSONObject?) -> Unit) {
        try {
            // Always asks the device rather than returning the cache. A null reply throws at !!
            // and JS gets "-1".
            val data = reqPLLightInfo()!!
            callback("0", "", JsLightInfo.fromPLLightInfo(data).toJSONObj())
        } catch (err: Throwable) {
            callback("-1", "getLightInfo fail $err", null)
        }
    }

    private suspend fun setLightInfo(
        eventInfo: JsonObject?,
        callback: (code: String, msg: String, data: JSONObject?) -> Unit
    ) {
        try {
            val it = GsonUtil.parseJsonToBean(
                eventInfo.toString(), JsLightInfo::class.java
            )!!
            val data = it.convert2PLLightInfo()
            // The cache is updated right after sending, without waiting for the device to confirm.
            // JS notifications therefore reflect the requested state.
            mainDev.sendCommand(ReqSetLightInfo(data))
            updateLightInfo(data)
            callback("0", "", null)
        } catch (err: Throwable) {
            callback("-1", "setLightInfo fail $err", null)
        }
    }

    /**
     * 这里分析本地的变量 lightInfo devInfo groupSize
     * 根据当前设备的属性判断当前是否能够开启stage Mode，进行notify通知
     */
    private var stickCheckingStageJob: Deferred<Boolean>? = null

    /**
     * Non-stick devices leave the job untouched. When already staged, JS gets stageEnable true and
     * the previous job is kept.
     */
    internal fun checkStickStageEnable() {
        if (!mainDev.isStick) return

        if (mainDev.bleDevice?.isStaged() == true) {
            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    stageEnable = true
                ).toJSONObj()
            )
            return
        }

        // Only the newest check survives. It first reports stageEnable false, then true once the
        // speaker check passes. Its Boolean result is what onStageTap reads.
        stickCheckingStageJob?.cancel()
        stickCheckingStageJob = viewModelScope.async {
            notificationInvoker?.notifyObj(
                "partyLightFeature", JsPartyLightFeature(
                    stageEnable = false
                ).toJSONObj()
            )
            val enableStageWithSpeaker = checkStickEnableStageWithSpeaker()
            if (enableStageWithSpeaker) {
                notificationInvoker?.notifyObj(
                    "partyLightFeature", JsPartyLightFeature(
                        stageEnable = true
                    ).toJSONObj()
                )
            }
            enableStageWithSpeaker
        }
    }

    /**
     * JS is answered with success right away, before any color is picked. The picker callback
     * later sends the chosen color with STATIC_COLOR looping and merges it into the cache.
     */
    private suspend fun chooseCustomColor(jsCallback: (code: String, msg: String, data: JSONObject?) -> Unit) {
        eventStream.emit(
            PLVMEvent.ChooseColor(lightInfo.currentColor) {
                val light = PLLightInfo(
                    currentColor = it,
                    patternLooping = PLLightInfo.PatternLooping.STATIC_COLOR
                )
                mainDev.sendCommand(
                    ReqSetLightInfo(light)
                )
                updateLightInfo(light)
            })

        jsCallback("0", "", null)
    }

    /**
     * A null reply leaves the cache unchanged. Unlike updateDevInfo, this replaces the cache
     * without running any side effects or notifications.
     */
    private suspend fun reqPLDevInfo(): PLDevInfo? {
        return mainDev.sendCmdSync(ReqDevInfo(), PLDevInfo.Companion::fromPayload).also {
            if (it != null) {
                devInfo = it
            }
        }
    }

    private suspend fun reqPLLightInfo(): PLLightInfo? {
        return mainDev.sendCmdSync(ReqLightInfo(), PLLightInfo.Companion::fromPayload).also {
            if (it != null) {
                lightInfo = it
            }
        }
    }

    /**
     * Snapshots the cache before merging, so the side effects compare the incoming partial info
     * against the previous state.
     */
    private fun updateLightInfo(info: PLLightInfo) {
        val old = lightInfo.copy()
        lightInfo = lightInfo.copyWith(info)
        sideEffectOfUpdateLightInfo(info, old)
    }

    private fun updateDevInfo(info: PLDevInfo) {
        val old = devInfo.copy()
        devInfo = devInfo.copyWith(info)
        sideEffectOfUpdateDevInfo(info, old)
    }

    /**
     * A null new value means the field is absent from this update. For example, new null against
     * old 80 is no change, 60 against 80 is a change, and 60 against 60 is no change.
     */
    private fun diffWith(newValue: Any?, oldValue: Any?): Boolean {
        return newValue != null && newValue != oldValue
    }

    /**
     * Pattern, looping and color changes send the full merged light state. Brightness, backlight
     * and speed changes send a feature object built only from the incoming values.
     */
    private fun sideEffectOfUpdateLightInfo(newValue: PLLightInfo, oldValue: PLLightInfo) {
        if (diffWith(newValue.pattern, oldValue.pattern) || diffWith(
                newValue.patternLooping, oldValue.patternLooping
            ) || diffWith(newValue.currentColor, oldValue.currentColor)
        ) {
            notificationInvoker?.notifyObj(
                "lightInfo", JsLightInfo.fromPLLightInfo(oldValue.copyWith(newValue)).toJSONObj()
            )
        }

        if (diffWith(newValue.lightBrightness, oldValue.lightBrightness) || diffWith(
                newValue.backLightMode, oldValue.backLightMode
            ) || diffWith(newValue.LEDMovementSpeed, oldValue.LEDMovementSpeed)
        ) {
            notificationInvoker?.notifyObj(
                "partyLightFeature",
                JsPartyLightFeature.fromLightOrDev(newValue).toJSONObj()
            )
        }

        // A new speaker ID is paired with the cached auracast mode. No notification is sent if
        // fromLightAndDev yields null, but the stage check still reruns.
        if (diffWith(newValue.speakerIDtoLight, oldValue.speakerIDtoLight)) {
            val obj = JsPartyLightFeature.ConnectedPartybox.fromLightAndDev(
                newValue.speakerIDtoLight, devInfo.auracastMode
            )
            if (null !== obj) {
                notificationInvoker?.notifyObj(
                    "partyLightFeature", obj.toJSONObj()
                )
            }
            // re calc stick enable stage
            checkStickStageEnable()
        }
    }

    /**
     * 判断param和cache做对比，打开notify通知
     */
    private fun sideEffectOfUpdateDevInfo(newValue: PLDevInfo, oldValue: PLDevInfo) {
        // Dance mode, sound detection and auracast changes send a feature object built from the
        // incoming device values only. An auracast change additionally runs its own side effects.
        if (diffWith(newValue.danceMode, oldValue.danceMode) || diffWith(
                newValue.soundDetection, oldValue.soundDetection
            ) || diffWith(newValue.auracastMode, oldValue.auracastMode)
        ) {
            notificationInvoker?.notifyObj(
                "partyLightFeature",
                JsPartyLightFeature.fromLightOrDev(plDevInfo = newValue).toJSONObj()
            )
        }

        if (diffWith(newValue.auracastMode, oldValue.auracastMode)) {
            sideEffectOfSetAuracastMode(newValue.auracastMode, oldValue.auracastMode)
        }
    }

    /**
     * Checks gates in order, logging and returning false at the first one that fails: group size,
     * cached auracast ON_LINKED, a main speaker found, the stick following that speaker, then a
     * per-type capability read.
     */
    private suspend fun checkStickEnableStageWithSpeaker(): Boolean {
        if (groupSize < 4) {
            Logger.w(
                TAG, "checkStickEnableStageWithSpeaker() >>> can not stage: device count not enough >> $groupSize"
            )
            return false
        }

        if (devInfo.auracastMode != AuracastMode.ON_LINKED) {
            Logger.w(
                TAG,
                "checkStickEnableStageWithSpeaker() >>> can not stage: device ac is not ON_LINKED >> ${devInfo.auracastMode}"
            )
            return false
        }

        val masterDevice: BaseDevice<*, *, *, *, *, *>? = findStageMainSpeaker()
        if (masterDevice == null) {
            Logger.w(
                TAG,
                "checkStickEnableStageWithSpeaker() >>> can not find main speaker; speaker not connect bt,or not master,or ac is off"
            )
            return false
        }
        // Compared ignoring case. A null ID on the stick fails this gate unless the speaker's CRC
        // is also null.
        val mainSpeakerIdFromStick = lightInfo.speakerIDtoLight
        if (!mainSpeakerIdFromStick.equals(masterDevice.macAddressCRC(), true)) {
            Logger.w(
                TAG,
                "checkStickEnableStageWithSpeaker() >>> can not stage: device follows speaker's id is not main speaker's id. follow id is: $mainSpeakerIdFromStick ; main speaker id is: ${masterDevice.macAddressCRC()}"
            )
            return false
        }

        /***
         * 当前先考虑wifi device
         */
        if (masterDevice is OneDevice) {
            if (!masterDevice.isWiFiOnline()) {
                val connectedGatt = masterDevice.syncInsecureGattConnectWithTimeout(
                    context = Utils.getApp(), timeoutMills = 20_000L
                )
                if (!connectedGatt) {
                    Logger.e(TAG, "checkStickEnableStageWithSpeaker() >>> connect main speaker failed ${masterDevice}")
                    return false
                }
            }

            /**
             * 读取当前主音响的 Stick Number 配置，返回数值即可开启stage
             */
            return masterDevice.syncGetGeneralConfig(
                GeneralConfigType("Stick Number"), TAG
            )?.let { result ->
                if (!result.success()) return@let false
                result.value is Number
            } ?: false
        }

        /***
         * 考虑bt device
         */
        // BT device
        if (masterDevice is PartyBoxDevice) {
            val masterDevProtocol = masterDevice.getBLEProtocol()
            Logger.d(
                TAG,
                "checkStickEnableStageWithSpeaker() >>> connect main speaker bleAddress[${masterDevice.bleAddress}], macAddress[${masterDevice.macAddress}] protocol[$masterDevProtocol] isSPPOnline[${masterDevice.isSPPConnected()}] isBrEdrConnected[${masterDevice.isBrEdrConnected()}]"
            )
            var connectResult = false
            // The connect method is picked by the BLE protocol value: 1 uses BR/EDR, anything else
            // uses insecure GATT with the default timeout.
            if (1 == masterDevProtocol) {
                connectResult = masterDevice.syncBrEdrConnectWithTimeout(
                    context = Utils.getApp()
                )
            } else {
                connectResult = masterDevice.syncInsecureGattConnectWithTimeout(
                    context = Utils.getApp()
                )
            }
            if (!connectResult) {
                Logger.e(TAG, "checkStickEnableStageWithSpeaker() >>> connect main speaker failed ${masterDevice}")
                return false
            }
            // get feature and check enable stage
            val feat = masterDevice.syncGetDeviceFeatureInfoWithTimeout(masterDevice.getBLEProtocol(), {
                return@syncGetDeviceFeatureInfoWithTimeout masterDevice.deviceFeature != null
            })
            if (null == feat) {
                Logger.e(TAG, "checkStickEnableStageWithSpeaker() >>> read or write feature info error ${masterDevice}")
                return false
            }
            if (!feat.getSupportPartyLightStage()) {
                Logger.e(TAG, "checkStickEnableStageWithSpeaker() >>> not support stage ${masterDevice}")
            }
            return feat.getSupportPartyLightStage()
        }

        // Only the two speaker types above can enable stage; any other type ends here.
        Logger.e(TAG, "checkStickEnableStageWithSpeaker() >>> not support device ${masterDevice}")
        return false
    }

    override val tag: String = ""

    /**
     * With no buffer, emit suspends until every subscriber has received the event. With no
     * subscriber, the event is dropped.
     */
    val eventStream = MutableSharedFlow<PLVMEvent>()

    /**
     * Placed last so that every property above, including the caches and eventStream, is
     * initialized before a listener or observer callback can reach them.
     */
    init {
        mainDev.registerDeviceListener(deviceListener)
        DeviceScanner.registerObserver(discoverObserver)
    }
}
