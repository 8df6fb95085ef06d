/*
 * Pairs a coroutine Job with the OTA status and download progress it was started for, so callers
 * can cancel it and check whether a newer report needs a new job.
 */
package com.quavorio.oobe.wifi

import com.quavorio.command.one.bean.EnumOtaStatus

import kotlinx.coroutines.Job

class OtaStatusDelegateJob(
    private val delegate: Job,
    val status: EnumOtaStatus,
    val downloadProgress: Int?
) {
    fun isActive(): Boolean = delegate.isActive
    fun cancel() = delegate.cancel()
    /**
     * Both burning states count as unchanged. For DOWNLOADING only the progress is compared, so a
     * stored 40 against an incoming 45 gives true.
     */
    fun changed(srcStatus: EnumOtaStatus, srcProgress: Int?): Boolean = when {
        isBurning(status) && isBurning(srcStatus) -> false
        EnumOtaStatus.DOWNLOADING == srcStatus -> downloadProgress != srcProgress
        else -> status != srcStatus
    }

    private fun isBurning(value: EnumOtaStatus) =
        EnumOtaStatus.BURNING_START == value || EnumOtaStatus.BURNING_SUCCESS == value
}
