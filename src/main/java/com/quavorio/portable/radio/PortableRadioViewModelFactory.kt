/*
 * Gives ViewModelProvider a PortableRadioViewModel built with the given device; the requested
 * modelClass is ignored.
 */
package com.quavorio.portable.radio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.DiscoverDevice

class PortableRadioViewModelFactory(private val device: DiscoverDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PortableRadioViewModel(device) as T
    }
}
