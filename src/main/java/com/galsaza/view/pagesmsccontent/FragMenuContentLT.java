/*
 * Builds the browse menu of music services and favorite shortcuts, and opens the matching content
 * page when an entry is tapped. The fragment observes MenuSlideInstaller and PlayMoreOption.
 * update() posts menu messages to a main-thread handler, where updateByMessageObject builds or
 * refreshes the MenuSlideAdapter and tracks internet state and the highlighted row. A tap goes
 * through onClickMenuItem, which checks internet access and device support, then asks the device
 * for the service's login state. The callback routes to openSourcePage, whose flag picks a login
 * page or the main page, or first to autoLogin and a login dialog. Opening a page clears the
 * existing fragment stacks, posts openMenuTask and marks the hosting activity as browsing a music
 * service.
 */
package com.galsaza.view.pagesmsccontent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quavorio.bar.app.R;
import com.quavorio.music.service.EnumMusicServiceSource;
import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyLoginRequest;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.MenuSlideAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyBaseAdadpter;
import com.galsaza.app.IInitView;
import com.galsaza.app.IUpdateAppLan;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.menubar.MenuBar;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.PlayMoreOption;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragFavoriteSeeAll;
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page.FragFavoriteMix;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabIndexPage;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLogin;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzLoginWeb;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzMainContent;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyBase;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyLogin;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMainContent;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Fragment that hosts the browse menu. As an Observer it receives menu-list and state messages
 * from singletons. Through IInitView and IUpdateAppLan, onCreateView runs the init sequence and
 * onResume can re-apply localized strings.
 */
public class FragMenuContentLT extends RUDY_BaseFragment implements IInitView, IUpdateAppLan, Observer {
    /**
     * Main-looper handler used for every post in this class. Observer and device callbacks that
     * arrive on other threads therefore touch views and fragments on the UI thread.
     */
    Handler uihd = new Handler(Looper.getMainLooper());

    public static boolean showQqplayReady = true;

    /**
     * Root view kept for the fragment's lifetime; onCreateView reuses it instead of inflating
     * again, so field lookups in initView always refer to the same view tree.
     */
    View cview;
    Button vset_local;
    LinearLayout vmenuHeaderbox;
    ListView vlist;
    /**
     * Built in onCreate and posted whenever a content page or favorite opens; it stays null until
     * onCreate has run, so no page may be opened before then.
     */
    Runnable openMenuTask = null;

    MenuSlideAdapter adapter;
    private boolean bFirstClickItem = false;
    /**
     * Current menu entries, set by initMenuBarWithAdapter. While null or empty, reloadMenuList
     * returns without building an adapter.
     */
    List<MenuSlideItem> menuItems;
    /**
     * Highlighted row index, or -1 for none. It is kept even when no adapter exists, so it can be
     * applied to the next adapter built in reloadMenuList or initMenuBarWithAdapter.
     */
    int selectedItemPosition = -1;
    TextView vmenu_internet;
    Resources mResources = null;
    PTRScrollView scrollView = null;
    TextView browse_top_title_tv;
    Activity mActivity;

    TextView tv_browse, item_slide_search_tv,
            tv_recently_played, tv_liked_songs, tv_playlists, tv_stations, tv_albums, tv_artists;
    private View view_favorite;
    /**
     * Casts the activity captured in onAttach. It returns null before attach and throws
     * ClassCastException if the host is not a FragmentActivity.
     */
    public FragmentActivity getmActivity(){
        return (FragmentActivity) mActivity;
    }

    /**
     * Starts false and is only ever set to true, when a TYPE_INTERNET_CHANGED message arrives
     * while a device is selected. While it is false, onClickMenuItem handles only the
     * service-manager and recently-played entries.
     */
    private boolean internetAccessed;

    /**
     * Cleared before every click that reaches onClickMenuItem. When true, a not-logged-in answer
     * from the device goes to autoLogin instead of opening the login page directly.
     */
    private boolean bDefaultLogin = false;

