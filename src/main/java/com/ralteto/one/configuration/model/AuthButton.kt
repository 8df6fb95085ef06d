/*
 * Maps integer codes and button names to entries both ways, falling back to None for any input
 * that does not match.
 */
package com.ralteto.one.configuration.model

enum class AuthButton(val value: Int, val buttonName: String) {
    None(0, ""),
    Moment(1, "moment"),
    Source(2, "source"),
    Plus(3, "plus");

    /**
     * Prints the enum constant name, such as Plus, not the lowercase buttonName.
     */
    override fun toString(): String {
        return "AuthButton(value=$value, name='$name')"
    }

    companion object {
        /**
         * An unknown code such as 7 gives None.
         */
        fun valueOf(target: Int): AuthButton =
            entries.find { target == it.value } ?: None
        /**
         * A blank name never matches, so an empty string still returns None.
         */
        fun valueOfStr(buttonName: String): AuthButton =
            entries.find { buttonName == it.buttonName && buttonName.isNotBlank() } ?: None
    }
}
