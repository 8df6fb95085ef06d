/*
 * Pairs each party icon with a numeric code and a string tag. Lookups by either key scan the
 * entries and return null on no match.
 */
package com.ralteto.one.configuration.model

enum class HmAuraCastPartyIcon(val value: Int, val format: String) {
    Auracast(0x00, "auracast"),
    Play(0x01, "play"),
    Horizon(0x02, "horizon"),
    SoundStick(0x03, "soundStick");

    companion object {
        /**
         * There is no "none" entry here, so code 0 gives Auracast and 4 gives null.
         */
        fun valueOf(target: Int): HmAuraCastPartyIcon? {
            HmAuraCastPartyIcon.entries.forEach {
                if (target == it.value) {
                    return it
                }
            }

            return null
        }

        /**
         * Matching is exact and case-sensitive, so "soundstick" gives null while "soundStick"
         * gives SoundStick.
         */
        fun valueOfStr(format: String): HmAuraCastPartyIcon? {
            HmAuraCastPartyIcon.entries.forEach {
                if (format == it.format && format.isNotBlank()) {
                    return it
                }
            }

            return null
        }
    }

    override fun toString(): String {
        return "${HmAuraCastPartyIcon::class.java.simpleName}(value=${value}, format='${format}')"
    }
}
