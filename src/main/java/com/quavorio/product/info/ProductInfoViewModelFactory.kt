/*
 * Builds ProductInfoViewModel instances bound to one device, since ViewModelProvider cannot pass
 * constructor arguments by itself.
 */
package com.quavorio.product.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.BaseDevice

class ProductInfoViewModelFactory(
    private val device: BaseDevice<*, *, *, *, *, *>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProductInfoViewModel(device) as T
    }
}
