/*
 * Hosts the main content page: a cached layout with a header, a footer, a loading overlay, a
 * shadow image and a sliding-up panel whose container vplayctrl holds one play-control fragment.
 * onCreateView runs initBottomPlay, then initView, which stores views in static fields and
 * installs the default play view through loadMenu, then bindSlots, which wires the click handlers.
 * Because the views are static, static methods such as changePlayView, setHeaderVisible and
 * setLoadingVisibility can drive the page from other classes without a fragment reference. The
 * fragment also listens to local broadcasts and to observer messages in update(), and it posts
 * every view change from those paths to the main-thread handler uihd.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug.MemoryInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavorio.bar.app.R;
import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.FuzzyBackground;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.pagesmsccenter.AlexaPlayControlFragment;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccenter.IHeartRadioPlayViewFragment;
import com.galsaza.view.pagesmsccenter.LPRPlayControlFragment;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;
import com.galsaza.view.pagesmsccenter.SpotifyPlayControlFragment;
import com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;

import java.util.Observable;

public class FragMenuContentCT extends FragMenuContentCTBottom {

    /**
     * Every transaction on vplayctrl uses this tag, so hideControlViews and showPlayControl can
     * find the current play fragment by tag.
     */
    static final String TAG_SLIDING_UP = "sliding up";

    /**
     * Static, so it is shared by every instance and survives fragment re-creation. It is saved and
     * restored through the instance-state Bundle, and the broadcast receiver and
     * showSlidingUpPanel read it before expanding or collapsing.
     */
    public static boolean g_isSlidingUpPanelCollapsed = true;

    /**
     * Per-instance guard. onCreate sets it when it registers musicPlayCastCT, and onDestroy clears
     * it, so unregisterReceiver runs only after a matching register.
     */
    boolean bRegister = false;

    /**
     * The inflated layout is kept statically and reused by later fragment instances instead of
     * being inflated again.
     */
    public static View cview = null;

    public static RelativeLayout vfooter;
    private static View ivEmptyClick;

    ImageView      ivBtnSourceHome;

    static RelativeLayout      relayoutCTHeader;
    ImageView      ivBtnDeviceHome;
    TextView       tvTxtDeviceName;

    private ImageView vshadow;

    public static SlidingUpPanelLayout slidingUp;
    /**
     * Stops onCreate from starting a second monitor thread. Nothing here resets it, and the thread
     * loops forever, so one monitor runs for the life of the process.
     */
    public static boolean g_bGCThread = false;
    private static RelativeLayout loading_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one written in onSaveInstanceState. Without a saved state, the
        // static value keeps whatever it last held.
        if (savedInstanceState != null) {
            g_isSlidingUpPanelCollapsed = savedInstanceState.getBoolean("isSlidingUpPanelCollapsed");
        }

        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");


        // Both subscriptions route messages into update() and are removed again in onDestroy.
        MenuSlideInstaller.me().addObserver(this);

        AlbumMetadataUpdater.me().addObserver(this);

        if (!bRegister) {
            bRegister = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("expand slide");
            filter.addAction("expand slide and navigate middle");
            filter.addAction("ct header alias");
            // From API 33, the flagged overload is used, and RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out of this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getActivity().registerReceiver(musicPlayCastCT, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.getActivity().registerReceiver(musicPlayCastCT, filter);
            }
        }

        // background thread that periodically frees memory once devices are known
        if (!g_bGCThread)
        {
            g_bGCThread = true;
            // The loop wakes every 20 s, and an interrupt is only printed before the loop
            // continues. It checks memory only once the UPnP master list holds at least one
            // device.
            new Thread() {
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(20000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (WAUpnpDeviceManager.me() != null && WAUpnpDeviceManager.me().getUpnpDeviceMasterList() != null && WAUpnpDeviceManager.me().getUpnpDeviceMasterList().size() > 0)
                        {
                            memoryMonitor();
                        }
                    }
                }
            }.start();

        }
    }

    private void memoryMonitor()
    {
        ActivityManager am = (ActivityManager)ZentaliaApplication.me.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
        {
            return;
        }

        // Querying just this process's pid returns a one-element array. dalvikPrivateDirty is in
        // kB, so dividing by 1024 gives MB with integer truncation. For example, 88064 kB gives 86
        // MB, which is above 85 and triggers System.gc(), while 87000 kB gives 84 MB and does
        // nothing.
        MemoryInfo memInfo[] = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        MemoryInfo info = memInfo[0];
        int processUsedMem = (info.dalvikPrivateDirty / 1024);

        if (processUsedMem > 85)
        {
            System.gc();
        }
    }

    /**
     * Posts the change to the main looper, so it may be called from any thread. It is a no-op
     * before uihd exists or before initView has found the header.
     */
    public static void setHeaderVisible(final boolean visible)
    {
        Handler uihd = FragMenuContentCT.uihd;
        if (uihd == null)
            return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (relayoutCTHeader != null) {
                    int visibility = visible ? View.VISIBLE : View.GONE;
                    relayoutCTHeader.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * Unlike setHeaderVisible, this runs on the caller's thread, so it must be called on the UI
     * thread. Hiding uses INVISIBLE, which keeps the footer's space in the layout.
     */
    public static void setFooterVisibility(final boolean visible)
    {
        if (visible) {
            if (vfooter != null)
            vfooter.setVisibility(View.VISIBLE);
        } else {
            if (vfooter != null)
            vfooter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null item is ignored, and nothing happens before initView has set loading_layout. Once
     * that field is set, cview is set too, because the field comes from cview. Horizontal paging
     * is turned off while the overlay shows and turned back on when it hides.
     */
    public static void setLoadingVisibility(CusDialogProgItem item)
    {
        if (item == null)
        {
            return;
        }

        if (loading_layout != null)
        {
            if (item.visible)
            {
                TextView tv_loading_title = (TextView)cview.findViewById(R.id.tv_loading_title);
                if (tv_loading_title != null)
                {
                    tv_loading_title.setText(item.message);
                    tv_loading_title.setTextColor(GlobalUIConfig.color_normal);
                }

                RUDY_ViewPagerCompat.bScrollLeftRight = false;

                loading_layout.setVisibility(View.VISIBLE);
            }
            else
            {
                loading_layout.setVisibility(View.GONE);
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            // Passes the same hint to whatever fragment occupies the activity's vfrag container.
            Fragment frag = getActivity().getSupportFragmentManager().findFragmentById(com.galsaza.R.id.vfrag);
            if (frag != null) {
                frag.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isSlidingUpPanelCollapsed", g_isSlidingUpPanelCollapsed);
    }

    /**
     * Bound to the main looper at class load, so runnables posted from the GC thread, observers or
     * static callers touch views on the UI thread.
     */
    static Handler uihd = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent. The cached view is therefore detached from its previous
        // container before being returned again, or adding it would throw.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, null);
        } else if (cview.getParent() != null) {
            ((ViewGroup) cview.getParent()).removeView(cview);
        }

        // Order matters: initView fills the static view fields, which bindSlots then uses.
        // bindSlots calls ivEmptyClick without a null check.
        this.initBottomPlay(cview);
        initView();
        bindSlots();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registMusicPlayBroadcast();
    }

    /**
     * "expand slide" expands the panel only when the flag says it is collapsed. The navigate
     * variant first opens the menu, but only when the host is the music-content pagers activity.
     * "ct header alias" refreshes the device name.
     */
    BroadcastReceiver musicPlayCastCT = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("expand slide")) {
                if (g_isSlidingUpPanelCollapsed && slidingUp != null)
                    slidingUp.expandPanel();
            }
            else if (action.equals("expand slide and navigate middle")) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                }
                if (g_isSlidingUpPanelCollapsed && slidingUp != null)
                    slidingUp.expandPanel();
            }
            else if (action.equals("ct header alias")) {
                updateHeaderAlias();
            }
        }
    };

    /**
     * The last fragment placed by changePlayView, showTuneInPlayView or showZentaliaRadioPlayView.
     * Its type is compared to skip redundant replaces. loadMenu's default fragment is not recorded
     * here, so the first type switch always replaces.
     */
    private static Fragment currPlayView = null;

    /**
     * extDevice must be non-null. Sources are checked in this order: iHeartRadio, Alexa/Pandora,
     * Spotify, TuneIn, Zentalia radio, then the default view. If the current view is already the
     * right type, it is left in place.
     */
    public static void changePlayView(FragmentActivity host, DeviceInfoExt extDevice) {
        // Does nothing when there is no host or when the host's layout lacks the vplayctrl
        // container.
        if (host == null)
            return;

        FrameLayout vplay = (FrameLayout)host.findViewById(R.id.vplayctrl);
        if (vplay == null)
            return;

        FragmentManager root = host.getSupportFragmentManager();
        Fragment c = currPlayView;
        BasePlayView playView;

        // The first matching source wins. For example, a device reporting both isSpotifyPlay and
        // isTuneInPlay gets SpotifyPlayControlFragment, because the Spotify check comes earlier.
        if (extDevice.isNewIHeartRadio()) {
            if (c != null && c instanceof IHeartRadioPlayViewFragment)
                return;

            playView = new IHeartRadioPlayViewFragment();
        } else if (extDevice.isAlexaOrPandora()) {
            if (c != null && c instanceof AlexaPlayControlFragment)
                return;

            playView = new AlexaPlayControlFragment();
        } else if (extDevice.isSpotifyPlay()) {
            if (c != null && c instanceof SpotifyPlayControlFragment)
                return;

            playView = new SpotifyPlayControlFragment();
        } else if (extDevice.isTuneInPlay()) {
            if (c != null && c instanceof TuneInPlayControlFragment)
                return;

            playView = new TuneInPlayControlFragment();
        } else if (extDevice.isZentaliaRadioPlay()) {
            if (c != null && c instanceof LPRPlayControlFragment)
                return;

            playView = new LPRPlayControlFragment();
        } else {
            if (c != null && c instanceof NewPlayControlFragment)
                return;

            playView = new NewPlayControlFragment();
        }

        // commitAllowingStateLoss lets the swap go through even after the host has saved its
        // state. The cost is that the change may not be restored after process death.
        root.beginTransaction().replace(R.id.vplayctrl, playView, TAG_SLIDING_UP).commitAllowingStateLoss();
        currPlayView = playView;
    }

    private void loadMenu() {
        FragmentActivity host = (FragmentActivity) getActivity();
        FragmentManager root = host.getSupportFragmentManager();
        Fragment fpc = root.findFragmentById(R.id.vplayctrl);
        root.findFragmentById(com.galsaza.R.id.vfrag);

        // Installs the default play view only when vplayctrl is empty, so a fragment restored by
        // the FragmentManager is kept.
        if (fpc == null) {
            fpc = new NewPlayControlFragment();
            root.beginTransaction().replace(R.id.vplayctrl, fpc, TAG_SLIDING_UP).commitAllowingStateLoss();
        }

        slidingUp = (SlidingUpPanelLayout) cview.findViewById(R.id.sliding_layout);
        // A zero panel height with dragging disabled means the panel is opened and closed only in
        // code. showSlidingUpPanel with true then expands it if the flag still says collapsed.
        slidingUp.setPanelHeight(0);
        slidingUp.setEnabled(false);
        showSlidingUpPanel(getActivity(), true);
    }

    public void initView() {
        // These statics are overwritten by each new instance. They always point at the views
        // inside the shared cview.
        vfooter = (RelativeLayout) cview.findViewById(R.id.vfooter);

        ivEmptyClick = cview.findViewById(R.id.iv_empty_click);
        vshadow = (ImageView)cview.findViewById(R.id.vshadow);

        relayoutCTHeader = (RelativeLayout)cview.findViewById(R.id.item_ct_header);
        ivBtnSourceHome  = (ImageView)cview.findViewById(R.id.iv_sourcehome);
        tvTxtDeviceName  = (TextView)cview.findViewById(R.id.tv_dev_name);
        ivBtnDeviceHome  = (ImageView)cview.findViewById(R.id.iv_devicehome);

        loading_layout = (RelativeLayout) cview.findViewById(R.id.loading_layout);

        cview.setBackgroundColor(GlobalUIConfig.color_content_bg);

        loadMenu();
    }

    /**
     * Shows the current device's Name, or its SSID name when Name is empty. The text is cleared
     * when no device is current or both are empty.
     */
    private void updateHeaderAlias() {
        if (tvTxtDeviceName == null)
            return;

        DeviceItem cplayer = ZentaliaApplication.me.CurrentDevice;
        if (cplayer == null) {
            tvTxtDeviceName.setText("");
            return;
        }

        String alias = ZentaliaApplication.me.CurrentDevice.Name;
        if (StringUtils.isEmpty(alias)) {
            alias = ZentaliaApplication.me.CurrentDevice.ssidName;
            if (StringUtils.isEmpty(alias)) {
                alias = "";
            }
        }

        tvTxtDeviceName.setText(alias);
    }

    /**
     * Both header buttons act only when the host is the music-content pagers activity. Source home
     * opens the menu through openMenu, and device home opens it through openRTMenu.
     */
    public void bindSlots() {
        if (ivBtnSourceHome != null) {
            ivBtnSourceHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                    }
                }
            });
        }

        if (ivBtnDeviceHome != null) {
            ivBtnDeviceHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.openRTMenu(getActivity(), true);
                    }
                }
            });
        }

        // Only footer clicks do anything. They expand the sliding panel. Song play and album
        // clicks are accepted and ignored.
        this.setViewOnClickListener(new ViewOnClickListener() {
            @Override
            public void onClickSongPlay(View v) {
            }

            @Override
            public void onClickSongAlbum(View v) {
            }

            @Override
            public void onClickFooter(View v) {
                if (slidingUp != null)
                    slidingUp.expandPanel();
            }
        });

        ivEmptyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on tab index 0. It asks the SDK helper to show music content, then
                // hides the overlay view itself.
                if (ZentaliaApplication.iCurrentTabIndex == 0) {
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(FragMenuContentCT.this.getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.showMusicContent(FragMenuContentCT.this.getActivity(),true);
                    }
                    FragMenuContentCT.ivEmptyClick.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        registMusicPlayBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instance must still be attached here, because unregisterReceiver goes through
        // getActivity(). The bRegister check prevents a second unregister for the same
        // registration.
        unregistMusicPlayBroadcast();

        FuzzyBackground.me().deleteObserver(this);

        MenuSlideInstaller.me().deleteObserver(this);

        AlbumMetadataUpdater.me().deleteObserver(this);

        if (bRegister) {
            bRegister = false;

            if (musicPlayCastCT != null) {
                this.getActivity().unregisterReceiver(musicPlayCastCT);
            }
        }
    }

    /**
     * The parameter anim is used purely as a visibility switch: true shows the view, false removes
     * it from layout.
     */
    private void showEmptyClickView(boolean anim) {
        if (ivEmptyClick != null) {
            ivEmptyClick.setVisibility(anim ? View.VISIBLE : View.GONE);
        }
    }

    public static void showSlidingUpPanel(FragmentActivity aty, boolean anim) {
        if (aty == null)
            return;

        // With true, the panel is expanded if the flag says collapsed. With false, it is collapsed
        // if the flag says expanded. Either way the same boolean is then passed on as the play
        // fragment's visibility hint.
        if (anim) {
            if (g_isSlidingUpPanelCollapsed) {
                if (slidingUp != null)
                    slidingUp.expandPanel();
            }
        }
        else {
            if (!g_isSlidingUpPanelCollapsed) {
                if (slidingUp != null)
                    slidingUp.collapsePanel();
            }
        }

        showPlayControl(aty, anim);
    }

    /**
     * Same replace-once logic as changePlayView, but forced to the TuneIn view regardless of the
     * device.
     */
    public static void showTuneInPlayView(FragmentActivity aty) {
        if (aty == null || aty.findViewById(R.id.vplayctrl) == null)
            return;

        FragmentManager root = aty.getSupportFragmentManager();
        Fragment c = currPlayView;
        if (c != null && c instanceof TuneInPlayControlFragment)
            return;

        TuneInPlayControlFragment playView = new TuneInPlayControlFragment();
        root.beginTransaction().replace(R.id.vplayctrl, playView, TAG_SLIDING_UP).commitAllowingStateLoss();
        currPlayView = playView;
    }

    /**
     * Forces the Zentalia radio play view and records it in currPlayView so repeated calls do
     * nothing.
     */
    public static void showZentaliaRadioPlayView(FragmentActivity aty) {
        FragmentManager root = aty.getSupportFragmentManager();
        Fragment c = currPlayView;
        if (c != null && c instanceof LPRPlayControlFragment)
            return;

        LPRPlayControlFragment playView = new LPRPlayControlFragment();
        root.beginTransaction().replace(R.id.vplayctrl, playView, TAG_SLIDING_UP).commitAllowingStateLoss();
        currPlayView = playView;
    }

    public static void hideControlViews(FragmentActivity aty) {
        if (aty == null)
            return;

        FragmentManager root = aty.getSupportFragmentManager();
        // Looks the fragment up by tag rather than by currPlayView. Only NewPlayControlFragment
        // responds, and other play views are left untouched.
        Fragment c = root.findFragmentByTag(TAG_SLIDING_UP);
        if (c == null)
            return;

        if (c instanceof NewPlayControlFragment) {
            NewPlayControlFragment npc = (NewPlayControlFragment) c;
            npc.hideControlViews();
        }
    }

    public static void showPlayControl(FragmentActivity aty, boolean visible) {
        if (aty == null)
            return;

        FragmentManager root = aty.getSupportFragmentManager();
        // The hint reaches only NewPlayControlFragment, so source-specific play views keep their
        // own visibility state.
        Fragment c = root.findFragmentByTag(TAG_SLIDING_UP);
        if (c == null)
            return;

        if (c instanceof NewPlayControlFragment) {
            NewPlayControlFragment npc = (NewPlayControlFragment) c;
            npc.setUserVisibleHint(visible);
        }
    }

    public static void removeAllContentView(final FragmentActivity aty) {
        if (aty == null)
            return;

        // Runs on the UI thread and clears only the children of vfrag inside the cached cview. It
        // is a no-op before cview exists.
        aty.runOnUiThread(new Runnable() {
            public void run() {
                if (cview == null)
                    return;

                ViewGroup root = (ViewGroup)cview.findViewById(com.galsaza.R.id.vfrag);
                if (root != null) {
                    root.removeAllViews();
                }
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whenever the panel exists, even if it is already collapsed. False is
        // returned only when there is no panel, so the caller can handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingUp != null) {
                slidingUp.collapsePanel();
                return true;
            }
        }

        return false;
    }

    @Override
    public synchronized void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject mo = (MessageMenuObject) data;

            if (mo.getType().equals(MessageMenuType.TYPE_CT_TMPTY_CHANGED)) {
                // The payload for this message type is unboxed to a boolean. It decides whether
                // the empty-click overlay is shown or hidden.
                final boolean visiable = (boolean) mo.getMessage();

                uihd.post(new Runnable() {
                    public void run() {
                        FragMenuContentCT.this.showEmptyClickView(visiable);
                    }
                });
            }
        }
        else if (data instanceof FuzzyBackground.FuzzyBackgroundObject) {
            final FuzzyBackground.FuzzyBackgroundObject fbo = (FuzzyBackground.FuzzyBackgroundObject) data;
            switch (fbo.type) {
                case FULL_BACKGROUD:
                    uihd.post(new Runnable() {
                        public void run() {
                            Bitmap bmpBlur = fbo.blurBitmap;
                            // A missing blurred bitmap falls back to loading the launch image into
                            // vshadow, so the shadow layer is never left blank by this message.
                            if (bmpBlur == null) {
                                BigPictureLoader.loadImage(vshadow, FragMenuContentCT.this.getActivity(), R.drawable.launchflow_launchimage_001_an);
                            } else {
                                vshadow.setImageBitmap(bmpBlur);
                            }
                        }
                    });
                    break;
                default:break;
            }
        }
    }

    /**
     * Clearing the record makes the next changePlayView call replace the play fragment even if the
     * same type is already shown.
     */
    public void reinitStatus() {
        currPlayView = null;
    }

}
