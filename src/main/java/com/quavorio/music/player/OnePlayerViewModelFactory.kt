/*
 * Lets ViewModelProvider build an OnePlayerViewModel for the OneDevice given at construction,
 * whatever class is requested.
 */
package com.quavorio.music.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class OnePlayerViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OnePlayerViewModel(device) as T
    }
}
