/*
 * Holds the debug screen's device list and its multi-selection. The list is filled from
 * DeviceScanner only between onResume and onPause of the lifecycle it observes. Each full-list
 * update from the scanner is posted to DISPATCHER_FAST_MAIN before being stored. The per-device
 * and error callbacks do nothing.
 */
package com.quavorio

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch

/**
 * 目前是批量的 party light 和设备的列表
 */
class DebugActivityViewModel : ViewModel(), DefaultLifecycleObserver {
    val devices: MutableLiveData<List<BaseDevice<*, *, *, *, *, *>>> = MutableLiveData()

    /**
     * Observable, so bound views can react when the activity adds or removes selections.
     */
    val multiSelectedDevices: ObservableArrayList<BaseDevice<*, *, *, *, *, *>> = ObservableArrayList()

    private val hmDeviceObserver = object : IHmDeviceObserver {
        override fun onDevicesUpdate(devices: List<BaseDevice<*, *, *, *, *, *>>) {
            // The launch runs in viewModelScope, so updates that arrive after the view model is
            // cleared are not applied.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                this@DebugActivityViewModel.devices.value = devices
            }
        }

        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
        }

        override fun onDeviceOffline(device: BaseDevice<*, *, *, *, *, *>) {
        }

        override fun onBluetoothServiceFailed(errorCode: Int) {
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Subscribing on resume and unsubscribing on pause keeps the observer registered only
        // while the screen is in the foreground.
        DeviceScanner.registerObserver(hmDeviceObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        DeviceScanner.unregisterObserver(hmDeviceObserver)
    }
}
