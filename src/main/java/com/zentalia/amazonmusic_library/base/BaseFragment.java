package com.zentalia.amazonmusic_library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zentalia.amazonmusic_library.utils.PrimeObervableInstaller;
import com.zentalia.amazonmusic_library.utils.ToolUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * Base of the Prime Music pages: inflates the page's layout into rootView, then sets up values,
 * listeners and data in that order; while it exists it follows the Prime account state.
 */
public abstract class BaseFragment extends Fragment implements Observer {

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initValues();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PrimeObervableInstaller.me().addObserver(this);
        initValues();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrimeObervableInstaller.me().deleteObserver(this);
    }

    /**
     * Shows the loading dialog with the message (none for null).
     */
    protected void show(String msg) {
        ToolUtils.showProgDlg(getActivity(), true, msg);
    }

    protected void hide() {
        ToolUtils.showProgDlg(getActivity(), false, null);
    }

    /**
     * The account state changed; pages that show it override this.
     */
    @Override
    public void update(Observable o, Object arg) {
    }
}
