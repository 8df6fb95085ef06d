package com.quavorio.task.portable.ota

/**
 * A running firmware transfer that can be cancelled on the device or aborted with a reason.
 */
interface OtaFlowTask {
    suspend fun cancelOta(): Boolean

    fun abortOnError(exception: Exception)
}
