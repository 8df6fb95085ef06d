/*
 * Integer actions for Auracast scanning: 0 stops a scan, 1 starts one.
 */
package com.quavorio.webview.models

object JSAuracastScanAction {
    const val stop = 0
    const val start = 1
}
