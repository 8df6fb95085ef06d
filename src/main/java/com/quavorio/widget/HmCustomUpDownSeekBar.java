package com.quavorio.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bass and treble bars of the mic effect screen: the same level bar as
 * {@link HmCustomUpDownSeekBar2}, under the name those layouts use.
 */
public class HmCustomUpDownSeekBar extends HmCustomUpDownSeekBar2 {

    public HmCustomUpDownSeekBar(Context context) {
        super(context);
    }

    public HmCustomUpDownSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmCustomUpDownSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
