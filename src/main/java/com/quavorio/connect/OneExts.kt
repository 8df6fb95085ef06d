/*
 * Turns request-and-callback exchanges with a OneDevice into suspending calls. Most private
 * helpers suspend, construct a OneContinuationDeviceListener subclass holding the continuation,
 * send the request, then in the matching callback unregister the listener and resume through
 * Tools.safeResume; the public WithTimeout wrappers run them inside Tools.repeatWithTimeout, often
 * mapping a null result to false or DISCONNECTED. syncCmd and synGetBatterySavingStatus choose
 * Wi-Fi or GATT per call and await a CompletableDeferred filled by a temporary IOneDeviceListener.
 * secureBleGattConnect chains the retried secure connect with the pairing wait, sharing
 * AtomicBooleans with a flow collector so each auth outcome is reported once.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.ColorPickerResp
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.WifiSetupEndResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.raltator.ble.entity.BLEResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.BleGetEncryptionKeyResponse
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GetOtaAccessPointResponse
import com.quavorio.connect.session.OneBusiness
import com.galsaza.utils.GsonUtil
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.GetChromeCastOptInResponse
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetSoundscapeV2ConfigResponse
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.DJPadResponse
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.ValueResponse
import com.quavorio.discover.util.Tools.repeatWithTimeout
import android.text.TextUtils
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.GroupDeviceOTAStatusRsp
import com.quavorio.connect.listener.IGattListener
import kotlinx.coroutines.CompletableDeferred
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.connect.listener.IOneDeviceListener
import kotlin.coroutines.coroutineContext
import android.content.Context
import com.quavorio.util.BluetoothHelper
import kotlinx.coroutines.flow.FlowCollector
import com.quavorio.command.one.bean.GetQSymphonyInfoResponse
import com.quavorio.command.one.bean.HarmanCast
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.info.DeviceAudioSourceType
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import kotlinx.coroutines.delay
import com.quavorio.discover.DeviceStore
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp

// Top-level helpers that bridge the device listener callbacks for authentication, pairing,
// Wi-Fi setup and battery status into suspending calls, each wrapped with a timeout.
const val _TAG = "OneExtsTag"
/**
 * Base bound for the auth, pair and Wi-Fi setup waits, which use it doubled (30000 ms) or
 * multiplied by six (90000 ms); the battery status wrapper uses it unchanged.
 */
const val GENERAL_TIMEOUT_MILLS = 15 * 1000L

/**
 * Product IDs checked by isBarGen3; a device matches when its pid equals one entry, ignoring case.
 */
private val BAR_GEN3_PIDS = listOf("2071", "2072", "20d1", "2073", "2074", "208b")
/**
 * Product IDs checked by isBarGen4, compared the same case-insensitive way as the Gen3 list.
 */
private val BAR_GEN4_PIDS = listOf("2119", "211a", "213a", "211b", "211c", "211d")


//----------------------------------------------------- Gatt Auth --------------------------------------------------------------
/**
 * Start Gatt Auth and wait for its result.
 * @return Boolean. Return true if auth pass. Return false if auth failed.
 */
private suspend fun syncGattAuthResult(oneDevice: OneDevice,
                                       logTag: String,
                                       authTimeout: Int,
): Boolean {
    // Without a GATT session or a BLE device the call returns false at once, before suspending, so
    // no request is sent and the wrapper does not wait.
    val gattSession = oneDevice.gattSession ?: return false
    val bleDevice = oneDevice.bleDevice ?: return false
    // check Gatt connected
    if (!gattSession.isConnected) {
        // A session that exists but is not connected also yields false without calling startAuth.
        return false
    }
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        // The auth result arrives as response 4111.
        GattAuthResultListener(logTag, oneDevice, continuation)
        // The request goes out only after the listener holding the continuation has been
        // constructed; authTimeout arrives as 30 from the wrapper and is passed through unchanged.
        bleDevice.startAuth(authTimeout)
    }
}
/**
 * Runs a single attempt (retryTimes 0) bounded by 2 × GENERAL_TIMEOUT_MILLS = 30000 ms; a null
 * from repeatWithTimeout, as when no auth result arrives in time, becomes false.
 */
suspend fun OneDevice.syncGattAuthResultWithTimeout(logTag: String): Boolean{
    val retryTimes = 0
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS * 2) {
        syncGattAuthResult(oneDevice = this, logTag = logTag, authTimeout = 30)
    } ?: false
}
//----------------------------------------------------- Gatt Auth --------------------------------------------------------------


//----------------------------------------------------- Synchronize Auth And Pair --------------------------------------------------------------

/**
 * Start Gatt auth pair and wait for the paired response.
 * @return EnumConnectionStatus. CONNECTED once paired, DISCONNECTED if there is no BLE device.
 */
private suspend fun syncGattPairResult(oneDevice: OneDevice,
                                       logTag: String,
                                       pairTimeout: Int,
                                       connectionStatus: MutableStateFlow<EnumConnectionStatus>,
): EnumConnectionStatus {
    // No BLE device means DISCONNECTED immediately; unlike the auth and Wi-Fi helpers, the GATT
    // session's connection state is not checked here.
    val bleDevice = oneDevice.bleDevice ?: return EnumConnectionStatus.DISCONNECTED
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        val listener = object : OneContinuationDeviceListener<EnumConnectionStatus>(logTag, oneDevice, continuation, EnumConnectionStatus.DISCONNECTED) {
            // Every BLE response reaches this override; only codes 4115 and 4116 are acted on, all
            // others are logged and leave the call suspended.
            override fun onResponseReceived(response: BLEResponse) {
                Logger.d(logTag, "syncGattPairResult() onResponseReceived() >>> : $response")
                // paired response
                if (4115 == response.responsedCode) {
                    // The listener is removed before resuming so that later responses cannot reach
                    // a continuation that has already completed.
                    oneDevice.unregisterDeviceListener(this)
                    // The flow update is launched on DISPATCHER_FAST_MAIN in a fresh scope, so it
                    // is not tied to this coroutine and may run after the resume below.
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        GattPairResultConnectedEmitter(connectionStatus)()
                    }
                    // CONNECTED is the only value this listener ever resumes with; the
                    // DISCONNECTED passed to the base constructor is never produced by this
                    // override.
                    Tools.safeResume(continuation, EnumConnectionStatus.CONNECTED)
                }
                // pair failed response
                else if (4116 == response.responsedCode) {
                    // A 4116 reply only hands the flow to the pairing emitter: the listener stays
                    // registered and the continuation is not resumed, so the wait continues until
                    // a 4115 arrives or the wrapper's timeout ends it.
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        GattPairResultPairingEmitter(connectionStatus)()
                    }
                }

            }
        }
        Logger.d(logTag, "syncGattPairResult() >>> start to authPair")
        // pairTimeout is 30 when called from the wrapper; the request is sent after the listener
        // is in place.
        bleDevice.authPair(pairTimeout)
    }
}

/**
 * @param logTag String, TAG.
 * @param flow MutableStateFlow<EnumConnectionStatus>, receives the pairing progress.
 * @return EnumConnectionStatus. DISCONNECTED if no result was received.
 */
suspend fun  OneDevice.syncGattPairResultWithTimeout(logTag: String,
                                                     flow: MutableStateFlow<EnumConnectionStatus>,
): EnumConnectionStatus {
    val retryTimes = 0
    // One attempt within 30000 ms; a null result becomes DISCONNECTED, which secureBleGattConnect
    // then checks against the system bond state before treating it as a failure.
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS * 2) {
        syncGattPairResult(oneDevice = this, logTag = logTag, pairTimeout = 30, connectionStatus = flow)
    } ?: EnumConnectionStatus.DISCONNECTED
}
//----------------------------------------------------- Synchronize Auth And Pair ------------------------





//----------------------------------------------------- Gatt SetWifi --------------------------------------------------------------
/**
 * Gatt Set Wifi Network
 * @return The set wifi result. Null if Gatt is not connected or there is no BLE device.
 */
