/*
 * Translates placement text values from configuration into the string keys of the matching
 * placement reminder strings.
 */
package com.ralteto.one.configuration.model

enum class EnumPlacementText(val configValue: String, val stringKey: String) {
    PLACEMENT_TEXT_CENTER ( configValue = "placement_text_center", stringKey = "placement_reminderString_center_bar" ),
    PLACEMENT_TEXT_SUBWOOFER ( configValue = "placement_text_subwoofer", stringKey = "placement_reminderString_subwoofer_new" ),
    PLACEMENT_TEXT_SIDE_LR ( configValue = "placement_text_side_lr", stringKey = "placement_reminderString_sideLR_new" ),
    PLACEMENT_TEXT_FRONT3 ( configValue = "placement_text_front3", stringKey = "placement_reminderString_front3" ),
    PLACEMENT_TEXT_FRONT_LR ( configValue = "placement_text_front_lr", stringKey = "placement_reminderString_frontLR_new" );

    companion object {
        /**
         * The case-insensitive lookup turns "placement_text_side_lr" into
         * "placement_reminderString_sideLR_new". Any value without an entry returns an empty
         * string instead of null.
         */
        fun findByConfigValue(configValue: String) : String {
            return entries.firstOrNull { configValue.equals(it.configValue, true) }?.stringKey ?: ""
        }
    }
}
