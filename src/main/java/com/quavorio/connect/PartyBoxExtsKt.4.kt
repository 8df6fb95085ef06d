package com.quavorio.connect

import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspending sync helpers for the party box's DJ, group, alarm, sleep mode and light
// settings. Each helper waits for the device to confirm its request through a callback.
suspend fun PartyBoxDevice.syncSetAuraCastStatusWithTimeout(
    logTag: String,
    open: Boolean,
    protocol: Int
) = Tools.repeatWithTimeout<Boolean>(
    delay = 0,
    timeout = 6000L
) {
    // A null result from the repeat helper is reported as false, so callers always get a Boolean.
    // The whole wait is capped at 6000 ms.
    syncSetAuraCastStatus(logTag, open, protocol)
} ?: false


private suspend fun PartyBoxDevice.syncUnGroup(
    logTag: String,
    secondaryDevice: PartyBoxDevice?,
    protocol: Int
): Boolean {
    // The callback is registered before the request is sent, so a reply that arrives right away
    // still finds a listener holding this continuation.
    return suspendCancellableCoroutine { continuation ->
        unGroupCallback(
            logTag,
            this,
            continuation,
            protocol,
            secondaryDevice,
            unGroupDone
        )
        // The secondaryDevice value may be null and is passed to both the callback and the request
        // unchanged.
        this.unGroup(protocol, secondaryDevice)
    }
}

/**
 * 解组PartyBox，带超时处理
 * @param logTag 日志标签
 * @param secondaryDevice 从机设备信息，可空
 * @param protocol 协议类型
 * @return 是否成功
 */
suspend fun PartyBoxDevice.syncUnGroupWithTimeout(
    logTag: String,
    secondaryDevice: PartyBoxDevice? = null,
    protocol: Int
) = Tools.repeatWithTimeout<Boolean>(
    delay = 0,
    timeout = 6000L
) {
    // A null result within the 6000 ms window becomes false, as for the Auracast helper.
    syncUnGroup(logTag, secondaryDevice, protocol)
} ?: false


/**
 * 设置DJ音效音色
 */
suspend fun PartyBoxDevice.syncDjEffectTone(
    logTag: String?,
    toneIndex: Int,
    protocol: Int
) = syncSetDjEffect(logTag, toneIndex, true, false, protocol)

/**
 * 设置DJ音效人声
 */
suspend fun PartyBoxDevice.syncDjEffectVoice(
    logTag: String?,
    toneIndex: Int,
    protocol: Int
) = syncSetDjEffect(logTag, toneIndex, false, true, protocol)

/**
 * 设置DJ音效滤波器
 */
suspend fun PartyBoxDevice.syncDjFilter(
    logTag: String?,
    djFilterId: Int,
    level: Int,
    protocol: Int
) = syncSetDjFilter(logTag, djFilterId, level, protocol)

private suspend fun PartyBoxDevice.syncSetDjFilter(
    logTag: String?,
    djFilterId: Int,
    level: Int,
    protocol: Int
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        djFilterCallback(
            logTag,
            this,
            continuation,
            protocol,
            djFilterDone
        )
        this.setDjEffectFilter(protocol, djFilterId, level)
    }
}


private suspend fun PartyBoxDevice.syncSetDjEffect(
    logTag: String?,
    djEffectId: Int,
    isDjEffectTone: Boolean,
    isDjEffectVoice: Boolean,
    protocol: Int
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val djEffectHandler =
            djEffectHandler(isDjEffectTone, isDjEffectVoice)
        djEffectCallback(
            logTag,
            this,
            continuation,
            protocol,
            isDjEffectTone,
            isDjEffectVoice,
            djEffectHandler
        )
        // Tone wins if both flags are true. If neither is set, nothing is sent, and the call waits
        // until the callback resumes it or the coroutine is cancelled.
        when {
            isDjEffectTone -> {
                this.setDjEffectTone(protocol, djEffectId)
            }

            isDjEffectVoice -> {
                this.setDjEffectVoice(protocol, djEffectId)
            }
        }
    }
}


/**
 * No timeout is applied here. The call stays suspended until alarmInfoCallback resumes it or the
 * caller cancels.
 */
suspend fun PartyBoxDevice.syncGetAlarmInfo(
    logTag: String,
    protocol: Int,
    requestType: AlarmInfo.RequestType
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        alarmInfoCallback(
            logTag,
            this,
            continuation,
            protocol,
            alarmInfoDone
        )
        this.reqAlarmInfo(protocol, requestType)
    }
}


suspend fun PartyBoxDevice.syncSetAlarmInfo(
    logTag: String,
    protocol: Int,
    alarm: AlarmInfo.Alarm? = null,
    setting: AlarmInfo.Setting? = null,
    cmd: AlarmInfo.Command
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        setAlarmCallback(
            logTag,
            this,
            continuation,
            protocol,
            setAlarmDone
        )
        this.setAlarmInfo(protocol, alarm, setting, cmd)
    }
}


/**
 * This has no timeout either. The caller's scope has to bound the wait for sleepModeCallback.
 */
suspend fun PartyBoxDevice.syncGetSleepModeInfo(logTag: String, protocol: Int): Boolean {
    return suspendCancellableCoroutine { continuation ->
        sleepModeCallback(
            logTag,
            this,
            continuation,
            protocol,
            sleepModeDone
        )
        this.reqSleepModeInfo(protocol)
    }
}


suspend fun PartyBoxDevice.syncSetSleepModeInfo(
    logTag: String,
    protocol: Int,
    sleepModeInfo: SleepModeInfo? = null,
    command: SleepModeInfo.Command
): Boolean {
    return suspendCancellableCoroutine { continuation ->
        setSleepCallback(
            logTag,
            this,
            continuation,
            protocol,
            setSleepDone
        )
        this.setSleepModeInfo(protocol, sleepModeInfo, command)
    }
}

private suspend fun PartyBoxDevice.syncGetLightInfo(logTag: String, protocol: Int): Boolean {
    return suspendCancellableCoroutine { continuation ->
        lightCallback(
            logTag,
            this,
            continuation,
            protocol,
            lightDone
        )
        this.reqLightInfo(protocol)
    }
}
