/*
 * Pushes a new battery saving status into the view model's observable state.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.EnumBatterySavingStatus

fun ProductSettingViewModel.setBatterySavingStatus(status: EnumBatterySavingStatus) {
    _batterySavingStatus.value = status
}
