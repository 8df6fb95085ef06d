package com.quavorio.legallib

/**
 * The legal documents and the languages they come in.
 */
object LegalConfig {

    enum class Type {
        EULA,
        PRIVACY
    }

    enum class Language(val code: String) {
        EN("en"),
        CN("zh"),
        DE("de"),
        FR("fr");

        companion object {
            /** English for any language without its own text. */
            fun of(locale: java.util.Locale): Language =
                entries.firstOrNull { it.code.equals(locale.language, true) } ?: EN
        }
    }
}
