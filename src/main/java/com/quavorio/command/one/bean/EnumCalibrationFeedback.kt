/*
 * Maps auto-calibration feedback codes, which arrive as the numeric strings "21" to "25", to enum
 * constants and sorts them into outcomes. fromValue resolves a code first, and the extension
 * checks then classify it: success and fail each match one constant, negative matches only the
 * timeout, and isCalibrating covers both setup and in-progress.
 */
package com.quavorio.command.one.bean

/**
 * 自动校准反馈枚举值
 */
enum class EnumCalibrationFeedback(val value: String) {
    CALI_GROUP_FEEDBACK_SETUP("21"),
    CALI_GROUP_FEEDBACK_CALITING("22"),
    CALI_GROUP_FEEDBACK_SUCCESS("23"),
    CALI_GROUP_FEEDBACK_FAILED("24"),
    CALI_GROUP_FEEDBACK_TIMEOUT("25");

    companion object {
        /**
         * Compares strings exactly, so null, "021" or any code outside the five returns null;
         * callers must handle that before using the extensions.
         */
        fun fromValue(str: String?): EnumCalibrationFeedback? {
            EnumCalibrationFeedback.values().forEach { v ->
                if (v.value == str) return v
            }
            return null
        }

        public fun EnumCalibrationFeedback.success(): Boolean {
            return when (this) {
                CALI_GROUP_FEEDBACK_SUCCESS -> true
                else -> false
            }
        }

        public fun EnumCalibrationFeedback.fail(): Boolean {
            return when (this) {
                CALI_GROUP_FEEDBACK_FAILED -> true
                else -> false
            }
        }

        public fun EnumCalibrationFeedback.negative(): Boolean {
            return when (this) {
                CALI_GROUP_FEEDBACK_TIMEOUT -> true
                else -> false
            }
        }

        public fun EnumCalibrationFeedback.isCalibrating(): Boolean {
            return when (this) {
                CALI_GROUP_FEEDBACK_SETUP, CALI_GROUP_FEEDBACK_CALITING -> true
                else -> false
            }
        }
    }
}
