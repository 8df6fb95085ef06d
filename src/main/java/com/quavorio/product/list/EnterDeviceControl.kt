/*
 * Opens the hybrid control page for a device once its control resources have loaded. It stops with
 * a warning if the pid is null or the activity is finishing or destroyed.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger
import com.quavorio.webview.DeviceControlHybridActivity

internal suspend fun MyProductsFragment.enterDeviceControlAction(
    dev: BaseDevice<*, *, *, *, *, *>, isSingleDev: Boolean
) {
    val pid = dev.pid
    if (pid == null) {
        Logger.w("MyProductsFragment", "enter control page fail,pid is null. $dev")
        return
    }

    // requireActivity throws if the fragment is not attached, rather than returning null.
    val context = requireActivity()
    if (context.isFinishing || context.isDestroyed) {
        Logger.w("MyProductsFragment", "enter control page fail,context is null")
        return
    }

    // Suspends until the resource loader returns, and its result decides whether navigation
    // happens.
    val loadingSuccess = LoadingDevControlResActivity.launch(context, pid)
    Logger.w(
        "MyProductsFragment", "device control page resource load loadingSuccess $loadingSuccess"
    )

    if (loadingSuccess) {
        // If resource available, jump to control page
        DeviceControlHybridActivity.portalAsOnline(context, dev.pid, dev.uuid)
        // Reported only after opening the page, so failed loads are not counted.
        reportEventDeviceMainScreen(dev, isSingleDev)
    } else {
        Logger.w("MyProductsFragment", "device control page resource load failed $dev")
    }
}
