/*
 * Holds the battery entries for a device row, with equality set up so that a change in channel
 * alone does not count as a change. Beans compare item by item using Item.equals, which ignores
 * channel.
 */
package com.quavorio.product.list.bean

import com.quavorio.hkone.EnumBatteryViewChannel
import java.util.Objects

data class BatteryAreaUiBean(
    val items:  List<Item>
) {

    /**
     * Folds the item hashes from a seed of 17, multiplying by 31 at each step and using
     * Item.hashCode, so equal beans hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        items.forEach { result = result * 31 + it.hashCode() }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BatteryAreaUiBean
        if (items.size != other.items.size) return false
        for (i in items.indices) {
            if (items[i] != other.items[i]) return false
        }
        return items == other.items
    }

    data class Item(
        val isCharging : Boolean,
        val batteryLv : Int,
        val channel : EnumBatteryViewChannel
    ) {
        // channel is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Item
            return isCharging == other.isCharging && batteryLv == other.batteryLv
        }

        /**
         * Hashes only the fields that equals compares; for example, (true, 80, NONE) and (true,
         * 80, another channel) are equal and hash the same.
         */
        override fun hashCode(): Int = Objects.hash(isCharging, batteryLv)
    }

}
