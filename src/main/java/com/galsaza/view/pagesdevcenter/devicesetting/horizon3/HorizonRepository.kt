/*
 * Sends the phone's 12/24-hour clock setting to a PartyBoxDevice as a TimeStamp screen-display
 * command over the BLE protocol. The suspending path registers a one-shot listener, sends the
 * command and resumes with true when the device calls back. That listener is removed either on
 * that callback or on cancellation. The plain path sends the same command and returns at once, and
 * refreshHorizonRepository uses that path.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3

import android.text.format.DateFormat
import com.blankj.utilcode.util.Utils
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "HorizonRepository"

suspend fun PartyBoxDevice.syncSetTimeStamp(): Boolean {
    // Waits up to 6000 ms (2000 * 3). On expiry withTimeoutOrNull returns null, which the
    // `?: false` turns into false.
    return withTimeoutOrNull(2000 * 3) {
        suspendCancellableCoroutine<Boolean?> { continuation ->
            val listener = object : IPartyBoxDeviceListener {
                override fun onScreenDisplayInfo() {
                    Logger.i(TAG, "syncSetTimeStamp>>> onScreenDisplayInfo")
                    continuation.safeResume(true)
                    this@syncSetTimeStamp.unregisterDeviceListener(this)
                }
            }

            // The format is read from the system setting each time the command is built.
            val timeFormat = if (DateFormat.is24HourFormat(Utils.getApp())) {
                ScreenDisplayInfo.TimeFormat.Hour24
            } else {
                ScreenDisplayInfo.TimeFormat.Hour12
            }
            val screenDisplayInfo = ScreenDisplayInfo()
                .apply {
                    this.timeFormat = timeFormat
                }

            // The listener is registered before the command is sent, so a reply that arrives
            // quickly is still caught.
            this@syncSetTimeStamp.registerDeviceListener(listener)
            // Timeout also cancels the coroutine, so this removes the listener when no reply came.
            continuation.invokeOnCancellation {
                this@syncSetTimeStamp.unregisterDeviceListener(listener)
            }
            this@syncSetTimeStamp.updateScreenDisplayInfo(
                getBLEProtocol(),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.TimeStamp
            )
            Logger.i(TAG, "syncSetTimeStamp")
        }
    } ?: false
}

/**
 * Builds the same TimeStamp command as syncSetTimeStamp, but gives no result and waits for no
 * callback.
 */
fun PartyBoxDevice.setTimeStamp() {
    val timeFormat = if (DateFormat.is24HourFormat(Utils.getApp())) {
        ScreenDisplayInfo.TimeFormat.Hour24
    } else {
        ScreenDisplayInfo.TimeFormat.Hour12
    }
    val screenDisplayInfo = ScreenDisplayInfo()
        .apply {
            this.timeFormat = timeFormat
        }

    this@setTimeStamp.updateScreenDisplayInfo(
        getBLEProtocol(),
        screenDisplayInfo,
        ScreenDisplayInfo.Command.TimeStamp
    )
    Logger.i(TAG, "syncSetTimeStamp")
}

/**
 * Brings the device's screen clock in step with the phone (the time-stamp command), without
 * waiting for a reply.
 */
fun refreshHorizonRepository(device: PartyBoxDevice) {
    device.setTimeStamp()
}
