/*
 * Shows a signed-in user's saved Tidal content under four radio tabs: playlists, artists, albums
 * and tracks. Switching tabs sets mCurrCheckedType and rebuilds the container through
 * createAdapter, which uses a list layout for tabs one and four and a grid for tabs two and three.
 * The tab then either reuses its cached list or requests the data through TiDalRequestAction.
 * Request callbacks act only while their tab is still current; they store the result and pass it
 * through refreshAdapter to the list or grid refresh, which binds the data on the uihd handler and
 * closes the loading dialog. The tracks tab adds a header whose play button either toggles
 * playback on the current device or pushes all tracks as a play queue, and Observer messages make
 * tabs reload their data.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.solnezo.pulltorefresh.pullableview.PullableGridView;
import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalMyMusicMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.dlg.DlgInput;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Implements IInitView, whose initView, bindSlots and initUtils run in that order from
 * onCreateView, and Observer, whose update reloads tab data when a matching message arrives.
 */
public class FragTabMyMusicMain extends FragTidalBase implements IInitView, Observer {
    private static final int PAGE_SIZE = 50;

    private static int mOffset = 0;
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    private ImageView vheaderImg = null;
    private Button vheart = null;
    private Button vpreset = null;
    private Button vplay = null;
    private RelativeLayout vContainer = null;
    /**
     * Set by the tracks tab's pull-up load-more. Cleared by initUtils and at the end of every
     * searching call.
     */
    private boolean bFreshAdd = false;
    /**
     * A Handler created with no arguments binds to the looper of the thread that builds the
     * fragment. Adapter updates, dialog dismissals and delayed timeouts are all posted through it.
     */
    private Handler uihd = new Handler();
    /**
     * A single shared task, so searching and searchingPlaylist can cancel a pending close with
     * removeCallbacks before scheduling a new one.
     */
    private final Runnable mProgDlgTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    private RadioButton radioBtn_Four = null;

    /**
     * Tab indices stored in mCurrCheckedType: 0 is playlists, 1 artists, 2 albums and 3 tracks,
     * matching the labels set in initView.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    public static final int RADIO_FOUR = 3;
    /**
     * Every request callback compares against this value, so a response for a tab the user has
     * already left is dropped.
     */
    private int mCurrCheckedType = RADIO_ONE;

    private Resources mResources = null;

