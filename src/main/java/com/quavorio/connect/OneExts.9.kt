package com.quavorio.connect

import android.text.TextUtils
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Requests the battery-saving status: over Wi-Fi when the device is online, otherwise over BLE,
// and the reply is awaited through a temporary device listener with a timeout.
suspend fun OneDevice.synGetBatterySavingStatus(port:String): EnumBatterySavingStatus? {
    val reqCmd = EnumCommandMapping.GET_BATTERY_SAVING_MODE
    if(!TextUtils.isEmpty(reqCmd.wifiCmd) && this.isWiFiOnline){
        val deferred = CompletableDeferred<EnumBatterySavingStatus?>()
        val listener = object : IOneDeviceListener{

            override fun onRspSuccess(cmd: String?, content: String?, from: String?){
               // Replies for other commands pass through untouched; only a matching command
               // completes the wait.
               if(cmd == reqCmd.wifiCmd){
                   // Unregisters before parsing, so even a failed parse stops later replies from
                   // completing the deferred again.
                   unregisterDeviceListener(this)
                   try {
                       // Null content throws here and is caught, so the result becomes null rather
                       // than an exception.
                       val value = GsonUtil.parseJsonToBean(content!!,EnumBatterySavingStatus::class.java)
                       deferred.complete(value)
                   }catch (e:Exception){
                       e.printStackTrace()
                       deferred.complete(null)
                   }
               }
            }
        }
        // Registered before sending so an early reply is not missed.
        registerDeviceListener(listener)
        wifiSession?.request(port, reqCmd.wifiCmd, null)
        val repeatWithTimeout = Tools.repeatWithTimeout(0, 15000L) { deferred.await() }
        // The listener only removes itself on a matching reply, so it must also be removed here
        // when none arrives.
        unregisterDeviceListener(listener)
        return repeatWithTimeout
    }else if(reqCmd.bleCmd != -1 && this.isGattConnected){
        val payload: String? = null
        // Sends the BLE command once the request coroutine runs
        val oneGattCmd: suspend OneDevice.() -> Unit = { gattSession?.request(reqCmd.bleCmd, payload) }
        val deferred = CompletableDeferred<EnumBatterySavingStatus?>()
        val listener = object : IOneDeviceListener{
            override fun onResponseReceived(response: BLEResponse) {
                if(response.responsedCode == reqCmd.bleCmd){
                    unregisterDeviceListener(this)
                    try {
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
        // Launched separately so the send runs alongside the await; it shares the caller's job and
        // is cancelled with it.
        CoroutineScope(coroutineContext).launch { this@synGetBatterySavingStatus.oneGattCmd() }
        val repeatWithTimeout = Tools.repeatWithTimeout(0, 15000L) { deferred.await() }
        unregisterDeviceListener(listener)
        return repeatWithTimeout
    }else{
        // Callers get null here, the same as for an unparsable reply.
        Logger.e("OneExtsTag", "device not on wife and no gatt $this")
        return null
    }
}
