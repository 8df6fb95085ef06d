/*
 * Reports over-the-air update progress to an observer and logs coroutine failures. The two start
 * lambdas set the shared progress field to 0 and push it, with remainingMillis, to the observer's
 * download or transfer callback. reportTransferProgress then forwards later transfer values only
 * when they differ from that field.
 */
package com.quavorio.ota.v5

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5OtaNotification
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class V5OtaTask {

    private val reportDownloadStart: suspend CoroutineScope.() -> Unit = {
        progress = 0
        observer.downloadProgressCallback().invoke(progress, remainingMillis)
    }

    /**
     * Resetting to 0 means the first transfer notification is compared against 0 and not against
     * the last download value.
     */
    private val reportTransferStart: suspend CoroutineScope.() -> Unit = {
        progress = 0
        observer.transferProgressCallback().invoke(progress, remainingMillis)
    }

    // Only notify the observer when the reported progress value actually changes
    private fun reportTransferProgress(sendNotification: V5OtaNotification) {
        (sendNotification.percentage / 100)
            .takeIf { it != progress }
            ?.apply {
                // Stored before the callback so the next notification is compared against it:
                // after 45 is stored, a later 45 is skipped.
                progress = this
                observer.transferProgressCallback().invoke(this, remainingMillis)
            }
    }

    /**
     * A coroutine exception handler that only writes uncaught exceptions to the log under the
     * "V5OtaTask" tag.
     */
    class ExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log("V5OtaTask", "catch coroutine exception. $exception")
        }
    }

}
