/*
 * Drives one Wi-Fi speaker through its HTTPS command API, and through DLNA for playback and
 * volume, as an implementation of OneBusiness. Each command method turns its arguments into a
 * command string and an optional payload and passes them to encryptGet or encryptPost. Those
 * launch a coroutine on DISPATCHER_API that sends the request through the EncryptedOkHttp client,
 * with an RspListener that keeps the command, port and a passback value. When a reply arrives,
 * RspListener sends it to parseSpecBusinessResponse, which parses it per command, updates the
 * WiFiDevice cache when port is null or blank, and calls typed listener callbacks. After that, a
 * generic onRspSuccess or onRspFailure goes to every queued listener.
 */
package com.quavorio.connect

import com.google.gson.JsonSyntaxException
import com.quavorio.command.HttpResponseCastException
import com.quavorio.command.one.AttachOneCommand
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.APListResponse
import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.CalibrationState
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ColorPickerResp
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.FeatureSupportResponse
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GetAutoPowerOffTimerRsp
import com.quavorio.command.one.bean.GetBatterySavingStatusRsp
import com.quavorio.command.one.bean.GetBluetoothConfigRsp
import com.quavorio.command.one.bean.GetChromeCastOptInResponse
import com.quavorio.command.one.bean.GetDeviceAudioSourceListResponse
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetDeviceNameResponse
import com.quavorio.command.one.bean.GetFeedbackToneRsp
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetLightInfoResponse
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.command.one.bean.GetOtaStatusResponse
import com.quavorio.command.one.bean.GetProductUsageResponse
import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.command.one.bean.GetSleepTimerRsp
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GetStreamingStatusRsp
import com.quavorio.command.one.bean.GetSupportedVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceLanguageResponse
import com.quavorio.command.one.bean.GetVoiceToneResponse
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.GroupDeviceOTAStatusRsp
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.MediaResponse
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.RearSpeakerResp
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SetVoiceLanguageRequest
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.StatusReq
import com.quavorio.command.one.bean.StatusResp
import com.quavorio.command.one.bean.TriggerDiagnosisRequest
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.command.one.command.EnumMuteStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.WiFiDevice
import com.quavorio.discover.bean.bt.WiFiListenerProxy
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_API
import com.galsaza.utils.GsonUtil
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.okhttp.EncryptedOkHttp
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import java.util.AbstractQueue
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A session is bound to three things: a host, the WiFiDevice whose cached state replies update,
 * and a listener proxy whose getter() yields the queue of IOneDeviceListener objects notified for
 * every reply. ipAddress is the host part of every request URL. The port passed with each call
 * selects another port on that host and also decides whether a reply may write the device cache.
 */
