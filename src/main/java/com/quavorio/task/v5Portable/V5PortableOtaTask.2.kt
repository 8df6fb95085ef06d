/*
 * Reports OTA download and transfer progress to flowJob callbacks, running each report inside
 * withContext(mainHandler). The start methods reset the stored percentage to zero before reporting
 * it. Transfer notifications are reported only when their scaled value differs from the stored
 * percentage.
 */
package com.quavorio.task.v5Portable

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5OtaNotification
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext

class V5PortableOtaTask {
    /**
     * Handles uncaught coroutine exceptions by logging them at debug level, and does nothing else.
     */
    class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.d("V5PortableOtaTask", "catch coroutine exception. $exception")
        }
    }

    private suspend fun downloadStart() {
        withContext(mainHandler) {
            updatePercentage(0)
            flowJob.onDownloadProgress.invoke(percentage, remainMillis)
        }
    }

    private suspend fun transferStart() {
        withContext(mainHandler) {
            updatePercentage(0)
            flowJob.onTransferProgress.invoke(percentage, remainMillis)
        }
    }

    private suspend fun transferProgress(sendNotification: V5OtaNotification) {
        withContext(mainHandler) {
            // The notification value is divided by 100 before the comparison, so notifications
            // that map to the current percentage trigger no callback.
            val newP = sendNotification.percentage / 100
            if (newP != percentage) {
                updatePercentage(newP)
                flowJob.onTransferProgress.invoke(newP, remainMillis)
            }
        }
    }
}
