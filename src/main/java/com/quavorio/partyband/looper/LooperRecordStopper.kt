/*
 * Sends a Stop recording command, if a device is present, then waits with
 * waitDeviceStopRecord(6000, false).
 */
package com.quavorio.partyband.looper

import com.quavorio.v5protocol.bean.devinfofeat.V5LooperRecordingOperation

internal suspend fun LooperViewModel.stopRecordAndWait() {
    device?.asyncSetDevInfoFeat(V5LooperRecordingOperation(V5LooperRecordingOperation.Operation.Stop))
    waitDeviceStopRecord(6000, false)
}
