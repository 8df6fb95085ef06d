/*
 * Builds a two-choice toggle from an inflated layout with two image buttons and their labels. The
 * value 1 selects the first, 2 selects the second, and 0 selects neither. A click goes through
 * onCheckedValueChanged, which repaints and stores the value through setCheckedValue and then
 * tells the listener. setCheckedValue alone changes the look and value without telling the
 * listener. disable and enable only change the buttons' enabled flags and repaint from the stored
 * value. They leave the value and the labels as they are.
 */
package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavorio.bar.app.R;

public class ImageButtonGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Stores whatever int setCheckedValue last received. It starts at 0, so nothing is shown as
     * selected until a value is set.
     */
    private int currentValue = 0;
    private ImageButton ib_deep, ib_punchy;
    private TextView tv_deep, tv_punchy;
    private OnItemClickListener onItemClickListener;

    public ImageButtonGroup(Context context) {
        this(context, null);
    }

    public ImageButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Because attach is true, the inflated children become children of this LinearLayout and
        // the returned view is this group, so the lookups below search this group.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_button_group, ImageButtonGroup.this, true);
        ib_deep = view.findViewById(R.id.ib_deep);
        ib_deep.setOnClickListener(this);
        ib_punchy = view.findViewById(R.id.ib_punchy);
        ib_punchy.setOnClickListener(this);
        tv_deep = view.findViewById(R.id.tv_deep);
        tv_punchy = view.findViewById(R.id.tv_punchy);
    }


    /**
     * Any value other than 1 or 2 draws the neither-selected state but is still stored. The
     * label's enabled state marks which side is chosen, and both labels are disabled when neither
     * is.
     */
    public void setCheckedValue(int n) {
        if (n == 1) {
            tv_deep.setEnabled(true);
            tv_punchy.setEnabled(false);
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_checked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_selected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        } else if (n == 2) {
            tv_deep.setEnabled(false);
            tv_punchy.setEnabled(true);
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_checked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_selected);
        } else {
            tv_deep.setEnabled(false);
            tv_punchy.setEnabled(false);
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        }
        currentValue = n;
    }

    /**
     * Runs on every click, even one on the side that is already chosen, so the listener can get
     * the same value again.
     */
    public void onCheckedValueChanged(int n) {
        setCheckedValue(n);
        if (onItemClickListener != null) {
            onItemClickListener.onClick(n);
        }
    }

    /**
     * The chosen side gets the disabled background but keeps its selected icon, so the choice
     * stays visible. The other side keeps its unchecked look.
     */
    public void disable() {
        ib_deep.setEnabled(false);
        ib_punchy.setEnabled(false);

        if (currentValue == 0) {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        } else if (currentValue == 1) {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_disable);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_selected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        } else if (currentValue == 2) {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_disable);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_selected);
        }
    }

    /**
     * Restores the same button drawables that setCheckedValue uses for the stored value. Any value
     * other than 1 or 2 falls to the neither-selected look.
     */
    public void enable() {
        ib_deep.setEnabled(true);
        ib_punchy.setEnabled(true);

        if (currentValue == 1) {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_checked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_selected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        } else if (currentValue == 2) {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_checked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_selected);
        } else {
            ib_deep.setBackgroundResource(R.drawable.shape_default_source_left_unchecked);
            ib_punchy.setBackgroundResource(R.drawable.shape_default_source_right_unchecked);
            ib_deep.setImageResource(R.drawable.icon_bass_boost_deep_unselected);
            ib_punchy.setImageResource(R.drawable.icon_bass_boost_punchy_unselected);
        }
    }

    private void onAbleChange() {
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the two buttons found in init.
        if (v == ib_deep) {
            onCheckedValueChanged(1);
        } else if (v == ib_punchy) {
            onCheckedValueChanged(2);
        }
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * Receives the value passed to onCheckedValueChanged, which is 1 or 2 when a click triggers
     * it.
     */
    public interface OnItemClickListener {
        void onClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