private suspend fun gattSetWifi(oneDevice: OneDevice,
                                logTag: String,
                                req: SetWifiNetworkRequest
): WifiSetupEndResponse? {
    // Returns null before suspending when there is no session or BLE device, or when GATT is not
    // connected (checked next), so a null result does not always mean a timeout.
    val gattSession = oneDevice.gattSession ?: return null
    val bleDevice = oneDevice.bleDevice ?: return null
    // check Gatt connected
    if (!gattSession.isConnected) {
        return null
    }
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        val listener = object : OneContinuationDeviceListener<WifiSetupEndResponse>(logTag, oneDevice, continuation) {
            // Resumes with the device's setup-end response whatever it contains; judging success
            // is left to the caller.
            override fun onSetWifiNetworkResult(rsp: WifiSetupEndResponse) {
                oneDevice.unregisterDeviceListener(this)
                Tools.safeResume(continuation, rsp)
            }
        }
        bleDevice.setWifiNetwork(req)
    }
}
suspend fun OneDevice.syncGattSetWifiWithTimeout(logTag: String, req: SetWifiNetworkRequest): WifiSetupEndResponse?{
    val retryTimes = 0
    // Allows 6 × 15000 = 90000 ms for the whole Wi-Fi setup; null means either a failed
    // precondition in gattSetWifi or no result within that time.
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS * 6) {
        gattSetWifi(oneDevice = this, logTag = logTag, req = req)
    }
}
//----------------------------------------------------- Gatt SetWifi --------------------------------------------------------------



//----------------------------------------------------- Get Battery Status --------------------------------------------------------------
/**
 * sync get battery status
 */
private suspend fun syncGetBatteryStatus(oneDevice: OneDevice,
                                         logTag: String,
): BatteryStatusResponse {
     // No connection check is made: the request goes straight to oneDevice.getBatteryStatus and
     // the first onBatteryStatus callback resolves the call.
     return suspendCancellableCoroutine<BatteryStatusResponse> {  continuation ->
         // only constructed here; no explicit registration
         val listener = object : OneContinuationDeviceListener<BatteryStatusResponse>(logTag, oneDevice, continuation) {
             override fun onBatteryStatus(rsp: BatteryStatusResponse) {
                 oneDevice.unregisterDeviceListener(this)
                 Tools.safeResume(continuation, rsp)
             }
         }
         oneDevice.getBatteryStatus()
     }
}

//----------------------------------------------------- Get Battery Status --------------------------------------------------------------


/**
 * sync get battery status
 */
suspend fun OneDevice.syncGetBatteryStatusWithTimeout(logTag: String): BatteryStatusResponse?{
    val retryTimes = 0
    // Single attempt bounded by GENERAL_TIMEOUT_MILLS (15000 ms); null when no battery callback
    // arrives in that time.
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS) {
        syncGetBatteryStatus(oneDevice = this, logTag = logTag)
    }
}
//----------------------------------------------------- Get Battery Status --------------------------------------------------------------





// 用于同步获取device的各种信息，,供要用到device的地方使用，确保这些信息在使用时是正确的，并且避免在业务层处理来自device的推送回调

private suspend fun syncGetAuraCastSqMode(device: OneDevice, logTag: String): AuraCastSqModelResponse {
    // The device must be a OneBusiness at runtime, because the request below is sent through a
    // cast that throws ClassCastException otherwise, after the listener has already been built.
    return suspendCancellableCoroutine {
        val continuation = it

        // The listener is never assigned; constructing it with the continuation is the only use
        // made of it before the request is sent.
        object : OneContinuationDeviceListener<AuraCastSqModelResponse>(logTag, device, continuation, null) {
            override fun onAuraCastSqMode(response: AuraCastSqModelResponse) {
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, response)
            }
        }

        (device as OneBusiness).getAuraCastSqMode()
    }
}

private suspend fun syncGetOOBEEncryptionKey(device: OneDevice, logTag: String): BleGetEncryptionKeyResponse {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<BleGetEncryptionKeyResponse>(logTag, device, continuation, null) {
            override fun onOOBEEncryptionKey(response: BleGetEncryptionKeyResponse) {
                // The base implementation runs first, then the listener is removed and the key
                // response resolves the call.
                super.onOOBEEncryptionKey(response)
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, response)
            }
        }

        (device as OneBusiness).getOOBEEncryptionKey()
    }
}

suspend fun OneDevice.syncGetAuraCastSqModeWithTimeout(
    logTag: String
): AuraCastSqModelResponse? {
    // One attempt bounded by 15000 ms; null when no Aura Cast SQ mode reply arrives.
    return Tools.repeatWithTimeout(0, 15_000L) { syncGetAuraCastSqMode(this, logTag) }
}

private suspend fun syncGetFeatureSupport(
    device: OneDevice,
    logTag: String,
    port: String?
): FeatureSupport? {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<FeatureSupport>(logTag, device, continuation, null) {
            /**
             * The first feature-support callback resolves the call; the same OneBusiness cast
             * requirement applies to the request below.
             */
            override fun onFeatureSupport(featureSupport: FeatureSupport) {
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, featureSupport)
            }
        }
        (device as OneBusiness).getFeatureSupport(port)
    }
}

/**
 * port is forwarded unchanged to getFeatureSupport and defaults to null.
 */
suspend fun OneDevice.syncGetFeatureSupportWithTimeout(
    logTag: String,
    port: String? = null
): FeatureSupport? {
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetFeatureSupport(this, logTag, port)
    }
}

/**
 * Unlike the neighbouring wrappers, the timeout is a parameter here, defaulting to 15000 ms.
 */
suspend fun OneDevice.syncGetOOBEEncryptionKeyWithTimeout(
    logTag: String,
    timeout: Long = 15_000L
): BleGetEncryptionKeyResponse? {
    return Tools.repeatWithTimeout(0, timeout) {
        syncGetOOBEEncryptionKey(this, logTag)
    }
}

/**
 * Public and without a timeout of its own: it suspends until onGetOTAAccessPoint arrives or the
 * caller's coroutine is cancelled; syncGetOtaAccessPointWithTimeout adds the 15000 ms bound.
 */
suspend fun syncGetOtaAccessPoint(
    device: OneDevice,
    logTag: String
): GetOtaAccessPointResponse {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<GetOtaAccessPointResponse>(
            logTag,
            device,
            continuation,
            null
        ) {
            override fun onGetOTAAccessPoint(rsp: GetOtaAccessPointResponse) {
                device.unregisterDeviceListener(this)

                Tools.safeResume(continuation, rsp)
            }
        }

        (device as OneBusiness).getOtaAccessPoint()
    }
}

suspend fun OneDevice.syncGetOtaAccessPointWithTimeout(
    logTag: String
): GetOtaAccessPointResponse? {
    // One attempt, 15000 ms; null if the access point reply does not arrive.
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetOtaAccessPoint(this, logTag)
    }
}

private suspend fun syncRequestDeviceOta(
    device: OneDevice,
    logTag: String
): BasicResponse? {
    return suspendCancellableCoroutine {
        val continuation = it

        object : OneContinuationDeviceListener<BasicResponse>(
            logTag,
            device,
            continuation,
            null
        ) {
            /**
             * Neither cmd nor port is compared, so the first onRspSuccess delivered to this
             * listener completes the call, whichever command it answers.
             */
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                device.unregisterDeviceListener(this)

                // a blank or missing payload resumes with null
                Tools.safeResume(continuation, content?.takeIf { it.isNotBlank() }?.let {
                    GsonUtil.parseJsonToBean(it, BasicResponse::class.java)
                })
            }
        }

        (device as OneBusiness).requestDeviceOta()
    }
}

suspend fun OneDevice.syncRequestDeviceOtaWithTimeout(logTag: String): BasicResponse? {
    // One attempt, 15000 ms; a null can mean a timeout or a blank reply payload.
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncRequestDeviceOta(this, logTag)
    }
}

suspend fun OneDevice.syncEnterAuraCastWithTimeout(
    logTag: String
): Boolean {
    // The block yields success() of the parsed reply, or null for a blank reply; only a literal
    // true becomes true, so null, false and a timeout all return false.
    val output = Tools.repeatWithTimeout(0, 15000L) {
        syncEnterAuraCast(logTag)?.success()
    }
    return output == true
}

/**
 * Completes from either transport: a string reply through onRspSuccess or a BLE response through
 * onResponseReceived, each parsed from JSON into BasicResponse, or null when the payload is blank.
 */
private suspend fun OneDevice.syncEnterAuraCast(logTag: String): BasicResponse? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<BasicResponse>(logTag, this, continuation, null) {
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                continuation.safeResume(rsp)
            }

            override fun onResponseReceived(response: BLEResponse) {
                // The base handler runs first; as with onRspSuccess, no response code is compared,
                // so any BLE response resumes the call.
                super.onResponseReceived(response)
                val rsp =
                    if (response.responseData.isNullOrBlank()) null else GsonUtil.parseJsonToBean(
                        response.responseData,
                        BasicResponse::class.java
                    )
                continuation.safeResume(rsp)
            }
        }
        this.enterAuraCast()
    }

