/*
 * Sets out what a setup dialog offers its flows: the target device and its name, MutableLiveData
 * that flows write UI states into, and callbacks to dismiss, ask for double confirmation, observe
 * LiveData and report Wi-Fi setup success.
 */
package com.quavorio.oobe.ble

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.FoundNewProductUIState

interface IOOBEDialog {

    val device: BaseDevice<*, *, *, *, *, *>

    val deviceName: String

    val foundNewProductUIStatus: MutableLiveData<FoundNewProductUIState>

    val authUIStatus: MutableLiveData<AuthUIState>

    /**
     * AuthFlow passes true when the user confirms quitting and false when it closes the dialog
     * after a successful auth.
     */
    fun dismissDialog(isInterrupt: Boolean)

    fun <T> observe(target: LiveData<T>, observer: Observer<T>)

    fun showDoubleConfirmDialog()

    fun onSetupWiFiSuccess()

}
