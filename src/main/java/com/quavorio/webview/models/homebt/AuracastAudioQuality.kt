/*
 * Two Auracast audio quality levels: HIGH and STANDARD.
 */
package com.quavorio.webview.models.homebt

enum class AuracastAudioQuality {
    HIGH,
    STANDARD
}
