/*
 * Sends start and stop recording commands to an optional device as a
 * V5OutputRecordingStartStopFeature, and reports whether the device accepted each one.
 * startRecording and stopRecording suspend until setDevInfoFeat returns a status. release sends
 * the stop command without waiting for it, then cancels the coroutine scope that the class
 * implements on the main dispatcher.
 */
package com.quavorio.partyband.output

import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordingStartStopFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/**
 * 用来开始和结束落歌
 *@param device 如果有自定义的ble 则传入，否则为空
 */
class FlashDriveRecorder(var device: V5Device? = null) : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    companion object {
        const val TAG = "BLERecordUseCase2"
    }

    /**
     * 开始录音
     */
    suspend fun startRecording(): Boolean {
        val startRecord =
            V5OutputRecordingStartStopFeature(V5OutputRecordingStartStopFeature.Recording.Start)
        // With no device the status is null, so startRecording logs an error and returns false,
        // while stopRecording returns false without logging.
        val status = device?.setDevInfoFeat(startRecord)
        return if (status != null && status.isSuccess) {
            true
        } else {
            Logger.e(
                TAG, "start record fail,start command fail"
            )
            false
        }
    }

    /**
     * 结束录音
     */
    suspend fun stopRecording(): Boolean {
        val dev = device ?: return false
        val stopRecord =
            V5OutputRecordingStartStopFeature(V5OutputRecordingStartStopFeature.Recording.Stop)
        val status = dev.setDevInfoFeat(stopRecord)
        return status != null && status.isSuccess
    }


    fun release() {
        // Uses the non-suspending asyncSetDevInfoFeat, so release can be called outside a
        // coroutine.
        device?.asyncSetDevInfoFeat(V5OutputRecordingStartStopFeature(V5OutputRecordingStartStopFeature.Recording.Stop))
        cancel()
    }

}
