/*
 * Maps group-mode strings to enum constants and back, each constant carrying the lowercase string
 * it is matched against.
 */
package com.quavorio.command.one.bean

/**
 * 聚合组模式枚举
 */
enum class GroupMode(val value: String) {

    /**
     * 已建立的聚合组
     */
    GROUP("group"),

    /**
     * 单机设备
     */
    SINGLE("single"),

    /**
     * 正在聚合中
     */
    GROUPING("grouping"),

    /**
     * 准备聚合
     */
    BEFORE_GROUP("before_group"),

    ;

    companion object {
        /**
         * value值转为枚举模式，无匹配时返回null
         */
        fun stringToGroupMode(target: String): GroupMode? {
            // Compares case-sensitively and returns the first match, so "Group" or an empty string
            // yields null.
            entries.forEach { if (target == it.value) return it }
            return null
        }
    }
}
