/*
 * Factory that supplies OneCommanderGroupProductSettingViewModel with the device and port it was
 * built with.
 */
package com.quavorio.product.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.BaseDevice

class OneCommanderGroupProductSettingViewModelFactory(
    private val device: BaseDevice<*, *, *, *, *, *>, private val port: String?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked: every request returns a new
        // OneCommanderGroupProductSettingViewModel, cast unchecked to the requested type.
        return OneCommanderGroupProductSettingViewModel(device, port) as T
    }
}
