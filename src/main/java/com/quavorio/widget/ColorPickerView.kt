package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The colour wheel of the colour picker dialog: reports each picked colour to one listener.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ColorPickerCircleView(context, attrs) {

    fun setListener(listener: (Int?) -> Unit) {
        setOnColorSelectedListener(object : OnColorSelectedListener {
            override fun onColorSelected(color: Int) = listener(color)

            override fun onColorPreviewed(selectedColor: Int) {}
        })
    }

    /**
     * The alpha of [color] is ignored.
     */
    fun setColor(color: Int) = setColor(String.format("#%06X", color and 0xFFFFFF))
}
