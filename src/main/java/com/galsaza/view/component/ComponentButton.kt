/*
 * Builds a compound button from an inflated layout holding a root layout, a text view and front
 * and rear icons, then styles it from XML attributes and an integer style code. decoBtn maps each
 * code to a rounded background, a text color, the inner root's enabled flag, and whether the text
 * or the front icon shows. Codes 5 and 9 also spin the front icon with one shared ValueAnimator,
 * whose frames arrive in onAnimationUpdate. initAnimator must run before the first decoBtn call.
 * Detaching stops the spin and remembers whether it was running, so attaching can restart it.
 */
package com.galsaza.view.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.quavorio.utils.ViewUtils

/**
 * The button is its own AnimatorUpdateListener, so rotation frames come straight back into
 * onAnimationUpdate.
 */
class ComponentButton : ConstraintLayout, ValueAnimator.AnimatorUpdateListener {


    private val viewUtils = ViewUtils()

    /**
     * Set by findViewById in init; every later use goes through ?., so a missing id turns that
     * step into a no-op instead of a crash.
     */
    private var btnRootLayout: ConstraintLayout?=null
    private var btnFrontIcon: ImageView?=null
    private var btnRearIcon: ImageView?=null
    private var btnText:ComponentTextView?=null

    // 按钮类型
    private var btnType = 0
    private var pressedColor = 0
    private var enabledColor = 0
    private var normalColor = 0
    private var radiusSize = 0
    private var gravity: Int = 0

    /**
     * One animator instance, created once and reused by startAnimation and stopAnimation for every
     * loading style.
     */
    private var rotationAnimator: ValueAnimator? = null
    /**
     * Set in onDetachedFromWindow when the spin was running, and cleared by onAttachedToWindow or
     * stopAnimation.
     */
    private var resumeRotation = false


