/*
 * Pairs each product category with an integer code and a config string, with lookups from either
 * one back to its entry.
 */
package com.ralteto.one.configuration.model

enum class ProductCategory(val value: Int, val category: String) {
    OnePlatform(0, "one_platform"),
    PartyBox(1, "partybox"),
    PartyLight(2, "partylight"),
    BandBox(3, "bandbox"),
    HomeBt(4, "home_bt"),
    Portable(5, "portable");

    companion object {
        fun valueOf(target: Int): ProductCategory? {
            return entries.find { target == it.value }
        }

        /**
         * Null or blank input matches no entry and returns null, as does any string not in the
         * list.
         */
        fun valueOf(category: String?): ProductCategory? {
            return entries.find {
                category.isNullOrBlank().not() && category == it.category
            }
        }
    }
}
