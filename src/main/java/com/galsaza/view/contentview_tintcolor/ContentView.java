package com.galsaza.view.contentview_tintcolor;

import android.view.View;

/**
 * Styles a page: its background and the header children found inside the given parent view.
 */
public interface ContentView {
    void initPageView(View parentView);
}
