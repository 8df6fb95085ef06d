/*
 * Subclasses receive IGattListener callbacks and call updatePlayerItem, which passes the uuid to
 * the updater on the fast main dispatcher. markAction records when an action happened, and
 * isActionDebounce checks whether that action happened within the last three seconds.
 */
package com.quavorio.music.mini

import androidx.annotation.AnyThread
import com.quavorio.connect.listener.IGattListener
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * 在 [IGattListener] 监听器之外进一步包装一层，负责触发播放器信息的更新，
 * 并记录主动操作的时间用于防抖判断
 */
abstract class DeviceListenerWrapper(
    val uuid: String,
    protected val coroutineScope: CoroutineScope,
    protected val updater: (uuid: String) -> Unit
) : IGattListener {
    /**
     * Keeps only the latest timestamp for each action name, because each mark overwrites the
     * previous one.
     */
    private val actionDebounceMap = ConcurrentHashMap<String, Long>()
    protected open fun updatePlayerItem() {
        coroutineScope.launch(DISPATCHER_FAST_MAIN) { updater(uuid) }
    }

    @AnyThread
    fun markAction(action: String) {
        actionDebounceMap[action] = System.currentTimeMillis()
    }

    protected fun isActionDebounce(
        action: String,
    ): Boolean {
        return actionDebounceMap[action]?.let {
            // An action marked 2,000 ms ago is still debounced, but one marked 3,000 ms ago is
            // not.
            abs(System.currentTimeMillis() - it) < 3_000L
        } == true
    }
}