suspend fun OneDevice.syncExitAuraCastWithTimeout(
    logTag: String
): Boolean {
    // Same mapping as the enter wrapper: only success() == true on the parsed reply returns true.
    val output = Tools.repeatWithTimeout(0, 15000L) {
        syncExitAuraCast(logTag)?.success()
    }
    return output == true
}

/**
 * Mirrors syncEnterAuraCast, but removes the listener in both callbacks before resuming.
 */
private suspend fun OneDevice.syncExitAuraCast(logTag: String): BasicResponse? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<BasicResponse>(logTag, this, continuation, null) {
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                continuation.safeResume(rsp)
            }

            override fun onResponseReceived(response: BLEResponse) {
                unregisterDeviceListener(this)
                val rsp =
                    if (response.responseData.isNullOrBlank()) null else GsonUtil.parseJsonToBean(
                        response.responseData,
                        BasicResponse::class.java
                    )
                continuation.safeResume(rsp)
            }
        }
        this.exitAuraCast()
    }

suspend fun OneDevice.syncSetSmartBtnConfigWithTimeout(
    logTag: String,
    config: SmartBtnConfig
): Boolean {
    // The explicit Boolean type argument lets the helper's Boolean flow through; a timeout's null
    // turns into false at output == true.
    val output = Tools.repeatWithTimeout<Boolean>(0, 15000L) {
        syncSetSmartBtnConfig(logTag, config)
    }
    return output == true
}

/**
 * Resolves to true only when the reply parses to a BasicResponse whose success() is true; blank
 * content resolves to false rather than null, so any reply ends the wait.
 */
private suspend fun OneDevice.syncSetSmartBtnConfig(
    logTag: String,
    config: SmartBtnConfig
): Boolean =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
            override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
                unregisterDeviceListener(this)
                val rsp = if (content.isNullOrBlank()) {
                    null
                } else {
                    GsonUtil.parseJsonToBean(content, BasicResponse::class.java)
                }
                continuation.safeResume(rsp?.success() == true)
            }
        }
        this.setSmartBtnConfig(config)
    }

suspend fun OneDevice.syncGetSmartBtnConfigWithTimeout(
    logTag: String
): SmartBtnConfig? {
    // One attempt, 15000 ms; null on timeout.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncGetSmartBtnConfig(logTag)
    }
}

/**
 * Resolves with the smartConfig carried by the first onGetSmartBtnConfig reply rather than the
 * whole response.
 */
private suspend fun OneDevice.syncGetSmartBtnConfig(logTag: String): SmartBtnConfig? =
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<SmartBtnConfig>(logTag, this, continuation, null) {
            override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
                unregisterDeviceListener(this)
                continuation.safeResume(rsp.smartConfig)
            }
        }
        this.getSmartBtnConfig()
    }

// Suspending helpers that wait for a device listener callback for soundscape, Chromecast,
// C4A permission, group device flag and Google logout requests, some with a timed repeat wrapper.
private const val DEF_TIMEOUT = 15000L

/**
 * Public and untimed: it suspends until onGetSoundscapeV2Config arrives or the caller is
 * cancelled, then returns the reply's soundscapeV2List after the base handler has run.
 */
suspend fun OneDevice.syncGetSoundscapeV2Config(logTag: String): List<SoundscapeV2Item>? {
    return suspendCancellableCoroutine<List<SoundscapeV2Item>?> { c ->
        object : OneContinuationDeviceListener<List<SoundscapeV2Item>?>(logTag,this,c){
            override fun onGetSoundscapeV2Config(rsp: GetSoundscapeV2ConfigResponse) {
                super.onGetSoundscapeV2Config(rsp)
                this@syncGetSoundscapeV2Config.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.soundscapeV2List)
            }
        }
        getSoundscapeV2Config()
    }
}

suspend fun OneDevice.syncGetSoundscapeV2State(logTag: String): GetSoundscapeV2StateResponse? {
    return suspendCancellableCoroutine<GetSoundscapeV2StateResponse?> { c ->
        object : OneContinuationDeviceListener<GetSoundscapeV2StateResponse?>(logTag,this,c){
            // isNotify is passed to the base handler but not checked, so an unsolicited state push
            // completes the call just like a direct reply.
            override fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse,isNotify:Boolean) {
                super.onSoundscapeV2State(rsp,isNotify)
                this@syncGetSoundscapeV2State.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp)
            }
        }

        // Also untimed; callers that need a bound have to supply it themselves.
        getSoundscapeV2State()
    }
}

suspend fun OneDevice.getChromeCastOptInWithTimeout(logTag:String):ChromeCastOpt?{
    // The private helper's nullable result is run through Tools.repeatWithTimeout with
    // DEF_TIMEOUT; a timeout gives null. The other WithTimeout functions follow the same pattern.
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getChromeCastOptIn(logTag = logTag)
    }
}

private suspend fun OneDevice.getChromeCastOptIn(logTag: String): ChromeCastOpt? {
    return suspendCancellableCoroutine<ChromeCastOpt?> { c ->
        object : OneContinuationDeviceListener<ChromeCastOpt>(logTag, this, c) {
            override fun onChromecastOptIn(rsp: GetChromeCastOptInResponse) {
                this@getChromeCastOptIn.unregisterDeviceListener(this)
                // The raw optIn value is mapped through ChromeCastOpt.fromValue before resuming.
                Tools.safeResume(c, ChromeCastOpt.fromValue(rsp.optIn))
            }
        }

        // This zero-argument call cannot resolve to the extension above, which requires logTag; it
        // sends the device request.
        getChromeCastOptIn()
    }
}

/**
 * A null from the wrapper, as on timeout, becomes false.
 */
suspend fun OneDevice.setChromeCastOptInWithTimeout(logTag:String,optIn:ChromeCastOpt):Boolean{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        setChromeCastOptIn(logTag,optIn)
    } ?: false
}

private suspend fun OneDevice.setChromeCastOptIn(logTag: String, optIn: ChromeCastOpt): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            // The set completes on the same onChromecastOptIn callback the get uses, taking
            // success() of that reply; any onChromecastOptIn arriving while this listener is
            // registered completes it.
            override fun onChromecastOptIn(rsp: GetChromeCastOptInResponse) {
                this@setChromeCastOptIn.unregisterDeviceListener(this)
                Tools.safeResume(c, rsp.success())
            }
        }
        setChromeCastOptIn(optIn)
    }
}

suspend fun OneDevice.getC4aPermissionStatusWithTimeout(logTag:String):Boolean?{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getC4aPermissionStatus(logTag = logTag)
    }
}

private suspend fun OneDevice.getC4aPermissionStatus(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
                this@getC4aPermissionStatus.unregisterDeviceListener(this)
                // Resolves with getEnable() of the first permission status reply.
                Tools.safeResume(c, rsp.getEnable())
            }
        }

        getC4aPermissionStatus()
    }
}

suspend fun OneDevice.getGroupDevicesFlagWithTimeout(logTag:String):Boolean?{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        getGroupDevicesFlag(logTag = logTag)
    }
}

private suspend fun OneDevice.getGroupDevicesFlag(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp) {
                this@getGroupDevicesFlag.unregisterDeviceListener(this)
                // Resolves with googleCastEnabled from the group devices flag reply.
                Tools.safeResume(c, rsp.googleCastEnabled)
            }
        }

        getGroupDevicesFlag()
    }
}

suspend fun OneDevice.requestGoogleLogoutWithTimeout(logTag:String):Boolean?{
    return Tools.repeatWithTimeout(0, DEF_TIMEOUT){
        requestGoogleLogout(logTag = logTag)
    }
}

private suspend fun OneDevice.requestGoogleLogout(logTag: String): Boolean? {
    return suspendCancellableCoroutine<Boolean?> { c ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, c) {
            override fun onRequestGoogleLogout(rsp: BasicResponse) {
                this@requestGoogleLogout.unregisterDeviceListener(this)
                // Resolves with success() of the logout reply.
                Tools.safeResume(c, rsp.success())
            }
        }

        requestGoogleLogout()
    }
}

// Timeout-wrapped requests for C4a permission, Alexa LWA and CBL login state and logout,
// and the device info sync, each paired with its private suspending helper that waits
// for the device's reply.
suspend fun OneDevice.setC4aPermissionStatusWithTimeout(
    logTag: String,
    status: EnumC4aPermissionStatus
): Boolean? {
    // One attempt, 15000 ms; null on timeout, otherwise whether the device took the requested
    // status.
    return Tools.repeatWithTimeout(0, 15000L) {
        setC4aPermissionStatus(logTag, status)
    }
}

