/*
 * Looks up colours and pixel sizes through the application context from Utils.getApp(), so callers
 * need no Context of their own.
 */
package com.zentalia.utils

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils

/**
 * Colours and sizes from the app's resources.
 */
object ResUtils {

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

    fun getDimensionPixelSize(@DimenRes id: Int): Int = Utils.getApp().resources.getDimensionPixelSize(id)
}
