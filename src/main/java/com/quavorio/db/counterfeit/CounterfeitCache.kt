/*
 * Record of a counterfeit check, with status holding an EnumCounterfeitResult value that defaults
 * to UNKNOWN.
 */
package com.quavorio.db.counterfeit

import androidx.annotation.Keep

@Keep
data class CounterfeitCache(
    val uuid: String = "",
    val pid: String? = null,
    val status: Int = EnumCounterfeitResult.UNKNOWN.value,
    val checkTimes: Int = 0,
) {
    fun isOverThreshold(threshold: Int): Boolean {
        // The comparison is strict: with a threshold of 3, this is true only once checkTimes
        // reaches 4.
        return checkTimes > threshold
    }
}
