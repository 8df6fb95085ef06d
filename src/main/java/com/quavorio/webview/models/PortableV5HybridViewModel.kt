/*
 * Answers a hybrid web view's mood-sound requests for a V5 portable device, and defines two
 * one-shot device listeners that each wait for one payload type. Each listener scans feature
 * reports, unregisters itself on the first matching payload and completes its CompletableDeferred,
 * which awaitDevInfo can then suspend on. handleGetMoodSoundInfo queries the local sound list,
 * sends a device request, reconciles the per-MAC saved state with the real player and replies
 * through the callback. handleMoodSoundPlayer parses the JSON into params and dispatches on
 * operate. Callbacks take a result code, an error message and data: "0" means success and "-1"
 * means failure.
 */
package com.quavorio.webview.models

import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfoPortableWrap
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.webview.MoodSoundHelper
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.MoodSoundPlayerParams
import com.quavorio.webview.MoodSoundStateManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import com.quavorio.util.JsonParser2
import java.util.Locale

/**
 * Portable V5-specific HybridViewModel implementation
 */
class PortableV5HybridViewModel(device: MGPlusV5, miniAppId: String) : ViewModel(device, miniAppId) {

    companion object {
        private const val TAG = "PortableV5HybridViewModel"
    }

    /**
     * Observer class for getting the portable EQ info.
     * Completes the deferred once the device reports it.
     */
    private class EqInfoObserver(
        private val deviceConnection: DeviceConnection,
        private val completer: CompletableDeferred<V5EqInfoPortableWrap>
    ) : V5DeviceListener {

        /**
         * Matches by payload type rather than by map key, and takes the first EQ wrapper found.
         * Reports without one leave the observer registered and the deferred pending, so it keeps
         * waiting for later reports or notifications.
         */
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)

            // Find the EQ info in the returned map
            val eqInfo = devInfoMap.entries.find { it.value is V5EqInfoPortableWrap }?.value as? V5EqInfoPortableWrap

