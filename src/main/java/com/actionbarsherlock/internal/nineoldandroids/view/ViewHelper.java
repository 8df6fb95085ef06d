/*
 * Hands a vertical translation straight to the platform View setter; the private constructor
 * blocks instances.
 */
package com.actionbarsherlock.internal.nineoldandroids.view;

import android.view.View;

/**
 * View property setters.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
