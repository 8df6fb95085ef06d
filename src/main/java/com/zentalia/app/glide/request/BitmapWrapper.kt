/*
 * Bundles a bitmap with a URL string as one data-class value.
 */
package com.zentalia.app.glide.request

import android.graphics.Bitmap

data class BitmapWrapper(val url: String, val bitmap: Bitmap)
