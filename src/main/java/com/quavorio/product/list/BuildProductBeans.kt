/*
 * Turns discovered devices into sorted UI beans for the products list. Devices are grouped by
 * product line, and each known line's helper gets the shared bean list along with that line's
 * devices. Every other line becomes a general bean flagged with whether the device is in
 * bleConnectingDevices.
 */
package com.quavorio.product.list

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.product.list.bean.BaseProductUIBean
import com.quavorio.product.list.bean.GeneralProductUIBean

internal suspend fun MyProductsFragment.buildProductBeans(
    devices: List<BaseDevice<*, *, *, *, *, *>>, groupInfos: List<GetGroupInfo>
): List<BaseProductUIBean<*>> {
    // This list is passed into every helper below and is what gets sorted and returned.
    val beans = ArrayList<BaseProductUIBean<*>>()
    // Grouped in order of first appearance of each product line
    devices.groupBy { it.productLine }.forEach { (productLine, groupDevices) ->
        when (productLine) {
            EnumProductLine.PARTY_LIGHT -> {
                mapPartyLight(groupDevices, beans)
            }

            EnumProductLine.ONE -> {
                // Only the ONE line uses the group info list.
                mapOne(groupDevices, groupInfos, beans)
            }

            EnumProductLine.PARTY_BOX -> {
                mapPartyBox(groupDevices, beans)
            }

            EnumProductLine.BAND_BOX -> {
                mapPartyBand(groupDevices, beans)
            }

            else -> {
                // General equipment with no special handling
                beans.addAll(groupDevices.map { dev ->
                    GeneralProductUIBean(dev, Tools.contains(bleConnectingDevices, dev))
                })
            }
        }
    }

    // sortedWith is stable, so beans the comparator ranks equal keep their grouping order.
    return beans.toList().sortedWith(productBeanComparator)
}
