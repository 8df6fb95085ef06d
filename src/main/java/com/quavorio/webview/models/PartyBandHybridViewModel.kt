/*
 * Connects a web page hosted in CommonHybridActivity to one V5Device (a solo or trio band box) by
 * turning named page events into V5 feature commands and turning device reports back into page
 * notifications. onCustomEvent sends each event name to a handler that parses the JSON payload,
 * sends set or query features to the device, and replies through the callback with "0" or "-1".
 * Most getters reply at once with the cached page model and then send queries; the later device
 * reports reach the public on* methods. Those methods store the raw reports in devState, rebuild
 * the page-facing models in jsState, and push them through notificationInvoker. A few getters
 * instead wait up to 6000 ms for one specific report. init registers the device listener and the
 * scan observer, and onCleared removes them.
 */
package com.quavorio.webview.models

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.BaseBusinessSession
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.context
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.util.Tools.toJSONObj
import com.quavorio.home.HomePagesActivity
import com.quavorio.log.Logger
import com.quavorio.ota.PartyOtaChecker
import com.quavorio.ota.PartyOtaCheckerParams
import com.quavorio.partyband.control.ToneShifterDialog
import com.quavorio.partyband.drummetronome.DrumMetronomeActivity
import com.quavorio.partyband.drummetronome.isUsingDrumMetron
import com.quavorio.partyband.guitarpreset.GuitarPresetActivity
import com.quavorio.partyband.guitarpreset.OnDevicePresetActivity
import com.quavorio.partyband.looper.LooperActivity
import com.quavorio.partyband.micsensitivity.MicSensitivityActivity
import com.quavorio.partyband.ota.PartyBandOtaActivity
import com.quavorio.partyband.output.OutputActivity
import com.quavorio.partyband.tuner.TunerActivity
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.EQCategoryEnum
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.InUseEnum
import com.quavorio.v5protocol.bean.devinfofeat.SoloMusicianEnum
import com.quavorio.v5protocol.bean.devinfofeat.UseStateEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationKaraokeMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackType
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackTypeQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5AIStemSeparationTrackVolumeQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5AUXType
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastMode
import com.quavorio.v5protocol.bean.devinfofeat.V5AuracastModeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5CHInputType
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelInputStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelInputStatusQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelVolumeQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5MasterControlEQInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5MasterControlEQInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic1Echo
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic1Reverb
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic2Echo
import com.quavorio.v5protocol.bean.devinfofeat.V5Mic2Reverb
import com.quavorio.v5protocol.bean.devinfofeat.V5MicKeyboardEQInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5MicKeyboardEQInfoQuery
import com.quavorio.v5protocol.bean.devinfofeat.V5PageInUseStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PitchChange
import com.quavorio.v5protocol.bean.devinfofeat.V5SyncTimeFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5TrackNumber
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.webview.BandBoxIdentities
import com.quavorio.webview.BatteryInfo
import com.quavorio.webview.BeanMap.toDeviceInfo
import com.quavorio.webview.BeanMap.toGroupType
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EQItem
import com.quavorio.webview.GetEQ
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JsAISetStemSeparation
import com.quavorio.webview.JsAIStemSeparation
import com.quavorio.webview.JsBandBoxFeatureList
import com.quavorio.webview.JsBandBoxFunction
import com.quavorio.webview.JsBandBoxMicInfo
import com.quavorio.webview.JsBandBoxModelFunction
import com.quavorio.webview.JsBandBoxModelInfo
import com.quavorio.webview.JsBandBoxToolsStatus
import com.quavorio.webview.JsGetBandBoxEq
import com.quavorio.webview.JsGetBandBoxMicInfo
import com.quavorio.webview.JsSetBandBoxMicInfo
import com.quavorio.webview.JsSetBandBoxModelInfo
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.SetEQ
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.view.pagesmsccontent.showDebugToast
import com.galsaza.view.pagesmsccontent.showToast
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

