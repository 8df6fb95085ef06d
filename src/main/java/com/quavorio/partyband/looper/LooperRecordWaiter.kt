/*
 * Calls waitDeviceStopRecord with its default arguments and sends no stop command itself.
 */
package com.quavorio.partyband.looper

internal suspend fun LooperViewModel.waitForRecordStop() {
    waitDeviceStopRecord()
}
