/*
 * A compound button that inflates a layout holding a text view and an image view. It fills them
 * from the text and image attributes of its XML declaration. The attributes are read once, during
 * init. Any exception while applying them is logged rather than thrown.
 */
package com.quavorio.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavorio.bar.app.R
import com.quavorio.log.Logger

class NormalMiddleButtonWithImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    companion object {
        /**
         * Log tag for errors raised while reading attributes.
         */
        const val TAG = "NormalMiddleButtonWithImage"
    }

    init {
        init(context, attrs, defStyleAttr, defStyleRes)
    }


    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_normal_middle_button_with_image, this, true)
        val styleAttrs: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.NormalMiddleButtonWithImage, defStyleAttr, defStyleRes)
        textView = view.findViewById(R.id.tv_middle_button_text)
        imageView = view.findViewById(R.id.iv_middle_button_image)
        try {
            // text may be a literal string or a string resource reference: getString resolves either
            // and gives null for a missing value, which leaves the text empty while the image is
            // still set.
            val text: String? = styleAttrs.getString(R.styleable.NormalMiddleButtonWithImage_text)
            textView.text = text
            // The image is applied as the image view's background, not its source. -1 is the value
            // returned when the attribute is absent.
            val resId = styleAttrs.getResourceId(R.styleable.NormalMiddleButtonWithImage_image, -1)
            imageView.setBackgroundResource(resId)
        } catch (e: Exception) {
            Logger.e(TAG, "", e)
        } finally {
            // Runs on success or failure, so the TypedArray is always recycled.
            styleAttrs.recycle()
        }
    }
}