    /**
     * All three constructors pass to the superclass and then run the same init.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }



    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view. It then
     * reads attributes, binds views, builds the animator, applies the style and finally applies
     * the attribute overrides.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_component_button, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComponentButton)
        val btn_text = typedArray.getString(R.styleable.ComponentButton_btn_text)
        val btn_text_size = typedArray.getFloat(R.styleable.ComponentButton_btn_text_size, 14f)
        val btn_text_font = typedArray.getInteger(R.styleable.ComponentButton_btn_text_font, 7)
        btnType = typedArray.getInteger(R.styleable.ComponentButton_btn_type, 0)
        val btn_text_color = typedArray.getInteger(R.styleable.ComponentButton_btn_text_color, -0x1)
        val btn_front_icon = typedArray.getResourceId(R.styleable.ComponentButton_btn_front_icon_res, -1)
        val btn_rear_icon = typedArray.getResourceId(R.styleable.ComponentButton_btn_rear_icon_res, -1)
        val btn_isAllCaps = typedArray.getBoolean(R.styleable.ComponentButton_textAllCaps, true)
        // Must come after the last attribute read, because the TypedArray cannot be used once
        // recycled.
        typedArray.recycle()

        // 绑定控件
        btnRootLayout = findViewById(R.id.btn_root_layout)
        btnText = findViewById(R.id.btn_text)
        btnFrontIcon = findViewById(R.id.btn_icon_front)
        btnRearIcon = findViewById(R.id.btn_icon_rear)

        // Created before decoBtn runs below, because styles 5 and 9 call startAnimation during
        // that step.
        initAnimator()

        // 字体样式
        btnText?.typeface = FontUtil.getFontTypefaceByType(context,btn_text_font)
        btnText?.setTextSize(btn_text_size)

        // 按钮样式
        decoBtn(btnType)

        // 按钮字体颜色
        if (btn_text_color != -1) {
            // Runs after decoBtn, so an explicit btn_text_color overrides the style's color; the
            // -1 default means the attribute was not given.
            btnText?.setTextColor(btn_text_color)
        }

        // 按钮字体
        if (!TextUtils.isEmpty(btn_text)) {
            // isEmpty treats both null and "" as absent, so the layout's own text stays in that
            // case.
            btnText?.text = btn_text
        }

        // 前置图标
        if (btn_front_icon != -1) {
            // decoBtn hid the front icon for most styles, and this makes it visible again. For
            // example, style 0 with btn_front_icon set ends with both the text and the icon
            // showing.
            btnFrontIcon?.setImageResource(btn_front_icon)
            btnFrontIcon?.visibility = VISIBLE
        }

        // 后置图标
        if (btn_rear_icon != -1) {
            // No style in decoBtn touches the rear icon, so it stays as set here.
            btnRearIcon?.setImageResource(btn_rear_icon)
            btnRearIcon?.visibility = VISIBLE
        }

        // 是否全部大写
        if (btn_isAllCaps) {
            // Only ever sets true; a false attribute leaves the text view's existing setting.
            btnText?.isAllCaps = true
        }
    }


    /**
     * 初始化动画
     * */
    private fun initAnimator(){
        // 在 0 到 360 度之间旋转
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f)
        // A linear interpolator keeps the spin at a constant speed. With the 1500 ms duration
        // below, that is 240 degrees per second, restarting at 0 on each repeat.
        rotationAnimator?.interpolator = LinearInterpolator()
        rotationAnimator?.repeatCount = ValueAnimator.INFINITE  // 无限循环
        rotationAnimator?.repeatMode = ValueAnimator.RESTART   // 每次从头开始
        rotationAnimator?.duration = 1500                               // 持续时间
        rotationAnimator?.addUpdateListener(this)
    }


    /**
     * Makes a new drawable on every call, so each background is independent. cornerRadius is in
     * pixels, and callers pass dip2px(30f); at density 2 that is 60 px.
     */
    fun getSolidRectDrawable(
        cornerRadius: Int,
        solidColor: Int
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.mutate()
        drawable.setColor(solidColor)
        drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
        return drawable
    }

    /**
     * 设置按钮背景
     * */
    fun setBtnBackground(background:Drawable){
        // A later setBtnType, setBtnEnabled for style 0, or setBtnBackgroundColor replaces this
        // background.
        btnRootLayout?.background = background
        this.invalidate()
    }

    /**
     * 设置按钮字体颜色
     * */
    fun setBtnTextColor(context: Context,colorId:Int){
        // colorId is a color resource id, resolved here through the given context.
        btnText?.setTextColor(context.getColor(colorId))
        this.invalidate()
    }

    /**
     * 设置按钮字体
     * */
    fun setBtnText(btnTextStr:String?){
        btnText?.text = btnTextStr
        this.invalidate()
    }

    fun getBtnText():String{
        // The string template turns a null btnText into the text "null".
        return "${btnText?.text}"
    }

    /**
     * 设置按钮字体样式
     * */
    fun setBtnTextFont(context: Context,fontStyle:Int){
        // Changes the text's paint through FontUtil, whereas init sets a typeface from
        // FontUtil.getFontTypefaceByType.
        btnText?.let { FontUtil.setTextStyle(context,it.paint,fontStyle) }
        this.invalidate()
    }

    /**
     * 设置按钮字体大小
     * */
    fun setBtnTextSize(textSize:Float){
        btnText?.setTextSize(textSize)
        this.invalidate()
    }


    /**
     * 是否禁用按钮
     * true 启用
     * false 禁用
     */
    fun setBtnEnabled(isEnabled:Boolean){
        // Sets this view's flag for every style, but only style 0 also swaps its colors; other
        // styles keep the look decoBtn gave them.
        this.isEnabled = isEnabled
        if(btnType==0){

            if(isEnabled){
                btnText?.setTextColor(context.getColor(R.color.fg_inverse))
                btnRootLayout?.background = getSolidRectDrawable(dip2px(context,30f),ContextCompat.getColor(context,R.color.bg_inverse))
            }else{
                btnText?.setTextColor(context.getColor(R.color.fg_disabled))
                btnRootLayout?.background = getSolidRectDrawable(dip2px(context,30f),ContextCompat.getColor(context,R.color.bg_disable))
            }

        }
        this.invalidate()
    }

    /**
     * 是否禁用按钮
     * @Return true 启用 false 禁用
     * */
    fun isBtnEnable():Boolean{
        // Reads the inner root's flag, which decoBtn sets per style (false for 3, 8 and 9);
        // setBtnEnabled changes this view's flag instead, not this one.
        return btnRootLayout?.isEnabled?: false
    }

    /**
     * 按钮样式
     * */
    fun setBtnType(btnType:Int){
        // Stored so that setBtnEnabled's style-0 check sees the current style.
        this.btnType = btnType
        decoBtn(btnType)
        this.invalidate()
    }

    /**
     * 样式修饰
     * */
    private fun decoBtn(btnType:Int){
        // Codes 0 and any unlisted value (such as 1 or 7) use the inverse style. Each branch sets
        // the text and front-icon visibility and starts or stops the spin, so switching away from
        // a loading style ends it.
        if(btnType==0){
            decoInverse()
        } else
        if(btnType==2){
            btnRootLayout?.isEnabled = true
            // 背景
            btnRootLayout?.background = getSolidRectDrawable(
                dip2px(context,30f),
                ContextCompat.getColor(context,R.color.bg_on_card))
            // 字体
            btnText?.setTextColor(context.getColor(R.color.fg_primary))

            // 前置图标
            btnText?.visibility = VISIBLE
            btnFrontIcon?.visibility = GONE
            stopAnimation()
        }else
        if(btnType==3){
            btnRootLayout?.isEnabled = false
            btnRootLayout?.background = getSolidRectDrawable(
                dip2px(context,30f),
                ContextCompat.getColor(context,R.color.bg_disable))
            btnText?.setTextColor(context.getColor(R.color.fg_disabled))
            // 前置图标
            btnText?.visibility = VISIBLE
            btnFrontIcon?.visibility = GONE
            stopAnimation()
        }else
        if(btnType==4){
            btnRootLayout?.isEnabled = true
            // 背景
            btnRootLayout?.background = getSolidRectDrawable(
                dip2px(context,30f),
                ContextCompat.getColor(context,R.color.bg_on_card))
            // 字体
            btnText?.setTextColor(context.getColor(R.color.red_1))

            // 前置图标
            btnText?.visibility = VISIBLE
            btnFrontIcon?.visibility = GONE
            stopAnimation()

        }else
        if(btnType==5){
            btnRootLayout?.isEnabled = true
            btnRootLayout?.background = getSolidRectDrawable(dip2px(context,30f),
                ContextCompat.getColor(context,R.color.bg_inverse))
           
            btnText?.setTextColor(context.getColor(R.color.fg_inverse))
            // 前置图标
            btnFrontIcon?.setImageResource(R.drawable.svg_icon_vector_loading_3)
            btnText?.visibility = GONE
            btnFrontIcon?.visibility = VISIBLE
            startAnimation()
        }else
        if(btnType==6){
            btnRootLayout?.isEnabled = true
            // 背景
            btnRootLayout?.background = null
            // 字体
            btnText?.setTextColor(context.getColor(R.color.fg_primary))
            // 前置图标
            btnText?.visibility = VISIBLE
            btnFrontIcon?.visibility = GONE
            stopAnimation()
        }else
        if(btnType==8){
            btnRootLayout?.isEnabled = false
            // 背景
            btnRootLayout?.background = null
            // 字体
            btnText?.setTextColor(context.getColor(R.color.fg_disabled))
            // 前置图标
            btnText?.visibility = VISIBLE
            btnFrontIcon?.visibility = GONE
            stopAnimation()
        }else
        if(btnType==9){
            // Disables the inner root while the red loading icon spins on the card background.
            btnRootLayout?.isEnabled = false
            // 背景
            btnRootLayout?.background = getSolidRectDrawable(
                dip2px(context,30f),
                ContextCompat.getColor(context,R.color.bg_on_card))
            //图标
            btnFrontIcon?.setImageResource(R.drawable.loading_red)
            // 前置图标
            btnText?.visibility = GONE
            btnFrontIcon?.visibility = VISIBLE
            startAnimation()
        }
        else{
            decoInverse()
        }
    }

    /**
     * Shared by style 0 and the fallback: the inverse colors, the text shown, the front icon
     * hidden and no spin.
     */
    private fun decoInverse(){
        btnRootLayout?.isEnabled = true
        btnRootLayout?.background = getSolidRectDrawable(
            dip2px(context,30f),
            ContextCompat.getColor(context,R.color.bg_inverse))
        btnText?.setTextColor(context.getColor(R.color.fg_inverse))

        // 前置图标
        btnText?.visibility = VISIBLE
        btnFrontIcon?.visibility = GONE
        stopAnimation()
    }


    /**
     * 修改图标
     * */
    fun setBtnImageResource(resId:Int){
        // Changes only the image; its visibility stays whatever the current style set.
        btnFrontIcon?.setImageResource(resId)
    }

    /**
     * 设置按钮背景色
     * @param colorId 色值 R.color.xxx
     * */
    fun setBtnBackgroundColor(colorId:Int){
        // Keeps the same 30 dp corner radius as the styles, but a later decoBtn call replaces it.
        btnRootLayout?.background = getSolidRectDrawable(dip2px(context,30f),ContextCompat.getColor(context,colorId))
    }

    /*获取 drawable*/


    private fun getStateListDrawable(pressedDrawable: Drawable, normalDrawable: Drawable): StateListDrawable {
        val colorDrawable = StateListDrawable()
        colorDrawable.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), pressedDrawable)
        colorDrawable.addState(intArrayOf(android.R.attr.state_enabled), normalDrawable)
        val unEnabledSolidRectDrawable = getSolidRectDrawable(radiusSize, enabledColor)
        colorDrawable.addState(intArrayOf(), unEnabledSolidRectDrawable)
        return colorDrawable
    }


    /**
     * dip转为px
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        // fontScale holds the display density. Adding 0.5 rounds positive values to the nearest
        // pixel; for example, 30 dp at density 2.75 gives 82.5 + 0.5, truncated to 83.
        val fontScale = context.resources.displayMetrics.density
        return (dipValue * fontScale + 0.5f).toInt()
    }

    /**
     * px转为dip
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        // The reverse conversion rounds the same way; for example, 83 px at density 2.75 is 30.18,
        // which becomes 30.
        val fontScale = context.resources.displayMetrics.density
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 更新动画状态
     * */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue runs from 0 to 360 on each cycle and is used directly as the icon's
        // rotation in degrees.
        val angle = animation.animatedValue as Float
        btnFrontIcon?.rotation = angle
    }

    /**
     * 开始动画
     * */
    fun startAnimation(){
        // rotationAnimator is null only before initAnimator runs. A running spin is cancelled
        // first, so a second call restarts it from 0 degrees.
        if (rotationAnimator == null) return
        if(rotationAnimator?.isRunning == true){
            rotationAnimator?.cancel()
        }
        rotationAnimator?.start()
    }

    /**
     * 停止动画
     * */
    fun stopAnimation(){
        if (rotationAnimator == null) return
        // Clears the resume flag, so a spin stopped on purpose while detached is not restarted on
        // the next attach.
        resumeRotation = false
        if(rotationAnimator?.isRunning == true){
            rotationAnimator?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts a spin that was running at the last detach and clears the flag so it fires only
        // once.
        if (resumeRotation) {
            resumeRotation = false
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Captured before stopAnimation, which clears resumeRotation and cancels the animator; the
        // flag is then set from this saved value.
        val running = rotationAnimator?.isRunning == true
        stopAnimation()
        resumeRotation = running
        super.onDetachedFromWindow()
    }




}
