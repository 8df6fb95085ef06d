/*
 * Binds one CamV5 device to the web app bridges and carries requests and state between them.
 * Construction registers a bridge and a helper listener, seeds the helper with the device's mic
 * and bedside-lamp state, defaults mood sound to off, starts discovery and observes discovery
 * updates. Each bridge gets its own state listener on the root hybrid state, which routes web
 * calls to handlers. The handlers parse JSON, write V5 commands, update the helper and
 * MoodSoundStateManager, and answer through a callback with "0" or "-1". A discovery update
 * carrying the same unique id at a new address rebinds the model, and onCleared undoes the
 * observer and the device listeners.
 */
package com.quavorio.webview.models.cam

import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceListener
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.BedsideLampOn
import com.quavorio.webview.MoodSoundStateManager
import com.quavorio.webview.SetMoodSoundStateParams
import com.quavorio.webview.SetSunsetModeParams
import com.quavorio.webview.WebViewBridge
import com.quavorio.connect.listener.IGattListener as GattListener
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for CamV5 Hybrid device management
 */
class CamV5HybridViewModel(device: CamV5Device, hybridUrl: String) : HybridViewModel(device as BaseDevice<*, *, *, *, *, *>, hybridUrl) {

    /**
     * Pairs each bridge with the state listener created for it in addListener, so removeListener
     * can detach exactly that instance from the root hybrid state.
     */
    private val hybridListenerInfoMap = mutableMapOf<WebViewBridge, HybridCamV5StateListener>()

    /**
     * Listeners registered on major devices, keyed by unique id
     */
    private val deviceInfoMap = mutableMapOf<String, ListenerEntry>()

    /**
     * Runs on every discovery update and builds a fresh DiscoveryListener each time; a null value
     * is skipped by the let.
     */
    private val discoveryObserver = Observer<BaseDevice<*, *, *, *, *, *>> { device ->
        device?.let {
            val listener = DiscoveryListener(this)
            listener.onMajorDeviceFound(it)
        }
    }

    init {
        // This goes through the overridden addListener below, so the default bridge also gets a
        // state listener; hybridListenerInfoMap is declared above init and is therefore already
        // initialized here.
        addListener(HybridDeviceListener())
        
        // Register helper listener to sync data back to web app
        registerHelperListener(HybridHelperListener())
        
        // Initialize helper with current device values
        val initialMicStatus = device.getPortableMicConnectionStatus()
        Logger.d("CamV5HybridViewModel", "init: Initial mic status from device: $initialMicStatus")
        // Seeding the helper before any bridge call means the first web query sees the device's
        // current mic and lamp values instead of helper defaults.
        getHybridHelper(this).setPortableMicStatus(initialMicStatus)
        getHybridHelper(this).setBedsideLampOn(device.isBedsideLampOn())

        // Runs before discovery starts, so a fresh address gets an explicit disabled mood-sound
        // entry.
        ensureMoodSoundOffDefault()

        // Ensure discovery scanning is running
        ensureDeviceDiscoveryAndScanning()
        
        // Forward discovery updates to handle address changes for the same unique id
        getDiscoveryViewModel().getDeviceUpdated().observeForever(discoveryObserver)
    }
    
    /**
     * Listener name for identification
     */
    fun getListenerName(): String {
        // Constant identifier, independent of device or URL.
        return "CamV5HybridViewModel"
    }

