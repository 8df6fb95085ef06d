package com.galsaza.utils

import com.quavorio.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 自定义类来管理 SeekBar 的状态
 */
class SeekBarDebouncer(
    private val debounceTime: Long = 1000L, // 默认为 1000ms
    private val scope: CoroutineScope
) {
    /**
     * True from a setTrackingState() call until debounceTime passes with no further call, or until
     * resetTrackingState() clears it.
     */
    private var tracking = false // 内部状态

    private var trackingJob: Job? = null

    fun setTrackingState() {
        // 先设置 tracking 为 true，若在 debounceTime 的时间内没有被重置，则由协程 trackingJob 把 tracking 置为 false。
        // 这里先把上一个 trackingJob 取消掉，保证在 debounceTime 的时间内，有新的 setTrackingState() 调用时，能重新计时
        trackingJob?.cancel()

        tracking = true
        trackingJob = scope.launch {
            delay(debounceTime)
            // Reached only if the job was not cancelled, so any later setTrackingState() or
            // resetTrackingState() within debounceTime keeps this from clearing the flag.
            tracking = false
            Logger.d(TAG, "setTrackingState() >>> false (Debounce Timeout)")
        }
    }

    fun resetTrackingState() {
        Logger.d(TAG, "resetTrackingState() >>> force reset")
        tracking = false
        // 清除任何正在运行的协程
        trackingJob?.cancel()
        trackingJob = null
    }

    fun isTracking(): Boolean = tracking
    companion object {
        const val TAG = "SeekBarDebouncer"
    }
}