private suspend fun OneDevice.setC4aPermissionStatus(
    logTag: String,
    status: EnumC4aPermissionStatus
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
                unregisterDeviceListener(this)

                // True only when the device reports back the requested status: if rsp.status
                // differs from status.value the result is false even though a reply arrived.
                Tools.safeResume(continuation, status.value == rsp.status)
            }
        }
        // The single-argument call is the device request, not this two-argument extension.
        setC4aPermissionStatus(status)
    }
}

suspend fun OneDevice.getAlexaLwaLoggedWithTimeout(
    logTag: String
): Boolean? {
    return Tools.repeatWithTimeout(0, 15000L) {
        getAlexaLwaLogged(logTag)
    }
}

private suspend fun OneDevice.getAlexaLwaLogged(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onGetLWAState(rsp: LwaStateResponse) {
                unregisterDeviceListener(this)

                // Resolves with getLogged() from the LWA state reply.
                Tools.safeResume(continuation, rsp.getLogged())
            }
        }
        getLWAState()
    }
}

suspend fun OneDevice.getAlexaCblLoggedWithTimeout(
    logTag: String
): Boolean? {
    return Tools.repeatWithTimeout(0, 15000L) {
        getAlexaCblLogged(logTag)
    }
}

private suspend fun OneDevice.getAlexaCblLogged(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onAlexaCBLStatus(rsp: AlexaCBLStatusResponse) {
                unregisterDeviceListener(this)

                // Resolves with the logged field of the CBL status reply.
                Tools.safeResume(continuation, rsp.logged)
            }
        }
        alexaCBLStatus()
    }
}

suspend fun OneDevice.alexaLwaLogoutWithTimeout(
    logTag: String
): Boolean? {
    return Tools.repeatWithTimeout(0, 15000L) {
        alexaLwaLogout(logTag)
    }
}

private suspend fun OneDevice.alexaLwaLogout(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onRequestLWALogout(rsp: BasicResponse) {
                unregisterDeviceListener(this)

                // Resolves with success() of the LWA logout reply.
                Tools.safeResume(continuation, rsp.success())
            }
        }
        requestLWALogout()
    }
}

suspend fun OneDevice.alexaCblLogoutWithTimeout(
    logTag: String
): Boolean? {
    return Tools.repeatWithTimeout(0, 15000L) {
        alexaCblLogout(logTag)
    }
}

private suspend fun OneDevice.alexaCblLogout(
    logTag: String
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation) {
            override fun onAlexaCBLLogout(rsp: BasicResponse) {
                unregisterDeviceListener(this)

                // Resolves with success() of the CBL logout reply.
                Tools.safeResume(continuation, rsp.success())
            }
        }
        alexaCBLLogout()
    }
}

suspend fun OneDevice.syncGetDeviceInfoWithTimeout(
    logTag: String
): DeviceInfo? {
    // One attempt, 15000 ms; null both on timeout and when the reply carries no device info.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncGetDeviceInfo(logTag)
    }
}

// Suspending helpers for OneDevice: each query waits for its listener callback,
// and the WithTimeout wrappers retry the query with a timeout.

suspend fun OneDevice.syncGetGroupInfoWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupInfoRsp? {
    // repeatTimes and timeoutMills are passed straight to repeatWithTimeout, so the caller decides
    // both.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupInfo(logTag)
    }
}

suspend fun OneDevice.syncGetAuraCastGroupInfoWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15_000L
): GetGroupInfoRsp? {
    // Defaults to one attempt of 15000 ms.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetAuraCastGroupInfo(logTag)
    }
}

suspend fun OneDevice.syncGetAuraCastGroupParameterWithTimeout(
    logTag: String,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15_000L,
    port: String? = null
): GetGroupParameterRsp? {
    // port is forwarded to the Aura Cast group parameter request; null by default.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetAuraCastGroupParameter(logTag, port)
    }
}

private suspend fun OneDevice.syncGetDeviceInfo(logTag: String): DeviceInfo? {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<DeviceInfo?>(logTag, this@syncGetDeviceInfo, con, null) {
            override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp.deviceInfo)
            }
        }
        getDeviceInfo()
    }
}

suspend fun OneDevice.syncGetDeviceNameWithTimeout(
    logTag: String
): DeviceNameRspUnion? {
    return Tools.repeatWithTimeout(0, 15_000L) {
        syncGetDeviceName(logTag)
    }
}

private suspend fun OneDevice.syncGetDeviceName(logTag: String): DeviceNameRspUnion {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<DeviceNameRspUnion>(logTag, this@syncGetDeviceName, con, null) {
            // Any onDeviceName callback completes this, including the reply that the set-name
            // request in syncSetRemoteDeviceName also waits on.
            override fun onDeviceName(union: DeviceNameRspUnion) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, union)
            }
        }
        getDeviceName()
    }
}

private suspend fun OneDevice.syncGetGroupInfo(logTag: String): GetGroupInfoRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupInfoRsp>(logTag, this@syncGetGroupInfo, con, null) {
            // Plain group info arrives through onGetGroupInfo; the Aura Cast variant below uses
            // onGetAuraCastGroupInfo, so the two queries do not complete each other.
            override fun onGetGroupInfo(rsp: GetGroupInfoRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        getGroupInfo()
    }
}

private suspend fun OneDevice.syncGetAuraCastGroupInfo(logTag: String): GetGroupInfoRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupInfoRsp>(logTag, this@syncGetAuraCastGroupInfo, con, null) {
            // Completes only on the Aura Cast group info callback, even though it shares the
            // GetGroupInfoRsp type with the plain query.
            override fun onGetAuraCastGroupInfo(rsp: GetGroupInfoRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        getAuraCastGroupInfo()
    }
}

private suspend fun OneDevice.syncGetAuraCastGroupParameter(logTag: String, port: String? = null): GetGroupParameterRsp {
    return suspendCancellableCoroutine { con ->
        object : OneContinuationDeviceListener<GetGroupParameterRsp>(logTag, this@syncGetAuraCastGroupParameter, con, null) {
            // Completes only on the Aura Cast group parameter callback; the plain group parameter
            // query near the end uses onGetGroupParameter.
            override fun onGetAuraCastGroupParameter(rsp: GetGroupParameterRsp) {
                unregisterDeviceListener(this)
                Tools.safeResume(con, rsp)
            }
        }
        getAuraCastGroupParameter(port)
    }
}

/**
 * Private and untimed; syncGetAutoPowerOffTimerWithTimeout at the end bounds it to 15000 ms. The
 * result is the value the onAutoPowerOffTimer callback delivers.
 */
private suspend fun OneDevice.syncGetAutoPowerOffTimer(logTag : String, port: String) = suspendCancellableCoroutine<Int> { continuation ->
    object : OneContinuationDeviceListener<Int>(logTag, this, continuation) {
        override fun onAutoPowerOffTimer(secs: Int) {
            unregisterDeviceListener(this)
            continuation.safeResume(secs)
        }
    }
    getAutoPowerOffTimer(port)
}

suspend fun OneDevice.syncGetBluetoothConfigWithTimeout(logTag: String): EnumBluetoothConfig? {
    // repeatWithTimeout is imported from Tools directly; one attempt of 15000 ms, null on timeout.
    return repeatWithTimeout(0, 15000L) { syncGetBluetoothConfig(logTag) }
}

private suspend fun OneDevice.syncGetBluetoothConfig(logTag : String) = suspendCancellableCoroutine<EnumBluetoothConfig> { continuation ->
    object : OneContinuationDeviceListener<EnumBluetoothConfig>(logTag, this, continuation) {
        override fun onBluetoothConfig(config: EnumBluetoothConfig) {
            unregisterDeviceListener(this)
            continuation.safeResume(config)
        }
    }
    getBluetoothConfig()
}

/**
 * The return type is inferred from repeatWithTimeout, a nullable EnumFeedbackToneConfig that is
 * null on timeout.
 */
suspend fun OneDevice.syncGetFeedbackToneConfigWithTimeout(logTag : String, port: String) = repeatWithTimeout(0, 15000L) {
    syncGetFeedbackToneConfig(logTag, port)
}

private suspend fun OneDevice.syncGetFeedbackToneConfig(logTag : String, port: String) = suspendCancellableCoroutine<EnumFeedbackToneConfig> { continuation ->
    object : OneContinuationDeviceListener<EnumFeedbackToneConfig>(logTag, this, continuation) {
        override fun onFeedbackToneConfig(config: EnumFeedbackToneConfig) {
            unregisterDeviceListener(this)
            continuation.safeResume(config)
        }
    }
    getFeedbackToneConfig(port)
}

