/*
 * Holds one stored audio entry: its folder path, file name and content uri.
 */
package com.quavorio.partyband.output

import android.net.Uri

data class AppAudioMedia(
    val relativePath: String,
    val displayName: String,
    val uri: Uri
)
