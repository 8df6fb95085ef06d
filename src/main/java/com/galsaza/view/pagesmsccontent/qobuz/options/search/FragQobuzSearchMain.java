/*
 * Runs the Qobuz catalogue search page. A query picked in the search-history dialog is sent with a
 * result limit of Limit. The reply is flattened into one adapter list: the search box row first,
 * then for each section found a header row, its result rows and, when the section's total exceeds
 * Limit, a see-all row. The per-section data kept from the last reply lets the click handlers turn
 * a list position back into an index within one section, which then opens a detail page or a
 * see-all page or starts playback. mSearching blocks a second request until the callback returns,
 * and view updates from the callbacks are posted through uihd.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzMainSearchAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.search.SearchArticlesData;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.search.SearchBoxItem;
import com.galsaza.model.qobuz.search.SearchMainItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsData;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.model.qobuz.search.SearchTracksData;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgSearchHistory;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses cview, mSelectSongOptionIndex, songList, bAlarmMode, setAlarm, doSongMoreInfo and
 * withWaiting3sShowing without declaring them, so they come from FragQobuzBase; the click and
 * playback paths below set or call them.
 */
public class FragQobuzSearchMain extends FragQobuzBase implements IInitView {

    /**
     * Created with the fragment; the search callbacks post their view and adapter changes through
     * it rather than touching views in place.
     */
    private Handler uihd = new Handler();
    private PTRListView vListView = null;
    private Button vBack = null, vMore;
    private TextView vTitle = null, vInfoMsg = null, vEmptyMsg = null;
    private RelativeLayout vInfoLayout = null;
    /**
     * Set from the moment a request is sent until its callback runs; searchQueueKey drops any new
     * key while it is true.
     */
    private boolean mSearching = false;
    /**
     * Last key actually sent; read by the see-all pages, the playback source name and
     * getSearchUrl.
     */
    private String mSearchKey = "";
    private QobuzMainSearchAdapter mAdapter = null;
    private String mStrEmptyMsg = "";
    /**
     * Both the page size of the main request and the see-all threshold: a section whose total is
     * above 3 gets one extra row after its items, which is why the offset sums below add 3 instead
     * of 2, or 2 instead of 1.
     */
    private static int Limit = 3;
    /**
     * Flat backing list for the adapter; initView, initCallList and onFailed each put the search
     * box row at position 0.
     */
    private List<QobuzBaseItem> mCurrSearchList = new ArrayList<>();
    /**
     * Section data from the last reply; the click handlers count their list sizes and totals to
     * locate a tapped row within its section.
     */
    private SearchAlbumsData mAlbumsData = new SearchAlbumsData();
    private SearchArtistsData mArtistsData = new SearchArtistsData();
    private SearchTracksData mTracksData = new SearchTracksData();
    private SearchArticlesData mArticlesData = new SearchArticlesData();
    private SearchPlaylistsData mPlaylistData = new SearchPlaylistsData();
    /**
     * One row instance reused on every rebuild of the list; its searchText is set to the key being
     * searched.
     */
    private QobuzBaseItem mSearchBoxItem = new SearchBoxItem();
    private DlgSearchHistory dlgSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment so the search-box click, the history listener and onPause all
        // work on the same dialog.
        dlgSearch = new DlgSearchHistory(getActivity(), "qobuz_search");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept across view re-creations, so the layout, listeners and initial search box
        // row are set up only once; running initView again would add a second search box row to
        // mCurrSearchList.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_search_main, container, false);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the history dialog from staying on screen once the page is paused.
        if (dlgSearch != null && dlgSearch.isShowing()) {
            dlgSearch.dismiss();
        }
    }

    @Override
    public void initView() {
        vListView = (PTRListView) cview.findViewById(R.id.vlist);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vInfoMsg = (TextView) cview.findViewById(R.id.vsearch_msg);
        vEmptyMsg = (TextView) cview.findViewById(R.id.vemptyHint);
        vInfoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);

        vTitle.setText(SkinResourcesUtils.getString("qobuz_Qobuz") + " " + SkinResourcesUtils.getString("qobuz_Search"));

        // The hint text and its icon depend only on whether Wi-Fi is enabled on the phone.
        WifiManager mWifiManager = (WifiManager) ZentaliaApplication.me.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager.isWifiEnabled()) {
            vInfoMsg.setText(SkinResourcesUtils.getString("qobuz_Search_the_entire_Qobuz_catalogue_for_albums__tracks__artists_and_playlists_"));
            Drawable drawable = SkinResourcesUtils.getTintDrawable(ResourceUtils.getDrawable(R.drawable.icon_available_search), LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vInfoMsg.setCompoundDrawables(null, drawable, null, null);
        } else {
            vInfoMsg.setText(SkinResourcesUtils.getString("qobuz_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
            Drawable drawable = SkinResourcesUtils.getTintDrawable(ResourceUtils.getDrawable(R.drawable.icon_not_available_search), LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            vInfoMsg.setCompoundDrawables(null, drawable, null, null);
        }

        // Used as a String.format template with the search key as its single argument in
        // refreshList and searchQueueKey.
        mStrEmptyMsg = SkinResourcesUtils.getString("qobuz_No_matching_results_for_______");

        vEmptyMsg.setVisibility(View.GONE);
        ((SearchBoxItem) mSearchBoxItem).local_type = 0;
        // local_type 0 marks the search box; it is the only row before any search.
        mCurrSearchList.add(mSearchBoxItem);

        initPageView(cview);
        vMore.setVisibility(View.INVISIBLE);

        // The adapter is given mCurrSearchList, so later rebuilds show up after
        // notifyDataSetChanged.
        mAdapter = new QobuzMainSearchAdapter(getActivity(), this);
        mAdapter.setCurrList(mCurrSearchList);
        vListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(btnOnClickedListener);

        // Rows are told apart by class and local_type: 1 is a section header and is ignored, 2 is
        // a see-all row that opens the full list for mSearchKey, -1 is a result item, and a
        // SearchBoxItem opens the history dialog.
        mAdapter.setOnItemClickListener((pos) -> {
            QobuzBaseItem item = mCurrSearchList.get(pos);
            if (item instanceof SearchAlbumsItem)
            {
                SearchAlbumsItem m = (SearchAlbumsItem) item;
                if (m.local_type == 1) //head
                    return;
                else if (m.local_type == 2) //bottom
                {
                    FragSeeAllAlbums f = new FragSeeAllAlbums();
                    f.setQueryData(mSearchKey);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                } else if (m.local_type == -1) {

                    // The album row is converted to a release item and its itemType set to 2
                    // before it goes to the detail page.
                    QobuzNewReleasesItem qNRItem = m.coverReleaseItem(m);
                    qNRItem.itemType = 2;

                    FragQobuzDetail f = new FragQobuzDetail();
                    f.setDetailItem(qNRItem);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                }
            } else if (item instanceof SearchTracksItem)
            {
                SearchTracksItem m = (SearchTracksItem) item;
                if (m.local_type == 1) //head
                    return;
                else if (m.local_type == 2) //bottom
                {
                    FragSeeAllTracks f = new FragSeeAllTracks();
                    f.setQueryData(mSearchKey);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                } else if (m.local_type == -1) {
                    // set mSelectSongOptionIndex
                    int index = (mAlbumsData.mAlbumItemsList != null && mAlbumsData.mAlbumItemsList.size() > 0) ?
                            (mAlbumsData.total <= Limit ? (mAlbumsData.mAlbumItemsList.size() + 2) : (mAlbumsData.mAlbumItemsList.size() + 3))
                            : 1;
                    // index is the position of the tracks header: 1 when there are no albums, else
                    // search box, header and album rows, plus the see-all row when albums.total >
                    // Limit. Example: 3 albums with total 10 fill 0 box, 1 header, 2-4 albums, 5
                    // see-all, so index is 6 and a tap at position 7 gives track 0.
                    mSelectSongOptionIndex = pos - (index + 1);
                    doPlayTracks(mSelectSongOptionIndex, item.title);
                }
            } else if (item instanceof SearchArtistsItem)
            {
                SearchArtistsItem m = (SearchArtistsItem) item;
                if (m.local_type == 1) //head
                    return;
                else if (m.local_type == 2) //bottom
                {
                    FragSeeAllArtists f = new FragSeeAllArtists();
                    f.setQueryData(mSearchKey);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                } else if (m.local_type == -1) {
                    // set mSelectSongOptionIndex

                    int index = (mAlbumsData.mAlbumItemsList != null && mAlbumsData.mAlbumItemsList.size() > 0) ?
                            (mAlbumsData.total <= Limit ? (mAlbumsData.mAlbumItemsList.size() + 2) : (mAlbumsData.mAlbumItemsList.size() + 3))
                            : 1;
                    // Adding the tracks section (items plus header, plus see-all when total >
                    // Limit) moves index to the artists header. Example: index 6 and 3 tracks with
                    // total 3 give 6 + 4 = 10, so a tap at 11 selects artist 0.
                    if (mTracksData.mTracksItemList != null && mTracksData.mTracksItemList.size() > 0) {
                        index = mTracksData.total <= Limit ? (index + (mTracksData.mTracksItemList.size() + 1)) : (index + (mTracksData.mTracksItemList.size() + 2));
                    }
                    // A negative offset is clamped to 0, and an offset past the end of
                    // mArtistsItemList returns without opening anything.
                    mSelectSongOptionIndex = pos - (index + 1);
                    if (mSelectSongOptionIndex < 0)
                        mSelectSongOptionIndex = 0;
                    if (mArtistsData.mArtistsItemList.size() <= mSelectSongOptionIndex)
                        return;

                    SearchArtistsItem searchArtistsItem = mArtistsData.mArtistsItemList.get(mSelectSongOptionIndex);

                    // The converted item also gets the artist's name, and the detail page is
                    // flagged as an artist page before it is shown.
                    QobuzNewReleasesItem qNRItem = searchArtistsItem.coverReleaseItem(searchArtistsItem);
                    qNRItem.artist_name = searchArtistsItem.name;

                    FragQobuzDetail f = new FragQobuzDetail();
                    f.setTypeArtist(true);
                    f.setDetailItem(qNRItem);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                }
            } else if (item instanceof SearchPlaylistsItem)
            {
                SearchPlaylistsItem m = (SearchPlaylistsItem) item;
                if (m.local_type == 1) //head
                    return;
                else if (m.local_type == 2) //bottom
                {
                    FragSeeAllPlaylists f = new FragSeeAllPlaylists();
                    f.setQueryData(mSearchKey);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                } else if (m.local_type == -1) {
                    // set mSelectSongOptionIndex

                    int index = (mAlbumsData.mAlbumItemsList != null && mAlbumsData.mAlbumItemsList.size() > 0) ?
                            (mAlbumsData.total <= Limit ? (mAlbumsData.mAlbumItemsList.size() + 2) : (mAlbumsData.mAlbumItemsList.size() + 3))
                            : 1;

                    // The same sums for tracks, artists and then articles leave index at the
                    // playlists header, since initCallList adds playlists last.
                    if (mTracksData.mTracksItemList != null && mTracksData.mTracksItemList.size() > 0) {
                        index = mTracksData.total <= Limit ? (index + (mTracksData.mTracksItemList.size() + 1)) : (index + (mTracksData.mTracksItemList.size() + 2));
                    }

                    if (mArtistsData.mArtistsItemList != null && mArtistsData.mArtistsItemList.size() > 0) {
                        index = mArtistsData.total <= Limit ? (index + (mArtistsData.mArtistsItemList.size() + 1)) : (index + (mArtistsData.mArtistsItemList.size() + 2));
                    }

                    index = (mArticlesData != null && mArticlesData.mArticlesItemList != null && mArticlesData.mArticlesItemList.size() > 0) ?
                            (mArticlesData.total <= Limit ? (index + (mArticlesData.mArticlesItemList.size() + 1)) : (index + (mArticlesData.mArticlesItemList.size() + 2)))
                            : index;


                    // Offset within the playlists section, clamped to 0 and checked against
                    // mPlaylistsItemsList as for artists.
                    mSelectSongOptionIndex = pos - (index + 1);

                    if (mSelectSongOptionIndex < 0)
                        mSelectSongOptionIndex = 0;
                    if (mPlaylistData.mPlaylistsItemsList.size() <= mSelectSongOptionIndex)
                        return;

                    SearchPlaylistsItem searchPlaylistsItem = mPlaylistData.mPlaylistsItemsList.get(mSelectSongOptionIndex);

                    // The playlist row is converted to a QobuzPlaylistItem, the type the detail
                    // page is given here.
                    QobuzPlaylistItem qobuzPlaylistItem = searchPlaylistsItem.covert(searchPlaylistsItem);
                    FragQobuzDetail f = new FragQobuzDetail();
                    f.setDetailItem(qobuzPlaylistItem);
                    FragmentTabUtils.addFragment(FragQobuzSearchMain.this, f, true);
                }
            } else if (item instanceof SearchBoxItem) {
                // The search box row shows the history dialog with cview passed in.
                dlgSearch.show(cview);
            }
        });

        mAdapter.setOnItemMoreClickedListener((pos) -> {

            // A tap within 1000 ms of the previous one is ignored.
            if (LPMSCommonUtils.isFastClick(1000L))
                return;

            // Same arithmetic as the tracks click, so mSelectSongOptionIndex holds the tapped
            // row's index within the tracks section before doSongMoreInfo runs.
            int index = (mAlbumsData.mAlbumItemsList != null && mAlbumsData.mAlbumItemsList.size() > 0) ?
                    (mAlbumsData.total <= Limit ? (mAlbumsData.mAlbumItemsList.size() + 2) : (mAlbumsData.mAlbumItemsList.size() + 3))
                    : 1;
            mSelectSongOptionIndex = pos - (index + 1);
            doSongMoreInfo();
        });


        dlgSearch.setOnHistoryItemClickListener((item) -> {
            // The visibility changes are posted and run later, while the search for the picked key
            // starts at once.
            uihd.post(() -> {
                vEmptyMsg.setVisibility(View.GONE);
                vInfoMsg.setVisibility(View.GONE);
                vInfoLayout.setVisibility(View.VISIBLE);
            });
            searchQueueKey(item.searchKey);
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
        if (vInfoMsg != null)
            vInfoMsg.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        if (vEmptyMsg != null) {
            vEmptyMsg.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        }
    }

    /**
     * Shared click listener; only the back button is bound to it, and it pops this fragment.
     */
    View.OnClickListener btnOnClickedListener = this::onBtnClicked;

    private void onBtnClicked(View v) {
        if (vBack == v) {
            FragmentTabUtils.popBack(FragQobuzSearchMain.this);
        }
    }

    /**
     * Describes the track search as a SourceItemBase, then either saves it as an alarm source,
     * plays the tapped track directly on services of version 1.2 or later, or pushes a queue
     * segment starting at index.
     */
    private void doPlayTracks(int index, String name) {
        SourceItemBase source = new SourceItemBase();
        source.Source = "Qobuz";
        source.Name = mSearchKey;
        source.Quality = QobuzSharedPreference.getInstance().getStreamingQuality() + "";
        source.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
        // Points the source at a tracks-only search of up to 100 results for the current key.
        source.SearchUrl = getSearchUrl();
        LPPlayItem playItem = null;
        // Cover and play item come from the tapped track only when index lies inside
        // mTracksItemList; otherwise playItem stays null and the 1.2 path is skipped.
        if (mTracksData != null && mTracksData.mTracksItemList != null && mTracksData.mTracksItemList.size() > 0 && mTracksData.mTracksItemList.size() > index) {
            SearchTracksItem tracksItem = mTracksData.mTracksItemList.get(index);
            if (tracksItem != null) {
                source.PicUrl = tracksItem.album_image_large;
                playItem = tracksItem.covert2PlayItem();
            }
        }
        String source_name = mSearchKey + "-" + name;
        // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; missing user
        // info or any other msg gives 0.
        if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
            source.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
            if (QobuzSharedPreference.getInstance().getUserInfo().msg != null &&
                    QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                source.isLogin = 1;
            } else {
                source.isLogin = 0;
            }
        } else {
            source.isLogin = 0;
        }
        source.sourceVersion = "1.0";
        // Stored one-based: index 0 is saved as "1".
        source.LastPlayIndex = String.valueOf(index + 1);

        // In alarm mode the name becomes key, dash, title, e.g. key "blue" and title "Sky" give
        // "blue-Sky", and the source goes to setAlarm instead of playback.
        if (bAlarmMode) {
            source.Name = source_name;
            setAlarm(source);
            return;
        }

        if (LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2") && playItem != null) {
            LPMSHelperImpl.getInstance().play(getActivity(), LPMSQobuzAction.INSTANCE.covert2SearchPlayList(playItem), playItem.getTrackId());
            return;
        }
        // The list holds one empty AlbumInfo per loaded track, so its size matches
        // mTracksItemList; no track data is copied into it.
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for (int i = 0; i < mTracksData.mTracksItemList.size(); i++) {
            AlbumInfo musicItem = new AlbumInfo();
            list.add(musicItem);

        }

        MusicPushHelper.playQueueWithSegment(source, list, index);
        withWaiting3sShowing();
    }

    @Override
    protected String getSearchUrl() {
        // Adds type=tracks to a search URL built for 100 results from offset 0; doPlayTracks
        // stores it as the source's SearchUrl.
        return DataUtils.getSearchUrl(100, 0, mSearchKey) + "&type=tracks";
    }

    private void searchQueueKey(final String key) {
        if (mSearching) {
            return;
        }
        if (uihd == null)
            return;

        // An empty key sends nothing; the hint shows only if the list has no rows, so with the
        // search box row present it is hidden.
        if (StringUtils.isEmpty(key)) {
            uihd.post(() -> {
                if (mCurrSearchList != null && mCurrSearchList.size() > 0) {
                    vEmptyMsg.setVisibility(View.GONE);
                } else {
                    vEmptyMsg.setVisibility(View.VISIBLE);
                    vEmptyMsg.setText(String.format(mStrEmptyMsg, key));
                }
            });
            return;
        }
        // Repeating the current key sends no request while it has results shown. mSearchKey is
        // only updated below, after this check.
        if (key.equals(mSearchKey) && mCurrSearchList.size() > 1) {
            return;
        }

        // Clearing the adapter's list blanks the page while the request runs; mCurrSearchList
        // itself stays as it was until the callback.
        uihd.post(() -> {
            if (mAdapter == null)
                return;
            mAdapter.setCurrList(null);
            mAdapter.notifyDataSetChanged();
        });
        mSearching = true;
        mSearchKey = key;
        ((SearchBoxItem) mSearchBoxItem).searchText = key;

        String str = SkinResourcesUtils.getString("qobuz_Please_wait");
        // The progress dialog stays up until onSuccess or onFailed hides it.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, str);

        DeviceItem itemDev = null;
        if (bAlarmMode) {
            itemDev = ZentaliaApplication.me.deviceItem;
        } else {
            itemDev = ZentaliaApplication.me.CurrentDevice;
        }

        // The request starts at offset 0 with Limit as its limit, and the reply arrives on
        // callBack.
        int skip = 0;
        QobuzRequestAction.searchForQuery(skip, Limit, mSearchKey, callBack);
    }

    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // Hidden straight away, before the posted list rebuild runs.
            ZentaliaApplication.me.showProgDlg(FragQobuzSearchMain.this.getActivity(), false, null);
            uihd.post(() -> {
                mSearching = false;
                // A null or empty reply leaves mCurrSearchList as it was before the request, and
                // the list is only refreshed.
                if (list != null && list.size() > 0) {
                    initCallList(list);
                }

                refreshList();
            });
        }

        @Override
        public void onFailed(Throwable e, int errorCode) {
            // A failure resets the list to the search box alone, so refreshList then shows the
            // no-results hint for the key.
            mSearching = false;
            uihd.post(() -> {
                if (mCurrSearchList != null) {
                    mCurrSearchList.clear();
                    mCurrSearchList.add(mSearchBoxItem);
                }
                refreshList();
                ZentaliaApplication.me.showProgDlg(FragQobuzSearchMain.this.getActivity(), false, null);
            });
        }
    };

    /**
     * The hint appears when the list is empty or holds only the search box, formatted with
     * mSearchKey; in every case the adapter is rebound to mCurrSearchList and redrawn.
     */
    private void refreshList() {
        if (uihd == null)
            return;
        if (mAdapter == null)
            return;
        uihd.post(() -> {
            if (mCurrSearchList != null && mCurrSearchList.size() > 0) {
                if (mCurrSearchList.size() == 1) {
                    if (mCurrSearchList.get(0) instanceof SearchBoxItem) {
                        vEmptyMsg.setText(String.format(mStrEmptyMsg, mSearchKey));
                        vEmptyMsg.setVisibility(View.VISIBLE);
                    } else {
                        vEmptyMsg.setVisibility(View.GONE);
                    }
                } else {
                    vEmptyMsg.setVisibility(View.GONE);
                }
            } else {
                vEmptyMsg.setText(String.format(mStrEmptyMsg, mSearchKey));
                vEmptyMsg.setVisibility(View.VISIBLE);
            }
            mAdapter.setCurrList(mCurrSearchList);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Rebuilds mCurrSearchList from a reply whose first element is the summary; sections are added
     * in the order albums, tracks, artists, playlists, the same order the click offsets assume.
     */
    private void initCallList(List<QobuzBaseItem> list) {
        mCurrSearchList.clear();
        mCurrSearchList.add(mSearchBoxItem);

        // A first element of another type throws ClassCastException; with bExistData false only
        // the search box remains, so refreshList shows the no-results hint.
        SearchMainItem mainItem = (SearchMainItem) list.get(0);
        if (!mainItem.bExistData) {
            return;
        }

        // Sections missing from this result must not keep the previous search's rows, which the
        // click offsets count.
        mAlbumsData = new SearchAlbumsData();
        mTracksData = new SearchTracksData();
        mArtistsData = new SearchArtistsData();
        if (mainItem.bExistAlbums) {
            // Header row: local_type 1 with the section title, ignored when tapped.
            SearchAlbumsItem albumsItem = new SearchAlbumsItem();
            albumsItem.local_type = 1;
            albumsItem.title = SkinResourcesUtils.getString("qobuz_Albums");
            mCurrSearchList.add(albumsItem);

            if (mAlbumsData == null) mAlbumsData = new SearchAlbumsData();
            // The kept section data is replaced by the reply's, and its items follow the header.
            mAlbumsData = mainItem.albumsData;
            mCurrSearchList.addAll(mAlbumsData.mAlbumItemsList);

            // The see-all row is added only when the section has more results than Limit.
            if (mAlbumsData.total > Limit) {
                SearchAlbumsItem seeAllItem = new SearchAlbumsItem();
                seeAllItem.local_type = 2;
                seeAllItem.title = SkinResourcesUtils.getString("qobuz_See_all_albums");
                mCurrSearchList.add(seeAllItem);
            }
        }

        if (mainItem.bExistTracks) {
            SearchTracksItem tracksItem = new SearchTracksItem();
            tracksItem.local_type = 1;
            tracksItem.title = SkinResourcesUtils.getString("qobuz_Tracks");
            mCurrSearchList.add(tracksItem);

            if (mTracksData == null) mTracksData = new SearchTracksData();
            mTracksData = mainItem.tracksData;
            // songList is the inherited track list, set here to the same items shown in the tracks
            // section.
            songList = mTracksData.mTracksItemList;
            mCurrSearchList.addAll(songList);

            if (mTracksData.total > Limit) {
                SearchTracksItem seeAllItem = new SearchTracksItem();
                seeAllItem.local_type = 2;
                seeAllItem.title = SkinResourcesUtils.getString("qobuz_See_all_tracks");
                mCurrSearchList.add(seeAllItem);
            }
        }

        if (mainItem.bExistArtists) {
            SearchArtistsItem artistsItem = new SearchArtistsItem();
            artistsItem.local_type = 1;
            artistsItem.title = SkinResourcesUtils.getString("qobuz_Artists");
            mCurrSearchList.add(artistsItem);

            if (mArtistsData == null) mArtistsData = new SearchArtistsData();
            mArtistsData = mainItem.artistsData;
            mCurrSearchList.addAll(mArtistsData.mArtistsItemList);

            if (mArtistsData.total > Limit) {
                SearchArtistsItem seeAllItem = new SearchArtistsItem();
                seeAllItem.local_type = 2;
                seeAllItem.title = SkinResourcesUtils.getString("qobuz_See_all_artists");
                mCurrSearchList.add(seeAllItem);
            }
        }

        if (mainItem.bExistPlaylists) {
            SearchPlaylistsItem playlistsItem = new SearchPlaylistsItem();
            playlistsItem.local_type = 1;
            playlistsItem.title = SkinResourcesUtils.getString("qobuz_Playlists");
            mCurrSearchList.add(playlistsItem);

            if (mPlaylistData == null) mPlaylistData = new SearchPlaylistsData();
            mPlaylistData = mainItem.playlistsData;
            mCurrSearchList.addAll(mPlaylistData.mPlaylistsItemsList);

            if (mPlaylistData.total > Limit) {
                SearchPlaylistsItem seeAllItem = new SearchPlaylistsItem();
                seeAllItem.local_type = 2;
                seeAllItem.title = SkinResourcesUtils.getString("qobuz_See_all_playlists");
                mCurrSearchList.add(seeAllItem);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (uihd == null)
                return;
            if (mAdapter == null)
                return;
            uihd.post(() -> {
                mAdapter.notifyDataSetChanged();
            });
        }
    }

}
