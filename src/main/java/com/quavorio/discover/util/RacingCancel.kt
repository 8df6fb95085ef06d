/*
 * Cancels every Deferred in the list, then returns its argument unchanged as the result.
 */
package com.quavorio.discover.util

import kotlinx.coroutines.Deferred

/**
 * 取消所有Deferred，并返回传入的结果。
 * */
internal class RacingCancel(
    private val defers: List<Deferred<Any?>>
) : suspend (Any?) -> Any? {
    override suspend fun invoke(p: Any?): Any? {
        defers.forEach {
            it.cancel()
        }
        return p
    }
}
