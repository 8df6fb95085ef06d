/*
 * Bitmap helpers for name avatars, circular crops, JPEG byte encoding, size-limited compression,
 * view backgrounds and animated drawables. Compression runs in two stages. First, compressBySize
 * encodes to JPEG under a byte limit by binary-searching the quality, then decodes at half width
 * and height. Then compress re-encodes that result at quality 50 and decodes it again. Sizes are
 * measured as JPEG output bytes, not as in-memory pixel bytes.
 */
package com.zentalia.utils

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View

import com.zentalia.app.LPMSConfig

import java.io.ByteArrayOutputStream
import java.io.IOException

import kotlin.math.min

object BitmapUtils {
    fun bitmapByName(name: String?, size: Int): Bitmap {
        return NameAvatarDelegate(name, size).create()
    }

    /**
     * 生成圆形图片,同bitmap2Circle
     *
     * @param resId 资源ID
     * @return 生成的bitmap
     */
    fun bitmap2Circle(resId: Int): Bitmap {
        val bitmap = BitmapFactory.decodeResource(LPMSConfig.sResources, resId)
        return bitmap2Circle(bitmap)
    }

    /**
     * 生成圆形图片
     *
     * @param bitmap 要转化的bitmap
     * @return 生成的bitmap
     */
    fun bitmap2Circle(bitmap: Bitmap): Bitmap {
        // The square's side is the shorter edge. Because drawBitmap gets a null source rect, the
        // whole image is scaled into the square, so a 200x100 bitmap becomes a 100x100 circle
        // squeezed horizontally.
        val len = min(bitmap.width.toDouble(), bitmap.height.toDouble()).toInt()
        val circleBitmap = Bitmap.createBitmap(len, len, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circleBitmap)
        val paint = Paint()
        val rect = Rect(0, 0, len, len)
        val rectF = RectF(rect)
        paint.apply {
            isAntiAlias = true
        }
        canvas.apply {
            // Clears the canvas to transparent and draws an opaque oval as a mask. SRC_IN then
            // keeps the bitmap's pixels only where the oval was drawn.
            drawARGB(0, 0, 0, 0)
            drawOval(rectF, paint)
        }
        paint.apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        bitmap.let { canvas.drawBitmap(it, null, rect, paint) }
        return circleBitmap
    }

    /**
     * bitmap转byte[]
     *
     * @param bitmap bitmap对象
     * @param format [Bitmap.CompressFormat]
     * @return 字节数组
     */
    fun bitmap2Bytes(
        bitmap: Bitmap?,
        format: CompressFormat?
    ): ByteArray? {
        if (bitmap == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        // A null format writes nothing, so an empty array is returned rather than null.
        format?.let { bitmap.compress(it, 100, baos) }
        val bytes = baos.toByteArray()
        try {
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bytes
    }

    fun getSize(bitmap: Bitmap?): Int {
        // Measures the size as a JPEG at quality 100. A null bitmap gives 0.
        val bytes = bitmap2Bytes(bitmap, CompressFormat.JPEG)
        return bytes?.size ?: 0
    }

    fun compress(src: Bitmap, limitSize: Long): Bitmap {
        // Falls back to src when the quality pass returns null, which happens for a zero-sized
        // bitmap or a failed decode.
        return compressByQuality(compressBySize(src, limitSize), 50) ?: src
    }

    /**
     * 质量压缩
     *
     * @param src 源图片
     * @param quality 质量
     * @param recycle 是否回收
     * @return 质量压缩后的图片
     */
    @JvmOverloads
    fun compressByQuality(
        src: Bitmap,
        quality: Int,
        recycle: Boolean = false
    ): Bitmap? {
        if (isEmptyBitmap(src)) {
            return null
        }
        val baos = ByteArrayOutputStream()
        src.compress(CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        // src is recycled only after it has been encoded. When recycle is true, the caller must
        // not use src afterwards.
        if (recycle && !src.isRecycled) {
            src.recycle()
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    /**
     * 按照bitmap大小压缩，大于某个值时才进行压缩
     *
     * @param src 源图片
     * @param maxByteSize 最大尺寸
     * @param recycle 是否回收
     * @return 压缩后的图片
     */
    @JvmOverloads
    fun compressBySize(
        src: Bitmap,
        maxByteSize: Long,
        recycle: Boolean = false
    ): Bitmap {
        var bitmap = src
        // Nothing changes when the quality-100 JPEG already fits. Otherwise the limited bytes are
        // decoded with inSampleSize 2, so a 2000x1000 image comes back at 1000x500.
        if (getSize(src) > maxByteSize) {
            val bytes = compressBitmap2BytesBySize(src, maxByteSize, recycle)
            val options = BitmapFactory.Options()
            options.inSampleSize = 2
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0, options)
        }
        return bitmap
    }

    /**
     * 压缩bitmap为byte数组
     *
     * @param src 源图片
     * @param maxByteSize 最大尺寸
     * @param recycle 是否回收
     * @return 压缩后的byte数组
     */
    @JvmOverloads
    fun compressBitmap2BytesBySize(
        src: Bitmap,
        maxByteSize: Long,
        recycle: Boolean = false
    ): ByteArray? {
        if (isEmptyBitmap(src) || maxByteSize <= 0) {
            return null
        }
        val baos = ByteArrayOutputStream()
        src.compress(CompressFormat.JPEG, 100, baos)
        val bytes: ByteArray
        // There are three cases. Quality 100 may already fit. Quality 0 may still not be below the
        // limit, and then those bytes are returned even though they can exceed it. Otherwise the
        // quality is searched between 0 and 100.
        if (baos.size() <= maxByteSize) {
            bytes = baos.toByteArray()
        } else {
            baos.reset()
            src.compress(CompressFormat.JPEG, 0, baos)
            if (baos.size() >= maxByteSize) {
                bytes = baos.toByteArray()
            } else {
                // 二分查找满足大小要求的质量
                var i = 0
                var j = 100
                var m = 0
                // Bisects the quality over i..j, starting with a probe at 50. If that is too
                // large, j becomes 49 and the next probe is 24. If it is too small, i becomes 51
                // and the next probe is 75. An exact size match stops the search at once.
                while (i < j) {
                    m = (i + j) / 2
                    baos.reset()
                    src.compress(CompressFormat.JPEG, m, baos)
                    val size = baos.size().toLong()
                    if (size == maxByteSize) {
                        break
                    } else if (size > maxByteSize) {
                        j = m - 1
                    } else {
                        i = m + 1
                    }
                }
                // j == m - 1 holds only when the last probe was too large, so the buffer is
                // re-encoded at quality i. Otherwise the buffer already holds the last probe,
                // which was at or under the limit.
                if (j == m - 1) {
                    baos.reset()
                    src.compress(CompressFormat.JPEG, i, baos)
                }
                bytes = baos.toByteArray()
            }
        }
        if (recycle && !src.isRecycled) {
            src.recycle()
        }
        return bytes
    }

    private fun isEmptyBitmap(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width == 0 || bitmap.height == 0
    }

    @JvmStatic
    @JvmOverloads
    fun setBackground(view: View, url: String, placeHolder: Int = -1) {
        BackgroundDelegate(view, url, placeHolder).request()
    }

    @Throws(IOException::class)
    fun getAnimationImageDrawable(resId: Int): AnimatedImageDrawable? {
        val source = ImageDecoder.createSource(LPMSConfig.sResources, resId)
        // Returns null when the resource decodes to a drawable that is not animated.
        return ImageDecoder.decodeDrawable(source) as? AnimatedImageDrawable
    }
}