    /**
     * Discovery listener that re-binds the view model when the same device
     * (by unique id) shows up with a different address
     */
    private class DiscoveryListener(
        private val model: CamV5HybridViewModel
    ) : DeviceListener {
        
        /**
         * Acts only on CamV5Device results; other device types and matching addresses are ignored.
         */
        override fun onMajorDeviceFound(device: BaseDevice<*, *, *, *, *, *>) {
            val currentDevice = model.device
            if (device is CamV5Device) {
                // Check if this is the same device (by UniqueID) but with different address
                val deviceUniqueId = device.uniqueId
                val currentUniqueId = currentDevice.getUniqueId()
                
                // If both unique ids are null they compare equal, but the null check just below
                // then stops the rebind, so nothing changes for devices without a unique id.
                if (deviceUniqueId == currentUniqueId && currentDevice.address != device.address) {
                    // Address changed, exit old device and get up with new one
                    val uniqueId = currentDevice.getUniqueId()
                    if (uniqueId != null) {
                        // Remove listener from old device if tracked
                        val existing = model.deviceInfoMap.remove(uniqueId)
                        // The tracked listener is removed from the old device object, so it stops
                        // pushing mic updates for the old address once the model moves on.
                        existing?.let { currentDevice.removeListener(it.listener) }
                        
                        // Set new device and add listener
                        model.setDevice(device)
                        // The new listener captures the new device's address at construction, so
                        // mic updates are filed under the new address from here on.
                        val newListener = model.MajorDeviceListener(device)
                        model.deviceInfoMap[uniqueId] = ListenerEntry(device, newListener)
                        device.addListener(newListener)
                    }
                }
            }
        }
    }

    /**
     * Logs the current portable mic status of the device.
     */
    fun requestPortableMicStatusIfReady() {
        // Only logs the mic status already held by the device and sends no request; the cast
        // expects device to still be a CamV5Device, which setDevice above keeps true.
        val device = this.device as CamV5Device
        Logger.d(
            "CamV5HybridViewModel",
            "requestPortableMicStatusIfReady: mic=${device.getPortableMicConnectionStatus()} (trigger via onGattConnected)"
        )
    }
    
    /**
     * Listener for WebView base state helper updates
     */
    private inner class HybridHelperListener : V5WebViewHybridHelper.HybridHelperListener {
        override fun onHybridHelperDataUpdated(helper: V5WebViewHybridHelper) {
            // Reading and clearing the flag in one call means a repeated notification with no new
            // data does not trigger a second refresh; a refresh also needs the model to be
            // attached.
            val isUpdated = helper.getAndResetDataUpdatedFlag()
            // When helper data is updated (e.g., portable mic status changed),
            // trigger a refresh to ensure bedSideLamp, and other settings is synced
            if (isUpdated && attached) {
                DeviceRefreshManager.triggerRefresh(this@CamV5HybridViewModel, device)
            }
        }
    }

    /**
     * Add Base CamV5 Hybrid View Model listener
     */
    override fun addListener(listener: WebViewBridge?) {
        // A null bridge is ignored entirely, so no state listener is created for it.
        if (listener != null) {
            super.addListener(listener)

            // One state listener per bridge, registered on the root hybrid state so web calls for
            // this device reach the handlers below.
            val camV5StateListener = HybridCamV5StateListener()
            hybridListenerInfoMap[listener] = camV5StateListener
            getRootHybridState(this).addListener(camV5StateListener)
        }
    }

    /**
     * Remove Base CamV5 Hybrid View Model listener
     */
    override fun removeListener(listener: WebViewBridge?) {
        if (listener != null) {
            super.removeListener(listener)

            // remove returns null for a bridge that was never added, in which case the root state
            // is left untouched.
            val findListenerEntry =
                hybridListenerInfoMap.remove(listener)
            if (findListenerEntry != null) {
                getRootHybridState(this)
                    .removeListener(findListenerEntry)
            }
        }
    }


