/*
 * Routes one map of device feature replies into the looper view model, acting on each known
 * feature ID only when its payload has the expected type. Support, start/end and operation replies
 * set mode flags or go to the playback and recording handlers. Trim, timestamp and time-left
 * replies move the trim range and play cursor. Bar-count and duration replies update the bar
 * number and may send a new bar count or a time-left query to the device, whose reply comes back
 * through this function.
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.BandboxSupportFeatureEnum
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.InUseEnum
import com.quavorio.v5protocol.bean.devinfofeat.UseStateEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioDataTrimmingFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5BandBoxSupportedFeatureList
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperNumberOfBarsFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordEstimatedTimeDuration
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayTimestamp
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLeft
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLengthFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5PageInUseStatus
import com.galsaza.view.pagesmsccontent.showDebugToast

/**
 * Each feature ID is looked up separately, so a single map can trigger several of the blocks
 * below, in the order they appear.
 */
internal suspend fun LooperViewModel.handleDevFeat(it: Map<V5DevInfoFeatID, IV5Payload>) {
    it[V5DevInfoFeatID.BandBoxSupportedFeatureList]?.let { reply ->
        if (reply is V5BandBoxSupportedFeatureList) {
            val isDrum = reply.isSupport(BandboxSupportFeatureEnum.LooperDrumMode)
            val isMetronome = reply.isSupport(BandboxSupportFeatureEnum.LooperMetronomeMode)
            // Drum mode is preselected when drums are supported. If prepareData is still null, it
            // stays null.
            prepareData.value = prepareData.value?.copy(
                isDrum = isDrum, drumSupport = isDrum, metronomeSupport = isMetronome
            )
        }
    }
    it[V5DevInfoFeatID.DrumStartEnd]?.let { devRes ->
        if (devRes is V5DrumStartEnd) {
            // When prepareData is null, neither this check nor the isDrum == false check for the
            // metronome passes, so start/end replies are ignored; both also stop once a layer has
            // been recorded.
            if (prepareData.value?.isDrum == true && !hasRecordedLayer) {
                handleDrumMetronPlayStartEnd(devRes.start)
            }
        }
    }
    it[V5DevInfoFeatID.MetronomeStartEnd]?.let { devRes ->
        if (devRes is V5MetronomeStartEnd) {
            if (prepareData.value?.isDrum == false && !hasRecordedLayer) {
                handleDrumMetronPlayStartEnd(devRes.start)
            }
        }
    }
    it[V5DevInfoFeatID.LooperRecordPlayOperation]?.let { devRes ->
        if (devRes is V5LooperRecordPlayOperation) {
            handleLooperPlayOperation(devRes.op)
        }
    }
    it[V5DevInfoFeatID.AudioDataTrimmingFeature]?.let { devRes ->
        if (devRes is V5AudioDataTrimmingFeature) {
            // Any range outside 0..totalDurationMs only produces a debug toast and leaves
            // freehandTrimState unchanged; totalDurationMs must be non-null here or the !! throws.
            if (devRes.startTime < 0 || devRes.endTime > totalDurationMs.value!!) {
                showDebugToast("trim fail,device should notify right trim response")
            } else {
                // The range is stored as fractions of the total: with a total of 10000 ms, start
                // 2000 and end 8000 give 0.2..0.8 and a trimmed duration of 6000 ms.
                freehandTrimState = TrimState(
                    true,
                    devRes.startTime / totalDurationMs.value!!.toFloat()..devRes.endTime / totalDurationMs.value!!.toFloat(),
                    recordDurationMsAfterTrimHappened = devRes.endTime - devRes.startTime
                )
            }
        }
    }
    it[V5DevInfoFeatID.LooperRecordPlayTimestamp]?.let { devRes ->
        if (devRes is V5LooperRecordPlayTimestamp) {
            adjustPlayAnimFraction(devRes.currentMs)
        }
    }
    it[V5DevInfoFeatID.LooperRecordingOperation]?.let { devRes ->
        (devRes as? V5LooperRecordingOperation)?.let { reply ->
            handleLooperRecordingOperation(reply)
        }
    }
    it[V5DevInfoFeatID.PageInUseStatus]?.let { devRes ->
        (devRes as? V5PageInUseStatus)?.let { reply ->
            if (reply.func == InUseEnum.Looper && reply.useState == UseStateEnum.DeviceInUse) {
                // The flag is set to false before ForceExit is emitted, so code reacting to the
                // exit already sees it cleared.
                needAskDeviceResetWhenCleared = false
                event.tryEmit(LVMEvent.ForceExit)
            }
        }
    }
    it[V5DevInfoFeatID.LooperRecordTimeLengthFeature]?.let { devRes ->
        (devRes as? V5LooperRecordTimeLengthFeature)?.let { reply ->
            if ((reply.timeLength <= 0 && (prepareData.value?.isFreehand == true ||
                        hasRecordedLayer))
            ) {
                // 录制时长为0, 重置为初始状态
                resetState()
                // Init is assigned after resetState, so it is the state left in place whatever
                // resetState changes.
                state.value = LooperState.Init
            }
        }
    }
    it[V5DevInfoFeatID.LooperRecordEstimatedTimeDuration]?.let { devRes ->
        (devRes as? V5LooperRecordEstimatedTimeDuration)?.let { reply ->
            deviceComputeDrumMetronTotalDurationMs = reply.durationMs.toInt()
            // The device's estimate is stored first because updateBarNumber here and the bar-count
            // and time-left handlers below all read it.
            updateBarNumber(
                curDrumMetronomeBar.value!!,
                deviceComputeDrumMetronTotalDurationMs
            )
            // 总时长超过60秒时, 设置不超过60秒的最大小节数
            if (deviceComputeDrumMetronTotalDurationMs > 60 * 1000) {
                // Per-bar length uses integer division: 80000 ms over 8 bars gives 10000, and
                // searching looperBars from its end returns the first bar value whose total stays
                // within 60000, such as 6, which is then sent to the device.
                val eachBarLen = deviceComputeDrumMetronTotalDurationMs / curDrumMetronomeBar.value!!
                looperBars.value?.asReversed()?.find { bar ->
                    bar.value * eachBarLen <= 60 * 1_000
                }?.let { bar ->
                    device?.asyncSetDevInfoFeat(V5LooperNumberOfBarsFeature(bar.value))
                }
            }
        }
    }
    it[V5DevInfoFeatID.LooperNumberOfBars]?.let { devRes ->
        (devRes as? V5LooperNumberOfBarsFeature)?.let { reply ->
            val preBar = curDrumMetronomeBar.value
            updateBarNumber(
                reply.number,
                deviceComputeDrumMetronTotalDurationMs
            )
            // Only a real change in bar count, during drum/metronome playback or preview with
            // nothing recorded, asks the device for time left; the reply is handled in the
            // LooperRecordTimeLeft block.
            if (preBar != reply.number) {
                if (state.value is LooperState.PlayingDrumMetronome || state.value is LooperState.DrumMetronPreview) {
                    if (!hasRecordedLayer) {
                        device?.asyncGetDevInfoFeat(V5DevInfoFeatID.LooperRecordTimeLeft)
                    }
                }
            }
        }
    }
    it[V5DevInfoFeatID.LooperRecordTimeLeft]?.let { devRes ->
        (devRes as? V5LooperRecordTimeLeft)?.let { reply ->
            if ((state.value is LooperState.Init || state.value is LooperState.DrumMetronPreview || state.value is LooperState.PlayingDrumMetronome || state.value is LooperState.CountingDown) && !hasRecordedLayer) {
                // With no animator the reply is dropped.
                playCursorAnimator?.let { valueAnimator ->
                    val remain =
                        reply.durationMs
                    // Fraction played is (total - remaining) / total: a total of 8000 ms with 2000
                    // ms left moves the cursor animator to 0.75.
                    val frac =
                        (deviceComputeDrumMetronTotalDurationMs.toFloat() - remain) /
                                deviceComputeDrumMetronTotalDurationMs
                    valueAnimator.setCurrentFraction(frac)
                }
            }
        }
    }
}
