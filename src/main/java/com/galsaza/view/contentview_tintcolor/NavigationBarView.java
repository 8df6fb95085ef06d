/*
 * Contract for styling the navigation controls found inside a given header view.
 */
package com.galsaza.view.contentview_tintcolor;

import android.view.View;

public interface NavigationBarView {
    void initNavigationBar(View parentView);
}
