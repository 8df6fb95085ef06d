/*
 * Gives a page root view its background and passes its header, if present, to a navigation bar
 * helper that styles the header's controls.
 */
package com.galsaza.view.contentview_tintcolor;

import android.view.View;

import com.galsaza.R;

public class ContentViewImpl implements ContentView {

    NavigationBarView navigationBarView;

    @Override
    public void initPageView(View parentView) {
        if (parentView == null) return;
        parentView.setBackgroundResource(R.drawable.shape_lpms_page_bg);

        View header = parentView.findViewById(R.id.vheader);
        if (header == null) return;
        // The helper is created on the first call and reused on later ones.
        if (navigationBarView == null) navigationBarView = new NavigationBarViewImpl();
        navigationBarView.initNavigationBar(header);
    }
}
