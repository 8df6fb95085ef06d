/*
 * Runs a looper screen for one V5 device found by uuid. It sends recording, playback and
 * drum/metronome commands, waits for the device to echo each one back, and keeps the results in
 * LiveData. onRecordBtnClick moves the state from Init or Playing into CountingDown, then into
 * Recording. waitDeviceStopRecord then waits for the device's Stop and recorded length, counts the
 * layer and switches back to a Playing state. Two ValueAnimators, one for playback and one for
 * recording, run for totalDurationMs and report their 0..1 position through onCursorUpdate.
 * layerCount, freehandTrimState and totalDurationMs are shared by every path and are reset
 * together by resetState.
 */
package com.quavorio.partyband.looper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.InUseEnum
import com.quavorio.v5protocol.bean.devinfofeat.UseStateEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioDataTrimmingFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperNumberOfBarsFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordCountDown
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordEstimatedTimeDuration
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordPlayTimestamp
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLeft
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordTimeLengthFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5PageInUseStatus
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.v5protocol.command.V5GetDeviceInfoCommand
import com.quavorio.v5protocol.command.v5DeviceInfoParser
import com.galsaza.view.pagesmsccontent.showDebugToast
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Every device call uses a safe call, so when no matching V5Device is stored, commands and waits
 * are skipped and waits yield null.
 */
class LooperViewModel(val uuid: String) : ViewModel() {
    /**
     * The as? cast yields null for a missing device or one of another type, rather than throwing.
     */
    val device: V5Device? = DeviceStore.find(uuid) as? V5Device

    /**
     * Chooses which branch onRecordBtnClick takes and whether animator updates reach
     * onCursorUpdate.
     */
    val state = MutableLiveData<LooperState>(LooperState.Init)
    /**
     * Starts at 4 bars and is overwritten only by updateBarNumber.
     */
    val curDrumMetronomeBar = MutableLiveData(4)
    /**
     * Filled by updateBarNumber with one entry per selectable bar count.
     */
    var looperBars = MutableLiveData<List<LooperBars>>()

    /**
     * Holds isDrum, isFreehand and the drum/metronome support flags. Most readers use !!, so it
     * must stay non-null.
     */
    val prepareData = MutableLiveData(PrepareData())

    val isPlaying = MutableLiveData(false)

    /**
     * Starts at MAX_RECORD_DURATION. It is used as the duration of both animators and as the
     * expected recording length in waitDeviceStopRecord.
     */
    val totalDurationMs = MutableLiveData(MAX_RECORD_DURATION)

    /**
     * With replay 0, an event emitted while nothing collects is not kept for later collectors. The
     * single extra buffer slot lets tryEmit succeed without suspending when a collector is slow.
     */
    val event = MutableSharedFlow<LVMEvent>(replay = 0, extraBufferCapacity = 1)


    /**
     * Written by the record animator as totalDurationMs times the animated fraction, and only
     * while a Recording state is active.
     */
    val recordDurationMs = MutableLiveData(0)


    /**
     * The coroutine of the latest record-button press. While it is active, further presses are
     * ignored, except during freehand recording.
     */
    private var recordButtonJob: Job? = null
    var rootView: View? = null

    /**
     * Number of recorded layers. It is incremented up to MAX_LAYER_COUNT after a verified stop and
     * decremented by undo. hasRecordedLayer is derived from it.
     */
    private var layerCount = 0
    /**
     * Child of the record-button job that waits for the first freehand recording to stop. It is
     * cancelled by a second press, by resetState and by cancelRecordInner.
     */
    private var firstFreehandRecordingJob: Job? = null

