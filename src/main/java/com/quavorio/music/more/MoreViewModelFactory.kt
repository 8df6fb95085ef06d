/*
 * Builds a MoreViewModel for a ViewModelProvider from the device, track source and flag held by
 * this factory, whatever model class is requested.
 */
package com.quavorio.music.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.OneDevice

class MoreViewModelFactory(
    private val device: OneDevice,
    private val trackSource: String?,
    private val isAlexaOrPandora: Boolean,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MoreViewModel(device, trackSource, isAlexaOrPandora) as T
    }
}
