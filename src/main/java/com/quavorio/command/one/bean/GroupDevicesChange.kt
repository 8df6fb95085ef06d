package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.info.OneRole

data class GroupDevicesChange(
    @SerializedName("devices")
    val devices: List<GroupDevicesChangeItem>?
) {
    val GC: GroupDevicesChangeItem?
        get() {
            // Null when devices is null or no item has the GC role.
            return devices?.firstOrNull { it.groupRole == OneRole.GC.value }
        }
}
