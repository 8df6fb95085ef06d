/*
 * Gives ViewModelProvider a RenameDeviceViewModel that holds the given device, returning that type
 * for every requested class, cast to T.
 */
package com.quavorio.product.rename

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.BaseDevice

class RenameDeviceViewModelFactory(
    private val device: BaseDevice<*, *, *, *, *, *>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RenameDeviceViewModel(device) as T
    }
}
