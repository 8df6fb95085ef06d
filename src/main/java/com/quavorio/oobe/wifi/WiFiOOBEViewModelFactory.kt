/*
 * Builds WiFiOOBEViewModel for ViewModelProvider with the given activity and mode, whatever model
 * class is requested.
 */
package com.quavorio.oobe.wifi

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

/**
 * oobe功能模块的ViewModel的工厂类
 */
class WiFiOOBEViewModelFactory(private val activity: Activity, private val mode: EnumMode) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The activity is held only through a WeakReference, so the view model does not keep it
        // reachable.
        return WiFiOOBEViewModel(WeakReference(activity), mode) as T
    }
}
