/*
 * Wraps an inflated layout holding a Material text field and its edit box, and restyles that inner
 * layout as focus moves. The constructor inflates the layout into this view and finds both
 * children. It then installs a text watcher and a focus listener, and these forward trimmed text
 * and focus changes to the optional callbacks registered through the two setters. Gaining focus
 * shows the soft keyboard and switches to the focused background, a small disabled-colored hint
 * and a 10dp top padding, while losing focus hides the keyboard and goes back. A shared input
 * flag, set by setCanInput, decides whether touches reach the children.
 */
package com.galsaza.view.account

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavorio.bar.app.R
import com.galsaza.app.WAApplication

class CustomTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {
    /**
     * The nested layout from the inflated resource, not this view itself; every background, hint
     * and padding change below targets it.
     */
    private val textInputLayout: TextInputLayout
    private val textInputEditText: TextInputEditText

    /**
     * 获取输入框的内容
     *
     * @return
     */
    var text: String
        get() = textInputEditText.text.toString().trim()
        /**
         * 设置编辑框的内容
         *
         * @param inputText
         */
        set(inputText) {
            // Setting text fires the watcher installed in init, so a registered text listener also
            // hears programmatic changes; reading back through the getter trims surrounding
            // whitespace.
            textInputEditText.setText(Editable.Factory.getInstance().newEditable(inputText))
        }

    /**
     * 设置焦点变化监听事件
     */
    private var focusChangedListener: FocusChangedListener? = null

    /**
     * 设置文本变化监听事件
     */
    private var textChangedListener: TextChangedListener? = null
    /**
     * When false, onInterceptTouchEvent claims every touch, so the edit box cannot be tapped or
     * focused by touch.
     */
    private var mCanInput = true

    private var mContext: Context? = null

    init {
        mContext = context
        // Inflating with this as root attaches the layout's views as children of this view, which
        // is why findViewById on the next lines finds them.
        inflate(context, R.layout.custom_text_input_layout, this)
        textInputLayout = findViewById(R.id.text_input_layout)
        textInputEditText = findViewById(R.id.text_input_edit_text)

        //给编辑框添加text变化事件
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Called on every edit, including setText; the listener gets the whole current
                // text trimmed, not just the changed range.
                if (textChangedListener != null) textChangedListener!!.onTextChanged(
                    charSequence.toString().trim())
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        //给文本框设置焦点事件
        textInputEditText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (focusChangedListener != null) focusChangedListener!!.onFocusChanged(hasFocus)
            // The external focus listener has already run at this point, so it sees the background
            // and hint style from before the change.
            if (hasFocus) {
                //使edittext获得焦点，弹起键盘
                showSoftKeyboard(v!!)
                //设置为激活状态
                if (textInputLayout != null) {
                    textInputLayout.setBackground(context.getDrawable(R.drawable.shape_input_layout_focus_background))
                }
                textInputLayout.setDefaultHintTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context, R.color.fg_disabled
                        )
                    )
                )
                textInputLayout.setHintTextAppearance(R.style.Text_Caption_1_Regular)
                // Only the top padding changes, 10dp here against 14dp on blur; the other sides
                // keep their current values.
                textInputLayout.setPadding(
                    textInputLayout.paddingLeft,
                    WAApplication.mResources.getDimension((R.dimen.dimen_10dp)).toInt(),
                    textInputLayout.paddingRight,
                    textInputLayout.paddingBottom
                )
            } else {
                //关闭键盘
                hideSoftKeyboard()
                //设置为非激活状态
                //输入框在未激活的状态下的背景
                if (textInputLayout != null) {
                    textInputLayout.setBackground(context.getDrawable(R.drawable.shape_input_layout_unfocus_background))
                }
                //如果用户输入的内容是空的，hint恢复为正文样式
                if (textInputEditText.text.toString() == "") {
                    textInputLayout.setDefaultHintTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context, R.color.fg_secondary
                            )
                        )
                    )
                    textInputLayout.setHintTextAppearance(R.style.Text_Body_Regular)
                }
                textInputLayout.setPadding(
                    textInputLayout.paddingLeft,
                    WAApplication.mResources.getDimension((R.dimen.dimen_14dp)).toInt(),
                    textInputLayout.paddingRight,
                    textInputLayout.paddingBottom
                )
            }
        }
    }

    //view获取焦点，并显示软键盘
    private fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus; the implicit flag marks
        // the request as not directly asked for by the user.
        if (view.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    //隐藏键盘
    private fun hideSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard shown for this layout's window; flags 0 adds no extra condition to
        // the request.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * 外部设置使用错误背景(onfocus时的背景，但不需要焦点和键盘)
     */
    fun setErrorBackground() {
        // Only the background changes; the next focus change replaces it with the focus or unfocus
        // background.
        textInputLayout.setBackground(context.getDrawable(R.drawable.shape_input_layout_onerror_background))
    }

    /**
     * 外部设置使用激活背景(onfocus时的背景，但不需要焦点和键盘)
     */
    fun setFocusBackground() {
        textInputLayout.setBackground(context.getDrawable(R.drawable.shape_input_layout_focus_background))
    }


    fun setHint(text: String) {
        textInputLayout.hint = text
    }

    fun setInputType(type: Int) {
        textInputEditText.setInputType(type)
    }

    /**
     * true时，显示小眼睛图标
     *
     * @param flag
     */
    fun setPasswordEnabled(flag: Boolean) {
        // The toggle icon is drawn by the inner layout and switches the edit box between hidden
        // and visible password text.
        if (flag) textInputLayout.endIconMode = END_ICON_PASSWORD_TOGGLE
        else textInputLayout.endIconMode = END_ICON_NONE
    }

    fun setCanInput(canInput: Boolean) {
        mCanInput = canInput
        // Disabling restyles the field with the unfocus background and disabled colors for both
        // hint and text.
        if(!canInput) {
            textInputLayout.setBackground(
                mContext?.getDrawable(R.drawable.shape_input_layout_unfocus_background)
            )
            textInputLayout.setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.fg_disabled
                    )
                )
            )
            textInputEditText.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context, R.color.fg_disabled
                    )
                )
            )
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true stops touches from reaching the children and routes them to this view's
        // own onTouchEvent instead.
        return !mCanInput
    }

    fun setOnFocusChangedListener(listener: FocusChangedListener) {
        this.focusChangedListener = listener
    }

    fun setOnTextChangedListener(listener: TextChangedListener) {
        this.textChangedListener = listener
    }

    /**
     * 焦点变化
     */
    interface FocusChangedListener {
        fun onFocusChanged(hasFocus: Boolean)
    }

    /**
     * 文本变化
     */
    interface TextChangedListener {
        fun onTextChanged(text: String)
    }
}