/**
 * The listener and request sit inside the timed block itself, so there is no separate untimed
 * helper; the result is the ValueResponse, or null on timeout.
 */
suspend fun OneDevice.syncGetGeneralConfig(type: GeneralConfigType, logTag : String = "syncGetGeneralConfig") = repeatWithTimeout(0, 15000L) {
    suspendCancellableCoroutine<ValueResponse> { continuation ->
        object : OneContinuationDeviceListener<ValueResponse>(logTag, this, continuation) {
            override fun onGeneralConfig(response: ValueResponse) {
                unregisterDeviceListener(this)
                continuation.safeResume(response)
            }
        }
        getGeneralConfig(type)
    }
}

/**
 * The trailing ?: false applies to the whole repeatWithTimeout result, so a timeout reads as a
 * failed set.
 */
suspend fun OneDevice.syncSetGeneralConfig(config: GeneralConfig, logTag : String = "syncSetGeneralConfig") = repeatWithTimeout(0, 15000L) {
    suspendCancellableCoroutine<Boolean?> { continuation ->
        object : OneContinuationDeviceListener<Boolean?>(logTag, this, continuation) {
            override fun onSetGeneralConfig(success: Boolean) {
                unregisterDeviceListener(this)
                continuation.safeResume(success)
            }
        }
        setGeneralConfig(config)
    }
} ?: false

/**
 * Same inline pattern as syncGetGeneralConfig: one attempt of 15000 ms, null on timeout.
 */
suspend fun OneDevice.syncGetDJPad(logTag : String = "syncGetDJPad") = repeatWithTimeout(0, 15000L) {
    suspendCancellableCoroutine<DJPadResponse> { continuation ->
        object : OneContinuationDeviceListener<DJPadResponse>(logTag, this, continuation) {
            override fun onDJPad(response: DJPadResponse) {
                unregisterDeviceListener(this)
                continuation.safeResume(response)
            }
        }
        getDJPad()
    }
}

private const val TAG = "OneExtsTag"

/**
 * 15000 ms bound used by syncCmd on both its Wi-Fi and GATT paths and by several wrappers below,
 * whatever the transport.
 */
const val DEFAULT_WIFI_TIMEOUT = 15000L

//获取个人聆听模式设置的开关状态。
suspend fun OneDevice.syncGetPersonalListeningMode(
    logTag: String,
    port: String?
): Boolean? = Tools.repeatWithTimeout(
    0,
    timeoutMills = 15000,
) {
    // Resolves with the isOn flag from onGetPersonalListeningMode; port may be null and is
    // forwarded as is.
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
            override fun onGetPersonalListeningMode(isOn: Boolean) {
                unregisterDeviceListener(this)
                Tools.safeResume(continuation, isOn)
            }
        }
        getPersonalListeningMode(port)
    }
}

suspend fun OneDevice.syncGetLightColorPicker(logTag: String = "syncGetLightColorPicker") = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    // The reply is converted with convert2ColorPicker before resuming, so callers receive a
    // ColorPicker, or null on timeout.
    suspendCancellableCoroutine { continuation ->
        object : OneContinuationDeviceListener<ColorPicker>(logTag, this, continuation, null) {
            override fun onGetColorPicker(colorPickerResp: ColorPickerResp) {
                unregisterDeviceListener(this)
                Tools.safeResume(continuation, colorPickerResp.convert2ColorPicker())
            }
        }
        getColorPicker()
    }
}

suspend fun OneDevice.syncControlSoundscapeV2WithTimeout(
    logTag: String,
    req: ControlSoundscapeV2
): Boolean = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    // A null from the timeout becomes false, so the result is true only when the reply's success()
    // is true.
    syncControlSoundscapeV2(logTag, req)
} ?: false

private suspend fun OneDevice.syncControlSoundscapeV2(
    logTag: String,
    req: ControlSoundscapeV2
): Boolean = suspendCancellableCoroutine { continuation ->
    object : OneContinuationDeviceListener<Boolean>(logTag, this, continuation, null) {
        override fun onControlSoundscapeV2(rsp: BasicResponse) {
            unregisterDeviceListener(this)
            // Resolves with success() of the control reply.
            Tools.safeResume(continuation, rsp.success())
        }
    }
    controlSoundscapeV2(req)
}

suspend fun OneDevice.syncGetGroupDevicesOtaStatusWithTimeout(
    logTag: String
): GroupDeviceOTAStatusRsp? = Tools.repeatWithTimeout(
    0,
    timeoutMills = DEFAULT_WIFI_TIMEOUT,
) {
    // One attempt of 15000 ms; null on timeout.
    syncGetGroupDevicesOtaStatus(logTag)
}

private suspend fun OneDevice.syncGetGroupDevicesOtaStatus(
    logTag: String
): GroupDeviceOTAStatusRsp = suspendCancellableCoroutine { continuation ->
    object : OneContinuationDeviceListener<GroupDeviceOTAStatusRsp>(
        logTag,
        this,
        continuation,
        null
    ) {
        override fun onGroupDeviceOTAStatus(rsp: GroupDeviceOTAStatusRsp) {
            unregisterDeviceListener(this)
            Tools.safeResume(continuation, rsp)
        }
    }
    getGroupDevicesOtaStatus()
}

/**
 * Sends [reqCmd] over Wi-Fi when the device is online there, otherwise over GATT,
 * and waits for the matching response.
 */
suspend inline fun <reified Resp> OneDevice.syncCmd(
    reqCmd: EnumCommandMapping,
    params: Map<String, Any>? = null,
    paramsJsonString: String? = null,
    port: String? = null,
): Resp? {
    // bleCmd and wifiCmd choose the transport: a non-empty wifiCmd with the device online over
    // Wi-Fi wins, otherwise a bleCmd other than -1 with GATT connected, otherwise the call returns
    // null.
    val cmd1 = reqCmd.bleCmd
    val cmd =  reqCmd.wifiCmd
    if (!TextUtils.isEmpty(cmd) && isWiFiOnline()) {
        // The deferred is created and the listener registered before the request goes out.
        val deferred = CompletableDeferred<Resp?>()
        val device = this
        val listener = object : IOneDeviceListener {
            override fun onRspSuccess(wifiCmd: String?, payload: String?, port: String?) {
                // Replies for other commands are ignored; port is not compared, so a matching
                // wifiCmd from any port completes the deferred.
                if (wifiCmd != reqCmd.wifiCmd) return
                Logger.d("OneExtsTag", "syncCmd wifi response from $device: $payload")
                // Resp has to be reified for Resp::class.java to reach GsonUtil; a second matching
                // reply finds the deferred already completed and has no effect.
                deferred.complete(GsonUtil.parseJsonToBean(payload, Resp::class.java))
            }
        }
        registerDeviceListener(listener)
        // params, when non-null, is serialized to JSON and takes precedence over paramsJsonString;
        // with a null wifiSession nothing is sent and the wait runs until the timeout.
        wifiSession?.request(port, cmd, params?.let { GsonUtil.parseBeanToJson(params) } ?: paramsJsonString)
        // await runs under DEFAULT_WIFI_TIMEOUT; .also removes the listener once either a value or
        // the timeout's null comes back.
        return Tools.repeatWithTimeout(0, timeoutMills = DEFAULT_WIFI_TIMEOUT) {
            deferred.await()
        }.also {
            unregisterDeviceListener(listener)
        }
    } else if (cmd1 != -1 && isGattConnected()) {
        // The GATT command is built from the same arguments as the Wi-Fi request.
        val oneGattCmd = SyncCmdGattCommand(reqCmd, params, paramsJsonString)
        val deferred = CompletableDeferred<Resp?>()
        val device = this
        val listener = object : IOneDeviceListener {
            override fun onResponseReceived(response: BLEResponse) {
                val payload = response.responseData
                // Only a BLE response whose code equals the mapping's bleCmd completes the
                // deferred.
                if (response.responsedCode != reqCmd.bleCmd) return
                Logger.d("OneExtsTag", "syncCmd gatt response from $device: $payload")
                deferred.complete(GsonUtil.parseJsonToBean(payload, Resp::class.java))
            }
        }
        registerDeviceListener(listener)
        // The command is sent directly, before the await starts, with the listener already
        // registered.
        SyncCmdSender(this, oneGattCmd)()
        return Tools.repeatWithTimeout(0, timeoutMills = DEFAULT_WIFI_TIMEOUT) {
            deferred.await()
        }.also {
            unregisterDeviceListener(listener)
        }
    }
    // Reached when neither transport qualifies, including when the mapping lacks the command
    // needed for the live transport.
    Logger.e("OneExtsTag", "device not on wife and no gatt " + this)
    return null
}

