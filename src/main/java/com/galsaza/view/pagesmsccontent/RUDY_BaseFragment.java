/*
 * An empty fragment base that gives subclasses shared fields: a main view, an application context
 * and two buttons. Its hooks do nothing, and onCreateView returns null, so each subclass must
 * supply its own view.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RUDY_BaseFragment extends FragTabPTRBase {

    public RUDY_BaseFragment() {
        super();
    }

    protected View mMainView;
    protected Context mContext;
    protected Button btn1;
    protected Button btn2;
    /**
     * Static, so every instance shares one flag, and it starts as true.
     */
    public static boolean bRefreshMenu = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context rather than the activity, so the reference does not tie
        // the fragment to one activity instance.
        mContext = activity.getApplicationContext();
    }

    public void initView() {

    }

    public void bindSlots() {

    }

    public void initUtils() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return null;
    }

}
