/*
 * Gives ViewModelProvider a GoogleCastViewModel built with the given device; the requested
 * modelClass is ignored.
 */
package com.quavorio.streaming.google

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class GoogleCastViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GoogleCastViewModel(device) as T
    }
}
