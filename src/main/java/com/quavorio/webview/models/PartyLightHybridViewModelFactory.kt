package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.PartyLightDevice

/**
 * Hands the device to the PartyLightHybridViewModel the dashboard asks for.
 */
class PartyLightHybridViewModelFactory(private val device: PartyLightDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PartyLightHybridViewModel(device) as T
}
