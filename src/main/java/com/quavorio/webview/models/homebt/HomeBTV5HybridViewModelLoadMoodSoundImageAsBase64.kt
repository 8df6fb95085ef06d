package com.quavorio.webview.models.homebt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.quavorio.log.Logger2
import java.io.ByteArrayOutputStream

/**
 * Load image from assets and convert to base64 encoded data
 */
internal suspend fun loadMoodSoundImageAsBase64(imagePath: String): String? {
    // Any failure, including a missing asset, yields null instead of throwing.
    return try {
        // Load image from assets
        val inputStream = Utils.getApp().assets.open(imagePath)
        // decodeStream returns null for data it cannot decode, and that case is handled below.
        val originalBitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()

        if (originalBitmap == null) {
            Logger2.error("HomeBTV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> failed to decode bitmap from $imagePath" }
            return null
        }

        // Resize to 32x32
        val targetSize = 32
        // Non-square images are stretched to 32x32. The same instance may come back when the size
        // already matches, which is why the recycle below is guarded.
        val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, targetSize, targetSize, true)

        // Recycle original bitmap to free memory
        if (resizedBitmap != originalBitmap) {
            originalBitmap.recycle()
        }

        // Convert bitmap to PNG byte array with maximum quality
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect.
        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        outputStream.close()

        // Recycle resized bitmap to free memory
        resizedBitmap.recycle()

        // Encode to base64
        val base64String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)

        Logger2.debug("HomeBTV5HybridViewModel") { "loadMoodSoundImageAsBase64() >>> loaded and resized image from $imagePath to ${targetSize}x${targetSize}, size: ${bytes.size}" }
        // NO_WRAP gives a single line with no line breaks.
        base64String
    } catch (e: Exception) {
        Logger2.error(
            "HomeBTV5HybridViewModel",
            e
        ) { "loadMoodSoundImageAsBase64() >>> failed to load image: $imagePath" }
        null
    }
}
