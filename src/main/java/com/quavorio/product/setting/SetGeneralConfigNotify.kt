/*
 * Applies a general config notification, but changes only the top panel lock flag and ignores
 * every other config type.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.GeneralConfig

fun ProductSettingViewModel.setGeneralConfigNotify(config: GeneralConfig) {
    // The type name is matched without regard to case, and the value rule is the same as in
    // setGeneralConfig.
    if (config.type.equals("Top Panel Lock", true)) {
        val topPanelLockValue = config.value as? Double
        _topPanelLockOn.value = (topPanelLockValue?.toInt() == 1)
    }
}
