/*
 * Maps integer parameter key ids to named keys and back through a nullable lookup by id.
 */
package com.quavorio.command.portable.gatt.auracastassistant

enum class PortableEnumAuracastAssistantParameterKey(id: Int) {
    BroadcastAddress(1),
    BroadcastName(2),
    BroadcastStatus(3),
    NeedAuth(4),
    AccessCode(6),
    SubGroupIndex(0x20),
    SubGroupName(0x21),
    SubGroupActiveStatus(0x22),
    SubGroupSupportStatus(0x23),
    SubgroupQuality(0x24);

    val id: Int = id

    companion object {
        /**
         * Get enum by value
         */
        @JvmStatic
        fun getByValue(value: Int?): PortableEnumAuracastAssistantParameterKey? {
            // A null or unmatched id returns null; for example, 5 returns null because no key uses
            // it.
            return value?.let { entries.find { it.id == value } }
        }
    }
}
