/*
 * Wraps an EditText in an inflated layout with a floating hint label, a help line and a toggle
 * checkbox, and swaps the content background among unfocused, focused and error drawables.
 * Drawables, text styles and the checkbox button are read from styled attributes in init, falling
 * back to built-in resources when unset. Focus changes, or soft-keyboard show and hide events once
 * an Activity is set, move the hint label between a centered and a top position while the field is
 * empty. For password input types the checkbox toggles between plain text and masking every
 * character with a dot. Text edits are forwarded to an optional listener.
 */
package com.galsaza.view.custom_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.SoftKeyBoardHelper;

/**
 * Acts as its own listeners: onFocusChange is attached to the EditText in init, and onClick is
 * attached to the checkbox only for password input types.
 */
public class HmInputLayout extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {
    private Context mContext;
    private static final String TAG = "HmInputLayout";
    private EditText editText = null;
    private TextView hintTextView = null;
    private TextView helpTextView = null;
    private CheckBox checkBox = null;
    private ConstraintLayout layoutContent = null;
    private Drawable unfocusedDrawable = null;
    private Drawable focusedDrawable = null;
    private Drawable onErrorDrawable = null;
    /**
     * When false, onInterceptTouchEvent claims every touch so the child views receive none;
     * defaults to true.
     */
    private boolean mCanInput = true;
    private InputLayoutState mState = InputLayoutState.Unfocused;
    /**
     * Chooses the hint-animation path in onFocusChange: null means focus-driven, non-null means
     * keyboard-driven.
     */
    private Activity mActivity;

    public HmInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public HmInputLayout(Context context) {
        this(context, null);
    }

    /**
     * Runs after the field initializers, so textWatcher and dotTransformationMethod already exist
     * when they are attached here. Views must be found before attributes are applied to them, and
     * the background and input type are set last, once the drawables are resolved.
     */
    private void init(Context context, AttributeSet set) {
        LayoutInflater.from(context).inflate(R.layout.input_edit_text_layout, this, true);

        editText = findViewById(R.id.editText);
        editText.setOnFocusChangeListener(this::onFocusChange);
        editText.addTextChangedListener(textWatcher);

        hintTextView = findViewById(R.id.hintTextView);
        helpTextView = findViewById(R.id.helpTextView);
        checkBox = findViewById(R.id.eyeCheckBox);

        layoutContent = findViewById(R.id.layoutContent);

        mContext = context;

        // Each drawable attribute falls back to a built-in shape when unset, so the three
        // background fields are filled whether or not the XML sets them.
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.InputLayout);
        unfocusedDrawable = typedArray.getDrawable(R.styleable.InputLayout_unfocusedBackground);
        if (unfocusedDrawable == null) {
            unfocusedDrawable = context.getDrawable(R.drawable.shape_input_layout_unfocus_background);
        }

        focusedDrawable = typedArray.getDrawable(R.styleable.InputLayout_focusedBackground);
        if (focusedDrawable == null) {
            focusedDrawable = context.getDrawable(R.drawable.shape_input_layout_focus_background);
        }

        onErrorDrawable = typedArray.getDrawable(R.styleable.InputLayout_onErrorBackground);
        if (onErrorDrawable == null) {
            onErrorDrawable = context.getDrawable(R.drawable.shape_input_layout_onerror_background);
        }

        // getResourceId returns the given default style when the attribute is absent.
        int inputTextStyle = typedArray.getResourceId(R.styleable.InputLayout_inputTextStyle, R.style.InputLayout_EditText);
        editText.setTextAppearance(inputTextStyle);
        int hintTextStyle = typedArray.getResourceId(R.styleable.InputLayout_hintTextStyle, R.style.InputLayout_HintText);
        hintTextView.setTextAppearance(hintTextStyle);
        int helpTextStyle = typedArray.getResourceId(R.styleable.InputLayout_helpTextStyle, R.style.InputLayout_HelpText);
        helpTextView.setTextAppearance(helpTextStyle);

        int trigger = typedArray.getResourceId(R.styleable.InputLayout_triggerButton, R.drawable.selector_check_box);
        checkBox.setButtonDrawable(trigger);

        // The TypedArray must be recycled once all attributes are read, so every attribute read
        // happens above this line.
        typedArray.recycle();

        setBackgroundState(InputLayoutState.Unfocused);

