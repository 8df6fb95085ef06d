package com.quavorio.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's thread pools; each dispatcher below runs on one of them.
 */
object ThreadPoolProvider {

    val IO_EXECUTOR: ExecutorService = Executors.newCachedThreadPool(factory("io", AThreadPriority.NORMAL))

    val API_EXECUTOR: ExecutorService = Executors.newCachedThreadPool(factory("api", AThreadPriority.NORMAL))

    val FAST_IO_EXECUTOR: ExecutorService = Executors.newCachedThreadPool(factory("fast-io", AThreadPriority.HIGH))

    val LOW_EXECUTOR: ExecutorService = Executors.newFixedThreadPool(2, factory("low", AThreadPriority.LOW))

    val SINGLE_IO_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor(factory("single-io", AThreadPriority.NORMAL))

    val SINGLE_POOL_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor(factory("single-pool", AThreadPriority.NORMAL))

    private fun factory(name: String, priority: AThreadPriority): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable ->
            Thread(runnable, "$name-${count.incrementAndGet()}").apply {
                isDaemon = true
                this.priority = when (priority) {
                    AThreadPriority.LOW -> Thread.MIN_PRIORITY
                    AThreadPriority.NORMAL -> Thread.NORM_PRIORITY
                    AThreadPriority.HIGH -> Thread.MAX_PRIORITY
                }
            }
        }
    }
}

val DISPATCHER_FAST_MAIN: CoroutineDispatcher get() = Dispatchers.Main.immediate

val DISPATCHER_DEFAULT: CoroutineDispatcher = Dispatchers.Default

val DISPATCHER_IO: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.IO_EXECUTOR)

val DISPATCHER_API: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.API_EXECUTOR)

val DISPATCHER_FAST_IO: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.FAST_IO_EXECUTOR)

val DISPATCHER_LOW: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.LOW_EXECUTOR)

val DISPATCHER_SINGLE_IO: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.SINGLE_IO_EXECUTOR)

val DISPATCHER_SINGLE_POOL: CoroutineDispatcher = AThreadPool(ThreadPoolProvider.SINGLE_POOL_EXECUTOR)
