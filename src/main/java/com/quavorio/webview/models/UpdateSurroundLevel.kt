/*
 * Passes the surround level straight to updateJsSoundbarFeatureBySurroundLevel without checking
 * its range.
 */
package com.quavorio.webview.models

suspend inline fun OneHybridViewModel.updateSurroundLevel(surroundLevels: Int) {
    updateJsSoundbarFeatureBySurroundLevel(surroundLevels)
}
