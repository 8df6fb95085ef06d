/*
 * A RelativeLayout that keeps a checked flag for the Checkable contract. It rebuilds its
 * background drawable each time the flag is set, so it can act as a checkable item container.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import com.quavorio.bar.app.R;

import config.GlobalUIConfig;

public class CheckableLayout extends RelativeLayout implements Checkable {
    private boolean mChecked;



    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        int colorHight = GlobalUIConfig.color_ez_hight;
        int checked_color = getResources().getColor(R.color.color_10ffffff);
        GradientDrawable gradientDrawable_select = new GradientDrawable();
        GradientDrawable gradientDrawable_unselect = new GradientDrawable();
        gradientDrawable_select.setCornerRadius(getResources().getDimension(R.dimen.width_3));
        gradientDrawable_unselect.setCornerRadius(getResources().getDimension(R.dimen.width_3));
        int color_00 = getResources().getColor(R.color.transparent);
        gradientDrawable_select.setColor(color_00);
        gradientDrawable_unselect.setColor(color_00);
        // Each call builds two new drawables, both with a width_3 corner radius and a transparent
        // fill, and picks one by the new state.
        setBackground(checked ? gradientDrawable_select : gradientDrawable_unselect);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the background is rebuilt along with the flag.
        setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }
}
