/*
 * Default addresses for the learn-more page and the store listing, passed alongside configured
 * ones.
 */
@file:JvmName("QobuzActivityKt")

package com.quavorio.streaming

internal const val DEFAULT_LEARN_MORE_ABOUT_QOBUZ_URL = "https://www.qobuz.com/connect"
internal const val DEFAULT_GOOGLE_PLAY_QOBUZ = "https://play.google.com/store/apps/details?id=com.qobuz.music"
