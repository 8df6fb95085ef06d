/*
 * A horizontal pair of mini buttons, one negative and one positive, inflated from a layout and
 * labelled from XML attributes. Labels and click listeners can be changed later through the
 * setters, which act directly on the two inflated ComponentButton children. The init block must
 * run before any setter, because the lateinit button fields are assigned only there.
 */
package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.quavorio.bar.app.R
import com.quavorio.log.Logger
import com.galsaza.view.component.ComponentButton

/**
 * mini 按钮
 */
class ComponentButtonDoubleMini @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    private lateinit var negativeButton: ComponentButton
    private lateinit var positiveButton: ComponentButton

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // With attachToRoot set to true, the layout is added to this view and the returned root is
        // this view, so findViewById finds the buttons among its children.
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_component_button_double_mini, this, true)
        negativeButton = inflate.findViewById(R.id.btn_negative)
        positiveButton = inflate.findViewById(R.id.btn_positive)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ComponentButtonDoubleMini)
        try {
            val negativeButtonText =
                typedArray.getString(R.styleable.ComponentButtonDoubleMini_negativeButtonText)
            // A missing attribute gives null, which is passed on as an empty string.
            negativeButton.setBtnText(negativeButtonText ?: "")
            val positiveButtonText =
                typedArray.getString(R.styleable.ComponentButtonDoubleMini_positiveButtonText)
            positiveButton.setBtnText(positiveButtonText ?: "")
            Logger.d(TAG, "positiveButtonText: $positiveButtonText")
            Logger.d(TAG, "negativeButtonText: $negativeButtonText")
        } catch (e: Exception) {
            Logger.e(TAG, "", e)
        } finally {
            // The TypedArray is recycled in finally, so it is released even when reading fails.
            typedArray.recycle()
        }
    }

    fun setOnNegativeButtonClickListener(l: OnClickListener?) {
        negativeButton.setOnClickListener(l)
    }

    fun setOnPositiveButtonClickListener(l: OnClickListener?) {
        positiveButton.setOnClickListener(l)
    }

    fun setNegativeButtonText(text: CharSequence) {
        // The CharSequence is flattened to a String, so any spans in the text are dropped.
        negativeButton.setBtnText(text.toString())
    }

    fun setPositiveButtonText(text: CharSequence) {
        positiveButton.setBtnText(text.toString())
    }

    companion object {
        const val TAG = "MiniButtonsGroup"
    }
}
