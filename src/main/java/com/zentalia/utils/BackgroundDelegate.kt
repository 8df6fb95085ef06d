/*
 * Loads a bitmap through XGlide with this object as the callback, then replaces the view's
 * background with a generated bitmap: a solid colour picked from the image's palette, covered by a
 * black gradient that darkens toward the bottom. The generated bitmap takes the view's height
 * where known and keeps the loaded image's aspect ratio. On failure, only the placeholder resource
 * is applied, and only when one was given. Nothing happens until request() is called.
 */
package com.zentalia.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.toDrawable
import androidx.palette.graphics.Palette

import com.zentalia.app.glide.XGlide
import com.zentalia.callback.LoadingCallback

import kotlin.math.min

/**
 * A placeHolder of -1 means there is no fallback, so onFailure leaves the background unchanged.
 */
internal class BackgroundDelegate @JvmOverloads constructor(
    private val view: View,
    private val url: String?,
    private val placeHolder: Int = -1
) : LoadingCallback<Bitmap>() {
    private val context: Context by lazyNone { view.context }

    companion object {
        fun getOwner(delegate: BackgroundDelegate): View = delegate.view
    }

    fun request() {
        XGlide.loadBitmap(url, this)
    }

    override fun onSuccess(bitmap: Bitmap) {
        drawBackground(bitmap)
    }

    override fun onFailure(failure: Throwable?) {
        if (placeHolder != -1) view.setBackgroundResource(placeHolder)
    }

    private fun drawBackground(bitmap: Bitmap) {
        val bitmap2 = BitmapUtils.compress(bitmap, (100 * 1024 * 1024).toLong())
        // Uses the smaller of the image height and the view height. When either is zero, the
        // non-zero one is used, and 100 when both are zero.
        val height = when {
            (bitmap2.height == 0 || view.height == 0) -> {
                bitmap2.height
                    .takeIf { it != 0 }
                    ?: view.height.takeIf { it != 0 }
                    ?: 100
            }
            else -> {
                min(bitmap2.height, view.height)
            }
        }
        // Keeps the aspect ratio, multiplying in Long so the product cannot overflow Int. For
        // example, an 800x600 image on a view 300 pixels high gives height 300 and width
        // 800*300/600 = 400.
        val width = (bitmap2.width.toLong() * height / bitmap2.height).toInt().coerceAtLeast(1)
        val backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        //渐变遮罩
        val linearGradientPaint = Paint().apply {
            strokeWidth = width.toFloat()
            // Over the top 40% the alpha holds at 0x88, because CLAMP keeps the first colour
            // before the first stop. It reaches 0xCC at 60% and is fully opaque at the bottom.
            shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(), intArrayOf(
                    Color.parseColor("#88000000"),
                    Color.parseColor("#CC000000"),
                    Color.parseColor("#FF000000")
                ), floatArrayOf(0.4f, 0.6f, 1f), Shader.TileMode.CLAMP
            )
        }
        val canvas = Canvas(backgroundBitmap)
        canvas.drawColor(getColorByPalette(bitmap))
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), linearGradientPaint)
        view.background = backgroundBitmap.toDrawable(context.resources)
    }

    @ColorInt
    private fun getColorByPalette(bitmap: Bitmap): Int {
        val palette = Palette.from(bitmap).generate()
        // -1 marks that no swatch has been found yet. The chain tries vibrant, dark vibrant,
        // muted, then dark muted. If all are absent, -1 is returned, which as a ColorInt is opaque
        // white.
        var color = -1
        color = if (color == -1) palette.vibrantSwatch?.rgb ?: -1 else color
        color = if (color == -1) palette.darkVibrantSwatch?.rgb ?: -1 else color
        color = if (color == -1) palette.mutedSwatch?.rgb ?: -1 else color
        return if (color == -1) palette.darkMutedSwatch?.rgb ?: -1 else color
    }
}
