/*
 * Upserts the view model's device into LocalCacheAdapter, passing along the given application.
 */
package com.quavorio.webview.models

import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.ZentaliaApplication

suspend fun OneCommanderGroupHybridViewModel.onDeviceInfo(application: ZentaliaApplication) {
    LocalCacheAdapter.upsert(device, application)
}