    /**
     * Listener for WebView hybrid state updates
     */
    private inner class HybridCamV5StateListener : CamV5Hybridlistener {
        // CamV5Hybridlistener methods
        override fun onConnect(address: String) {
            // Connection events are only logged here; no state is changed.
            Logger.d("CamV5HybridViewModel", "HybridCamV5StateListener: onConnect($address)")
        }

        override fun onDisconnect(address: String, reason: Int) {
            Logger.d("CamV5HybridViewModel", "HybridCamV5StateListener: onDisconnect($address, $reason)")
        }

        override fun setMoodSoundState(data: JsonObject?, cb: (key: String, message: String?, data: Any?) -> Unit) {
            // Delegates to a coroutine-based handler, so this returns before the command is
            // written.
            handleSetMoodSoundState(data, cb)
        }

        override fun setSunsetMode(data: JsonObject?, cb: (key: String, message: String?, data: Any?) -> Unit) {
            handleSetSunsetMode(data, cb)
        }

        override fun clearMoodMusic(data: JsonObject?, cb: (key: String, message: String?, data: Any?) -> Unit) {
            // Replies success at once without touching the device or the model.
            ClearMoodMusicRoutine(cb, this@CamV5HybridViewModel).run()
        }

        override fun sendAudio(data: JsonObject?, cb: (key: String, message: String?, data: Any?) -> Unit) {
            // A missing payload becomes an empty object, so the routine never receives null.
            SendAudioRoutine(data ?: JsonObject(), cb, this@CamV5HybridViewModel).run()
        }

        override fun getMoodSoundImage(data: JsonObject?, cb: (key: String, message: String?, data: Any?) -> Unit) {
            GetMoodSoundImageRoutine(cb, this@CamV5HybridViewModel).run()
        }

    }

    /**
     * Writes disabled only when there is no entry, or the entry is disabled with no duration; for
     * example {enabled=false, duration=null} is rewritten, while {enabled=true} or any entry with
     * a duration is kept. Without an address nothing is recorded.
     */
    private fun ensureMoodSoundOffDefault() {
        val addr = this.device.getAddress() ?: this.device.getFallbackAddress()
        if (addr.isNullOrEmpty()) return
        val statusMap = MoodSoundStateManager.statusMap
        val s = statusMap[addr]
        if (s == null || (s.enabled == false && s.duration == null)) {
            MoodSoundStateManager.updateEnabledState(addr, false)
        }
    }

    /**
     * Holds information about device listeners
     */
    private data class ListenerEntry(
        val device: BaseDevice<*, *, *, *, *, *>,
        val listener: V5DeviceListener
    )

    override fun onCleared() {

        /**
         * The observer is removed first so a late discovery update cannot rebind or add listeners
         * while teardown is running; super.onCleared comes last, after this class's own cleanup.
         */
        getDiscoveryViewModel().getDeviceUpdated().removeObserver(discoveryObserver)
        deviceInfoMap.values.forEach { it.device.removeListener(it.listener) }
        deviceInfoMap.clear()
        getHybridHelper(this).clearListeners()

        super.onCleared()
    }

