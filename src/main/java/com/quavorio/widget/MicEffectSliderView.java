/*
 * Makes a labeled slider row. The layout is inflated into this ConstraintLayout, and XML
 * attributes set the title, the slider type, the enabled state and which labels are visible. The
 * slider's value callback writes each reported value to the value label. setEffectLimit sets the
 * range labels, the slider range and the stored min. setCurrentValue then takes an offset from
 * that min.
 */
package com.quavorio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quavorio.bar.app.R;

public class MicEffectSliderView extends ConstraintLayout {
    private static final String TAG = "MicEffectSliderView";
    private TextView tvEffectTitle, tvEffectValue, tvEffectLow, tvEffectUp;
    private HorizontalDirectionSlider ccs_view;
    /**
     * Holds the lower bound that setCurrentValue adds to its argument. It stays 0 until
     * setEffectLimit is called.
     */
    private int max = 0;
    private int min = 0;

    private boolean showTitle, showLow, showUp, showValue;

    public MicEffectSliderView(Context context) {
        super(context);
        initView(context, null);
    }

    public MicEffectSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MicEffectSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MicEffectSliderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With a non-null root, the two-argument inflate attaches the layout's children straight
        // to this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.merge_mic_effect_item, this);
        tvEffectTitle = findViewById(R.id.tvEffectTitle);
        tvEffectValue = findViewById(R.id.tvEffectValue);

        tvEffectLow = findViewById(R.id.tvEffectLow);
        tvEffectUp = findViewById(R.id.tvEffectUp);

        ccs_view = findViewById(R.id.ccs_view);
        // The one-argument constructor passes null attrs, and then every attribute read below
        // takes its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MicEffectSliderView);
        // A resource reference for the title is used when it is set; otherwise the raw string is
        // read, which may be null.
        int mTextId = typedArray.getResourceId(R.styleable.MicEffectSliderView_msv_title, 0);
        Log.d(TAG, "mTextId = " + mTextId);
        if (mTextId != 0) {
            Log.d(TAG, "mTextId Text = " + getContext().getResources().getText(mTextId));
            setEffectTitle(mTextId);
        } else {
            setEffectTitle(typedArray.getString(R.styleable.MicEffectSliderView_msv_title));
        }
        // Any type value other than ContinuedValue's selects UnContinuedValue.
        int type = typedArray.getInt(R.styleable.MicEffectSliderView_msv_type, HorizontalDirectionSlider.Type.ContinuedValue.getValue());
        if (type == HorizontalDirectionSlider.Type.ContinuedValue.getValue()) {
            ccs_view.setType(HorizontalDirectionSlider.Type.ContinuedValue);
        } else {
            ccs_view.setType(HorizontalDirectionSlider.Type.UnContinuedValue);
        }

        // The enabled flag sets the slider's state and the two text colors only here, at inflation
        // time.
        boolean enable = typedArray.getBoolean(R.styleable.MicEffectSliderView_msv_enabled, true);
        ccs_view.setEnabled(enable);
        showTitle = typedArray.getBoolean(R.styleable.MicEffectSliderView_msv_showTitle, true);
        showLow = typedArray.getBoolean(R.styleable.MicEffectSliderView_msv_showLow, true);
        showUp = typedArray.getBoolean(R.styleable.MicEffectSliderView_msv_showUp, true);
        showValue = typedArray.getBoolean(R.styleable.MicEffectSliderView_msv_showValue, true);

        tvEffectTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvEffectLow.setVisibility(showLow ? View.VISIBLE : View.GONE);
        tvEffectUp.setVisibility(showUp ? View.VISIBLE : View.GONE);
        tvEffectValue.setVisibility(showValue ? View.VISIBLE : View.GONE);
        tvEffectTitle.setTextColor(ContextCompat.getColor(context, enable ? R.color.fg_primary : R.color.fg_disabled));
        tvEffectValue.setTextColor(ContextCompat.getColor(context, enable ? R.color.fg_activate : R.color.fg_disabled));
        // The TypedArray is recycled after the last read, so no attribute may be read after this
        // line.
        typedArray.recycle();

        // The callback shows n exactly as the slider reports it, while setCurrentValue adds min.
        // It returns null because the callback type expects a return value.
        ccs_view.setOnValueChange(n -> {
            Log.d(TAG, "setOnValueChange: " + n);
            tvEffectValue.setText(String.valueOf(n));
            return null;
        });
    }

    public void setEffectTitle(CharSequence title) {
        tvEffectTitle.setText(title);
    }

    public void setEffectTitle(int resId) {
        tvEffectTitle.setText(resId);
    }

    /**
     * Call this before setCurrentValue, because setCurrentValue uses the min stored here.
     */
    public void setEffectLimit(int min, int max) {
        tvEffectLow.setText(String.valueOf(min));
        tvEffectUp.setText(String.valueOf(max));
        this.max = max;
        this.min = min;

        ccs_view.setValues(min, max);
    }


    /**
     * The argument is an offset from min. For example, with min -10, setCurrentValue(5) shows -5
     * and moves the slider to -5.
     */
    public void setCurrentValue(int value) {
        tvEffectValue.setText(String.valueOf(min + value));
        ccs_view.setCurrentValue(value + min);
    }

    /**
     * Gives callers direct access to the inner slider.
     */
    public HorizontalDirectionSlider getComponentControlSlider() {
        return ccs_view;
    }
}
