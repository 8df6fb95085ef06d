/*
 * Lists the keys that tag source fields (0x01–0x06) and subgroup fields (from 0x20); getByValue
 * turns a received key id into its constant.
 */
package com.quavorio.command.partybox.gatt.auracastassistant

/**
 * Auracast Assistant - Parameter Key
 */
enum class EnumAuracastAssistantParameterKey(val id: Int, desc: String) {

    // Source
    BroadcastAddress(0x01, "6 bytes"),
    /**
     * desc is a plain constructor parameter, not a property, so these payload notes can't be read
     * at runtime.
     */
    BroadcastName(0x02, "Max to 32 bytes, UTF-8"),
    BroadcastStatus(0x03, "0x00: None;0x01: Connected;0x02: Broadcasting"),
    NeedAuth(0x04, "0x00: No need password;0x01: Need password"),

    AccessCode(0x06, "Max to 32 bytes, UTF-8"),

    // Subgroup
    SubGroupIndex(0x20, "0 ~ 255"),

    SubGroupName(0x21, "Max to 32 bytes, UTF-8"),

    SubGroupActiveStatus(0x22, "0x00: Inactive;0x01: Active"),

    SubGroupSupportStatus(0x23, "0x00: Not Support;0x01: Support"),
    SubgroupQuality(0x24, "0x00: High Quality;0x01: Standard Quality "),

    ;

    companion object {

        @JvmStatic
        fun getByValue(value: Int?): EnumAuracastAssistantParameterKey? {
            if (value == null) {
                return null
            }
            // Ids with no constant, such as 0x05, return null.
            return values().find { it.id == value }
        }

    }
}
