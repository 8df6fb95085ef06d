/*
 * Collects device list emissions for the view model, passing each list first to
 * handleDevicesUpdate and then to showGroupAutoPopup.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice

import kotlinx.coroutines.flow.FlowCollector

internal class OnCreateCollector(private val model: MyProductsViewModel) :
    FlowCollector<List<BaseDevice<*, *, *, *, *, *>>> {
    override suspend fun emit(value: List<BaseDevice<*, *, *, *, *, *>>) {
        model.handleDevicesUpdate(value)
        model.showGroupAutoPopup(value)
    }
}
