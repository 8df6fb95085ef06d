package com.quavorio.task.v5Portable

/**
 * What a V5PortableOtaTask reports to its screen: progress (percent and remaining milliseconds)
 * of each step, and each state change with the error that ended the flow, if any.
 */
class OtaObserver(
    private val progressChange: (progress: Int, remainMillis: Long) -> Unit,
    downloadProgressChange: (progress: Int, remainMillis: Long) -> Unit,
    private val installProgressChange: (progress: Int, remainMillis: Long) -> Unit,
    downloadConfirm: suspend (confirmed: Boolean) -> Boolean,
    private val stateChange: (state: V5PortableOtaState, error: V5PortableOtaError?) -> Unit,
) {
    fun progressCallback() = progressChange

    fun installProgressCallback() = installProgressChange

    fun stateCallback() = stateChange
}
