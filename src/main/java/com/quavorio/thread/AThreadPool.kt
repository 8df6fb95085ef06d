package com.quavorio.thread

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

class AThreadPool(val executor: ExecutorService): CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // Rejected blocks, e.g. after shutdown, are dropped silently, so their coroutines
            // never resume.
            executor.execute(block)
        } catch (_: RejectedExecutionException) {
        }
    }
}
