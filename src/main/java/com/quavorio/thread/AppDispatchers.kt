package com.quavorio.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers under the names the callers use: the main thread for UI and web
 * callbacks, the IO pool for device, network and file work, the default pool for computation.
 */
object AppDispatchers {

    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default
    val Default: CoroutineDispatcher get() = Dispatchers.Default

    fun main(): CoroutineDispatcher = Dispatchers.Main
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun dispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun coroutineDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun launchContext(): CoroutineDispatcher = Dispatchers.Main
    fun launchDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun background(): CoroutineDispatcher = Dispatchers.IO
    fun worker(): CoroutineDispatcher = Dispatchers.IO
    fun network(): CoroutineDispatcher = Dispatchers.IO
    fun storage(): CoroutineDispatcher = Dispatchers.IO
    fun commandDispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun timeoutDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun computation(): CoroutineDispatcher = Dispatchers.Default
}
