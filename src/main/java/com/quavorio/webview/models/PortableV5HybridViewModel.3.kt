/*
 * Tracks one PortableV5Device for a hybrid web screen, turns device feature updates into JSON
 * notifications for an ISoundFeatureListener, and reacts to counterfeit checks. DeviceListListener
 * keeps the tracked device and its listener in step when the same uuid shows up at a new address.
 * The playback and artist handlers share a rule: while queryPlaybackActive() reports true, the
 * device's values are dropped and the mood sound state is kept. setUiDependencies must run before
 * any handler that touches stateHolder, since that field is lateinit. CounterfeitCallback drops
 * the device's connections and closes the activity when the device is judged counterfeit.
 */
package com.quavorio.webview.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.disconnectGatt
import com.quavorio.db.counterfeit.EnumCounterfeitResult
import com.quavorio.discover.DeviceListObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.product.list.counterfeit.CounterfeitChecker
import com.quavorio.product.list.counterfeit.CounterfeitVerifyCallback
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioContentDetected
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5SmartEQ
import com.quavorio.webview.BedsideLampOn
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.ISoundFeatureListener
import com.quavorio.webview.SmartEQInfo
import com.quavorio.webview.SmartEQValue
import com.galsaza.app.ZentaliaApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlinx.coroutines.withContext

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

