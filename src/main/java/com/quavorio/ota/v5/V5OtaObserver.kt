package com.quavorio.ota.v5

/**
 * What a V5OtaTask reports to its screen: progress (percent and remaining milliseconds) and each
 * state change with the error that ended the flow, if any.
 */
class V5OtaObserver(
    val onProgress: (progress: Int, remainingMillis: Long) -> Unit,
    val onDownloadProgress: (progress: Int, remainingMillis: Long) -> Unit,
    val onInstallProgress: (progress: Int, remainingMillis: Long) -> Unit,
    val onDownloadConfirm: suspend (confirmed: Boolean) -> Boolean,
    val onStateChanged: (state: V5OtaState, error: V5OtaError?) -> Unit,
)
