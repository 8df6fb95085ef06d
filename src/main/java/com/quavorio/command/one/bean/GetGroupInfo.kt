/*
 * Serializable group-status model filled by Gson from the device JSON. groupMode is a plain string
 * that the is-methods test against GroupMode values. getGoCrc reaches two levels into the nested
 * group info.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GetGroupInfo : Serializable {
    @SerializedName("group_info")
    var groupInfo: GroupInfo? = null

    @SerializedName("encrypted")
    var encrypted: Boolean? = null

    @SerializedName("p2p_mac")
    var p2pMac: String? = null

    @SerializedName("group_mode")
    var groupMode: String? = null

    @SerializedName("online_devices")
    var onlineDevices: MutableList<String>? = null

    @SerializedName("online_devices_v2")
    var onlineDevicesV2: MutableList<OneLineDeviceItem>? = null

    constructor()

    /**
     * Exact string match against the enum's value, so case or spacing differences give false, like
     * the other three mode checks.
     */
    fun isSingle(): Boolean {
        return GroupMode.SINGLE.value == groupMode
    }

    fun isGroup(): Boolean {
        return GroupMode.GROUP.value == groupMode
    }

    fun isBeforeGroup(): Boolean {
        return GroupMode.BEFORE_GROUP.value == groupMode
    }

    fun isGrouping(): Boolean {
        return GroupMode.GROUPING.value == groupMode
    }

    /**
     * Returns null instead of throwing when groupInfo or its gOMember is absent. The crc itself
     * may also be null.
     */
    fun getGoCrc(): String? {
        if (groupInfo != null && groupInfo!!.gOMember != null) {
            return groupInfo!!.gOMember!!.crc
        }
        return null
    }

    override fun toString(): String {
        // Leaves out encrypted and onlineDevicesV2, so log lines do not show those fields.
        return "GetGroupInfo(p2pMac=$p2pMac, groupMode=$groupMode, onlineDevices=$onlineDevices), groupInfo=$groupInfo)"
    }

    companion object {
        /**
         * Fixed so that serialized instances keep matching as long as the class shape stays
         * compatible. GetGroupInfoRsp inherits this class's fields.
         */
        private const val serialVersionUID = 7094258044050891600L
    }
}
