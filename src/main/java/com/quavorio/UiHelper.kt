package com.quavorio

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * View helpers of the update screens, on top of the binding adapters.
 */
object UiHelper {

    fun loadImage(imageView: ImageView, imgPath: String?) = imageView.loadImage(imgPath)

    /**
     * A null version leaves the text as it is.
     */
    fun showVersion(textView: TextView, version: String?) {
        version?.let { textView.text = it }
    }

    fun setVersionText(textView: TextView, version: String?) = showVersion(textView, version)

    fun updateProgress(progressBar: ProgressBar, progress: Int?) = progressBar.setOtaProgress(progress)

    fun setProgressValue(progressBar: ProgressBar, progress: Int?) = updateProgress(progressBar, progress)
}
