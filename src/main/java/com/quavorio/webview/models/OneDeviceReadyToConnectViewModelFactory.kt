package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.OneDevice

/**
 * Hands the device to the OneDeviceReadyToConnectViewModel the dashboard asks for.
 */
class OneDeviceReadyToConnectViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OneDeviceReadyToConnectViewModel(device) as T
}
