package com.quavorio.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers under the names the callers use: the main thread for UI and web
 * callbacks, the app's IO pool ([DISPATCHER_IO]) for device, network and file work, the default
 * pool for computation.
 */
object AppDispatchers {

    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = DISPATCHER_IO
    val default: CoroutineDispatcher get() = DISPATCHER_DEFAULT
    @get:JvmName("getDefaultPool")
    val Default: CoroutineDispatcher get() = DISPATCHER_DEFAULT

    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun launchContext(): CoroutineDispatcher = Dispatchers.Main
    fun launchDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun io(): CoroutineDispatcher = DISPATCHER_IO
    fun background(): CoroutineDispatcher = DISPATCHER_IO
    fun worker(): CoroutineDispatcher = DISPATCHER_IO
    fun network(): CoroutineDispatcher = DISPATCHER_IO
    fun storage(): CoroutineDispatcher = DISPATCHER_IO
    fun commandDispatcher(): CoroutineDispatcher = DISPATCHER_IO
    fun timeoutDispatcher(): CoroutineDispatcher = DISPATCHER_IO

    fun computation(): CoroutineDispatcher = DISPATCHER_DEFAULT
}
