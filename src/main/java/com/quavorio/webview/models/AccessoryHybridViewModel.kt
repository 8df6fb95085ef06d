/*
 * Connects a hybrid web page to a party box device. Commands the device sends arrive at the
 * listener, which reads the device's current fields and pushes them to the page as JSON through
 * the bridge. Named events from the page either send device commands or emit HybridEvent values on
 * eventFlow for the host activity to handle. The scan observer keeps `device` pointing at the
 * newest object with the same uuid and moves the listener to it. The OTA status fetch waits on a
 * deferred that command 18 completes, and its result is kept for the "enterOTA" event.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteto.one.configuration.ProductCatalog
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.FactoryResetCommand
import com.quavorio.command.partybox.gatt.ReqGeneralMicInfoCommand
import com.quavorio.command.partybox.gatt.ReqKaraokeCommand
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.requestCommand
import com.quavorio.discover.DeviceListener
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.isTrue
import com.quavorio.log.Logger2
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.preferredProtocol
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.webview.AIVocalRemoval
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceInfoBuilder
import com.quavorio.webview.EqPreset
import com.quavorio.webview.JSMiniMicFeatures
import com.quavorio.webview.JsResponse
import com.quavorio.webview.MicEffect
import com.quavorio.webview.MicEffectInfo
import com.quavorio.webview.MicEffects
import com.quavorio.webview.PartyBoxFeature
import com.quavorio.webview.ProductSettings
import com.quavorio.webview.RedirectionAppInfo
import com.quavorio.webview.Volume
import com.quavorio.webview.WebViewBridge
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.galsaza.utils.JsonUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quavorio.connect.listener.IPartyBoxDeviceListener as GattListener
import org.json.JSONObject
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.connect.session.PartyBoxBusinessSession as DeviceState

/**
 * Both registrations happen in init and are removed in onCleared, so one instance serves one
 * screen's lifetime. Any device swap made by the scan observer moves the listener but keeps this
 * model.
 */
