/*
 * A titled bar that turns vertical drags into levels from 0 to maxLevel and reports each one,
 * together with itself, to onLevelChanged. Touches go to a DJEffectBarTouchListener built with the
 * current maxLevel. The maxLevel setter replaces that listener, so the constructor's maxLevel = 4
 * swaps out the listener that init built with 0.
 */
package com.quavorio.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavorio.bar.app.R

class DJEffectBar2 : ConstraintLayout {

    private lateinit var titleTextView: TextView

    /**
     * Read inside the listener lambda on each change, so it can be set after construction.
     */
    var onLevelChanged: ((Int, DJEffectBar2) -> Unit)? = null

    var maxLevel: Int = 0
        set(value) {
            field = value
            setTouchListener()
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
        maxLevel = 4
    }


    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_dj_effect_bar2, this, true)
        titleTextView = findViewById(R.id.tv_title)
        var title: String
        context.obtainStyledAttributes(attrs, R.styleable.DJEffectBar2).run {
            title = getString(R.styleable.DJEffectBar2_deb_title) ?: ""
            recycle()
        }
        // An empty or missing attribute keeps the title text from the layout.
        if (!TextUtils.isEmpty(title)) titleTextView.text = title

        setTouchListener()
    }

    // Rebuilt whenever maxLevel changes, since the listener keeps its own copy.
    private fun setTouchListener() {
        setOnTouchListener(
            DJEffectBarTouchListener(maxLevel) {
                onLevelChanged?.invoke(it, this)
            }
        )
    }
}
