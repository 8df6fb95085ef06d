package com.quavorio.download

/**
 * The outcome of one download: the content, a 304 (with the copy already held, if any), or the
 * failure.
 */
sealed class DownloadResult<out T> {

    data class Success<out T>(val value: T) : DownloadResult<T>()

    data class NotModified<out T>(val value: T? = null) : DownloadResult<T>()

    data class Error(val exception: Exception) : DownloadResult<Nothing>()

    fun status(): String = when (this) {
        is Success -> "Success"
        is NotModified -> "NotModified"
        is Error -> "Error"
    }
}
