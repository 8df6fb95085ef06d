/*
 * Represents whether a device belongs to an AirTouch group: integer codes are converted to
 * constants, and opposite flips between the two states.
 */
package com.quavorio.discover.info

enum class AirTouchGroupStatus(
    val value: Int,
    val statusName: String) {
    NOT_IN_AIR_TOUCH_GROUP(0, "NOT in AirTouch Group"),
    IN_AIR_TOUCH_GROUP(1, "in AirTouch Group");



    fun opposite(): AirTouchGroupStatus {
        return when (this) {
            IN_AIR_TOUCH_GROUP -> NOT_IN_AIR_TOUCH_GROUP
            NOT_IN_AIR_TOUCH_GROUP -> IN_AIR_TOUCH_GROUP
        }
    }


    companion object {
        /**
         * Null or any code other than 0 or 1 yields NOT_IN_AIR_TOUCH_GROUP, so 5 reads as not
         * grouped.
         */
        fun getAirTouchGroupStatus(digit: Int?): AirTouchGroupStatus {
            for (status in entries) {
                if (digit != null && status.value == digit) {
                    return status
                }
            }
            return NOT_IN_AIR_TOUCH_GROUP
        }
    }
}