        // Uses the input type the inflated EditText already has to decide whether the eye checkbox
        // is shown.
        setInputType();
    }

    /**
     * Any state other than Focused or OnError, including null, falls back to the unfocused
     * drawable.
     */
    public void setBackgroundState(InputLayoutState state) {
        Drawable bg = unfocusedDrawable;
        if (state == InputLayoutState.Focused) {
            bg = focusedDrawable;
        } else if (state == InputLayoutState.OnError) {
            bg = onErrorDrawable;
        }

        layoutContent.setBackground(bg);
    }

    private void setInputType() {
        final int inputType = editText.getInputType();
        // Matches only the two exact values 0x80 and 0x81 (TYPE_CLASS_TEXT 1 combined with
        // variation 0x80). A type carrying extra flags, such as TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        // compares unequal and hides the checkbox.
        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            checkBox.setOnClickListener(this);
            checkBox.setVisibility(VISIBLE);
        } else {
            checkBox.setVisibility(GONE);
            checkBox.setOnClickListener(null);
        }
    }

    /**
     * Unlike the private overload, this also installs the dot mask right away for password types,
     * so the field starts masked.
     */
    public void setInputType(final int inputType) {
        if (editText != null) {
            editText.setInputType(inputType);
        }

        if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            checkBox.setOnClickListener(this);
            checkBox.setVisibility(VISIBLE);
            editText.setTransformationMethod(dotTransformationMethod);
        } else {
            checkBox.setVisibility(GONE);
            checkBox.setOnClickListener(null);
        }
    }

    /**
     * A drawableRes of 0 hides the checkbox; otherwise it is shown with that button drawable. Its
     * click listener is left as it was, so toggling works only if an earlier password setup
     * attached it.
     */
    public void setInputTypeAndDrawable(final int inputType, final int drawableRes) {
        if (editText != null) {
            editText.setInputType(inputType);
        }

        if (drawableRes != 0) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setButtonDrawable(drawableRes);
        } else {
            checkBox.setVisibility(GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogsUtil.d("UI", TAG + " mActivity:" + mActivity);
        // The background follows focus in both paths; only the hint handling depends on whether an
        // Activity was given.
        setBackgroundState(hasFocus ? InputLayoutState.Focused : InputLayoutState.Unfocused);
        if (mActivity == null) {
            // The hint moves only when the field is empty; with text present it stays above the
            // text.
            if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                // hint moves to the top while focused and back to the center when focus is lost
                int anim = hasFocus ? R.anim.translate_to_top : R.anim.translate_to_center;
                Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
                // setFillAfter keeps the hint at the animation's end position instead of snapping
                // back.
                animation.setFillAfter(true);
                hintTextView.startAnimation(animation);
                if (hasFocus) {
                    hintTextView.setTextAppearance(R.style.InputLayout_HintText);
                } else {
                    hintTextView.setTextAppearance(R.style.InputLayout_HintText_Center);
                }
            }
        } else {
            // The helper for the activity is cleared before a new listener is set, and this
            // happens on every focus change, whether focus is gained or lost.
            SoftKeyBoardHelper.newInstance(mActivity).clearInstance();
            SoftKeyBoardHelper.newInstance(mActivity).setOnSoftKeyBoardChangeListener(new SoftKeyBoardHelper.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {
                    LogsUtil.d("UI", TAG + " SoftKeyBoardListener keyBoardShow");
                    // Here keyboard events, not focus, move the hint, again only while the field
                    // is empty; the style is switched before the animation starts.
                    if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                        hintTextView.setTextAppearance(R.style.InputLayout_HintText);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_top);
                        animation.setFillAfter(true);
                        hintTextView.startAnimation(animation);
                    }
                }

                @Override
                public void keyBoardHide(int height) {
                    LogsUtil.d("UI", TAG + " SoftKeyBoardListener keyBoardHide");
                    if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                        hintTextView.setTextAppearance(R.style.InputLayout_HintText_Center);
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_center);
                        animation.setFillAfter(true);
                        hintTextView.startAnimation(animation);
                    }
                }
            });
        }
    }

    /**
     * Uses the fixed onerror and unfocus shape resources rather than the attribute-supplied
     * drawables, and turning the error off returns to the unfocused look even if the field has
     * focus.
     */
    public void setOnError(Boolean onError) {
        helpTextView.setVisibility(onError ? VISIBLE : GONE);

        int backgroundRes = onError ? R.drawable.shape_input_layout_onerror_background : R.drawable.shape_input_layout_unfocus_background;
        layoutContent.setBackgroundResource(backgroundRes);
    }

    public void disable() {
        editText.clearFocus();
    }

    public void setEditText(String text) {
        if(editText != null){
            editText.setText(text);
        }

        // Clears the hint label and resets the background, so no hint is drawn over the new text.
        setHintText("");
        setBackgroundState(InputLayoutState.Unfocused);
    }

    public void setEditTextColor(int color) {
        if(editText != null){
            editText.setTextColor(color);
        }
    }

    public void setEditAndHintText(String edit, String hint) {
        if(editText != null){
            editText.setText(edit);
        }

        setHintText(hint);
        setBackgroundState(InputLayoutState.Unfocused);

        if (hintTextView != null) {
            // keep the hint above the prefilled text
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate_to_top_2);
            animation.setFillAfter(true);
            hintTextView.startAnimation(animation);
        }
    }

    public String getText() {
        // Returns null only when the EditText is absent; an empty field gives an empty string.
        return editText != null ? editText.getText().toString() : null;
    }

    public void setHintText(String text) {
        if (hintTextView != null) {
            // Every hint set through here is drawn in the disabled foreground color, replacing any
            // color from the hint text style.
            hintTextView.setTextColor(ContextCompat.getColor(mContext, R.color.fg_disabled));
            hintTextView.setText(text);
        }
    }

    /**
     * Resets the background to the unfocused drawable whether enabling or disabling.
     */
    public void setEditable(boolean enable) {
        if(editText != null){
            editText.setClickable(enable);
            editText.setEnabled(enable);
        }

        if (layoutContent != null) {
            layoutContent.setBackground(unfocusedDrawable);
        }
    }

    /**
     * The focused background is set before focus is requested; if focus then reaches the EditText,
     * onFocusChange sets it again and runs the hint animation.
     */
    public void setFocused() {
        setBackgroundState(InputLayoutState.Focused);
        requestFocus();
    }

    public enum InputLayoutState {
        Unfocused,
        Focused,
        OnError
    }

    /**
     * Reduces TextWatcher to afterChanged, which receives the text as a String after each edit;
     * the other two callbacks do nothing unless overridden.
     */
    public abstract class SimpleTextWatcher implements TextWatcher {

        abstract void afterChanged(String s);

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s,int start, int count,int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            afterChanged(s.toString());
        }


    }

    private TextChangedListener mTextChangedListener;

    public interface TextChangedListener{
        void onTextChanged(String emailString);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public void setOnTextChangedListener(TextChangedListener listener){
        mTextChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is the only view this listener is attached to, but clicks from any other
        // source are ignored.
        if (checkBox != v) return;

        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // Checked shows plain text through HideReturnsTransformationMethod; unchecked masks
            // with dots.
            TransformationMethod method = checkBox.isChecked() ? HideReturnsTransformationMethod.getInstance() : dotTransformationMethod;
            editText.setTransformationMethod(method);
            if (editText.getText() != null) {
                String text = editText.getText().toString().trim();
                // Puts the cursor at the end after the display changes. The length comes from the
                // trimmed text, so "ab " places it at 2, before the trailing space.
                editText.setSelection(text.length());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes this layout take the touch stream, so the EditText and checkbox get
        // no touches while input is disabled.
        return !mCanInput;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setCanInput(boolean canInput) {
        mCanInput = canInput;
    }

    // region Inner Function

    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        void afterChanged(String s) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards on every onTextChanged, so the listener sees the full text after each
            // keystroke, before afterTextChanged runs.
            if(mTextChangedListener!=null){
                mTextChangedListener.onTextChanged(s.toString());
            }
        }
    };

    /**
     * Keeps the source length but reports every character as a dot, so "abc" reads as three dots;
     * subSequence wraps the slice so any part of the text stays masked.
     */
    private class DotPasswordCharSequence implements CharSequence {
        private CharSequence mSequence;

        public DotPasswordCharSequence(CharSequence sequence) {
            mSequence = sequence;
        }

        public int length() {
            return mSequence.length();
        }

        public char charAt(int index) {
            return '●';
        }

        public CharSequence subSequence(int start, int end) {
            return new DotPasswordCharSequence(mSequence.subSequence(start, end));
        }
    }

    /**
     * Masks only what is drawn: the stored text is unchanged, so getText() still returns the real
     * characters. Focus changes need no handling.
     */
    private TransformationMethod dotTransformationMethod = new TransformationMethod() {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new DotPasswordCharSequence(source);
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
    };

    // endregion
}
