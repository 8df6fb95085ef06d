/*
 * Light pattern constants paired with their lowercase string keys.
 */
package com.quavorio.webview

enum class PatternName(val patt: String) {
    Ocean("ocean"),
    Aurora("aurora"),
    Blossom("blossom"),
    Sunrise("sunrise"),
    Fireplace("fireplace"),
    Static("static");

    companion object {
        /**
         * Matches keys exactly, case-sensitive, so "OCEAN" or any unknown key returns Ocean rather
         * than null.
         */
        fun getPatternNameBy(patt: String): PatternName {
            return entries.find {
                it.patt == patt
            } ?: Ocean
        }
    }
}
