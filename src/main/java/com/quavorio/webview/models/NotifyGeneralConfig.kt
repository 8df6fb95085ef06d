/*
 * Handles a general-config value according to its type string. A light pattern or light-show
 * switch value is copied into uiState.ultimateLight and sent as lightInfo, together with the
 * current colorPicker. A bass boost value is sent directly as bassboostInfo. Any other type is
 * ignored, and nothing is sent while notificationInvoker is null.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.UltimatePattern
import com.quavorio.discover.util.Tools
import com.quavorio.webview.JsLightInfo
import com.quavorio.webview.toJsBassBoostInfo

fun OneHybridViewModel.notifyGeneralConfig(value: GeneralConfig) {
    when (value.type) {
        "LED Light Pattern Number" -> {
            // The !! throws if fromValue finds no pattern for the integer value.
            val ultimateLight = uiState.ultimateLight.copy(pattern = UltimatePattern.fromValue(value.intValue())!!)
            uiState = uiState.copy(ultimateLight = ultimateLight)
            notificationInvoker?.notifyObj("lightInfo", Tools.toJSONObj(JsLightInfo.fromUltimateLight(ultimateLight, uiState.colorPicker)))
        }
        "Bass Boost EQ" -> {
            notificationInvoker?.notifyObj("bassboostInfo", Tools.toJSONObj(value.intValue().toJsBassBoostInfo()))
        }
        "LED Light Show switch" -> {
            val ultimateLight = uiState.ultimateLight.copy(lightControlSwitch = value.intValue())
            uiState = uiState.copy(ultimateLight = ultimateLight)
            notificationInvoker?.notifyObj("lightInfo", Tools.toJSONObj(JsLightInfo.fromUltimateLight(ultimateLight, uiState.colorPicker)))
        }
    }
}
