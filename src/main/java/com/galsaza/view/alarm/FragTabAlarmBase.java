package com.galsaza.view.alarm;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.view.contentview_tintcolor.ContentView;
import com.galsaza.view.contentview_tintcolor.ContentViewImpl;
import com.galsaza.view.pagesmsccontent.FragTabUtils;

/**
 * Base of the pages of the alarm screen: the page view, its styling, and the back key, which
 * returns to the previous page.
 */
public class FragTabAlarmBase extends Fragment implements ContentView {

    protected View cview;

    @Override
    public void initPageView(View parentView) {
        new ContentViewImpl().initPageView(parentView);
    }

    public void onBack() {
        FragTabUtils.popBack(getActivity());
    }
}
