/*
 * Waits for the given delay, then fires a timeout handler only if the OTA status is still the
 * given state. The status is read after the wait, so any change during the delay drops the check.
 */
package com.quavorio.oobe.wifi

import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.log.Logger
import kotlinx.coroutines.delay

/**
 * 超时与状态检查.
 * 等待[timeoutMills]毫秒(delay)之后:
 * 条件1:[_otaStatus]的状态值依然等于[srcStatus];
 * 条件2:[isTimeout]为空或其返回结果为true.
 *
 * 如果同时满足条件1和条件2,且[isOTAChecking]为true则执行[onOTACheckingTimeout]
 * 如果同时满足条件1和条件2,但[isOTAChecking]为false则执行[onTimeout]
 */
internal suspend fun WiFiOOBEViewModel.timeoutCheck(
    timeoutMills: Long, srcStatus: EnumOtaStatus,
    isTimeout: (suspend () -> Boolean)?
) {
    val srcEnumStatus = srcStatus.desc
    Logger.w(
        "WiFiOOBEViewModel",
        "timeoutCheck() >>> timeoutMills[$timeoutMills] " +
                "status[$srcEnumStatus] UUID[${targetDevice?.uuid}]"
    )
    // Suspends rather than blocks. Cancelling the calling coroutine here ends the check without
    // running either handler.
    delay(timeoutMills)
    // A null status gives null, which never equals the non-null srcStatus, so an unset status
    // returns early.
    val status = _otaStatus.value?.getEnumStatus()
    if (status != srcStatus) {
        return
    }
    // The predicate is evaluated only when the status still matches, so its suspend work is
    // skipped otherwise.
    val isTimeoutCheckRst = isTimeout?.invoke() ?: true
    val isOTAChecking = isOTAChecking()
    Logger.w(
        "WiFiOOBEViewModel",
        "timeoutCheck() >>> timeout and status[$srcEnumStatus] still didn't change. " +
                "isTimeoutCheckRst[$isTimeoutCheckRst],isOTAChecking:[$isOTAChecking] " +
                "timeoutMills[$timeoutMills] UUID[${targetDevice?.uuid}]"
    )
    // When isTimeoutCheckRst is false, neither handler runs, whatever isOTAChecking returns.
    if (isTimeoutCheckRst && isOTAChecking) {
        onOTACheckingTimeout()
    } else if (isTimeoutCheckRst) {
        //超时啦
        onTimeout()
    }
}
