package com.quavorio.webview.models

import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.UltimateLight
import com.quavorio.webview.DeviceInfo
import com.quavorio.webview.JsSoundbarFeature

/**
 * UiState
 *
 * The page state of a One dashboard; the Auracast assistant pages post Finish and Message
 * through it too.
 *
 * @property colorPicker Input colors from the user
 * @property ultimateLight Input user identified color patterns
 * @property jsDevInfo Output device state information
 * @property jsSoundbarFeature Output device feature support related information
 * @property curr The page screen shown, when known
 * @property isPreference Whether that screen is the preference screen
 */
open class UiState(
    val colorPicker: ColorPicker = ColorPicker(),
    val ultimateLight: UltimateLight = UltimateLight(),
    val jsDevInfo: DeviceInfo = DeviceInfo(),
    val jsSoundbarFeature: JsSoundbarFeature = JsSoundbarFeature(),
    val curr: CurrScreen? = null,
    val isPreference: Boolean = false
) {
    fun copy(
        colorPicker: ColorPicker = this.colorPicker,
        ultimateLight: UltimateLight = this.ultimateLight,
        jsDevInfo: DeviceInfo = this.jsDevInfo,
        jsSoundbarFeature: JsSoundbarFeature = this.jsSoundbarFeature
    ) = UiState(colorPicker, ultimateLight, jsDevInfo, jsSoundbarFeature, curr, isPreference)

    /** The page screen the dashboard shows. */
    enum class CurrScreen { SETTING }

    companion object {
        val default = UiState()
    }

    /** The page's host is to close. */
    object Finish : UiState()

    /** A message for the page's host to show. */
    class Message(val message: String?, val code: Int) : UiState()
}