class AccessoryHybridViewModel(device: PartyBoxDevice) : ViewModel(),
    IHybridViewModel<DeviceState, Any, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    /**
     * The scan observer can replace this, so coroutines read whichever instance is current when
     * they run, not the one passed to the constructor.
     */
    override var device: PartyBoxDevice = device

    override val tag: String = "AccessoryHybridViewModel"

    override val scanCallback: DeviceListener = createScanCallback()

    /**
     * With no replay, an event emitted while nobody collects is dropped. With a collector, one
     * event can wait in the buffer. Another tryEmit while that slot is full returns false, and the
     * event is lost because every caller ignores the result.
     */
    val eventFlow: MutableSharedFlow<HybridEvent> = MutableSharedFlow(extraBufferCapacity = 1)

    // Completed when the device reports command 0x12; fetchOtaStatus waits for it.
    private val completer: CompletableDeferred<Unit> by lazy {
        // This is created on first access, from either the listener or fetchOtaStatus. Once
        // completed it stays completed, so later 18 commands change nothing and every later fetch
        // passes straight through.
        createCompleter()
    }

    /**
     * Used to listen for device information broadcasts and distribute device information when the Device is modified
     */
    private val scanObserver: DeviceListener by lazy {
        // init reads this, so the observer is built while the model is constructed.
        createScanObserver()
    }

    /**
     * Each branch only reads fields already stored on the device and forwards them to the page.
     * The listener itself does not parse values beyond the first two payload bytes of command 0.
     */
    private val deviceListener = object : GattListener {

        override fun onCommandReceived(
            _dev: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            // Callbacks may arrive on any thread. Launching on viewModelScope moves the work to
            // the main dispatcher and drops it once the model is cleared.
            viewModelScope.launch {
                // The ID is narrowed to a signed byte, so IDs above 127 appear negative: 162
                // becomes -94 and 210 becomes -46. IDs that match no branch are ignored.
                when ((receivedCommand.commandID as Number).toByte().toInt()) {
                    18 -> {
                        // This releases any fetchOtaStatus call waiting on the deferred, then
                        // sends the device info and the feature state.
                        completer.complete(Unit)
                        sendDeviceInfo(DeviceInfoBuilder.build(device))
                        notifyPartyboxFeature()
                    }

                    0 -> {
                        // getOrNull turns a missing or short payload into nulls. The check below
                        // then fails and nothing is sent.
                        val subCommand = receivedCommand.payload?.getOrNull(0)
                        val status = receivedCommand.payload?.getOrNull(1)
                        if (status == 0.toByte() && subCommand == 19.toByte()) {
                            sendDeviceInfo(DeviceInfoBuilder.build(device))
                            notifyPartyboxFeature()
                        }
                    }

                    -94 -> {
                        // Unlike notifyPartyboxFeature, this branch also sends guitar volume info,
                        // using the three-argument PartyBoxFeature.
                        val integer = device.partyMode
                        val guitarInfo = guitarVolumeInfo(device)
                        val aiVocalRemoval = aiVocalRemoval(device)
                        sendPartyBoxFeature(PartyBoxFeature(aiVocalRemoval, integer, guitarInfo))
                    }

                    114, 116 -> {
                        notifyMicEffectInfo2()
                    }

                    -46 -> {
                        notifyMicEffectInfo2()
                        sendMiniMicFeatures()
                    }
                }
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            // The host sets this callback. While it is null, connection status changes go nowhere
            // beyond the super call.
            gattListener?.invoke(status, session)
        }
    }

    /**
     * Every notifyJs call uses a safe call, so notifications sent before the host sets the bridge
     * are dropped.
     */
    override var bridge: WebViewBridge? = null

    override var gattListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    override var brEdrListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    /**
     * This stays null until fetchOtaStatus finishes. Each fetch overwrites it, including with
     * null, and "enterOTA" fails while it is null.
     */
    private var remoteUpdateModel: RemoteUpdateModel? = null

    override val scope: CoroutineScope
        get() = viewModelScope

    /**
     * The listener is registered on the constructor's device. The observer may move it to a newer
     * instance later.
     */
    init {
        this.device.registerDeviceListener(deviceListener)
        ScanManager.addObserver(scanObserver)
    }

    private fun createCompleter(): CompletableDeferred<Unit> {
        return CompletableDeferred()
    }

    private fun createScanObserver(): DeviceListener {
        return object : DeviceListener {
            override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
                super.onDeviceOnlineOrUpdate(device)
                val current = this@AccessoryHybridViewModel.device
                // Only a different PartyBoxDevice instance with the same uuid triggers a swap. The
                // same instance reported again is skipped, so the listener is not registered
                // twice.
                if (device is PartyBoxDevice && current.uuid == device.uuid && current !== device) {
                    // The old instance is unregistered first, so it no longer calls into this
                    // model after the swap.
                    current.unregisterDeviceListener(deviceListener)
                    this@AccessoryHybridViewModel.device = device
                    device.registerDeviceListener(deviceListener)
                    viewModelScope.launch {
                        eventFlow.tryEmit(HybridEvent.DeviceUpdated(device))
                    }
                }
            }
        }
    }

    /**
     * super handles shared events first. Names handled here run in a launched coroutine and answer
     * through the callback, so this method returns false for them as well. Unknown names hit the
     * else branch and never invoke the callback.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (name: String?, errMsg: String?, data: Any?) -> Unit
    ): Boolean {
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        viewModelScope.launch {
            when (eventName) {
                "enterOTA" -> {
                    // This snapshot keeps the value that was checked as the value that is emitted.
                    val model = remoteUpdateModel
                    if (model != null) {
                        CallbackHelper.success(callback)
                        eventFlow.tryEmit(HybridEvent.EnterOta(device, model))
                    } else {
                        CallbackHelper.fail(
                            callback,
                            "No RemoteUpdateModel is obtained."
                        )
                    }
                }

                "getPartyboxFeature" -> {
                    handleGetPartyboxFeature(callback)
                }

                "enterProductInfo" -> {
                    CallbackHelper.success(callback)
                    eventFlow.tryEmit(HybridEvent.EnterProductInfo(device))
                }

                "getMiniMicFeatures" -> {
                    CallbackHelper.success(callback)
                    sendMiniMicFeatures()
                }

                "openApp" -> {
                    // The name is read from the JSON data as RedirectionAppInfo. Missing data or a
                    // null appName reports a failure that includes the raw data.
                    val appName = data?.let { JsonUtils.fromJson(it.toString(), RedirectionAppInfo::class.java) }?.appName
                    if (appName != null) {
                        CallbackHelper.success(callback)
                        eventFlow.tryEmit(HybridEvent.OpenApp(appName))
                    } else {
                        CallbackHelper.fail(
                            callback,
                            "openApp fail.params error. $data"
                        )
                    }
                }

                "getMicEffectInfo" -> {
                    handleGetMicEffectInfo(callback)
                }

                "restoreFactorySettings" -> {
                    CallbackHelper.success(callback)
                    // The coroutine suspends until whoever collects RestoreFactorySettings
                    // completes this deferred. The page has already been told success, and only
                    // true sends the reset command.
                    val confirmed = CompletableDeferred<Boolean>()
                    eventFlow.tryEmit(HybridEvent.RestoreFactorySettings(confirmed))
                    if (confirmed.await()) {
                        device.sendCommand(
                            device.preferredProtocol(),
                            FactoryResetCommand()
                        )
                    }
                }

                "setPartyboxAIVocalRemoval" -> {
                    setAiVocalRemoval(data, callback)
                }

                "enterRename" -> {
                    CallbackHelper.success(callback)
                    eventFlow.tryEmit(HybridEvent.EnterRename(device))
                }

                "getDeviceInfo" -> {
                    handleGetDeviceStatus(callback)
                }

                "getProductSettings" -> {
                    handleGetProductSettings(callback)
                }

                "enterEditPitchShifter" -> {
                    CallbackHelper.success(callback)
                    eventFlow.tryEmit(HybridEvent.EnterPitchShifter(device))
                }

                "getOTAStatus" -> {
                    // This can suspend for a long time, since it waits for command 18 and then for
                    // the network fetch.
                    handleGetOtaStatus(activity, callback)
                }

                "setMicEffectInfo" -> {
                    handleSetMicEffectInfo(data, callback)
                }

                else -> {
                    return@launch
                }
            }
        }
        // false is returned here even when the name matched above, because handling continues
        // inside the launched coroutine.
        return false
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Only an OK result that ProductInfoActivity.needsClose accepts closes the page. Any other
        // result is ignored.
        if (result.resultCode == Activity.RESULT_OK && ProductInfoActivity.needsClose(result)) {
            eventFlow.tryEmit(HybridEvent.Close)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This unregisters from whichever instance is current, which after a swap is the newer
        // device.
        device.unregisterDeviceListener(deviceListener)
        ScanManager.removeObserver(scanObserver)
    }

    @Suppress("SameParameterValue")
    suspend fun fetchOtaStatus(notify2Js: Boolean = false): RemoteUpdateModel? {
        completer.await()
        val retCompleter = CompletableDeferred<RemoteUpdateModel?>()

        withContext(Dispatchers.IO) {
            @Suppress("HardCodedStringLiteral")
            val task = PartyBoxDeviceOtaFetchTask(
                device.pid ?: "",
                "2.6.11",
                device.dspId ?: ""
            ) {
                retCompleter.complete(it)
            }
            // fetch runs on the IO dispatcher with the application context. withContext returns
            // when fetch returns, which may be before the callback fires, so the result is awaited
            // separately below.
            task.fetch(Utils.getApp())
        }
        val model = retCompleter.await()
        remoteUpdateModel = model
        if (notify2Js) {
            // When asked, the page also receives an "OTAStatus" notification whose payload is true
            // only when a model was found.
            bridge?.notifyJs(
                "OTAStatus",
                Tools.toJsonObject(
                    JsResponse(model != null)
                )
            )
        }
        return model
    }

    private suspend fun handleGetOtaStatus(
        ctx: Context,
        callback: (name: String?, errMsg: String?, data: Any?) -> Unit
    ) {
        // # 获取设备的OTA状态
        val model = fetchOtaStatus()
        // # 获取设备的OTA状态 - 回调给H5
        callback.invoke(
            "0",
            null,
            Tools.toJsonObject(
                JsResponse(
                    model != null
                )
            )
        )
    }

    /**
     * The page gets success at once. The device info itself reaches the page only through the
     * listener branches that call sendDeviceInfo.
     */
    private fun handleGetDeviceStatus(callback: (name: String?, errMsg: String?, data: Any?) -> Unit) {
        val device = device
        device.reqDeviceInfo(device.preferredProtocol())
        // # 获取设备的状态 - 回调给H5
        CallbackHelper.success(callback)
    }

    /**
     * Each part of the request is applied independently, in this order: mic volume, EQ preset,
     * then treble, echo and bass. Absent parts are skipped. An unparseable EQ returns early, after
     * any mic volume command has already gone out and before any effect is sent.
     */
    private fun handleSetMicEffectInfo(
        data: JsonObject?,
        callback: (name: String?, errMsg: String?, data: Any?) -> Unit
    ) {
        val request = data?.let { JsonUtils.fromJson(it.toString(), MicEffectRequest::class.java) }
        if (request == null) {
            CallbackHelper.fail(callback, "setMicEffectInfo fail.params error. $data")
            return
        }

        request.micVolume?.let {
            val id = it.id
            val volume = it.volume
            if (id != null && volume != null) {
                // A mic id of 0 selects the main mic command. Any other id goes to setMicVolume
                // with that id, for example id 2 with volume 10.
                if (id.toInt() == 0)
                    device.setMainMicVolume(
                        device.preferredProtocol(),
                        volume
                    )
                else
                    device.setMicVolume(
                        device.preferredProtocol(),
                        id.toInt(),
                        volume
                    )
            }
        }

        request.eqPreset?.let {
            // Expects hex digits with an optional "0x" prefix, e.g. "0x0A" gives 10. Values above
            // 0x7F wrap to negative bytes, so "0xFF" gives -1. Text that is not hex is reported
            // to the page as a failure.
            val preset = it.removePrefix("0x").toIntOrNull(16)
            if (preset == null) {
                CallbackHelper.fail(callback, "setMicEffectInfo fail.params error. $data")
                return
            }
            device.setDongleEqPreset(
                device.preferredProtocol(),
                preset.toByte()
            )
        }

        // Each effect value is converted with toInt and sent as a separate karaoke level command,
        // only when present.
        request.effects?.treble?.value?.let { value ->
            device.setKaraokeLevel(
                device.preferredProtocol(),
                KaraokeTypeEnum.TREBLE,
                value.toInt()
            )
        }

        request.effects?.echo?.value?.let { value ->
            device.setKaraokeLevel(
                device.preferredProtocol(),
                KaraokeTypeEnum.ECHO,
                value.toInt()
            )
        }

        request.effects?.bass?.value?.let { value ->
            device.setKaraokeLevel(
                device.preferredProtocol(),
                KaraokeTypeEnum.BASS,
                value.toInt()
            )
        }

        // # 设置麦克风音效 - 回调给H5
        CallbackHelper.success(callback)
    }

    /**
     * Success is reported before the two requests are sent. The values come back to the page later
     * as a "micEffect" notification, which the listener sends for IDs 114, 116 and -46.
     */
    private fun handleGetMicEffectInfo(
        callback: (name: String?, errMsg: String?, data: Any?) -> Unit
    ) {
        // # 获取麦克风音效 - 回调给h5
        CallbackHelper.success(callback)

        // # 发送普通麦信息获取命令到设备
        device.requestCommand(
            ReqGeneralMicInfoCommand(),
            device.preferredProtocol()
        )
        // # 发送卡拉OK麦信息获取命令到设备
        device.requestCommand(
            ReqKaraokeCommand(),
            device.preferredProtocol()
        )
    }

    private fun notifyMicEffectInfo2() {
        val karaokeInfo = device.karaokeMicEQInfo
        val info = device.generalMicInfo
        // # 发送麦克风音效
        val micEffects = MicEffects(
            MicEffect(karaokeInfo?.karaokeBassLevel),
            MicEffect(karaokeInfo?.karaokeEchoLevel),
            MicEffect(karaokeInfo?.karaokeTrebleLevel)
        )
        val eqPreset = info?.let { formatValue(it.easySingDonglePresetEQIndex) }?.let {
            EqPreset(it)
        }
        // Volumes are listed only while the dongle is connected, and only for mics whose enable
        // flag is set. A connected dongle with no enabled mic gives an empty list, not null.
        val volume = if (info != null && info.easySingDongleConnectStatus) {
            listOfNotNull(
                info.easySingMic1Info?.takeIf { info.easySingMic1Enable },
                info.easySingMic2Info?.takeIf { info.easySingMic2Enable }
            ).map { mic ->
                Volume(formatValue(mic.index), mic.volume)
            }
        } else {
            null
        }

        // The object is serialized with JsonUtils and reparsed into a JSONObject, because notifyJs
        // takes that type.
        val j: String = JsonUtils.toJson(
            MicEffectInfo(
                isEasySingDongleConnected = info != null && info.easySingDongleConnectStatus,
                easySingDonglePid = info?.easySingDonglePid,
                easySingDongleName = ProductCatalog.getProductName(device.pid),
                micEffects = micEffects,
                easySingDongleEQ = eqPreset,
                easySingDongleVolume = volume
            )
        )
        Logger2.debug(this.tag) {
            "notifyMicEffectInfo() >>> $j"
        }

        bridge?.notifyJs(
            "micEffect",
            JSONObject(j)
        )
    }

    private fun sendMiniMicFeatures() {
        // The battery list keeps only mics of type 6. An empty result becomes null through takeIf,
        // so the page sees no list rather than an empty one.
        bridge?.notifyJs(
            "miniMicFeatures",
            Tools.toJsonObject(
                JSMiniMicFeatures(
                    device.generalMicInfo?.showConnectBTTips == true,
                    listOfNotNull(device.generalMicInfo?.mic1InfoWithEnable(), device.generalMicInfo?.mic2InfoWithEnable())
                        .filter {
                            it.type == 6
                        }.map {
                            BatteryInfo(
                                it.battery?.isCharging,
                                it.battery?.isLowBattery,
                                it.battery?.level,
                                ProductCatalog.findProduct(device.pid)?.modelName
                            )
                        }.takeIf {
                            it.isNotEmpty()
                        },
                    device.generalMicInfo?.easySingMic1Enable.isTrue
                            || device.generalMicInfo?.easySingMic2Enable.isTrue
                )
            )
        )
    }

    private fun setAiVocalRemoval(
        data: JsonObject?,
        callback: (name: String?, errMsg: String?, data: Any?) -> Unit
    ) {
        // A null status is passed through as null, while a present boolean is mapped with
        // AiVocalRemovalStatus.fromBoolean. Null data reports "params error" with the raw data.
        val vocal = data?.let { JsonUtils.fromJson(it.toString(), AIVocalRemoval::class.java) }
        if (vocal != null) {
            CallbackHelper.success(callback)
            device.updateAiVocalRemoval(
                device.preferredProtocol(),
                vocal.status?.let { AiVocalRemovalStatus.fromBoolean(it) },
                vocal.volume
            )
        } else {
            CallbackHelper.fail(callback, "params error $data")
        }
    }

    private fun notifyPartyboxFeature() {
        val integer = device.partyMode
        val info = device.aiVocalRemovalStatus
        // AI vocal removal is included only when the device has a status. The volume is sent
        // alongside it as stored, even if it is null.
        val aiVocalRemoval = if (info != null) {
            AIVocalRemoval(
                info,
                device.aiVocalRemovalVolume
            )
        } else {
            null
        }
        sendPartyBoxFeature(
            PartyBoxFeature(
                aiVocalRemoval,
                integer
            )
        )
    }

    private fun handleGetPartyboxFeature(callback: (name: String?, errMsg: String?, data: Any?) -> Unit) {
        // The page gets success at once. The feature values arrive later through the listener's
        // -94 branch.
        device.reqPartyBoxFeature(device.preferredProtocol())
        CallbackHelper.success(callback)
    }

    private fun handleGetProductSettings(callback: (name: String?, errMsg: String?, data: Any?) -> Unit) {
        // The answer is the same fixed value every time and is sent synchronously, without
        // contacting the device.
        val data = Tools.toJsonObject(
            ProductSettings(
                true
            )
        )
        callback.invoke("0", null, data)
    }

    companion object
}
