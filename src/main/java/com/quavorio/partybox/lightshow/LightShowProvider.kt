/*
 * Maps a numeric product ID to an ordered list of light patterns, and maps each pattern to a
 * display-name string resource and an icon drawable resource. Callers reach it only through the
 * shared INSTANCE, because the constructor is private. The class holds no state besides its log
 * tag, so its methods can be called in any order. getSupportedLightPattern picks one of the
 * hard-coded lists, and the two lookup methods turn each entry of such a list into a label and an
 * image for the UI.
 */
package com.quavorio.partybox.lightshow

import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.galsaza.action.log.print_log.LogsUtil

/**
 * Provides light show pattern configuration
 */
class LightShowProvider private constructor() {

    /**
     * Get supported light show card list
     * @param productId Product ID
     * @return List of light patterns supported by the device
     */
    fun getSupportedLightPattern(productId: Int): List<EnumLightPattern> {
        LogsUtil.d(TAG, "getSupportedLightShowCards productId=$productId;")
        // A plain when on the ID picks a fixed list for each known ID. Any ID not listed falls to
        // the else branch and gets the same six-pattern list as the group below, so the result is
        // never empty.
        val list = when (productId) {
            8029 -> {
                getLightShowCardListForPB310()
            }
            8031 -> {
                getLightShowCardListForPB110()
            }
            8033 -> {
                getLightShowCardListForPB710()
            }
            8290 -> {
                getLightShowCardListForPBEncore()
            }
            8291 -> {
                getLightShowCardListForPBEncoreEssential()
            }
            // These seven IDs share one list. For example, productId 8494 returns NEON, LOOP,
            // BOUNCE, TRIM, SWITCH and FREEZE, in that order.
            8413,
            8418,
            8472,
            8480,
            8494,
            8534,
            8539 -> {
                getLightShowCardListForPB320()
            }
            else -> {
                getLightShowCardListForPB320()
            }
        }
        return list
    }

    /**
     * Get PartyBox 710 card list
     */
    private fun getLightShowCardListForPB710(): List<EnumLightPattern> {
        // This is the only list that includes CUSTOM. Each call builds a new read-only list with
        // listOf, so callers cannot mutate it through the List type.
        return listOf(
            EnumLightPattern.ROCK,
            EnumLightPattern.FLOW,
            EnumLightPattern.CROSS,
            EnumLightPattern.RIPPLE,
            EnumLightPattern.FLASH,
            EnumLightPattern.CUSTOM
        )
    }

    /**
     * Get PartyBox Encore card list
     */
    private fun getLightShowCardListForPBEncore(): List<EnumLightPattern> {
        // It has the same five patterns in the same order as the two other lists that start with
        // ROCK, FLOW and CROSS.
        return listOf(
            EnumLightPattern.ROCK,
            EnumLightPattern.FLOW,
            EnumLightPattern.CROSS,
            EnumLightPattern.RIPPLE,
            EnumLightPattern.FLASH
        )
    }

    /**
     * Get PartyBox Encore Essential card list
     */
    private fun getLightShowCardListForPBEncoreEssential(): List<EnumLightPattern> {
        return listOf(
            EnumLightPattern.ROCK,
            EnumLightPattern.FLOW,
            EnumLightPattern.CROSS,
            EnumLightPattern.RIPPLE,
            EnumLightPattern.FLASH
        )
    }

    /**
     * Get PB310 card list
     */
    private fun getLightShowCardListForPB310(): List<EnumLightPattern> {
        // Unlike the other five-entry lists, NEON and CLUB take the places of CROSS and FLASH
        // here, and RIPPLE ends the list.
        return listOf(
            EnumLightPattern.ROCK,
            EnumLightPattern.NEON,
            EnumLightPattern.CLUB,
            EnumLightPattern.FLOW,
            EnumLightPattern.RIPPLE
        )
    }

