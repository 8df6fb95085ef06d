/*
 * Pushes a new auto power-off timer value, in seconds, into the view model's observable state.
 */
package com.quavorio.product.setting

fun ProductSettingViewModel.setAutoPowerOffTimerSecs(secs: Int) {
    _autoPowerOffTimerSecs.value = secs
}
