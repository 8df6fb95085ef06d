/*
 * Three levels with integer codes 1 to 3.
 */
package com.quavorio.webview

enum class JSDynamicLevel(val level: Int) {
    Low(1), Mid(2), High(3);
    companion object {
        /**
         * An unmatched code, such as 0 or 4, resolves to Mid.
         */
        fun getLevelBy(l: Int) = entries.find { it.level == l } ?: Mid
    }
}
