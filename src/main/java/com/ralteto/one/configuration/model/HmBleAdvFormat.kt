/*
 * Maps BLE advertising format codes 0 to 9 to string tags. Lookup by code or tag walks the entries
 * in order, returning the first match or null.
 */
package com.ralteto.one.configuration.model

enum class HmBleAdvFormat(val value: Int, val format: String) {
    AdvFormatNone(0x00, ""),
    AdvFormat1(0x01, "adv_format_1"),
    AdvFormat2(0x02, "adv_format_2"),
    AdvFormat3(0x03, "adv_format_3"),
    AdvFormat4(0x04, "adv_format_4"),
    AdvFormat5(0x05, "adv_format_5"),
    AdvFormat6(0x06, "adv_format_6"),
    AdvFormat7(0x07, "adv_format_7"),
    AdvFormat8(0x08, "adv_format_8"),
    AdvFormat9(0x09, "adv_format_9");

    companion object {
        /**
         * Any code outside 0 to 9, such as 10 or a negative number, returns null.
         */
        fun valueOf(target: Int): HmBleAdvFormat? {
            HmBleAdvFormat.entries.forEach {
                if (target == it.value) {
                    return it
                }
            }

            return null
        }

        /**
         * The blank check keeps "" from resolving to AdvFormatNone, so only codes reach that
         * entry.
         */
        fun valueOfStr(format: String): HmBleAdvFormat? {
            HmBleAdvFormat.entries.forEach {
                if (format == it.format && format.isNotBlank()) {
                    return it
                }
            }

            return null
        }
    }

    /**
     * Prints the class name with both fields, for example HmBleAdvFormat(value=3,
     * format='adv_format_3'), rather than the entry name.
     */
    override fun toString(): String {
        return "${HmBleAdvFormat::class.java.simpleName}(value=${value}, format='${format}')"
    }
}
