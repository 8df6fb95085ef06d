/*
 * Lets ViewModelProvider build a MultiStereoSwitchChannelViewModel with the device passed in as
 * primaryDevice.
 */
package com.quavorio.multichannel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice

class MultiStereoSwitchChannelViewModelFactory(private val primaryDevice: OneDevice) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; this view model is returned for any request.
        return MultiStereoSwitchChannelViewModel(primaryDevice) as T
    }
}
