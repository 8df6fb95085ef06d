/*
 * Describes what a Google Cast dialog exposes: observable state as LiveData, fixed layout values,
 * and click handlers. The close, later, ready-done and Google Home handlers default to no-ops;
 * implementers must supply the rest.
 */
package com.quavorio.streaming.google

import androidx.lifecycle.LiveData

import com.quavorio.oobe.wifi.flow.ChromeCastUIState

interface IGoogleCastDialog {
    val chromeCastUIStatus: LiveData<ChromeCastUIState>
    val chromecastTitle: LiveData<String>
    val chromecastImgRes: LiveData<Int>
    fun onGoogleTOSClick()
    fun onGooglePrivacyPolicyClick()
    fun onEnableServiceClick()
    fun onLearnMoreClick()
    fun onCloseBtnClick() {}
    fun onGoogleCastLater() {}
    fun onChromeCastOpt(optIn: Boolean)
    fun onReadyToStartDoneClick() {}
    fun onGoToGoogleHomeAppClick() {}
    val closeBtnVisible: Boolean
    val enableLaterVisible: Boolean
    val enableBtnTextRes: Int
    val dialogBackgroundRes: Int
}
