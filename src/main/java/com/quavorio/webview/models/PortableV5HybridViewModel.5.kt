/*
 * Serves a web page's requests about a portable speaker over the V5 device protocol, and sends
 * device-side changes back to the page. The two query methods send a device-info request and
 * register a listener holding a CompletableDeferred. They wait up to six seconds, then answer the
 * callback with code "0" and a JSON body, or "-1" with a message. The change handlers launch
 * coroutines in viewModelScope that pass the payload and this view model to apply functions, or
 * update the shared audioStatus. The lateinit device must be assigned before any of these run,
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.isPidY1
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeBass
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.webview.BandBoxMicBean
import com.quavorio.webview.BassBoostInfo
import com.quavorio.webview.BassBoostLightInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.WebViewBridge
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

 class PortableV5HybridViewModel : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, com.quavorio.discover.bean.bt.BtDeviceInfo, PortableV5Device> {
    
    companion object

    private lateinit var hybridBridge: WebViewBridge

    /**
     * Cached device state shared by the name handler and setBandBoxMicInfo, and the source of the
     * JSON those paths send back.
     */
    private val audioStatus = MoodState()

    private var active = false
    private var busy = false

    /**
     * The device can be read through the interface but only assigned from inside this class.
     */
    override lateinit var device: PortableV5Device
        private set
    private lateinit var deviceAddress: String
    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>

    private lateinit var deviceManager: DeviceManager
    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    /**
     * getBassBoostInfo
     * Answers the callback with a BassBoostInfo(level, isOn) JSON.
     */
    private suspend fun getBassBoostInfo(params: JsonObject, callback: (String, String?, Any?) -> Unit) {
        /**
         * When isPidY1 is false the callback gets a failure at once and no request goes to the
         * device.
         */
        if (!device.isPidY1()) {
            callback("-1", "getBassBoostInfo failed", null)
            return
        }
        try {
            // The reply is not returned here; it arrives through the listener built below, which
            // is given deferred to complete.
            device.requestDevInfo(arrayOf(V5DevInfoFeatID.BassBoost), device.getProtocol())
            val deferred = CompletableDeferred<IV5Payload>()
            val featureListener = BassBoostListener(device, deferred)
            // Wait up to 6 s for the reply; the listener is removed again when nothing arrives
            val payload = try {
                device.registerDevInfoListener(featureListener)
                withTimeout(6000L) {
                    deferred.await()
                }
            } catch (t: Throwable) {
                // On timeout, cancellation or any other throwable from registering or waiting, the
                // listener is removed and payload becomes null, which leads to the "-1" answer
                // below.
                device.unregisterDevInfoListener(featureListener)
                null
            }
            // A payload of another type throws ClassCastException here, which the outer catch
            // reports as "-1" with the exception text.
            val bassBoost = payload as V5BassBoost?
            if (bassBoost != null) {
                // The level sent to the page is the device value minus one, for example 3 becomes
                // 2; a missing value counts as 1, giving level 0.
                val info = BassBoostInfo(
                    ((bassBoost.value?.value ?: 1) - 1),
                    bassBoost.status == V5BassBoost.Status.ON
                )
                callback("0", null, Tools.toJson(info))
            } else {
                callback("-1", "getBassBoostInfo failed", null)
            }
        } catch (th: Throwable) {
            callback("-1", "getBassBoostInfo failed $th", null)
        }
    }

    /**
     * Callback when bass boost is changed
     */
    private fun onBassBoostChanged(bassBoost: V5BassBoost) {
        // Runs in viewModelScope with the app's launch context, so the work is cancelled when the
        // view model is cleared.
        viewModelScope.launch(AppDispatchers.launchContext()) {
            applyBassBoost(bassBoost, this@PortableV5HybridViewModel)
        }
    }

    /**
     * Sets the mood sound player volume from a 0..100 value.
     *
     * @param state [MoodSoundPlayerParams]
     */
    private fun setMoodSoundPlayerVolume2(state: MoodSoundPlayerParams, callback: (String, String?, Any?) -> Unit) {
        // With no volume the caller gets a failure, and the return inside run leaves the whole
        // method before any volume is set.
        val volume = state.data?.volume ?: run {
            Logger2.log("PortableV5HybridViewModel") { "setMoodSoundPlayerVolume() >>> missing volume" }
            callback.respondFailure()
            return
        }
        // The 0..100 value is scaled to 0..1 with float division, so 50 gives 0.5 rather than an
        // integer-truncated 0.
        MoodSoundPlayer.setVolume(volume / 100f)
        callback.respondSuccess()
    }

    private suspend fun getBassBoostLightInfo(params: JsonObject, callback: (String, String?, Any?) -> Unit) {
        if (!device.isPidY1()) {
            callback("-1", "getBassBoostLightInfo failed ", null)
            return
        }
        try {
            device.requestDevInfo(arrayOf(V5DevInfoFeatID.BassBoostLight), device.getProtocol())
            val deferred = CompletableDeferred<IV5Payload>()
            val lightListener = BassBoostLightListener(device, deferred)
            // Wait up to 6 s for the reply; the listener is removed again when nothing arrives
            val payload = try {
                device.registerDevInfoListener(lightListener)
                withTimeout(6000L) {
                    deferred.await()
                }
            } catch (t: Throwable) {
                device.unregisterDevInfoListener(lightListener)
                null
            }
            val lightResult = payload as V5BassBoostLight?
            if (lightResult != null) {
                // The light state is compared against the ON status of the V5BassBoost enum.
                val status = lightResult.status == V5BassBoost.Status.ON
                Logger.log("PortableV5HybridViewModel", "getBassBoostLightInfo status == " + status + " , state == " + lightResult.status)
                val lightInfo = BassBoostLightInfo(status)
                callback("0", null, Tools.toJson(lightInfo))
            } else {
                callback("-1", "getBassBoostLightInfo failed ", null)
            }
        } catch (th: Throwable) {
            callback("-1", "getBassBoostLightInfo failed $th", null)
        }
    }

    /**
     * Callback when bass boost light is changed
     */
    private fun onBassBoostLightChanged(bassBoostLight: V5BassBoostLight) {
        viewModelScope.launch(AppDispatchers.launchContext()) {
            applyBassBoostLight(bassBoostLight, this@PortableV5HybridViewModel)
        }
    }

    /**
     * Callback when device name changes
     */
    private fun onDeviceName(deviceName: V5DeviceName) {
        viewModelScope.launch(AppDispatchers.launchContext()) {
            // The cached name is updated first, so onDeviceInfoUpdated receives the deviceInfo
            // that already holds the new name.
            audioStatus.deviceInfo.setDeviceName(deviceName.name)
            onDeviceInfoUpdated(audioStatus.deviceInfo)
        }
    }

    /**
     * setBandBoxMicInfo
     * Writes the playtime boost flag and answers with the updated state.
     * @param params BandBoxMicBean
     */
    private fun setBandBoxMicInfo(params: JsonObject?, callback: (String, String?, Any?) -> Unit) {

        try {
            // Null params, or a parse result of null, makes the !! throw, and the catch below
            // answers "-1".
            val bean = params?.let {
                JsonParser2.fromJson(it.toString(), BandBoxMicBean::class.java)
            }!!
            // A null playtimeBoost is written to the device as false, but the line after the write
            // stores the raw value, so the cache can keep null.
            device.writeDevInfo(
                arrayOf<IV5Write>(
                    V5PlaytimeBoost(bean.playtimeBoost ?: false)
                ), device.getProtocol()
            )
            audioStatus.bandBoxMicInfo.playtimeBoost = bean.playtimeBoost
            // The answer holds the whole cached bandBoxMicInfo, not only the flag just written.
            callback("0", null, Tools.toJson(audioStatus.bandBoxMicInfo))
        } catch (th: Throwable) {
            callback("-1", "setBandBoxMicInfo failed $th", null)
        }
    }

    /**
     * Callback when karaoke bass changes
     */
    private fun onEasySingKaraokeBassChanged(karaokeBass: V5EasySingKaraokeBass) {
        // Same pattern as the other change handlers: the payload goes to applyEasySingKaraokeBass
        // together with this view model.
        viewModelScope.launch(AppDispatchers.launchContext()) {
            applyEasySingKaraokeBass(karaokeBass, this@PortableV5HybridViewModel)
        }
    }
}
