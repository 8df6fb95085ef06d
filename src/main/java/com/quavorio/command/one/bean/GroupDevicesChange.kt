package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.info.OneRole

data class GroupDevicesChange(
    @SerializedName("devices")
    val devices: List<GroupDevicesChangeItem>?
) {
    val GC: GroupDevicesChangeItem?
        get() {
            // Null only when devices is null. A list with no matching item makes first throw.
            return devices?.first { it.groupRole == OneRole.GC.value }
        }
}
