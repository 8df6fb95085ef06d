/*
 * Runs a Deezer catalogue search from a keyword chosen in a history dialog and shows up to three
 * previews each of artists, albums, tracks and playlists. A history-item click builds an all-types
 * search URL and requests it through DeezerRequestAction. SearchListener receives the top-level
 * result and hands it to showSearchResult. That method finds one sub-entry per category and
 * fetches each category's own URL in parallel, dropping replies whose keyword is no longer
 * current. Each showXxxResult method fills its adapter, updates its own has-result flag and calls
 * hasSearchResult, which picks between the empty view and the result layout.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerSearchAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SearchHistoryItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dlg.DlgSearchHistory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Relies on cview, mResource, bAlarmMode, uihd and the dialog and empty-view helpers inherited
 * from FragDeezerBase. cview is built once and reused, so all view fields below stay bound to that
 * single inflated layout.
 */
public class FragDeezerSearch extends FragDeezerBase implements IInitView {
    /**
     * Root search entry whose url is the base of every search request. History clicks are ignored
     * while it is null, and this class only reads it.
     */
    public static DeezerEntry searchEntry;
    /**
     * Preview size per category: every adapter is capped with setMaxCount(ResultNum), and a
     * category's "see all" button appears only when it has more than this many entries.
     */
    private static final int ResultNum = 3;
    View headerView;
    /**
     * 屏幕顶部 返回按钮
     */
    private Button vback = null;
    /**
     * 屏幕顶部 中间title
     */
    private TextView vtitle = null;
    /**
     * 屏幕顶部 more按钮
     */
    private Button vMore;
    /**
     * 搜索栏
     */
    private View searchHeader = null;
    private TextView tvSearch = null;
    /**
     * 未搜索时的界面
     */
    private RelativeLayout layoutSearchHint = null;
    /**
     * 正在搜索界面
     */
    private RelativeLayout layoutSearching = null;
    private ImageView ivLoading = null;
    private TextView tvLoading = null;
    /**
     * 搜索提示文字
     */
    private TextView tv_search_hint = null;

    /**
     * 搜索历史
     */
    private DlgSearchHistory dlgSearch;

    /**
     * Keyword of the latest search. Per-category callbacks compare their captured key with this
     * field to drop late replies, and the empty-result message and history dialog both show it.
     */
    private String searchKey = "";

    /**
     * 以下为 搜索结果页内容
     */
    private RelativeLayout layoutSearchResult = null;
    //Artists结果
    private TextView txt_artists;
    private LinearLayout layoutArtists = null;
    private Button btnArtists = null;
    private ExpendListView vlistAritsts = null;
    private DeezerSearchAdapter artistAdapter = null;
    private DeezerEntry artistsEntry = null;
    //Tracks结果
    private TextView txt_tracks;
    private LinearLayout layoutTracks = null;
    private Button btnTracks = null;
    private ExpendListView vlistTracks = null;
    private DeezerSearchAdapter trackAdapter = null;
    private DeezerEntry tracksEntry = null;
    //Albums结果
    private TextView txt_albums;
    private LinearLayout layoutAlbums = null;
    private Button btnAlbums = null;
    private ExpendListView vlistAlbums = null;
    private DeezerSearchAdapter albumAdapter = null;
    private DeezerEntry albumsEntry = null;
    //Playlists结果
    private TextView txt_playlists;
    private LinearLayout layoutPlaylists = null;
    private Button btnPlaylists = null;
    private ExpendListView vlistPlaylists = null;
    private DeezerSearchAdapter playlistAdapter = null;
    private DeezerEntry playlistsEntry = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the same
        // cview, so listeners are never bound twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_deezer_search, null);
            // initView must run before bindSlots, because bindSlots attaches listeners to the
            // views and to the dlgSearch dialog that initView creates.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        super.initView();
        headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Deezer_Search"));

        searchHeader = cview.findViewById(R.id.search_head);
        tvSearch = (TextView) cview.findViewById(R.id.text);

