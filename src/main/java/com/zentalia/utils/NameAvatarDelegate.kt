/*
 * Draws a square bitmap with a circle filled in the background colour and up to two uppercase
 * initials centred on it. The text size scales with size relative to baseSize.
 */
package com.zentalia.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils

import androidx.annotation.ColorInt
import androidx.core.graphics.createBitmap

import com.zentalia.lpmsrecyclerview.R

internal class NameAvatarDelegate(
    val name: String?,
    val size: Int = baseSize,
    @ColorInt val background: Int = baseColor
) {
    /**
     * For example, size 96 with a baseSize of 48 gives 2.0, which doubles the ts_large text size.
     */
    private val sizeScale: Float = size * 1.0f / baseSize
    fun create(): Bitmap {
        val bitmap = createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            color = background
        }
        canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(),
            (size / 2).toFloat(), paint
        )
        paint.apply {
            color = ResUtils.getColor(R.color.text_color_secondary)
            textSize = ResUtils.getDimensionPixelSize(R.dimen.ts_large) * sizeScale
            textAlign = Paint.Align.CENTER
        }
        val initials = getInitials(name.orEmpty())
        // The baseline is shifted by minus half of (ascent + descent). Since ascent is negative,
        // this centres the glyphs vertically on the circle.
        canvas.drawText(
            initials, (size / 2).toFloat(), (size / 2 - (paint.descent() + paint
                .ascent()
                    ) / 2), paint
        )
        return bitmap
    }

    private fun getInitials(rawName: String): String {
        // Punctuation matching regex is removed first. An empty or blank result returns "" at
        // once.
        val text = (if (TextUtils.isEmpty(rawName)) "" else rawName.replace(regex, ""))
            .ifBlank { return "" }
        val words = text.split("\\s+".toRegex())
            .filter { it.isNotBlank() }
        // Takes the first character of each of the first two whitespace-separated words. "foo bar
        // baz" gives "FB", and a single word gives one letter.
        return LPMSCommonUtils.char2String(
            words.map { it[0] }
                .take(2)
                .toCharArray()
        ).uppercase()
    }
}
