package com.quavorio.command.one.bean

/**
 * OTA更新状态
 */
enum class EnumOtaStatus(val value: Int, val desc: String) {
    /**
     * -1 is the fallback that fromValue returns. The listed codes run from 0 to 9.
     */
    UNKNOWN(-1, "Unknown"),

    //Not start
    NOT_START(0, "Not start"),

    //Checking new version
    CHECKING(1, "Checking new version"),

    //Checked and OTA available
    NEW_VERSION(2, "Checked and OTA available"),

    //Checked and up to date
    UPDATE_TO_DATE(3, "Checked and up to date"),

    //Downloading
    DOWNLOADING(4, "Downloading"),
    BURNING_START(5, "Burning start"),
    BURNING_SUCCESS(6, "Burning succeed"),
    BURNING_FAIL(7, "Burning fail"),
    SUCCESS(8, "OTA succeed"),
    FAIL(9, "OTA failed");

    companion object {
        /**
         * Call as code.fromValue() with the companion imported. Null or an unlisted code yields
         * UNKNOWN, never null.
         */
        fun Int?.fromValue(): EnumOtaStatus {
            values().forEach { status ->
                if (status.value.equals(this)) return status
            }
            return UNKNOWN
        }
    }
}
