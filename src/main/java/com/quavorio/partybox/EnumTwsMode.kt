/*
 * TWS modes, with a lookup from ordinal to constant.
 */
package com.quavorio.partybox

enum class EnumTwsMode {
    GEN2,
    GEN2_GEN3_MIX,
    GEN3;

    companion object {
        /**
         * Linear scan: 1 yields GEN2_GEN3_MIX, while 3 or -1 yields null.
         */
        fun valueOf(target: Int): EnumTwsMode? {
            for (type in values()) {
                if (type.ordinal == target) {
                    return type
                }
            }
            return null
        }
    }
}
