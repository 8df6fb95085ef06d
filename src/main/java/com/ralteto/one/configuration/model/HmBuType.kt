package com.ralteto.one.configuration.model

enum class HmBuType(val bu: String) {
    /**
     * Empty bu, so valueOfStr never returns this entry; blank input yields null.
     */
    BU_NONE("") ,
    PORTABLE("portable"),
    HOME("home");

    companion object {

        /**
         * Returns the entry whose bu equals the given format, or null if the format is blank or unknown.
         */
        fun valueOfStr(format: String): HmBuType? =
            entries.find { format == it.bu && format.isNotBlank() }

    }

    override fun toString(): String {
        return "HmBuType(bu='$bu')"
    }
}