        layoutSearchHint = (RelativeLayout) cview.findViewById(R.id.layout_search_hint);

        layoutSearching = (RelativeLayout) cview.findViewById(R.id.layout_searching);
        ivLoading = (ImageView) cview.findViewById(R.id.iv_loading);
        tvLoading = (TextView) cview.findViewById(R.id.tv_loading);
        tv_search_hint = (TextView) cview.findViewById(R.id.tv_search_hint);
        tv_search_hint.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Search_the_entire_Deezer_catalogue_for_albums__tracks__artists_and_playlists_"));
        mPTRScrollView = (PTRScrollView) cview.findViewById(R.id.main_view);
        vMore.setVisibility(View.INVISIBLE);

        tvSearch.setText(SkinResourcesUtils.getString("content_Search"));

        initPageView(cview);

        //loading动画
        AnimationDrawable homeCooperateDraw = (AnimationDrawable) ivLoading.getBackground();
        homeCooperateDraw.setOneShot(false);
        homeCooperateDraw.start();

        //搜索栏相应的弹出框
        initHistory();

        /** 搜索结果页 */
        layoutSearchResult = (RelativeLayout) cview.findViewById(R.id.layout_search_result);
        //Artists结果
        layoutArtists = (LinearLayout) cview.findViewById(R.id.layout_artists);
        btnArtists = (Button) cview.findViewById(R.id.btn_artists);
        btnArtists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all_artists") + " >");
        txt_artists = ((TextView) cview.findViewById(R.id.txt_artists));
        txt_artists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Artists"));
        vlistAritsts = (ExpendListView) cview.findViewById(R.id.vlist_artists);
        vlistAritsts.setDivider(null);
        artistAdapter = new DeezerSearchAdapter(FragDeezerSearch.this);
        // Each of the four category lists gets its own adapter with the same cap, so a category
        // with 10 hits still previews 3 rows here.
        artistAdapter.setMaxCount(ResultNum);
        vlistAritsts.setAdapter(artistAdapter);
        //Tracks结果
        layoutTracks = (LinearLayout) cview.findViewById(R.id.layout_tracks);
        btnTracks = (Button) cview.findViewById(R.id.btn_tracks);
        btnTracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all_tracks") + " >");
        txt_tracks = ((TextView) cview.findViewById(R.id.txt_tracks));
        txt_tracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks"));
        vlistTracks = (ExpendListView) cview.findViewById(R.id.vlist_tracks);
        vlistTracks.setDivider(null);
        trackAdapter = new DeezerSearchAdapter(FragDeezerSearch.this);
        trackAdapter.setMaxCount(ResultNum);
        vlistTracks.setAdapter(trackAdapter);
        //Albums结果
        layoutAlbums = (LinearLayout) cview.findViewById(R.id.layout_albums);
        btnAlbums = (Button) cview.findViewById(R.id.btn_albums);
        btnAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all_albums") + " >");
        txt_albums = ((TextView) cview.findViewById(R.id.txt_albums));
        txt_albums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums"));
        vlistAlbums = (ExpendListView) cview.findViewById(R.id.vlist_albums);
        vlistAlbums.setDivider(null);
        albumAdapter = new DeezerSearchAdapter(FragDeezerSearch.this);
        albumAdapter.setMaxCount(ResultNum);
        vlistAlbums.setAdapter(albumAdapter);
        //Playlists结果
        layoutPlaylists = (LinearLayout) cview.findViewById(R.id.layout_playlists);
        btnPlaylists = (Button) cview.findViewById(R.id.btn_playlists);
        btnPlaylists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all_playlists") + " >");
        txt_playlists = ((TextView) cview.findViewById(R.id.txt_playlists));
        txt_playlists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Playlists"));
        vlistPlaylists = (ExpendListView) cview.findViewById(R.id.vlist_playlists);
        vlistPlaylists.setDivider(null);
        playlistAdapter = new DeezerSearchAdapter(FragDeezerSearch.this);
        playlistAdapter.setMaxCount(ResultNum);
        vlistPlaylists.setAdapter(playlistAdapter);
    }

    /**
     * 搜索 历史记录替换、删除 页面
     */
    private void initHistory() {
        // Created inside initView so the dialog exists before bindSlots registers its history-item
        // click listener.
        dlgSearch = new DlgSearchHistory(getActivity(), "deezer_search");
        dlgSearch.setViewHinterText("");
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Tapping either the search bar or its text opens the history dialog through btnListener;
        // no search starts until a history item is clicked.
        searchHeader.setOnClickListener(btnListener);
        tvSearch.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        // Every search starts here: it stores the key, restyles the search bar, shows the spinner,
        // clears old results and sends the top-level request.
        dlgSearch.setOnHistoryItemClickListener(new DlgSearchHistory.OnHistoryItemClickListener() {
            @Override
            public void onClick(SearchHistoryItem item) {
                // Without the root entry there is no base URL to build the request from, so the
                // click does nothing.
                if(searchEntry==null)
                    return;

                searchKey = item.searchKey;
                // Widens the search text to full width, turns it black and sets a search icon on
                // the left and a delete icon on the right; the params object is changed in place.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSearch.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                tvSearch.setTextColor(mResource.getColor(R.color.black));
                Drawable leftIcon = mResource.getDrawable(R.drawable.icon_search_make_f);
                leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                Drawable rightIcon = mResource.getDrawable(R.drawable.icon_search_del_f);
                rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
                tvSearch.setCompoundDrawables(leftIcon, null, rightIcon, null);
                tvSearch.setText(searchKey);

                // Hides the hint and empty views and shows the spinner with the key, for example
                // "Searching 'abba'...".
                showSearching(true, searchKey);
                // The listener is created once and then reused for every later search, so its
                // failCount is reset here to give each new search the full retry budget.
                if (searchListener == null)
                    searchListener = new SearchListener();
                searchListener.failCount = 0;
                //去查询
                searchUrl = String.format(searchEntry.url + "?t=all&q=%s", URLEncoder.encode(searchKey));
                // Hides all four sections and empties their adapters so results from the previous
                // keyword do not stay on screen while the new request runs.
                clearSearchResult();
                DeezerRequestAction.getEntry(searchUrl, searchListener);
            }
        });
        //view all按钮点击
        btnAlbums.setOnClickListener(btnListener);
        btnArtists.setOnClickListener(btnListener);
        btnTracks.setOnClickListener(btnListener);
        btnPlaylists.setOnClickListener(btnListener);
        //各个Adapter点击事件
        artistAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> data) {
                DeezerEntry entry = data.get(pos);
                if (entry == null)
                    return;

                FragDeezerArtistDetail frag = new FragDeezerArtistDetail();
                frag.setArtistEntry(entry);
            }
        });
        // The more-button on a row loads that entry, converted to a single AlbumInfo, into the
        // base dialog and opens it over cview.
        artistAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> artistList) {
                DeezerEntry deezerInfo = artistList.get(pos);
                if (deezerInfo == null)
                    return;

                List<AlbumInfo> albumInfo = Arrays.asList(DeezerAlbumInfo.convert(deezerInfo));
                setAlbumInfos(albumInfo, 0);
                setWiiMFavorite(false);
                setActions(deezerInfo.actions);
                // Artists, albums and playlists share this menu setup: not a WiiM favourite, and
                // options 2 to 7 passed as hidden. Tracks use a different set.
                setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                isFavorite(artistList, pos);

                showDlg(cview);
            }
        });

        trackAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> trackList) {
                // Rejects positions outside the list before anything is built, since
                // trackList.get(pos) is used later in alarm mode.
                if (pos < 0 || pos >= trackList.size())
                    return;
                // tracksEntry supplies the SearchUrl of the queue item, so playback needs the
                // track category to have been loaded.
                if(tracksEntry==null)
                    return;

                // The queue item describes this search as a source: its name is the keyword, its
                // source is "Deezer" and its URL is the track category's URL.
                SourceItemBase baseItem = new SourceItemBase();
                baseItem.Name = searchKey;
                baseItem.Source = "Deezer";
                baseItem.SearchUrl = tracksEntry.url;
                List<AlbumInfo> songList = new ArrayList<AlbumInfo>();
                // Fills songList with ResultNum (3) empty AlbumInfo objects, which are passed to
                // playQueueWithSegment together with the tapped position.
                for (int i = 0; i < ResultNum; i++) {
                    songList.add(new AlbumInfo());
                }
                // isLogin becomes 1 only when stored user info exists and its msg equals
                // "Auto_Define"; in every other case, including no user info, it is 0.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    baseItem.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
                        baseItem.isLogin = 1;
                    else
                        baseItem.isLogin = 0;
                } else baseItem.isLogin = 0;
                baseItem.sourceVersion = "1.0";
                // In alarm mode the tapped track is set as the alarm source instead of being
                // played; the base class's bAlarmMode decides which path runs.
                if (bAlarmMode) {
                    // LastPlayIndex is one-based and stored as text, so tapping the first row (pos
                    // 0) stores "1", and the item name is replaced by the track title.
                    baseItem.LastPlayIndex = "" + (pos + 1);
                    baseItem.Name = trackList.get(pos).title;
                    Log.i("MYALARM", "baseitem=" + baseItem.toString());
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), baseItem, Arrays.asList(new AlbumInfo()));
                } else {
                    // Outside alarm mode the queue is pushed for playback starting at pos, and the
                    // playback controls are shown.
                    MusicPushHelper.playQueueWithSegment(baseItem, songList, pos);
                    showPlayCtrl(true);
                }
            }
        });

        trackAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> trackList) {
                DeezerEntry deezerInfo = trackList.get(pos);
                if (deezerInfo == null)
                    return;

                List<AlbumInfo> albumInfo = Arrays.asList(DeezerAlbumInfo.convert(deezerInfo));
                setAlbumInfos(albumInfo, 0);
                // Track menus are the only ones marked as WiiM-favourite capable, with options 6
                // and 7 passed as visible and next-to-play availability checked.
                setWiiMFavorite(true);
                setSongOptionVisible(true, 6, 7);
                setActions(deezerInfo.actions);
                isFavorite(trackList, pos);
                isNextToPlayEnble();

                showDlg(cview);
            }
        });

        albumAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> albumList) {
                DeezerEntry entry = albumList.get(pos);
                if (entry == null)
                    return;

                // As with artists, a tapped album becomes a new FragDeezerAlbumDetail holding that
                // entry, and a null row returns early.
                FragDeezerAlbumDetail frag = new FragDeezerAlbumDetail();
                frag.setAlbumEntry(entry);
            }
        });

        albumAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> albumList) {
                DeezerEntry deezerInfo = albumList.get(pos);
                if (deezerInfo == null)
                    return;

                List<AlbumInfo> albumInfo = Arrays.asList(DeezerAlbumInfo.convert(deezerInfo));
                setAlbumInfos(albumInfo, 0);
                setWiiMFavorite(false);
                setActions(deezerInfo.actions);
                setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                isFavorite(albumList, pos);

                showDlg(cview);
            }
        });

        playlistAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> playlistList) {
                DeezerEntry entry = playlistList.get(pos);
                if (entry == null)
                    return;

                // A tapped playlist becomes a new FragDeezerPlaylistDetail holding that entry.
                FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                frag.setPlaylistEntry(entry);
            }
        });

        playlistAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> playlistList) {
                DeezerEntry deezerInfo = playlistList.get(pos);
                if (deezerInfo == null)
                    return;

                List<AlbumInfo> albumInfo = Arrays.asList(DeezerAlbumInfo.convert(deezerInfo));
                setAlbumInfos(albumInfo, 0);
                setWiiMFavorite(false);
                setActions(deezerInfo.actions);
                setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                isFavorite(playlistList, pos);

                showDlg(cview);
            }
        });
    }

    /**
     * One shared click handler tells its sources apart by reference, covering the search bar, the
     * back button and the four "see all" buttons.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == searchHeader || v == tvSearch) {
                dlgSearch.show(v);
                // The last keyword is passed in after show so the dialog displays the current
                // search text.
                dlgSearch.setLastSearchText(searchKey);
            } else if (v == vback) {
                //返回按钮在此不做处理
            } else if (v == btnAlbums) {
                // Each "see all" branch needs its category entry, which is set by that category's
                // showXxxResult, so taps before that result arrives do nothing.
                if (albumsEntry == null)
                    return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setResultEntry(albumsEntry);
                // The full-result fragment is given the whole category entry and its title in
                // upper case, for example "Albums" becomes "ALBUMS".
                frag.setTitle(albumsEntry.title.toUpperCase());
            } else if (v == btnArtists) {
                if (artistsEntry == null)
                    return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setResultEntry(artistsEntry);
                frag.setTitle(artistsEntry.title.toUpperCase());
            } else if (v == btnTracks) {
                if (tracksEntry == null)
                    return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setResultEntry(tracksEntry);
                frag.setTitle(tracksEntry.title.toUpperCase());
            } else if (v == btnPlaylists) {
                if (playlistsEntry == null)
                    return;

                FragDeezerSearchResult frag = new FragDeezerSearchResult();
                frag.setResultEntry(playlistsEntry);
                frag.setTitle(playlistsEntry.title.toUpperCase());
            }
        }
    };

    /**
     * 清空各个分类的Search结果 方便在重新搜索时进行刷新
     */
    private void clearSearchResult() {
        // Does not reset the four has-result flags; each flag changes only when its category
        // reports again through showXxxResult.
        layoutArtists.setVisibility(View.GONE);
        artistAdapter.setResultList(null);
        layoutAlbums.setVisibility(View.GONE);
        albumAdapter.setResultList(null);
        layoutTracks.setVisibility(View.GONE);
        trackAdapter.setResultList(null);
        layoutPlaylists.setVisibility(View.GONE);
        playlistAdapter.setResultList(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The history dialog is closed when the fragment pauses so it is not left open over
        // another screen.
        if (dlgSearch != null && dlgSearch.isShowing()) {
            dlgSearch.dismiss();
        }
    }

    //皮肤颜色更新
    @Override
    public void initUtils() {
        // Reapplies skin colours: main-title colour for the hint and loading texts, and a hint
        // icon tinted with the assist-text colour. The icon is set only when the skin returns one.
        if (tv_search_hint != null) {
            tv_search_hint.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("icon_available_search_an", LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
            if (drawable != null) {
                tv_search_hint.setCompoundDrawables(null, drawable, null, null);
            }
        }
        if (tvLoading != null) {
            tvLoading.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }

    /**
     * 显示正在搜索状态界面
     */
    private void showSearching(boolean bShow, String searchKey) {
        // Always hides the initial hint and the empty view, whatever bShow is, so calling it with
        // false after a search leaves neither shown.
        layoutSearchHint.setVisibility(View.GONE);
        showEmptyView(cview, false, null);
        layoutSearching.setVisibility(bShow ? View.VISIBLE : View.GONE);
        // Passing a null key keeps the previous loading text, which is how the result callbacks
        // hide the spinner without rewriting the label.
        if (searchKey != null)
            tvLoading.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Searching") + " '" + searchKey + "'...");
    }

    /**
     * Holds the top-level search URL so SearchListener can resend the same request on failure.
     */
    String searchUrl = "";
    /**
     * 搜索结果监听器
     */
    SearchListener searchListener = null;

    /**
     * Single listener reused for every top-level search; the history handler resets failCount
     * before each new request.
     */
    class SearchListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null reply ends the search by hiding the spinner without showing any section.
            if (entry == null) {
                showSearching(false, null);
            } else {
                // A successful reply clears the retry count so later failures on this listener get
                // the full retry budget again.
                failCount = 0;

                // A reply whose title does not contain the current keyword is treated as belonging
                // to an earlier search and is dropped without changing the views.
                if (!entry.title.contains(searchKey))
                    return;

                showSearching(false, null);
                showSearchResult(entry, searchKey);
            }
        }

        @Override
        public void onFailure(Throwable arg0) {
            // Pre-increment allows three retries: failures 1, 2 and 3 resend searchUrl, and the
            // 4th failure (count 4) ends the search, so there are at most four requests.
            if (++failCount <= 3) {
                DeezerRequestAction.getEntry(searchUrl, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerSearch中搜索失败超过3次");
                showSearching(false, null);
                // After the last retry the spinner is hidden and requiredDeezerUserInfo(null) from
                // the base class is called.
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * 展示搜索结果
     *
     * @param searchEntry 搜索结果对象
     */
    private void showSearchResult(DeezerEntry searchEntry, String searchKey) {
        // A missing or empty top-level list sends null to all four show methods, which hide every
        // section and, through hasSearchResult, bring up the no-results view.
        if (searchEntry == null || searchEntry.content == null || searchEntry.content.entries == null || searchEntry.content.entries.size() <= 0) {
            showAlbumsResult(null);
            showArtistsResult(null);
            showTracksResult(null);
            showPlaylistsResult(null);
        } else {
            List<DeezerEntry> searchResults = searchEntry.content.entries;
            DeezerEntry entry;
            //1.1 搜索Artists结果
            entry = getSearchEntry(searchResults, "search.artist");
            LogsUtil.i("MUZO-UI", "Deezer search artists: " + (entry != null ? entry.url : null));
            getArtistSearchDetail(entry, searchKey);
            //1.2 搜索Albums结果
            entry = getSearchEntry(searchResults, "search.album");
            LogsUtil.i("MUZO-UI", "Deezer search albums: " + (entry != null ? entry.url : null));
            getAlbumsSearchDetail(entry, searchKey);
            //1.3 搜索Tracks结果
            entry = getSearchEntry(searchResults, "search.track");
            LogsUtil.i("MUZO-UI", "Deezer search tracks: " + (entry != null ? entry.url : null));
            getTracksSearchDetail(entry, searchKey);
            //1.4 搜索Playlists结果
            entry = getSearchEntry(searchResults, "search.playlist");
            LogsUtil.i("MUZO-UI", "Deezer search playlists: " + (entry != null ? entry.url : null));
            getPlaylistsSearchDetail(entry, searchKey);
        }
    }

    /**
     * 在搜索结果中得到artist entry   playlist entry   track entry   album entry
     *
     * @param searchResults search 结果
     * @param id            type
     */
    private DeezerEntry getSearchEntry(List<DeezerEntry> searchResults, String id) {
        // Scans the whole list without stopping, so when several ids contain the tag the last
        // match wins; null items are skipped and no match returns null.
        DeezerEntry entry = null;
        for (int i = 0; i < searchResults.size(); i++) {
            DeezerEntry e = searchResults.get(i);
            if (e != null && e.id.contains(id)) {
                entry = e;
            }
        }
        return entry;
    }

    /**
     * 根据search artists entry,get detail info artists after search
     *
     * @param searchEntry artists entry 搜索结果之一
     * @param searchKey   搜索关键词
     */
    private void getArtistSearchDetail(final DeezerEntry searchEntry, final String searchKey) {
        // A category missing from the top-level result is hidden at once, with no request and no
        // change to its has-result flag.
        if (searchEntry == null) {
            //搜索后无艺术家结果
            layoutArtists.setVisibility(View.GONE);
            artistAdapter.setResultList(null);
            return;
        }

        // The category URL is fetched separately; the anonymous listener keeps its own retry count
        // and the key captured when the request started.
        DeezerRequestAction.getEntry(searchEntry.url, new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
            private int failCount = 0;

            @Override
            public void onSuccess(DeezerEntry entry) {
                failCount = 0;
                //搜索关键词已变化，丢弃旧的结果
                if (!FragDeezerSearch.this.searchKey.equals(searchKey))
                    return;
                //收到搜索结果并显示
                showArtistsResult(entry);
            }

            @Override
            public void onFailure(Throwable arg0) {
                // Same budget as the top-level search: up to three resends of this category URL,
                // after which null is shown, hiding the section and updating its flag.
                if (++failCount <= 3) {
                    DeezerRequestAction.getEntry(searchEntry.url, this);
                } else {
                    //显示获取艺术家列表失败
                    showArtistsResult(null);
                }
            }
        });
    }

    /**
     * 根据search albums entry,get detail info albums after search
     *
     * @param searchEntry albums entry 搜索结果之一
     * @param searchKey   搜索关键词
     */
    private void getAlbumsSearchDetail(final DeezerEntry searchEntry, final String searchKey) {
        // Same flow as the artist fetch, applied to the album section and albumAdapter.
        if (searchEntry == null) {
            //搜索结果无专辑
            layoutAlbums.setVisibility(View.GONE);
            albumAdapter.setResultList(null);
            return;
        }

        DeezerRequestAction.getEntry(searchEntry.url, new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
            private int failCount = 0;

            @Override
            public void onSuccess(DeezerEntry entry) {
                failCount = 0;
                // A reply for an older keyword is ignored, so a slow album result cannot overwrite
                // the current search.
                if (!FragDeezerSearch.this.searchKey.equals(searchKey))
                    return;

                showAlbumsResult(entry);
            }

            @Override
            public void onFailure(Throwable arg0) {
                if (++failCount <= 3) {
                    DeezerRequestAction.getEntry(searchEntry.url, this);
                } else {
                    showAlbumsResult(null);
                }
            }
        });
    }

    /**
     * 根据getTracks entry, get tracks list after search
     *
     * @param searchEntry tracks entry 搜索结果
     * @param searchKey   搜索关键词
     */
    private void getTracksSearchDetail(final DeezerEntry searchEntry, final String searchKey) {
        // Same flow as the artist fetch, applied to the track section; a successful result also
        // sets tracksEntry, which track playback relies on.
        if (searchEntry == null) {
            //搜索结果无单曲
            layoutTracks.setVisibility(View.GONE);
            trackAdapter.setResultList(null);
            return;
        }

        DeezerRequestAction.getEntry(searchEntry.url, new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
            private int failCount = 0;

            @Override
            public void onSuccess(DeezerEntry entry) {
                failCount = 0;
                if (!FragDeezerSearch.this.searchKey.equals(searchKey))
                    return;

                showTracksResult(entry);
            }

            @Override
            public void onFailure(Throwable arg0) {
                if (++failCount <= 3) {
                    DeezerRequestAction.getEntry(searchEntry.url, this);
                } else {
                    showTracksResult(null);
                }
            }
        });
    }

    /**
     * 根据search playlists entry,get detail info playlists after search
     *
     * @param searchEntry playlists entry 搜索结果之一
     * @param searchKey   搜索关键词
     */
    private void getPlaylistsSearchDetail(final DeezerEntry searchEntry, final String searchKey) {
        // Same flow as the artist fetch, applied to the playlist section and playlistAdapter.
        if (searchEntry == null) {
            //搜索结果无播放列表
            layoutPlaylists.setVisibility(View.GONE);
            playlistAdapter.setResultList(null);
            return;
        }

        DeezerRequestAction.getEntry(searchEntry.url, new DeezerRequestAction.DeezerListener1<DeezerEntry>() {
            private int failCount = 0;

            @Override
            public void onSuccess(DeezerEntry entry) {
                failCount = 0;
                if (!FragDeezerSearch.this.searchKey.equals(searchKey))
                    return;

                showPlaylistsResult(entry);
            }

            @Override
            public void onFailure(Throwable arg0) {
                if (++failCount <= 3) {
                    DeezerRequestAction.getEntry(searchEntry.url, this);
                } else {
                    showPlaylistsResult(null);
                }
            }
        });
    }

    //各分类是否有搜索结果
    private boolean hasArtistsResult = false;
    /**
     * The four has-result flags feed hasSearchResult; each holds its category's last reported
     * outcome until that category reports again.
     */
    private boolean hasAlbumsResult = false;
    private boolean hasTracksResult = false;
    private boolean hasPlaylistsResult = false;

    /**
     * 显示艺术家搜索结果，结果超过ResultNum个时显示查看全部按钮
     *
     * @param entry
     */
    private void showArtistsResult(DeezerEntry entry) {
        // A result counts only when the entry, its content and its entries list exist and the list
        // holds at least one item.
        boolean hasResult = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasResult = true;
        }
        // Stored even when null, so the "see all" handler can return early for a category without
        // results.
        artistsEntry = entry;
        if (hasResult) {
            layoutArtists.setVisibility(View.VISIBLE);
            artistAdapter.setResultList(entry.content.entries);
            // With 5 artists the list previews 3 and the button shows; with 3 or fewer it becomes
            // INVISIBLE, keeping its space rather than collapsing like GONE.
            btnArtists.setVisibility(entry.content.entries.size() > ResultNum ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutArtists.setVisibility(View.GONE);
            artistAdapter.setResultList(null);
        }
        hasArtistsResult = hasResult;
        // Each category re-runs the overall check, so the empty or result view updates as soon as
        // any one reply is processed.
        hasSearchResult();
    }

    //针对albums
    private void showAlbumsResult(DeezerEntry entry) {
        boolean hasResult = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasResult = true;
        }
        albumsEntry = entry;
        if (hasResult) {
            layoutAlbums.setVisibility(View.VISIBLE);
            albumAdapter.setResultList(entry.content.entries);
            btnAlbums.setVisibility(entry.content.entries.size() > ResultNum ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutAlbums.setVisibility(View.GONE);
            albumAdapter.setResultList(null);
        }
        hasAlbumsResult = hasResult;
        hasSearchResult();
    }

    //针对tracks
    private void showTracksResult(DeezerEntry entry) {
        boolean hasResult = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasResult = true;
        }
        tracksEntry = entry;
        if (hasResult) {
            layoutTracks.setVisibility(View.VISIBLE);
            trackAdapter.setResultList(entry.content.entries);
            btnTracks.setVisibility(entry.content.entries.size() > ResultNum ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutTracks.setVisibility(View.GONE);
            trackAdapter.setResultList(null);
        }
        hasTracksResult = hasResult;
        hasSearchResult();
    }

    //针对playlists
    private void showPlaylistsResult(DeezerEntry entry) {
        boolean hasResult = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasResult = true;
        }
        playlistsEntry = entry;
        if (hasResult) {
            layoutPlaylists.setVisibility(View.VISIBLE);
            playlistAdapter.setResultList(entry.content.entries);
            btnPlaylists.setVisibility(entry.content.entries.size() > ResultNum ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutPlaylists.setVisibility(View.GONE);
            playlistAdapter.setResultList(null);
        }
        hasPlaylistsResult = hasResult;
        hasSearchResult();
    }

    /**
     * show search result
     */
    private void hasSearchResult() {
        // The no-results view is shown only when all four flags are false; one category with hits
        // is enough to show the result layout.
        if (!hasAlbumsResult && !hasArtistsResult && !hasTracksResult && !hasPlaylistsResult) {
            // The localized no-results text is formatted with the current keyword.
            showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_matching_results_for_______"), searchKey));
            layoutSearchResult.setVisibility(View.GONE);
        } else {
            showEmptyView(cview, false, null);
            layoutSearchResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable o, final Object arg) {
        // When a hide message for a fragment arrives, the track list is redrawn so its rows
        // reflect any change made while another screen was in front.
        super.update(o, arg);
        if (arg instanceof MessageMenuObject) {
            if (((MessageMenuObject) arg).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The refresh is posted to uihd rather than run at once, so notifyDataSetChanged
                // runs on that handler's thread instead of the one that delivered the update.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (trackAdapter != null)
                            trackAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
