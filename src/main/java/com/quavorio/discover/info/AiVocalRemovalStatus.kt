/*
 * Maps the on/off state of AI vocal removal between integers, binary strings, booleans and enum
 * constants. Unknown or missing integer and string input falls back to OFF, while the Boolean
 * lookup keeps null as null.
 */
package com.quavorio.discover.info

enum class AiVocalRemovalStatus(
    val value: Int,
    val desc: String
) {
    OFF(0, "AiVocalRemoval off"),
    ON(1, "AiVocalRemoval on");

    companion object {
        @JvmStatic
        fun getByValue(status: Int?): AiVocalRemovalStatus {
            return entries.firstOrNull { it.value == status } ?: OFF
        }

        // the status string is parsed as a binary number
        @JvmStatic
        fun getByValue(status: String?): AiVocalRemovalStatus {
            // For example "1" parses to 1 and gives ON. "2" is not binary, so it becomes null and
            // falls to OFF. "10" parses to 2, which matches no entry and also gives OFF.
            return if (status.isNullOrBlank()) OFF else getByValue(status.toIntOrNull(2))
        }

        fun getByValue(status: Boolean?): AiVocalRemovalStatus? {
            return when (status) {
                true -> ON
                false -> OFF
                null -> null
            }
        }

        fun AiVocalRemovalStatus.toBoolean(): Boolean {
            return this == ON
        }
    }
}