// Requests the battery-saving status: over Wi-Fi when the device is online, otherwise over BLE,
// and the reply is awaited through a temporary device listener with a timeout.
suspend fun OneDevice.synGetBatterySavingStatus(port:String): EnumBatterySavingStatus? {
    // Both transports use the GET_BATTERY_SAVING_MODE mapping.
    val reqCmd = EnumCommandMapping.GET_BATTERY_SAVING_MODE
    if(!TextUtils.isEmpty(reqCmd.wifiCmd) && this.isWiFiOnline()){
        val deferred = CompletableDeferred<EnumBatterySavingStatus?>()
        val listener = object : IOneDeviceListener{

            override fun onRspSuccess(cmd: String?, content: String?, from: String?){
               if(cmd == reqCmd.wifiCmd){
                   // The listener removes itself on the matching reply, and the caller removes it
                   // again after the wait, which also covers the timeout case where no reply came.
                   unregisterDeviceListener(this)
                   try {
                       // content!! throws on a null payload inside the try, so a null or
                       // unparsable reply completes the deferred with null instead of propagating.
                       val value = GsonUtil.parseJsonToBean(content!!,EnumBatterySavingStatus::class.java)
                       deferred.complete(value)
                   }catch (e:Exception){
                       e.printStackTrace()
                       deferred.complete(null)
                   }
               }
            }
        }
        registerDeviceListener(listener)
        // Sent with no parameters to the given port.
        wifiSession?.request(port, reqCmd.wifiCmd, null)
        // One attempt of 15000 ms; null on timeout or on a reply that could not be parsed.
        val repeatWithTimeout = Tools.repeatWithTimeout(0, 15000L) { deferred.await() }
        unregisterDeviceListener(listener)
        return repeatWithTimeout
    }else if(reqCmd.bleCmd != -1 && this.isGattConnected()){
        // The BLE query carries no payload.
        val payload: String? = null
        // Sends the BLE command once the request coroutine runs
        val oneGattCmd: suspend OneDevice.() -> Unit = { SyncCmdSender(this, SyncCmdGattCommand(reqCmd, null, payload))() }
        val deferred = CompletableDeferred<EnumBatterySavingStatus?>()
        val listener = object : IOneDeviceListener{
            override fun onResponseReceived(response: BLEResponse) {
                // Responses with other codes are ignored and leave the listener registered.
                if(response.responsedCode == reqCmd.bleCmd){
                    unregisterDeviceListener(this)
                    try {
                        // Parse errors complete the deferred with null, as on the Wi-Fi path.
                        val value = GsonUtil.parseJsonToBean(response.responseData,EnumBatterySavingStatus::class.java)
                        deferred.complete(value)
                    }catch (e:Exception){
                        e.printStackTrace()
                        deferred.complete(null)
                    }

                }
            }
        }
        registerDeviceListener(listener)
        // The send is launched in a scope built from the caller's coroutineContext, so it runs as
        // a child of the caller's job while this coroutine goes straight on to await the reply.
        CoroutineScope(coroutineContext).launch { this@synGetBatterySavingStatus.oneGattCmd() }
        val repeatWithTimeout = Tools.repeatWithTimeout(0, 15000L) { deferred.await() }
        unregisterDeviceListener(listener)
        return repeatWithTimeout
    }else{
        // Neither transport is usable, so the status is unknown and null is returned.
        Logger.e("OneExtsTag", "device not on wife and no gatt $this")
        return null
    }
}

/**
 * Connects over GATT and, when the device reports a pre-pair state, waits for pairing, routing
 * each outcome to one of the callbacks and to iConnectReporter. The callbacks run on
 * DISPATCHER_FAST_MAIN in their own scope, so they may run after this function has returned.
 */
suspend fun OneDevice.secureBleGattConnect(
    context: Context,
    logTag: String,
    onPairing: (() -> Unit)? = null,
    onDisconnected: (() -> Unit)? = null,
    onPairFailed: (() -> Unit)? = null,
    onConnected: (() -> Unit)? = null,
    iConnectReporter: IConnectReport?,
) {
    Logger.d(logTag, "secureBleGattConnect() >>> isGattConnected: ${isGattConnected()}, $bleAddress")
    var connectStatus: EnumConnectionStatus
    var needToReportConnectResult = false
    // An existing secure connection is reused: status CONNECTED and needToReportConnectResult
    // false, so no connect or auth report is made for it.
    if (isGattConnected() && this.isSecureConnect()) {
        Logger.d(logTag, "secureBleGattConnect() >>> already in secure gatt connect state")
        connectStatus = EnumConnectionStatus.CONNECTED
    } else {
        Logger.d(logTag, "secureBleGattConnect() >>> disconnect last gatt connect if exists")
        // Otherwise up to three connect attempts (repeatTimes 2) within the default 15000 ms; the
        // result must be reported because a fresh connect took place.
        connectStatus = syncSecureBleGattConnectWithTimeout(context, 2, logTag = logTag)
        needToReportConnectResult = true
    }
    Logger.d(logTag, "secureBleGattConnect() >>> connect result: $connectStatus, $bleAddress")
    // Shared between the pair status collector and the final pair result so each outcome is reported once
    val isReported = java.util.concurrent.atomic.AtomicBoolean(false)
    // Guards onAuthResultReport(true, ...) so that a success is reported at most once; it is
    // handed to the collector as well.
    val reportedAuthSuccess = java.util.concurrent.atomic.AtomicBoolean(false)

    // Taken before pairing starts; every auth report below passes it as the start time.
    val authStartTs = System.currentTimeMillis()

    // In the pre-pair case a fresh connect is reported first, then the auth start, and only then
    // does the pairing wait begin.
    if (connectStatus.isPrePair) {
        if (needToReportConnectResult) {
            iConnectReporter?.onConnectResultReport(true)
        }
        iConnectReporter?.onStartAuthReport()
        Logger.d(logTag, "secureBleGattConnect() >>> isPrePair [$bleAddress]")
        // Starts at NONE and is handed both to SecureBleGattConnectCollector and to the pair
        // listener's emitters, which update it while the wait runs.
        val flow = MutableStateFlow(EnumConnectionStatus.NONE)
        val collectJob = CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            flow.collect(
                SecureBleGattConnectCollector(
                    onPairing, iConnectReporter, authStartTs, logTag, this@secureBleGattConnect,
                    onDisconnected, isReported, reportedAuthSuccess, onConnected
                )
            )
        }
        // Waits up to 30000 ms for the paired reply; the collector is cancelled right after, so
        // flow updates launched later are not collected.
        connectStatus = syncGattPairResultWithTimeout(logTag, flow)
        collectJob.cancel()
        // getAndSet(true) both checks and claims the report: if the collector already reported an
        // outcome, the final status is only logged.
        if (isReported.getAndSet(true).not()) {
            Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> pairStatus[$connectStatus]")
            if (connectStatus.isConnected) {
                if (!reportedAuthSuccess.getAndSet(true))
                    iConnectReporter?.onAuthResultReport(true, authStartTs)
                CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                    onConnected?.invoke()
                }
            } else {
                // A status that is not connected is not yet taken as failure: if the system
                // already lists the device as bonded under bleAddress, it counts as success; a
                // null bleAddress counts as not bonded.
                val isPaired = this.bleAddress?.let { BluetoothHelper.isPaired(context.applicationContext, it) } ?: false
                Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> pairStatus[$connectStatus] isPaired:[$isPaired]")
                if (isPaired) {
                    if (!reportedAuthSuccess.getAndSet(true))
                        iConnectReporter?.onAuthResultReport(true, authStartTs)
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        onConnected?.invoke()
                    }
                } else {
                    // Only a device that is neither connected nor bonded is disconnected and
                    // reported as an auth failure before onPairFailed runs.
                    disconnectGatt()
                    iConnectReporter?.onAuthResultReport(false, authStartTs)
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        onPairFailed?.invoke()
                    }
                }
            }
        } else {
            Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> get pairStatus after Paired, ignore this status[$connectStatus]")
        }
    } else if (connectStatus.isConnected) {
        // Both connect and auth success are reported only when this call made the connection; a
        // reused connection just invokes onConnected.
        if (needToReportConnectResult) {
            iConnectReporter?.onConnectResultReport(true)
            iConnectReporter?.onAuthResultReport(true, authStartTs)
        }
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            onConnected?.invoke()
        }
    } else if (connectStatus.isDisconnected) {
        // A disconnected result always reports a failed connect and logs the BLE disconnect reason
        // before onDisconnected; a status matching none of the three checks reports nothing and
        // invokes no callback.
        iConnectReporter?.onConnectResultReport(false)
        Logger.d(logTag, "[${bleAddress}] secureBleGattConnect() >>> disconnectReason: ${bleDevice?.disconnectReason}")
        CoroutineScope(DISPATCHER_FAST_MAIN).launch {
            onDisconnected?.invoke()
        }
    }
}

