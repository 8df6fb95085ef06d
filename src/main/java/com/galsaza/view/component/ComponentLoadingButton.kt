/*
 * A rounded button view that inflates layout_component_loading_button into itself, reads its
 * settings from the ComponentButton attributes, and then styles the inner root layout, label and
 * dot loading view. Every constructor runs init, which sets font and size, applies setBtnType, and
 * only afterwards applies the attribute text color and text. After construction, callers can
 * change the background, text color, font, size and visibility through the public setters. They
 * can also show or hide the loading animation with startLoading and stopLoading.
 */
package com.galsaza.view.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavorio.bar.app.R
import com.quavorio.utils.ViewUtils
import com.quavorio.widget.DotLoadingImageView
import com.galsaza.view.component.ComponentConfig.BTN_DISABLE
import com.galsaza.view.component.ComponentConfig.BTN_LOADING
import com.galsaza.view.component.ComponentConfig.BTN_NON_EMPHASIS
import com.galsaza.view.component.ComponentConfig.BTN_REGULAR
import com.galsaza.view.component.ComponentConfig.BTN_UN_NORMAL
import com.galsaza.view.component.ComponentConfig.BTN_WARNING

/**
 * @description: 带加载动画按钮
 **/
class ComponentLoadingButton : ConstraintLayout {

    /**
     * Child views are looked up by id in init after inflation; every later use goes through safe
     * calls, so a setter does nothing if its view was not found.
     */
    private var btnRootLayout: ConstraintLayout? = null
    private var btnText: ComponentTextView? = null
    private var btnLoadingView: DotLoadingImageView? = null
    private var btnProgressBar: CircularProgressBar? = null


    private var enabledColor = 0
    private var normalColor = 0
    private var pressedColor = 0

    private var radiusSize = 0
    private val viewUtils = ViewUtils()

    private var gravity = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this ConstraintLayout,
     * so findViewById below can reach them. Defaults: size 14, font 0, type -1 (handled by
     * setBtnType's else branch) and color -1 as the "not set" marker, so an attribute color of -1,
     * opaque white as a color int, is ignored.
     */
    private fun init(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_component_loading_button, this, true)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ComponentButton)
        val textText = typedArray.getString(R.styleable.ComponentButton_btn_text)
        val textSize = typedArray.getFloat(R.styleable.ComponentButton_btn_text_size, 14.0f)
        val textFont = typedArray.getInteger(R.styleable.ComponentButton_btn_text_font, 0)
        val btnType = typedArray.getInteger(R.styleable.ComponentButton_btn_type, -1)
        val textColor =
            typedArray.getInteger(R.styleable.ComponentButton_btn_text_color, -1)
        val textVisible =
            typedArray.getBoolean(R.styleable.ComponentButton_btn_text_visibility, true)
        val textAllCaps =
            typedArray.getBoolean(R.styleable.ComponentButton_textAllCaps, false)

        // All values are copied out before this point; the TypedArray must not be read after it is
        // recycled.
        typedArray.recycle()

        btnRootLayout = findViewById(R.id.btn_root_layout)
        btnText = findViewById(R.id.btn_text)
        btnLoadingView = findViewById(R.id.btn_loading)
        btnLoadingView?.visibility = View.VISIBLE

        btnText?.typeface = FontUtil.getFontTypefaceByType(context, textFont)
        btnText?.textSize = textSize

        // This visibility is overwritten by the text check below, so empty text hides the label
        // even when btn_text_visibility is true, and non-empty text shows it even when false.
        if (textVisible) {
            btnText?.visibility = View.VISIBLE
        } else {
            btnText?.visibility = View.GONE
        }

        /*状态样式*/
        setBtnType(btnType)

        // Runs after setBtnType so that an explicit attribute color replaces the color the type
        // chose.
        if (textColor != -1) {
            btnText?.setTextColor(textColor)
        }

        if (!TextUtils.isEmpty(textText)) {
            btnText?.visibility = View.VISIBLE
            btnText?.text = textText
        } else {
            btnText?.visibility = View.GONE
        }

