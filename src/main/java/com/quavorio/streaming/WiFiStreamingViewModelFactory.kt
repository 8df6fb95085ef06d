/*
 * Gives ViewModelProvider a WiFiStreamingViewModel built with the given device; the requested
 * modelClass is ignored.
 */
package com.quavorio.streaming

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class WiFiStreamingViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WiFiStreamingViewModel(device) as T
    }
}
