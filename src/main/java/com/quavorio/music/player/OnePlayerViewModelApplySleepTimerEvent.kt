/*
 * Reconciles a device-reported sleep timer remainder with local state: large gaps overwrite the
 * local value and restart the ticker, agreeing running or stopped cases are ignored, and any other
 * case asks the device for its actual timer.
 */
package com.quavorio.music.player

import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.isActive
import com.quavorio.log.Logger

import java.util.concurrent.TimeUnit
import kotlin.math.abs

internal fun OnePlayerViewModel.applySleepTimerEvent(dummyRemainSecs: Int, device: OneDevice) {
    // A null local value counts as 0, so local 600 against reported 300 differs by 300, which
    // exceeds the 180-second limit.
    if (abs((_sleepTimerRemainSecs.value ?: 0) - dummyRemainSecs) > TimeUnit.MINUTES.toSeconds(3)) {
        // 时间差值过大，直接更新数据
        _sleepTimerRemainSecs.value = dummyRemainSecs
        refreshSleepTimerTicker(dummyRemainSecs)
        return
    }

    if (dummyRemainSecs > 0 && sleepTimerTicker.isActive()) {
        return
    }

    if (dummyRemainSecs <= 0 && !sleepTimerTicker.isActive()) {
        Logger.d("OnePlayerViewModel", "onSleepTimerEvent() >>> sleep timer already stopped.")
        return
    }

    // Local ticker is out of sync with the device, query the actual sleep timer
    (device as OneBusiness).getSleepTimer()
}
