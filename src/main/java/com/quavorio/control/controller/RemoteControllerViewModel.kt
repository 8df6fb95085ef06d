/*
 * Picks a device-specific controller once, when the ViewModel is built, and forwards every button
 * press to it. The controller is given viewModelScope, so coroutines it launches there are
 * cancelled when the ViewModel is cleared.
 */
package com.quavorio.control.controller

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.OneDevice
import com.quavorio.isEnchantGenOne
import com.quavorio.isOneCommander
import com.quavorio.isSoundBarGenFive
import com.quavorio.isSoundBarGenFour
import com.quavorio.isSoundBarGenOne
import com.quavorio.isSoundBarGenSix
import com.quavorio.isSoundBarGenThree
import com.quavorio.isSoundBarGenTwo
import java.lang.ref.WeakReference

class RemoteControllerViewModel(private val device: OneDevice, val weakActivity: WeakReference<Activity>) : ViewModel() {
    /**
     * Branches are tested top to bottom, and the first matching flag wins. A device that matches
     * none of them falls back to GenOneController. Only the one-commander branch gets the
     * Activity, which is null if it has already been collected.
     */
    private val controller :BaseController = when {
        device.isSoundBarGenOne ->GenOneController(device, viewModelScope)
        device.isSoundBarGenTwo -> GenTwoController(device, viewModelScope)
        device.isSoundBarGenThree -> GenThreeController(device, viewModelScope)
        device.isSoundBarGenFour -> GenFourController(device, viewModelScope)
        device.isSoundBarGenFive -> GenFiveController(device, viewModelScope)
        device.isSoundBarGenSix -> GenSixController(device, viewModelScope)
        device.isEnchantGenOne -> EnchantGenOneController(device, viewModelScope)
        device.isOneCommander() -> OneCommanderGroupController(device, viewModelScope, weakActivity.get())
        else -> GenOneController(device, viewModelScope)
    }

    fun handleClickEvent(command: EnumRemoteControllerCmd){
        controller.handleClickEvent(command)
    }

}
