package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.discover.bean.OneDevice

import java.lang.ref.WeakReference

/**
 * Gives the what's-new page's view model a weak reference to the page and its device.
 */
class WhatIsNewViewModelFactory(private val activity: Activity, private val device: OneDevice?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WhatIsNewViewModel(WeakReference(activity), device) as T
}
