/*
 * Routes a tap on a party-light group either straight to device control or into a GATT connect
 * attempt over the group's devices.
 */
package com.quavorio.product.list

import com.quavorio.product.list.bean.PartyLightGroupUIBean

suspend fun MyProductsFragment.handlePartyLightClick(bean: PartyLightGroupUIBean) {
    // 已有GATT连上的设备时直接进入该设备详情，否则尝试连接列表中的设备
    bean.dataSource.firstOrNull { it.isGattConnected() }?.let {
        enterDeviceControl(it, false)
        return
    }
    //此处使Connectable 为true的排在前面出现
    bean.dataSource.toMutableList().also { tempList ->
        tempList.sortByDescending { it.isConnectable }
    }.toList().let {
        handlePartyLightsGattConnect(it)
    }
}
