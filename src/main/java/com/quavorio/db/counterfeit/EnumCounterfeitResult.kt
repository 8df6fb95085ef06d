/*
 * Maps stored integer codes back to counterfeit check results.
 */
package com.quavorio.db.counterfeit

enum class EnumCounterfeitResult(val value: Int) {
    UNKNOWN(0),
    PASS(1),
    FAIL(2);

    companion object {
        fun Int?.findByValue(): EnumCounterfeitResult {
            // A null code or one with no matching entry, such as 7, falls back to UNKNOWN.
            return EnumCounterfeitResult.entries.find { this?.let { _code -> _code == it.value } ?: false } ?: UNKNOWN
        }
    }
}
