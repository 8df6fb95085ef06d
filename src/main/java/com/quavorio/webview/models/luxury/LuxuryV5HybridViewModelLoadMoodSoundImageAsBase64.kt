/*
 * Loads an image from the app's assets and returns it as a Base64 PNG string. The image is scaled
 * to 32x32, and the result is a single-line Base64 string. The function returns null when the
 * asset cannot be decoded as a bitmap or when any exception occurs, logging the cause in each
 * case.
 */
package com.quavorio.webview.models.luxury

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.blankj.utilcode.util.Utils
import com.quavorio.log.Logger2
import java.io.ByteArrayOutputStream

private const val TAG = "LuxuryV5HybridViewModel"

internal suspend fun loadMoodSoundImageAsBase64(imagePath: String): String? {
    return try {
        // The path is resolved relative to the application's assets directory.
        val inputStream = Utils.getApp().assets.open(imagePath)
        // BitmapFactory.decodeStream returns null for data it cannot decode, which leads to the
        // warning branch.
        val originalBitmap = BitmapFactory.decodeStream(inputStream)
        inputStream.close()

        if (originalBitmap != null) {
            // Resize to 32x32
            val imageSize = 32
            // The bitmap is scaled to exactly 32x32 with filtering on, regardless of the source
            // aspect ratio.
            val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, imageSize, imageSize, true)

            // Recycle original bitmap
            if (resizedBitmap != originalBitmap) {
                originalBitmap.recycle()
            }

            // Convert to PNG byte array
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 does not affect the output.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val imageBytes = outputStream.toByteArray()
            outputStream.close()
            resizedBitmap.recycle()

            // Convert to base64
            val base64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
            // The logged size is the PNG byte count; the Base64 string is about four thirds of
            // that length.
            Logger2.d(TAG) { "loadMoodSoundImageAsBase64() >>> loaded and resized image from $imagePath to ${imageSize}x$imageSize, size: ${imageBytes.size}" }
            base64
        } else {
            Logger2.w(TAG) { "loadMoodSoundImageAsBase64() >>> failed to decode bitmap from $imagePath" }
            null
        }
    } catch (e: Exception) {
        Logger2.e(TAG, e) { "loadMoodSoundImageAsBase64() >>> failed to load image: $imagePath" }
        null
    }
}
