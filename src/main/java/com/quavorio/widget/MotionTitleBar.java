/*
 * Makes a MotionLayout whose children come from a fixed title bar layout, inflated into it when it
 * is built; both constructors run initView.
 */
package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.quavorio.bar.app.R;

public class MotionTitleBar extends MotionLayout {

    private Context mContext;

    public MotionTitleBar(Context context) {
        this(context, null);
    }


    public MotionTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Because attach is true, the inflated views become this layout's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_motion_title_bar, MotionTitleBar.this, true);
    }
}
