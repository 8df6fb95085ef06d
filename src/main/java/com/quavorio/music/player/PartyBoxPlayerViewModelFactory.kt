/*
 * Lets ViewModelProvider build a PartyBoxPlayerViewModel for the PartyBoxDevice given here; the
 * requested class is never checked.
 */
package com.quavorio.music.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.PartyBoxDevice

class PartyBoxPlayerViewModelFactory(private val device: PartyBoxDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PartyBoxPlayerViewModel(device) as T
    }
}
