/*
 * Debounces clicks: a click after a quiet gap runs at once, while clicks inside it schedule the
 * latest handler after a delay on the given scope.
 */
package com.galsaza.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineClickDebouncer(
    val debounceTime: Long = 200,
    val scope: CoroutineScope
) {
    private   var  lastClickTime = 0L
    private var  debounceJob: Job? = null
    private var firstAction: (() -> Unit)? = null
    fun onClick(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // With 200 ms, action a at 0 runs now; action b at 100 runs at 300, unless another click
        // cancels it first.
        if (currentTime - lastClickTime > debounceTime) {
            action()
            firstAction = action
        } else {
            // 注意， 当快速点击a 和 b 两个不同的方法时， 会执行最后一次点击的方法，即b
            // 此处取消上一次点击的操作，开启一个新的延迟任务，以实现 同一个方法下，做防抖
            debounceJob?.cancel()
            debounceJob = scope.launch {
                delay(debounceTime)
                // Skipped when the pending action equals the one that ran immediately.
                if(firstAction != action) action() // 开启延迟任务， 再次执行， 且方法不同，执行当前方法
            }
        }
        // Set on every click, so a burst keeps the window open.
        lastClickTime = currentTime
    }
}
