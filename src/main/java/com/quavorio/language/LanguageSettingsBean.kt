/*
 * Holds one language code, whether it is selected, and display text derived from the code unless
 * another is given.
 */
package com.quavorio.language

import com.galsaza.action.lan.LocaleLan

data class LanguageSettingsBean (
        val value: String,
        var isSelected: Boolean = false,
        val displayStr : String = LocaleLan.getDisplayLan(value)
) {
    override fun toString(): String {
        return "LanguageSettingsBean(value='$value', isSelected=$isSelected, displayStr='$displayStr')"
    }
}
