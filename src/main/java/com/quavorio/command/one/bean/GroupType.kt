/*
 * Enum of group types, each holding its lowercase string value.
 */
package com.quavorio.command.one.bean

/**
 * 聚合组类型枚举
 */
enum class GroupType(val value: String) {
    PARTY_MODE("partymode"),
    STEREO("stereo"),
    MULTICHANNEL("multichannel")
}