    /**
     * Per-tab caches reused when the user switches back to a tab. The playlists tab is split:
     * mOneList holds the result of getMMFavorites, mOneList1 holds the result of
     * getMMFavoritesPlaylist, and both are joined for display.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mOneList1 = null;
    public static List<TiDalTracksBaseItem> mOneOtherList;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;
    public static List<TiDalTracksBaseItem> mThreeOtherList;
    private List<TiDalTracksBaseItem> mFourList = null;

    private LinearLayout vtabLayout;

    /**
     * The account for selectedUUID, read once in initView. When it is null, most requests go out
     * with empty user and session ids.
     */
    private TiDalGetUserInfoItem userItem = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. A View can have only one parent, so on
        // reuse it is detached from its old parent first; otherwise adding it again throws
        // IllegalStateException.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
        } else {
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        // The order matters. initView finds the views and builds the first adapter, bindSlots
        // attaches listeners to those views, and initUtils colors them.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing both playlist caches makes the playlists tab fetch fresh data each time the
        // activity is created, instead of showing an old merged list.
        mOneList = null;
        mOneList1 = null;
        // The playlists tab is the starting tab, so its two-step load begins here.
        searchingPlaylist("playlists");
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vback = (Button) cview.findViewById(R.id.vback);

        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // vmore opens the Tidal search screen through btnListener.
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        vtabLayout.setVisibility(View.VISIBLE);

        vContainer = (RelativeLayout) cview.findViewById(R.id.vcontainer);

        btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
        radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);
        radioBtn_Four = (RadioButton) cview.findViewById(R.id.radio_four);

        radioBtn_One.setText(SkinResourcesUtils.getString("tidal_Playlists"));
        radioBtn_Two.setText(SkinResourcesUtils.getString("tidal_Artists"));
        radioBtn_Three.setText(SkinResourcesUtils.getString("tidal_Albums"));
        radioBtn_Four.setText(SkinResourcesUtils.getString("tidal_Tracks"));
        vtitle.setText(SkinResourcesUtils.getString("tidal_My_Music"));
        // The empty-state text is set now but stays hidden until a load finds nothing.
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        // The account is read before createAdapter, so that later requests can use its ids.
        userItem = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
        // Builds the container for the current tab, which is playlists on first creation, so
        // initPTRBox has run before any request result arrives.
        createAdapter();
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        // Each branch sets the tab index before calling createAdapter, because createAdapter picks
        // the list or grid layout from it; the branch then shows cached data or fetches. The
        // albums tab always refetches, while the other tabs reuse a nonempty cache.
        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;
                    createAdapter();
                    if (mOneList != null && mOneList.size() > 0) {
                        // A new list is built each time because refreshAdapter inserts the
                        // create-playlist row at index 0 of the list it receives; passing a cache
                        // directly would put that row into the cache.
                        List<TiDalTracksBaseItem> list = new ArrayList<>();
                        if (mOneList1 != null) {
                            list.addAll(mOneList1);
                        }
                        if (mOneList != null) {
                            list.addAll(mOneList);
                        }
                        refreshAdapter(list);
                    } else {
                        searchingPlaylist("playlists");
                    }
                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;
                    createAdapter();
                    if (mTwoList != null && mTwoList.size() > 0) {
                        refreshAdapter(mTwoList);
                    } else {
                        searching("artists", "320x214");
                    }
                } else if (checkedId == radioBtn_Three.getId()) {
                    mCurrCheckedType = RADIO_THREE;
                    createAdapter();
                    searching("albums", "160x160");
                } else if (checkedId == radioBtn_Four.getId()) {
                    mCurrCheckedType = RADIO_FOUR;
                    createAdapter();
                    if (mFourList != null && mFourList.size() > 0) {
                        // The header image follows the first track's album art.
                        freshHeadBackground(mFourList.get(0).albumArtURI);
                        refreshAdapter(mFourList);
                    } else {
                        searching("tracks", "320x320");
                    }
                }

                // Moves the tinted background onto the button of the tab just chosen.
                updateRadioGroup(mCurrCheckedType);
            }
        });
    }

    @Override
    public void initUtils() {
        bFreshAdd = false;
        updateTheme();
    }

    /**
     * Applies the GlobalUIConfig colors to the container, the tab bar and the buttons, and
     * highlights the first tab.
     */
    private void updateTheme() {
        setEmptyViewColor(cview, GlobalUIConfig.color_normal);
        if (vContainer != null) {
            vContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);

        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
        updateRadioGroupTextColor();
        updateRadioGroup(RADIO_ONE);

    }

    /**
     * Each button gets a color state list built from the gray and highlight colors.
     */
    private void updateRadioGroupTextColor() {
        radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
                GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
                GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
                GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Four.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
                GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));

    }

    Drawable wrapDraw = null;

    /**
     * Clears all four backgrounds, then gives the shared tinted drawable to the button matching
     * index. An index outside 0 to 3 leaves no button highlighted.
     */
    private void updateRadioGroup(int index) {
        if (wrapDraw == null) {
            //重用wrapDraw，防止重复创建drawable
            wrapDraw = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }
        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);
        radioBtn_Four.setBackground(null);

        if (wrapDraw != null) {
            if (index == RADIO_ONE) {
                radioBtn_One.setBackground(wrapDraw);
            } else if (RADIO_TWO == index) {
                radioBtn_Two.setBackground(wrapDraw);
            } else if (RADIO_THREE == index) {
                radioBtn_Three.setBackground(wrapDraw);
            } else if (RADIO_FOUR == index) {
                radioBtn_Four.setBackground(wrapDraw);
            }
        }
    }

    /**
     * pos is an index into mFourList. Each track is converted to AlbumInfo and any that convert to
     * null are skipped. The queue is described by a SourceItemBase named with the My Music label,
     * with source "Tidal" and the user's tracks search URL.
     */
    private void playTracks(int pos) {
        // Nothing plays while no tracks are loaded.
        if (mFourList == null || mFourList.size() <= 0) {
            return;
        }
        int size = mFourList.size();
        List<AlbumInfo> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem item = mFourList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
            if (info != null) {
                list.add(info);
            }
        }
        String searchUrl = TiDalRequestURLContent.
                getMMTracksSearchUrl(userItem == null ? "" : userItem.userId);
        String queueName = SkinResourcesUtils.getString("tidal_My_Music");

        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = queueName;
        sourceItemBase.Source = "Tidal";
        sourceItemBase.SearchUrl = searchUrl;
        sourceItemBase.isRadio = false;
        // In alarm mode the tracks go to setAlarm instead of being played, with a queue name built
        // from the chosen track, such as its title followed by " - " and the My Music label.
        if (bAlarmMode) {
            sourceItemBase.Name = mFourList.get(pos).title + " - " + queueName;
            setAlarm(sourceItemBase, list, pos);
        } else {
            // This account is read with getUserInfo() without selectedUUID, unlike the userItem
            // field. Login is flagged as 1, with the account's userId, only when its msg equals
            // "Auto_Define".
            TiDalGetUserInfoItem userItem = TiDalSharedPrefer.getInstance().getUserInfo();
            if (userItem != null && userItem.msg != null && userItem.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userItem.userId;
            } else {
                sourceItemBase.isLogin = 0;
            }
            MusicPushHelper.playQueueWithSegment(sourceItemBase, list, pos);
            withWaiting3sShowing();
        }
    }

    /**
     * Does nothing without a current device, and in alarm mode always passes the first track to
     * playTracks.
     */
    private void clickPlayBtn() {
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev == null) {
            return;
        }
        if (bAlarmMode) {
            playTracks(0);
            return;
        }
        DeviceInfoExt devInfoExt = curDev.devInfoExt;
        String playStatus = "PLAYING";
        // When the device's current song is among the loaded tracks, the button toggles DLNA
        // state: STOPPED and PAUSED_PLAYBACK send play, and PLAYING sends pause. Otherwise the
        // whole list starts from the first track.
        if (hasCurrPlayMusic()) {
            playStatus = devInfoExt.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            }
            // The new status is stored locally so the icon updates at once. A status other than
            // the three handled ones is written back unchanged.
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);
            updateViewPlayStatus(playStatus);
        } else {
            playTracks(0);
        }
    }

    /**
     * Returns true when some track in mFourList has the same title, album and artist as the
     * device's current albumInfo; the tracks are read as AlbumInfo. Returns false when there is no
     * device or no track list.
     */
    private boolean hasCurrPlayMusic() {
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = curDev.devInfoExt;
        boolean bFlag = false;
        List<TiDalTracksBaseItem> list = mFourList;
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            AlbumInfo info = list.get(i);
            AlbumInfo currentInfo = (AlbumInfo) (devInfoExt.albumInfo);
            if (currentInfo.title.equals(info.title)
                    && devInfoExt.albumInfo.album.equals(info.album)
                    && devInfoExt.albumInfo.artist.equals(info.artist)) {
                bFlag = true;
                break;
            }
        }
        return bFlag;
    }

    /**
     * Posted to uihd, so it can be called from any thread. PLAYING gets the play drawable, STOPPED
     * and PAUSED_PLAYBACK get the pause drawable, and any other value leaves the icon unchanged.
     * Skipped in alarm mode.
     */
    private void updateViewPlayStatus(final String playStatus) {
        if (bAlarmMode) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (playStatus.equals("STOPPED")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (playStatus.equals("PLAYING")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Reads mFourList without a null check, so the tracks list must already be set. It then
     * redraws the list adapter if one is present; it returns early only when tracks exist but
     * there is no current device.
     */
    public void refreshPlayStatus() {
        if (mFourList.size() > 0) {
            DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
            if (curDev == null) {
                return;
            }
            DeviceInfoExt devInfoExt = curDev.devInfoExt;
            if (hasCurrPlayMusic()) {
                updateViewPlayStatus(devInfoExt.getDlnaPlayStatus());
            } else {
                updateViewPlayStatus("STOPPED");
            }
        }

        TiDalMyMusicMainAdapter curAdapter = getListViewAdapter();
        if (curAdapter == null) {
            return;
        }
        curAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a PresetModeItem from all convertible tracks, with the search id and paging fields
     * set to zero, and hands it to doPresetAlbums. The queue name is the My Music label followed
     * by PresetModeItem.getLocalFormatTime().
     */
    private void doPreset(View parent) {
        if (mFourList == null || mFourList.size() <= 0) {
            return;
        }
        List<AlbumInfo> list = new ArrayList<>();
        int size = mFourList.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem item = mFourList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
            if (info != null) {
                list.add(info);
            }
        }

        String url = TiDalRequestURLContent.
                getMMTracksSearchUrl(userItem == null ? "" : userItem.userId);
        String title = SkinResourcesUtils.getString("tidal_My_Music");

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = parent;
        item.search_id = 0;
        item.searchUrl = url;
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        // The preset image is the album art of the first converted track.
        item.strImgUrl = list.get(0).albumArtURI;
        item.albumlist = list;
        item.queueName = title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Tidal";
        item.isRadio = false;
        item.loginUserName = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).username;
        doPresetAlbums(item);
    }

    /**
     * Shared by the title bar buttons and the header buttons created in initHeaderView, and
     * dispatches by view identity. vmore adds the search fragment on top of this one and hides
     * this fragment.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain fragTiDalSearchMain = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragTiDalSearchMain, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicMain.this);
            } else if (v == vheart) {
                // the heart button has no action here
            } else if (v == vpreset) {
                doPreset(v);
            } else if (v == vplay) {
                clickPlayBtn();
            }
        }
    };

    /**
     * First step of the playlists load. It stores the favorites result in mOneList, then chains
     * getMMFavoritesPlaylist with the same media type into listener, which merges both lists. The
     * result is ignored if the user has left the playlists tab.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(String mediaType, int offset, List<TiDalTracksBaseItem> result) {
            if (mCurrCheckedType == RADIO_ONE) {
                mOneList = result;
                String id = userItem == null ? "" : userItem.userId;
                String sessionID = userItem == null ? "" : userItem.sessionId;
                TiDalRequestAction.getMMFavoritesPlaylist(id, sessionID, mediaType, "320x214", listener);
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // If this first request fails, whatever the caches hold is shown. The empty view
            // appears whenever mOneList is empty, whatever mOneList1 holds.
            if (mCurrCheckedType == RADIO_ONE) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        if (mOneList == null || mOneList.size() <= 0) {
                            showEmptyView(true);
                            return;
                        }
                        List<TiDalTracksBaseItem> list = new ArrayList<>();
                        if (mOneList1 != null) {
                            list.addAll(mOneList1);
                        }
                        if (mOneList != null) {
                            list.addAll(mOneList);
                        }
                        refreshAdapter(list);
                    }
                });

            }
        }
    };

    /**
     * Receives results for the artists, albums and tracks tabs and for the second playlists
     * request. Each branch acts only when both the current tab and mediaType match.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener listener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(String mediaType, int offset, List<TiDalTracksBaseItem> result) {
            if (mCurrCheckedType == RADIO_ONE) {
                if (mediaType.equals("playlists")) {
                    // The empty view appears only when both playlist sources are empty. For
                    // example, an empty result here with three entries in mOneList still lists
                    // those three.
                    if ((result == null || result.size() <= 0)
                            && (mOneList == null || mOneList.size() <= 0)) {
                        showEmptyView(true);
                        return;
                    }
                    showEmptyView(false);
                    mOneList1 = result;
                    List<TiDalTracksBaseItem> list = new ArrayList<>();
                    if (mOneList1 != null) {
                        list.addAll(mOneList1);
                    }
                    if (mOneList != null) {
                        list.addAll(mOneList);
                    }
                    // The loading dialog is closed later, inside refreshListView.
                    refreshAdapter(list);
                }
            } else if (mCurrCheckedType == RADIO_TWO) {
                if (mediaType.equals("artists")) {
                    // With an empty result the previous list stays on screen; the empty view
                    // appears only when nothing was cached.
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if (result == null || result.size() <= 0) {
                        if (mTwoList == null || mTwoList.size() <= 0) {
                            showEmptyView(true);
                        }
                        return;
                    }
                    showEmptyView(false);
                    mTwoList = result;
                    refreshAdapter(mTwoList);
                }
            } else if (mCurrCheckedType == RADIO_THREE) {
                if (mediaType.equals("albums")) {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if (result == null || result.size() <= 0) {
                        if (mThreeList == null || mThreeList.size() <= 0) {
                            showEmptyView(true);
                        }
                        return;
                    }
                    showEmptyView(false);
                    mThreeList = result;
                    refreshAdapter(mThreeList);
                }
            } else if (mCurrCheckedType == RADIO_FOUR) {
                if (mediaType.equals("tracks")) {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if (result == null || result.size() <= 0) {
                        if (mFourList == null || mFourList.size() <= 0) {
                            showEmptyView(true);
                        }
                        return;
                    }
                    showEmptyView(false);
                    mFourList = result;
                    if (mFourList != null && mFourList.size() > 0) {
                        // A refreshed track list also refreshes the header art from its first
                        // entry.
                        freshHeadBackground(mFourList.get(0).albumArtURI);
                    }
                    refreshAdapter(mFourList);
                }
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // On failure each tab falls back to its cached list, and refreshAdapter then closes
            // the dialog. With no cache, the dialog is closed here and the empty view is shown.
            if (mCurrCheckedType == RADIO_ONE) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        if (mOneList == null || mOneList.size() <= 0) {
                            showEmptyView(true);
                            return;
                        }
                        List<TiDalTracksBaseItem> list = new ArrayList<>();
                        if (mOneList1 != null) {
                            list.addAll(mOneList1);
                        }
                        if (mOneList != null) {
                            list.addAll(mOneList);
                        }
                        refreshAdapter(list);
                    }
                });

            } else if (mCurrCheckedType == RADIO_TWO) {
                // Without a handler nothing can be posted, so the dialog is closed right away.
                if (uihd == null) {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTwoList != null && mTwoList.size() > 0) {
                            refreshAdapter(mTwoList);
                        } else {
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            showEmptyView(true);
                        }
                    }
                });
            } else if (mCurrCheckedType == RADIO_THREE) {
                if (uihd == null) {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mThreeList != null && mThreeList.size() > 0) {
                            refreshAdapter(mThreeList);
                        } else {
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            showEmptyView(true);
                        }
                    }
                });
            } else if (mCurrCheckedType == RADIO_FOUR) {
                if (uihd == null) {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFourList != null && mFourList.size() > 0) {
                            refreshAdapter(mFourList);
                        } else {
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            showEmptyView(true);
                        }
                    }
                });
            }
        }
    };

    /**
     * Starts the two-step playlists load through byTidalListener, asking for items 0 to 999.
     */
    private void searchingPlaylist(final String mediaType) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // This safety timeout closes the loading dialog after 20 s even if no callback ever
        // arrives. searching uses 15 s. The timeout of an earlier load is cancelled first.
        uihd.removeCallbacks(mProgDlgTimeout);
        uihd.postDelayed(mProgDlgTimeout, 20000);
        showEmptyView(false);
        // The request is posted to uihd, so it goes out on a later pass of the handler's looper
        // rather than inside this call.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                String userId = "";
                String sessionId = "";
                if (userItem != null) {
                    userId = userItem.userId;
                    sessionId = userItem.sessionId;
                }
                TiDalRequestAction.getMMFavorites(userId, mediaType, sessionId, "320x214", 0, 999, byTidalListener);
            }
        });
    }

    /**
     * Loads one non-playlist tab with the given media type and size string, asking for items 0 to
     * 9999, and reports to listener. It uses a 15 s dialog timeout.
     */
    private void searching(String mediaType, String sizeUrl) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        uihd.removeCallbacks(mProgDlgTimeout);
        uihd.postDelayed(mProgDlgTimeout, 15000);
        showEmptyView(false);
        if (bFreshAdd && mFourList != null) {
            mFourList.size();
        }

        String userId = userItem == null ? "" : userItem.userId;
        String sessionId = userItem == null ? "" : userItem.sessionId;
        TiDalRequestAction.getMMOthers(userId, mediaType, sessionId, sizeUrl, 0, 9999, listener);
        // Cleared after each request, so a load-more marks only the request it starts.
        bFreshAdd = false;
    }

    /**
     * Chooses the target at run time from the tab current then, not from the tab at call time: a
     * grid refresh for artists and albums, a list refresh for playlists and tracks. The list and
     * grid refreshes post again, so data reaches the view two handler passes after this call.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> resultlist) {
        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrCheckedType == RADIO_TWO || mCurrCheckedType == RADIO_THREE) {
                    refreshGridView(mCurrCheckedType, resultlist);
                } else if (mCurrCheckedType == RADIO_ONE || mCurrCheckedType == RADIO_FOUR) {
                    if (mCurrCheckedType == RADIO_ONE) {
                        // For playlists, a placeholder row flagged bCreateNewPlaylist is inserted
                        // at index 0 of the given list itself. When the list is null the row is
                        // not added.
                        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                        item.bCreateNewPlaylist = true;
                        item.title = SkinResourcesUtils.getString("tidal_Create_New_Playlist");
                        if (resultlist != null) {
                            resultlist.add(0, item);
                        }
                    }
                    refreshListView(mCurrCheckedType, resultlist);
                }
            }
        });
    }

    /**
     * Replaces the tab content with a new adapter and a newly inflated pull-to-refresh layout,
     * either a list or a grid chosen by mCurrCheckedType. The old data disappears until
     * refreshAdapter fills the new adapter.
     */
    private void createAdapter() {
        final TiDalMyMusicMainAdapter adapter = new TiDalMyMusicMainAdapter(getActivity());
        // The adapter's alarm mode follows the fragment's bAlarmMode.
        adapter.setAlarmMode(bAlarmMode);

        if (vContainer != null) {
            vContainer.removeAllViews();
        }
        if (mCurrCheckedType == RADIO_TWO || mCurrCheckedType == RADIO_THREE) {
            final View v = LayoutInflater.from(getActivity()).
                    inflate(R.layout.frag_gridview_downrefresh_base, null);
            TextView tvLoading = (TextView) v.findViewById(R.id.vptr_hint_loading);
            if (tvLoading != null) {
                tvLoading.setText(SkinResourcesUtils.getString("tidal_Loading____"));
            }
            vContainer.addView(v);
            // vptrGrid, vptrList and vptrBox are used only after initPTRBox(cview) has run on the
            // newly added layout.
            initPTRBox(cview);
            vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
            vptrGrid.setAdapter(adapter);
            vptrGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mCurrCheckedType == RADIO_TWO) {
                        if (mTwoList == null || mTwoList.size() <= 0) {
                            return;
                        }
                        // Grid positions map directly to mTwoList, since the grid has no header.
                        TiDalTracksBaseItem item = mTwoList.get(position);
                        if (item == null) {
                            return;
                        }
                        FragTidalArtistDetail fragTidalDetail = new FragTidalArtistDetail();
                        TiDalMainBaseItem mainBaseItem = new TiDalMainBaseItem();
                        mainBaseItem.name = item.artist;
                        mainBaseItem.id = item.Singer_ID;
                        mainBaseItem.imgUrl = item.albumArtURI;
                        fragTidalDetail.setInitData(mainBaseItem, "artists");
                        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragTidalDetail, true);
                    } else if (mCurrCheckedType == RADIO_THREE) {
                        FragTabMyMusicTracksDetail fragMyMusicAlbumDetail = new FragTabMyMusicTracksDetail();
                        TiDalTracksBaseItem item = mThreeList.get(position);
                        fragMyMusicAlbumDetail.setInitData(item, "albums", false, true);
                        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMyMusicAlbumDetail, true);
                    }
                    // Hides this fragment after either detail screen has been added.
                    FragTabUtils.hide(getActivity(), FragTabMyMusicMain.this);
                }
            });
        } else if (mCurrCheckedType == RADIO_ONE || mCurrCheckedType == RADIO_FOUR) {
            View v = LayoutInflater.from(getActivity()).
                    inflate(R.layout.frag_xmly_pagesearch_base, null);
            TextView tvLoading = (TextView) v.findViewById(R.id.vptr_hint_loading);
            if (tvLoading != null) {
                tvLoading.setText(SkinResourcesUtils.getString("tidal_Loading____"));
            }
            vContainer.addView(v);
            initPTRBox(cview);

            if (mCurrCheckedType == RADIO_FOUR) {
                // The header is added before setAdapter, so on the tracks tab list position 0 is
                // this header.
                final View headerView = initHeaderView();
                vptrList.addHeaderView(headerView);
            }
            vptrList.setAdapter(adapter);
            vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mCurrCheckedType == RADIO_ONE) {
                        FragTabMyMusicTracksDetail fragMyMusicDetail = new FragTabMyMusicTracksDetail();
                        // Reads from the adapter's own list because that list contains the
                        // create-playlist row at index 0 and matches the list positions; the
                        // cached lists do not contain that row.
                        TiDalTracksBaseItem selItem = adapter.getCurrList().get(position);
                        if (selItem.bCreateNewPlaylist) {
                            AddPlaylistDlg();
                            return;
                        }
                        String sourceType = "playlists";
                        TiDalPlaylistsTracksItem currItem = (TiDalPlaylistsTracksItem) selItem;
                        // A playlist type of "USER", compared with both sides upper-cased, is
                        // passed to the detail screen as bIsUser.
                        boolean bIsUser = currItem.mtype.toUpperCase().equals("USER".toUpperCase());
                        fragMyMusicDetail.setInitData(selItem, sourceType, bIsUser, false);
                        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMyMusicDetail, true);
                        FragTabUtils.hide(getActivity(), FragTabMyMusicMain.this);
                    } else if (mCurrCheckedType == RADIO_FOUR) {
                        // the first row is the header view
                        if (position > 0) {
                            // For example, tapping position 3 plays mFourList index 2.
                            playTracks(position - 1);
                        }
                    }
                }
            });

            // Opens the per-track options dialog for albumList at position. It converts the items
            // to AlbumInfo and enables the delete, favorite, singer, album and next-play options,
            // then shows the dialog anchored on vptrList.
            adapter.setOnMoreItemClickListener(new TiDalMyMusicMainAdapter.OnMoreItemClickListener() {
                @Override
                public void onItemClick(int position, List<TiDalTracksBaseItem> albumList) {
                    if (albumList == null || albumList.size() <= 0) {
                        return;
                    }
                    int size = albumList.size();
                    List<AlbumInfo> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        TiDalTracksBaseItem item = albumList.get(i);
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
                        if (info != null) {
                            list.add(info);
                        }
                    }

                    setAlbumInfos(list, position);
                    setDelOption(true);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    setNextPlayOptionStatus();
                    showDlg(vptrList);
                }
            });
        }
        // Pull-down only ends the refresh animation. Pull-up on the tracks tab with tracks loaded
        // sets bFreshAdd and repeats the full tracks request; on other tabs it only ends the
        // animation.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                if (mCurrCheckedType == RADIO_FOUR) {
                    if (mFourList == null || mFourList.size() <= 0) {
                        return;
                    }
                    bFreshAdd = true;
                    searching("tracks", "320x320");
                }
            }
        });
    }

    DlgInput dlg = null;

    /**
     * dlg is kept in a field so the listener callbacks can dismiss it. Empty input closes the
     * dialog without sending a request, and the edit listener does nothing.
     */
    private void AddPlaylistDlg() {
        dlg = new DlgInput(getActivity(), R.style.CustomDialog);
        dlg.setTitle(SkinResourcesUtils.getString("tidal_Create_New_Playlist"));
        dlg.setMessage(SkinResourcesUtils.getString("tidal_Enter_a_name_for_the_new_playlist"));
        dlg.setCancelTextColor(SkinResourcesUtils.getString("tidal_Cancel"), GlobalUIConfig.color_hight);
        dlg.setDoneTextColor(SkinResourcesUtils.getString("tidal_Create"), GlobalUIConfig.color_hight);
        dlg.setConfirmEnabled(true);
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String input) {
                dlg.dismiss();
                if (StringUtils.isEmpty(input)) {
                    return;
                }
                createNewPlaylist(input);
            }
        });
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence arg0, Button vConfirm) {
            }
        });
        dlg.show();
    }

    /**
     * Shows a loading dialog with its own 15 s fallback close, which removeCallbacks on
     * mProgDlgTimeout does not cancel. On success it shows a toast and reloads the playlists tab.
     * It reads the userItem ids directly, so userItem must be non-null.
     */
    private void createNewPlaylist(String name) {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);
        String sessionId = userItem.sessionId;
        TiDalRequestAction.createNewPlaylist(userItem.userId, name, sessionId, new TiDalRequestAction.IOnTiDalRequestStatusListener() {
            @Override
            public void onSuccess(String result) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Success"));
                        searchingPlaylist("playlists");
                    }
                });
            }

            @Override
            public void onFailed(Throwable error) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
                    }
                });

            }
        });
    }

    /**
     * Deletes the track selected in the options dialog, dlgSongOptions.operateList at
     * dlgSongOptions.pos, from the user's favorite tracks by song_id. The account is read again
     * for selectedUUID, with empty ids when it is missing. A 20 s delayed task closes the dialog
     * if no callback does.
     */
    @Override
    public void delTidalFavorites() {
        super.delTidalFavorites();
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Deleting____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);
        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);

        TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
        String userId = userInfo != null ? userInfo.userId : "";
        String sessionId = userInfo != null ? userInfo.sessionId : "";
        TiDalRequestAction.getDelFavorites(userId, "tracks", item.song_id + "", sessionId, delfavoritesListener);
    }

    /**
     * On success, the same dlgSongOptions.pos is removed from mFourList by index, so operateList
     * and mFourList must be in the same order. For example, deleting pos 2 out of five leaves four
     * rows.
     */
    private TiDalRequestAction.IOnTiDalRequestStatusListener delfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
        @Override
        public void onSuccess(String result) {
            if (uihd == null)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_success"));
                    // createAdapter rebuilds the list and header before refreshAdapter fills them
                    // and the header art follows the new first track.
                    createAdapter();
                    if (mFourList != null) {
                        mFourList.remove(dlgSongOptions.pos);
                    }
                    if (mFourList == null || mFourList.size() <= 0) {
                        showEmptyView(true);
                    } else {
                        freshHeadBackground(mFourList.get(0).albumArtURI);
                        refreshAdapter(mFourList);
                    }
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (uihd == null)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Header for the tracks list, sized to the full screen width with two fifths of it as height;
     * a 1080 px wide screen gives 432 px. The preset button is INVISIBLE and keeps its space,
     * while the heart button is GONE; all three buttons still get btnListener.
     */
    private View initHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header_001, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth,
                ZentaliaApplication.me.PhoneScreenWidth * 2 / 5);
        headerView.setLayoutParams(params);
        vheaderImg = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
        vheart = (Button) headerView.findViewById(R.id.vheart);
        vpreset = (Button) headerView.findViewById(R.id.vpreset);
        vplay = (Button) headerView.findViewById(R.id.vplay);
        if (vpreset != null) vpreset.setVisibility(View.INVISIBLE);
        // Starts on a built-in image until freshHeadBackground loads the first track's art.
        vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        vheart.setVisibility(View.GONE);

        vheart.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);

        return headerView;
    }


    /**
     * Loads imgUrl as a bitmap through Glide, with the memory cache on, DiskCache.SOURCE, and a
     * placeholder shown while loading. On success the header gets the bitmap through
     * TtpodDetailsHeaderUtils; on error it gets the built-in Tidal image.
     */
    private void freshHeadBackground(String imgUrl) {
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).
                setSkipMemoryCache(false).
                setAsBitmap(true).
                setPlaceHolderResId(R.drawable.global_images).
                setErrorResId(R.drawable.global_images).
                setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).
                build();
        GlideMgtUtil.loadBitmap(getContext(), imgUrl, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bm) {
                TtpodDetailsHeaderUtils.setHeaderImage(vheaderImg, bm);
            }

            @Override
            public void onError() {
                BigPictureLoader.loadImage(vheaderImg, getActivity(), R.drawable.sourcemanage_tidalhome_017);
            }
        });
    }

    /**
     * Finds the list adapter in vContainer, then on uihd closes the loading dialog, swaps in the
     * list and redraws. On the tracks tab it also syncs the play button. When no list adapter is
     * found, nothing happens and the dialog waits for its timeout.
     */
    private void refreshListView(final int type, final List<TiDalTracksBaseItem> list) {
        final TiDalMyMusicMainAdapter adapt = getListViewAdapter();
        if (adapt == null) {
            return;
        }
        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                adapt.setCurrList(type, list);
                adapt.notifyDataSetChanged();
                if (mCurrCheckedType == RADIO_FOUR) {
                    refreshPlayStatus();
                }
            }
        });
    }

    /**
     * Scans the children of vContainer for a view with id content_view and returns the adapter of
     * the last one found. createAdapter leaves a single child, so this is that child's adapter.
     * Returns null when no such view exists.
     */
    private TiDalMyMusicMainAdapter getListViewAdapter() {
        if (vContainer == null) {
            return null;
        }
        TiDalMyMusicMainAdapter curAdapter = null;
        int count = vContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vContainer.getChildAt(i);
            ListView vlist = (ListView) v.findViewById(R.id.content_view);
            if (vlist != null) {
                curAdapter = getListViewAdapter(vlist);
            }
        }
        return curAdapter;
    }

    /**
     * Grid counterpart of refreshListView, without the play-status sync.
     */
    public void refreshGridView(final int type, final List<TiDalTracksBaseItem> list) {
        final TiDalMyMusicMainAdapter adapt = getGridViewAdapter();
        if (adapt == null) {
            return;
        }
        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                adapt.setCurrList(type, list);
                adapt.notifyDataSetChanged();
            }
        });
    }

    private TiDalMyMusicMainAdapter getGridViewAdapter() {
        if (vContainer == null) {
            return null;
        }

        TiDalMyMusicMainAdapter curAdapter = null;
        int count = vContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vContainer.getChildAt(i);
            PullableGridView gridView = (PullableGridView) v.findViewById(R.id.content_view);
            if (null != gridView) {
                // Spacing is set to zero on every lookup.
                gridView.setHorizontalSpacing(0);
                gridView.setVerticalSpacing(0);
                curAdapter = getGridViewAdapter(gridView);
            }
        }
        return curAdapter;
    }

    /**
     * addHeaderView makes a ListView wrap its adapter in HeaderViewListAdapter, so the wrapped
     * adapter is taken out to reach the TiDalMyMusicMainAdapter. A null list or a null adapter
     * gives null.
     */
    public TiDalMyMusicMainAdapter getListViewAdapter(ListView list) {
        TiDalMyMusicMainAdapter adapt = null;
        if (list == null) {
            return adapt;
        }
        ListAdapter apt = list.getAdapter();
        if (apt == null) {
            return adapt;
        }
        if (apt instanceof HeaderViewListAdapter) {
            adapt = (TiDalMyMusicMainAdapter) (((HeaderViewListAdapter) apt).getWrappedAdapter());
        } else {
            adapt = (TiDalMyMusicMainAdapter) (apt);
        }

        return adapt;
    }

    /**
     * Same unwrapping for grids. The cast requires the adapter to be a TiDalMyMusicMainAdapter.
     */
    public TiDalMyMusicMainAdapter getGridViewAdapter(GridView list) {
        TiDalMyMusicMainAdapter adapt = null;
        if (list == null) {
            return adapt;
        }
        ListAdapter apt = list.getAdapter();
        if (apt == null) {
            return adapt;
        }
        if (apt instanceof HeaderViewListAdapter) {
            adapt = (TiDalMyMusicMainAdapter) (((HeaderViewListAdapter) apt).getWrappedAdapter());
        } else {
            adapt = (TiDalMyMusicMainAdapter) (apt);
        }

        return adapt;
    }

    /**
     * Observer hook that lets the base class handle the message first. A fragment-hide message on
     * the tracks tab redraws mFourList. MessageItem types for playlists, artists and albums clear
     * that tab's cache and refetch whichever tab is showing; listener drops results that do not
     * match the current tab.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            if ((((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
                    && mCurrCheckedType == RADIO_FOUR) {
                // Nothing happens unless the list layout is present and tracks are cached.
                TiDalMyMusicMainAdapter currAdapter = getListViewAdapter();
                if (currAdapter == null) {
                    return;
                }
                if (mFourList == null || mFourList.size() <= 0) {
                    return;
                }
                refreshAdapter(mFourList);
            }
        } else if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) data;
            if (messageItem.getType() == MessageType.Type_My_Music_Playlists) {
                if (mOneList != null) {
                    mOneList.clear();
                }
                if (mOneList1 != null) {
                    mOneList1.clear();
                }
                searchingPlaylist("playlists");
            } else if (messageItem.getType() == MessageType.Type_My_Music_Artist) {
                if (mTwoList != null) {
                    mTwoList.clear();
                }
                searching("artists", "320x214");
            } else if (messageItem.getType() == MessageType.Type_My_Music_Album) {
                if (mThreeList != null) {
                    mThreeList.clear();
                }
                searching("albums", "160x160");
            } else if (messageItem.getType() == MessageType.Type_My_Music_Tracks) {
            }
        }
    }

    /**
     * Sets the group box background to the content color and removes the tab bar padding; each
     * view is skipped when it is absent from the layout.
     */
    private void updateThemeFabriq() {
        View line = cview.findViewById(R.id.vgroupbox);
        if (line != null) {
            line.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }

        LinearLayout headTab = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        if (headTab != null) {
            int padding = 0;
            headTab.setPadding(padding, padding, padding, padding);
        }


    }
}
