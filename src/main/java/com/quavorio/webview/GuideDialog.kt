package com.quavorio.webview

import android.content.Context
import android.graphics.drawable.Drawable
import com.quavorio.widget.ComponentGuideDialog

/**
 * A guide over a page: the message, an optional picture and the close button, shown as the
 * app's guide dialog. [onCancel] runs when the user closes it.
 */
class GuideDialog(
    context: Context,
    message: CharSequence,
    image: Drawable? = null,
    onCancel: () -> Unit
) {
    private val dialog = ComponentGuideDialog(context, message, image = image, onClose = onCancel)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
