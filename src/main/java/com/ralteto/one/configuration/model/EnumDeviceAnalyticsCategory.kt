/*
 * Maps an analytics category string to its enum entry by comparing it with each entry's value.
 */
package com.ralteto.one.configuration.model

enum class EnumDeviceAnalyticsCategory(val value: String) {
    OnePlatform ("one_platform"),
    HomeBt ("home_bt"),
    Portable("portable"),
    PartyBox ("partybox"),
    BandBox ("bandbox"),
    PartyLight ("partylight");

    companion object {
        fun from(type: String?): EnumDeviceAnalyticsCategory? {
            // Null or blank input returns null. Otherwise case is ignored, so "HOME_BT" yields
            // HomeBt and unmatched text yields null.
            return if (type?.isBlank() == false) {
                EnumDeviceAnalyticsCategory.entries.firstOrNull { type.equals(it.value, ignoreCase = true) }
            } else {
                null
            }
        }
    }
}