    /**
     * Handles the setMoodSoundState bridge call
     */
    private fun handleSetMoodSoundState(
        data: JsonObject?,
        callback: (String, String?, Any?) -> Unit
    ) {
        // Runs on viewModelScope, so the callback comes later and is dropped if the model is
        // cleared first. Null data, unparsable JSON or a missing isOn all end in "-1".
        viewModelScope.launch {
            try {
                val params = data?.let { 
                    JsonParser2.fromJson(it.toString(), SetMoodSoundStateParams::class.java)
                }
                val isOn = params?.isOn
                
                if (isOn == null) {
                    Logger.w("CamV5HybridViewModel", "handleSetMoodSoundState() >>> missing isOn parameter")
                    callback("-1", "Missing isOn parameter", null)
                    return@launch
                }
                
                Logger.d("CamV5HybridViewModel", "handleSetMoodSoundState() >>> setting mood sound state: $isOn")

                // Get device address for state manager
                val address = device.getAddress() ?: device.getFallbackAddress()
                // The address is checked before the helper is touched, so a failed request leaves
                // the helper's mood-sound flag unchanged.
                if (address.isNullOrEmpty()) {
                    Logger.w("CamV5HybridViewModel", "handleSetMoodSoundState() >>> no device address available")
                    callback("-1", "No device address available", null)
                    return@launch
                }
                
                // Update the mood sound state in the helper
                getHybridHelper(this@CamV5HybridViewModel).setMoodSoundOn(isOn)
                
                // Both branches write one V5MoodSound command and then record the matching enabled
                // flag for this address in MoodSoundStateManager.
                if (isOn) {
                    // Get the mode from helper, or use FOREST as default if IGNORE
                    var mode = getHybridHelper(this@CamV5HybridViewModel).getMoodSoundMode()
                    // Only the ON path swaps IGNORE for FOREST; the OFF path sends whatever mode
                    // the helper holds, IGNORE included.
                    if (mode == V5MoodSound.Mode.IGNORE) {
                        Logger.w("CamV5HybridViewModel", "handleSetMoodSoundState() >>> mode is IGNORE, defaulting to FOREST")
                        mode = V5MoodSound.Mode.FOREST
                    }
                    
                    Logger.d("CamV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound ON with mode: $mode")
                    // The "0" reply follows once the command is handed to writeCommands; it does
                    // not wait for the device to confirm.
                    device.writeCommands(
                        arrayOf(V5MoodSound(V5MoodSound.Status.ON, mode)),
                        device.getWriteListener()
                    )

                    // Update state manager
                    MoodSoundStateManager.updateEnabledState(address, true)
                } else {
                    Logger.d("CamV5HybridViewModel", "handleSetMoodSoundState() >>> sending V5MoodSound OFF")
                    val mode = getHybridHelper(this@CamV5HybridViewModel).getMoodSoundMode()
                    device.writeCommands(
                        arrayOf(V5MoodSound(V5MoodSound.Status.OFF, mode)),
                        device.getWriteListener()
                    )

                    // Update state manager
                    MoodSoundStateManager.updateEnabledState(address, false)
                }
                
                Logger.d("CamV5HybridViewModel", "handleSetMoodSoundState() >>> V5MoodSound command sent: $isOn")
                callback("0", null, null)
            } catch (e: Exception) {
                // Any exception, including a parse failure, produces one "-1" reply carrying the
                // exception message.
                Logger.e("CamV5HybridViewModel", "handleSetMoodSoundState() >>> error: ${e.message}", e)
                callback("-1", "Error setting mood sound state: ${e.message}", null)
            }
        }
    }

    /**
     * Send Audio cmd
     */
    private class SendAudioRoutine(
        private val data: JsonObject,
        private val callback: (String, String?, Any?) -> Unit,private val model: CamV5HybridViewModel
    ) {
        fun run() {
            // Replies success without reading data or model.
            callback("0", null, null)
        }
    }

    /**
     * Clear mood music
     */
    private class ClearMoodMusicRoutine(
        private val callback: (String, String?, Any?) -> Unit,private val model: CamV5HybridViewModel
    ) {
        fun run() {
            // Immediate success reply; no device command is sent.
            callback("0", null, null)
        }
    }

    /**
     * Get mood sound image as base64
     */
    private class GetMoodSoundImageRoutine(
        private val callback: (String, String?, Any?) -> Unit,private val model: CamV5HybridViewModel
    ) {
        fun run() {
            // Runs on the model's viewModelScope; the image path is relative to the app's assets.
            model.viewModelScope.launch {
                try {
                    val moodSoundImagePath = "image/mood_sound.png"

                    val base64Image = model.loadMoodSoundImageAsBase64(moodSoundImagePath)

                    if (base64Image != null) {
                        // The base64 string goes back wrapped in a map under the key "image".
                        callback("0", null, mapOf("image" to base64Image))
                    } else {
                        Logger.w("CamV5HybridViewModel", "getMoodSoundImage() >>> failed to load image")
                        callback("-1", "Failed to load mood sound image", null)
                    }
                } catch (e: Exception) {
                    Logger.e("CamV5HybridViewModel", "getMoodSoundImage() >>> error: ${e.message}", e)
                    callback("-1", "Error getting mood sound image: ${e.message}", null)
                }
            }
        }
    }