    /**
     * One request code covers the combined coarse and fine location request made in
     * requestLocationPermison.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The browse root is stored in LPMSHelperImpl only when this fragment is nested inside a
        // RootFragment; otherwise nothing is stored here.
        if (getParentFragment() instanceof RootFragment) {
            LPMSHelperImpl.getInstance().setBrowseRootFragment((RootFragment) getParentFragment());
        }
        MenuSlideInstaller.me().addObserver(this);
        PlayMoreOption.getInstance().addObserver(this);
        // Task that shows the music content area and collapses the sliding-up panel. It is queued
        // after each page switch so the content is revealed once the new page has been added.
        openMenuTask = new Runnable() {

            @Override
            public void run() {

                ZentaliaApplication.me.mSDKHelper.showMusicContent(getmActivity(), true);
                FragMenuContentCT.showSlidingUpPanel(getActivity(), false);
            }
        };

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            clickTuneIn();
        }
        if (grantResults != null) {
            int length = grantResults.length;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MenuSlideInstaller.me().deleteObserver(this);
        PlayMoreOption.getInstance().deleteObserver(this);
    }

    /**
     * Recreates the main-looper handler if the field is null, so callers can post without
     * checking.
     */
    public Handler getUihd() {
        if (uihd == null) {
            uihd = new Handler(Looper.getMainLooper());
        }
        return uihd;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // Passing a null root inflates the layout without attaching it to the container, which
            // the fragment framework does itself.
            cview =  inflater.inflate(
                            R.layout.frag_menu_content_left_muzo2_harman, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");

        initView();
        bindSlots();
        initUtils();
        reloadMenuList();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds the menu from menuItems. With no items it calls notifySupportMenu and returns without
     * an adapter; this fragment otherwise receives lists only through update() messages. With
     * items, it clears this fragment's child stack and installs a fresh adapter.
     */
    public void reloadMenuList() {
        if (menuItems == null || menuItems.size() == 0) {
            MenuSlideInstaller.me().notifySupportMenu();
            return;
        }

        clearFragmentStack();

        vlist.setVisibility(View.VISIBLE);
        adapter = new MenuSlideAdapter(getmActivity());
        adapter.setCurrList(this.menuItems);

        vlist.setAdapter(adapter);

        // The row position indexes menuItems directly, so the adapter must present items in the
        // same order as that list.
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                bDefaultLogin = false;
                MenuSlideItem item = menuItems.get(position);
                onClickMenuItem(position, vlist, item);
            }
        });
        adapter.setOnDeviceSourceItemClickListener(new MenuSlideAdapter.OnDeviceSourceItemClickListener(){
            @Override
            public void OnDeviceSourceItemClick(String strMode) {

                OnPLMItemClick(strMode);
            }
        });
        // Restores the remembered highlight on the new adapter; when the value is -1, no row is
        // highlighted.
        if (selectedItemPosition != -1) {
            adapter.setCurpos(selectedItemPosition);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns true when no device is selected, so entries are not blocked before a device exists.
     * Otherwise it builds a MenuBar from capability, plm_support and a stream mask and asks
     * MenuBarConstantsImpl whether supportType is included. streamAll is used unless it equals -1,
     * in which case streams is used; for example streamAll=-1 and streams=5 pass 5.
     */
    public  boolean checkSupportSource(int supportType){
        DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
        if(currentDevice == null){
            return true;
        }
        boolean result = false;
        int streams = currentDevice.devStatus.streams;
        int plmSupport = currentDevice.devStatus.plm_support;
        int capability = currentDevice.devStatus.capability;

        if (currentDevice.devStatus.streamAll != -1) {
            result = (MenuBarConstantsImpl.supportStream(new MenuBar(capability,plmSupport,currentDevice.devStatus.streamAll),supportType));
        } else {
            result = (MenuBarConstantsImpl.supportStream(new MenuBar(capability,plmSupport,streams),supportType));
        }
        return result;
    }

    /**
     * Dispatches a tap by the item's type string. Most service branches need internetAccessed, and
     * several first check a device support code, showing the firmware toast and returning when it
     * fails. Branches that return stop here; the others fall through to the device check and
     * OnPLMItemClick. position is -1 when the call comes from a login message.
     */
    private void onClickMenuItem(final int position, final ListView listView, final MenuSlideItem item) {
        // The header is hidden and bRefreshMenu cleared before the null check, so even a lookup
        // that found no item has these effects.
        FragMenuContentCT.setHeaderVisible(false);

        bFirstClickItem = true;
        // While bRefreshMenu is false, updateByMessageObject drops TYPE_SUPPORT_MENU lists, so the
        // menu is not rebuilt after this click until the flag is set again.
        RUDY_BaseFragment.bRefreshMenu = false;
        if (item == null) {
            return;
        }
        String type = item.type;
        LogsUtil.i("FragMenuContentLT onclick:" + type + " internetAccessed = " + internetAccessed);
        //new TuneIn
        if (internetAccessed && type.equals("newTuneIn")) {
            requestLocationPermison(position);
        } else if (internetAccessed && type.equals("spotify")) {
            if(!checkSupportSource(22)){
                toastDownload();
                return;
            }
            clickSPotify(position);
            return;

        } else if (internetAccessed && type.equals("RoonReady")) {
            clickRoonReady(position);
            return;

        } else if (internetAccessed && type.equals("Calm Radio")) {
            LPMSConfig.isAlarmMode = false;
            clickCalmRadio(position, item);
        }
        else if (internetAccessed && type.equals("IHeartRadio")) {
            if(!checkSupportSource(17)){
                toastDownload();
                return;
            }
            clickIHeartRadio(position, item);
            return;
        }
        //new TiDal
        else if (internetAccessed && type.equals("TiDal")) {
            //not supporting TIDAL
            if(!checkSupportSource(18)){
                toastDownload();
                LPLogUtil.i("LPMSTidalUI","device not support tidal...");
                return;
            }

            // Only the path where LPMSTidalAction.isTidal2 is true opens a page here. When it is
            // false, nothing opens and control continues to the device check below.
            boolean isTidal2 = LPMSTidalAction.isTidal2(ZentaliaApplication.me.CurrentDevice, true);
            if (isTidal2) {
                //support new TIDAL
                LPMSConfig.isAlarmMode = false;
                LPLogUtil.i("LPMSTidalUI","click new TIDAL...");
                clickNewTidal(position, item);
            }
        } else {
            // The service-manager entry is handled even without internet access and returns at
            // once.
            if (type.equals("add_musice_service")) {
                ZentaliaApplication.me.mSDKHelper.openServiceManager(getActivity());
                return;
            }
            //new rhapsody
            else if (internetAccessed && type.equals("Rhapsody")) {
                if(!checkSupportSource(23)){
                    toastDownload();
                    return;
                }
                // The next two branches share clickRhapsody and differ only in the static SUFFIX
                // and setNaster values written just before the call. Each branch overwrites what
                // the other set: SUFFIX is empty here and carries a catalog query parameter in the
                // next branch.
                RhapsodyConstants.SUFFIX = "";
                FragRhapsodyBase.setNaster(true);
                RhapsodyBaseAdadpter.setNaster(true);
                clickRhapsody(position, "Rhapsody", item);
                return;
            }
            //Aldi
            else if (internetAccessed && type.equals("Aldi Life Muisk")) {
                checkSupportSource(31);
                RhapsodyConstants.SUFFIX = "&catalog=DE_ALDI_BOLT";
                FragRhapsodyBase.setNaster(false);
                RhapsodyBaseAdadpter.setNaster(false);
                clickRhapsody(position, "AldiLife", item);
                return;
            } else if (internetAccessed && type.equals("Qobuz")) {
                if(!checkSupportSource(27)){
                    toastDownload();
                    return;
                }
                clickQobuz(position, item);
                return;
            }
            //new Amazon
            else if (internetAccessed && type.equals("Prime")) {
                LPMSConfig.isAlarmMode = false;
                clickNewPrime(position, item);

            }
            else if(type.equals("recently")){
                clickFavoriteItem("Recently played");
            }
        }
        // OnPLMItemClick is reached only when a device is selected.
        if (ZentaliaApplication.me.CurrentDevice == null) {
            return;
        }
        LogsUtil.i("MUZO-UI", "click mode: " + type);
        OnPLMItemClick(type);
    }

    /**
     * Shows a wait dialog capped at 10000 ms and asks the device for the account state. onSuccess
     * opens the main page. gotoLogin either auto-logs in or opens the login page with
     * loginFailFlag true. onFailed only closes the dialog. The source name comes from
     * key2Str(item.Key) and must match a branch in openSourcePage.
     */
    private void clickCalmRadio(final int pos, MenuSlideItem item) {
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000);
        LPMSCalmRadioAction.INSTANCE.getUserInfo(ZentaliaApplication.me.CurrentDevice, false, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String ret) {
                LPMSCommonUtils.closeProgDlg(getActivity());
                openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), false);
            }

            @Override
            public void gotoLogin(String ret) {
                if(bDefaultLogin){
                    autoLogin(pos, item);
                }else {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), true);
                }
            }

            @Override
            public void onFailed(Exception e) {
                LPMSCommonUtils.closeProgDlg(getActivity());
            }
        });
    }

    /**
     * Highlights the row and then launches the companion app if its launch intent resolves;
     * otherwise it opens the store listing with ACTION_VIEW. If nothing handles that view intent,
     * startActivity throws ActivityNotFoundException.
     */
    private void clickRoonReady(int position) {
        if (getActivity() == null)
            return;
        doRecordSelectPosition(position);
        Context context = WAApplication.me.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.roon.mobile");
        if (intent != null) {
            startActivity(intent);
        }else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.roon.mobile"));
            startActivity(intent);
        }
    }

    /**
     * Stops when the fragment is detached; otherwise it records the highlight before opening the
     * helper's dialog.
     */
    private void clickSPotify(int position) {
        if (getActivity() == null)
            return;
        doRecordSelectPosition(position);
        showHMSpotifyDlg();
    }

    private void showHMSpotifyDlg() {
        // The helper's dialog receives the activity and the current device's uuid.
        ZentaliaApplication.me.mSDKHelper.openHBSpotifyDlg(getActivity(), ZentaliaApplication.me.CurrentDevice.uuid);
    }

    /**
     * Returns true only if targetPackage is among the activities that answer ACTION_MAIN with
     * CATEGORY_APP_MARKET, which are app-store apps, not all installed packages. A null context or
     * an empty query result gives false. On Android 11 and later, the query result also depends on
     * the app's package-visibility declarations.
     */
    public boolean isExistIntallPkg(Context context, String targetPackage) {
        if (context == null)
            return false;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (pkgAppsList == null || pkgAppsList.size() == 0)
            return false;

        int iSize = pkgAppsList.size();
        for (int i = 0; i < iSize; i++)
        {
            // Starts empty so that an entry whose activity info cannot be read stays unmatched
            // instead of ending the loop.
            String currentPkgName = "";
            try{
                currentPkgName = pkgAppsList.get(i).activityInfo.packageName;
            }catch(Exception e){
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(currentPkgName) && currentPkgName.equals(targetPackage))
                return true;
        }

        return false;
    }

    /**
     * Uses the application context, so the toast can still be shown when this fragment's activity
     * is gone.
     */
    public void toastDownload() {
        String string = SkinResourcesUtils.getString("content_Current_version_is_out_of_date__Please_upgrade_your_firmware_");
        Toast.makeText(ZentaliaApplication.me.getApplicationContext(),string,Toast.LENGTH_SHORT).show();
    }


    /**
     * Synchronized on this fragment, so concurrent callers cannot clear the child stack at the
     * same time; it runs before each new page is added.
     */
    private synchronized void clearFragmentStack() {

        FragmentTabUtils.clearFragmentStack(FragMenuContentLT.this);

    }

    @Override
    public void initView() {

        mResources = ZentaliaApplication.me.getResources();

        scrollView = (PTRScrollView)cview.findViewById(R.id.scrollview_content);
        scrollView.setJustScrolling(true);
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        vmenuHeaderbox = (LinearLayout) cview
                .findViewById(R.id.vmenu_headerbox);

        vlist = (ListView) cview.findViewById(R.id.vlist);
        vset_local = (Button) cview.findViewById(R.id.vset_local);
        vmenu_internet = (TextView) cview.findViewById(R.id.vmenu_internet);
        browse_top_title_tv=(TextView) cview.findViewById(R.id.browse_top_title_tv);
        // The title is styled only when the layout contains it.
        if(browse_top_title_tv!=null){
            browse_top_title_tv.setText(SkinResourcesUtils.getString("NewDeviceList_Browse"));
            browse_top_title_tv.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        }
        vset_local.setText(SkinResourcesUtils.getString("content_Settings"));
        vmenu_internet
                .setText(SkinResourcesUtils.getString("content_The_device_isn_t_connected_to_the_internet"));
        if (ZentaliaApplication.me.CurrentDevice != null) {
            vmenuHeaderbox.setVisibility(View.GONE);
        }
        tv_browse = cview.findViewById(R.id.tv_browse);
        item_slide_search_tv = cview.findViewById(R.id.item_slide_search_tv);
        tv_recently_played = cview.findViewById(R.id.tv_recently_played);
        tv_liked_songs = cview.findViewById(R.id.tv_liked_songs);
        tv_playlists = cview.findViewById(R.id.tv_playlists);
        tv_stations = cview.findViewById(R.id.tv_stations);
        tv_albums = cview.findViewById(R.id.tv_albums);
        tv_artists = cview.findViewById(R.id.tv_artists);
        updateAppLan();
        initFavoriteListener(cview);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAppLan();
    }

    @Override
    public void bindSlots() {

        vset_local.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateTheme();
    }

    private void updateTheme() {
        // The settings bar is hidden only when the layout contains it.
        RelativeLayout vsettings_bar = (RelativeLayout) cview.findViewById(R.id.vsettings_bar);
        if (vsettings_bar != null) {
            vsettings_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the settings icon and button text with a state list that holds a normal and a pressed
     * color. The drawable is wrapped first so tinting does not alter the shared resource drawable.
     */
    private void setSettingTintColor(int colorNormal, int colorPress) {
        Drawable menuDrawable = ZentaliaApplication.me.getResources().getDrawable(com.galsaza.R.drawable.icon_sourcemanage_setting_default);
        Drawable drawawbe = SkinResourcesUtils.getWrapDrawable(menuDrawable);
        ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorPress);
        Drawable dr2 = SkinResourcesUtils.getTintListDrawable(drawawbe, csl);

        // setCompoundDrawables draws nothing unless bounds are set, unlike the WithIntrinsicBounds
        // variant, so the minimum size is applied here.
        dr2.setBounds(0, 0, dr2.getMinimumWidth(), dr2.getMinimumHeight());
        //set drawable to textview
        vset_local.setCompoundDrawables(dr2, null, null, null);
        vset_local.setTextColor(SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorPress));
    }
    /**
     * Follows the same three-way callback routing as clickCalmRadio. It differs only in showing a
     * failure toast on onFailed and in reading the device from WAApplication.
     */
    private void clickQobuz(final int pos, final MenuSlideItem item){
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000);
        LPMSQobuzAction.INSTANCE.getUserInfo(WAApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String hint) {
                LPMSCommonUtils.closeProgDlg(getActivity());
                openSourcePage(pos,EnumMusicServiceSource.Companion.key2Str(item.Key) ,false);
            }

            @Override
            public void gotoLogin(String hint) {
                if(bDefaultLogin){
                    autoLogin(pos, item);
                }else {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), true);
                }
            }

            @Override
            public void onFailed(Exception e) {
                LPMSUtil.showToast(LPMSConfig.sContext, SkinResourcesUtils.getString("content_Fail"));
                LPMSCommonUtils.closeProgDlg(getActivity());
            }
        });

    }

    @Override
    public void update(Observable o, final Object obj) {
        if (obj instanceof MessageMenuObject) {
            getUihd().post(new Runnable() {

                @Override
                public void run() {
                    updateByMessageObject((MessageMenuObject) obj);
                }
            });
        } else if (obj instanceof MessageAlbumObject) {
            responseVoiceSearch((MessageAlbumObject) obj);
        } else if (obj instanceof MessageMoreObject) {

        }
    }

    /**
     * Stores the list in menuItems, clears the child stack and installs a new adapter on vlist
     * with item, device-source and manage callbacks. It does not set the adapter field; callers
     * must assign the returned value, because getItemByKey and the UUID and PLM branches read that
     * field.
     */
    private MenuSlideAdapter initMenuBarWithAdapter(List<MenuSlideItem> menuItems) {
        this.menuItems = menuItems;
        clearFragmentStack();
        MenuSlideAdapter adapter = new MenuSlideAdapter(getmActivity());
        adapter.setCurrList(menuItems);
        adapter.setOnItemClickCallbackEvent(new MenuSlideAdapter.onItemClickCallbackListener() {

            @Override
            public void onItemClickedEvent(int pos, MenuSlideItem item) {
                // Ignores a negative position or a null item, so a bad callback does not reach
                // onClickMenuItem.
                if (pos < 0)
                    return;
                if (item == null)
                    return;

                bDefaultLogin = false;
                onClickMenuItem(pos, vlist, item);
            }
        });
        adapter.setOnDeviceSourceItemClickListener(new MenuSlideAdapter.OnDeviceSourceItemClickListener(){
            @Override
            public void OnDeviceSourceItemClick(String strMode) {

                OnPLMItemClick(strMode);
            }
        });
        adapter.setOnManageClickListener(new MenuSlideAdapter.OnManagerClickListener() {
            @Override
            public void onManageClick(String strMode) {
                ZentaliaApplication.me.mSDKHelper.openServiceManager(getActivity());
            }
        });
        vlist.setAdapter(adapter);

        // Both callers in this class set selectedItemPosition to -1 first, so a freshly built list
        // starts with no row highlighted.
        if (selectedItemPosition != -1) {
            adapter.setCurpos(selectedItemPosition);
            adapter.notifyDataSetChanged();
        }
        return adapter;
    }

    /**
     * Runs on the main thread and posts again, so the work runs after the current message
     * finishes. TYPE_SUPPORT_MENU rebuilds the menu. TYPE_UUID_CHANGED clears the highlight.
     * TYPE_SUPPORT_PLM_CHANGED swaps the list and keeps the highlight, or builds an adapter if
     * none exists. TYPE_INTERNET_CHANGED enables online entries. TYPE_SOURCE_LOGIN opens an entry
     * by its key, as if it had been tapped.
     */
    private void updateByMessageObject(final MessageMenuObject msg) {
        if (msg.getType() == MessageMenuType.TYPE_SUPPORT_MENU) {
            // bRefreshMenu is cleared by onClickMenuItem and by the favorite handlers, so after
            // any of those clicks incoming menu lists are dropped until the flag is true again.
            if (!RUDY_BaseFragment.bRefreshMenu) {
                return;
            }

            getUihd().post(new Runnable() {

                @Override
                public void run() {
                    // Unchecked cast: the message payload must be a List of MenuSlideItem, or a
                    // ClassCastException surfaces when the adapter reads it.
                    List<MenuSlideItem> list = (List<MenuSlideItem>) msg.getMessage();
                    selectedItemPosition = -1;
                    adapter = initMenuBarWithAdapter(list);
                }
            });

        } else if (msg.getType() == MessageMenuType.TYPE_UUID_CHANGED) {
            getUihd().post(new Runnable() {

                @Override
                public void run() {
                    if (adapter != null) {
                        selectedItemPosition = -1;
                        adapter.setCurpos(selectedItemPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (msg.getType() == MessageMenuType.TYPE_SUPPORT_PLM_CHANGED) {
            if (adapter != null) {
                getUihd().post(new Runnable() {

                    @Override
                    public void run() {
                        // The highlight is kept by index, not by item. For example, row 3 stays
                        // highlighted in the new list even if a different entry now sits at index
                        // 3.
                        selectedItemPosition = adapter.getCurpos();
                        List<MenuSlideItem> list = (List<MenuSlideItem>) msg.getMessage();
                        adapter.setCurrList(list);
                        adapter.setCurpos(selectedItemPosition);
                        adapter.notifyDataSetChanged();
                    }
                });
            } else {
                getUihd().post(new Runnable() {

                    @Override
                    public void run() {
                        List<MenuSlideItem> list = (List<MenuSlideItem>) msg.getMessage();
                        selectedItemPosition = -1;
                        adapter = initMenuBarWithAdapter(list);
                    }
                });

            }

        }else if (msg.getType() == MessageMenuType.TYPE_INTERNET_CHANGED) {
            // Without a selected device the message is dropped and internetAccessed keeps its
            // current value.
            if (ZentaliaApplication.me.CurrentDevice == null) {
                return;
            }

            getUihd().post(new Runnable() {
                @Override
                public void run() {
                    internetAccessed = true;
                    vmenuHeaderbox.setVisibility(View.GONE);
                }
            });

        } else if (msg.getType() == MessageMenuType.TYPE_SOURCE_LOGIN) {
            if (ZentaliaApplication.me.CurrentDevice == null)
                return;
            getUihd().post(new Runnable() {

                @Override
                public void run() {
                    // The payload must be an Integer key; the cast unboxes it.
                    int Key = (int) msg.getMessage();

                    bDefaultLogin = false;
                    // getItemByKey returns null when no entry has this key; onClickMenuItem then
                    // only hides the header and returns. A position of -1 makes openSourcePage
                    // clear the highlight.
                    MenuSlideItem item = getItemByKey(Key);
                    onClickMenuItem(-1, vlist, item);
                }
            });

        }
    }

    /**
     * Linear search of the adapter's current list that returns the first entry whose Key matches,
     * or null if none does.
     */
    private MenuSlideItem getItemByKey(int Key) {
        List<MenuSlideItem> list = adapter.getCurrList();
        for(int i = 0; i<list.size(); i++) {
            MenuSlideItem item = list.get(i);
            if (list.get(i).Key == Key) {
                return item;
            }
        }
        return null;
    }

    private void OnPLMItemClick(String strMode){
    }

    private void responseVoiceSearch(MessageAlbumObject object) {
    }

    /**
     * Stores the position even when no adapter exists yet, so it is applied when an adapter is
     * next built.
     */
    private void doRecordSelectPosition(int pos) {
        selectedItemPosition = pos;
        if (adapter == null) {
            return;
        }

        adapter.setCurpos(pos);
        adapter.notifyDataSetChanged();

    }

    /**
     * Returns null when no device is selected, which makes clickIHeartRadio return before any
     * request.
     */
    private DeviceInfoExt getDeviceInfoExt() {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        return deviceItem != null ? deviceItem.devInfoExt : null;
    }

    /**
     * Returns silently without a device. The device answers with a msg field. "Auto_Define" is
     * treated as signed in: the user info is cached under the device UUID and the main page opens.
     * "not login" and "action timeout" take the login route. Any other msg only closes the dialog.
     * A transport failure closes the dialog and shows a failure toast.
     */
    private void clickIHeartRadio(final int pos, final MenuSlideItem menuItem) {
        DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt == null) {
            return;
        }
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000);
        NIHeartRadioLoginRequest.getInstance().getUserInfo(ZentaliaApplication.me.CurrentDevice, "iHeartRadio", new NIHeartRadioLoginRequest.IGetUserInfoListener() {
            @Override
            public void onSuccess(NIHeartRadioGetUserInfoItem result) {
                LPLogUtil.d("MUZO-UI", "iHeartRadio getUserInfo result = " + GsonCore.toJson(result));
                if ("Auto_Define".equals(result.msg)) {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    IHeartRadioSharedPreference.getInstance().saveUserInfo(result, devInfoExt.getDeviceUUID());
                    openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(menuItem.Key), false);
                } else if("not login".equals(result.msg) || "action timeout".equals(result.msg)){
                    if (bDefaultLogin) {
                        autoLogin(pos, menuItem);
                    } else {
                        LPMSCommonUtils.closeProgDlg(getActivity());
                        openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(menuItem.Key), true);
                    }
                } else {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i("MUZO-UI", "IHEART_NEW 从盒子获取用户信息失败！！！");
                LPMSCommonUtils.closeProgDlg(getActivity());
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("iheartradio_Fail"));
            }
        });
    }



    /**
     * Uses the same msg protocol as clickIHeartRadio, but the request and the cached user info are
     * keyed by both the device uuid and the source name. This lets the two catalog entries that
     * share this method keep separate state.
     */
    private void clickRhapsody(final int pos, final String source, final MenuSlideItem item) {
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000);
        RhapsodyLoginRequest.getInstance().getUserInfo(ZentaliaApplication.me.CurrentDevice.uuid, source, new RhapsodyLoginRequest.IGetUserInfoListener() {

            @Override
            public void onSuccess(RhapsodyGetUserInfoItem result) {
                LPLogUtil.d("MUZO-UI", "Rhapsody getUserInfo result = " + GsonCore.toJson(result));
                if ("Auto_Define".equals(result.msg)) {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    RhapsodySharedPreference.getInstance().saveUserInfo(result, ZentaliaApplication.me.CurrentDevice.uuid, source);
                    openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), false);
                } else if ("action timeout".equals(result.msg) || "not login".equals(result.msg)) {
                    if (bDefaultLogin) {
                        autoLogin(pos, item);
                    } else {
                        LPMSCommonUtils.closeProgDlg(getActivity());
                        openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), true);

                    }
                } else {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i("MUZO-UI", "RHAPSODY 从盒子获取用户信息失败！！！");
                LPMSCommonUtils.closeProgDlg(getActivity());
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("napster_Fail"));
            }
        });
    }
    //TuneIn
    private void clickTuneIn(){
        LPMSCommonUtils.showProgDlg(getActivity(), true,10000, SkinResourcesUtils.getString("setting_Please_wait"));
        LPMSTuneInAction.INSTANCE.getUserInfo(ZentaliaApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String s) {
                LPMSCommonUtils.showProgDlg(getActivity(), false,10000, "");
                getUihd().post(() -> {
                    getUihd().postDelayed(openMenuTask, 0);
                    FragTabUtils.clearHiding();
                    FragTabUtils.clearFragmentStack(getActivity());
                    FragTabUtils.removeAllContentView(getActivity());
                    clearFragmentStack();
                    FragTuneInIndex.open(FragMenuContentLT.this);
                    FragmentActivity activity = getmActivity();
                    if (activity instanceof RUDY_IndicatorFragmentActivity) {
                        ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                        ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
                    }
                });
            }

            @Override
            public void gotoLogin(String s) {
                LPMSCommonUtils.showProgDlg(getActivity(), false,10000, "");
            }

            @Override
            public void onFailed(Exception e) {
                LPMSCommonUtils.showProgDlg(getActivity(), false,10000, "");
            }
        });
    }

    //new TuneIn access location permission
    private void requestLocationPermison(int pos){
        doRecordSelectPosition(pos);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED&& ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED){
            LogsUtil.i("Location","FragMenuContentLT:requestLocationPermison: authorized");
            clickTuneIn();
        }else {
            LogsUtil.i("Location","FragMenuContentLT:requestLocationPermison: notDetermined");
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
        }
    }
    /**
     * Follows the same routing as clickCalmRadio; the source name passed to openSourcePage comes
     * from key2Str(item.Key).
     */
    private void clickNewPrime(final int pos, final MenuSlideItem item) {
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000);
        LPMSAmazonMusicAction.INSTANCE.getUserInfo(ZentaliaApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String s) {
                LPMSCommonUtils.closeProgDlg(getActivity());
                openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), false);
            }

            @Override
            public void gotoLogin(String s) {
                if(bDefaultLogin){
                    autoLogin(pos, item);
                }else {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    openSourcePage(pos, EnumMusicServiceSource.Companion.key2Str(item.Key), true);

                }
            }

            @Override
            public void onFailed(Exception e) {
                LPMSCommonUtils.closeProgDlg(getActivity());
            }
        });
    }

    /**
     * new TIDAL
     * @param pos position
     * @param item menu item
     */
    private void clickNewTidal(final int pos, final MenuSlideItem item) {
        String strWait = SkinResourcesUtils.getString("setting_Please_wait");
        // Uses the application-level progress dialog instead of the LPMSCommonUtils wait dialog
        // used by the other services.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, strWait);
        // Fallback that hides the dialog after 10000 ms even if the request has not answered.
        getUihd().postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
             }
        }, 10000);
        LPMSTidalAction.getUserInfo(ZentaliaApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String s) {
                // Posted to the main handler so fragment transactions run on the UI thread,
                // whichever thread delivers the callback.
                getUihd().post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, "");
                        doRecordSelectPosition(pos);
                        getUihd().postDelayed(openMenuTask, 0);

                        FragTabUtils.clearHiding();
                        FragTabUtils.clearFragmentStack(getActivity());
                        FragTabUtils.removeAllContentView(getActivity());

                        clearFragmentStack();
                        FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragTidalIndex(), true);
                        FragmentActivity activity = getmActivity();
                        if (activity instanceof RUDY_IndicatorFragmentActivity) {
                            ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                            ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
                        }
                    }
                });
            }

            @Override
            public void gotoLogin(String s) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, "");
                // With bDefaultLogin set, a login dialog is shown first and the login page opens
                // only after it succeeds; a failure leaves the menu as it is.
                if (bDefaultLogin) {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    showMSLoginDlg(item, new IOkHttpRequestCallback() {

                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            getUihd().post(new Runnable() {
                                @Override
                                public void run() {
                                    doRecordSelectPosition(pos);
                                    getUihd().postDelayed(openMenuTask, 0);
                                    FragTabUtils.clearHiding();
                                    FragTabUtils.clearFragmentStack(getActivity());
                                    FragTabUtils.removeAllContentView(getActivity());

                                    clearFragmentStack();
                                    FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragTidalLogin(), true);
                                    FragMenuContentCT.setHeaderVisible(false);
                                    FragmentActivity activity = getmActivity();
                                    if (activity instanceof RUDY_IndicatorFragmentActivity) {
                                        ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                                        ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                        }
                    });
                    return;
                }
                // Without bDefaultLogin, the login page opens directly, after the same stack
                // clearing as the success path.
                getUihd().post(new Runnable() {
                    @Override
                    public void run() {

                        LPMSCommonUtils.closeProgDlg(getActivity());
                        doRecordSelectPosition(pos);
                        getUihd().postDelayed(openMenuTask, 0);
                        FragTabUtils.clearHiding();
                        FragTabUtils.clearFragmentStack(getActivity());
                        FragTabUtils.removeAllContentView(getActivity());
                        clearFragmentStack();

                        FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragTidalLogin(), true);
                        FragMenuContentCT.setHeaderVisible(false);
                        FragmentActivity activity = getmActivity();
                        if (activity instanceof RUDY_IndicatorFragmentActivity) {
                            ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                            ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Exception e) {
                e.printStackTrace();
                LogsUtil.i("MUZO-UI", "get user info error = " + e.getMessage());
                ZentaliaApplication.me.showProgDlg(getActivity(), false, "");
            }
        });
    }

    /**
     * Makes the favorites block visible and wires each shortcut that the layout contains. Search
     * and Playlists also clear the activity-level tab stacks and content views before opening. The
     * other shortcuts call clickFavoriteItem directly, which clears only hidden fragments and this
     * fragment's stack.
     */
    private void initFavoriteListener(View cView) {
        view_favorite = cView.findViewById(R.id.view_favorite);
        view_favorite.setVisibility(View.VISIBLE);
        RelativeLayout item_menu_slide_search = cView.findViewById(R.id.item_menu_slide_search);
        LinearLayout browse_recently_ll = cView.findViewById(R.id.browse_recently_ll);
        LinearLayout browse_likesongs_ll = cView.findViewById(R.id.browse_likesongs_ll);
        LinearLayout browse_playlists_ll = cView.findViewById(R.id.browse_playlists_ll);
        LinearLayout browse_station_ll = cView.findViewById(R.id.browse_station_ll);
        LinearLayout browse_albums_ll = cView.findViewById(R.id.browse_albums_ll);
        LinearLayout browse_artists_ll = cView.findViewById(R.id.browse_artists_ll);
        if(item_menu_slide_search!=null){
            item_menu_slide_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RUDY_BaseFragment.bRefreshMenu = false;
                    getUihd().postDelayed(openMenuTask, 0);
                    clearFragmentStack();
                    FragTabUtils.clearHiding();
                    FragTabUtils.clearFragmentStack(getActivity());
                    FragTabUtils.removeAllContentView(getActivity());
                    FragMenuContentSearch fragMenuContentSearch = new FragMenuContentSearch();
                    FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragMenuContentSearch(), true);
                    FragmentActivity activity = getmActivity();
                    if (activity instanceof RUDY_IndicatorFragmentActivity) {
                        ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                        ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
                    }
                }
            });
        }
        if(browse_recently_ll!=null){
            browse_recently_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFavoriteItem("Recently played");
                }
            });
        }
        if(browse_likesongs_ll!=null){
            browse_likesongs_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFavoriteItem("Liked songs");
                }
            });
        }
        if(browse_playlists_ll!=null){
            browse_playlists_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RUDY_BaseFragment.bRefreshMenu = false;
                    getUihd().postDelayed(openMenuTask, 0);
                    clearFragmentStack();
                    FragTabUtils.clearHiding();
                    FragTabUtils.clearFragmentStack(getActivity());
                    FragTabUtils.removeAllContentView(getActivity());
                    clickFavoriteItem("Playlists");
                }
            });
        }
        if(browse_station_ll!=null){
            browse_station_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFavoriteItem("Station");
                }
            });
        }
        if(browse_albums_ll!=null){
            browse_albums_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFavoriteItem("Albums");
                }
            });
        }
        if(browse_artists_ll!=null){
            browse_artists_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFavoriteItem("Artists");
                }
            });
        }
    }
    /**
     * The source name is key2Str(item.Key). If LPMSBaseAction supports auto login for that source,
     * it is tried: success opens the main page, and an error falls back to the manual login
     * dialog. Sources without support go straight to the dialog. The wait dialog is closed on
     * success or by showMSLoginDlg.
     */
    private void autoLogin(final int pos, final MenuSlideItem item) {
        final String source = EnumMusicServiceSource.Companion.key2Str(item.Key);

        if (LPMSBaseAction.INSTANCE.isSupportAutoLogin(source)) {
            LPMSBaseAction.INSTANCE.autoLogin(source, new LPMSDeviceLoginCallback() {
                @Override
                public void onSuccess(String userName, String password) {
                    LPMSCommonUtils.closeProgDlg(getActivity());
                    openSourcePage(pos, source, false);
                }

                @Override
                public void onError(Exception e) {
                    showMSLoginDlg(item, new LoginDlgCallback(pos, source));
                }
            });
        } else {
            showMSLoginDlg(item, new LoginDlgCallback(pos, source));
        }
    }

    /**
     * Carries the row position and source name through the login dialog. On success it opens the
     * source with loginFailFlag true, which selects the login-mode page; on failure it only calls
     * the base handler.
     */
    private class LoginDlgCallback extends IOkHttpRequestCallback {
        private int mPos;
        private String mSource;

        public LoginDlgCallback(int pos, String source) {
            mPos = pos;
            mSource = source;
        }

        @Override
        public void onSuccess(Object result) {
            super.onSuccess(result);
            openSourcePage(mPos, mSource, true);
        }

        @Override
        public void onFailure(Exception error) {
            super.onFailure(error);
        }
    }

    /**
     * Every service page opens here, on the main thread: the row is highlighted, openMenuTask is
     * queued, all stacks and content views are cleared, and a page is chosen by source and
     * loginFailFlag. Some branches add their page themselves; others set targetFrag for the shared
     * add below. An unmatched source string adds no page but still hides the header and marks the
     * activity.
     */
    private void openSourcePage(final int pos, final String source, final boolean loginFailFlag) {

        getUihd().post(() -> {
            doRecordSelectPosition(pos);
            // A zero delay still queues the task behind this runnable, so the content area is
            // shown only after the new page has been added below.
            getUihd().postDelayed(openMenuTask, 0);

            FragTabUtils.clearHiding();
            FragTabUtils.clearFragmentStack(getActivity());
            FragTabUtils.removeAllContentView(getActivity());
            clearFragmentStack();

            MusicServiceBase targetFrag = null;
            if ("CalmRadio".equals(source)) {
                if (loginFailFlag) {
                    FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragCalmRadioLogin(), true);
                } else {
                    FragCalmRadioIndex fragCalmRadioIndex = new FragCalmRadioIndex();
                    fragCalmRadioIndex.setShowSetting(true);
                    FragmentTabUtils.addFragment(FragMenuContentLT.this, fragCalmRadioIndex, true);
                }
            } else if ("Qobuz".equals(source)) {
                if (loginFailFlag) {
                    // When OAuth login is supported, the web login page is added here. Otherwise
                    // the native login page goes through targetFrag.
                    if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
                        FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragQobuzLoginWeb(), true);
                    } else {
                        targetFrag = new FragQobuzLogin();
                    }
                } else {
                    targetFrag = new FragQobuzMainContent();
                }
            } else if ("iHeartRadio".equals(source)) {
                // Pages open into com.galsaza.R.id.vfrag.
                IHeartItemInfo current = new IHeartItemInfo(getmActivity(), com.galsaza.R.id.vfrag, 0);
                // Both pages receive the item info before they are added through targetFrag.
                IHeartRadioBase targetFrag2 = null;
                if (loginFailFlag) {
                    targetFrag2 = new NFragTabIndexPage();
                    ((NFragTabIndexPage) targetFrag2).setIHeartItem(current);
                } else {
                    targetFrag2 = new NFragPrivateMainContent();
                    ((NFragPrivateMainContent) targetFrag2).setIHeartItem(current);
                }
                targetFrag = targetFrag2;
            } else if ("AldiLife".equals(source) || "Rhapsody".equals(source)) {
                if (loginFailFlag) {
                    targetFrag = new FragRhapsodyLogin();
                } else {
                    targetFrag = new FragRhapsodyMainContent();
                }
            } else if ("Prime".equals(source)) {
                if (loginFailFlag) {
                    FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragAMLogin(), true);
                } else {
                    FragmentTabUtils.addFragment(FragMenuContentLT.this, new FragAMIndex(), true);
                }
                // Left null so the shared add below does not add a second page for this source.
                targetFrag = null;
            }
            // Navigate to the relevant fragment
            if (targetFrag != null) {
                FragmentTabUtils.addFragment(FragMenuContentLT.this, targetFrag, true);
            }
            // Hide header
            FragMenuContentCT.setHeaderVisible(false);
            FragmentActivity activity = getmActivity();
            if (activity instanceof RUDY_IndicatorFragmentActivity) {
                ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
                ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
            }
        });
    }

    /**
     * Posted so the wait dialog is closed and the login dialog opened on the main thread. The
     * dialog receives the menu item, the callback and the current device's uuid.
     */
    private void showMSLoginDlg(final MenuSlideItem item, final IOkHttpRequestCallback callback) {
        getUihd().post(new Runnable() {
            @Override
            public void run() {
                LPMSCommonUtils.closeProgDlg(getActivity());
                ZentaliaApplication.me.mSDKHelper.openMSLoginDlg(getmActivity(), item, callback, ZentaliaApplication.me.CurrentDevice.uuid);
            }
        });
    }

    /**
     * Recently played opens FragFavoriteSeeAll with the title as its type. Every other title opens
     * FragFavoriteMix with a localized title and a header type: Liked songs 5, Playlists 1,
     * Station 4, Albums 2, Artists 3. Any other title keeps header type 0 and sets no title.
     */
    private void clickFavoriteItem(String title){
        RUDY_BaseFragment.bRefreshMenu = false;
        getUihd().postDelayed(openMenuTask, 0);
        FragTabUtils.clearHiding();
        clearFragmentStack();
        if ("Recently played".equals(title)) {
            FragFavoriteSeeAll frag = new FragFavoriteSeeAll();
            frag.setType(title);
            FragmentTabUtils.addFragment(FragMenuContentLT.this, frag, true);
        } else {
            FragFavoriteMix frag = new FragFavoriteMix();
            // Default header type used when the title matches none of the branches below.
            int type = 0;
            if ("Liked songs".equals(title)) {
                frag.setMTitle(SkinResourcesUtils.getString("NewFavorite_Liked_Songs"));
                type = 5;
            }else if("Playlists".equals(title)){
                frag.setMTitle(SkinResourcesUtils.getString("NewFavorite_Playlists"));
                type = 1;
            }else if("Station".equals(title)){
                frag.setMTitle(SkinResourcesUtils.getString("NewFavorite_Stations"));
                type = 4;
            }else if("Albums".equals(title)){
                frag.setMTitle(SkinResourcesUtils.getString("search_Albums"));
                type = 2;
            }else if("Artists".equals(title)){
                frag.setMTitle(SkinResourcesUtils.getString("search_Artists"));
                type = 3;
            }
            frag.setMHeaderType(type);
            FragmentTabUtils.addFragment(FragMenuContentLT.this, frag, true);
        }
        FragmentActivity activity = getmActivity();
        if (activity instanceof RUDY_IndicatorFragmentActivity) {
            ((RUDY_IndicatorFragmentActivity) activity).isBrowseMusicService = true;
            ((RUDY_IndicatorFragmentActivity) activity).changeTabBackground();
        }
    }

    @Override
    public void updateAppLan() {
        if (tv_browse != null) {
            Typeface typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold);
            tv_browse.setTypeface(typeface);
            tv_browse.setText(SkinResourcesUtils.getString("newtuneIn_Browse"));
            StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
        }
        if(item_slide_search_tv!=null){
            item_slide_search_tv.setText(SkinResourcesUtils.getString("search_Search"));
        }
        if(tv_recently_played != null){
            tv_recently_played.setText(SkinResourcesUtils.getString("NewFavorite_Recently_played"));
        }
        if(tv_playlists != null){
            tv_playlists.setText(SkinResourcesUtils.getString("NewFavorite_Playlists"));
        }
        if(tv_liked_songs != null){
            tv_liked_songs.setText(SkinResourcesUtils.getString("NewFavorite_Liked_Songs"));
        }
        if(tv_stations != null){
            tv_stations.setText(SkinResourcesUtils.getString("NewFavorite_Stations"));
        }
        if(tv_albums != null){
            tv_albums.setText(SkinResourcesUtils.getString("search_Albums"));
        }
        if(tv_artists != null){
            tv_artists.setText(SkinResourcesUtils.getString("search_Artists"));
        }
    }

}
