/*
 * Maps integer mood codes to entries, and any unmatched code, such as 5, falls back to None.
 */
package com.quavorio.webview

enum class JSMoodStatus(val status: Int) {
    None(0),
    Disable(1),
    Enable(2);

    companion object {
        fun getStatusBy(status: Int): JSMoodStatus {
            return entries.firstOrNull { it.status == status } ?: None
        }
    }
}
