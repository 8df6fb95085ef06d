/*
 * Maps command format codes 0 to 4 to string tags and back. Both lookups scan entries in
 * declaration order and return null when nothing matches.
 */
package com.ralteto.one.configuration.model

enum class HmAuraCastCmdFormat(val value: Int, val format: String) {
    CmdFormatNone(0x00, ""),
    CmdFormat1(0x01, "cmd_format_1"),
    CmdFormat2(0x02, "cmd_format_2"),
    CmdFormat3(0x03, "cmd_format_3"),
    CmdFormat4(0x04, "cmd_format_4");

    companion object {
        /**
         * This overloads the enum's built-in valueOf(String) by taking an Int, so 0 gives
         * CmdFormatNone and 5 gives null.
         */
        fun valueOf(target: Int): HmAuraCastCmdFormat? {
            HmAuraCastCmdFormat.entries.forEach {
                if (target == it.value) {
                    return it
                }
            }

            return null
        }

        /**
         * A blank input never matches, so the empty tag of CmdFormatNone cannot be found by
         * string, while "cmd_format_2" gives CmdFormat2.
         */
        fun valueOfStr(format: String): HmAuraCastCmdFormat? {
            HmAuraCastCmdFormat.entries.forEach {
                if (format == it.format && format.isNotBlank()) {
                    return it
                }
            }

            return null
        }
    }

    override fun toString(): String {
        return "${HmAuraCastCmdFormat::class.java.simpleName}(value=${value}, format='${format}')"
    }
}
