/*
 * Rebuilds the product beans from possibly null device and group lists, publishes them, then
 * refreshes the view style.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.discover.bean.BaseDevice

internal suspend fun MyProductsFragment.updateProductBeans(
    devices: List<BaseDevice<*, *, *, *, *, *>>?,
    groupInfos: List<GetGroupInfo>?
) {
    _productBeans.value = mapToProductBeans(devices, groupInfos)
    updateViewStyle()
}
