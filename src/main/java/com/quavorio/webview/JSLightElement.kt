/*
 * Maps integer light-element codes to entries, and any unmatched code, such as 7, falls back to
 * All.
 */
package com.quavorio.webview

enum class JSLightElement(val element: Int) {
    All(1),
    Core(2),
    Projection(3);

    companion object {
        fun getElementBy(element: Int): JSLightElement {
            return entries.firstOrNull { it.element == element } ?: All
        }
    }
}