/**
 * Open, so subclasses may extend it. Coroutines started here run in viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
open class PortableV5HybridViewModel : ViewModel() {

    /**
     * Held weakly, so the ViewModel does not keep the activity alive. get() may return null once
     * the activity has been collected, and callers here handle that null.
     */
    private var activityRef = WeakReference<DeviceControlHybridActivity?>(null)
    /**
     * The device currently being tracked. While it is null, DeviceListListener ignores every
     * update.
     */
    private var device: PortableV5Device? = null
    /**
     * Keyed by device uuid. DeviceListListener keeps at most one entry per uuid and replaces it
     * when the address changes.
     */
    private val sessions = mutableMapOf<String, DeviceEntry>()
    private var hybridListener: ISoundFeatureListener? = null
    /**
     * Reading it before setUiDependencies has run throws UninitializedPropertyAccessException.
     */
    private lateinit var stateHolder: StubStateHolder

    /**
     * Replaces all three UI collaborators at once. Calling it again swaps them, and it does not
     * release the old ones.
     */
    fun setUiDependencies(
        activityRef: WeakReference<DeviceControlHybridActivity?>,
        hybridListener: ISoundFeatureListener,
        stateHolder: StubStateHolder,
    ) {
        this.activityRef = activityRef
        this.hybridListener = hybridListener
        this.stateHolder = stateHolder
    }

    /**
     * Keeps the listener next to the device it was registered on, so it can later be unregistered
     * from that exact device object.
     */
    class DeviceEntry(
        val device: PortableV5Device,
        val listener: MajorDeviceListener
    )

    /**
     * Handles only one case: the tracked uuid reappears at a different address. Example: the
     * tracked device has uuid A at address X. An update for uuid A at address Y swaps in the new
     * object. An update for uuid A at X, or for uuid B, changes nothing.
     */
    inner class DeviceListListener : DeviceListObserver {

        override fun onDeviceUpdated(device: BaseDevice<*, *, *, *, *, *>) {
            super.onDeviceUpdated(device)
            val existingDevice = this@PortableV5HybridViewModel.device ?: return
            val newDevice = device as? PortableV5Device ?: return
            if (existingDevice.uuid != newDevice.uuid) return
            if (existingDevice.address == newDevice.address) return
            // If both uuids are null they compare equal, so the checks above pass; this return
            // then stops the method before it touches sessions.
            val key = existingDevice.uuid ?: return
            // If no entry exists for the key, nothing is unregistered, but the new device is still
            // installed below.
            val oldEntry = sessions.remove(key)
            // The listener is unregistered from the old object, not the new one, because that is
            // where it was registered.
            oldEntry?.let { existingDevice.unregisterDeviceListener(it.listener) }
            this@PortableV5HybridViewModel.device = newDevice
            // A fresh listener bound to the new object, so the old listener instance is never
            // reused.
            val listener = MajorDeviceListener(newDevice)
            sessions[key] = DeviceEntry(newDevice, listener)
            newDevice.registerDeviceListener(listener)
        }
    }

    /**
     * Completes [continuation] with the first SmartEQ payload reported by the device,
     * then detaches itself from [connection].
     */
    private class SmartEqListener(
        private val connection: DeviceConnection,
        private val continuation: CancellableContinuation<V5SmartEQ>,
    ) : V5DeviceListener {

        /**
         * Maps with no V5SmartEQ payload are ignored and leave this listener attached for the next
         * report.
         */
        override fun onDevFeat(
            devInfoMap: MutableMap<V5DevInfoFeatID, out IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevFeat(devInfoMap, isNotify)
            // The filter guarantees a V5SmartEQ, so the as? cast yields null only when no match
            // was found.
            val smartEq = devInfoMap.values.firstOrNull { it is V5SmartEQ } as? V5SmartEQ
            if (smartEq == null) return
            // Unregistering before resuming stops a later report from resuming the continuation a
            // second time, which would throw IllegalStateException.
            connection.unregisterDeviceListener(this)
            continuation.resume(smartEq)
        }

        /**
         * This and the overrides below only delegate to the interface defaults; the listener
         * reacts to nothing but onDevFeat.
         */
        override fun onGattResult(code: Int, session: BaseGattSession<*, *, *>) {
            super.onGattResult(code, session)
        }

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            super.onGattStatusChanged(status, session)
        }

        override fun onGattError(e: java.lang.Exception?, session: BaseGattSession<*, *, *>) {
            super.onGattError(e, session)
        }

        override fun onRawDataReceived(value: ByteArray) {
            super.onRawDataReceived(value)
        }

        override fun onRawDataSent(value: ByteArray) {
            super.onRawDataSent(value)
        }

        override fun onMessageReceived(message: V5Message) {
            super.onMessageReceived(message)
        }

        override fun onMessageSent(message: V5Message) {
            super.onMessageSent(message)
        }

        override fun onBrEdrResult(
            code: Int,
            session: BaseBrEdrSession<*, *, *>
        ) {
            super.onBrEdrResult(code, session)
        }

        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            super.onBrEdrStatusChanged(status, session)
        }

        override fun onBrEdrError(
            e: java.lang.Exception?,
            session: BaseBrEdrSession<*, *, *>
        ) {
            super.onBrEdrError(e, session)
        }

    }

    /**
     * The state holder is updated before the web side is notified. Any Throwable, including one
     * from an unset stateHolder or from JSON conversion, is logged and not rethrown.
     */
    private fun notifyBedSideLampStatus(isOn: Boolean) {
        viewModelScope.launch {
            try {
                Logger.info("PortableV5HybridViewModel", "notifyBedSideLampStatus() >>> isOn: $isOn")
                val bedsideLampStatus = BedsideLampOn(isOn)
                stateHolder.updateBedsideLampOn(isOn)
                hybridListener?.notifyFeature(
                    featureString = "bedsideLampOn",
                    jsonString = Tools.toJson(bedsideLampStatus)
                )
            } catch (th: Throwable) {
                Logger.error("PortableV5HybridViewModel", "notifyBedSideLampStatus() >>> error: $th")
            }
        }
    }

    /**
     * Unlike notifyBedSideLampStatus, this method has no try/catch, so an exception from the query
     * or the state holder reaches the coroutine.
     */
    private fun onActiveAudioSourceChanged(v5ActiveAudioSource: V5ActiveAudioSource) {
        viewModelScope.launch {
            Logger.info(
                "PortableV5HybridViewModel",
                "onActiveAudioSourceChanged() >>> source: ${v5ActiveAudioSource.source}"
            )
            // When a mood sound session is active, the device's source is ignored, so the mood
            // source stays on screen and refreshPlayInfo is skipped.
            val playActive = queryPlaybackActive()
            if (playActive) {
                Logger.info(
                    "PortableV5HybridViewModel",
                    "onActiveAudioSourceChanged() >>> mood sound session active, keeping mood source"
                )
                return@launch
            }
            stateHolder.nowPlaying().updateSource(v5ActiveAudioSource.source)
            refreshPlayInfo()
        }
    }

    private fun onArtistNameChanged(v5ArtistName: V5ArtistName) {
        viewModelScope.launch {
            Logger.info(
                "PortableV5HybridViewModel",
                "onArtistNameChanged() >>> artistName: ${v5ArtistName.artistName}"
            )
            val playActive = queryPlaybackActive()
            if (playActive) {
                Logger.info(
                    "PortableV5HybridViewModel",
                    "onArtistNameChanged() >>> mood sound session active, ignoring device artist name"
                )
                return@launch
            }
            // The artist name is written in two places: the UI state holder and the device's
            // btDeviceInfo.
            stateHolder.nowPlaying().updateArtistName(v5ArtistName.artistName)
            // Safe calls: if device or btDeviceInfo is null, only the state holder gets the name.
            device?.btDeviceInfo?.updateArtistName(v5ArtistName.artistName)
            refreshPlayInfo()
        }
    }

    private fun onAudioContentDetectedChanged(v5AudioContentDetected: V5AudioContentDetected) {
        viewModelScope.launch {
            Logger.info(
                "PortableV5HybridViewModel",
                "onSmartEQChanged() >>> isOn: ${v5AudioContentDetected.content.value}"
            )
            // The detected content value is wrapped as-is into a SmartEQInfo and sent under
            // "setSmartEQInfo". Nothing is written to stateHolder here.
            val smartEQInfo = SmartEQInfo(smartEQValue = SmartEQValue(v5AudioContentDetected.content.value))
            hybridListener?.notifyFeature(
                featureString = "setSmartEQInfo",
                jsonString = Tools.toJson(smartEQInfo)
            )
        }
    }

    /**
     * Reads a mood-sound image from assets, resizes it to 32×32, and returns the
     * PNG bytes as a Base-64 string.
     *
     * @param imagePath Full asset path
     * @return         Base-64 string (no line wraps), or null on failure
     */
    private suspend fun loadMoodSoundImageAsBase64(imagePath: String): String? {
        // Runs on Dispatchers.IO so the asset read, decode and compression stay off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            try {
                // 1. Open the asset
                Utils.getApp().assets.open(imagePath).use { inputStream ->
                    // 2. Decode image
                    val originalBitmap = BitmapFactory.decodeStream(inputStream)
                    if (originalBitmap == null) {
                        Logger2.warn("PortableV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> failed to decode bitmap from $imagePath" }
                        // Leaves withContext with null. The enclosing use block still closes the
                        // asset stream.
                        return@withContext null
                    }

                    // 3. Scale to 32×32
                    val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 32, 32, true)

                    // Clean up original if different from scaled
                    if (scaledBitmap != originalBitmap) {
                        // createScaledBitmap can return the source bitmap when the size already
                        // matches. Recycling only a distinct original avoids recycling the bitmap
                        // that is compressed next.
                        originalBitmap.recycle()
                    }

                    // 4. Compress to PNG bytes
                    val outputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    val resizedBytes = outputStream.toByteArray()
                    outputStream.close()

                    // Clean up scaled bitmap
                    scaledBitmap.recycle()

                    // 5. Base64 encode
                    val base64 = Base64.encodeToString(resizedBytes, Base64.NO_WRAP)
                    Logger2.info("PortableV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> loaded and resized image from $imagePath to 32x32, size: ${resizedBytes.size}" }
                    base64
                }
            } catch (e: Exception) {
                // Catches Exception only, for example an IOException when the asset path does not
                // exist, and returns null; Errors still propagate.
                Logger2.error("PortableV5HybridViewModel", e) { "loadMoodSoundImageAsBase64() >>> failed to load image: $imagePath" }
                null
            }
        }
    }

    inner class CounterfeitCallback(
        private val model: PortableV5HybridViewModel
    ) : CounterfeitVerifyCallback {
        /**
         * Falls back to the application object when the activity has been collected, so callers
         * always get a non-null Context.
         */
        override fun getContext(): Context =
            model.activityRef.get() ?: ZentaliaApplication.me

        /**
         * Verification work runs in the owning ViewModel's scope and is cancelled when it is
         * cleared.
         */
        override fun scope(): CoroutineScope = model.viewModelScope

        /**
         * Each transport is disconnected only if it reports connected, so a device with only GATT
         * up gets just disconnectGatt.
         */
        private fun releaseDeviceSessions(targetDevice: PortableV5Device) {
            if (targetDevice.isGattConnected()) targetDevice.disconnectGatt()
            if (targetDevice.isBrEdrConnected()) targetDevice.disconnectBrEdr()
        }

        /**
         * Connections are released first. If the activity is already gone, finishing is skipped,
         * but the disconnect has still happened.
         */
        private fun releaseAndFinish(targetDevice: PortableV5Device) {
            releaseDeviceSessions(targetDevice)
            model.activityRef.get()?.finish()
        }

        override fun onVerifyResult(
            device: PortableV5Device,
            result: EnumCounterfeitResult,
        ) {
            Logger2.info("V5Counterfeit") {
                describeVerifyResult(device, result)
            }
            // The decision comes from CounterfeitChecker.isCounterfeit(device), not from result;
            // result is used only in the log line above.
            if (CounterfeitChecker.isCounterfeit(device)) {
                releaseAndFinish(device)
            }
        }

        /**
         * Builds the log text from uuid, pid and the verify result.
         */
        private fun describeVerifyResult(
            v5Device: PortableV5Device,
            existenceType: EnumCounterfeitResult
        ): String =
            "V5CounterfeitCoordinator.onVerifyResult() >>> uuid[${v5Device.uuid}] pid[${v5Device.pid}] result[$existenceType]"
    }
}
