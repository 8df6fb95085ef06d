/*
 * Lets ViewModelProvider build a LooperViewModel for the uuid given here, whatever class is
 * requested.
 */
package com.quavorio.partyband.looper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LooperViewModelFactory(private val uuid: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LooperViewModel(uuid) as T
    }
}
