package com.quavorio.va

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class VAAlexaViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return VAAlexaViewModel(device) as T
    }
}
