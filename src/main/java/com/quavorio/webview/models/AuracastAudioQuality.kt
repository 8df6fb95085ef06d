/*
 * Two-valued quality setting, HIGH or STANDARD, with no attached data.
 */
package com.quavorio.webview.models

enum class AuracastAudioQuality { HIGH, STANDARD }
