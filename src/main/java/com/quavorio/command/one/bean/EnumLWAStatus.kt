/*
 * Maps an integer LWA login state code to an enum constant. The Int? extension fromValue returns
 * UNKNOWN for null or any code outside 0 to 3, so its result is never null.
 */
package com.quavorio.command.one.bean

/**
 * LWA 登陆状态
 */
enum class EnumLWAStatus(val value: Int, val desc: String) {
    UNKNOWN(-1, "Unknown"),

    /**
     * 未准备好
     */
    NOT_READY(0, "NOT_READY"),

    /**
     * 未登录
     */
    NOT_LOGIN(1, "NOT_LOGIN"),

    /**
     * 正登录中
     */
    LOGGING(2, "LOGGING"),

    /**
     * 已登录
     */
    LOGGED(3, "LOGGED");

    companion object {
        fun Int?.fromValue(): EnumLWAStatus {
            values().forEach { status ->
                if (status.value.equals(this)) return status
            }
            return UNKNOWN
        }
    }
}
