/*
 * Sets out the contract a setup host provides: the device being configured, actions that advance
 * or close the flow, and LiveData streams of per-step UI state for views to observe. Only
 * setupWifiUIStatus is exposed read-only, and it changes through updateSetupWifiUIStatus. The
 * other state holders are mutable and can be written directly. observe subscribes an observer to
 * any of these streams through the implementer.
 */
package com.quavorio.oobe.wifi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quavorio.discover.bean.OneDevice
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.wifi.flow.FirstOTAUIState
import com.quavorio.oobe.wifi.flow.SelfTuningUIState
import com.quavorio.oobe.wifi.flow.SetupWifiUIState

interface IOOBEDialog {
    // == action start ==
    val device: OneDevice
    val deviceName: String
    fun onSetupWiFiSuccess()
    fun updateSetupWifiUIStatus(state: SetupWifiUIState)
    // == action end ==

    // == listening start ==
    val setupWifiUIStatus:  LiveData<SetupWifiUIState>
    /**
     * Declared as MediatorLiveData, so the implementer can derive this state from other LiveData
     * sources.
     */
    val firstOtaUIStatus: MediatorLiveData<FirstOTAUIState>
    val calibrationUIStatus: MutableLiveData<SelfTuningUIState>
    val foundNewProductUIStatus: MutableLiveData<FoundNewProductUIState>
    val icUpToDateVisible: MutableLiveData<Boolean>
    val authUIStatus: MutableLiveData<AuthUIState>
    fun <T> observe(target: LiveData<T>, observer: Observer<T>)
    // == listening end ==

    // == visibility switch start ==
    val isPwdVisible: MutableLiveData<Boolean>
    // == visibility switch end ==

    // == dialog partial start ==
    fun showDoubleConfirmDialog()
    fun dismissDialog(isInterrupt: Boolean)
    // == dialog partial end ==

    // == page params start ==
    fun portalUrl(url: String)
    fun portalSettingsPage()
    fun notifyOTAUPTODate()
    fun portalHelpLink()
    // == page params end ==

    fun hideInputMethod()
}