    /**
     * Registered at the end of init and unregistered first thing in onCleared.
     */
    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Re-dispatches the callback into viewModelScope, which runs on the main dispatcher,
            // so that LiveData values can be set directly.
            viewModelScope.launch {
                handleDevFeat(devInfoMap)
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            viewModelScope.launch {
                Logger.d(TAG, "gatt status changed: $status")
            }
        }
    }

    /**
     * Puts the device into a known state in a single call: it discards any recording, stops drum
     * and metronome, and marks the looper page as in use by the app. It then asks for the
     * supported feature list. The listener is registered only after both requests have been
     * issued.
     */
    init {
        viewModelScope.launch {
            device?.asyncSetDevInfoFeat(
                V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Discard),
                V5DrumStartEnd(false),
                V5MetronomeStartEnd(false),
                V5PageInUseStatus(
                    InUseEnum.Looper,
                    UseStateEnum.AppInUse,
                )
                )
            device?.asyncGetDevInfoFeat(V5DevInfoFeatID.BandBoxSupportedFeatureList)
            device?.registerDeviceListener(deviceListener)
        }
    }

    /**
     * viewModelScope is already cancelled when onCleared runs, so the reset command is issued
     * directly instead of in a coroutine. It repeats the init reset but marks the looper page as
     * no longer in use.
     */
    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
        if (needAskDeviceResetWhenCleared) {
            device?.asyncSetDevInfoFeat(
                V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Discard),
                V5DrumStartEnd(false),
                V5MetronomeStartEnd(false),
                V5PageInUseStatus(
                    InUseEnum.Looper,
                    UseStateEnum.NoInUse,
                )
            )
        }
        // Cancels both animators and the recording jobs, then drops the held view reference.
        resetState()
        rootView = null
    }


    /**
     * Cursor for loop or drum/metronome playback. It is rebuilt rather than reused whenever its
     * duration or repeat mode must change.
     */
    internal var playCursorAnimator: ValueAnimator? = null
    /**
     * Cursor for countdown and recording. It is rebuilt by buildCursorAnimator and released on
     * stop, discard or reset.
     */
    private var recordCursorAnimator: ValueAnimator? = null

    /**
     * Maps a device-reported play position to the play cursor fraction. Without a trim, for
     * example, 2000 ms of an 8000 ms loop gives 0.25. When currentMs is 0 during playback, start()
     * runs the cursor again from its beginning before the fraction is set.
     */
    internal fun adjustPlayAnimFraction(currentMs: Int) {
        // position 0 while playing means the device restarted the loop
        if (currentMs == 0 && isPlaying.value == true) playCursorAnimator?.start()
        // Scales the position into the trimmed slice. With activeRange 0.2..0.6, a post-trim
        // length of 4000 ms and currentMs 1000, the fraction is 0.2 + 0.4 × 0.25 = 0.3.
        if (freehandTrimState.isTrimHappen) {
            // a trimmed loop only plays inside the active range
            playCursorAnimator?.setCurrentFraction(
                freehandTrimState.activeRange.start +
                        (freehandTrimState.activeRange.endInclusive - freehandTrimState.activeRange.start) *
                        (currentMs.toFloat() / freehandTrimState.recordDurationMsAfterTrimHappened)
            )
        } else {
            // Plain ratio of position to the whole loop length.
            playCursorAnimator?.setCurrentFraction(
                    currentMs / totalDurationMs.value!!.toFloat())
        }
    }

    /**
     * isPlaying becomes true only for Start and Resume. Pause and Stop both clear it, but only
     * Stop discards the cursor.
     */
    internal fun handleLooperPlayOperation(op: V5LooperRecordPlayOperation.Operation) {
        isPlaying.value =
            op == V5LooperRecordPlayOperation.Operation.Start || op == V5LooperRecordPlayOperation.Operation.Resume
        when (op) {
            V5LooperRecordPlayOperation.Operation.Stop -> {
                releaseCursorAnimator(isPlay = true)
            }

            V5LooperRecordPlayOperation.Operation.Start -> {
                // With a recorded layer, Start continues the existing cursor. Otherwise a fresh,
                // non-repeating cursor is built from fraction 0 with the current totalDurationMs.
                if (playCursorAnimator?.isStarted == true && hasRecordedLayer) {
                    playCursorAnimator?.resume()
                } else {
                    buildPlayCursorAnimator()
                }
            }

            V5LooperRecordPlayOperation.Operation.Pause -> {
                playCursorAnimator?.pause()
            }

            V5LooperRecordPlayOperation.Operation.Resume -> {
                playCursorAnimator?.resume()
            }
        }
    }

    /**
     * Drum or metronome playback loops indefinitely, so the rebuilt cursor uses isReplay. Stopping
     * only pauses it, so a later start resumes from the same fraction.
     */
    internal fun handleDrumMetronPlayStartEnd(isStart: Boolean) {
        isPlaying.value = isStart
        if (isStart) {
            if (playCursorAnimator?.isStarted == true) {
                playCursorAnimator?.resume()
            } else {
                buildPlayCursorAnimator(autoStart = true, isReplay = true)
            }
        } else {
            playCursorAnimator?.pause()
        }
    }

    /**
     * Undo takes no action here; undo() handles its own reply. Cancel passes false so that no
     * second Cancel is sent back to the device.
     */
    internal fun handleLooperRecordingOperation(it: V5LooperRecordingOperation) {
        when (it.op) {
            V5LooperRecordingOperation.Operation.Undo -> {

            }

            V5LooperRecordingOperation.Operation.Discard,
            V5LooperRecordingOperation.Operation.Stop,
                -> {
                // Stop and Discard reset and drop only the record cursor. waitDeviceStopRecord
                // handles the play cursor after a stop.
                releaseCursorAnimator(isPlay = false)
            }

            V5LooperRecordingOperation.Operation.Cancel -> {
                cancelRecordInner(false)
            }

            V5LooperRecordingOperation.Operation.Start1st,
            V5LooperRecordingOperation.Operation.Start2nd,
            V5LooperRecordingOperation.Operation.Start3rd,
                -> {
                // Each recording start builds a fresh record cursor over the current
                // totalDurationMs, releasing any earlier one.
                buildCursorAnimator()
            }
        }
    }

    /**
     * Read once in onCleared to decide whether the device is sent the discard/stop/not-in-use
     * reset.
     */
    internal var needAskDeviceResetWhenCleared = true
    /**
     * Replaced with a fresh TrimState by resetState and undo, and when a freehand recording starts
     * after a trim.
     */
    internal var freehandTrimState = TrimState()


    /**
     * Applies only in the preview or drum/metronome playback states. newBarNumber must be non-zero
     * because the per-bar length uses integer division. Example: 8000 ms over 4 bars is 2000 ms
     * per bar. With drum options, 32 bars would be 64000 ms and is disabled, while 24 bars is
     * 48000 ms and stays enabled.
     */
    internal fun updateBarNumber(newBarNumber: Int, totalDuration: Int) {
        if (state.value != LooperState.DrumMetronPreview && state.value !is LooperState.PlayingDrumMetronome) return
        curDrumMetronomeBar.value = newBarNumber
        val curDrumMetronomeDurationMs = totalDuration / newBarNumber
        val barNumberList = if (prepareData.value?.isDrum == true) {
            // Drum mode offers only 4 to 32 bars; metronome mode also offers 1 and 2.
            listOf(4, 8, 12, 16, 24, 32)
        } else {
            listOf(1, 2, 4, 8, 12, 16, 24, 32)
        }
        // Each option sends its bar count to the device when clicked. It does not change
        // curDrumMetronomeBar itself.
        looperBars.value = barNumberList.map {
            LooperBars(
                value = it,
                isSelected = curDrumMetronomeBar.value == it,
                isEnable = curDrumMetronomeDurationMs * it <= MAX_RECORD_DURATION,
                onClick = {
                    device?.asyncSetDevInfoFeat(V5LooperNumberOfBarsFeature(it.toInt()))
                }
            )
        }
        // The new total is the per-bar length times the bar count, so integer remainders are lost.
        // For example, 10000 ms over 3 bars gives 3333 × 3 = 9999 ms.
        updateTotalDurationMs(curDrumMetronomeDurationMs * newBarNumber)
        // A running cursor is rebuilt with the new duration and keeps its fraction and repeat
        // mode. The return inside let leaves updateBarNumber early when the cursor has not
        // started.
        playCursorAnimator?.let {
            if (!it.isStarted) return
            val rate = it.animatedFraction
            buildPlayCursorAnimator(isPlaying.value == true, it.repeatCount == ValueAnimator.INFINITE)
            playCursorAnimator?.setCurrentFraction(rate)
        }
    }

    /**
     * LiveData notifies observers on every set, even with an equal value, so unchanged values are
     * skipped.
     */
    private fun updateTotalDurationMs(newValue: Int) {
        if (totalDurationMs.value == null || totalDurationMs.value != newValue) {
            totalDurationMs.value = newValue
        }
    }

    /**
     * Set from the device's estimated duration during addDrumMetronomeLayer.
     */
    internal var deviceComputeDrumMetronTotalDurationMs = 0
    /**
     * Sends the drum or the metronome command according to prepareData.isDrum. It returns false
     * when there is no device or the status is not a success.
     */
    private suspend fun startEndDrumMetronome(isStart: Boolean): Boolean {
        val status = if (prepareData.value!!.isDrum) {
            device?.setDevInfoFeat(V5DrumStartEnd(isStart))
        } else {
            device?.setDevInfoFeat(V5MetronomeStartEnd(isStart))
        }
        return status?.isSuccess ?: false
    }

    /**
     * By default it waits for the loop length plus RECORD_WAIT_ERROR_MS, for example 8000 + 5000 =
     * 13000 ms. Both waits are started in viewModelScope before either is awaited, so they listen
     * at the same time. Because they are not children of the caller, cancelling the caller does
     * not end them before they return or time out.
     */
    internal suspend fun waitDeviceStopRecord(specialTimeoutMs: Int? = null, needVerifyError: Boolean = true) {
        val timeoutMs = specialTimeoutMs?.toLong() ?: (totalDurationMs.value!! + RECORD_WAIT_ERROR_MS).toLong()
        val opAsync = viewModelScope.async {
            device?.awaitDevInfo<V5LooperRecordingOperation>(timeoutMs)
        }
        val timeAsync = viewModelScope.async {
            device?.awaitDevInfo<V5LooperRecordTimeLengthFeature>(timeoutMs)
        }

        val result = opAsync.await()
        val op = result?.op
        val recordTimeMs = timeAsync.await()?.timeLength ?: 0

        // Fails on Cancel, on any other non-Stop result including a timeout (null), and on a
        // non-positive length. With needVerifyError, it also fails on a length 1000 ms or more
        // away from the expected one: for 8000 ms expected, 8700 passes and 9100 fails.
        val verifyResult = runCatching {
            when {
                op == V5LooperRecordingOperation.Operation.Cancel -> {// when waiting record stop,user cancel record
                    Logger.d(TAG, "receive cancel record when waiting record stop process.")
                    throw Exception("receive cancel.")
                }

                op != V5LooperRecordingOperation.Operation.Stop -> {
                    showDebugToast(
                        "waiting record stop fail: receive operation is $op,should be ${V5LooperRecordingOperation.Operation.Stop}"
                    )
                    throw Exception("receive $op")
                }

                recordTimeMs <= 0
                        || (needVerifyError && (abs(recordTimeMs - totalDurationMs.value!!) >= RECORD_DURATION_ERROR_MS))
                    -> {
                    showDebugToast(
                        "waiting record stop fail: receive record time length is $recordTimeMs,should be > 0ms" +
                                " or it's error with desired duration should be <= ${RECORD_DURATION_ERROR_MS}ms"
                    )
                    throw Exception("time not valid")
                }

                else -> Unit
            }
        }
        // cancelRecordInner runs in its own coroutine, so it can cancel recordButtonJob, which may
        // be running this method, and still finish restoring the state.
        verifyResult.exceptionOrNull()?.let {
            Logger.d(TAG, "wait stop fail: $it")
            cancelRecordInner(false)
            return
        }
        // Stays at MAX_LAYER_COUNT (2) even if more recordings stop successfully.
        if (layerCount < MAX_LAYER_COUNT) {
            layerCount += 1
        }
        // The device-reported length becomes the loop length for every cursor built afterwards.
        updateTotalDurationMs(recordTimeMs)
        // The old play cursor is dropped. A new one is built when the device reports playback
        // starting.
        releaseCursorAnimator(isPlay = true)

        // Returns to the playing state that matches the recording mode, carrying the updated layer
        // count.
        state.value = if (prepareData.value!!.isFreehand) {
            LooperState.PlayingFreehand(layerCount)
        } else {
            LooperState.PlayingDrumMetronome(layerCount)
        }
    }

    /**
     * Listeners are removed before cancel, so neither the reset to fraction 0 nor the cancel sends
     * cursor updates or repeat callbacks. The field is then nulled so that callers' isStarted
     * checks see no cursor.
     */
    private fun releaseCursorAnimator(isPlay: Boolean) {
        (if (isPlay) playCursorAnimator else recordCursorAnimator)?.let {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.setCurrentFraction(0f)
            it.cancel()
        }
        if (isPlay) {
            playCursorAnimator = null
        } else {
            recordCursorAnimator = null
        }
    }

    /**
     * Linear 0..1 over totalDurationMs, repeating without end only when isReplay is set. The
     * cursor is forwarded only in the Playing states. Once a trim is active, it cancels itself
     * when it reaches the end of the active range.
     */
    private fun buildPlayCursorAnimator(autoStart: Boolean = true, isReplay: Boolean = false) {
        releaseCursorAnimator(isPlay = true)
        val newAnimator = ValueAnimator.ofFloat(0f, 1f)
        newAnimator.duration = (totalDurationMs.value ?: 0).toLong()
        newAnimator.repeatCount =
            if (isReplay) ValueAnimator.INFINITE else 0
        newAnimator.interpolator = LinearInterpolator()
        newAnimator.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            if (freehandTrimState.isTrimHappen) {
                if (value >= freehandTrimState.activeRange.endInclusive) {
                    ani.cancel()
                }
            }
            if (state.value is LooperState.PlayingFreehand || state.value is LooperState.PlayingDrumMetronome) {
                onCursorUpdate?.invoke(value)
            }
        }

        newAnimator.start()

        // pause() has no effect on an animator that was never started, so the animator is started
        // first and then paused when autoStart is false.
        if (!autoStart) newAnimator.pause()
        playCursorAnimator = newAnimator
    }

    /**
     * Same shape as the play cursor, but it drives recordDurationMs during recording and is
     * forwarded during both countdown and recording.
     */
    private fun buildCursorAnimator(autoStart: Boolean = true, isReplay: Boolean = false) {
        releaseCursorAnimator(isPlay = false)
        val newAnimator = ValueAnimator.ofFloat(0f, 1f)
        newAnimator.duration = (totalDurationMs.value ?: 0).toLong()
        newAnimator.repeatCount =
            if (isReplay) ValueAnimator.INFINITE else 0
        newAnimator.interpolator = LinearInterpolator()
        newAnimator.addUpdateListener { ani ->
            val value = ani.animatedValue as Float
            if ((state.value is LooperState.RecordingFreehand || state.value is LooperState.RecordingDrumMetronome)) {
                // For example, with 8000 ms total at fraction 0.5, recordDurationMs is 4000.
                recordDurationMs.value = ((totalDurationMs.value ?: 0) * value).toInt()
            }
            if (state.value is LooperState.RecordingFreehand ||
                state.value is LooperState.RecordingDrumMetronome ||
                state.value is LooperState.CountingDown
            ) {
                onCursorUpdate?.invoke(value)
            }
        }
        newAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                // If the cursor wraps while still counting down, it stops itself instead of
                // starting a second pass.
                if (state.value is LooperState.CountingDown) {
                    recordCursorAnimator?.cancel()
                }
            }

        })
        newAnimator.start()
        if (!autoStart) newAnimator.pause()
        recordCursorAnimator = newAnimator
    }

    /**
     * Hands the play position to the new record cursor, so a play cursor at 0.75 continues as a
     * record cursor at 0.75 rather than jumping to 0.
     */
    private fun playCursor2RecordCursorWhenCountdown() {
        val ratio = playCursorAnimator?.animatedFraction ?: 0f
        buildCursorAnimator()
        recordCursorAnimator?.setCurrentFraction(ratio)
    }

    // ----------------------------------------------------------------------
    // state change
    // ----------------------------------------------------------------------
    internal fun resetState() {
        // Does not touch state. Each caller sets Init or another state itself, before or after
        // this call.
        releaseCursorAnimator(isPlay = false)
        releaseCursorAnimator(isPlay = true)
        recordButtonJob?.cancel()
        firstFreehandRecordingJob?.cancel()

        recordDurationMs.value = 0
        layerCount = 0
        isPlaying.value = false
        updateTotalDurationMs(MAX_RECORD_DURATION)
        freehandTrimState = TrimState()
    }

    // ----------------------------------------------------------------------
    // public api
    // ----------------------------------------------------------------------
    fun switchActiveDrumMetronome(isDrum: Boolean) {
        // A requested mode that the device does not support leaves prepareData unchanged.
        val oldData = prepareData.value ?: return
        if (isDrum && oldData.drumSupport) {
            prepareData.value = oldData.copy(isDrum = true)
        }
        if (!isDrum && oldData.metronomeSupport) {
            prepareData.value = oldData.copy(isDrum = false)
        }
    }

    /**
     * Enters preview, then asks the UI for a drum/metronome choice through a deferred. It starts
     * the chosen one, then reads the estimated duration and the remaining time with blocking
     * commands. Any exception, including the explicit throws, resets everything back to Init.
     */
    fun addDrumMetronomeLayer() {
        viewModelScope.launch {
            kotlin.runCatching {
                state.value = LooperState.DrumMetronPreview
                val deferred = CompletableDeferred<LooperDrumData?>()
                // The await below suspends until whatever collects the event completes the
                // deferred. A null result aborts the setup.
                event.tryEmit(LVMEvent.AddDrumMetron(deferred))
                deferred.await() ?: throw Exception("no selected drum/metron")
                if (!startEndDrumMetronome(true)) {
                    throw Exception(
                        showDebugToast(
                            "start drum/metronome failed,device status error."
                        )
                    )
                }
                // read the feature through the gatt session; a failed parse is logged and read as null
                val estimatedDuration = device?.gattSession?.let { session ->
                    try {
                        // A missing feature id makes !! throw inside the try. That becomes null
                        // and then ends in the duration exception below.
                        val featId = v5ClzDevInfoFeatIDMap[V5LooperRecordEstimatedTimeDuration::class]!!
                        // Only the first response item is used. An item of another type casts to
                        // null.
                        session.syncSendCommand(V5GetDeviceInfoCommand(listOf(featId)), v5DeviceInfoParser)
                            .resp?.first() as? V5LooperRecordEstimatedTimeDuration
                    } catch (e: Exception) {
                        Logger.e(
                            "V5GattSession",
                            "parse device info feature data exception ${V5LooperRecordEstimatedTimeDuration::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                }
                // The device's estimate is kept in deviceComputeDrumMetronTotalDurationMs.
                deviceComputeDrumMetronTotalDurationMs = estimatedDuration?.durationMs?.toInt()
                    ?: throw Exception(
                        showDebugToast(
                            "can not get record duration."
                        )
                    )
                val timeLeft = device?.gattSession?.let { session ->
                    try {
                        val featId = v5ClzDevInfoFeatIDMap[V5LooperRecordTimeLeft::class]!!
                        session.syncSendCommand(V5GetDeviceInfoCommand(listOf(featId)), v5DeviceInfoParser)
                            .resp?.first() as? V5LooperRecordTimeLeft
                    } catch (e: Exception) {
                        Logger.e(
                            "V5GattSession",
                            "parse device info feature data exception ${V5LooperRecordTimeLeft::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                }
                // Only checked for presence: a missing time-left value aborts the setup.
                timeLeft?.durationMs
                    ?: throw Exception(
                        showDebugToast(
                            "can not get record time left."
                        )
                    )
                // Switches to drum/metronome playback mode, which turns off freehand for later
                // record presses.
                state.value = LooperState.PlayingDrumMetronome(layerCount)
                prepareData.value = prepareData.value!!.copy(isFreehand = false)
            }.onFailure {
                // Any failure in the block, including the explicit throws above, ends the setup
                // here.
                resetState()
                state.value = LooperState.Init
            }
        }
    }

    /**
     * With a recorded layer, looper playback is paused or resumed. Otherwise the drum or metronome
     * itself is started or stopped. isPlaying is not changed here.
     */
    fun togglePlay() {
        viewModelScope.launch {
            // The toggle direction comes from the current isPlaying, which starts as false.
            val isStart = !isPlaying.value!!
            if (hasRecordedLayer) {
                device?.asyncSetDevInfoFeat(
                    V5LooperRecordPlayOperation(
                        if (isStart) {
                            V5LooperRecordPlayOperation.Operation.Resume
                        } else {
                            V5LooperRecordPlayOperation.Operation.Pause
                        }
                    )
                )

            } else {
                // On success it returns quietly; only a failed command shows the debug toast.
                if (startEndDrumMetronome(isStart)) return@launch
                showDebugToast("toggle play drum/metronome fail")
            }
        }
    }

    /**
     * Each press runs one step of the recording state machine. The previous job is kept so that
     * the freehand-stop branch can cancel it.
     */
    fun onRecordBtnClick() {
        if (recordButtonJob?.isActive == true && state.value !is LooperState.RecordingFreehand) return
        val previousJob = recordButtonJob
        recordButtonJob = viewModelScope.launch {
            when (state.value!!) {
                is LooperState.Init -> {
                    // The first freehand recording starts from Init. The device must echo Start1st
                    // within 6000 ms.
                    prepareData.value = prepareData.value!!.copy(isFreehand = true)
                    // start freehand record
                    device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Start1st))
                    val op = device?.awaitDevInfo<V5LooperRecordingOperation>(6000L)?.op
                    if (op != V5LooperRecordingOperation.Operation.Start1st) {
                        showDebugToast(
                            "start first freehand record fail.result is: $op"
                        )
                        return@launch
                    }
                    // waiting record stop
                    state.value = LooperState.RecordingFreehand(hasRecordedLayer)
                    // Launched as a child, so recordButtonJob stays active until the recording
                    // stops. That is why the guard above lets presses through in
                    // RecordingFreehand. The length check is skipped because totalDurationMs is
                    // still the 60000 ms cap, not the real length.
                    firstFreehandRecordingJob = launch {
                        waitDeviceStopRecord(needVerifyError = false)
                    }
                }

                is LooperState.PlayingDrumMetronome -> {// user able click record button when playing drum/metron(app response start record)
                    // Drum layers record with Start2nd and metronome layers with Start3rd. The
                    // echo is awaited for up to a full loop plus 5000 ms and is listened for
                    // before the command is sent.
                    val op = if (prepareData.value!!.isDrum) {
                        V5LooperRecordingOperation.Operation.Start2nd
                    } else {
                        V5LooperRecordingOperation.Operation.Start3rd
                    }
                    val deferred = async {
                        device?.awaitDevInfo<V5LooperRecordingOperation>(
                            (totalDurationMs.value!! + RECORD_WAIT_ERROR_MS).toLong()
                        )?.op
                    }
                    // Over an existing loop, the countdown is the time left in it: for an 8000 ms
                    // loop at 5000 ms it is 3000 ms. A missing or negative position or remainder
                    // aborts and stops the echo wait.
                    if (hasRecordedLayer) {
                        device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(op))
                        val playDuration = device?.awaitDevInfo<V5LooperRecordPlayTimestamp>(6000L)?.currentMs // get V5LooperRecordPlayTimestamp
                        if (playDuration == null || playDuration < 0) {
                            showDebugToast(
                                "can not start drum/metronome record,current play duration is error."
                            )
                            deferred.cancel()
                            return@launch
                        }

                        val remainingTime = totalDurationMs.value!! - playDuration
                        if (remainingTime < 0) {
                            deferred.cancel()
                            showDebugToast(
                                "can not start drum/metronome record,remaining time is error."
                            )
                            return@launch
                        }

                        state.value = LooperState.CountingDown(remainingTime, false)
                    } else {
                        // With no layers yet, recording and drum/metronome start together, and the
                        // device supplies the countdown length.
                        device?.asyncGetDevInfoFeat(V5DevInfoFeatID.LooperRecordTimeLeft)
                        device?.asyncSetDevInfoFeat(
                            V5LooperRecordingOperation(op),
                            if (prepareData.value?.isDrum == true) {
                                V5DrumStartEnd(true)
                            } else {
                                V5MetronomeStartEnd(true)
                            }
                        )
                        // app response start record third operation; device response countdown
                        state.value =
                            LooperState.CountingDown(device?.awaitDevInfo<V5LooperRecordCountDown>(6000L)?.durationMs ?: run {
                                // With no countdown value, the state is left unchanged and the
                                // press ends.
                                deferred.cancel()
                                showDebugToast("can not get countdown duration.")
                                return@launch
                            }, false) // receive countdown then build count-down animator
                    }

                    // The record cursor continues from the play cursor's fraction.
                    playCursor2RecordCursorWhenCountdown()
                    // A wrong or missing start echo rolls back through cancelRecordInner without
                    // notifying the device.
                    val realOp = deferred.await()
                    if (realOp != op) {
                        Logger.e(
                            TAG,
                            "can not start drum/metronome record,start response is error.should be $op"
                        )
                        cancelRecordInner(false)
                        return@launch
                    }
                    state.value = LooperState.RecordingDrumMetronome
                    waitDeviceStopRecord()
                }

                is LooperState.PlayingFreehand -> {// user able click record button when playing freehand(app response start record)
                    // A new freehand layer over an existing freehand loop. Start1st is sent first,
                    // then its echo and the play position are awaited.
                    device?.asyncSetDevInfoFeat(
                        V5LooperRecordingOperation(
                            V5LooperRecordingOperation.Operation.Start1st
                        )
                    )
                    val deferred = async {
                        device?.awaitDevInfo<V5LooperRecordingOperation>(
                            (totalDurationMs.value!! + RECORD_WAIT_ERROR_MS).toLong()
                        )?.op
                    }
                    val playDuration = device?.awaitDevInfo<V5LooperRecordPlayTimestamp>(6000L)?.currentMs // get V5LooperRecordPlayTimestamp
                    if (playDuration == null || playDuration < 0) {
                        showDebugToast(
                            "can not start freehand record,current play duration is error."
                        )
                        deferred.cancel()
                        return@launch
                    }
                    // After a trim, the countdown counts toward the trimmed length: trimmed to
                    // 4000 ms at position 1500 leaves 2500 ms.
                    val targetDuration = if (freehandTrimState.isTrimHappen) freehandTrimState.recordDurationMsAfterTrimHappened else totalDurationMs.value!!
                    val remainingTime = targetDuration - playDuration
                    if (remainingTime < 0) {
                        deferred.cancel()
                        showDebugToast(
                            "can not start freehand record,remaining time is error." +
                                    "current position is $playDuration,remaining is $remainingTime"
                        )
                        return@launch
                    }
                    state.value = LooperState.CountingDown(remainingTime, true)
                    // Adopts the trimmed length as the loop length and clears the trim. The record
                    // cursor is placed at position ÷ length, for example 1500 / 4000 = 0.375.
                    if (freehandTrimState.isTrimHappen) {
                        updateTotalDurationMs(freehandTrimState.recordDurationMsAfterTrimHappened)
                        freehandTrimState = TrimState()
                        buildCursorAnimator()
                        recordCursorAnimator?.setCurrentFraction(playDuration.toFloat() / (totalDurationMs.value ?: playDuration).toFloat())
                    } else {
                        playCursor2RecordCursorWhenCountdown()
                    }

                    // Only Start1st proceeds to recording. Anything else, or a timeout, rolls
                    // back.
                    val op = deferred.await()
                    if (op != V5LooperRecordingOperation.Operation.Start1st) {
                        Logger.e(
                            TAG,
                            "can not start freehand record,start response is error.should be ${V5LooperRecordingOperation.Operation.Start1st}"
                        )
                        cancelRecordInner(false)
                        return@launch
                    }
                    state.value = LooperState.RecordingFreehand(hasRecordedLayer)
                    waitDeviceStopRecord()
                }

                is LooperState.RecordingFreehand -> { // user able click play button when recording freehand,device response stop,app response start play
                    // Cancelling the previous button job also cancels its child wait. The stop is
                    // sent from a separate viewModelScope coroutine that these cancellations do
                    // not reach.
                    firstFreehandRecordingJob?.cancel()
                    previousJob?.cancel()
                    viewModelScope.launch {
                        device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Stop))
                        waitDeviceStopRecord(needVerifyError = false)
                    }
                }

                is LooperState.RecordingDrumMetronome,
                is LooperState.CountingDown,
                LooperState.DrumMetronPreview,
                    -> Unit
            }
        }
    }

    /**
     * Needs the device to echo Undo within 6000 ms. Otherwise nothing changes locally.
     */
    fun undo() {
        viewModelScope.launch {
            device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Undo))
            val op = device?.awaitDevInfo<V5LooperRecordingOperation>(6000L)?.op
            if (op != V5LooperRecordingOperation.Operation.Undo) {
                showDebugToast(
                    "receive undo status incorrect,should be ${V5LooperRecordingOperation.Operation.Undo}"
                )
                return@launch
            }
            layerCount--
            freehandTrimState = TrimState()
            // When undo leaves no layers in drum/metronome mode, the drum or metronome is
            // restarted, since it is the only sound left.
            if (prepareData.value!!.isFreehand) {
                state.value = LooperState.PlayingFreehand(layerCount, true)
            } else {
                if (!hasRecordedLayer) startEndDrumMetronome(true)
                state.value = LooperState.PlayingDrumMetronome(layerCount, true, true)
            }
        }
    }

    fun freehandTrim(startMs: Int, endMs: Int, range: ClosedFloatingPointRange<Float>) {
        // Sends the trim bounds in ms. freehandTrimState is not changed here.
        device?.asyncSetDevInfoFeat(V5AudioDataTrimmingFeature(startMs, endMs))
    }

    /**
     * State returns to Init and is reset even when the Discard echo is wrong or missing; that case
     * only shows a toast.
     */
    fun delete() {
        viewModelScope.launch {
            device?.asyncSetDevInfoFeat(
                V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Discard),
                V5DrumStartEnd(false),
                V5MetronomeStartEnd(false)
            )
            val op = V5LooperRecordingOperation.Operation.Discard
            if (op != device?.awaitDevInfo<V5LooperRecordingOperation>(6000L)?.op) {
                showDebugToast(
                    "clear all layer fail,device should notify ${V5LooperRecordingOperation.Operation.Discard}"
                )
            }
            state.value = LooperState.Init
            resetState()
        }
    }

    /**
     * Runs in a new coroutine, so cancelling the recording jobs does not cancel this rollback.
     * When the device is notified and does not echo Cancel, the state is left as it is.
     */
    private fun cancelRecordInner(notifyDevice: Boolean = false) {
        viewModelScope.launch {
            recordButtonJob?.cancel()
            firstFreehandRecordingJob?.cancel()
            if (notifyDevice) {
                device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Cancel))
                val op = device?.awaitDevInfo<V5LooperRecordingOperation>(6000L)?.op
                if (op != V5LooperRecordingOperation.Operation.Cancel) {
                    showDebugToast(
                        "cancel record fail,device not notify cancel response"
                    )
                    return@launch
                }
            }
            // A null prepareData counts as freehand. Freehand with no layers goes back to Init;
            // with layers it returns to freehand playback.
            if (prepareData.value?.isFreehand != false) {
                if (hasRecordedLayer) {
                    state.value = LooperState.PlayingFreehand(layerCount, true)
                } else {
                    resetState()
                    state.value = LooperState.Init
                }

            } else {
                // Drum/metronome mode restarts the drum or metronome when no layers exist and
                // returns to drum/metronome playback.
                if (!hasRecordedLayer) startEndDrumMetronome(true)
                state.value = LooperState.PlayingDrumMetronome(layerCount, true)
            }

        }
    }

    /**
     * The user-facing cancel, which also sends Cancel to the device.
     */
    fun cancelRecord() {
        cancelRecordInner(true)
    }

    companion object {
        private const val TAG = "LooperViewModel"
        /**
         * MAX_LAYER_COUNT caps layerCount, and MAX_RECORD_DURATION is both the starting loop
         * length and the bar-option limit. RECORD_DURATION_ERROR_MS is the allowed length
         * mismatch, and RECORD_WAIT_ERROR_MS is added to record timeouts.
         */
        private const val MAX_LAYER_COUNT = 2
        private const val MAX_RECORD_DURATION = 60_000
        private const val RECORD_DURATION_ERROR_MS = 1_000
        private const val RECORD_WAIT_ERROR_MS = 5_000
        /**
         * Covers the whole 0..1 cursor fraction.
         */
        val DEFAULT_ACTIVE_RANGE = 0f..1f
    }

    /**
     * receives the cursor position from [LooperViewModel.recordCursorAnimator] and [LooperViewModel.playCursorAnimator]
     */
    var onCursorUpdate: ((position: Float) -> Unit)? = null

    /**
     * True once at least one layer has been recorded and not undone.
     */
    val hasRecordedLayer: Boolean
        get() = layerCount >= 1
}
