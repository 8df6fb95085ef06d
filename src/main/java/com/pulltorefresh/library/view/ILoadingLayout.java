/*
 * Declares the setters that a pull-to-refresh loading header or footer offers, so callers can
 * change its labels, indicator drawable, text colour, text size and typeface without knowing the
 * concrete layout class.
 */
package com.pulltorefresh.library.view;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 加载布局接口
 * 
 */
public interface ILoadingLayout {

    public void setLastUpdatedLabel(CharSequence label);

    public void setLoadingDrawable(Drawable drawable);

    public void setPullLabel(CharSequence pullLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setReleaseLabel(CharSequence releaseLabel);
    
    public void setLoadingTextColor(ColorStateList color);
    
    public void setLoadingTextSize(int dimenId);
    
    public void setTextTypeface(Typeface typeface);

}
