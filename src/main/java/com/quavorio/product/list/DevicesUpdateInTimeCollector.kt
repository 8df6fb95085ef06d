/*
 * Forwards every emitted device list, with the stored scope, to the view model's in-time handler;
 * collectDevicesUpdateInTime feeds it the unsampled, lifecycle-bound flow.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesUpdateInTimeCollector(
    private val model: MyProductsViewModel,
    private val scope: CoroutineScope
) : FlowCollector<List<BaseDevice<*, *, *, *, *, *>>> {

    override suspend fun emit(value: List<BaseDevice<*, *, *, *, *, *>>) {
        model.handleDevicesUpdateFlowInTime(scope, value)
    }

}
