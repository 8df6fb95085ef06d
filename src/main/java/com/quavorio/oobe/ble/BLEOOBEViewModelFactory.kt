package com.quavorio.oobe.ble

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference

/**
 * Creates the [BLEOOBEViewModel] of the BLE setup dialog, holding the activity only weakly.
 */
class BLEOOBEViewModelFactory(private val activity: Activity) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BLEOOBEViewModel(WeakReference(activity)) as T
    }
}
