package com.quavorio.product.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.sample

/**
 * Helper function used to collect devices update flow with sample(1000ms) mode.
 */
private suspend fun CoroutineScope.collectDevicesUpdateInGap(model: MyProductsViewModel, owner: LifecycleOwner) {
    // sample(1000) passes on only the newest list in each second and drops earlier ones.
    model.devicesUpdateFlow.flowWithLifecycle(owner.lifecycle).sample(1000).collect(DevicesUpdateInGapCollector(model, this))
}
