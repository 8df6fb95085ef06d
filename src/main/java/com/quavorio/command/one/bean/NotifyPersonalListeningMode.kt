/*
 * Carries a personal listening mode status string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifyPersonalListeningMode(
    @SerializedName("status")
    var status: String? = null
) {
    /**
     * The match is exact and case-sensitive, so null or "ON" reads as off.
     */
    val isOn: Boolean
        get() = "on" == status
}
