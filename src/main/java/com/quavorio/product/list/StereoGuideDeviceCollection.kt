/*
 * Shows the stereo guide popup for each PartyBox device emitted, collecting only while the
 * lifecycle is at least STARTED.
 */
package com.quavorio.product.list

import androidx.lifecycle.flowWithLifecycle

internal suspend fun MyProductsFragment.collectStereoGuideDevices(myProductsViewModel: MyProductsViewModel) {
    myProductsViewModel.stereoGuideDevices
        .flowWithLifecycle(lifecycle)
        .collect(StereoGuideDeviceCollector(this))
}
