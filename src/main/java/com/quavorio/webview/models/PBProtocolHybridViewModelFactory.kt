/*
 * Factory that picks the hybrid view model for a PartyBox device by its category, handing each one
 * a weak reference to the activity.
 */
package com.quavorio.webview.models

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.quavorio.connect.isHomeBtCategory
import com.quavorio.connect.isPBCategory
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.webview.DeviceControlHybridActivity

import java.lang.ref.WeakReference

class PBProtocolHybridViewModelFactory(
    private val device: PartyBoxDevice,
    private val activity: DeviceControlHybridActivity,
    private val launcher: ActivityResultLauncher<Intent>?
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is never consulted; the device category alone picks the class, then
     * it is cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Home BT category is tested first, so it wins if a device also matches the PB check.
        return (if (device.isHomeBtCategory()) {
            HomeBTHybridViewModel(
                WeakReference(activity),
                device.uuid ?: "", launcher
            )
        } else if (device.isPBCategory()) {
            PBHybridViewModel(
                WeakReference(activity),
                device.uuid ?: "", launcher
            )
        } else {
            // Devices in neither category still get PBHybridViewModel.
            PBHybridViewModel(
                WeakReference(activity),
                device.uuid ?: "", launcher
            )
        }) as T
    }
}