/**
 * repeatTimes is the number of extra connect attempts inside one repeatWithTimeout run, whose own
 * repeat count is 0, so every attempt and delay shares the single timeoutMills budget.
 */
private suspend fun BaseDevice<*, *, *, *, *, *>.syncSecureBleGattConnectWithTimeout(
    context: Context?,
    repeatTimes: Int = 0,
    timeoutMills: Long = 15000L,
    logTag: String,
): EnumConnectionStatus {
    return Tools.repeatWithTimeout(0, timeoutMills) {
        var connectResult: EnumConnectionStatus
        var leftTimes: Int = repeatTimes
        var delayInterval: Long

        // A null context ends the attempt at once with DISCONNECTED, without connecting.
        if (context == null) {
            Logger.e(logTag, "syncSecureBleGattConnectWithTimeout() >>> missing context")
            return@repeatWithTimeout EnumConnectionStatus.DISCONNECTED
        }

        // Cycles through 1500, 2000 and 2500 ms between attempts
        val retryInterval = generateSequence(0) { (it + 1) % 3 }.map { index -> listOf(1500L, 2000L, 2500L)[index] }.iterator()

        Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> try to connect with leftTimes[$leftTimes]")
        connectResult = syncSecureBleGattConnect(context)
        while (true) {
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> connect result[$connectResult] with leftTimes[$leftTimes]")
            // CONNECTED, PAIRING and PRE_PAIR end the loop as results to hand back; any other
            // status counts as a failed attempt.
            if (connectResult == EnumConnectionStatus.CONNECTED || connectResult == EnumConnectionStatus.PAIRING || connectResult == EnumConnectionStatus.PRE_PAIR) {
                break
            }

            // Trace with repeatTimes 2: attempt 1 fails, leftTimes 1, wait 1500 ms, retry; fails,
            // leftTimes 0, wait 2000 ms, retry; fails, leftTimes -1, wait 2500 ms, stop. Because
            // the delay comes before the check, the final failure also waits, 6000 ms of waits in
            // all.
            leftTimes--
            delayInterval = retryInterval.next()
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> delayInterval[$delayInterval]ms")
            delay(delayInterval)
            if (leftTimes < 0) {
                break
            }
            Logger.d(logTag, "syncSecureBleGattConnectWithTimeout() >>> try to connect with leftTimes[$leftTimes]")
            connectResult = syncSecureBleGattConnect(context)
        }
        Logger.i(logTag, "syncSecureBleGattConnectWithTimeout() >>> return connectRst[$connectResult]")
        // The last attempt's status is returned even when it is a failure; only a timeout of the
        // whole block turns into DISCONNECTED.
        return@repeatWithTimeout connectResult
    } ?: EnumConnectionStatus.DISCONNECTED
}

private suspend fun BaseDevice<*, *, *, *, *, *>.syncSecureBleGattConnect(
    context: Context,
): EnumConnectionStatus {
    // An existing secure connection returns CONNECTED without touching the link.
    if (isGattConnected() && isSecureConnect()) {
        return EnumConnectionStatus.CONNECTED
    }
    // Any existing GATT connection is dropped first, so each new attempt starts from a
    // disconnected session.
    disconnectGatt()

    return suspendCancellableCoroutine { cont ->
        val gattSession = gattSession
        // A missing session resumes at once with DISCONNECTED, which the retry loop counts as a
        // failed attempt.
        if (gattSession == null) {
            cont.safeResume(EnumConnectionStatus.DISCONNECTED)
            return@suspendCancellableCoroutine
        }

        // Gatt connect listener, using for distinguish status
        val gattListener = object : IGattListener {
            override fun onGattStatusChanged(
                status: EnumConnectionStatus,
                session: BaseGattSession<*, *, *>,
            ) {
                // Only these three statuses resume; a plain CONNECTED status is ignored, since
                // CONNECTED is returned only from the MTU callback below.
                when (status) {
                    EnumConnectionStatus.DISCONNECTED -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.DISCONNECTED)
                    }

                    EnumConnectionStatus.PAIRING -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.PAIRING)
                    }

                    EnumConnectionStatus.PRE_PAIR -> {
                        unregisterDeviceListener(this)
                        cont.safeResume(EnumConnectionStatus.PRE_PAIR)
                    }

                    else -> {
                        // We don't want to resume here
                    }
                }

            }

            // An MTU change of any size is taken as the end of a successful connect.
            override fun onGattMtuChanged(size: Int, session: BaseGattSession<*, *, *>) {
                unregisterDeviceListener(this)
                cont.safeResume(EnumConnectionStatus.CONNECTED)
            }

        }

        // On cancellation the listener is removed so that it does not stay registered after the
        // call ends.
        cont.invokeOnCancellation {
            unregisterDeviceListener(gattListener)
        }
        // Registered before connect is called, so status changes caused by this connect reach the
        // listener.
        registerDeviceListener(gattListener)
        gattSession.connect(context, true)
    }
}

fun String.toDeviceAudioSourceType(): DeviceAudioSourceType {
    // Exact, case-sensitive match: HDMI2 and HDMI3 collapse into HDMI, and any unlisted string,
    // including a lower-case form, gives Unknown.
    return when (this) {
        "BT" -> DeviceAudioSourceType.Bluetooth
        "TV" -> DeviceAudioSourceType.TV
        "AUX" -> DeviceAudioSourceType.AUX
        "UAC" -> DeviceAudioSourceType.UAC
        "USB" -> DeviceAudioSourceType.USB
        "HDMI" -> DeviceAudioSourceType.HDMI
        "HDMI2" -> DeviceAudioSourceType.HDMI
        "HDMI3" -> DeviceAudioSourceType.HDMI
        "Optical" -> DeviceAudioSourceType.Optical
        "COXIAL" -> DeviceAudioSourceType.Coaxial
        else -> DeviceAudioSourceType.Unknown
    }
}


fun String.convertDeviceAudioSourceValue(): String {
    // Rewrites two alternate spellings into the short forms toDeviceAudioSourceType matches:
    // BLUETOOTH becomes BT, LINE-IN becomes AUX; every other value is returned unchanged.
    var srcValue = this
    if (srcValue == "BLUETOOTH") srcValue = "BT"
    else if (srcValue == "LINE-IN") srcValue = "AUX"
    return srcValue
}

fun OneDevice.isSupportAudioSourceSwitch(): Boolean {
    // A null pid or missing feature support means no switch support.
    val pid = this.pid ?: return false
    val featSupport: FeatureSupport? = this.featSupportExt?.featSupport
    if (featSupport == null) {
        return false
    }
    Logger.d("OneExtsTag", "AUDIO_SOURCE isSupportAudioSourceSwitch:${featSupport.isSupportAudioSourceSwitch()}")
    Logger.d("OneExtsTag", "AUDIO_SOURCE capability:${AppConfigurationUtils.getModelConfig(pid)?.capability}")
    // Both sides must agree: the model configuration for this pid must list
    // ProductFeature.AudioSource and the device's own feature support must allow switching; a
    // missing model config counts as false.
    return AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(ProductFeature.AudioSource) == true && featSupport.isSupportAudioSourceSwitch()
}

private fun OneDevice.isSupportMultichannel(): Boolean {
    // False when the device's feature data has no harmanCast section; otherwise its own
    // multichannel flag decides.
    val multichannel: HarmanCast? = this.featSupportExt?.featSupport?.harmanCast
    if (multichannel == null) {
        return false
    }
    return multichannel.isSupportMultichannel()
}

fun OneDevice.canSetupMultichannel(): Boolean {
    // Requires the device online over Wi-Fi, multichannel support in its feature data, and group
    // info reporting a single device; missing group info gives false.
    return isWiFiOnline() && isSupportMultichannel() && groupInfoExt?.groupInfo?.isSingle() == true
}


