/*
 * Builds a predicate that matches an object when any converter's text contains the keyword,
 * ignoring case.
 */
package com.zentalia.utils

import com.zentalia.lpmdpkit.utils.LPMSUtil

class ObjectUtilsSearch(private vararg val converters: (Any) -> String, val keyword: String) : (Any) -> Boolean {

    override fun invoke(obj: Any): Boolean {
        var result: Boolean = false
        // Stops at the first match; with no converters the result stays false.
        for (converter in converters) {
            result = LPMSUtil.containIgnoreCase(converter(obj), keyword)
            if (result) {
                break
            }
        }
        return result
    }
}
