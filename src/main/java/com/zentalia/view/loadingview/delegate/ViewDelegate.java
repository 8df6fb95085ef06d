/*
 * Holds one view and inserts it into a parent at index 0, before any existing children. It then
 * calls the onAttach hook so subclasses can configure the view from the builder.
 */
package com.zentalia.view.loadingview.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.zentalia.view.loadingview.LoadingView;

public class ViewDelegate {
    private View mView;

    public ViewDelegate(View view) {
        mView = view;
    }

    public void attach(ViewGroup parent, LoadingView.Builder builder) {
        parent.addView(mView, 0);
        onAttach(builder);
    }

    protected void onAttach(LoadingView.Builder builder) {

    }
}
