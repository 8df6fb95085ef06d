/*
 * A fragment base that reports its real fragment manager to LPMSHelperImpl once when created and
 * once when destroyed, so the helper is told both when the page appears and when it goes away.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zentalia.baseui.FragmentTabUtils;
import com.galsaza.action.lpmslib.LPMSHelperImpl;

public class MusicServiceBase extends FragTabBackBase {
    private FragmentManager mRealManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealManager = FragmentTabUtils.getRealManager(this);
        LPMSHelperImpl.getInstance().onMusicServicePageChanged(this.mRealManager);
    }

    @Override
    public void onDestroy() {
        // Reports before super.onDestroy, while the fragment is still fully set up.
        LPMSHelperImpl.getInstance().onMusicServicePageChanged(this.mRealManager);

        super.onDestroy();
    }
}