            // Unregistering before completing keeps later reports from reaching this listener. On
            // a deferred that is already completed, complete simply returns false.
            if (eqInfo != null) {
                // Remove this observer
                deviceConnection.unregisterDeviceListener(this)

                // Complete the deferred with the result
                completer.complete(eqInfo)
            }
        }

        // Delegate the remaining listener callbacks to the defaults
        override fun onGattMtuChanged(mtu: Int, session: BaseGattSession<*, *, *>?) {
            super.onGattMtuChanged(mtu, session)
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus?, session: BaseGattSession<*, *, *>?) {
            super.onGattStatusChanged(status, session)
        }

        override fun onGattException(cause: java.lang.Exception?, session: BaseGattSession<*, *, *>?) {
            super.onGattException(cause, session)
        }

        override fun V1(data: ByteArray?) {
            super.V1(data)
        }

        override fun onBrEdrMtuChanged(mtu: Int, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrMtuChanged(mtu, session)
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus?, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrStatusChanged(status, session)
        }

        override fun onBrEdrException(cause: java.lang.Exception?, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrException(cause, session)
        }

        override fun x(data: ByteArray?) {
            super.x(data)
        }

        override fun I2(message: V5Message?) {
            super.I2(message)
        }

        override fun C1(message: V5Message?) {
            super.C1(message)
        }
    }

    /**
     * Observer class for getting sunset mode information.
     * Completes the deferred once the device reports it.
     */
    private class SunsetModeInfoObserver(
        private val deviceConnection: DeviceConnection,
        private val completer: CompletableDeferred<V5LightingSunsetMode>
    ) : V5DeviceListener {
        
        /**
         * Works like the EQ observer: finds the first V5LightingSunsetMode value in the report,
         * whatever its key. Unrelated reports are ignored and the observer stays registered until
         * a sunset payload arrives.
         */
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            
            // Find the sunset mode info in the returned map
            val sunsetMode = devInfoMap.entries.find { it.value is V5LightingSunsetMode }?.value as? V5LightingSunsetMode
            
            if (sunsetMode != null) {
                // Remove this observer
                deviceConnection.unregisterDeviceListener(this)
                
                // Complete the deferred with the result
                completer.complete(sunsetMode)
            }
        }
        
        // Delegate the remaining listener callbacks to the defaults
        override fun onGattMtuChanged(mtu: Int, session: BaseGattSession<*, *, *>?) {
            super.onGattMtuChanged(mtu, session)
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus?, session: BaseGattSession<*, *, *>?) {
            super.onGattStatusChanged(status, session)
        }

        override fun onGattException(cause: java.lang.Exception?, session: BaseGattSession<*, *, *>?) {
            super.onGattException(cause, session)
        }

        override fun V1(data: ByteArray?) {
            super.V1(data)
        }

        override fun onBrEdrMtuChanged(mtu: Int, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrMtuChanged(mtu, session)
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus?, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrStatusChanged(status, session)
        }

        override fun onBrEdrException(cause: java.lang.Exception?, session: BaseBrEdrSession<*, *, *>?) {
            super.onBrEdrException(cause, session)
        }

        override fun x(data: ByteArray?) {
            super.x(data)
        }

        override fun I2(message: V5Message?) {
            super.I2(message)
        }

        override fun C1(message: V5Message?) {
            super.C1(message)
        }
    }
    


    // ===== Mood Sound Methods =====

    /**
     * Await device info using Deferred
     */
    private suspend fun awaitDevInfo(deferred: Deferred<V5LightingSunsetMode?>): V5LightingSunsetMode? {
        // Suspends until the deferred completes. If the deferred was completed exceptionally,
        // await rethrows that exception. If no matching payload ever arrives, the caller waits
        // indefinitely.
        return deferred.await()
    }
    

    /**
     * Handles getMoodSoundInfo call
     * 
     * This function:
     * 1. Checks if mood sounds are available
     * 2. If no mood sounds available, returns error code -1
     * 3. Otherwise requests the mood sound info from the device and reconciles the saved state with the player
     * 4. Returns whether a mood sound is playing and which one
     */
    private fun handleGetMoodSoundInfo(callback: (String?, String?, Any?) -> Unit) {
        // Any exception below becomes a "-1" reply carrying the exception message, so the callback
        // is invoked exactly once on every path.
        try {
            Logger.debug(TAG, "handleGetMoodSoundInfo() >>> fetching mood sound info from device")
            
            // Check if any mood sounds are available
            val availableSounds = MoodSoundHelper.loadMoodSounds()
            
            // An empty local sound list ends the call before the device is contacted, so no
            // request is sent in that case.
            if (availableSounds.isEmpty()) {
                Logger.warn(TAG, "handleGetMoodSoundInfo() >>> no mood sounds available")
                callback("-1", "No mood sounds available", null)
                return
            }
            
            // The request is fire-and-forget. Its reply goes to registered listeners and is not
            // awaited here, so the data returned below comes only from saved state and the local
            // player.
            device.requestDevInfo(arrayOf(V5DevInfoFeatID.MoodSound), device.currentProtocol())
            Logger.debug(TAG, "handleGetMoodSoundInfo() >>> mood sound info requested from device")
            
            // Get saved state preferences
            val mac = device.macAddress() ?: device.bleMacAddress() ?: ""
            val state = if (mac.isNotEmpty()) {
                MoodSoundStateManager.loadMoodSoundState(mac)
            } else {
                MoodSoundStateManager.MoodSoundState()
            }
            
            // Check if mood sound is actually playing
            val isActuallyPlaying = MoodSoundPlayer.isPlaying()
            
            // If state says enabled but it's not actually playing, clear the state
            if (state.isEnabled && !isActuallyPlaying && mac.isNotEmpty()) {
                Logger.debug(TAG, "handleGetMoodSoundInfo() >>> mood sound not playing but state was enabled, clearing state")
                MoodSoundStateManager.updateEnabledState(mac, false)
            }
            
            // Example: the player is running and the saved soundName is "Rain", giving isOn true
            // and currentSound "rain" (lowercased with the default locale). When the player is
            // idle, currentSound is null even if a name is saved.
            val data = mapOf(
                "isOn" to isActuallyPlaying,
                "currentSound" to if (isActuallyPlaying) state.soundName?.lowercase(Locale.getDefault()) else null
            )

            Logger.debug(TAG, "handleGetMoodSoundInfo() >>> returning ${availableSounds.size} mood sounds, ${Tools.toJsonObject(data)} == isPlaying: $isActuallyPlaying, saved: ${state.isEnabled}, current: ${state.soundName}")
            // The reply is the JSON object form of the map, and the available sound list itself is
            // not included.
            callback("0", null, Tools.toJsonObject(data))
            
        } catch (e: Exception) {
            Logger.error(TAG, "handleGetMoodSoundInfo() >>> error: ${e.message}", e)
            callback("-1", "Error getting mood sound info: ${e.message}", null)
        }
    }
    
    /**
     * Handles mood sound player calls, dispatching on the requested operate value (1 to 4)
     */
    private fun handleMoodSoundPlayer(jsonObject: JsonObject?, callback: (String?, String?, Any?) -> Unit) {
        try {
            // A null jsonObject yields null params, which the check below turns into an error
            // reply. An exception thrown while parsing goes to the catch block instead.
            val params = jsonObject?.let { JsonParser2.fromJson(it.toString(), MoodSoundPlayerParams::class.java) }

            if (params == null) {
                Logger2.warn(TAG) { "handleMoodSoundPlayer() >>> missing or invalid params" }
                callback.replyError()
                return
            }

            Logger2.debug(TAG) { "handleMoodSoundPlayer() >>> operate: ${params.operate}" }

            // Operate values 1 to 4 map to play, stop, forwardCallback and apply-params; the
            // callback is handed on, so the chosen method is responsible for replying. Only play
            // and apply receive the parsed params. Any other value, including one the parser left
            // unset, gets an error reply.
            when (params.operate) {
                1 -> {
                    playMoodSound(params, callback)
                }

                2 -> {
                    stopMoodSound(callback)
                }

                3 -> {
                     forwardCallback(callback)
                }

                4 -> {
                    applyMoodSoundParams(params, callback)
                }

                else -> {
                    Logger2.warn(TAG) { "handleMoodSoundPlayer() >>> unknown operate: ${params.operate}" }
                    callback.replyError()
                }
            }
        } catch (e: Exception) {
            // Exceptions produce the same replyError as invalid input, so the web side cannot tell
            // a failure from a bad request. The message only appears in the log.
            Logger2.error(TAG, e) { "handleMoodSoundPlayer() >>> error: ${e.message}" }
            callback.replyError()
        }
    }
    

}
