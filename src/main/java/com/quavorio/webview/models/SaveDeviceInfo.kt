/*
 * Stores the view model's device in the local cache through LocalCacheAdapter.upsert.
 */
package com.quavorio.webview.models

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.ZentaliaApplication

suspend fun OneHybridViewModel.saveDeviceInfo(application: ZentaliaApplication) {
    LocalCacheAdapter.upsert(device, application)
}
