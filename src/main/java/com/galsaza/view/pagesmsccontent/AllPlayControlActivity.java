/*
 * Full-screen play-control screen. onCreate fills its container with a freshly reset
 * FragMenuContentCT. finish() plays the dlg_bottom_out animation, which pairs with the
 * dlg_bottom_in that ContainerActivity uses to open it. Key presses go first to the inherited
 * adjustDeviceVolume. After that, a back press with a non-empty back stack pops a fragment instead
 * of closing the screen, provided a BaseFragment or MusicServiceBase is among the current
 * fragments.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentalia.baseui.BaseFragment;
import com.zentalia.baseui.FragmentTabUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;

import config.GlobalConstant;

import java.util.List;

public class AllPlayControlActivity extends DeviceLoserFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_allplaycontrol_container);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
        StatusBarUtils.setStatusBarFullTransparent(this);
        FragMenuContentCT fragContent = new FragMenuContentCT();
        // The fragment's status is reset before it is placed, so it starts from a clean state even
        // if its class keeps state between screens.
        fragContent.reinitStatus();
        int containerViewId = R.id.playcontrol_container;
        FragTabUtils.replaceFrag(this, containerViewId, fragContent, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, com.quavorio.bar.app.R.anim.dlg_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume handling runs before the back check, so a key this call consumes never reaches
        // the back-stack logic or super.onKeyDown.
        boolean handled = adjustDeviceVolume(keyCode, GlobalConstant.deltaVolume, event);
        if (handled) return handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            int nOldCount = fm.getBackStackEntryCount();
            if (nOldCount > 0) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments.size() > 0) {
                    // The loop stops at the first matching fragment, so one back press pops at
                    // most one entry, however many matching fragments are attached.
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof BaseFragment || fragment instanceof MusicServiceBase) {
                            FragmentTabUtils.popBack(this);
                            return false;
                        }

                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
