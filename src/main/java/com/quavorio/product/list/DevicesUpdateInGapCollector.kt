/*
 * Forwards each emitted device list, with the stored scope, to the view model's in-gap handler;
 * collectDevicesUpdateInGap feeds it samples taken every 1000 ms.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DevicesUpdateInGapCollector(
    private val model: MyProductsViewModel,
    private val scope: CoroutineScope
) : FlowCollector<List<BaseDevice<*, *, *, *, *, *>>> {

    override suspend fun emit(value: List<BaseDevice<*, *, *, *, *, *>>) {
        model.handleDevicesUpdateFlowInGap(scope, value)
    }

}
