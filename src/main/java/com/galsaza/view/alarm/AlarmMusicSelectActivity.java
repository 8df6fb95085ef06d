/*
 * Hosts a music-source browser for picking alarm music. onCreate sets the layout, then initView
 * reads the MusicSourceType and hasLogin extras, sets alarm mode in a static flag and in
 * LPMSConfig.isAlarmMode, and adds either the source's main page or its login page into
 * R.id.vfrag; with no source extra the activity finishes. A chosen item comes back through
 * setAlarContextItem, which notifies AlbumMetadataUpdater and closes, and onDestroy clears both
 * alarm flags.
 */
package com.galsaza.view.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.galsaza.R;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;

public class AlarmMusicSelectActivity extends AppCompatActivity implements IInitView {
    /**
     * Static so other screens can check it while alarm selection is open. It is set in initView
     * and cleared in onDestroy.
     */
    public static boolean SelectMusicForAlarm = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_alarm_activity);
        StatusBarUtils.setStatusBarFullTransparent(this);
        // IInitView order: views first, then slots and utils, which are empty here.
        initView();
        bindSlots();
        initUtils();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("MusicSourceType")) {
            // Before any page is added, the menu support is refreshed and the shared content
            // pager's fragment stack is cleared. Both alarm flags are then set so the source pages
            // run in alarm mode.
            RUDY_BaseFragment.bRefreshMenu = true;
            MenuSlideInstaller.me().notifySupportMenu();
            ZentaliaApplication.me.mSDKHelper.musicContentPagersActivityClearFragmentStack();
            SelectMusicForAlarm = true;
            LPMSConfig.isAlarmMode = true;
            String sourceType = intent.getStringExtra("MusicSourceType");
            // hasLogin defaults to false, so a missing flag opens the source's login page.
            boolean hasLogin = intent.getBooleanExtra("hasLogin", false);
            if (sourceType.equals("iHeartRadio")) {
                // This shared item info is given to whichever page is added and targets the
                // R.id.vfrag container.
                IHeartItemInfo mIHeartItemInfo = new IHeartItemInfo(this, R.id.vfrag, 2);
                if (hasLogin) {
                    NFragPrivateMainContent fragment = new NFragPrivateMainContent();
                    fragment.setIHeartItem(mIHeartItemInfo);
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, fragment,
                            R.id.vfrag, true, false);
                } else {
                    NFragTabIndexPage fragment = new NFragTabIndexPage();
                    fragment.setIHeartItem(mIHeartItemInfo);
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, fragment,
                            R.id.vfrag, true, false);
                }
            } else if (sourceType.equals("Rhapsody")) {
                // A static switch on the base fragment is set before either page is added.
                FragRhapsodyBase.setNaster(true);
                if (hasLogin) {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragRhapsodyMainContent(),
                            R.id.vfrag, true, false);
                } else {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragRhapsodyLogin(),
                            R.id.vfrag, true, false);
                }
            } else if (sourceType.equals("Qobuz")) {
                if (hasLogin) {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragQobuzMainContent(),
                            R.id.vfrag, true, false);
                } else {
                    // Without a login, OAuth support picks the web login page over the form login
                    // page.
                    if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
                        FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragQobuzLoginWeb(),
                                R.id.vfrag, true, false);
                    } else {
                        FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragQobuzLogin(),
                                R.id.vfrag, true, false);
                    }
                }
            } else if (sourceType.equals("newTuneIn")) {
                // This source opens through its own static helper and does not check hasLogin.
                FragTuneInIndex.open(this, R.id.vfrag);
            } else if (sourceType.equals("Tidal")) {
                if (hasLogin) {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragTidalIndex(),
                            R.id.vfrag, true, false);
                } else {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragTidalLogin(),
                            R.id.vfrag, true, false);
                }
            } else if (sourceType.equals("Prime")) {
                if (hasLogin) {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragAMIndex(),
                            R.id.vfrag, true, false);
                } else {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragAMLogin(),
                            R.id.vfrag, true, false);
                }
            } else if (sourceType.equals("CalmRadio")) {

                if (hasLogin) {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragCalmRadioIndex(),
                            R.id.vfrag, true, false);
                } else {
                    FragmentTabUtils.addFragment(AlarmMusicSelectActivity.this, new FragCalmRadioLogin(),
                            R.id.vfrag, true, false);
                }
            } else if (sourceType.equals("Deezer")) {
            }
        } else {
            // With no source type there is nothing to show, so the activity closes at once.
            finish();
        }
    }

    @Override
    public void bindSlots() {
    }

    @Override
    public void initUtils() {
    }

    @Override
    protected void onDestroy() {
        // Reset here so that browsing elsewhere no longer runs in alarm mode once this screen is
        // gone.
        SelectMusicForAlarm = false;
        LPMSConfig.isAlarmMode = false;
        super.onDestroy();
    }

    public void setAlarContextItem(AlarmContextItem mContextItem) {
        // Listeners get the picked alarm content before the screen closes.
        AlbumMetadataUpdater.me().notifyAlarmContextChanged(mContextItem);
        finish();
    }

    /**
     * Empties the back stack in two loops. The first pops one entry at a time with the synchronous
     * popBackStackImmediate, and the second uses the asynchronous popBackStack. Each loop stops
     * when the count reaches 0 or a pop throws, and prints the trace.
     */
    public synchronized void clearFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        do {
            try {
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStackImmediate();
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (true);
        do {
            try {
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        } while (true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            // On back, when the stack has entries and only one fragment is attached, the activity
            // closes instead of popping. Returning false reports the key as not handled.
            if (fm.getBackStackEntryCount() > 0 && fm.getFragments().size() == 1) {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
