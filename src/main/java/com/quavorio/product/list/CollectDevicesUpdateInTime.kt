package com.quavorio.product.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Helper function used to collect devices update flow in real time.
 */
internal suspend fun CoroutineScope.collectDevicesUpdateInTime(model: MyProductsViewModel, owner: LifecycleOwner) {
    // flowWithLifecycle stops collecting below STARTED and restarts when the owner is started
    // again.
    model.devicesUpdateFlow.flowWithLifecycle(owner.lifecycle).collect(DevicesUpdateInTimeCollector(model, this))
}
