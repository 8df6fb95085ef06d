package com.quavorio.webview.models

import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.UltimateLight
import com.quavorio.webview.DeviceInfo
import com.quavorio.webview.JsSoundbarFeature

/**
 * UiState
 *
 * Data Class with custom data types
 *
 * @property colorPicker Input colors from the user
 * @property ultimateLight Input user identified color patterns
 * @property jsDevInfo Output device state information
 * @property jsSoundbarFeature Output device feature support related information
 */
data class UiState(
    val colorPicker: ColorPicker = ColorPicker(),
    val ultimateLight: UltimateLight = UltimateLight(),
    val jsDevInfo: DeviceInfo = DeviceInfo(),
    val jsSoundbarFeature: JsSoundbarFeature = JsSoundbarFeature()
)
