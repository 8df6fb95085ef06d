/*
 * Orders access points from strongest to weakest signal.
 */
package com.quavorio.oobe.wifi

import com.quavorio.command.one.bean.APItem

/**
 * 基于APItem.rssi的降序排序
 */
internal class RssiDescendingComparator<T> : Comparator<APItem> {
    override fun compare(p1: APItem, p2: APItem): Int {
        // The arguments are swapped to sort in descending order, and a null rssi counts as -1. For
        // example, -40, null and -70 sort as null, -40, -70.
        return compareValues(p2.rssi ?: -1, p1.rssi ?: -1)
    }
}
