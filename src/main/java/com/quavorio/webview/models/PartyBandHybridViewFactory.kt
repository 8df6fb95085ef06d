package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.V5Device

/**
 * Hands the device to the PartyBandHybridViewModel the dashboard asks for.
 */
class PartyBandHybridViewFactory(private val device: V5Device) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PartyBandHybridViewModel(device) as T
}
