/*
 * Copies the on or off state of a smart mode response into the view model's observable state.
 */
package com.quavorio.product.setting

import com.quavorio.command.one.bean.GetSmartModeRsp

fun ProductSettingViewModel.setSmartModeOn(response: GetSmartModeRsp) {
    _smartModeOn.value = response.isOn()
}
