/*
 * Builds a ring-style indeterminate drawable from XML attributes and installs it on a ProgressBar,
 * with start and stop calls that forward to it. Each constructor funnels into the three-argument
 * one, which reads the RotationProgressBar styleable attributes, uses defaults for any that are
 * absent, and passes them through the drawable's builder.
 */
package com.galsaza.utils.CircularProgressBar.developer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

import config.GlobalUIConfig;

public class SimpleProgressBar extends ProgressBar {


    /**
     * Assigned by initDrawable during construction; start and stop check it for null before
     * forwarding.
     */
    SimpleProgressDrawable simpleProgressDrawable = null;

    public SimpleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable(context, attrs, defStyleAttr);
    }

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressBar(Context context) {
        this(context, null);
    }


    private void initDrawable(Context context, AttributeSet attrs, int defStyleAttr) {

        // In the layout editor a default-built drawable is set first; attribute reading still runs
        // afterwards and replaces it.
        if (isInEditMode()) {
            Drawable drawable = new SimpleProgressDrawable.Build()
                    .builder();
            setIndeterminateDrawable(drawable);
        }
        getResources();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RotationProgressBar, defStyleAttr, 0);


        int color = array.getColor(R.styleable.RotationProgressBar_rpb_color, GlobalUIConfig.color_ez_theme);
        float sweepSpeed = array.getFloat(R.styleable.RotationProgressBar_rpb_sweep_speed, 0.5f);
        float rotationSpeed = array.getFloat(R.styleable.RotationProgressBar_rpb_rotation_speed, 0);
        int sweepMin = array.getInt(R.styleable.RotationProgressBar_rpb_sweep_min, 0);
        int sweepMax = array.getInt(R.styleable.RotationProgressBar_rpb_sweep_max, 360);
        // Stroke width defaults to 7 dp in pixels; at density 2.0 that is 7*2.0+0.5 = 14.5, which
        // the int cast truncates to 14.
        int strokeWidth = (int)array.getDimension(R.styleable.RotationProgressBar_rpb_strokewidth,(float) dpToPxValue(7));
        int bgColor = array.getColor(R.styleable.RotationProgressBar_rpb_bg_color, 0x00000000);
        // Recycled only after every value has been read, because the TypedArray must not be used
        // once recycled.
        array.recycle();
        simpleProgressDrawable = new SimpleProgressDrawable.Build()
                .setColor(color)
                .setSweepSpeed(sweepSpeed)
                .setRotationSpeed(rotationSpeed)
                .setSweepMin(sweepMin)
                .setmStrokeWidth(strokeWidth)
                .setSweepMax(sweepMax)
                .setBGColor(bgColor)
                .builder();
        setIndeterminateDrawable(simpleProgressDrawable);
    }

    private double dpToPxValue(double dpValue) {
        // Adds 0.5 so the caller's int cast rounds to the nearest pixel; density comes from the
        // application's resources rather than this view's context.
        return dpValue * ZentaliaApplication.me.getResources().getDisplayMetrics().density + 0.5;
    }

    public void start(){
        if(simpleProgressDrawable!=null){
            simpleProgressDrawable.starthole();
        }
    }
    public void stop(){
        if(simpleProgressDrawable!=null){
            simpleProgressDrawable.stophole();
        }
    }
}
