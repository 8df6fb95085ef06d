/*
 * Maps an integer CBL login state code to an enum constant with a readable description, so raw
 * codes can be turned into named states.
 */
package com.quavorio.command.one.bean

/**
 * CBL 登陆状态
 */
enum class EnumCBLStatus(val value: Int, val desc: String) {
    UNKNOWN(-1, "Unknown"),

    /**
     * 初始状态
     */
    STARTING(0, "STARTING"),

    /**
     * 请求配对码中
     */
    REQUESTING_CODE_PAIR(1, "REQUESTING_CODE_PAIR"),

    /**
     * 请求Token中
     */
    REQUESTING_TOKEN(2, "REQUESTING_TOKEN"),

    /**
     * 刷新Token中
     */
    REFRESHING_TOKEN(3, "REFRESHING_TOKEN"),

    /**
     * 停止中
     */
    STOPPING(4, "STOPPING");

    companion object {
        /**
         * The boxed equals never matches a null receiver, so null or any code outside -1 to 4 (for
         * example 9) resolves to UNKNOWN.
         */
        fun Int?.fromValue(): EnumCBLStatus {
            values().forEach { status ->
                if (status.value.equals(this)) return status
            }
            return UNKNOWN
        }
    }
}
