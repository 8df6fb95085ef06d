package com.quavorio.download

/**
 * Reports how much of a response body has been read; bytesTotal is -1 when the length is unknown.
 */
interface ProgressListener {
    fun onProgress(fullUrl: String, bytesRead: Long, bytesTotal: Long, isDone: Boolean)
}