    /**
     * Load mood sound image as base64
     */
    private suspend fun loadMoodSoundImageAsBase64(imagePath: String): String? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because asset reading, decoding and compression block. Any
        // exception along the way yields null.
        try {
            // Load the bitmap from assets
            val inputStream = Utils.getApp().assets.open(imagePath)
            // decodeStream returns null rather than throwing when the asset is not a decodable
            // image, which the check below handles.
            val originalBitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()

            if (originalBitmap == null) {
                Logger2.w("CamV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> failed to decode bitmap from $imagePath" }
                return@withContext null
            }

            // Resize to 32x32
            val resizedBitmap = android.graphics.Bitmap.createScaledBitmap(
                originalBitmap,
                32,
                32,
                true
            )

            // Recycle original if resized
            if (resizedBitmap != originalBitmap) {
                originalBitmap.recycle()
            }

            // Convert bitmap to byte array with high quality
            val outputStream = java.io.ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            resizedBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            outputStream.close()

            // Recycle the resized bitmap
            resizedBitmap.recycle()

            // Convert to base64
            val base64String = android.util.Base64.encodeToString(
                byteArray,
                android.util.Base64.NO_WRAP
            )

            Logger2.d("CamV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> loaded and resized image from $imagePath to 32x32, size: ${byteArray.size}" }
            base64String
        } catch (e: Exception) {
            Logger2.e("CamV5HybridViewModel", e) { "loadMoodSoundImageAsBase64() >>> failed to load image: $imagePath" }
            null
        }
    }

    /**
     * Handle setSunsetMode JavaScript bridge callback
     */
    private fun handleSetSunsetMode(
        data: JsonObject?,
        callback: (String, String?, Any?) -> Unit
    ) {
        // answered records whether the web app already got its reply, so the catch block below
        // never sends a second one.
        viewModelScope.launch {
            var answered = false
            try {
                val params = data?.let { 
                    JsonParser2.fromJson(it.toString(), SetSunsetModeParams::class.java)
                }
                val minutes = params?.minutes
                
                // Only positive minutes are accepted; null, 0 or negative values get "-1" and no
                // command is sent.
                if (minutes != null && minutes > 0) {
                    Logger.d("CamV5HybridViewModel", "handleSetSunsetMode() >>> setting sunset mode: $minutes minutes")

                    // Convert minutes to seconds
                    val sunsetSeconds = minutes * 60

                    // Create and send the sunset mode command immediately
                    val sunsetMode = V5LightingSunsetMode(
                        V5LightingSunsetMode.Status.ON,
                        sunsetSeconds,
                        sunsetSeconds
                    )
                    device.writeCommands(arrayOf(sunsetMode), device.getWriteListener())
                    
                    Logger.d("CamV5HybridViewModel", "handleSetSunsetMode() >>> sunset mode set successfully")
                    // The web app gets its reply before the helper update and before
                    // waitForDevice. The suspended wait below therefore does not hold the reply
                    // back. A later failure or cancellation is only logged, so the app gets one answer.
                    answered = true
                    callback("0", null, null)

                    // Recorded as minutes * 60, the same seconds value sent to the device, so the
                    // helper matches the command.
                    getHybridHelper(this@CamV5HybridViewModel).getSunsetMode().setEnabled(true)
                    getHybridHelper(this@CamV5HybridViewModel).getSunsetMode().setDurationSeconds(minutes * 60)
                    // Suspends this coroutine after the reply; the follow-up OFF command depends
                    // on the connection status when the wait's block runs.
                    waitForDevice()
                } else {
                    Logger.w("CamV5HybridViewModel", "handleSetSunsetMode() >>> invalid minutes: $minutes")
                    callback("-1", "Invalid minutes value", null)
                }
                
            } catch (e: Exception) {
                Logger.e("CamV5HybridViewModel", "handleSetSunsetMode() >>> error: ${e.message}", e)
                // Errors after the success reply, including those from the helper update or the
                // wait, are only logged.
                if (!answered) callback("-1", "Error setting sunset mode: ${e.message}", null)
            }
        }
    }

    /**
     * Stores the bedside lamp state and notifies the web app
     */
    fun notifyBedSideLampStatus(isOn: Boolean) {
        // Runs on viewModelScope. The helper is updated before the event is sent, so later helper
        // reads match what the web app was told; with no bridge only the helper changes.
        viewModelScope.launch {
            runCatching {
                Logger.d("CamV5HybridViewModel", "notifyBedSideLampStatus() >>> isOn: $isOn")
                val bedsideLampOn = BedsideLampOn(isOn)
                getHybridHelper(this@CamV5HybridViewModel).setBedsideLampOn(isOn)
                webViewBridge?.sendEvent("bedsideLampOn", Tools.toJson(bedsideLampOn))
            }.onFailure {
                // Failures in building, storing or sending are logged and not rethrown.
                Logger.e("CamV5HybridViewModel", "notifyBedSideLampStatus() >>> error: $it")
            }
        }
    }

    /**
     * Completes the deferred with the first portable mic connection status reported by the device.
     */
    private class PortableMicStatusListener(
        private val connection: DeviceConnection,
        private val deferred: CompletableDeferred<V5PortableMicConnectionStatus>
    ) : V5DeviceListener, GattListener {
        /**
         * Completes the deferred from the first update that carries a mic status; updates without
         * one leave it waiting.
         */
        override fun onDevInfoUpdated(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevInfoUpdated(devInfoMap, isNotify)
            // find takes the first matching entry in the map's iteration order if several payloads
            // qualify.
            val conditionKeyValue = devInfoMap.entries.find { it.value is V5PortableMicConnectionStatus }
            val conditionValue = conditionKeyValue?.value as? V5PortableMicConnectionStatus
            if (conditionValue != null) {
                // Removing itself before completing keeps later updates from reaching this
                // listener after the deferred has its value.
                connection.removeListener(this)
                deferred.complete(conditionValue)
            }
        }
    }

    /**
     * Forwards every reported mic status to MicManager under the address captured at construction,
     * whatever the notify flag says.
     */
    internal inner class MajorDeviceListener(
        device: CamV5Device
    ) : V5DeviceListener {
        private val addr = device.address

        override fun onDevInfoUpdated(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            notify: Boolean
        ) {
            devInfoMap.entries.find { it.value is V5PortableMicConnectionStatus }.let {
                val value = it?.value as? V5PortableMicConnectionStatus
                if (value != null) {
                    MicManager.updateMicStatus(addr, value)
                }
            }
        }
    }

    private fun ensureDeviceDiscoveryAndScanning() {
        // Sets an owner only when lifecycleOwner is null or its get() returns null. The top
        // activity must be a ComponentActivity, or the cast throws, and since this runs from init,
        // construction fails.
        if (DiscoveryScanManager.lifecycleOwner?.get() == null) {
            DiscoveryScanManager.setLifecycleOwner(TopActivity.getTopActivity() as ComponentActivity)
        }
        // Called even when an owner was already present, so discovery is (re)started on every
        // construction.
        DiscoveryScanManager.ensureDiscoveryStarted()
    }

    internal suspend fun waitForDevice() {
        // Acts only if the device reports CONNECTED when the block runs; otherwise no OFF command
        // goes out and the helper still shows sunset mode enabled.
        waitForDeviceStatusToTimeOut {
            if (device.getConnectionStatus() == EnumConnectionStatus.CONNECTED) {
                Logger.d("CamV5HybridViewModel", "currentDelay(): ${device.getDeviceName()} `Sent Auto Off Command`")
                device.writeCommands(
                    arrayOf(
                        V5LightingSunsetMode(V5LightingSunsetMode.Status.OFF)
                    ),
                    device.getWriteListener()
                )
                // Resetting to disabled with 0 seconds mirrors the values set in
                // handleSetSunsetMode.
                getHybridHelper(this@CamV5HybridViewModel).getSunsetMode().setEnabled(false)
                getHybridHelper(this@CamV5HybridViewModel).getSunsetMode().setDurationSeconds(0)
            }
        }
    }
}
