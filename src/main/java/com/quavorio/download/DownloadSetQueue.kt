/*
 * Caps concurrent downloads at four with a shared semaphore and merges identical in-flight
 * requests, so one caller runs each download while later callers with the same key await its
 * result. Both public entry points check their input, build a key and pass a block calling
 * DownloadClient to executeQueuedDownload, each with its own map and mutex. A map is read or
 * changed only under its mutex, and the owning caller removes its entry once the download
 * finishes.
 */
package com.quavorio.download

import com.quavorio.log.Logger2
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

object DownloadSetQueue {

    private const val TAG = "DownloadSetQueue"

    private const val MAX_CONCURRENCY = 4 // 同时下载个数
    private val downloadSemaphore = Semaphore(MAX_CONCURRENCY)

    private suspend fun acquireSlot(actionName: String) {
        // The difference is at least the limit only when no permit is free, so the log fires just
        // when acquire is about to suspend; the check and the acquire are separate, so the log is
        // only a hint.
        if (MAX_CONCURRENCY - downloadSemaphore.availablePermits >= MAX_CONCURRENCY) {
            Logger2.debug(TAG) {"${actionName}() >>> Concurrent download limit reached($MAX_CONCURRENCY), waiting in FIFO queue"}
        }
        downloadSemaphore.acquire()
    }

    private suspend fun <T> executeQueuedDownload(
        actionName: String,
        queueKey: String,
        logUrl: String,
        ongoingDownloads: MutableMap<String, CompletableDeferred<DownloadResult<T>>>,
        downloadMutex: Mutex,
        downloadBlock: suspend () -> DownloadResult<T>,
    ): DownloadResult<T> {
        // The permit is taken before the duplicate lookup, so a caller that turns out to be a
        // waiter holds a slot briefly and gives it back below.
        acquireSlot(actionName)
        var hasSemaphorePermit = true
        var ownsOngoingEntry = false

        try {
            val result = CompletableDeferred<DownloadResult<T>>()
            val ongoingDownload = downloadMutex.withLock {
                // getOrPut under the mutex makes check-and-insert atomic; the identity test then
                // shows whether this caller's fresh deferred went in and it owns the download.
                ongoingDownloads.getOrPut(queueKey) { result }
            }
            ownsOngoingEntry = ongoingDownload === result

            if (!ownsOngoingEntry) {
                // Another caller is already downloading this key: free the slot and share its result
                Logger2.debug(TAG) { "${actionName}() >>> URL already downloading, waiting for result: $logUrl" }
                // Waiters hand back their slot instead of holding it while suspended, and clearing
                // the flag keeps the finally block from releasing it a second time.
                downloadSemaphore.release()
                hasSemaphorePermit = false
                return ongoingDownload.await().also { downloadResult ->
                    Logger2.info(TAG) { "${actionName}() >>> waiting complete result[${downloadResult.status()}] $logUrl" }
                }
            }

            Logger2.debug(TAG) { "${actionName}() >>> Starting new download: $logUrl" }
            val downloadResult = try {
                downloadBlock()
            } catch (e: CancellationException) {
                // Completing the shared deferred before rethrowing keeps waiters from suspending
                // forever when the owner is cancelled; other exceptions become an Error result
                // that waiters also receive.
                ongoingDownload.complete(DownloadResult.Error(e))
                throw e
            } catch (e: Exception) {
                DownloadResult.Error(e)
            }
            ongoingDownload.complete(downloadResult)

            when (downloadResult) {
                is DownloadResult.Success -> Logger2.debug(TAG) { "${actionName}() >>> Download completed successfully: $logUrl" }
                is DownloadResult.NotModified -> Logger2.debug(TAG) { "${actionName}() >>> 304 Not Modified returned: $logUrl" }
                is DownloadResult.Error -> Logger2.error(TAG, downloadResult.exception) { "${actionName}() >>> Download failed: $logUrl" }
            }

            return downloadResult
        } finally {
            // Only the owner removes the key, after completing it, so a request arriving later
            // starts a new download rather than reusing this result.
            if (ownsOngoingEntry) {
                downloadMutex.withLock {
                    ongoingDownloads.remove(queueKey)
                }
            }
            if (hasSemaphorePermit) {
                downloadSemaphore.release()
            }
        }
    }

    // =====================================================
    // File
    // =====================================================
    private val ongoingFileDownloads = mutableMapOf<String, CompletableDeferred<DownloadResult<File>>>()
    private val fileDownloadMutex = Mutex()

    suspend fun downloadAsFile(
        fullUrl: String?,
        targetPath: String?,
        listener: ProgressListener? = null,
        supportETag: Boolean,
    ): DownloadResult<File> {
        // Invalid input returns an Error at once without taking a slot or touching the map.
        if (fullUrl.isNullOrBlank() || targetPath.isNullOrBlank()) {
            return DownloadResult.Error(IllegalArgumentException("illegal input params:$fullUrl $targetPath"))
        }

        return executeQueuedDownload(
            actionName = "downloadAsFile",
            queueKey = "$fullUrl|$targetPath",
            logUrl = fullUrl,
            ongoingDownloads = ongoingFileDownloads,
            downloadMutex = fileDownloadMutex,
        ) {
            DownloadClient.downloadAsFile(fullUrl, targetPath, listener, supportETag)
        }
    }

    // =====================================================
    // String
    // =====================================================
    private val ongoingStringDownloads =
        mutableMapOf<String, CompletableDeferred<DownloadResult<String>>>()
    private val stringDownloadMutex = Mutex()

    suspend fun downloadAsString(
        fullUrl: String?,
        listener: ProgressListener? = null,
        supportETag: Boolean,
    ): DownloadResult<String> {
        if (fullUrl.isNullOrBlank()) {
            return DownloadResult.Error(IllegalArgumentException("illegal input params:$fullUrl"))
        }

        return executeQueuedDownload(
            actionName = "downloadAsString",
            queueKey = fullUrl,
            logUrl = fullUrl,
            ongoingDownloads = ongoingStringDownloads,
            downloadMutex = stringDownloadMutex,
        ) {
            DownloadClient.downloadAsString(fullUrl, listener, supportETag)
        }
    }

}
