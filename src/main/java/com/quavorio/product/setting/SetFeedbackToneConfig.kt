/*
 * Pushes a new feedback tone setting into the view model's observable state.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.EnumFeedbackToneConfig

fun ProductSettingViewModel.setFeedbackToneConfig(config: EnumFeedbackToneConfig) {
    _feedbackToneConfig.value = config
}
