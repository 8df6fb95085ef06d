/*
 * Waits, then has Glide load the render path for the given model name into the ImageView.
 */
package com.quavorio

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ralteto.one.configuration.AppConfigurationUtils
import kotlinx.coroutines.delay

suspend fun loadModelImage(modelName: String, imageView: ImageView) {
    // Wait 1.5 seconds before loading the model render
    delay(1500)
    val deviceImage =
        AppConfigurationUtils.getModelRenderPathByModelName(modelName)
    Glide.with(imageView.context)
        .load(deviceImage)
        .fitCenter()
        .into(imageView)
}
