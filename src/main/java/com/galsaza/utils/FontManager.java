/*
 * Walks the view tree below root depth-first and gives each TextView the normal custom style
 * through FontUtil.
 */
package com.galsaza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.FontUtil;

/**
 * Gives every TextView below a view group the app's normal text style.
 */
public class FontManager {

    public static void changeFonts(ViewGroup root) {
        if (root == null) {
            return;
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // A TextView is styled and not searched further; any other group is walked
            // recursively, at any depth.
            if (v instanceof TextView) {
                FontUtil.optionCustomStyle((TextView) v, FontUtil.MODE_NORMAL);
            } else if (v instanceof ViewGroup) {
                changeFonts((ViewGroup) v);
            }
        }
    }
}
