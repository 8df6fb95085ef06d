package com.quavorio.connect

import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.GattAuthResponse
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

// Top-level helpers that bridge the device listener callbacks for authentication, pairing,
// Wi-Fi setup and battery status into suspending calls, each wrapped with a timeout.
const val _TAG = "OneExtsTag"
/**
 * 15 * 1000L = 15000 ms; the callers scale it to 30 s for auth and pair, 90 s for Wi-Fi setup and
 * 15 s for battery status.
 */
const val GENERAL_TIMEOUT_MILLS = 15 * 1000L

private val BAR_GEN3_PIDS = listOf("2071", "2072", "20d1", "2073", "2074", "208b")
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
    val gattSession = oneDevice.gattSession ?: return false
    val bleDevice = oneDevice.bleDevice ?: return false
    // check Gatt connected
    if (!gattSession.isConnected()) {
        // A disconnected session counts as a failed auth, and no auth request is sent.
        return false
    }
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        val listener = object : OneContinuationDeviceListener<Boolean>(logTag, oneDevice, continuation) {
            override fun onGattAuthResult(rsp: GattAuthResponse) {
                Logger.d(logTag, "syncGattAuthResult() >>> rsp.status  = " + rsp.status.getValue())
                // Unregister before resuming so later auth callbacks do not reach a finished
                // continuation.
                oneDevice.unregisterDeviceListener(this)
                // gatt auth success.
                if (rsp.status.isSuccess) {
                    Tools.safeResume(continuation, true)
                } else {
                    Tools.safeResume(continuation, false)
                }
            }
        }
        // The request is sent only after the listener exists, so the reply callback has a handler
        // to reach.
        bleDevice.startAuth(authTimeout)
    }
}
suspend fun OneDevice.syncGattAuthResultWithTimeout(logTag: String): Boolean{
    val retryTimes = 0
    // A retry count of 0 gives a single attempt within 30000 ms; a null from repeatWithTimeout
    // becomes false.
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS * 2) {
        // The device-side auth timeout of 30 is passed as is; its unit is set by startAuth.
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
    // Unlike auth and Wi-Fi setup, this does not check that the Gatt session is connected before
    // pairing.
    val bleDevice = oneDevice.bleDevice ?: return EnumConnectionStatus.DISCONNECTED
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        val listener = object : OneContinuationDeviceListener<EnumConnectionStatus>(logTag, oneDevice, continuation, EnumConnectionStatus.DISCONNECTED) {
            override fun onResponseReceived(response: BLEResponse) {
                Logger.d(logTag, "syncGattPairResult() onResponseReceived() >>> : $response")
                // paired response
                if (4115 == response.responsedCode) {
                    oneDevice.unregisterDeviceListener(this)
                    // The emit is launched without waiting, so this call can return CONNECTED
                    // before the flow shows the connected state.
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        _emitConnectedAndStartToGetInfo(cs = connectionStatus)
                    }
                    Tools.safeResume(continuation, EnumConnectionStatus.CONNECTED)
                }
                // pair failed response
                else if (4116 == response.responsedCode) {
                    CoroutineScope(DISPATCHER_FAST_MAIN).launch {
                        _emitPreAuthFailed(cs = connectionStatus)
                    }
                }

            }
        }
        Logger.d(logTag, "syncGattPairResult() >>> start to authPair")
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
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS * 2) {
        // A null from repeatWithTimeout becomes DISCONNECTED, the same value as having no BLE
        // device.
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
    val gattSession = oneDevice.gattSession ?: return null
    val bleDevice = oneDevice.bleDevice ?: return null
    // check Gatt connected
    if (!gattSession.isConnected()) {
        return null
    }
    return suspendCancellableCoroutine { continuation ->
        // only constructed here; no explicit registration
        val listener = object : OneContinuationDeviceListener<WifiSetupEndResponse>(logTag, oneDevice, continuation) {
            override fun onSetWifiNetworkResult(rsp: WifiSetupEndResponse) {
                // Any WifiSetupEndResponse resumes the call, whether it reports success or
                // failure.
                oneDevice.unregisterDeviceListener(this)
                Tools.safeResume(continuation, rsp)
            }
        }
        bleDevice.setWifiNetwork(req)
    }
}
suspend fun OneDevice.syncGattSetWifiWithTimeout(logTag: String, req: SetWifiNetworkRequest): WifiSetupEndResponse?{
    val retryTimes = 0
    // Wi-Fi setup gets six times the general timeout, 90000 ms, and a null result is returned
    // unchanged to the caller.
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
     // There is no Gatt or BLE check here; the request always goes through
     // oneDevice.getBatteryStatus().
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
    // One attempt within 15000 ms; the result is null if no battery status arrives in time.
    return Tools.repeatWithTimeout(retryTimes, GENERAL_TIMEOUT_MILLS) {
        syncGetBatteryStatus(oneDevice = this, logTag = logTag)
    }
}
//----------------------------------------------------- Get Battery Status --------------------------------------------------------------




//----------------------------------------------------- RealDevice APIs --------------------------------------------------------------
/**
 * Filter gatt devices.
 * @return List<OneDevice> return list filtered out Gen1 products.
 *  */
fun List<OneDevice>.filterGATTIP(): List<OneDevice>{
    return this.filter {
        // Keeps only devices whose canDisableShortcutPairingFlow is false; an empty list gives an
        // empty list.
        !it.canDisableShortcutPairingFlow }
}
/**
 * Filter BT devices.
 * @return List<OneDevice> return list filtered out Gen1 products.
 *  */
fun List<OneBTDevice>.filterBTIP(): List<OneBTDevice>{
    return this.filter {
        !it.canDisableShortcutPairingFlow }
}
/**
 * Find BT devices by gatt devices.
 * @return if exists return device else return null.
 *  */
fun List<OneBTDevice>.findBTDevicesByGATTDevice(gatt: OneDevice): OneBTDevice?{
    return this.find {
        // A match on either MAC address or UDN is enough, ignoring case; the first matching device
        // is returned.
        it.macAddress.equals(gatt.macAddress, ignoreCase = true) || it.mUdn.equals(gatt.udn, ignoreCase = true)
    }
}
//----------------------------------------------------- RealDevice APIs --------------------------------------------------------------
