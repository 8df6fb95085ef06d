/*
 * Applies one of FontUtil's numbered text styles, read from the text_font attribute, to this text
 * view's paint when it is inflated.
 */
package com.galsaza.view.component

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

class ComponentTextView : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        if (attr != null) {
            val typedArray = this.context.obtainStyledAttributes(attr, R.styleable.ComponentText)
            val textType = typedArray.getInteger(R.styleable.ComponentText_text_font, -1)
            typedArray.recycle()
            LogsUtil.d(TAG, "ComponentTextView textType: $textType")
            // A -1 value means the attribute is missing, so the view keeps its inherited typeface
            // and size; views created without attrs are never restyled.
            if (textType != -1) {
                FontUtil.setTextStyle(context, paint, textType)
            }
        }

    }

    companion object {
        private const val TAG = "ComponentTextView"
    }
}
