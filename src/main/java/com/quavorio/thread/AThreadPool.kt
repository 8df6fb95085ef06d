package com.quavorio.thread

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext

class AThreadPool(val executor: ExecutorService): CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            // Rejected blocks, e.g. after shutdown, cancel their coroutine and run on another
            // dispatcher so it can complete.
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            context.cancel(CancellationException("The task was rejected", e))
            Dispatchers.IO.dispatch(context, block)
        }
    }
}
