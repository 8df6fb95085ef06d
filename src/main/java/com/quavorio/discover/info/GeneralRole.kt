/*
 * Maps integer role codes, including codes 101 and 102, to roles; the lookup scans every entry and
 * returns null, not a default, for a null or unmatched code.
 */
package com.quavorio.discover.info

enum class GeneralRole(val value: Int, val desc: String) {
    NORMAL(0, "Normal"),
    PRIMARY(1, "Primary"),
    SECONDARY(2, "Secondary"),
    STANDBY(3, "Standby"),

    TWS_MASTER(101,"TWS_MASTER"),
    TWS_SLAVE(102,"TWS_SLAVE");

    companion object {
        fun getByValue(digitRole: Int?): GeneralRole? {
            for (role in entries) {
                digitRole?.let {
                    if (it == role.value) return role
                }
            }
            return null
        }
    }
}
