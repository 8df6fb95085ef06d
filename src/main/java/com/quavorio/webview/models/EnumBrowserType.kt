/*
 * Browser types keyed by integer code: 1 is internal, 2 is system.
 */
package com.quavorio.webview.models

enum class EnumBrowserType(val value: Int) {
    INTERNAL_WEB(1),
    SYSTEM_BROWSER(2);

    companion object {
        /**
         * Null or unknown codes, such as 3, give null.
         */
        fun fromValue(source: Int?): EnumBrowserType? = entries.firstOrNull { it.value == source }
    }
}
