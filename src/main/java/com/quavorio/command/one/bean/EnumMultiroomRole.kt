/*
 * Names the three multiroom roles, each holding its lowercase string in value, such as primary.
 */
package com.quavorio.command.one.bean

/**
 * 多房间的角色类型，主从和单机模式
 */
enum class EnumMultiroomRole(val value: String?) {
    /**
     * 单机
     */
    SINGLE("single"),
    /**
     * 主
     */
    PRIMARY("primary"),

    /**
     * 从
     */
    SECONDARY("secondary"),
    ;

    companion object
}