    /**
     * Get PB110 card list
     */
    private fun getLightShowCardListForPB110(): List<EnumLightPattern> {
        return listOf(
            EnumLightPattern.ROCK,
            EnumLightPattern.FLOW,
            EnumLightPattern.CROSS,
            EnumLightPattern.RIPPLE,
            EnumLightPattern.FLASH
        )
    }

    /**
     * Get PB320 card list
     */
    private fun getLightShowCardListForPB320(): List<EnumLightPattern> {
        // This list shares only NEON with the list above and nothing with the others. It is also
        // the fallback for unknown IDs.
        return listOf(
            EnumLightPattern.NEON,
            EnumLightPattern.LOOP,
            EnumLightPattern.BOUNCE,
            EnumLightPattern.TRIM,
            EnumLightPattern.SWITCH,
            EnumLightPattern.FREEZE
        )
    }

    /**
     * Get light show display name
     */
    fun getLightShowDisplayName(pattern: EnumLightPattern): Int? {
        // Returns a string resource ID rather than text, and callers resolve it with getString.
        // CUSTOM is labelled with the light_control_random string. Any pattern not listed gives
        // null, so callers must supply their own fallback, such as an empty title.
        val titleRes = when (pattern) {
            EnumLightPattern.ROCK -> R.string.light_control_rock
            EnumLightPattern.NEON -> R.string.light_control_neon
            EnumLightPattern.CLUB -> R.string.light_control_club
            EnumLightPattern.FLOW -> R.string.light_control_flow
            EnumLightPattern.RIPPLE -> R.string.light_control_ripple
            EnumLightPattern.CROSS -> R.string.light_control_cross
            EnumLightPattern.FLASH -> R.string.light_control_flash
            EnumLightPattern.CUSTOM -> R.string.light_control_random
            EnumLightPattern.LOOP -> R.string.light_control_loop
            EnumLightPattern.BOUNCE -> R.string.light_control_bounce
            EnumLightPattern.TRIM -> R.string.light_control_trim
            EnumLightPattern.SWITCH -> R.string.light_control_switch
            EnumLightPattern.FREEZE -> R.string.light_control_freeze
            else -> null
        }
        return titleRes
    }

    /**
     * Get light show icon
     */
    fun getLightShowIcon(pattern: EnumLightPattern): Int? {
        // Unlike the name lookup, this branch never yields null. Both CUSTOM and any unlisted
        // pattern get the lightshow_random_pb320 drawable, even though the return type stays
        // nullable.
        val iconRes = when (pattern) {
            EnumLightPattern.ROCK -> R.drawable.icon_lightshow_rock
            EnumLightPattern.NEON -> R.drawable.icon_lightshow_neon
            EnumLightPattern.CLUB -> R.drawable.icon_lightshow_club
            EnumLightPattern.FLOW -> R.drawable.icon_lightshow_flow
            EnumLightPattern.RIPPLE -> R.drawable.icon_lightshow_ripple
            EnumLightPattern.CROSS -> R.drawable.icon_lightshow_cross
            EnumLightPattern.FLASH -> R.drawable.icon_lightshow_flash
            EnumLightPattern.CUSTOM -> R.drawable.lightshow_random_pb320
            EnumLightPattern.LOOP -> R.drawable.icon_lightshow_loop
            EnumLightPattern.BOUNCE -> R.drawable.icon_lightshow_bounce
            EnumLightPattern.TRIM -> R.drawable.icon_lightshow_trim
            EnumLightPattern.SWITCH -> R.drawable.icon_lightshow_switch
            EnumLightPattern.FREEZE -> R.drawable.icon_lightshow_freeze
            else -> R.drawable.lightshow_random_pb320
        }
        return iconRes
    }

    /**
     * TAG is used only for logging. INSTANCE is created once with the companion object and is the
     * only way to obtain this class from outside.
     */
    companion object {
        private const val TAG = "LightShowProvider"
        val INSTANCE = LightShowProvider()
    }
}
