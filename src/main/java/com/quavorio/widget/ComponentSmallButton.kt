/*
 * A pill-shaped text button whose colours come from a BtnType chosen by XML attribute or by
 * btnType. Each type maps to a pair of styles, enabled first and disabled second. init resolves
 * the type and build applies the text appearance, padding, text colour and, for Jump, a trailing
 * arrow. onDraw paints the rounded background, an outline for Line, then the text, then a dark
 * mask while pressed. setEnabled and btnType rebuild the text colour, while onDraw picks the
 * background colour on every frame.
 */
package com.quavorio.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.ImageUtils
import com.quavorio.bar.app.R
import com.quavorio.dp
import kotlin.math.max

open class ComponentSmallButton : AppCompatTextView {

    private lateinit var btnType: BtnType
    /**
     * When disabled, onDraw takes the background and outline colours from this type's disabled
     * style instead of btnType's. The text colour still follows btnType.
     */
    var disableBtnType: BtnType? = null
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Every type used as btnType or disableBtnType needs an entry here, because the lookups use
     * !!.
     */
    private val styles: Map<BtnType, Pair<Style, Style>> = mapOf(
        BtnType.Highlight to (
                Style(R.color.fg_inverse, R.color.bg_highlighted) to Style(
                    R.color.fg_disabled,
                    R.color.bg_disable
                )
                ),
        BtnType.Jump to (
                Style(R.color.fg_primary, R.color.transparent) to Style(
                    R.color.fg_disabled,
                    R.color.transparent
                )
                ),
        BtnType.Flat to (
                Style(R.color.fg_primary, R.color.bg_opacity_10) to Style(
                    R.color.fg_secondary,
                    R.color.bg_opacity_10
                )
                ),
        BtnType.Line to (
                Style(R.color.fg_primary, R.color.transparent) to Style(
                    R.color.fg_disabled,
                    R.color.transparent
                )
                ),
        BtnType.Red to (
                Style(R.color.red_1, R.color.bg_opacity_10) to Style(
                    R.color.fg_disabled,
                    R.color.bg_opacity_10,
                )
                )
    )

    /**
     * Reused on every draw and reset before each use, so onDraw allocates no rect or paint.
     */
    private val drawRect = RectF()

    /**
     * Paint for Canvas
     */
    private val decorationPaint = Paint()

    /**
     * Control visual pressurization by API
     */
    private var dispatchPressEnable: Boolean? = true

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Initialize this ComponentSmallButton.
     *
     * @param attrs AttributeSet
     * @param defStyle Default Style set
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.ComponentSmallButton, defStyle, 0
        )

        val typeInt = array.getInteger(R.styleable.ComponentSmallButton_csb_btn_type, 0)

        // An attribute value that matches no BtnType.value falls back to Highlight. So does the
        // default 0 when no entry has value 0.
        btnType = BtnType.entries.find { it.value == typeInt } ?: BtnType.Highlight

        array.recycle()

        // Build view
        build()
    }

    /**
     * Build view
     */
    private fun build() {
        setTextAppearance(R.style.Text_Body_Strong)
        gravity = Gravity.CENTER
        // A larger padding from XML is kept. For example, a left padding of 8dp becomes 12dp,
        // while 16dp stays 16dp.
        minHeight = 29.dp()
        maxLines = 1
        // horizontal padding is at least 12dp
        setPadding(
            max(12.dp(), paddingLeft),
            paddingTop,
            max(12.dp(), paddingRight),
            paddingBottom
        )
        buildText()
    }

    /**
     * Build text
     */
    private fun buildText() {
        // The text colour is fixed here for the current enabled state, so it has to be rebuilt
        // whenever that state changes.
        val style = styles[btnType]!!

        // text color
        val textColor = resources.getColor(
            if (isEnabled) style.first.tColorId else style.second.tColorId,
            context.theme
        )
        setTextColor(textColor)

        // text drawable, only jump type btn.
        if (btnType == BtnType.Jump) {
            // The arrow is tinted with the same colour as the text and scaled to a 10dp square
            // before being set as the end drawable.
            compoundDrawablePadding = 2.dp()
            TextViewCompat.setCompoundDrawableTintList(
                this, ColorStateList.valueOf(textColor)
            )
            val bitmap = ImageUtils.drawable2Bitmap(
                resources.getDrawable(R.drawable.icon_arrow_outward, context.theme)
            )
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this, null, null, ImageUtils.bitmap2Drawable(
                    Bitmap.createScaledBitmap(bitmap, 10f.dp(), 10.dp(), true)
                ), null
            )
        } else {
            // Clearing the drawables removes the arrow when the type changes away from Jump.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, 0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // When disabled, disableBtnType can override only the background style. A null value falls
        // back to btnType.
        val style =
            if (isEnabled) styles[btnType]!!.first
            else styles[disableBtnType ?: btnType]!!.second

        drawRect.set(0f, 0f, width.toFloat(), height.toFloat())

        // draw bg
        decorationPaint.reset()
        decorationPaint.color = resources.getColor(style.bgColorId, context.theme)
        // A radius of half the height gives fully round ends. For example, a 29dp-high button gets
        // a radius of 14.5dp.
        canvas.drawRoundRect(drawRect, height / 2f, height / 2f, decorationPaint)

        // draw border line, only line type btn.
        if (btnType == BtnType.Line || (disableBtnType == BtnType.Line && !isEnabled)) {
            decorationPaint.reset()
            decorationPaint.style = Paint.Style.STROKE
            decorationPaint.strokeWidth = 1.dp().toFloat()
            decorationPaint.color = resources.getColor(style.tColorId, context.theme)

            val ss = decorationPaint.strokeWidth / 2
            // Insetting by half the stroke keeps the 1dp line inside the view bounds. The rect
            // stays inset for the pressed mask below.
            drawRect.apply { inset(ss, ss) }

            canvas.drawRoundRect(drawRect, height / 2f, height / 2f, decorationPaint)
        }

        // draw text
        super.onDraw(canvas)

        // draw pressed state(alpha 0.5 mask)
        if (isPressed && dispatchPressEnable == true) {
            decorationPaint.reset()
            // The mask is drawn after the text, so it darkens the text as well as the background.
            decorationPaint.color = resources.getColor(R.color.fixed_blc_50, context.theme)
            canvas.drawRoundRect(drawRect, height / 2f, height / 2f, decorationPaint)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The superclass constructor can call this before this class's fields are set (styles is
        // still null then); build() applies the state afterwards.
        if (styles == null) return
        // Rebuilds the text colour and arrow tint for the new state. The background is chosen
        // again in onDraw.
        buildText()
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Redraws so the pressed mask appears or disappears with the press.
        invalidate()
    }

    /**
     * Enables or disables the pressed-state mask.
     */
    fun dispatchPressed(enabled: Boolean) {
        dispatchPressEnable = enabled
        invalidate()
    }

    /**
     * Set button type
     */
    fun btnType(type: BtnType) {
        // Setting the same type again skips a full rebuild.
        if (type == btnType) return

        btnType = type
        // build also reapplies the text appearance, minimum height and padding, not just the
        // colours.
        build()
    }
}

/**
 * Text and background colour of a small button in one state.
 */
data class Style(@ColorRes val tColorId: Int, @ColorRes val bgColorId: Int)
