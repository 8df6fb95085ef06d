/*
 * A two-option segmented switch with a fixed height that shows the selected side in inverse
 * colours. Assigning chooseLeft, leftText or rightText rebuilds the whole view. A tap on either
 * side sets chooseLeft and then passes the new value to onChooseChanged. The property initialisers
 * store their defaults without calling the setters, so build first runs in init, after the binding
 * exists.
 */
package com.quavorio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.LayoutComponentButtonDoubleSwitcherBinding
import com.quavorio.dp

class ComponentButtonDoubleSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var chooseLeft = true
        set(value) {
            field = value
            build()
        }
    var leftText: CharSequence = ""
        set(value) {
            field = value
            build()
        }
    var rightText: CharSequence = ""
        set(value) {
            field = value
            build()
        }
    private lateinit var binding: LayoutComponentButtonDoubleSwitcherBinding
    var onChooseChanged: ((Boolean) -> Unit)? = null
    /**
     * The height is forced to exactly 34 dp whatever the parent asks for, while the width follows
     * the parent's spec.
     */
    private val fixHeight = 34.dp()
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fixHeight, MeasureSpec.EXACTLY))
    }

    init {
        binding = LayoutComponentButtonDoubleSwitcherBinding
            .bind(LayoutInflater.from(context).inflate(R.layout.layout_component_button_double_switcher, this, true))
        setBackgroundResource(R.drawable.radius_small_bg_on_card)
        build()
    }

    private fun build() {
        // Each view's tag holds its selected flag, so the loop below can style both views the same
        // way. Exactly one side is true.
        binding.tvLeft.tag = chooseLeft
        binding.tvRight.tag = !chooseLeft
        listOf(binding.tvLeft, binding.tvRight).forEach {
            val choose = it.tag as Boolean
            it.setTextColor(it.context.getColor(if (choose) R.color.fg_inverse else R.color.fg_primary))
            // Resource 0 clears the background of the side that is not selected.
            it.setBackgroundResource(if (choose) R.drawable.radius_small_bg_inverse else 0)
        }
        binding.tvLeft.text = leftText
        binding.tvRight.text = rightText

        // Listeners are attached again on every build. A tap always fires onChooseChanged, even on
        // the side that is already selected. For example, tapping left while chooseLeft is true
        // still runs a rebuild and calls the callback with true.
        binding.tvLeft.setOnClickListener {
            chooseLeft = true
            onChooseChanged?.invoke(chooseLeft)
        }
        binding.tvRight.setOnClickListener {
            chooseLeft = false
            onChooseChanged?.invoke(chooseLeft)
        }
    }
}
