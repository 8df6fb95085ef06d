/*
 * Pairs an access point with its password so both can travel together as one Serializable value.
 * toString renders the object as JSON through Gson.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model

import com.blankj.utilcode.util.GsonUtils
import com.raltator.ble.model.HBApItem

import java.io.Serializable

data class APItemInfo(val apItem: HBApItem, val password: String) : Serializable {

    var isGoogle: Boolean = false
        private set
    var isOtherNetwork: Boolean = false


    override fun toString(): String {
        return GsonUtils.toJson(this)
    }

    /**
     * Only apItem and password count here. Two entries that differ only in isGoogle or
     * isOtherNetwork are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APItemInfo) return false

        if (apItem != other.apItem) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apItem.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }


}