        // Only switches caps on; false leaves the text view's own setting.
        if (textAllCaps) {
            btnText?.isAllCaps = true
        }
    }

    /*按钮样式*/
    fun setBtnType(btnType: Int) {
        // Each branch replaces the root background with a new solid drawable of 30dp radius and
        // sets the label color; the branches differ only in colors. For example, at density 2.0
        // the radius is (30*2+0.5).toInt() = 60 px. BTN_LOADING only changes colors and does not
        // start the animation.
        when (btnType) {
            BTN_REGULAR -> {//常规
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_inverse)
                )
                btnText?.setTextColor(context.getColor(R.color.fg_inverse))
            }
            // NON_EMPHASIS and DISABLE share the bg_s3 background and differ only in text color.
            BTN_NON_EMPHASIS -> {//非强调
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_s3)
                )
                btnText?.setTextColor(context.getColor(R.color.fg_primary))
            }
            BTN_DISABLE -> {//禁用
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_s3)
                )
                btnText?.setTextColor(context.getColor(R.color.fg_secondary))
            }
            BTN_WARNING -> {//弹窗警告
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_card)
                )
                btnText?.setTextColor(context.getColor(R.color.red_1))
            }
            BTN_LOADING ->{//加载状态
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_inverse)
                )
                btnText?.setTextColor(context.getColor(R.color.fg_inverse))
            }
            BTN_UN_NORMAL ->{//禁用状态按钮
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_on_card)
                )
                btnText?.setTextColor(context.getColor(R.color.bg_s3))
            }
            else ->{//其他-常规
                btnRootLayout?.background = getSolidRectDrawable(
                    dip2px(context, 30.0f),
                    ContextCompat.getColor(context, R.color.bg_inverse)
                )
                btnText?.setTextColor(context.getColor(R.color.fg_inverse))
            }
        }
    }


    /**
     * Builds a fresh single-color GradientDrawable whose corner radius is in pixels. mutate gives
     * it its own state, so later changes do not affect other drawables.
     */
    private fun getSolidRectDrawable(
        cornerRadius: Int,
        solidColor: Int
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.mutate()
        /*设置内容*/
        drawable.setColor(solidColor)
        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        return drawable
    }

    /**
     * Entries are matched in order, so enabled+pressed must come before enabled alone. The empty
     * state set goes last as the catch-all for disabled, built from radiusSize and enabledColor.
     */
    private fun getStateListDrawable(
        pressedDrawable: Drawable,
        normalDrawable: Drawable
    ): StateListDrawable {
        val drawable = StateListDrawable()
        drawable.addState(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed),
            pressedDrawable
        )
        drawable.addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)
        val disabledDrawable =
            getSolidRectDrawable(
                radiusSize,
                enabledColor
            )
        drawable.addState(IntArray(0), disabledDrawable)
        return drawable
    }


    /**
     * Replaces the background chosen by setBtnType until setBtnType runs again.
     */
    fun setBtnBackground(background: Drawable) {
        btnRootLayout?.background = background
        invalidate()
    }

    /**
     * textColor is a color resource id resolved through the given context, unlike the raw color
     * int that the btn_text_color attribute takes.
     */
    fun setBtnTextColor(context: Context, textColor: Int) {
        btnText?.setTextColor(context.getColor(textColor))
        invalidate()
    }

    /**
     * Changes the label's Paint through FontUtil instead of replacing the typeface as init does.
     */
    fun setBtnTextFont(context: Context, fontStyle: Int) {
        btnText?.paint?.let { FontUtil.setTextStyle(context, it, fontStyle) }
        invalidate()
    }

    /**
     * The value goes to TextView.textSize, which takes sp.
     */
    fun setBtnTextSize(textSize: Float) {
        btnText?.textSize = textSize
        invalidate()
    }

    fun setBtnTextVisible(visible: Boolean) {
        if (visible) {
            btnText?.visibility = View.VISIBLE
        } else {
            btnText?.visibility = View.GONE
        }
        invalidate()
    }

    /*开始加载动画*/
    fun startLoading() {
        // Shows the view before starting the vector animation; the label and the button type are
        // left unchanged.
        btnLoadingView?.visibility = View.VISIBLE
        btnLoadingView?.start(R.drawable.svg_icon_vector_loading_3)
    }

    /*停止加载动画*/
    fun stopLoading() {
        // The view stays GONE after this until startLoading, unlike the VISIBLE state init leaves
        // it in.
        btnLoadingView?.visibility = View.GONE
        btnLoadingView?.stop()
    }

    /**
     * Adding 0.5 before truncating rounds non-negative inputs to the nearest integer, e.g. 45 px
     * at density 3.0 gives (15+0.5).toInt() = 15.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Uses the same rounding in the other direction: 30 dp at density 2.625 gives 78.75+0.5 =
     * 79.25, so 79 px.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    companion object {
        private const val TAG = "ComponentLoadingButton"
    }

}
