/*
 * Pairs each product category with a number and a lowercase key; fromCategory returns the entry
 * whose key matches exactly, or null for null, blank or unknown input.
 */
package com.ralteto.one.configuration.model

enum class EnumAnalyticsCategory(val value: Int, val category: String) {
    HomeBt(0, "home_bt"),
    Headphone(1, "headphone"),
    BandBox(2, "bandbox"),
    Portable(3, "portable"),
    PartyBox(4, "partybox");


    companion object {
        fun fromCategory(category: String?): EnumAnalyticsCategory? {
            for (entry in EnumAnalyticsCategory.entries) {
                if (!category.isNullOrBlank() && category == entry.category) {
                    return entry
                }
            }
            return null
        }
    }

}
