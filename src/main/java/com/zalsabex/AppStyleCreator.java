/*
 * Builds a text style whose typeface is loaded from the named asset file. If loading throws for
 * any reason, it returns a style with no typeface and a size of -1.
 */
package com.zalsabex;

import android.graphics.Typeface;

import com.galsaza.app.ZentaliaApplication;

/**
 *
 * style creator
 *
 */
public class AppStyleCreator {
    public static FontUtil.TextStyleInstance createStyle(String font_name) {
        FontUtil.TextStyleInstance instanceStyle = new FontUtil.TextStyleInstance();
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(ZentaliaApplication.me.getAssets(), font_name);
        } catch (Exception e) {
        }

        if (typeface != null)
            instanceStyle.typeFace = typeface;

        return instanceStyle;
    }
}
