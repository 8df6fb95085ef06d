/*
 * Holds the default learn-more address that is passed to portalUrl alongside the configured one.
 */
@file:JvmName("AirPlayActivityKt")

package com.quavorio.streaming

internal const val DEFAULT_LEARN_MORE_ABOUT_AIR_PLAY_URL = "https://support.apple.com/en-us/105068"
