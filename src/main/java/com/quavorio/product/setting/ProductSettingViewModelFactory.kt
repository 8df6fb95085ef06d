/*
 * Builds a ProductSettingViewModel from the stored device and port, whichever ViewModel class is
 * requested.
 */
package com.quavorio.product.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.BaseDevice

class ProductSettingViewModelFactory(
    private val device: BaseDevice<*, *, *, *, *, *>,
    private val port: String?
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so asking this factory for another ViewModel type does not fail here
     * but where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductSettingViewModel(device, port) as T
    }
}
