package com.quavorio.control.controller

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.bean.OneDevice
import java.lang.ref.WeakReference

class RemoteControllerViewModelFactory(private val activity: Activity, private val device: OneDevice) :
    ViewModelProvider.Factory {

    /**
     * Always builds RemoteControllerViewModel, whatever modelClass asks for, and hands it the
     * Activity only through a WeakReference.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RemoteControllerViewModel(device, WeakReference(activity)) as T
    }
}
