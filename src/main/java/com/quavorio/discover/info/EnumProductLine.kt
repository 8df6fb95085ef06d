/*
 * Product line names looked up by ordinal, so declaration order defines each numeric code.
 */
package com.quavorio.discover.info

enum class EnumProductLine(val desc: String) {
    UNKNOWN("Unknown"),
    PARTY_BOX("PartyBox"),
    PORTABLE("Portable"),
    ONE("JBL One"),
    PARTY_LIGHT("PartyLight"),
    BAND_BOX("BandBox"),
    PARTY_BOX_SECONDARY("PartyBox_Secondary");

    companion object {
        /**
         * Null or out-of-range input returns null, not UNKNOWN; for example, 2 gives PORTABLE.
         */
        fun getByValue(source: Int?): EnumProductLine? {
            return EnumProductLine.entries.find {
                source != null && it.ordinal == source
            }
        }
    }
}
