/*
 * Avatar defaults: the width_48 dimension in pixels, a fill colour, and the punctuation removed
 * from names.
 */
package com.zentalia.utils

import androidx.core.graphics.toColorInt

import com.zentalia.app.LPMSConfig
import com.zentalia.lpmsrecyclerview.R

internal val baseSize = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_48)
internal val baseColor = "#242424".toColorInt()
internal val regex: Regex = Regex("[\"《》!@#$%^&*()\\-_=+\\[\\]{}|\\\\:;\"'<>,.?/~`]")
