package com.quavorio.task.portable.ota

/**
 * Hears a portable firmware transfer: the package sent out of the total, and each step.
 */
interface DfuListener {
    fun onProgress(current: Int, total: Int, progress: Float)

    fun onStatusChanged(status: EnumPortableDfuStatus, exception: Exception?)
}