/**
 * The log tag parameter is named token here and passed to the listener like logTag elsewhere; the
 * reply handed to the callback may itself be null.
 */
private suspend fun OneDevice.syncGetQSymphonyInfo(token: String, port: String? = null): GetQSymphonyInfoResponse? {
    return suspendCancellableCoroutine { cont ->
        object : OneContinuationDeviceListener<GetQSymphonyInfoResponse?>(token, this, cont, null) {
            override fun onGetQSymphonyInfoResponse(rsp: GetQSymphonyInfoResponse?) {
                unregisterDeviceListener(this)
                cont.safeResume(rsp)
            }
        }
        getQSymphonyInfo(port)
    }
}

suspend fun OneDevice.syncGetQSymphonyInfoWithTimeout(
    logTag: String, repeatTimes: Int, timeoutMills: Long, port: String
): GetQSymphonyInfoResponse? = Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
    // repeatTimes and timeoutMills come from the caller; port is required by this wrapper though
    // the helper accepts null.
    syncGetQSymphonyInfo(logTag, port)
}


fun OneDevice.isBarGen3(): Boolean {
    // Case-insensitive comparison against BAR_GEN3_PIDS; a null pid matches no entry.
    return BAR_GEN3_PIDS.any { it.equals(pid, true) }
}


fun OneDevice.isBarGen4(): Boolean {
    // Same comparison against BAR_GEN4_PIDS.
    return BAR_GEN4_PIDS.any { it.equals(pid, true) }
}


fun OneDevice.supportMultichannel(): Boolean {
    // Same as canSetupMultichannel without the feature-support check: only Wi-Fi online and a
    // single-device group info are required.
    return isWiFiOnline() &&
            groupInfoExt?.groupInfo?.isSingle() == true
}


fun OneDevice.isRealTimeOffline(): Boolean {
    // Prefers the offline state of the device stored in DeviceStore under this uuid; without a
    // uuid, or when no stored device is found, this instance's own isOffline decides.
    return DeviceStore.findOne(uuid ?: return isOffline())?.isOffline() ?: isOffline()
}

// Timed "sync" wrappers for Aura Cast group set, rename, destroy and stereo
// channel switch, and the suspending helpers that they retry.
suspend fun OneDevice.syncSetAuraCastGroupWithTimeout(
    logTag: String,
    payloadJson: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    // repeatTimes and timeoutMills come from the caller (defaults 0 and 15000 ms); a null result
    // becomes false.
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSetAuraCastGroup(logTag, payloadJson, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncSetAuraCastGroup(
    logTag: String,
    payloadJson: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncSetAuraCastGroupListener(logTag, this, continuation, this)
    // The listener built above is the only holder of the continuation, so its callback decides the
    // Boolean; the JSON payload is sent as given.
    setAuraCastGroup(payloadJson, port)
}

/**
 * Rename defaults to repeatTimes 1, unlike the set, destroy and switch wrappers around it, which
 * default to 0.
 */
suspend fun OneDevice.syncRenameAuraCastGroupWithTimeout(
    logTag: String,
    name: String,
    repeatTimes: Int =  1,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncRenameAuraCastGroup(logTag, name, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncRenameAuraCastGroup(
    logTag: String,
    name: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    SyncRenameAuraCastGroupListener(logTag, this, continuation, this)
    // The name is sent as given, with no truncation, unlike syncSetRemoteDeviceName.
    renameAuraCastGroup(name, port)
}

suspend fun OneDevice.syncDestroyAuraCastGroupWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    // A null result, as on timeout, becomes false.
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncDestroyAuraCastGroup(logTag, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncDestroyAuraCastGroup(
    logTag: String,
    port: String?
): Boolean = suspendCancellableCoroutine { continuation ->
    DestroyAuraCastGroupListener(logTag, this, continuation, this)
    // The destroy request goes out after its listener holds the continuation.
    destroyAuraCastGroup(port)
}

suspend fun OneDevice.syncSwitchAuraCastStereoChannelWithTimeout(
    logTag: String,
    repeatTimes: Int =  0,
    timeoutMills: Long = 1000 * 15,
    port: String? = null
): Boolean {
    // A null result, as on timeout, becomes false.
    val b = Tools.repeatWithTimeout<Boolean>(repeatTimes, timeoutMills) {
        syncSwitchAuraCastStereoChannel(logTag, port)
    } ?: false
    return b
}

private suspend fun OneDevice.syncSwitchAuraCastStereoChannel(
    tag: String,
    port: String?
) = suspendCancellableCoroutine<Boolean> { con ->
    // The listener unregisters before resuming, so later callbacks cannot reach a continuation
    // that has already resumed.
    SyncSwitchAuraCastStereoChannelListener(tag, this, con, this)
    switchAuraCastStereoChannel(port)
}

suspend fun OneDevice.syncGetGroupParameterWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupParameterRsp? {
    // repeatTimes and timeoutMills come from the caller; null on timeout.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupParameter(logTag)
    }
}

private suspend fun OneDevice.syncGetGroupParameter(
    tag: String,
) = suspendCancellableCoroutine<GetGroupParameterRsp> { con ->
    object : OneContinuationDeviceListener<GetGroupParameterRsp>(tag, this, con) {
        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            unregisterDeviceListener(this)
            // The first onGetGroupParameter reply resolves the call.
            Tools.safeResume(con, rsp)
        }
    }
    getGroupParameter()
}

suspend fun OneDevice.syncGetGroupCalibrationStateWithTimeout(
    logTag: String,
    repeatTimes: Int,
    timeoutMills: Long
): GetGroupCalibrationStateRsp? {
    // repeatTimes and timeoutMills come from the caller; null on timeout.
    return Tools.repeatWithTimeout(repeatTimes, timeoutMills) {
        syncGetGroupCalibrationState(logTag)
    }
}

private suspend fun OneDevice.syncGetGroupCalibrationState(
    tag: String,
) = suspendCancellableCoroutine<GetGroupCalibrationStateRsp> { con ->
    object : OneContinuationDeviceListener<GetGroupCalibrationStateRsp>(tag, this, con) {
        override fun onGetGroupCalibrationState(rsp: GetGroupCalibrationStateRsp) {
            unregisterDeviceListener(this)
            // The first calibration state reply resolves the call.
            Tools.safeResume(con, rsp)
        }
    }
    getGroupCalibrationState()
}

suspend fun OneDevice.syncSetRemoteDeviceNameWithTimeout(
    name: String,
    maxByteLength: Int,
    logTag: String
): DeviceNameRspUnion? {
    // One attempt of 15000 ms; the result is the device's name reply, or null on timeout.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncSetRemoteDeviceName(name, maxByteLength, logTag)
    }
}

private suspend fun OneDevice.syncSetRemoteDeviceName(
    name: String,
    maxByte: Int,
    tag: String
) = suspendCancellableCoroutine<DeviceNameRspUnion> { con ->
    val truncateName = Tools.truncateSafety(name, maxByte)
    object : OneContinuationDeviceListener<DeviceNameRspUnion>(tag, this, con) {
        override fun onDeviceName(rspUnion: DeviceNameRspUnion) {
            unregisterDeviceListener(this)
            Tools.safeResume(con, rspUnion)
        }
    }
    // The name has been passed through Tools.truncateSafety with maxByte, so the device may
    // receive a shorter name than requested; the reply is whatever onDeviceName delivers, not an
    // echo of the sent string.
    sendSetDeviceName(truncateName)
}

suspend fun OneDevice.syncRestoreFactoryWithTimeout(
    logTag: String
): Boolean {
    // A null from the timeout becomes false, so true means the device reported a successful
    // restore.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncRestoreFactory(logTag)
    } ?: false
}

private suspend fun OneDevice.syncRestoreFactory(
    tag: String
) = suspendCancellableCoroutine<Boolean> { con ->
    object : OneContinuationDeviceListener<Boolean>(tag, this, con) {
        override fun onRestoreFactory(result: Boolean) {
            unregisterDeviceListener(this)
            // Resolves with the result flag from onRestoreFactory.
            Tools.safeResume(con, result)
        }
    }
    setFactoryRestore()
}

suspend fun OneDevice.syncGetAutoPowerOffTimerWithTimeout(
    logTag: String = "",
    port: String
): Int? {
    // logTag defaults to an empty string; port is required and forwarded to getAutoPowerOffTimer.
    // One attempt of 15000 ms, null on timeout.
    return Tools.repeatWithTimeout(0, 15000L) {
        syncGetAutoPowerOffTimer(logTag, port)
    }
}
