/*
 * Translates placement image values from configuration into the string keys of the matching
 * placement animations.
 */
package com.ralteto.one.configuration.model

enum class EnumPlacementImage(val configValue: String, val stringKey: String) {
    PLACEMENT_IMAGE_CENTER ( configValue = "placement_image_center", stringKey = "placement_animation_center" ),
    PLACEMENT_IMAGE_SUBWOOFER ( configValue = "placement_image_subwoofer", stringKey = "placement_animation_subwoofer" ),
    PLACEMENT_IMAGE_SIDE_LR ( configValue = "placement_image_side_lr", stringKey = "placement_animation_sidelr" ),
    PLACEMENT_IMAGE_FRONT3 ( configValue = "placement_image_front3", stringKey = "placement_animation_front3" ),
    PLACEMENT_IMAGE_FRONT_LR ( configValue = "placement_image_front_lr", stringKey = "placement_animation_frontlr" );

    companion object {
        /**
         * Matching ignores case, so "PLACEMENT_IMAGE_CENTER" returns "placement_animation_center".
         * A value with no entry returns an empty string rather than null.
         */
        fun findByConfigValue(configValue: String) : String {
            return entries.firstOrNull { configValue.equals(it.configValue, true) }?.stringKey ?: ""
        }
    }
}
