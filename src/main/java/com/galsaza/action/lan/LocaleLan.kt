/*
 * Maps short language codes, held as companion constants, to language names written in their own
 * script. Two lookup functions share the same constant set. Each compares the given code against
 * the constants by exact, case-sensitive string equality and returns "English" when nothing
 * matches. The two differ only in how the Mexican Spanish code is labelled. Adding a language
 * takes a new constant plus a branch in both functions, or the new code falls back to "English".
 */
package com.galsaza.action.lan

import java.io.Serializable

/**
 * Carries no fields of its own; everything it offers is in the companion, so callers use it
 * without creating an instance.
 */
open class LocaleLan() : Serializable{
    companion object {
        /**
         * Returns the native name for lan and keeps the regional labels for ESMX and PTBR apart.
         * For example, "ESMX" yields "Español (México)", while lowercase "es" matches no constant
         * and yields "English".
         */
        fun getDisplayLan(lan: String): String {
            // The default covers every unmatched input, including an empty string, so the result
            // is never empty.
            var str = "English"
            if (lan == LAN_EN) {
                str = "English"
            } else if (lan == LAN_ZH) {
                str = "简体中文"
            } else if (lan == LAN_FR) {
                str = "Français"
            } else if (lan == LAN_DA) {
                str = "Dansk"
            } else if (lan == LAN_DE) {
                str = "Deutsch"
            } else if (lan == LAN_ES) {
                str = "Español"
            } else if (lan == LAN_ESMX) {
                str = "Español (México)"
            } else if (lan == LAN_FI) {
                str = "Suomi"
            } else if (lan == LAN_IT) {
                str = "Italiano"
            } else if (lan == LAN_NL) {
                str = "Nederlands"
            } else if (lan == LAN_NO) {
                str = "Norsk"
            } else if (lan == LAN_PL) {
                str = "Polski"
            } else if (lan == LAN_PT) {
                str = "Português"
            } else if (lan == LAN_PTBR) {
                str = "Português(Brasil)"
            } else if (lan == LAN_SK) {
                str = "Slovenčina"
            } else if (lan == LAN_SV) {
                str = "Svenska"
            } else if (lan == LAN_RU) {
                str = "РУССКИЙ"
            } else if (lan == LAN_TW) {
                str = "繁體中文"
            } else if (lan == LAN_ID) {
                str = "Bahasa Indonesia"
            } else if (lan == LAN_JP) {
                str = "日本語"
            } else if (lan == LAN_KO) {
                str = "한국어"
            } else if (lan == LAN_AR) {
                str = "العربية"
            } else if (lan == LAN_HE) {
                str = "עברית"
            } else if (lan == LAN_CS) {
                str = "Čeština"
            }
            return str
        }

        /**
         * Gives the same mapping as getDisplayLan except for the Spanish codes, so both functions
         * must be kept in step when branches change.
         */
        fun getDisplayLanForHorizon(lan: String): String {
            var str = "English"
            if (lan == LAN_EN) {
                str = "English"
            } else if (lan == LAN_ZH) {
                str = "简体中文"
            } else if (lan == LAN_FR) {
                str = "Français"
            } else if (lan == LAN_DA) {
                str = "Dansk"
            } else if (lan == LAN_DE) {
                str = "Deutsch"
            } else if (lan == LAN_ES || lan == LAN_ESMX) {
                str = "Español"
            } else if (lan == LAN_FI) {
                str = "Suomi"
            } else if (lan == LAN_IT) {
                str = "Italiano"
            } else if (lan == LAN_NL) {
                str = "Nederlands"
            } else if (lan == LAN_NO) {
                str = "Norsk"
            } else if (lan == LAN_PL) {
                str = "Polski"
            } else if (lan == LAN_PT) {
                str = "Português"
            } else if (lan == LAN_PTBR) {
                str = "Português(Brasil)"
            } else if (lan == LAN_SK) {
                str = "Slovenčina"
            } else if (lan == LAN_SV) {
                str = "Svenska"
            } else if (lan == LAN_RU) {
                str = "РУССКИЙ"
            } else if (lan == LAN_TW) {
                str = "繁體中文"
            } else if (lan == LAN_ID) {
                str = "Bahasa Indonesia"
            } else if (lan == LAN_JP) {
                str = "日本語"
            } else if (lan == LAN_KO) {
                str = "한국어"
            } else if (lan == LAN_AR) {
                str = "العربية"
            } else if (lan == LAN_HE) {
                str = "עברית"
            } else if (lan == LAN_CS) {
                str = "Čeština"
            }
            return str
        }

        /**
         * The lookups compare against these string values, not the property names, so callers must
         * pass exactly these uppercase strings.
         */
        val LAN_EN: String = "EN"
        val LAN_FR: String = "FR"
        val LAN_DA: String = "DA"
        val LAN_DE: String = "DE"
        val LAN_ES: String = "ES"
        val LAN_ESMX: String = "ESMX"
        val LAN_FI: String = "FI"
        val LAN_IT: String = "IT"
        val LAN_NL: String = "NL"
        /**
         * The value differs from the property name: "NB" yields "Norsk", while "NO" falls through
         * to "English".
         */
        val LAN_NO: String = "NB"
        val LAN_PL: String = "PL"
        val LAN_PT: String = "PT"
        val LAN_PTBR: String = "PTBR"
        val LAN_SK: String = "SK"
        val LAN_SV: String = "SV"
        val LAN_RU: String = "RU"
        val LAN_ZH: String = "ZH"
        val LAN_TW: String = "TW"
        /**
         * The value "IN" is what maps to "Bahasa Indonesia"; passing "ID" yields "English".
         */
        val LAN_ID: String = "IN"
        /**
         * The value is "JA", so "JP" is not recognised by either lookup.
         */
        val LAN_JP: String = "JA"
        val LAN_KO: String = "KO"
        val LAN_AR: String = "AR"
        val LAN_HE: String = "HE"
        val LAN_CS: String = "CS"
    }
}
