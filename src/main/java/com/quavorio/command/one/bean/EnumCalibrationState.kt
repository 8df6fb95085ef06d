/*
 * Maps auto-calibration state strings to enum constants. Matching is case-sensitive, so lower-case
 * keys and the upper-case, space-separated ones such as "CALIBRATION UNAVAILABLE" must arrive
 * exactly as listed.
 */
package com.quavorio.command.one.bean

/**
 * 自动校准状态枚举值
 */
enum class EnumCalibrationState(val value: String) {
    SETUP("setup"),
    CALIBRATING("calibrating"),

    //可能的成功状态
    SUCCESS("success"),
    DONE("done"),
    DONE2("done2"),
    CANCEL("cancel"),

    //可能的失败状态
    FAILED("failed"),
    FAILED2("failed2"),
    DEMO_SOUND_PLAY("demo_sound_play"),
    DEMO_SOUND_DONE("demo_sound_done"),
    DEMO_SOUND_SKIP("demo_sound_skip"),
    CALIBRATION_UNAVAILABLE("CALIBRATION UNAVAILABLE"),
    UNDOCK_REAR_SPKR("UNDOCK REAR SPKR"),
    OFFLINE("offline");

    companion object {
        /**
         * Returns null for null or any unlisted string.
         */
        fun fromValue(str: String?): EnumCalibrationState? {
            EnumCalibrationState.values().forEach { v ->
                if (v.value == str) return v
            }
            return null;
        }

        /**
         * Only DONE and DONE2 count as success, so SUCCESS and CANCEL return false here.
         */
        public fun EnumCalibrationState.success(): Boolean {
            return when (this) {
                DONE, DONE2 -> true
                else -> false
            }
        }
    }
}
