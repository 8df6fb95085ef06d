/*
 * Acts as a coroutine exception handler: once placed in a context under the given key, it receives
 * uncaught exceptions and writes them to the debug log.
 */
package com.quavorio.task.partyband

import com.quavorio.log.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs exceptions thrown from the task's coroutines.
 */
class ExceptionLoggingHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is logged and not rethrown, so handling ends here.
        Logger.d("PartyBandOtaTask", "catch coroutine exception. $exception")
    }
}