class OneWiFiSession(
    val ipAddress: String,
    private val device: WiFiDevice,
    private val listenerProxy: WiFiListenerProxy
) : OneBusiness {

    companion object {
        private const val TAG = "OneWiFiSession"
    }

    /**
     * Obtained once when the session is built and used for every GET and POST it sends.
     * Per-request state lives in the RspListener handed to each call, not in this field.
     */
    private val encryptOkHttp = EncryptedOkHttp.getInstance()

    private fun getDeviceBindReqUtils() = HttpRequestUtils.getRequestUtils(device.deviceItem)

    private fun getDeviceBindHttpsPrefix() = HttpRequestUtils.getRequestPrefix(device.deviceItem)

    /**
     * The reply is handled by the GET_DEVICE_INFO branch. Only a successful reply with a blank
     * port writes device.onDeviceInfo, while listeners always receive onDeviceInfo with the whole
     * response.
     */
    override fun getDeviceInfo(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_DEVICE_INFO.wifiCmd)
    }

    override fun sendSetDeviceName(name: String, port: String?) {
        // Unlike most payloads below, this one is formatted with the default locale. The raw name
        // is also sent as passback, so a successful SET_DEVICE_NAME reply can report it to
        // listeners as an editable name without another GET.
        val payLoad = String.format(EnumCommandMapping.SET_DEVICE_NAME.payloadFormat, name)
        encryptPost(port, EnumCommandMapping.SET_DEVICE_NAME.wifiCmd, payLoad, name)
    }

    override fun getAPList(port: String?) {
        encryptGet(port, EnumCommandMapping.LP_GET_AP_LIST_CMD.wifiCmd)
    }

    /**
     * payloadJson is sent verbatim as the payload. A reply handled by the LP_SET_CAST_GROUP branch
     * reaches listeners only as onSetCastGroup with the success flag.
     */
    override fun setCastGroup(payloadJson: String, port: String?) {
        encryptPost(port, EnumCommandMapping.LP_SET_CAST_GROUP.wifiCmd, payloadJson)
    }

    /**
     * The payload is already JSON and is not re-serialized. The SET_AURA_CAST_GROUP branch drops
     * an unparseable reply silently, without a format-failure report.
     */
    override fun setAuraCastGroup(payloadJson: String, port: String?) {
        encryptPost(port, EnumCommandMapping.SET_AURA_CAST_GROUP.wifiCmd, payloadJson)
    }

    /**
     * Playback goes through the DLNA provider, not the HTTP API. When no provider is found, the ?.
     * call is skipped but the next lines still run. Listeners therefore see onPlayStatus(true) and
     * the local status becomes PLAYING even though nothing was sent.
     */
    override fun playMusic() {
        Logger.i(TAG, "playMusic() >>> ")
        getDLNAProvider(device)?.makeDlnaPlay()
        device.deviceItem.devInfoExt?.setDlnaPlayStatusByLocal("PLAYING")

        listenerProxy.getter().forEach {
            it.onPlayStatus(true)
        }
    }

    /**
     * Mirrors playMusic. The local status is set to PAUSED_PLAYBACK and onPlayStatus(false) goes
     * to every listener, whether or not a DLNA provider was found.
     */
    override fun pauseMusic() {
        Logger.i(TAG, "pauseMusic() >>> ")
        getDLNAProvider(device)?.makeDlnaPause()
        device.deviceItem.devInfoExt?.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK")

        listenerProxy.getter().forEach {
            it.onPlayStatus(false)
        }
    }

    /**
     * Unlike play and pause, skipping tracks changes no local state and notifies no listener. A
     * missing provider leaves only the error log written by getDLNAProvider.
     */
    override fun prevMusic() {
        Logger.i(TAG, "prevMusic() >>> ")
        getDLNAProvider(device)?.makeDlnaPrevious()
    }

    override fun nextMusic() {
        Logger.i(TAG, "nextMusic() >>> ")
        getDLNAProvider(device)?.makeDlnaNext()
    }

    /**
     * Besides sending the volume over DLNA, this marks the desired mute state as UN_MUTE and
     * records value locally, so a volume change also clears a cached mute. Both local writes
     * happen even when no provider exists. A null devInfoExt skips them.
     */
    override fun setRemoteVolume(value: Int) {
        Logger.d(TAG, "setRemoteVolume() >>> [$value]")
        getDLNAProvider(device)?.makeDlnaSetVolume(value)
        device.deviceItem.devInfoExt?.apply {
            setDlnaDesireMute(EnumMuteStatus.UN_MUTE.value)
            setDlnaCurrentVolumeByLocal(value)
        }
    }

    /**
     * Nothing is returned here. Whatever the provider does with the volume it reads is outside
     * this class.
     */
    override fun getRemoteVolume() {
        getDLNAProvider(device)?.makeDlnaGetVolume()
    }

    /**
     * Not part of OneBusiness. Unlike the other playback calls, it stops early when there is no
     * provider, so no local state changes in that case. Otherwise it seeks, calls
     * ignoreRefreshPlayStatus and ignoreRefreshGetPosition on the provider, then records secs as
     * the local tick time.
     */
    fun seek(secs: Long) {
        val provider = getDLNAProvider(device) ?: run {
            Logger.e(TAG, "seek() >>> missing DLNA provider of [${device.UUID}]")
            return
        }
        // makeDlnaSeek takes an Int, so secs is narrowed with toInt(). A value inside Int range,
        // such as 125, passes unchanged.
        provider.makeDlnaSeek(secs.toInt())
        provider.ignoreRefreshPlayStatus()
        provider.ignoreRefreshGetPosition()

        // The tick time is written after the seek request. mProgressAutoDelayedTimer gets a new
        // start time, and both progress timers get setRefreshTime(false). A null devInfoExt skips
        // this block, and the method still logs completion.
        device.deviceItem.devInfoExt?.apply {
            setDlnaTickTimeByLocal(secs)
            mProgressAutoDelayedTimer.updateStartTime()
            mProgressAutoDelayedTimer.setRefreshTime(false)
            mProgressDelayedTimer.setRefreshTime(false)
        }

        Logger.d(TAG, "seek() >>> done. UUID[${device.UUID}] secs[$secs]")
    }

    /**
     * A parsed reply whose featureSupport is null is dropped with no listener callback and no
     * failure report. Otherwise the cache is written only for a blank port, and listeners always
     * get onFeatureSupport.
     */
    override fun getFeatureSupport(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_FEATURE_SUPPORT.wifiCmd)
    }

    override fun getEQList(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_EQ_LIST.wifiCmd)
    }

    /**
     * The request bean is serialized with Gson. Listeners then get only the reply's errorCode
     * through onSetActiveEQResult.
     */
    override fun setActiveEQ(item: SetActiveEQItemRequest, port: String?) {
        encryptPost(port, EnumCommandMapping.SET_ACTIVE_EQ.wifiCmd, GsonUtil.parseBeanToJson(item))
    }

    override fun getEQ(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_EQ.wifiCmd)
    }

    /**
     * Serialized the same way as setActiveEQ. The SET_EQ reply likewise passes only errorCode to
     * onSetEQResult, and it does not touch the cached EQ.
     */
    override fun setEQ(eq: EQSetting, port: String?) {
        encryptPost(port, EnumCommandMapping.SET_EQ.wifiCmd, GsonUtil.parseBeanToJson(eq))
    }

    /**
     * Locale.ENGLISH keeps the number in ASCII digits whatever the device's default locale, so a
     * timeout of 60 is always written as 60. parseSpecBusinessResponse has no branch testing
     * AUTH_START, so the reply reaches listeners only through the generic onRspSuccess.
     */
    override fun startAuth(timeoutSecs: Int, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.AUTH_START.payloadFormat, timeoutSecs
        )
        encryptPost(port, EnumCommandMapping.AUTH_START.wifiCmd, payload)
    }

    override fun cancelAuth(port: String?) {
        encryptGet(port, EnumCommandMapping.AUTH_CANCEL.wifiCmd)
    }

    /**
     * The whole request bean becomes the payload. No branch tests SET_WIFI_NETWORK, so the result
     * reaches listeners only as the raw body in onRspSuccess.
     */
    override fun setWifiNetwork(req: SetWifiNetworkRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_WIFI_NETWORK.wifiCmd, payload)
    }

    /**
     * Handled by the GET_OTA_STATUS branch. A reply that cannot be parsed and a reply without
     * otaStatus are reported as the same format failure.
     */
    override fun getOtaStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_OTA_STATUS.wifiCmd)
    }

    /**
     * No branch tests REQ_DEV_OTA, so only the generic success or failure callback reports the
     * outcome.
     */
    override fun requestDeviceOta(port: String?) {
        encryptGet(port, EnumCommandMapping.REQ_DEV_OTA.wifiCmd)
    }

    override fun getOtaAccessPoint(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_OTA_ACCESS_POINT.wifiCmd)
    }

    override fun getBatteryStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_BATTERY_STATUS.wifiCmd)
    }

    /**
     * Sent as a POST without a payload, so the body ends in payload=null (see formatPostBody). The
     * reply goes to listeners as onSetCalibrationResult with the parsed BasicResponse.
     */
    override fun setCalibration(port: String?) {
        encryptPost(port, EnumCommandMapping.SET_CALIBRATION.wifiCmd)
    }

    override fun getCalibrationState(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_CALIBRATION_STATE.wifiCmd)
    }

    /**
     * A successful cancel resets the cached calibration to a fresh Calibration() for a blank port.
     * Listeners always get onCalibrationCancelled.
     */
    override fun cancelCalibration(port: String?) {
        encryptPost(port, EnumCommandMapping.CANCEL_CALIBRATION.wifiCmd)
    }

    override fun getC4aPermissionStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_C4A_PERMISSION_STATUS.wifiCmd)
    }

    /**
     * The cache is written with the requested status, and a null first field, before the request
     * is sent. The reply branch writes the cache only for GET replies, so after a failed SET the
     * requested value stays cached until the next GET succeeds.
     */
    override fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String?) {
        device.onC4APermissionStatue(C4aPermissionStatusResponse(null, status.value))
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_C4A_PERMISSION_STATUS.payloadFormat, status.value
        )
        encryptPost(port, EnumCommandMapping.SET_C4A_PERMISSION_STATUS.wifiCmd, payload)
    }

    override fun getChromeCastOptIn(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_CHROMECAST_OPT_IN.wifiCmd)
    }

    /**
     * optIn is formatted into the payload through its value and is also kept as passback. A
     * successful SET reply can then cache the exact ChromeCastOpt that was sent.
     */
    override fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_CHROMECAST_OPT_IN.payloadFormat, optIn.value
        )
        encryptPost(port, EnumCommandMapping.SET_CHROMECAST_OPT_IN.wifiCmd, payload, optIn)
    }

    /**
     * Locale.ENGLISH fixes how %-placeholders are formatted. No branch tests
     * SET_WIFI_COUNTRY_CODE, so only the generic callback reports the result.
     */
    override fun setCountryCode(code: String, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_WIFI_COUNTRY_CODE.payloadFormat, code
        )
        encryptPost(port, EnumCommandMapping.SET_WIFI_COUNTRY_CODE.wifiCmd, payload)
    }

    override fun enterAuraCast(port: String?) {
        encryptPost(port, EnumCommandMapping.ENTER_AURA_CAST.wifiCmd)
    }

    override fun exitAuraCast(port: String?) {
        encryptPost(port, EnumCommandMapping.EXIT_AURA_CAST.wifiCmd)
    }

    /**
     * This read is sent as a POST with no payload. No branch tests GET_AURA_CAST_SQ_MODE, so the
     * mode is visible only in the raw body passed to onRspSuccess.
     */
    override fun getAuraCastSqMode(port: String?) {
        encryptPost(port, EnumCommandMapping.GET_AURA_CAST_SQ_MODE.wifiCmd)
    }

    /**
     * The boolean becomes the text on or off before formatting, so payloadFormat always receives
     * one of those two words.
     */
    override fun setAuraCastSqMode(on: Boolean, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_AURA_CAST_SQ_MODE.payloadFormat, if (on) "on" else "off"
        )
        encryptPost(port, EnumCommandMapping.SET_AURA_CAST_SQ_MODE.wifiCmd, payload)
    }

    /**
     * Built inline rather than from a mapping format. For example, partySound 3 gives the payload
     * {"index":3}.
     */
    override fun setPlayPartySound(partySound: Int, port: String?) {
        val payload = String.format(Locale.ENGLISH, "{\"index\":%d}", partySound)
        encryptPost(port, EnumCommandMapping.PLAY_PARTY_SOUND.wifiCmd, payload)
    }

    override fun setDjEvent(value: String, port: String?) {
        // For example, value start gives {"set": "start"}. No branch tests SET_DJ_EVENT, so only
        // the generic callback follows.
        val payload = String.format(Locale.ENGLISH, "{\"set\": \"%s\"}", value)
        encryptPost(port, EnumCommandMapping.SET_DJ_EVENT.wifiCmd, payload)
    }

    /**
     * The mode's value fills payloadFormat. The SET_DEBUG_MODE branch forwards the parsed
     * BasicResponse to onSetDebugMode without caching anything.
     */
    override fun setDebugMode(debugMode: DebugMode, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_DEBUG_MODE.payloadFormat, debugMode.value
        )
        encryptPost(port, EnumCommandMapping.SET_DEBUG_MODE.wifiCmd, payload)
    }

    /**
     * For a blank port, the parsed AlexaCBLStatusResponse is cached whether or not it reports
     * success, and listeners get it through onAlexaCBLStatus.
     */
    override fun alexaCBLStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.ALEXA_CBL_STATUS.wifiCmd)
    }

    /**
     * The logout is sent as a GET. A successful reply clears the cached CBL status by writing null
     * for a blank port.
     */
    override fun alexaCBLLogout(port: String?) {
        encryptGet(port, EnumCommandMapping.ALEXA_CBL_LOGOUT.wifiCmd)
    }

    /**
     * The LWA state is cached only when the reply reports success and port is blank. Listeners
     * always get onGetLWAState.
     */
    override fun getLWAState(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_LWA_STATE.wifiCmd)
    }

    /**
     * A successful logout writes null to the cached LWA state for a blank port, then calls
     * onRequestLWALogout on every listener.
     */
    override fun requestLWALogout(port: String?) {
        encryptGet(port, EnumCommandMapping.REQUEST_LWA_LOGOUT.wifiCmd)
    }

    override fun setLWAAuthCode(lwaInfo: LWAInfo, port: String?) {
        // The three values fill payloadFormat's placeholders in order: authorization code, client
        // ID, redirect URI. The reply only reaches onSetLWAAuthCode.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_LWA_AUTH_CODE.payloadFormat, lwaInfo.authorizationCode,
            lwaInfo.clientId, lwaInfo.redirectUri
        )
        encryptPost(port, EnumCommandMapping.SET_LWA_AUTH_CODE.wifiCmd, payload)
    }

    override fun setVoiceLanguage(
        setVoiceLanguageRequest: SetVoiceLanguageRequest,
        port: String?
    ) {
        // source fills the first placeholder and local the second. The SET_VOICE_LANGUAGE reply
        // goes only to onSetVoiceLanguage, so the cached language changes only after a later
        // getVoiceLanguage.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_VOICE_LANGUAGE.payloadFormat,
            setVoiceLanguageRequest.source, setVoiceLanguageRequest.local
        )
        encryptPost(port, EnumCommandMapping.SET_VOICE_LANGUAGE.wifiCmd, payload)
    }

    override fun setVoiceRequestEndTone(
        setVoiceToneRequest: SetVoiceToneRequest,
        port: String?
    ) {
        // source then status fill payloadFormat. The reply goes only to onSetVoiceRequestEndTone,
        // and no cached tone is updated here.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_VOICE_REQUEST_END_TONE.payloadFormat,
            setVoiceToneRequest.source, setVoiceToneRequest.status
        )
        encryptPost(port, EnumCommandMapping.SET_VOICE_REQUEST_END_TONE.wifiCmd, payload)
    }

    override fun setVoiceRequestStartTone(
        setVoiceToneRequest: SetVoiceToneRequest,
        port: String?
    ) {
        // Same argument order as the end-tone setter. The reply goes only to
        // onSetVoiceRequestStartTone.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_VOICE_REQUEST_START_TONE.payloadFormat,
            setVoiceToneRequest.source, setVoiceToneRequest.status
        )
        encryptPost(port, EnumCommandMapping.SET_VOICE_REQUEST_START_TONE.wifiCmd, payload)
    }

    /**
     * This read is a POST because the voice source travels in the payload. A successful reply with
     * a blank port is cached through device.onGetVoiceLanguage.
     */
    override fun getVoiceLanguage(source: EnumVoiceSource, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.GET_VOICE_LANGUAGE.payloadFormat, source.value
        )
        encryptPost(port, EnumCommandMapping.GET_VOICE_LANGUAGE.wifiCmd, payload)
    }

    /**
     * Supported languages are never cached. Listeners alone receive them through
     * onGetSupportedVoiceLanguage.
     */
    override fun getSupportedVoiceLanguage(source: EnumVoiceSource, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.GET_SUPPORTED_VOICE_LANGUAGE.payloadFormat, source.value
        )
        encryptPost(port, EnumCommandMapping.GET_SUPPORTED_VOICE_LANGUAGE.wifiCmd, payload)
    }

    /**
     * A successful Google logout clears the cached C4A permission status by writing null for a
     * blank port.
     */
    override fun requestGoogleLogout(port: String?) {
        encryptGet(port, EnumCommandMapping.REQUEST_GOOGLE_LOGOUT.wifiCmd)
    }

    /**
     * Sent as a POST carrying the source value. A successful reply with a blank port is cached as
     * the end-tone setting.
     */
    override fun getVoiceRequestEndTone(source: EnumVoiceSource, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.GET_VOICE_REQUEST_END_TONE.payloadFormat, source.value
        )
        encryptPost(port, EnumCommandMapping.GET_VOICE_REQUEST_END_TONE.wifiCmd, payload)
    }

    /**
     * Same shape as the end-tone read. The start-tone cache is written only on success with a
     * blank port.
     */
    override fun getVoiceRequestStartTone(source: EnumVoiceSource, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.GET_VOICE_REQUEST_START_TONE.payloadFormat, source.value
        )
        encryptPost(port, EnumCommandMapping.GET_VOICE_REQUEST_START_TONE.wifiCmd, payload)
    }

    /**
     * If the reply has no smartConfig, a default SmartBtnConfig() is cached for a blank port
     * instead of null.
     */
    override fun getSmartBtnConfig(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_SMART_BTN_CONFIG.wifiCmd)
    }

    /**
     * config is both the payload and the passback. The SET reply carries only a result code, so
     * the branch caches the config that was sent. That branch has no typed listener callback.
     */
    override fun setSmartBtnConfig(config: SmartBtnConfig, port: String?) {
        val payload = GsonUtil.parseBeanToJson(config)
        encryptPost(port, EnumCommandMapping.SET_SMART_BTN_CONFIG.wifiCmd, payload, config)
    }

    /**
     * The request bean becomes the payload. No branch tests PREVIEW_SOUNDSCAPE, and likewise none
     * tests CANCEL_SOUNDSCAPE below.
     */
    override fun previewSoundscape(request: PreviewSoundscapeRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(request)
        encryptPost(port, EnumCommandMapping.PREVIEW_SOUNDSCAPE.wifiCmd, payload)
    }

    override fun cancelSoundscape(port: String?) {
        encryptPost(port, EnumCommandMapping.CANCEL_SOUNDSCAPE.wifiCmd)
    }

    override fun getSoundscapeV2Config(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_SOUNDSCAPE_V2_CONFIG.wifiCmd)
    }

    /**
     * req is kept as passback so a successful reply caches it through device.onSoundscapeV2Config
     * when port is blank.
     */
    override fun setSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_SOUNDSCAPE_V2_CONFIG.wifiCmd, payload, req)
    }

    /**
     * On success with a blank port, the passback ControlSoundscapeV2 is handed to
     * device.onControlSoundscapeV2. Listeners get only the BasicResponse.
     */
    override fun controlSoundscapeV2(req: ControlSoundscapeV2, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.CONTROL_SOUNDSCAPE_V2.wifiCmd, payload, req)
    }

    /**
     * The state is cached only on a successful reply with a blank port. Listeners always get
     * onSoundscapeV2State with the response and false.
     */
    override fun getSoundscapeV2State(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_SOUNDSCAPE_V2_STATE.wifiCmd)
    }

    /**
     * The command mapping here is GET_DEVICE_USAGE. Its branch forwards the
     * GetProductUsageResponse to onProductUsage without caching.
     */
    override fun getProductUsage(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_DEVICE_USAGE.wifiCmd)
    }

    /**
     * In its reply branch, an unparseable body returns silently and an unsuccessful reply sends no
     * callback. Only a success reaches onDeviceName, together with response.editable().
     */
    override fun getDeviceName(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_DEVICE_NAME.wifiCmd)
    }

    override fun playDemoSound(port: String?) {
        encryptPost(port, EnumCommandMapping.PLAY_DEMO_SOUND.wifiCmd)
    }

    override fun cancelDemoSound(port: String?) {
        encryptPost(port, EnumCommandMapping.CANCEL_DEMO_SOUND.wifiCmd)
    }

    /**
     * For a blank port the rear speaker volume is cached whatever the reply's success state, and
     * listeners always get it.
     */
    override fun getRearSpeakerVolume(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_REAR_SPEAKER_VOLUME.wifiCmd)
    }

    /**
     * The request bean is sent as the payload. No branch tests SEND_APP_CONTROLLER, so only the
     * generic callback follows.
     */
    override fun sendAppController(req: SendAppControllerRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SEND_APP_CONTROLLER.wifiCmd, payload)
    }

    override fun triggerDiagnosis(req: TriggerDiagnosisRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.TRIGGER_DIAGNOSIS.wifiCmd, payload)
    }

    /**
     * The restore is sent as a GET. Its branch reduces the reply to a single success flag passed
     * to onRestoreFactory.
     */
    override fun setFactoryRestore(port: String?) {
        encryptGet(port, EnumCommandMapping.SET_FACTORY_RESTORE.wifiCmd)
    }

    override fun setAutoPowerOffTimer(secs: Int, port: String?) {
        // secs is turned into decimal text before formatting under Locale.US, so 1800 reaches
        // payloadFormat as "1800". The Int secs rides along as passback and is cached only after a
        // successful reply. There is no typed listener callback for this SET.
        encryptPost(
            port, EnumCommandMapping.SET_AUTO_POWER_OFF_TIMER.wifiCmd,
            String.format(
                Locale.US, EnumCommandMapping.SET_AUTO_POWER_OFF_TIMER.payloadFormat, "$secs"
            ), secs
        )
    }

    /**
     * This read is a POST with no payload. A parsed reply without a timer value is dropped
     * silently, with no callback and no cache write.
     */
    override fun getAutoPowerOffTimer(port: String?) {
        encryptPost(port, EnumCommandMapping.GET_AUTO_POWER_OFF_TIMER.wifiCmd)
    }

    /**
     * The enum's value forms the payload and the enum itself is the passback. The SET branch
     * caches it on success for a blank port and calls no typed listener method.
     */
    override fun setBluetoothConfig(config: EnumBluetoothConfig, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_BLUETOOTH_CONFIG.payloadFormat, config.value
        )
        encryptPost(port, EnumCommandMapping.SET_BLUETOOTH_CONFIG.wifiCmd, payload, config)
    }

    /**
     * When GetBluetoothConfigRsp.getEnum() yields null, the branch returns silently instead of
     * reporting a format failure.
     */
    override fun getBluetoothConfig(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_BLUETOOTH_CONFIG.wifiCmd)
    }

    /**
     * This follows the same pattern as setBluetoothConfig. The passback EnumFeedbackToneConfig is
     * cached on success for a blank port, and no typed listener callback exists.
     */
    override fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.payloadFormat, config.value
        )
        encryptPost(port, EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.wifiCmd, payload, config)
    }

    /**
     * This read is sent as a POST with no payload. A reply whose enum is null is dropped silently.
     */
    override fun getFeedbackToneConfig(port: String?) {
        encryptPost(port, EnumCommandMapping.GET_FEEDBACK_TONE_CONFIG.wifiCmd)
    }

    override fun getGeneralConfig(type: GeneralConfigType, port: String?) {
        // The GeneralConfigType is serialized with Gson as the payload. Its reply is also checked
        // for a top panel lock value (see the GET_GENERAL_CONFIG branch).
        encryptPost(port, EnumCommandMapping.GET_GENERAL_CONFIG.wifiCmd, GsonUtil.parseBeanToJson(type))
    }

    override fun setGeneralConfig(req: GeneralConfig, port: String?) {
        // The reply is reduced to a success flag for onSetGeneralConfig. No cached config is
        // updated.
        encryptPost(port, EnumCommandMapping.SET_GENERAL_CONFIG.wifiCmd, GsonUtil.parseBeanToJson(req))
    }

    /**
     * The passback status is cached on success for a blank port. There is no typed listener
     * callback for this SET.
     */
    override fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_BATTERY_SAVING_MODE.payloadFormat, status.value
        )
        encryptPost(port, EnumCommandMapping.SET_BATTERY_SAVING_MODE.wifiCmd, payload, status)
    }

    /**
     * Unlike the Bluetooth and feedback-tone reads, a reply whose enum cannot be resolved is
     * reported as a format failure.
     */
    override fun getBatterySavingStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_BATTERY_SAVING_MODE.wifiCmd)
    }

    override fun setIRLearn(port: String?) {
        encryptPost(port, EnumCommandMapping.SET_IR_LEARN.wifiCmd)
    }

    /**
     * This read is sent as a POST with no payload. Its branch logs the body and the parsed bean,
     * then forwards the bean to onDJPad.
     */
    override fun getDJPad(port: String?) {
        encryptPost(port, EnumCommandMapping.GET_DJ_PAD.wifiCmd)
    }

    /**
     * The DJPad bean is serialized as the payload. No branch tests SET_DJ_PAD.
     */
    override fun setDJPad(djPad: DJPad, port: String?) {
        encryptPost(port, EnumCommandMapping.SET_DJ_PAD.wifiCmd, GsonUtil.parseBeanToJson(djPad))
    }

    override fun triggerCastLED(port: String?) {
        encryptPost(port, EnumCommandMapping.TRIGGER_CAST_LED.wifiCmd)
    }

    override fun clearHistoryOneOSVersion(port: String?) {
        encryptPost(port, EnumCommandMapping.CLEAR_HISTORY_ONE_OS_VERSION.wifiCmd)
    }

    override fun setAnchorIndicate(timeoutSecs: Int, port: String?) {
        // The timeout fills payloadFormat using ASCII digits. No branch tests SET_ANCHOR_INDICATE
        // or SET_ANCHOR_CANCEL, so only generic callbacks report them.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_ANCHOR_INDICATE.payloadFormat, timeoutSecs
        )
        encryptPost(port, EnumCommandMapping.SET_ANCHOR_INDICATE.wifiCmd, payload)
    }

    override fun setAnchorCancel(port: String?) {
        encryptPost(port, EnumCommandMapping.SET_ANCHOR_CANCEL.wifiCmd)
    }

    override fun destroyCastGroup(port: String?) {
        // Sent as a POST with no payload. The reply is reduced to a success flag for
        // onDestroyCastGroup.
        encryptPost(port, EnumCommandMapping.DESTROY_CAST_GROUP.wifiCmd)
    }

    override fun getGroupInfo(port: String?) {
        // For a blank port the parsed GetGroupInfoRsp is cached through device.onGroupInfo,
        // whatever its success state.
        encryptGet(port, EnumCommandMapping.GET_GROUP_INFO.wifiCmd)
    }

    override fun getAuraCastGroupInfo(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_AURA_CAST_GROUP_INFO.wifiCmd)
    }

    override fun getAuraCastGroupParameter(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_AURA_CAST_GROUP_PARAMETER.wifiCmd)
    }

    /**
     * name fills payloadFormat as is. The RENAME_AURA_CAST_GROUP_NAME branch returns silently on
     * an unparseable reply.
     */
    override fun renameAuraCastGroup(name: String, port: String?) {
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.RENAME_AURA_CAST_GROUP_NAME.payloadFormat, name
        )
        encryptPost(port, EnumCommandMapping.RENAME_AURA_CAST_GROUP_NAME.wifiCmd, payload)
    }

    override fun destroyAuraCastGroup(port: String?) {
        // The Aura Cast group is destroyed with a GET, unlike destroyCastGroup, which posts.
        encryptGet(port, EnumCommandMapping.DESTROY_AURA_CAST_GROUP.wifiCmd)
    }

    override fun groupCalibration(anchor: String, step: Int, port: String?) {
        // anchor fills the first placeholder and step the second, so step 2 is written as 2 under
        // Locale.ENGLISH. The reply becomes a success flag for onGroupCalibration.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.GROUP_CALIBRATION.payloadFormat, anchor, step
        )
        encryptPost(port, EnumCommandMapping.GROUP_CALIBRATION.wifiCmd, payload)
    }

    override fun switchStereoChannel(port: String?) {
        encryptPost(port, EnumCommandMapping.SWITCH_STEREO_CHANNEL.wifiCmd)
    }

    override fun skipDemoSound(port: String?) {
        encryptPost(port, EnumCommandMapping.SKIP_DEMO_SOUND.wifiCmd)
    }

    override fun getGroupParameter(port: String?) {
        // This read is a POST with no payload. For a blank port the result is cached through
        // device.onGroupParameter.
        encryptPost(port, EnumCommandMapping.GET_GROUP_PARAMETER.wifiCmd)
    }

    override fun getGroupCalibrationState(port: String?) {
        // Also a POST read. The calibration state goes to listeners only and is never cached.
        encryptPost(port, EnumCommandMapping.GET_GROUP_CALIBRATION_STATE.wifiCmd)
    }

    override fun renameGroup(name: String, port: String?) {
        val payload = String.format(Locale.ENGLISH, EnumCommandMapping.RENAME_GROUP.payloadFormat, name)
        encryptPost(port, EnumCommandMapping.RENAME_GROUP.wifiCmd, payload)
    }

    override fun getStreamingStatus(port: String?) {
        // In its branch, onStreamingStatus fires for any parsed reply. Caching and onDolbyAtoms
        // additionally need a non-null status.
        encryptGet(port, EnumCommandMapping.GET_STREAMING_STATUS.wifiCmd)
    }

    override fun setSleepTimer(secs: Int, port: String?) {
        // secs is both the formatted payload and the passback. onSetSleepTimer fires first, and
        // the cache takes the sent secs only after a successful reply with a blank port.
        encryptPost(
            port, EnumCommandMapping.SET_SLEEP_TIMER.wifiCmd,
            String.format(Locale.ENGLISH, EnumCommandMapping.SET_SLEEP_TIMER.payloadFormat, secs), secs
        )
    }

    override fun getSleepTimer(port: String?) {
        // Its branch forwards the whole response, then on success caches sleepTimerSec and emits
        // onSleepTimerTick for remainingTimeSec, each only when present.
        encryptGet(port, EnumCommandMapping.GET_SLEEP_TIMER.wifiCmd)
    }

    override fun getPersonalListeningMode(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_PERSONAL_LISTENING_MODE.wifiCmd)
    }

    override fun setPersonalListeningMode(isOn: Boolean, port: String?) {
        // The payload is a JSON object built from StatusReq with status on or off, converted
        // through Tools.toJSONObj rather than Gson.
        encryptPost(
            port, EnumCommandMapping.SET_PERSONAL_LISTENING_MODE.wifiCmd,
            Tools.toJSONObj(StatusReq(if (isOn) "on" else "off")).toString()
        )
    }

    override fun getMediaSourceStatus(port: String?) {
        // The reply is cached through device.onMediaSourceStatus for a blank port. No typed
        // listener callback exists for it.
        encryptGet(port, EnumCommandMapping.GET_MEDIA_SOURCE_STATUS.wifiCmd)
    }

    override fun getColorPicker(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_LIGHT_COLOR_PICKER.wifiCmd)
    }

    /**
     * The picker is serialized with Gson. No branch tests SET_LIGHT_COLOR_PICKER.
     */
    override fun setColorPicker(picker: ColorPicker, port: String?) {
        encryptPost(
            port, EnumCommandMapping.SET_LIGHT_COLOR_PICKER.wifiCmd, GsonUtil.parseBeanToJson(picker)
        )
    }

    override fun setTimeZone(formatDate: String, port: String?) {
        val command = String.format("getnewprivatesyslog:ip:\$(date %s)", formatDate)
        encryptGet(port, command)
    }

    override fun setSmartMode(req: SetSmartModeRequest, port: String?) {
        // No branch tests SET_SMART_MODE, so the cached smart mode changes only through a later
        // getSmartMode.
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_SMART_MODE.wifiCmd, payload)
    }

    override fun getSmartMode(port: String?) {
        // A successful reply is cached through device.onSmartModeInfo whatever the port, unlike
        // most reads. Listeners get the response first.
        encryptGet(port, EnumCommandMapping.GET_SMART_MODE.wifiCmd)
    }

    override fun getRearSpeakerStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_REAR_SPEAKER_STATUS.wifiCmd)
    }

    override fun setLightInfo(req: SetLightInfoRequest, port: String?) {
        // The reply is logged and forwarded to onSetLightInfo. The cached light info is refreshed
        // only by getLightInfo.
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_LIGHT_INFO.wifiCmd, payload)
    }

    override fun getLightInfo(port: String?) {
        // A successful reply with lightInfo present updates the device cache regardless of port,
        // after listeners get onGetLightInfo.
        encryptGet(port, EnumCommandMapping.GET_LIGHT_INFO.wifiCmd)
    }

    override fun resetLightPatternColor(id: String, port: String?) {
        // id fills payloadFormat as is. The reply goes to onResetLightPatternColor without
        // caching.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.RESET_LIGHT_PATTERN_COLOR.payloadFormat, id
        )
        encryptPost(port, EnumCommandMapping.RESET_LIGHT_PATTERN_COLOR.wifiCmd, payload)
    }

    override fun getGroupDevicesOtaStatus(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_GROUP_DEVICES_OTA_STATUS.wifiCmd)
    }

    override fun getGroupDevicesFlag(port: String?) {
        // Its branch writes device.onGroupDevicesFlag before notifying listeners, with no port or
        // success check.
        encryptGet(port, EnumCommandMapping.GET_GROUP_DEVICES_FLAG.wifiCmd)
    }

    override fun setDeviceAudioSource(req: SetDeviceAudioSourceRequest, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_DEVICE_AUDIO_SOURCE.wifiCmd, payload)
    }

    override fun setGroupDevicesAction(req: GroupDeviceAction, port: String?) {
        val payload = GsonUtil.parseBeanToJson(req)
        encryptPost(port, EnumCommandMapping.SET_GROUP_DEVICES_ACTION.wifiCmd, payload)
    }

    /**
     * Its branch does not check for a parse failure, so null can reach both the cache and
     * listeners.
     */
    override fun getQSymphonyInfo(port: String?) {
        encryptGet(port, EnumCommandMapping.GET_Q_SYMPHONY_INFO.wifiCmd)
    }

    override fun setLightWandEffect(id: Int, port: String?) {
        // The effect id is formatted under Locale.ENGLISH. The reply is logged and forwarded to
        // onSetLightWandEffect.
        val payload = String.format(
            Locale.ENGLISH, EnumCommandMapping.SET_LIGHT_WAND_EFFECT.payloadFormat, id
        )
        encryptPost(port, EnumCommandMapping.SET_LIGHT_WAND_EFFECT.wifiCmd, payload)
    }

    override fun getDeviceAudioSourceList(port: String?){
        // A successful reply with audioSourceInfo present is cached regardless of port.
        encryptGet(port, EnumCommandMapping.GET_DEVICE_AUDIO_SOURCE_LIST.wifiCmd)
    }

    override fun playTone(payload: String, port: String?) {
        // The caller's payload is sent verbatim. No branch tests PLAY_TONE.
        encryptPost(port, EnumCommandMapping.PLAY_TONE.wifiCmd, payload)
    }

    override fun switchAuraCastStereoChannel(port: String?) {
        encryptGet(port, EnumCommandMapping.SWITCH_AURACAST_STEREO_CHANNEL.wifiCmd)
    }

    /**
     * 获取DLNA服务
     */
    private fun getDLNAProvider(device: WiFiDevice): DlnaServiceProvider? {
        // The lookup is keyed by deviceItem.uuid, the same value printed in the error log below.
        val service = DlnaServiceProviderPool.me()
            .getDlanHelper(
                device.deviceItem.uuid
            )
        // A null provider is logged and returned, which turns each caller's ?. provider call into
        // a no-op.
        if (service == null) {
            Logger.e(TAG, "getDLNAProvider() >>> can't get provider by UUID[${device.deviceItem.uuid}]")
            return null
        }
        // Each successful lookup also gives mPreviousDelayedTimer a new start time when isValidate
        // is true. Every play, pause, skip, volume or seek call therefore restarts that timer. A
        // null or invalid timer is left alone.
        device.deviceItem.devInfoExt?.apply {
            mPreviousDelayedTimer?.takeIf {
                it.isValidate
            }?.also {
                Logger.i(TAG, "getDLNAProvider() >>> updateStartTime in timer")
                it.updateStartTime()
            }
        }
        return service
    }

    /**
     * An entry point for raw commands without a passback. Null or empty params send a GET, and any
     * other text sends a POST. For example, params of a single space is not empty, so it goes as a
     * POST, whereas sendAttachCommand sends a blank payload as a GET. Replies reach only branches
     * that do not need a passback, plus the generic callback.
     */
    fun request(port: String? = null, wifiCommand: String, params: String? = null) {
        if (params.isNullOrEmpty()) {
            encryptGet(port, wifiCommand)
        } else {
            encryptPost(port, wifiCommand, params)
        }
    }

    /**
     * Returns at once with the launched Job; no caller in this class keeps or cancels it.
     * GlobalScope does not tie the coroutine to this session, so a request already launched still
     * runs to its callback after the caller is gone. Results come back only through RspListener.
     */
    private fun encryptGet(port: String?, command: String, passback: Any? = null): Job {
        return GlobalScope.launch(DISPATCHER_API) {
            val url = formatGetUrl(ipAddress, port, command)
            Logger.d(TAG, "encryptGet() >>> url:$url")
            encryptOkHttp.get(url, RspListener(command, passback, port))
        }
    }

    /**
     * The command and payload travel in the form body, and the URL carries only host, optional
     * port and path. passback defaults to null, which matters only for reply branches that read
     * it.
     */
    private fun encryptPost(
        port: String?,
        command: String,
        payload: String? = null,
        passback: Any? = null
    ): Job {
        return GlobalScope.launch(DISPATCHER_API) {
            val url = formatPostUrl(ipAddress, port)
            val body = formatPostBody(command, payload)
            // The payload may carry credentials, so only the command is logged
            Logger.d(TAG, "encryptPost() >>> url: ${url}\ncommand: $command")
            encryptOkHttp.post(url, RspListener(command, passback, port), null, body)
        }
    }


    /**
     * The failure overload forwards the exception to onRspFailure of every queued listener,
     * without logging.
     */
    private fun AbstractQueue<IOneDeviceListener>.notify(cmd: String, e: Exception, port: String?) =
        forEach {
            it.onRspFailure(cmd, e, port)
        }

    /**
     * The success overload logs device name, command, port and the full body, then hands the raw
     * body to onRspSuccess of every listener.
     */
    private fun AbstractQueue<IOneDeviceListener>.notify(
        command: String,
        content: String?,
        port: String?
    ) {
        Logger.d(TAG, "notify() >>> deviceName:${device.deviceItem.Name} command[${command}] port" +
                "[${port}] content:${content}")
        forEach {
            it.onRspSuccess(command, content, port)
        }
    }

    /**
     * Routes a reply body by comparing command with each mapping's wifiCmd in a fixed if/else
     * order, so only the first match runs. Most branches parse with Gson, report a null bean as a
     * format failure, cache into device when port is blank, then call a typed listener method. SET
     * branches use passback, the value sent, to update the cache on success because their replies
     * carry only a result code.
     */
    private fun parseSpecBusinessResponse(
        command: String,
        content: String?,
        passback: Any?,
        port: String?
    ) {
        Logger.d(TAG, "parseSpecBusinessResponse() >>> UUID[${device.UUID}] command[${command}] port" +
                "[${port}] passback[${passback}] content:${content}")

        // A blank body is reported as a format failure and no branch runs. RspListener still calls
        // the generic onRspSuccess afterwards with the same body, so listeners can get both a
        // failure and a success for one reply.
        if (content.isNullOrBlank()) {
            onJsonFormatException(command, content, port)
            return
        }
        if (command == EnumCommandMapping.GET_FEATURE_SUPPORT.wifiCmd) {
            val bean = GsonUtil.parseJsonToBean(
                content,
                FeatureSupportResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            val featureSupport = bean.featureSupport ?: return
            // A blank port means the reply came from the device's default endpoint. Only then is
            // the cached WiFiDevice state touched, a rule most branches below repeat.
            if (port.isNullOrBlank()) {
                device.onFeatureSupport(featureSupport)
            }
            listenerProxy.getter().forEach {
                it.onFeatureSupport(featureSupport)
            }
        } else if (command == EnumCommandMapping.GET_EQ_LIST.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(content, EQListResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }

            if (port.isNullOrBlank()) {
                device.onEQListResponse(rsp)
            }
            listenerProxy.getter().forEach {
                it.onEQList(rsp)
            }
        } else if (command == EnumCommandMapping.SET_ACTIVE_EQ.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    BasicResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetActiveEQResult(rsp.errorCode)
            }
        } else if (command == EnumCommandMapping.GET_EQ.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(content, EQResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }

            if (port.isNullOrBlank()) {
                device.onEQResponse(rsp)
            }
            listenerProxy.getter().forEach {
                it.onEQ(rsp)
            }
        } else if (command == EnumCommandMapping.SET_EQ.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    BasicResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetEQResult(rsp.errorCode)
            }
        } else if (command == EnumCommandMapping.GET_AP_LIST.wifiCmd) {
            // The AP list is forwarded to onAPList and never cached.
            val rsp =
                GsonUtil.parseJsonToBean(content, APListResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }

            listenerProxy.getter().forEach {
                it.onAPList(rsp.apList)
            }
        } else if (command == EnumCommandMapping.GET_OTA_STATUS.wifiCmd) {
            // The safe call chain collapses both a null bean and a missing otaStatus into one
            // null, so both lead to the single format-failure report below.
            val status: OtaStatus? = GsonUtil.parseJsonToBean(
                content,
                GetOtaStatusResponse::class.java
            )?.otaStatus
            if (status == null) {
                onJsonFormatException(command, content, port)
                return
            }
            listenerProxy.getter().forEach {
                it.onOtaStatus(status)
            }
        } else if (command == EnumCommandMapping.GET_BATTERY_STATUS.wifiCmd) {
            val batteryStatusResponse =
                GsonUtil.parseJsonToBean(
                    content,
                    BatteryStatusResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // The battery status is cached for a blank port whether or not the reply reports
            // success.
            if (port.isNullOrBlank()) {
                device.onBatteryStatus(batteryStatusResponse)
            }
            listenerProxy.getter().forEach {
                it.onBatteryStatus(batteryStatusResponse)
            }
        } else if (command == EnumCommandMapping.SET_CALIBRATION.wifiCmd) {
            val resp = GsonUtil.parseJsonToBean(
                content, BasicResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            listenerProxy.getter().forEach {
                it.onSetCalibrationResult(resp)
            }
        } else if (command == EnumCommandMapping.GET_CALIBRATION_STATE.wifiCmd) {
            val calibrationState =
                GsonUtil.parseJsonToBean(
                    content,
                    CalibrationState::class.java
                )
            // As with OTA status, a body lacking a calibration object counts as a format failure
            // even if it parsed.
            val calibration =
                calibrationState?.calibration ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onCalibration(calibration)
            }
            listenerProxy.getter().forEach {
                it.onCalibration(calibration)
            }
        } else if (command == EnumCommandMapping.CANCEL_CALIBRATION.wifiCmd) {
            val resp = GsonUtil.parseJsonToBean(
                content,
                BasicResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onCalibration(Calibration())
                }
            }
            listenerProxy.getter().forEach {
                it.onCalibrationCancelled(resp)
            }
        } else if (command == EnumCommandMapping.GET_C4A_PERMISSION_STATUS.wifiCmd || command == EnumCommandMapping.SET_C4A_PERMISSION_STATUS.wifiCmd) {
            val status =
                GsonUtil.parseJsonToBean(
                    content,
                    C4aPermissionStatusResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // Only successful GET replies reach the cache, because setC4aPermissionStatus already
            // cached the requested value before sending.
            if (command == EnumCommandMapping.GET_C4A_PERMISSION_STATUS.wifiCmd && status.success()) {
                if (port.isNullOrBlank()) {
                    device.onC4APermissionStatue(status)
                }
            }
            listenerProxy.getter().forEach {
                it.onC4aPermissionStatus(status)
            }
        } else if (command == EnumCommandMapping.GET_CHROMECAST_OPT_IN.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetChromeCastOptInResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (rsp.success()) {
                if (port.isNullOrBlank()) {
                    // The raw optIn from the reply is mapped through ChromeCastOpt.fromValue
                    // before caching.
                    device.onChromeCastOptIn(ChromeCastOpt.fromValue(rsp.optIn))
                }
            }
            listenerProxy.getter().forEach {
                it.onChromecastOptIn(rsp)
            }
        } else if (command == EnumCommandMapping.SET_CHROMECAST_OPT_IN.wifiCmd) {
            val rsp = GsonUtil.parseJsonToBean(
                content, BasicResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            // passback is the ChromeCastOpt that setChromeCastOptIn sent; anything else becomes
            // null and blocks the cache write.
            val status = passback as? ChromeCastOpt
            if (rsp.success() && status != null) {
                if (port.isNullOrBlank()) {
                    device.onChromeCastOptIn(status)
                }
            }
            // GET and SET share onChromecastOptIn. The synthetic response carries the reply's
            // errorCode, plus the sent value only when the reply succeeded and passback was
            // present. For example, a failed SET reports optIn null.
            listenerProxy.getter().forEach {
                it.onChromecastOptIn(GetChromeCastOptInResponse(rsp.errorCode,
                    if (rsp.success() && status != null) status.value else null))
            }
        } else if (command == EnumCommandMapping.SET_DEBUG_MODE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetDebugMode(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.ALEXA_CBL_STATUS.wifiCmd) {
            val status =
                GsonUtil.parseJsonToBean(
                    content,
                    AlexaCBLStatusResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onAlexaCBLStatus(status)
            }
            listenerProxy.getter().forEach {
                it.onAlexaCBLStatus(status)
            }
        } else if (command == EnumCommandMapping.ALEXA_CBL_LOGOUT.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // A successful logout clears the cached CBL status with null, and only for a blank
            // port.
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onAlexaCBLStatus(null)
                }
            }
            listenerProxy.getter().forEach {
                it.onAlexaCBLLogout(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_LWA_STATE.wifiCmd) {
            val lwaStateResponse =
                GsonUtil.parseJsonToBean(
                    content,
                    LwaStateResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (lwaStateResponse.success()) {
                if (port.isNullOrBlank()) {
                    device.onLwaStateResponse(
                        lwaStateResponse
                    )
                }
            }
            listenerProxy.getter().forEach {
                it.onGetLWAState(
                    lwaStateResponse
                )
            }
        } else if (command == EnumCommandMapping.REQUEST_LWA_LOGOUT.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onLwaStateResponse(null)
                }
            }
            listenerProxy.getter().forEach {
                it.onRequestLWALogout(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.SET_LWA_AUTH_CODE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetLWAAuthCode(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_VOICE_LANGUAGE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetVoiceLanguageResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onGetVoiceLanguage(resp)
                }
            }
            listenerProxy.getter().forEach {
                it.onGetVoiceLanguage(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_VOICE_REQUEST_START_TONE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetVoiceToneResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onGetVoiceRequestStartTone(resp)
                }
            }
            listenerProxy.getter().forEach {
                it.onGetVoiceRequestStartTone(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_VOICE_REQUEST_END_TONE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetVoiceToneResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onGetVoiceRequestEndTone(resp)
                }
            }
            listenerProxy.getter().forEach {
                it.onGetVoiceRequestEndTone(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.SET_VOICE_REQUEST_START_TONE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetVoiceRequestStartTone(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.SET_VOICE_REQUEST_END_TONE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetVoiceRequestEndTone(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.SET_VOICE_LANGUAGE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetVoiceLanguage(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_SUPPORTED_VOICE_LANGUAGE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSupportedVoiceLanguageResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetSupportedVoiceLanguage(resp)
            }
        } else if (command == EnumCommandMapping.REQUEST_GOOGLE_LOGOUT.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onC4APermissionStatue(null)
                }
            }
            listenerProxy.getter().forEach {
                it.onRequestGoogleLogout(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_OTA_ACCESS_POINT.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetOtaAccessPointResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetOTAAccessPoint(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_SMART_BTN_CONFIG.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSmartBtnConfigRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onSmartBtnConfig(rsp.smartConfig ?: SmartBtnConfig())
            }
            listenerProxy.getter().forEach {
                it.onGetSmartBtnConfig(
                    rsp
                )
            }
        } else if (command == EnumCommandMapping.SET_SMART_BTN_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // passback must be the SmartBtnConfig that was sent. A success with any other passback
            // changes nothing, and this branch never calls a typed listener.
            if (resp.success() && passback is SmartBtnConfig) {
                if (port.isNullOrBlank()) {
                    device.onSmartBtnConfig(passback)
                }
            }
        } else if (command == EnumCommandMapping.GET_SOUNDSCAPE_V2_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSoundscapeV2ConfigResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                // The V2 list is cached only when present, and only for a blank port. Listeners
                // always get the full response.
                resp.soundscapeV2List?.also {
                    device.onSoundscapeV2List(it)
                }
            }
            listenerProxy.getter().forEach {
                it.onGetSoundscapeV2Config(resp)
            }
        } else if (command == EnumCommandMapping.SET_SOUNDSCAPE_V2_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success() && passback is SetSoundscapeV2ConfigRequest) {
                if (port.isNullOrBlank()) {
                    device.onSoundscapeV2Config(passback)
                }
            }
            listenerProxy.getter().forEach {
                it.onSetSoundscapeV2Config(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.CONTROL_SOUNDSCAPE_V2.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success() && passback is ControlSoundscapeV2) {
                if (port.isNullOrBlank()) {
                    device.onControlSoundscapeV2(passback)
                }
            }
            listenerProxy.getter().forEach {
                it.onControlSoundscapeV2(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_SOUNDSCAPE_V2_STATE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSoundscapeV2StateResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onSoundscapeV2State(resp)
                }
            }
            listenerProxy.getter().forEach {
                it.onSoundscapeV2State(
                    resp,
                    false
                )
            }
        } else if (command == EnumCommandMapping.GET_DEVICE_INFO.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetDeviceInfoResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (resp.success()) {
                if (port.isNullOrBlank()) {
                    device.onDeviceInfo(resp.deviceInfo)
                }
            }
            listenerProxy.getter().forEach {
                it.onDeviceInfo(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_DEVICE_USAGE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetProductUsageResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onProductUsage(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_DEVICE_NAME.wifiCmd) {
            val response = GsonUtil.parseJsonToBean(
                content,
                GetDeviceNameResponse::class.java
            ) ?: return
            if (response.success()) {
                listenerProxy.getter().forEach {
                    it.onDeviceName(
                        DeviceNameRspUnion(
                            response.deviceName,
                            response.editable()
                        )
                    )
                }
            }
        } else if (command == EnumCommandMapping.SET_DEVICE_NAME.wifiCmd) {
            val response = GsonUtil.parseJsonToBean(
                content,
                BasicResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            // A successful rename reports the sent name, carried as passback, with editable true
            // through the same onDeviceName callback the GET uses.
            if (response.success() && passback is String) {
                listenerProxy.getter().forEach {
                    it.onDeviceName(
                        DeviceNameRspUnion(
                            passback,
                            true
                        )
                    )
                }
            }
        } else if (command == EnumCommandMapping.GET_REAR_SPEAKER_VOLUME.wifiCmd) {
            val responseData = GsonUtil.parseJsonToBean(
                content,
                RearSpeakerVolumeResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            if (port.isNullOrBlank()) {
                device.onRearSpeakerVolume(responseData)
            }
            listenerProxy.getter().forEach {
                it.onRearSpeakerVolume(responseData)
            }
        } else if (command == EnumCommandMapping.SET_FACTORY_RESTORE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onRestoreFactory(resp.success())
            }
        } else if (command == EnumCommandMapping.GET_AUTO_POWER_OFF_TIMER.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetAutoPowerOffTimerRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // A parsed reply without timer ends here: no cache write and no onAutoPowerOffTimer.
            val autoPowerOff = rsp.timer ?: return
            if (port.isNullOrBlank()) {
                device.onAutoPowerOff(autoPowerOff)
            }
            listenerProxy.getter().forEach {
                it.onAutoPowerOffTimer(autoPowerOff)
            }
        } else if (command == EnumCommandMapping.SET_AUTO_POWER_OFF_TIMER.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // passback is the Int secs from setAutoPowerOffTimer. A non-Int passback becomes null
            // and skips the cache.
            val autoPowerOff = passback as? Int
            if (resp.success() && autoPowerOff != null) {
                if (port.isNullOrBlank()) {
                    device.onAutoPowerOff(autoPowerOff)
                }
            }
        } else if (command == EnumCommandMapping.SET_BLUETOOTH_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            val bluetoothConfig = passback as? EnumBluetoothConfig
            if (resp.success() && bluetoothConfig != null) {
                if (port.isNullOrBlank()) {
                    device.onBluetoothConfig(bluetoothConfig)
                }
            }
        } else if (command == EnumCommandMapping.GET_BLUETOOTH_CONFIG.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetBluetoothConfigRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // getEnum() returning null ends the branch silently, with no format-failure report.
            val status = rsp.getEnum() ?: return
            if (port.isNullOrBlank()) {
                device.onBluetoothConfig(status)
            }
            listenerProxy.getter().forEach {
                it.onBluetoothConfig(status)
            }
        } else if (command == EnumCommandMapping.SET_FEEDBACK_TONE_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            val config = passback as? EnumFeedbackToneConfig
            if (resp.success() && config != null) {
                if (port.isNullOrBlank()) {
                    device.onFeedbackToneConfig(config)
                }
            }
        } else if (command == EnumCommandMapping.GET_FEEDBACK_TONE_CONFIG.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetFeedbackToneRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            val config = rsp.enum ?: return
            if (port.isNullOrBlank()) {
                device.onFeedbackToneConfig(config)
            }
            listenerProxy.getter().forEach {
                it.onFeedbackToneConfig(config)
            }
        } else if (command == EnumCommandMapping.GET_GENERAL_CONFIG.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> GET_GENERAL_CONFIG UUID[" +
                    "${device.UUID}] content:${content}")
            val resp =
                GsonUtil.parseJsonToBean(content, ValueResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // Listeners get the ValueResponse before the top panel lock check below.
            listenerProxy.getter().forEach {
                it.onGeneralConfig(resp)
            }
            if (resp.success()) {
                // The body is parsed again with org.json to read type and value directly.
                // optString gives an empty string and optInt gives 0 for a missing key. For
                // example, {"type":"top panel lock","value":1} matches case-insensitively and
                // calls device.onTopPanelLock(1), whatever the port.
                val jsonObj = JSONObject(content)
                val type = jsonObj.optString("type")
                val value = jsonObj.optInt("value")
                if (!type.isNullOrBlank()
                    && type.equals("Top Panel Lock", true)
                ) {
                    device.onTopPanelLock(value)
                }
            }
        } else if (command == EnumCommandMapping.GET_BATTERY_SAVING_MODE.wifiCmd) {
            // getEnum() is chained onto the parse, so an unresolvable status is reported as a
            // format failure like an unparseable body.
            val batterySavingStatus = GsonUtil.parseJsonToBean(
                content,
                GetBatterySavingStatusRsp::class.java
            )?.getEnum() ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            if (port.isNullOrBlank()) {
                device.onBatterySavingStatus(batterySavingStatus)
            }
            listenerProxy.getter().forEach {
                it.onBatterySavingStatus(batterySavingStatus)
            }
        } else if (command == EnumCommandMapping.SET_BATTERY_SAVING_MODE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            val batterySavingStatus = passback as? EnumBatterySavingStatus
            if (resp.success() && batterySavingStatus != null) {
                if (port.isNullOrBlank()) {
                    device.onBatterySavingStatus(batterySavingStatus)
                }
            }
        } else if (command == EnumCommandMapping.SET_IR_LEARN.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetIRLearn(resp.success())
            }
        } else if (command == EnumCommandMapping.GET_DJ_PAD.wifiCmd) {
            Logger.i(TAG, "parseSpecBusinessResponse() >>> GET_DJ_PAD UUID[${device.UUID}]" +
                    " content:${content}")
            val bean = GsonUtil.parseJsonToBean(
                content,
                DJPadResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            Logger.i(TAG, "parseSpecBusinessResponse() >>> GET_DJ_PAD UUID[${device.UUID}]" +
                    " rsp:$bean")
            listenerProxy.getter().forEach {
                it.onDJPad(bean)
            }
        } else if (command == EnumCommandMapping.SET_GENERAL_CONFIG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetGeneralConfig(resp.success())
            }
        } else if (command == EnumCommandMapping.TRIGGER_CAST_LED.wifiCmd) {
            val resp = GsonUtil.parseJsonToBean(
                content, BasicResponse::class.java
            ) ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            listenerProxy.getter().forEach {
                it.onTriggerCastLED(resp.success())
            }
        } else if (command == EnumCommandMapping.DESTROY_CAST_GROUP.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onDestroyCastGroup(resp.success())
            }
        } else if (command == EnumCommandMapping.GROUP_CALIBRATION.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGroupCalibration(resp.success())
            }
        } else if (command == EnumCommandMapping.SWITCH_STEREO_CHANNEL.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSwitchStereoChannel(resp.success())
            }
        } else if (command == EnumCommandMapping.SKIP_DEMO_SOUND.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSkipDemoSound(resp.success())
            }
        } else if (command == EnumCommandMapping.GET_GROUP_INFO.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetGroupInfoRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onGroupInfo(resp)
            }
            listenerProxy.getter().forEach {
                it.onGetGroupInfo(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_GROUP_PARAMETER.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetGroupParameterRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onGroupParameter(resp)
            }
            listenerProxy.getter().forEach {
                it.onGetGroupParameter(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_GROUP_CALIBRATION_STATE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetGroupCalibrationStateRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetGroupCalibrationState(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.RENAME_GROUP.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onRenameGroup(resp.success())
            }
        } else if (command == EnumCommandMapping.GET_STREAMING_STATUS.wifiCmd) {
            val rsp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetStreamingStatusRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            Logger.d(TAG, "onStreamingStatus onTvStreamInfo >>> rsp[${rsp}]")
            listenerProxy.getter().forEach {
                it.onStreamingStatus(
                    rsp
                )
            }
            // When status is null the branch stops here, after onStreamingStatus but before the
            // cache write and onDolbyAtoms.
            val status = rsp.status ?: return
            if (port.isNullOrBlank()) {
                device.onStreamingStatus(status)
            }
            // Listeners get a second callback carrying only status.isAtoms().
            listenerProxy.getter().forEach {
                it.onDolbyAtoms(status.isAtoms())
            }
        } else if (command == EnumCommandMapping.LP_SET_CAST_GROUP.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetCastGroup(resp.success())
            }
        } else if (command == EnumCommandMapping.SET_SLEEP_TIMER.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetSleepTimer(resp)
            }
            // The cached sleep timer comes from the sent secs, since the reply carries only a
            // result.
            val timerSec = passback as? Int
            if (resp.success() && timerSec != null) {
                if (port.isNullOrBlank()) {
                    device.onSleepTimer(timerSec)
                }
            }
        } else if (command == EnumCommandMapping.GET_SLEEP_TIMER.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSleepTimerRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetSleepTimer(resp)
            }
            if (resp.success()) {
                // sleepTimerSec and remainingTimeSec are handled independently, so a reply with
                // only one of them still delivers that one. The tick goes to listeners regardless
                // of port.
                resp.sleepTimerSec?.also {
                    if (port.isNullOrBlank()) {
                        device.onSleepTimer(it)
                    }
                }
                resp.remainingTimeSec?.also { remaining ->
                    listenerProxy.getter().forEach {
                        it.onSleepTimerTick(remaining)
                    }
                }
            }
        } else if (command == EnumCommandMapping.GET_PERSONAL_LISTENING_MODE.wifiCmd) {
            val statusResp =
                GsonUtil.parseJsonToBean(content, StatusResp::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                // A failed reply maps to false, the same as off, and any status other than exactly
                // on is also false.
                it.onGetPersonalListeningMode(statusResp.success() &&
                        statusResp.status == "on")
            }
        } else if (command == EnumCommandMapping.GET_MEDIA_SOURCE_STATUS.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    MediaResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onMediaSourceStatus(resp)
            }
        } else if (command == EnumCommandMapping.GET_LIGHT_COLOR_PICKER.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    ColorPickerResp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetColorPicker(resp)
            }
        } else if (command == EnumCommandMapping.GET_REAR_SPEAKER_STATUS.wifiCmd) {
            // A body that parses but lacks rears is reported as a format failure.
            val rearSpeaker =
                GsonUtil.parseJsonToBean(content, RearSpeakerResp::class.java)
                    ?.rears ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            if (port.isNullOrBlank()) {
                device.onGetRearSpeaker(rearSpeaker)
            }
            listenerProxy.getter().forEach {
                it.onSpeakerRearNotify(rearSpeaker)
            }
        } else if (command == EnumCommandMapping.GET_SMART_MODE.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetSmartModeRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetSmartMode(resp)
            }
            if (resp.success()) {
                device.onSmartModeInfo(resp.toSmartModeInfo())
            }
        } else if (command == EnumCommandMapping.GET_PROD_SETTING.wifiCmd) {
            // After a successful parse the bean is always a ProdSettingResponse. It is cached for
            // a blank port, and listeners always get onProdSettingStatus.
            val setting = GsonUtil.parseJsonToBean(
                content,
                ProdSettingResponse::class.java
            )?.takeIf {
                it is ProdSettingResponse
            } ?: run {
                onJsonFormatException(command, content, port)
                return
            }
            (setting as? ProdSettingResponse)?.run {
                if (port.isNullOrBlank()) {
                    device.onProdSettingStatus(this)
                }
                listenerProxy.getter().forEach {
                    it.onProdSettingStatus(setting)
                }
            }
        } else if (command == EnumCommandMapping.SET_LIGHT_INFO.wifiCmd) {
            Logger.d(TAG, "LIGHT_INFO_RELATED setLightInfo() >>> UUID[${device.UUID}]" +
                    " content:${content}")
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetLightInfo(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_LIGHT_INFO.wifiCmd) {
            Logger.d(TAG, "LIGHT_INFO_RELATED getLightInfo() >>> UUID[${device.UUID}]" +
                    " content:${content}")
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetLightInfoResponse::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGetLightInfo(
                    resp
                )
            }
            // lightInfo is cached on success regardless of port, after onGetLightInfo.
            if (resp.success()) {
                resp.lightInfo?.also {
                    device.onLightInfo(it)
                }
            }
        } else if (command == EnumCommandMapping.RESET_LIGHT_PATTERN_COLOR.wifiCmd) {
            Logger.d(TAG, "LIGHT_INFO_RELATED resetLightPatternColor() >>> UUID[${device.UUID}]" +
                    " content:${content}")
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onResetLightPatternColor(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_GROUP_DEVICES_OTA_STATUS.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GroupDeviceOTAStatusRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onGroupDeviceOTAStatus(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.GET_GROUP_DEVICES_FLAG.wifiCmd) {
            val resp =
                GsonUtil.parseJsonToBean(
                    content,
                    GetGroupDevicesFlagRsp::class.java
                ) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            // The flag response is cached for every reply that parses, with no port or success
            // check.
            device.onGroupDevicesFlag(resp)
            listenerProxy.getter().forEach {
                it.onGroupDeviceFlag(
                    resp
                )
            }
        } else if (command == EnumCommandMapping.SET_AURA_CAST_GROUP.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> SET_AURA_CAST_GROUP rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            // The Aura Cast branches from here on return silently when parsing fails instead of
            // reporting a format failure.
            val response = GsonUtil.parseJsonToBean(
                content,
                BasicResponse::class.java
            ) ?: return
            listenerProxy.getter().forEach {
                it.onSetAuraCastGroupInfo(response.success())
            }
        } else if (command == EnumCommandMapping.GET_AURA_CAST_GROUP_INFO.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> GET_AURA_CAST_GROUP_INFO rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            val resp = GsonUtil.parseJsonToBean(
                content,
                GetGroupInfoRsp::class.java
            ) ?: return
            // This writes the same device.onGroupInfo cache as GET_GROUP_INFO, so for a blank port
            // whichever of the two replies is handled last sets the cached group info.
            if (port.isNullOrBlank()) {
                device.onGroupInfo(resp)
            }
            listenerProxy.getter().forEach {
                it.onGetAuraCastGroupInfo(resp)
            }
        } else if (command == EnumCommandMapping.DESTROY_AURA_CAST_GROUP.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> DESTROY_AURA_CAST_GROUP rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            val response = GsonUtil.parseJsonToBean(
                content,
                BasicResponse::class.java
            ) ?: return
            listenerProxy.getter().forEach {
                it.onDestroyAuraCastGroup(response.success())
            }
        } else if (command == EnumCommandMapping.GET_AURA_CAST_GROUP_PARAMETER.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> GET_AURA_CAST_GROUP_PARAMETER rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            val rsp = GsonUtil.parseJsonToBean(
                content,
                GetGroupParameterRsp::class.java
            ) ?: return
            // Shares device.onGroupParameter with GET_GROUP_PARAMETER, so the last handled reply
            // of either command sets the cache.
            if (port.isNullOrBlank()) {
                device.onGroupParameter(rsp)
            }
            listenerProxy.getter().forEach {
                it.onGetAuraCastGroupParameter(rsp)
            }
        } else if (command == EnumCommandMapping.RENAME_AURA_CAST_GROUP_NAME.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> RENAME_AURA_CAST_GROUP_NAME rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            val resp = GsonUtil.parseJsonToBean(
                content, BasicResponse::class.java
            ) ?: return
            listenerProxy.getter().forEach {
                it.onRenameAuraCastGroup(resp.success())
            }
        } else if (command == EnumCommandMapping.SWITCH_AURACAST_STEREO_CHANNEL.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> SWITCH_AURACAST_STEREO_CHANNEL rsp " +
                    "receivedUUID[${device.UUID}] content: ${content}")
            val resp = GsonUtil.parseJsonToBean(
                content, BasicResponse::class.java
            ) ?: return
            listenerProxy.getter().forEach {
                it.onSwitchAuraCastStereoChannel(resp.success())
            }
        } else if (command == EnumCommandMapping.GET_DEVICE_AUDIO_SOURCE_LIST.wifiCmd) {
            Logger.d(TAG, "AUDIO_SOURCE getDeviceAudioSourceList() >>> UUID[${device.UUID}] content:$content")
            val resp =
                GsonUtil.parseJsonToBean(content, GetDeviceAudioSourceListResponse::class.java)
                    ?: run {
                        onJsonFormatException(command, content, port)
                        return
                    }
            listenerProxy.getter().forEach {
                it.onGetDeviceAudioSourceList(resp)
            }
            if (resp.success()) {
                resp.audioSourceInfo?.also {
                    device.onDeviceAudioSourceInfo(it)
                }
            }
        } else if (command == EnumCommandMapping.SET_DEVICE_AUDIO_SOURCE.wifiCmd) {
            Logger.d(TAG, "AUDIO_SOURCE setDeviceAudioSource() >>> UUID[${device.UUID}] content:$content")
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                    ?: run {
                        onJsonFormatException(command, content, port)
                        return
                    }
            listenerProxy.getter().forEach {
                it.onSetDeviceAudioSource(resp)
            }
        } else if (command == EnumCommandMapping.GET_Q_SYMPHONY_INFO.wifiCmd) {
            Logger.d(TAG, "parseSpecBusinessResponse() >>> GET_Q_SYMPHONY_INFO rsp " +
                    "receivedUUID[${device.UUID}] content:${content}")
            val rsp = GsonUtil.parseJsonToBean(
                content, GetQSymphonyInfoResponse::class.java
            )
            // There is no null check. An unparseable body passes null to device.onGetQSymphonyInfo
            // and to onGetQSymphonyInfoResponse, and the cache is written whatever the port.
            device.onGetQSymphonyInfo(rsp?.qSymphonyInfo)
            listenerProxy.getter().forEach {
                it.onGetQSymphonyInfoResponse(rsp)
            }
        } else if(command == EnumCommandMapping.SET_LIGHT_WAND_EFFECT.wifiCmd) {
            Logger.d(TAG, "LIGHT_INFO_RELATED setLightWandEffect() >>> UUID[${device.UUID}]" +
                    " content:${content}")
            val resp =
                GsonUtil.parseJsonToBean(content, BasicResponse::class.java) ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onSetLightWandEffect(resp)
            }
        } else if (command == (passback as? AttachOneCommand)?.wifiCommand) {
            val responseType =
                (passback as AttachOneCommand).targetRspType ?: return
            // The body is parsed into the class named by the attach command, so listeners receive
            // a bean typed at send time.
            val rspBean = GsonUtil.parseJsonToBean(content, responseType)
                ?: run {
                    onJsonFormatException(command, content, port)
                    return
                }
            listenerProxy.getter().forEach {
                it.onAttachCommandReceived(rspBean)
            }
        }
    }

    /**
     * Sends a command described by the caller and passes the AttachOneCommand itself as passback,
     * so the last branch of parseSpecBusinessResponse can match and parse its reply. A null or
     * blank wifiCommand sends nothing and notifies no one.
     */
    override fun sendAttachCommand(command: AttachOneCommand, port: String?) {
        val cmd = command.wifiCommand
        if (cmd.isNullOrBlank()) {
            return
        }
        val payload = command.wifiPayload
        // A payload that is null or blank, for example three spaces, goes as a GET. Any other
        // payload goes as a POST with wifiPayload.
        if (payload.isNullOrBlank()) {
            encryptGet(port, cmd, command)
        } else {
            encryptPost(port, cmd, command.wifiPayload, command)
        }
    }

    /**
     * Reports instead of throwing. The command and raw body are wrapped in a JsonSyntaxException
     * and passed to every listener's onRspFailure, then the calling branch returns.
     */
    private fun onJsonFormatException(cmd: String, content: String?, port: String?) {
        listenerProxy.getter().forEach {
            it.onRspFailure(
                cmd, JsonSyntaxException(
                    "invalid response format for target cmd[${cmd}]\n${content}"
                ), port
            )
        }
    }

    private fun formatGetUrl(ipAddress: String, port: String?, command: String) = when {
        port.isNullOrBlank() -> "https://${ipAddress}/httpapi.asp?command=${command}"
        else -> "https://${ipAddress}:${port}/httpapi.asp?command=${command}"
    }

    /**
     * The URL ends with ? and carries no parameters, because command and payload go in the body
     * from formatPostBody.
     */
    private fun formatPostUrl(ipAddress: String, port: String?) = when {
        port.isNullOrBlank() -> "https://${ipAddress}/httpapi.asp?"
        else -> "https://${ipAddress}:${port}/httpapi.asp?"
    }

    /**
     * Fields are joined as plain text. A null payload becomes the text null through the string
     * template, so command setX with no payload gives command=setX&payload=null, and payload
     * {"a":1} gives command=setX&payload={"a":1}.
     */
    private fun formatPostBody(command: String, payload: String?) = "command=${command}&payload=$payload"

    /**
     * One instance per request, inner so it can reach device, listenerProxy and
     * parseSpecBusinessResponse. It carries that request's command, passback and port through to
     * the reply.
     */
    private inner class RspListener constructor(
        private val command: String,
        private val passback: Any?,
        private val port: String?
    ) : IOkHttpRequestCallback() {
        override fun onSuccess(response: Any?) {
            super.onSuccess(response)
            // A response that is not an OkHttpResponseItem is reported as an
            // HttpResponseCastException through onRspFailure and is never parsed.
            val http = response as? OkHttpResponseItem
                ?: run {
                    listenerProxy.getter().notify(
                        command, HttpResponseCastException(device, response), port
                    )
                    return
                }
            // Typed handling runs before the generic success callback, so listeners see, for
            // example, onEQ before onRspSuccess for the same GET_EQ reply. The generic call runs
            // even when the typed branch reported a format failure.
            parseSpecBusinessResponse(command, http.body, passback, port)
            listenerProxy.getter().notify(command, http.body, port)
        }

        /**
         * Transport failures skip parsing and reach every listener's onRspFailure with the
         * original exception, after the base class's onFailure.
         */
        override fun onFailure(e: Exception) {
            super.onFailure(e)
            listenerProxy.getter().notify(command, e, port)
        }
    }
}
