/*
 * Groups five optional feature sections, each null by default, so a partly filled instance stays
 * valid.
 */
package com.quavorio.webview

data class JsGetHorizon3FeatureInfo(
    var screenDisplay: ScreenDisplay? = null,
    var ambientLight: AmbientLight? = null,
    var alarms: List<Alarm>? = null,
    var sleepMode: SleepMode? = null,
    var radios: List<Radio>? = null
)
