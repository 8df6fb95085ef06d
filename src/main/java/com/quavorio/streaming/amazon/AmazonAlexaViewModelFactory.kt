/*
 * Gives ViewModelProvider an AmazonAlexaViewModel built with the given device; the requested
 * modelClass is ignored.
 */
package com.quavorio.streaming.amazon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class AmazonAlexaViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AmazonAlexaViewModel(device) as T
    }
}
