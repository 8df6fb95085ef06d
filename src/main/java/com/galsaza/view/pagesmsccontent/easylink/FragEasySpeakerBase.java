/*
 * Base fragment for the easy-link pages: onCreate logs the page's simple class name under the UI
 * tag, and the public cview, mResources and uihd fields are shared with subclasses. The
 * no-argument Handler binds to the Looper of the thread that constructs the fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galsaza.action.log.print_log.LogsUtil;

import java.util.Observable;
import java.util.Observer;

public class FragEasySpeakerBase extends Fragment implements Observer {
    public View cview = null;
    public Resources mResources = null;
    public Handler uihd = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsUtil.i("UI", "page="+getClass().getSimpleName() + ":onCreate");
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the simple class name followed by a space, or a single space when no name is
     * available.
     */
    public String getClassName() {
        if (getClass() == null) {
            return " ";
        }
        if (getClass().getSimpleName()==null){
            return " ";
        }
        return getClass().getSimpleName() + " ";
    }

    @Override
    public void update(Observable observable, Object data) {}

}
