/*
 * Holds only the constant "popPage", kept as a shared key name.
 */
package com.quavorio.webview

class PopPage {
    companion object {
        const val KEY = "popPage"
    }
}
