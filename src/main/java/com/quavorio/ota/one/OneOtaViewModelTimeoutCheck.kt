/*
 * Fails an update that stays in one state too long. After waiting timeoutMills it compares the
 * current status with srcStatus and calls onTimeout only if they match; cancelling the job during
 * the wait skips the check. For example, a CHECKING check armed with 60000 ms does nothing if the
 * status has moved on to NEW_VERSION by then.
 */
package com.quavorio.ota.one

import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.log.Logger
import kotlinx.coroutines.delay

private const val TAG = "OneOtaViewModel"

internal class OneOtaViewModelTimeoutCheck(
    private val timeoutMills: Long,
    private val srcStatus: EnumOtaStatus,
    private val model: OneOtaViewModel
) {
    suspend operator fun invoke() {
        Logger.w(TAG, "timeoutCheck() >>> timeoutMills[$timeoutMills] status[${srcStatus.desc}] UUID[${model.targetDevice?.UUID}]")
        delay(timeoutMills)
        if (model._otaStatus.value?.getEnumStatus() == srcStatus) {
            Logger.w(
                TAG,
                "timeoutCheck() >>> timeout and timeoutMills[$timeoutMills] status[${srcStatus.desc}] UUID[${model.targetDevice?.UUID}] still didn't change"
            )
            model.onTimeout(srcStatus)
        }
    }
}
