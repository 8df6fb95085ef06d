/*
 * Supplies ViewModelProvider with an OfflineViewModel built around the given device, returning it
 * for any requested class because modelClass is never read.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.BaseDevice

internal class OfflineViewModelFactory(private val deviceDummy: BaseDevice<*, *, *, *, *, *>) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OfflineViewModel(deviceDummy) as T
    }
}
