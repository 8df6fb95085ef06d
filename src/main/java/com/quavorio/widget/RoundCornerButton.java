/*
 * Makes a button with fixed styling: centered text, no elevation or press animation, a ripple
 * background and zero padding. Its text color follows the enabled state, both when it is built and
 * on each setEnabled call.
 */
package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.quavorio.bar.app.R;

public class RoundCornerButton extends AppCompatButton {

    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 设置按钮的基本属性
        setGravity(Gravity.CENTER);
        setElevation(0);
        // A null state list animator removes the default animation that runs when the button is
        // pressed.
        setStateListAnimator(null);
        setBackgroundResource(R.drawable.ripple_button_background);
        setPadding(0, 0, 0, 0);
        // Picks the text color from the enabled state the base constructor set, which can come
        // from the XML attributes.
        if (isEnabled()) {
            setTextColor(context.getColor(R.color.fg_inverse));
        } else {
            setTextColor(context.getColor(R.color.fg_disabled));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        Context context = getContext();
        // Without a context no color can be resolved, so only the base enabled state changes.
        if (context == null) {
            return;
        }
        if (enabled) {
            setTextColor(context.getColor(R.color.fg_inverse));
        } else {
            setTextColor(context.getColor(R.color.fg_disabled));
        }
    }
}
