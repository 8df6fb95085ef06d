/*
 * Builds group device command payloads. Each factory wraps one GroupDeviceActionItem, named by a
 * constant, in a single-element actions list for serialization.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GroupDeviceAction(
    @SerializedName("actions")
    val actions: List<GroupDeviceActionItem>? = null
) {
    companion object {
        const val GOOGLE_CAST = "googlecast"
        const val CALIBRATION_LATER = "calibration_later"

        fun makeGoogleCastCmd(status: EnumC4aPermissionStatus) : GroupDeviceAction {
            // Only ON maps to "true". Every other permission status sends opt_in as "false".
            val on = when(status) {
                EnumC4aPermissionStatus.ON -> "true"
                else -> "false"
            }
            return GroupDeviceAction(
                actions = listOf(GroupDeviceActionItem(name = GOOGLE_CAST, param = mapOf("opt_in" to on)))
            )
        }

        /**
         * No param is passed, so the item uses whatever default GroupDeviceActionItem provides.
         */
        fun makeCalibrationLaterCmd() : GroupDeviceAction {
            return GroupDeviceAction(
                actions = listOf(GroupDeviceActionItem(name = CALIBRATION_LATER))
            )
        }
    }
}
