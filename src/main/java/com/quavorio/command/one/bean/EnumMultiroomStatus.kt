/*
 * Names the three multiroom connection states, each holding its lowercase string in value, such as
 * connecting.
 */
package com.quavorio.command.one.bean

/**
 * 多房间的状态
 */
enum class EnumMultiroomStatus(val value: String?) {
    /**
     * 断连
     */
    IDLE("idle"),
    /**
     * 正在连接
     */
    CONNECTING("connecting"),
    /**
     *  已连接
     */
    CONNECTED("connected");

    companion object
}
