/*
 * Gives ViewModelProvider a RadioViewModel built with the given device; the requested modelClass
 * is ignored.
 */
package com.quavorio.radio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.PartyBoxDevice

class RadioViewModelFactory(private val device: PartyBoxDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RadioViewModel(device) as T
    }
}
