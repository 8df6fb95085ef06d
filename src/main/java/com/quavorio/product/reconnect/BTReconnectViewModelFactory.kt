/*
 * Gives ViewModelProvider a BTReconnectViewModel bound to the given device; the requested
 * modelClass is ignored.
 */
package com.quavorio.product.reconnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class BTReconnectViewModelFactory(private val device: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BTReconnectViewModel(device) as T
    }
}