class PartyBandHybridViewModel(override var device: V5Device) :
    ViewModel(),
    IHybridViewModel<
        BaseBusinessSession, DefaultSppBusinessSession, V5BTDevice, DefaultRole,
        PartyInfo.Role, V5BTDevice, V5Device> {

    /**
     * Carries one-off UI events (PickUp from enterBandBoxModelFunction) to whoever collects it.
     * With replay = 1 the latest event is kept and handed to a collector that subscribes late, so
     * a PickUp emitted before the activity starts collecting is still delivered. The extra buffer
     * slot lets tryEmit store the event without suspending.
     */
    val eventStream: MutableSharedFlow<PBHVMEvent> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 1)

    //device
    private val devState = BandBoxDevState()

    override var brEdrConnectStatusListener: ((status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) -> Unit)? =
        null
    override var gattConnectStatusListener: ((status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) -> Unit)? =
        null
    /**
     * Every push to the page goes through this with a safe call, so while it is null the handlers
     * still update jsState and devState but the page hears nothing.
     */
    override var notificationInvoker: IHybridNotification? = null
    override val tag = TAG

    //js
    private val jsState: BandBoxJsState = BandBoxJsState(
        JsAIStemSeparation.createDefault(),
        JsBandBoxModelInfo.default(device),
        JsBandBoxMicInfo(-1),
        device.toDeviceInfo(),
        JsBandBoxToolsStatus()
    )

    companion object {
        private const val TAG = "PartyBandHybridViewModel"
    }

    /**
     * The cloud CUSTOM_EQ preset, recorded as a side effect of building presetMusicEqList. It
     * stays null until that lazy list is first read, and also when the cloud list has no custom
     * entry. onMusicEqInfo puts it back into the custom slot when the device reports a non-custom
     * EQ.
     */
    private var remoteCustomEq: V5EqInfo? = null
    /**
     * Parses the cloud EQ presets for this pid into V5EqInfo objects, in their original order. Any
     * exception (null pid, no remote list, bad preset) shows a debug toast and yields null. Lazy
     * caches that null, so later reads never retry the parse. Every user either skips on null or
     * fails through !! inside runCatching. Example: a cloud list of three presets whose third has
     * category CUSTOM_EQ becomes a three-item list, and remoteCustomEq is set to that third item.
     */
    private val presetMusicEqList: MutableList<V5EqInfo>? by lazy {
        try {
            val triolist =
                AppConfigurationUtils.getRemoteEq(device.pid!!)!!.mapIndexed { _, it ->
                    val info = V5EqInfo.fromCloudPreset(it)
                    if (info.category == EQCategoryEnum.CUSTOM_EQ) {
                        remoteCustomEq = info
                    }
                    info
                }
            triolist.toMutableList()
        } catch (e: Exception) {
            showDebugToast("parse cloud preset eq fail $e")
            null
        }
    }

    private val scanObserver by lazy { DeviceScanObserver(this) }
    /**
     * Registered on the device in init and removed in onCleared. Both calls use this same
     * instance, so the listener that is removed is the one that was added.
     */
    internal val deviceListener = PartyBandDeviceListener(this)

    /**
     * Registers for device reports and scan results, pushes the current time to the device, and
     * stops any scan that is running. Each registration made here is paired with an unregister in
     * onCleared.
     */
    init {
        device.registerDeviceListener(deviceListener)
        device.asyncSetDevInfoFeat(V5SyncTimeFeature.now())
        DeviceScanner.registerObserver(scanObserver)
        DeviceScanner.stopScan(Utils.getApp(), false)
    }

    /**
     * Lets the base implementation claim the event first. Otherwise it dispatches on the name and
     * always returns true, so unknown names count as consumed and get no callback from here.
     * Handlers differ in timing. Some reply before the device answers. Suspend ones such as
     * getBandBoxEq hold this call until a report arrives or 6000 ms pass. getDeviceInfo,
     * getBandBoxFeatureList and enterOta launch in viewModelScope and return at once.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        `object`: JsonObject?,
        callback: (code: String?, msg: String?, data: JSONObject?) -> Unit
    ): Boolean {
        if (super.onCustomEvent(activity, eventName, `object`, callback)) {
            return true
        }

        when (eventName) {
            "getDeviceInfo" -> this.getDeviceInfo()

            "getOTAStatus" -> this.getOtaStatus(callback)
            "enterOTA" -> this.enterOta(activity, callback)

            "enterProductInfo" -> this.onEnterProductInfo(activity, callback)

            "bandBoxFunction" -> this.onBandBoxFunction(activity, `object`, callback)
            "enterProductSettings" -> this.onEnterProductSetting(activity, callback)

            "getBandBoxModelInfo" -> this.getBandBoxModelInfo(callback)
            "setBandBoxModelInfo" -> this.setBandBoxModelInfo(`object`, callback)
            "getBandBoxEQ" -> this.getBandBoxEq(`object`, callback)
            "setBandBoxEQ" -> this.setBandBoxEq(`object`, callback)
            "getBandboxToolsStatus" -> callback("0", null, jsState.bandboxToolsStatus.toJSONObj())
            "getBandBoxMicInfo" -> this.getBandBoxMicInfo(`object`, callback)
            "setBandBoxMicInfo" -> this.setBandBoxMicInfo(`object`, callback)
            "getBandBoxIdentities" -> this.getBandboxIdentities(callback)
            "getAIStemSeparation" -> this.getAiStemSeparation(callback)
            "setAIStemSeparation" -> this.setAiStemSeparation(`object`, callback)
            "enterBandBoxModelFunction" -> this.enterBandBoxModelFunction(
                activity,
                `object`,
                callback
            )

            "ungroup" -> this.ungroup(callback)

            "getBandBoxFeatureList" -> this.getBandBoxFeatureList(callback)
        }
        return true
    }

    /**
     * Reads the supported-feature list from the device with one synchronous GATT command inside a
     * coroutine, so the event returns before the reply is sent. A null gattSession, an exception,
     * or a response of another type gives null, and null gives "-1". Only the Drum and Looper
     * flags come from the device; the first and fourth fields of JsBandBoxFeatureList are always
     * false.
     */
    private fun getBandBoxFeatureList(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        viewModelScope.launch {
            // read the feature over gatt, a failed read counts as no data
            val data = device.gattSession?.let { session ->
                try {
                    // The !! throws when the map has no id for this class. The catch below turns
                    // that throw into a null result.
                    val id = v5ClzDevInfoFeatIDMap[V5BandBoxSupportedFeatureList::class]!!
                    session.syncSendCommand(V5GetDeviceInfoCommand(listOf(id)), v5DeviceInfoParser)
                        .resp?.first() as? V5BandBoxSupportedFeatureList
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5BandBoxSupportedFeatureList::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }

            if (data != null) {
                callback(
                    "0", null, data.let {
                        JsBandBoxFeatureList(
                            false,
                            it.isSupport(BandboxSupportFeatureEnum.Drum),
                            it.isSupport(BandboxSupportFeatureEnum.Looper),
                            false
                        ).toJSONObj()
                    }
                )
            } else {
                callback.invoke("-1", "can not get bandbox supported feature data.", null)
            }
        }
    }

    /**
     * Builds the identity the page uses to decide whether to offer model selection. A trio always
     * gets the fixed identity (false, 1, [1]). A device that is neither trio nor solo gets the
     * default BandBoxIdentities(). A solo reads its OOBE state over GATT. It reports true, with
     * the active model and the supported models, when the device says it was reset or when this
     * app install has not yet handled a solo.
     */
    private suspend fun getBandboxIdentities(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        val identity = if (device.isTrio) {
            BandBoxIdentities(
                false,
                1,
                listOf(1)
            )
        } else if (device.isSolo) {
            val oobe = device.gattSession?.let { session ->
                try {
                    val id = v5ClzDevInfoFeatIDMap[V5DeviceOOBE::class]!!
                    session.syncSendCommand(V5GetDeviceInfoCommand(listOf(id)), v5DeviceInfoParser)
                        .resp?.first() as? V5DeviceOOBE
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5DeviceOOBE::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
            if (oobe == null) {
                showDebugToast("can not get musician")
                BandBoxIdentities(false)
            } else {
                // The flag defaults to true. Example: on a fresh install with isReset false, the
                // first call returns true and stores false, and the next call returns false.
                val isFirstUseApp = SPUtils.getInstance().getBoolean("isAppFirstUseBandBoxSolo", true)
                if (oobe.isReset || isFirstUseApp) {
                    if (isFirstUseApp) {
                        // The flag is cleared only on this successful path. A failed OOBE read
                        // leaves it set, so the first-use identity can still be returned by a
                        // later call.
                        SPUtils.getInstance().put("isAppFirstUseBandBoxSolo", false)
                    }
                    BandBoxIdentities(true, JsBandBoxModelInfo.soloMusician2ActiveModel(oobe), jsState.bandBoxModelInfo.supportModels)
                } else {
                    BandBoxIdentities(false)
                }
            }
        } else {
            BandBoxIdentities()
        }
        callback("0", null, identity.toJSONObj())
    }

    /**
     * Replies success before anything is sent, so the page never learns whether leaving Auracast
     * worked. The method then asks for Normal mode and waits up to 6000 ms for the report caught
     * by AwaitDevInfoListener. The outcome only decides whether a debug toast is shown.
     */
    private suspend fun ungroup(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        callback("0", null, null)
        device.asyncSetDevInfoFeat(V5AuracastMode(V5AuracastModeEnum.Normal))
        // wait for the device to report the auracast mode
        val baseDevice = device
        val deferred = CompletableDeferred<IV5Payload>()
        val listener = AwaitDevInfoListener(baseDevice, deferred)
        val ret = runCatching {
            baseDevice.registerDeviceListener(listener)
            // withTimeout throws TimeoutCancellationException after 6000 ms. runCatching captures
            // it, so a silent device ends in a failed ret and does not throw out of the method.
            return@runCatching withTimeout(6000) {
                deferred.await()
            }
        }
        // On a timeout or any other failure the listener is removed here.
        if (ret.exceptionOrNull() != null) {
            baseDevice.unregisterDeviceListener(listener)
        }
        // A payload of another type casts to null. Null is not Normal, so the toast shows just as
        // it does for a report of the wrong mode.
        val auracastMode = ret.getOrNull() as? V5AuracastMode
        if (auracastMode?.mode != V5AuracastModeEnum.Normal) {
            showDebugToast(
                "exit auracast fail,device should be notify ${V5AuracastModeEnum.Normal}"
            )
        }
    }

    /**
     * Turns a page channel id into the input status used to address the device. Ids 3–6 map to the
     * cached trio CH1–CH4 status, which is null until onChannelInputStatus has seen that channel.
     * Ids 0, 1 and 8 are built from the matching solo activeChannels entry, always as CH1 and
     * detected. Example: id 8 with an active channel {id 8, Mic} gives V5ChannelInputStatus(CH1,
     * true, Mic). Any other id gives null, which callers turn into "-1" through !!.
     */
    private fun getChannelInputStatusByJsChannelId(cId: Int): V5ChannelInputStatus? = when (cId) {
        3 -> {
            devState.trioCh1Status
        }

        4 -> {
            devState.trioCh2Status
        }

        5 -> {
            devState.trioCh3Status
        }

        6 -> {
            devState.trioCh4Status
        }

        0, 1, 8 -> {
            jsState.bandBoxModelInfo.activeChannels?.find {
                it.id == cId
            }?.chInputType?.let {
                V5ChannelInputStatus(V5ChannelNumber.CH1, true, it)
            }
        }

        else -> {
            null
        }
    }

    /**
     * Sends an EQ change from the page. Ids 1, 3, 4, 6 and 8 take the three-band mic/keyboard
     * path, where gain[0..2] become bass, mid and treble. Id 2, 7 or a missing id takes the
     * seven-band music path. Any other id, a missing payload, a missing field or a missing cached
     * value throws inside runCatching and is reported as "-1". A "0" reply means only that the
     * command was sent, not that the device applied it.
     */
    private fun setBandBoxEq(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val eq = GsonUtil.parseJsonToBean(`object`!!.toString(), SetEQ::class.java)!!
            val cid = eq.channelId
            // Id 5 appears in neither list, so it falls through to "wrong channel id" even though
            // getChannelInputStatusByJsChannelId can map it.
            if (cid == 3 || cid == 4 || cid == 6 || cid == 8 || cid == 1) {
                val status = getChannelInputStatusByJsChannelId(cid!!)!!
                device.asyncSetDevInfoFeat(
                    V5MicKeyboardEQInfo(
                        status.channelNumber,
                        status.inputType,
                        eq.gain!![0].toFloat(),
                        eq.gain!![1].toFloat(),
                        eq.gain!![2].toFloat()
                    )
                )
            } else if (cid == 7 || cid == 2 || cid == null) {
                // A missing id means the trio master EQ. It needs a master EQ report from
                // onTrioMasterControlEQInfo first; until then the !! fails and the page gets "-1".
                val info = if (cid == null) {
                    val list = devState.trioMasterEq!!
                    // The Gson round trip builds a separate copy, so overwriting the gains leaves
                    // the cached devState.trioMasterEq untouched. The same holds for the custom
                    // preset below. Gains are matched to bands by index. Example: 7 bands but only
                    // 5 gains throws IndexOutOfBounds and gives "-1".
                    GsonUtils.fromJson(GsonUtils.toJson(list), V5EqInfo::class.java).apply {
                        bandInfos.forEachIndexed { index, v5EqBandInfo ->
                            v5EqBandInfo.gain = eq.gain!![index].toFloat()
                        }
                    }
                } else if (eq.eqId == "CUSTOM_EQ") {
                    val tmp = presetMusicEqList
                        ?.find { it.category == EQCategoryEnum.CUSTOM_EQ }!!
                    GsonUtils.fromJson(GsonUtils.toJson(tmp), V5EqInfo::class.java).apply {
                        bandInfos.forEachIndexed { index, v5EqBandInfo ->
                            v5EqBandInfo.gain = eq.gain!![index].toFloat()
                        }
                    }
                } else {
                    // A named preset is looked up by its enum name and sent unchanged, with no
                    // gains from the page. No match, or a null preset list, throws through !!.
                    presetMusicEqList?.find { it.category.name == eq.eqId }!!
                }
                // The same V5EqInfo is wrapped as master control for a missing id and as the music
                // EQ for ids 2 and 7.
                if (cid == null) {
                    device.asyncSetDevInfoFeat(V5MasterControlEQInfo(info))
                } else {
                    device.asyncSetDevInfoFeat(V5EqInfoWrap(info))
                }
            } else {
                throw Exception("wrong channel id")
            }
            callback.invoke("0", null, null)
        }.onFailure {
            callback.invoke("-1", "setBandBoxEq failed $it", null)
        }
    }

    /**
     * Updates only the third (looper) flag of the tools status: Start and Resume set it to 1, Stop
     * and Pause set it to 0, and metronome and drum are carried over. The destructuring relies on
     * the component order (metronome, drum, looper). The page is notified even when the flag did
     * not change.
     */
    fun handleLooperPlayOp(op: V5LooperRecordPlayOperation.Operation) {
        val (metronome, drum, _) = jsState.bandboxToolsStatus
        val opstatus = when (op) {
            V5LooperRecordPlayOperation.Operation.Start -> {
                jsState.bandboxToolsStatus.copy(metronome, drum, 1)
            }

            V5LooperRecordPlayOperation.Operation.Stop -> {
                jsState.bandboxToolsStatus.copy(metronome, drum, 0)
            }

            V5LooperRecordPlayOperation.Operation.Pause -> {
                jsState.bandboxToolsStatus.copy(metronome, drum, 0)
            }

            V5LooperRecordPlayOperation.Operation.Resume -> {
                jsState.bandboxToolsStatus.copy(metronome, drum, 1)
            }
        }
        jsState.bandboxToolsStatus = opstatus
        notificationInvoker?.notifyObj("bandboxToolsStatus", opstatus.toJSONObj())
    }

    fun handleDrumMetronStartEnd(isDrum: Boolean, isStart: Boolean) {
        // A start sends nothing to the device. A stop clears the in-use flag of both Drum and
        // Metronome together, and only when isUsingDrumMetron is false.
        if (!isStart && !isUsingDrumMetron) {
            // stop drum/metron
            device.asyncSetDevInfoFeat(
                V5PageInUseStatus(InUseEnum.Drum, UseStateEnum.NoInUse),
                V5PageInUseStatus(InUseEnum.Metronome, UseStateEnum.NoInUse)
            )
        }
        // Only the flag for the tool named by isDrum changes. Example: status (1, 0, 0) with
        // isDrum = true and isStart = true becomes (1, 1, 0). The page is notified on every call,
        // whether or not anything was sent to the device.
        val (metronome, drum, looper) = jsState.bandboxToolsStatus
        val newStatus = if (isDrum) {
            jsState.bandboxToolsStatus.copy(metronome, if (isStart) 1 else 0, looper)
        } else {
            jsState.bandboxToolsStatus.copy(if (isStart) 1 else 0, drum, looper)
        }
        jsState.bandboxToolsStatus = newStatus
        notificationInvoker?.notifyObj("bandboxToolsStatus", newStatus.toJSONObj())
    }

    /**
     * A pitch of 0 is shown to the page as null, so the page sees no shift as an absent value.
     * Example: 0 becomes null and -2 stays -2. The model info is always pushed, while the
     * stem-separation state is pushed only if its pitchValue actually changed.
     */
    fun onPitchChange(pitch: V5PitchChange) {
        val view = pitch.value.let {
            if (it == 0) {
                null
            } else {
                it
            }
        }
        jsState.bandBoxModelInfo.pitchValue = view
        notifyJsBandBoxModelInfo()
        notifyAiStemSeparationIfNeed(jsState.aiStemSeparation.copy(pitchValue = view))
    }

    /**
     * Maps a device mic/keyboard EQ report back to a page channel id, the reverse of
     * getChannelInputStatusByJsChannelId. For CH1, a solo uses the id of the active channel with
     * the same input type and a trio uses 3. CH2 maps to 4 and CH4 to 6. CH3 and the rest give
     * null. The result is a single CUSTOM_EQ item with frequencies 0, 0, 0, the three gains in
     * bass/mid/treble order, and the fixed bounds 12.0 and -12.0.
     */
    private fun toGetEq(eqInfo: V5MicKeyboardEQInfo) = eqInfo.chNum.let {
        val cid = when (it) {
            V5ChannelNumber.CH1 -> {
                if (device.isSolo) {
                    jsState.bandBoxModelInfo.activeChannels?.find { it.chInputType == eqInfo.inputType }?.id
                } else {
                    3
                }
            }

            V5ChannelNumber.CH2 -> 4
            V5ChannelNumber.CH4 -> 6

            else -> null
        }
        if (cid != null) {
            GetEQ(
                true,
                "CUSTOM_EQ",
                "CUSTOM_EQ",
                listOf(
                    EQItem(
                        "",
                        "CUSTOM_EQ",
                        listOf(0, 0, 0),
                        listOf(eqInfo.bassGain, eqInfo.midGain, eqInfo.trebleGain).map {
                            it!!.toDouble()
                        },
                        12.0,
                        -12.0
                    )
                ),
                cid
            )
        } else {
            null
        }
    }

    /**
     * Reports whose channel has no page id, such as CH3, are dropped without notifying the page.
     */
    fun onMicKeyboardEQInfo(eqInfo: V5MicKeyboardEQInfo) {
        val topjs = toGetEq(eqInfo)
        if (topjs != null) {
            notificationInvoker?.notifyObj("bandBoxEQ", topjs.toJSONObj())
        }
    }

    /**
     * Keeps the custom slot of the cloud preset list matched to what the device reports. The page
     * is not notified here. A CUSTOM_EQ report is merged into the slot through copyWith. Any other
     * category puts the original cloud custom preset back. Example: with the list [A, B,
     * CUSTOM_EQ], the index is 2 and only that entry is replaced. sevenBandsGetEq and setBandBoxEq
     * later read this slot.
     */
    fun onMusicEqInfo(eq: V5EqInfoWrap) {
        val index = presetMusicEqList?.indexOfFirst {
            it.category == EQCategoryEnum.CUSTOM_EQ
        }
        // null when the preset list could not be parsed, -1 when it has no custom entry.
        if (index == null || index < 0) {
            return
        }
        if (eq.info.category == EQCategoryEnum.CUSTOM_EQ) {
            val info = presetMusicEqList?.get(index)?.copyWith(eq.info)
            if (info != null) {
                presetMusicEqList!![index] = info
            }
        } else {
            remoteCustomEq?.let {
                presetMusicEqList!![index] = it
            }
        }
    }

    //    V5MasterControlEQInfo(trio master control only)
    fun onTrioMasterControlEQInfo(info: V5MasterControlEQInfo) {
        // Only cached. setBandBoxEq copies it as the template for master EQ changes, and nothing
        // is pushed to the page.
        devState.trioMasterEq = info.info
    }

    /**
     * This and the next three handlers each patch one field of jsState.devInfo in place and push
     * the whole object, so every notification carries all device info fields known so far.
     */
    fun onPartyGroupType(type: V5PartyGroupType) {
        jsState.devInfo.groupType = device.toGroupType(v5GroupType = type.type)
        notifyDeviceInfo(jsState.devInfo)
    }

    fun onDeviceName(name: V5DeviceName) {
        jsState.devInfo.deviceName = name.name
        notifyDeviceInfo(jsState.devInfo)
    }

    fun onLeftSerialNumber(serialNumber: V5LeftSerialNumber) {
        jsState.devInfo.serialNumber = serialNumber.serialNumber
        notifyDeviceInfo(jsState.devInfo)
    }

    fun onLeftDeviceBatteryStatus(battery: V5LeftDeviceBatteryStatus) {
        // The battery list is replaced by a single entry built from the left device report, with
        // the middle field left null.
        jsState.devInfo.batteryInfos = listOf(
            BatteryInfo(battery.isCharging, null, battery.batteryPercent)
        )
        notifyDeviceInfo(jsState.devInfo)
    }

    /**
     * Builds the seven-band EQ reply, with CUSTOM_EQ always as the second field. For id 7 it
     * returns every cloud preset. The preset whose category matches the report uses the reported
     * bands, so the page sees live gains for the active preset while the others keep their cloud
     * values. If the preset list is null, the item list is null. For id 2 or a missing id it
     * returns a single item labelled CUSTOM_EQ that holds the reported bands.
     */
    private fun sevenBandsGetEq(
        eqInfo: V5EqInfo,
        cId: Int?
    ): GetEQ = GetEQ(
        true,
        eqInfo.category.name,
        "CUSTOM_EQ",
        if (cId == 7) {
            presetMusicEqList?.map {
                val list = if (it.category == eqInfo.category) {
                    eqInfo.bandInfos
                } else {
                    it.bandInfos
                }
                EQItem(
                    it.name,
                    it.category.name,
                    list.map { it.frequency.toInt() },
                    list.map { it.gain.toDouble() }
                )
            }
        } else {
            listOf(
                EQItem(
                    eqInfo.name,
                    "CUSTOM_EQ",
                    eqInfo.bandInfos.map { it.frequency.toInt() },
                    eqInfo.bandInfos.map { it.gain.toDouble() }
                )
            )
        },
        cId
    )

    /**
     * Reads an EQ using the same id routing as setBandBoxEq. Each branch sends a query, registers
     * an AwaitDevInfoListener, suspends up to 6000 ms for the next awaited payload, and casts it.
     * A timeout or a payload of another type makes the !! or the cast throw, and runCatching turns
     * that into "-1". The caller's coroutine stays suspended for the whole wait.
     */
    private suspend fun getBandBoxEq(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = GsonUtil.parseJsonToBean(`object`!!.toString(), JsGetBandBoxEq::class.java)!!
            val cid = info.channelId

            if (cid == 3 || cid == 4 || cid == 6 || cid == 8 || cid == 1) {
                val status = getChannelInputStatusByJsChannelId(cid!!)!!
                device.asyncSetDevInfoFeat(
                    V5MicKeyboardEQInfoQuery(
                        status.channelNumber,
                        status.inputType
                    )
                )
                // wait for the device to report the eq
                val baseDevice = device
                val deferred = CompletableDeferred<IV5Payload>()
                val listener = AwaitDevInfoListener(baseDevice, deferred)
                val ret = runCatching {
                    baseDevice.registerDeviceListener(listener)
                    withTimeout(6000) {
                        deferred.await()
                    }
                }
                if (ret.exceptionOrNull() != null) {
                    baseDevice.unregisterDeviceListener(listener)
                }
                // Fails with "-1" when the wait failed or when the awaited payload is not a
                // mic/keyboard EQ. toGetEq can also give null, for example when a solo has no
                // active channel of the reported input type, and that fails through !! as well.
                val eqInfo = ret.getOrNull()!! as V5MicKeyboardEQInfo
                callback("0", null, toGetEq(eqInfo)!!.toJSONObj())
            } else if (cid == 7 || cid == 2 || cid == null) {
                val eqInfo = if (cid == null) {
                    device.asyncSetDevInfoFeat(V5MasterControlEQInfoQuery(EQCategoryEnum.CUSTOM_EQ))
                    val baseDevice = device
                    val deferred = CompletableDeferred<IV5Payload>()
                    val listener = AwaitDevInfoListener(baseDevice, deferred)
                    val ret = runCatching {
                        baseDevice.registerDeviceListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    if (ret.exceptionOrNull() != null) {
                        baseDevice.unregisterDeviceListener(listener)
                    }
                    (ret.getOrNull()!! as V5MasterControlEQInfo).info
                } else {
                    // Ids 2 and 7 ask for CURRENT_EQ. sevenBandsGetEq then decides whether the
                    // reply lists all presets (7) or only the reported one (2).
                    device.asyncSetDevInfoFeat(V5EqInfoQuery(EQCategoryEnum.CURRENT_EQ))
                    val baseDevice = device
                    val deferred = CompletableDeferred<IV5Payload>()
                    val listener = AwaitDevInfoListener(baseDevice, deferred)
                    val ret = runCatching {
                        baseDevice.registerDeviceListener(listener)
                        withTimeout(6000) {
                            deferred.await()
                        }
                    }
                    if (ret.exceptionOrNull() != null) {
                        baseDevice.unregisterDeviceListener(listener)
                    }
                    (ret.getOrNull()!! as V5EqInfoWrap).info
                }
                callback("0", null, sevenBandsGetEq(eqInfo, cid).toJSONObj())
            } else {
                throw Exception("wrong channel id")
            }
        }.onFailure {
            callback("-1", "getBandBoxEq failed $it", null)
        }
    }

    /**
     * Undoes both registrations made in init, so this view model stops receiving device reports
     * and scan results once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        device.unregisterDeviceListener(deviceListener)
        DeviceScanner.unregisterObserver(scanObserver)
    }

    /**
     * All four mic handlers change the one shared currentMicInfo in place. Mic1 and Mic2 write the
     * same fields, so the pushed object holds whichever mic reported last, tagged with the
     * channelId stored by the most recent get or set mic call.
     */
    fun onMic2Reverb(reverb: V5Mic2Reverb) {
        notificationInvoker?.run {
            notifyObj("bandBoxMicInfo", jsState.currentMicInfo.apply {
                this.reverbVolumn = reverb.value
            }.toJSONObj())
        }
    }

    fun onMic2Echo(echo: V5Mic2Echo) {
        notificationInvoker?.run {
            notifyObj("bandBoxMicInfo", jsState.currentMicInfo.apply {
                this.echoVolumn = echo.value
            }.toJSONObj())
        }
    }

    fun onMic1Reverb(reverb: V5Mic1Reverb) {
        notificationInvoker?.run {
            notifyObj("bandBoxMicInfo", jsState.currentMicInfo.apply {
                this.reverbVolumn = reverb.value
            }.toJSONObj())
        }
    }

    fun onMic1Echo(echo: V5Mic1Echo) {
        notificationInvoker?.run {
            notifyObj("bandBoxMicInfo", jsState.currentMicInfo.apply {
                this.echoVolumn = echo.value
            }.toJSONObj())
        }
    }

    /**
     * The mode goes into a copy, so notifyAiStemSeparationIfNeed can compare it with the stored
     * state and push only on a change.
     */
    fun onAIStemSeparationMode(mode: V5AIStemSeparationMode) {
        notifyAiStemSeparationIfNeed(jsState.aiStemSeparation.copy(enable = mode.isOn))
    }

    fun onAIStemSeparationKaraokeMode(mode: V5AIStemSeparationKaraokeMode) {
        notifyAiStemSeparationIfNeed(jsState.aiStemSeparation.copy(karaokeEnable = mode.isOn))

    }

    /**
     * Deep-copies the state through Gson before updating the tracks. If the stored object were
     * changed in place, the new and old state would be the same instance, the comparison would
     * find no difference, and the page would never be notified.
     */
    fun onAIStemSeparationTrackVolume(volume: V5AIStemSeparationTrackVolume) {
        GsonUtils.fromJson(GsonUtils.toJson(jsState.aiStemSeparation), JsAIStemSeparation::class.java).let { newacc ->
            newacc.updateTracksWithTrackVolume(volume)
            notifyAiStemSeparationIfNeed(newacc)
        }
    }

    fun onAIStemSeparationTrackType(type: V5AIStemSeparationTrackType) {
        GsonUtils.fromJson(GsonUtils.toJson(jsState.aiStemSeparation), JsAIStemSeparation::class.java).let { newacc ->
            newacc.updateTracksWithTrackType(type)
            notifyAiStemSeparationIfNeed(newacc)
        }
    }

    /**
     * Compares with equals: a report that changes nothing sends no notification and leaves the
     * stored instance in place. A change replaces the stored state and then pushes it.
     */
    private fun notifyAiStemSeparationIfNeed(newState: JsAIStemSeparation) {
        if (newState != jsState.aiStemSeparation) {
            jsState.aiStemSeparation = newState
            notificationInvoker?.notifyObj(
                "AIStemSeparation",
                jsState.aiStemSeparation.toJSONObj()
            )
        }
    }

    /**
     * Ids 1, 3 and 8 set Mic1 echo and reverb, id 4 sets Mic2, and each null field is skipped. The
     * reply carries the new channelId but the cached echo and reverb values, not the ones just
     * requested; the device's values reach the page later through onMic1* or onMic2*. An unknown
     * id throws before channelId is stored, so the cached id is kept.
     */
    private fun setBandBoxMicInfo(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = `object`?.let {
                GsonUtil.parseJsonToBean(it.toString(), JsSetBandBoxMicInfo::class.java)
            }!!
            when (info.channelId) {
                1, 8, 3 -> {
                    info.echoVolumn?.let {
                        device.asyncSetDevInfoFeat(V5Mic1Echo(it))
                    }
                    info.reverbVolumn?.let {
                        device.asyncSetDevInfoFeat(V5Mic1Reverb(it))
                    }
                }

                4 -> {
                    info.echoVolumn?.let {
                        device.asyncSetDevInfoFeat(V5Mic2Echo(it))
                    }
                    info.reverbVolumn?.let {
                        device.asyncSetDevInfoFeat(V5Mic2Reverb(it))
                    }
                }

                else -> {
                    throw Exception("Unknown id ${info.channelId}")
                }
            }
            jsState.currentMicInfo.channelId = info.channelId
            callback.invoke("0", null, jsState.currentMicInfo.toJSONObj())
        }.onFailure {
            callback.invoke("-1", "setBandBoxMicInfo failed $it", null)
        }
    }

    /**
     * Asks the device for the echo and reverb of the mic behind the id, then at once replies with
     * the cached values under the new channelId. The fresh values arrive later as bandBoxMicInfo
     * notifications from the onMic* handlers.
     */
    private fun getBandBoxMicInfo(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val id = GsonUtil.parseJsonToBean(`object`!!.toString(), JsGetBandBoxMicInfo::class.java)!!.id
            when (id) {
                1, 8, 3 -> {
                    device.asyncGetDevInfoFeat(V5DevInfoFeatID.Mic1Echo, V5DevInfoFeatID.Mic1Reverb)
                }

                4 -> {
                    device.asyncGetDevInfoFeat(V5DevInfoFeatID.Mic2Echo, V5DevInfoFeatID.Mic2Reverb)
                }

                else -> {
                    throw Exception("Unknown id $id")
                }
            }
            jsState.currentMicInfo.channelId = id
            callback.invoke("0", null, jsState.currentMicInfo.toJSONObj())
        }.onFailure {
            callback.invoke("-1", "getBandBoxMicInfo failed $it", null)
        }
    }

    /**
     * Opens a device feature page chosen by functionId and id. 1 opens guitar presets (ids 0 and 3
     * on CH1, id 5 on CH3). 2 opens mic sensitivity (ids 3 and 8 on CH1, id 4 on CH2). 3 shows the
     * tone shifter. 4 emits PickUp for ids 3 and 5. Unmatched combinations do nothing yet still
     * reply "0". Failures such as a null uuid reply "-1" without the cause.
     */
    private fun enterBandBoxModelFunction(
        activity: CommonHybridActivity,
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = GsonUtil.parseJsonToBean(`object`!!.toString(), JsBandBoxModelFunction::class.java)!!
            when (info.functionId) {
                1 -> {
                    when (info.id) {
                        3, 0 -> {
                            GuitarPresetActivity.launch(activity, device, V5ChannelNumber.CH1)
                        }

                        5 -> {
                            GuitarPresetActivity.launch(activity, device, V5ChannelNumber.CH3)
                        }
                    }
                }

                2 -> {
                    when (info.id) {
                        3, 8 -> {
                            MicSensitivityActivity.launch(activity, device.uuid!!, V5ChannelNumber.CH1)
                        }

                        4 -> {
                            MicSensitivityActivity.launch(activity, device.uuid!!, V5ChannelNumber.CH2)
                        }
                    }
                }

                3 -> {
                    ToneShifterDialog(activity, device).show(activity.supportFragmentManager, null)
                }

                4 -> {
                    val n = when (info.id) {
                        3 -> {
                            V5ChannelNumber.CH1
                        }

                        5 -> {
                            V5ChannelNumber.CH3
                        }

                        else -> {
                            null
                        }
                    }
                    if (n != null) {
                        // The result of tryEmit is ignored. With the replay slot, the event still
                        // reaches a collector that subscribes after this call.
                        eventStream.tryEmit(
                            PBHVMEvent.PickUp(
                                device,
                                n
                            )
                        )
                    } else {
                        showDebugToast("it should not be display")
                    }
                }
            }

            callback.invoke("0", null, null)
        }.onFailure {
            callback.invoke("-1", "enterBandBoxModelFunction failed", null)
        }
    }

    /**
     * Applies each optional section of the payload separately, so one payload may change channel
     * volume, model, aux type and master volume together. A null parse result skips every section
     * and still replies "0". If an exception is thrown partway, the commands already sent stay
     * sent even though the page gets "-1".
     */
    private fun setBandBoxModelInfo(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = `object`!!.let {
                GsonUtil.parseJsonToBean(it.toString(), JsSetBandBoxModelInfo::class.java)
            }
            info?.channelVolumn?.run {
                // Page channel ids map to device channel and input type. 0 is CH1 Guitar, 1 and 8
                // are CH1 Mic, 2 and 7 are the music volume, and 5 and 6 have fixed types on CH3
                // and CH4. Ids 3 and 4 take their input type from the cached trio status and fail
                // until that status has been reported. Unknown ids are ignored.
                when (this.id) {
                    0 -> {
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH1,
                                V5CHInputType.Guitar,
                                this.volumn
                            )
                        )
                    }

                    1, 8 -> {
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH1,
                                V5CHInputType.Mic,
                                this.volumn
                            )
                        )
                    }

                    2, 7 -> {
                        device.asyncSetDevInfoFeat(V5AudioVolume(this.volumn))
                    }

                    3 -> {
                        val status = devState.trioCh1Status!!
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH1,
                                status.inputType,
                                this.volumn
                            )
                        )
                    }

                    4 -> {
                        val status = devState.trioCh2Status!!
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH2,
                                status.inputType,
                                this.volumn
                            )
                        )
                    }

                    5 -> {
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH3,
                                V5CHInputType.Guitar,
                                this.volumn
                            )
                        )
                    }

                    6 -> {
                        device.asyncSetDevInfoFeat(
                            V5ChannelVolume(
                                V5ChannelNumber.CH4,
                                V5CHInputType.AUX_INSTRUMENT,
                                this.volumn
                            )
                        )
                    }
                }
            }
            // Models 2, 3 and 4 select the solo musician through the OOBE feature, and other
            // values send nothing. The page's active model is updated only when
            // onSoloMusicianChanged receives the device's report.
            info?.activeModel?.run {
                when (this) {
                    2 -> device.asyncSetDevInfoFeat(V5DeviceOOBE(SoloMusicianEnum.GUITARIST))
                    3 -> device.asyncSetDevInfoFeat(V5DeviceOOBE(SoloMusicianEnum.GUITAR_VOCALIST))
                    4 -> device.asyncSetDevInfoFeat(V5DeviceOOBE(SoloMusicianEnum.SINGER))
                }
            }
            info?.auxType?.run {
                when (this) {
                    1 -> device.asyncSetDevInfoFeat(V5AUXType(V5AUXType.Type.Music))
                    2 -> device.asyncSetDevInfoFeat(V5AUXType(V5AUXType.Type.Instrument))
                }
            }

            info?.masterVolumn?.run {
                device.asyncSetDevInfoFeat(
                    V5ChannelVolume(
                        V5ChannelNumber.Master,
                        V5CHInputType.Unknown,
                        this
                    )
                )
            }
            callback.invoke("0", null, null)
        }.onFailure {
            callback.invoke("-1", "setBandBoxModelInfo failed", null)
        }
    }

    /**
     * The page's aux type depends on both the aux type and the CH4 input status, so it is
     * recomputed here and again in the CH4 branch of onChannelInputStatus, whichever of the two
     * reports arrives later.
     */
    fun onAuxType(type: V5AUXType) {
        devState.trioAuxType = type
        Logger.d(tag, "called from onAuxType $type")
        jsState.bandBoxModelInfo.auxType =
            JsBandBoxModelInfo.trioAuxType(devState.trioCh4Status, devState.trioAuxType)
        notifyJsBandBoxModelInfo()
    }

    /**
     * A solo keeps only CH1 and CH4 status and refreshes the disable type, which depends on CH4
     * detection. A trio keeps all four channels. Reports for other channels are dropped without
     * notifying. On a trio, CH4 also recomputes the aux type, because that is derived from this
     * status.
     */
    fun onChannelInputStatus(status: V5ChannelInputStatus) {
        if (device.isSolo) {
            if (status.channelNumber == V5ChannelNumber.CH1) {
                devState.soloCh1Status = status
                updateJsSoloChannelInfos()
                updateJsSoloChannelDisableType()
                notifyJsBandBoxModelInfo()
            } else if (status.channelNumber == V5ChannelNumber.CH4) {
                devState.soloCh4Status = status
                updateJsSoloChannelInfos()
                updateJsSoloChannelDisableType()
                notifyJsBandBoxModelInfo()
            }
        } else {
            if (status.channelNumber == V5ChannelNumber.CH1) {
                devState.trioCh1Status = status
                Logger.d(tag, "called from onChannelInputStatus $status")
                updateJsTrioChannelInfos()
                notifyJsBandBoxModelInfo()
            } else if (status.channelNumber == V5ChannelNumber.CH2) {
                devState.trioCh2Status = status
                Logger.d(tag, "called from onChannelInputStatus $status")
                updateJsTrioChannelInfos()
                notifyJsBandBoxModelInfo()
            } else if (status.channelNumber == V5ChannelNumber.CH4) {
                devState.trioCh4Status = status
                Logger.d(tag, "called from onChannelInputStatus $status")
                updateJsTrioChannelInfos()
                jsState.bandBoxModelInfo.auxType =
                    JsBandBoxModelInfo.trioAuxType(devState.trioCh4Status, devState.trioAuxType)
                notifyJsBandBoxModelInfo()
            } else if (status.channelNumber == V5ChannelNumber.CH3) {
                devState.trioCh3Status = status
                Logger.d(tag, "called from onChannelInputStatus $status")
                updateJsTrioChannelInfos()
                notifyJsBandBoxModelInfo()
            }
        }
    }

    /**
     * Always pushes the whole model info object, never a partial update.
     */
    private fun notifyJsBandBoxModelInfo() {
        notificationInvoker?.notifyObj("bandBoxModelInfo", jsState.bandBoxModelInfo.toJSONObj())
    }

    /**
     * Rebuilds the trio channel list from devState. clone refers to the same jsState instance, so
     * the change is visible at once. CH1 and CH2 each pass only the volume cached for their
     * current input type. Example: CH1 status Guitar with a cached mic volume of 40 and a guitar
     * volume of 70 passes the guitar entry (70). An input type with no matching case passes null.
     */
    private fun updateJsTrioChannelInfos() {
        val clone = jsState.bandBoxModelInfo
        clone.activeChannels = JsBandBoxModelInfo.trioChannelInfoList(
            devState.trioCh1Status,
            devState.trioCh2Status,
            devState.trioCh3Status,
            devState.trioCh4Status,
            when (devState.trioCh1Status?.inputType) {
                V5CHInputType.Mic -> devState.trioCh1MicVolume
                V5CHInputType.Guitar -> devState.trioCh1GuitarVolume
                else -> null
            },
            when (devState.trioCh2Status?.inputType) {
                V5CHInputType.Mic -> devState.trioCh2MicVolume
                V5CHInputType.LineIn -> devState.trioCh2LineInVolume
                else -> null
            },
            devState.trioCh3Volume,
            devState.trioCh4Volume,
            devState.trioAuxType,
            devState.musicSource,
            devState.musicVolume
        )
    }

    /**
     * soloChannelInfoList returns both the channel list and the default-model flag, and both are
     * written to the shared model info.
     */
    private fun updateJsSoloChannelInfos() {
        val clone = jsState.bandBoxModelInfo
        val pair = JsBandBoxModelInfo.soloChannelInfoList(
            devState.soloMusician,
            devState.soloCh1Status,
            devState.soloCh1MicVolume,
            devState.soloCh1GuitarVolume,
            devState.soloCh4Status,
            devState.musicSource,
            devState.musicVolume
        )
        clone.activeChannels = pair.first
        clone.isDefaultModel = pair.second // not ActiveModel
    }

    /**
     * The music volume is shared by both layouts, so only the list for this device type is rebuilt
     * before the whole model info is pushed.
     */
    fun onAudioVolume(volume: V5AudioVolume) {
        devState.musicVolume = volume
        if (device.isSolo) {
            updateJsSoloChannelInfos()
        } else {
            Logger.d(tag, "called from onAudioVolume $volume")
            updateJsTrioChannelInfos()
        }
        notifyJsBandBoxModelInfo()
    }

    /**
     * Besides rebuilding the channel list, it maps the source to the stem-separation musicSource
     * code: AUX gives 4, UAC gives 2, USBFlashDisk gives 3, and any other source gives 1. That
     * state is pushed only when the code changes.
     */
    fun onActiveAudioSource(source: V5ActiveAudioSource) {
        devState.musicSource = source
        if (device.isSolo) {
            updateJsSoloChannelInfos()
        } else {
            Logger.d(tag, "called from onActiveAudioSource $source")
            updateJsTrioChannelInfos()
        }
        notifyJsBandBoxModelInfo()

        jsState.aiStemSeparation.let { acc ->
            val tracktype = when (source.source) {
                V5AudioSource.AUX -> 4
                V5AudioSource.UAC -> 2
                V5AudioSource.USBFlashDisk -> 3
                else -> 1
            }
            notifyAiStemSeparationIfNeed(acc.copy(musicSource = tracktype))
        }

    }

    /**
     * A solo accepts only CH1 Mic and Guitar volumes. On a trio, CH1 and CH2 volumes are cached
     * per input type, but the page is refreshed only when the report's type matches the channel's
     * current input. Example: with CH1 on Mic, a Guitar volume report is stored silently, and a
     * later status switch to Guitar makes updateJsTrioChannelInfos show it. Master changes only
     * masterVolumn and leaves the channel list unchanged.
     */
    fun onChannelVolume(volume: V5ChannelVolume) {
        if (device.isSolo) {
            if (volume.channelNumber != V5ChannelNumber.CH1) {
                return
            }
            when (volume.inputType) {
                V5CHInputType.Mic -> {
                    devState.soloCh1MicVolume = volume
                }

                V5CHInputType.Guitar -> {
                    devState.soloCh1GuitarVolume = volume
                }

                else -> {
                    return
                }
            }
            updateJsSoloChannelInfos()
            notifyJsBandBoxModelInfo()
        } else {
            when (volume.channelNumber) {
                V5ChannelNumber.CH1 -> {
                    when (volume.inputType) {
                        V5CHInputType.Mic -> {
                            devState.trioCh1MicVolume = volume
                        }

                        V5CHInputType.Guitar -> {
                            devState.trioCh1GuitarVolume = volume
                        }

                        else -> {
                            return
                        }
                    }
                    if (volume.inputType == devState.trioCh1Status?.inputType) {
                        Logger.d(tag, "called from onChannelVolume $volume")
                        updateJsTrioChannelInfos()
                        notifyJsBandBoxModelInfo()
                    }
                }

                V5ChannelNumber.CH2 -> {
                    when (volume.inputType) {
                        V5CHInputType.Mic -> {
                            devState.trioCh2MicVolume = volume
                        }

                        V5CHInputType.LineIn -> {
                            devState.trioCh2LineInVolume = volume
                        }

                        else -> {
                            return
                        }
                    }
                    if (volume.inputType == devState.trioCh2Status?.inputType) {
                        Logger.d(tag, "called from onChannelVolume $volume")
                        updateJsTrioChannelInfos()
                        notifyJsBandBoxModelInfo()
                    }
                }

                V5ChannelNumber.CH4 -> {
                    devState.trioCh4Volume = volume
                    Logger.d(tag, "called from onChannelVolume $volume")
                    updateJsTrioChannelInfos()
                    notifyJsBandBoxModelInfo()
                }

                V5ChannelNumber.CH3 -> {
                    devState.trioCh3Volume = volume
                    Logger.d(tag, "called from onChannelVolume $volume")
                    updateJsTrioChannelInfos()
                    notifyJsBandBoxModelInfo()
                }

                V5ChannelNumber.Master -> {
                    devState.trioMasterVolume = volume
                    Logger.d(tag, "called from onChannelVolume $volume")
                    jsState.bandBoxModelInfo.masterVolumn =
                        JsBandBoxModelInfo.trioMasterVolume(volume)
                    notifyJsBandBoxModelInfo()
                }
            }
        }
    }

    /**
     * Stores the musician and derives the active model and whether on-product presets are
     * supported (only guitarist and guitar vocalist). Both derived channel fields are then rebuilt
     * before one notification.
     */
    fun onSoloMusicianChanged(oobe: V5DeviceOOBE) {
        devState.soloMusician = oobe
        jsState.bandBoxModelInfo.activeModel =
            JsBandBoxModelInfo.soloMusician2ActiveModel(oobe)
        jsState.bandBoxModelInfo.supportOnProductPreset = when (oobe.musician) {
            SoloMusicianEnum.GUITARIST,
            SoloMusicianEnum.GUITAR_VOCALIST -> true

            else -> false
        }
        updateJsSoloChannelDisableType()
        updateJsSoloChannelInfos()
        notifyJsBandBoxModelInfo()
    }

    /**
     * Replies at once with the cached model info, then sends queries whose answers come back
     * through the on* handlers, each of which pushes bandBoxModelInfo again. A trio asks for four
     * features, seven channel volumes and four input statuses. A solo first reads OOBE over GATT
     * and only uses the result as a gate: if that read fails, no queries are sent and only a debug
     * toast appears.
     */
    private suspend fun getBandBoxModelInfo(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        callback("0", null, jsState.bandBoxModelInfo.toJSONObj())
        if (!device.isSolo) {
            device.asyncGetDevInfoFeat(
                V5DevInfoFeatID.ActiveAudioSource,
                V5DevInfoFeatID.AudioVolume,
                V5DevInfoFeatID.AUXType,
                V5DevInfoFeatID.PitchChange
            )
            device.asyncSetDevInfoFeat(
                V5ChannelVolumeQuery(V5ChannelNumber.Master, V5CHInputType.Unknown),
                V5ChannelVolumeQuery(V5ChannelNumber.CH1, V5CHInputType.Guitar),
                V5ChannelVolumeQuery(V5ChannelNumber.CH1, V5CHInputType.Mic),
                V5ChannelVolumeQuery(V5ChannelNumber.CH2, V5CHInputType.LineIn),
                V5ChannelVolumeQuery(V5ChannelNumber.CH2, V5CHInputType.Mic),
                V5ChannelVolumeQuery(V5ChannelNumber.CH3, V5CHInputType.Guitar),
                V5ChannelVolumeQuery(V5ChannelNumber.CH4, V5CHInputType.AUX_INSTRUMENT),
                V5ChannelInputStatusQuery(V5ChannelNumber.CH1),
                V5ChannelInputStatusQuery(V5ChannelNumber.CH2),
                V5ChannelInputStatusQuery(V5ChannelNumber.CH3),
                V5ChannelInputStatusQuery(V5ChannelNumber.CH4)
            )
        } else {
            val oobe = device.gattSession?.let { session ->
                try {
                    val id = v5ClzDevInfoFeatIDMap[V5DeviceOOBE::class]!!
                    session.syncSendCommand(V5GetDeviceInfoCommand(listOf(id)), v5DeviceInfoParser)
                        .resp?.first() as? V5DeviceOOBE
                } catch (e: Exception) {
                    Logger.e(
                        "V5GattSession",
                        "parse device info feature data exception ${V5DeviceOOBE::class},${e.stackTraceToString()}"
                    )
                    null
                }
            }
            if (oobe == null) {
                showDebugToast("oobe data error")
            } else {
                device.asyncGetDevInfoFeat(
                    V5DevInfoFeatID.ActiveAudioSource,
                    V5DevInfoFeatID.AudioVolume,
                    V5DevInfoFeatID.PitchChange
                )
                device.asyncSetDevInfoFeat(
                    V5ChannelVolumeQuery(V5ChannelNumber.CH1, V5CHInputType.Guitar),
                    V5ChannelVolumeQuery(V5ChannelNumber.CH1, V5CHInputType.Mic),
                    V5ChannelInputStatusQuery(V5ChannelNumber.CH1),
                    V5ChannelInputStatusQuery(V5ChannelNumber.CH4)
                )
            }
        }
    }

    /**
     * Only guitar-vocalist and singer models can disable a channel. Their value is 1 when CH4 was
     * reported as not detected. A missing CH4 status gives null, because null == false is false.
     * Example: SINGER with CH4 not detected gives 1, and GUITARIST always gives null.
     */
    private fun updateJsSoloChannelDisableType() {
        jsState.bandBoxModelInfo.channelDisableType = when (devState.soloMusician?.musician) {
            SoloMusicianEnum.GUITAR_VOCALIST,
            SoloMusicianEnum.SINGER -> {
                if (devState.soloCh4Status?.isDetected == false) {
                    1
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Sends one command for each field that is present. Track types go through toV5TrackType, and
     * a null result is skipped; types are sent only for tracks 1 and 2, volumes for tracks 1–3.
     * The page's state changes only when the device reports back. On failure the message is the
     * full stack trace.
     */
    private fun setAiStemSeparation(
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = GsonUtil.parseJsonToBean(`object`.toString(), JsAISetStemSeparation::class.java)!!
            info.enable?.let {
                device.asyncSetDevInfoFeat(V5AIStemSeparationMode(it))
            }
            info.karaokeEnable?.let {
                device.asyncSetDevInfoFeat(V5AIStemSeparationKaraokeMode(it))
            }
            info.toV5TrackType(info.track1Type)?.let {
                device.asyncSetDevInfoFeat(
                    V5AIStemSeparationTrackType(
                        V5TrackNumber.Track1,
                        it
                    )
                )
            }
            info.toV5TrackType(info.track2Type)?.let {
                device.asyncSetDevInfoFeat(
                    V5AIStemSeparationTrackType(
                        V5TrackNumber.Track2,
                        it
                    )
                )
            }
            info.track1Value?.let {
                device.asyncSetDevInfoFeat(
                    V5AIStemSeparationTrackVolume(
                        V5TrackNumber.Track1,
                        it
                    )
                )
            }
            info.track2Value?.let {
                device.asyncSetDevInfoFeat(
                    V5AIStemSeparationTrackVolume(
                        V5TrackNumber.Track2,
                        it
                    )
                )
            }
            info.track3Value?.let {
                device.asyncSetDevInfoFeat(
                    V5AIStemSeparationTrackVolume(
                        V5TrackNumber.Track3,
                        it
                    )
                )
            }
            callback.invoke("0", null, null)

        }.onFailure { callback.invoke("-1", it.stackTraceToString(), null) }

    }

    /**
     * Replies with the cached stem-separation state, then asks for both modes, the types of tracks
     * 1 and 2 and the volumes of tracks 1–3. The reports return through the onAIStemSeparation*
     * handlers, which push only actual changes.
     */
    private fun getAiStemSeparation(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        callback.invoke("0", null, jsState.aiStemSeparation.toJSONObj())
        device.asyncGetDevInfoFeat(
            V5DevInfoFeatID.AIStemSeparationMode,
            V5DevInfoFeatID.AIStemSeparationKaraokeMode
        )
        device.asyncSetDevInfoFeat(
            V5AIStemSeparationTrackTypeQuery(V5TrackNumber.Track1),
            V5AIStemSeparationTrackTypeQuery(V5TrackNumber.Track2),
            V5AIStemSeparationTrackVolumeQuery(V5TrackNumber.Track1),
            V5AIStemSeparationTrackVolumeQuery(V5TrackNumber.Track2),
            V5AIStemSeparationTrackVolumeQuery(V5TrackNumber.Track3)
        )
    }

    private fun onEnterProductInfo(activity: CommonHybridActivity, callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        ProductInfoActivity.launchProductInfoPage(activity, device)
        callback.invoke("0", null, null)
    }

    private fun onEnterProductSetting(activity: CommonHybridActivity, callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        BaseProductSettingsActivity.portal(activity, device, 233)
        callback.invoke("0", null, null)

    }

    /**
     * Opens a tool page chosen by functionId. DrumMetronomeActivity gets 1 for drum and 2 for
     * metronome, "scale_practice" only shows a toast, and both preset names open
     * OnDevicePresetActivity with the uuid in its extras. A null or unknown id throws and replies
     * "-1" with the stack trace. Most branches need a non-null uuid, while "output" passes an
     * empty string instead.
     */
    private fun onBandBoxFunction(
        activity: CommonHybridActivity,
        `object`: JsonObject?,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        kotlin.runCatching {
            val info = GsonUtil.parseJsonToBean(`object`.toString(), JsBandBoxFunction::class.java)!!
            when (info.functionId ?: throw Exception("do not support function")) {
                "drum" -> {
                    DrumMetronomeActivity.launch(activity, 1, device.uuid!!)
                }

                "metronome" -> {
                    DrumMetronomeActivity.launch(activity, 2, device.uuid!!)
                }

                "tuner" -> {
                    TunerActivity.launch(activity, device.uuid!!)
                }

                "tone" -> {
                    ToneShifterDialog(activity, device).show(activity.supportFragmentManager, null)
                }

                "looper" -> {
                    LooperActivity.launch(activity, device.uuid!!)
                }

                "scale_practice" -> {
                    showToast("developing...")
                }

                "my_favorite_presset", "on_product_presset" -> {
                    val b = bundleOf("uuid" to device.uuid)
                    val intent = Intent(activity, OnDevicePresetActivity::class.java)
                    intent.putExtras(b)
                    activity.startActivity(intent)
                }

                "output" -> {
                    OutputActivity.launch(activity, device.uuid ?: "")
                }

                else -> {
                    throw Exception("do not support function")
                }
            }
        }.onFailure {
            callback.invoke("-1", it.stackTraceToString(), null)
        }
    }

    /**
     * Checks for firmware inside a coroutine, passing a timeout argument of 100L, and replies "-1"
     * when none is found. When an update exists it replies "0" before opening the OTA page. It
     * returns quietly when launch gives true. Otherwise it resumes the dashboard if the device is
     * no longer in DeviceStore or its GATT link is down. Both a null and a false result take that
     * path.
     */
    private fun enterOta(
        activity: CommonHybridActivity,
        callback: (code: String, msg: String?, data: JSONObject?) -> Unit
    ) {
        viewModelScope.launch {
            val firmWare = PartyOtaChecker.hasUpdateWithTimeout(
                PartyOtaCheckerParams(
                    device.pid!!,
                    device.firmwareVersion
                ),
                100L
            )
            if (firmWare != null) {
                callback.invoke("0", null, null)
                val ret = PartyBandOtaActivity.launch(activity, device.uuid!!, firmWare)
                if (ret == true) {
                    return@launch
                }
                val storedDevice = DeviceStore.find(device.uuid ?: "")
                if (storedDevice == null || !storedDevice.isGattConnected()) {
                    HomePagesActivity.resumeDashboardWithoutRecreate(activity)
                }
            } else {
                callback.invoke("-1", "there is no newest ota", null)
            }
        }
    }

    /**
     * Each creation through the lifecycle owner also starts an analytics upload attempt.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        reportV5Analytics(owner)
    }

    /**
     * Uploads the device's analytics at most until OneCloudReporter marks this device and key as
     * done. The steps are: make sure GATT is connected, fetch the data on the API dispatcher,
     * format it, upload it, and on success mark the upload and clear the data on the device. Any
     * failed step logs and returns, so nothing is marked and the device data is not cleared.
     */
    private fun reportV5Analytics(owner: LifecycleOwner) {
        if (!OneCloudReporter.isUploadAvailable(
                this.device,
                "513"
            )
        ) {
            return
        }

        val context = owner.context()
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The || short-circuits, so a new insecure GATT connect with timeout is tried only
            // when the device is not already connected.
            val gattConnected = this@PartyBandHybridViewModel.device.isGattConnected() ||
                device.syncInsecureGattConnectWithTimeout(context)

            val data = if (!gattConnected) {
                Logger.w(
                    TAG,
                    "reportV5Analytics() >>> fail to generate ble connection with [${this@PartyBandHybridViewModel.device.uuid}]"
                )
                null
            } else {
                withContext(DISPATCHER_API) {
                    fetchDeviceAnalyticsData(this@PartyBandHybridViewModel)
                }
            }
            Logger.d(TAG, "reportV5Analytics() >>> data:\n${data}")
            data ?: return@launch

            val report = OneCloudAnalyticsTemp.formatV5AnalyticsReport(
                this@PartyBandHybridViewModel.device,
                data
            )
            // A failure while converting the report to a string ends the attempt before anything
            // is uploaded.
            val reportString = try {
                report.toString()
            } catch (exception: Exception) {
                Logger.e(TAG, "reportV5Analytics() >>> exception while converting report json obj to string")
                return@launch
            }

            val result = withContext(DISPATCHER_API) {
                OneCloudReporter.upload(reportString)
            }

            Logger.d(TAG, "reportV5Analytics() >>> report result[${result}]")

            // The mark and the device-side clean happen only after a confirmed upload, so a failed
            // upload leaves the device's analytics data in place.
            if (result) {
                OneCloudReporter.markUpload(
                    this@PartyBandHybridViewModel.device,
                    "513"
                )
                this@PartyBandHybridViewModel.device.asyncCleanDeviceAnalyticsData()
            }
        }
    }

    /**
     * Asks for the serial number, battery and group type, then at once pushes the current devInfo
     * without waiting. Each answer arrives later through onLeftSerialNumber,
     * onLeftDeviceBatteryStatus or onPartyGroupType, which push the updated object again.
     */
    private fun getDeviceInfo() {
        viewModelScope.launch {
            device.asyncGetDevInfoFeat(
                V5DevInfoFeatID.LeftSerialNumber,
                V5DevInfoFeatID.LeftDeviceBatteryStatus,
                V5DevInfoFeatID.PartyGroupType
            )
            notifyDeviceInfo(jsState.devInfo)
        }
    }

    /**
     * A null or blank pid replies that no update is available without checking. Otherwise it
     * suspends for the full hasUpdate check, with no timeout here, and reports whether that check
     * found firmware.
     */
    private suspend fun getOtaStatus(callback: (code: String, msg: String?, data: JSONObject?) -> Unit) {
        Logger.d(tag, "getOtaStatus() >>> fetch start")
        val pid = device.pid
        if (pid.isNullOrBlank()) {
            Logger.w(tag, "getOtaStatus() >>> missing pid")
            callback("0", null, OTAStatus(false).toJSONObj())
            return
        }

        val checkRet = PartyOtaChecker.hasUpdate(
            PartyOtaCheckerParams(
                pid,
                device.firmwareVersion
            )
        )
        Logger.d(tag, "getOtaStatus() >>> fetch end, checkRet: ${checkRet}")

        callback("0", null, OTAStatus(checkRet != null).toJSONObj())
    }

    /**
     * Runs the same check as getOtaStatus but pushes the result as an OTAStatus notification
     * instead of a reply. Because of the !!, a null pid throws to the caller rather than being
     * reported as no update.
     */
    suspend fun fetchOtaStatus() {
        val checkRet = PartyOtaChecker.hasUpdate(
            PartyOtaCheckerParams(
                device.pid!!,
                device.firmwareVersion
            )
        )
        notificationInvoker?.notifyObj(
            "OTAStatus",
            OTAStatus(checkRet != null).toJSONObj()
        )
    }
}
