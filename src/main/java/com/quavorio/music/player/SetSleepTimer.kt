/*
 * Copies only the sleepTimerSec value from the response into view model state.
 */
package com.quavorio.music.player

import com.quavorio.command.one.bean.GetSleepTimerRsp

fun setSleepTimer(viewModel: OnePlayerViewModel, rsp: GetSleepTimerRsp) {
    viewModel._sleepTimerSecs.value = rsp.sleepTimerSec
}
