/*
 * Maps the older soundscape section: the active soundscape id and the list of supported ids,
 * either of which may be null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.util.Tools

data class SmartBtnConfigSoundscape(
    @SerializedName("active_soundscape_id")
    var activeSoundscapeId: Int? = null,
    @SerializedName("supported_list")
    val supportedList: List<Int>? = null
) {
    override fun toString(): String {
        // The supported list goes through Tools.printList, while a missing id prints as "null".
        return "activeSoundscapeId[${activeSoundscapeId}] supportedList[${Tools.printList(supportedList)}]"
    }
}
