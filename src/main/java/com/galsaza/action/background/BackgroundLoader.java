/*
 * Sets a view's background from a colour resource, a drawable resource or both, where an id of
 * zero or below means none. When both are given, the drawable is set last and replaces the colour.
 */
package com.galsaza.action.background;

import android.view.View;

public class BackgroundLoader {
    public static void loadBackground(View view, int srColorId, int resBackgound) {
        if (view == null)
            return;

        if (srColorId <= 0 && resBackgound <= 0)
            return;

        if (srColorId > 0) {
            view.setBackgroundColor(view.getResources().getColor(srColorId));
        }

        if (resBackgound > 0) {
            view.setBackgroundResource(resBackgound);
        }
    }
}
