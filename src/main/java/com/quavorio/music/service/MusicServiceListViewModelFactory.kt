/*
 * Lets ViewModelProvider build a MusicServiceListViewModel for the OneDevice given here, whatever
 * class is requested.
 */
package com.quavorio.music.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class MusicServiceListViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MusicServiceListViewModel(device) as T
    }
}
