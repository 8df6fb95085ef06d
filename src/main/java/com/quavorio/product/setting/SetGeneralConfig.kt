/*
 * Sets the top panel lock flag from a response. The lock is on only when the value is a Double
 * that truncates to 1, such as 1.0 or 1.5.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.ValueResponse

fun ProductSettingViewModel.setGeneralConfig(response: ValueResponse) {
    val topPanelLockValue = response.value as? Double
    _topPanelLockOn.value = (topPanelLockValue?.toInt() == 1)
}
