/*
 * Lets ViewModelProvider build a SoundTuningViewModel bound to one device, which it takes as a
 * constructor argument.
 */
package com.quavorio.multichannel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class SoundTuningViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; a SoundTuningViewModel is returned for any request.
        return SoundTuningViewModel(device) as T
    }
}
