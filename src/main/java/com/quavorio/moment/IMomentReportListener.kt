/*
 * Single no-argument callback; CustomizeMomentDialog calls it before switching mix-with-music.
 */
package com.quavorio.moment

interface IMomentReportListener {
    fun onReport()
}
