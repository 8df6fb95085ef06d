/*
 * Runs the iHeartRadio search page: a query picked in a search-history dialog is searched in one
 * of four categories (stations, artists, songs or podcasts), chosen by currTab. Results show in a
 * pull-to-refresh list through one shared adapter. search() either re-shows the list cached for
 * the current tab, when that tab's currKey matches the text, or sends a first-page request. The
 * matching listener stores the reply, records the key and refreshes the adapter on the uihd
 * handler. Pulling up from the end loads the next page, and tapping a row sets an alarm item,
 * opens a podcast page or starts playback.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioSearchAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SearchHistoryItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.PodcastRadio;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.DlgSearchHistory;

import config.GlobalUIConfig;
import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioSearch extends IHeartRadioBase {
    /**
     * Starts with no search run, the stations tab selected, no cached results and no listeners,
     * which are created on first use.
     */
    public IHeartRadioSearch() {
        // Page size for every request; paging asks for this many items after those already held,
        // so lists grow 50, 100, 150 and so on.
        PerPage = 50;
        vmore = null;
        adapter = null;
        currTab = 0;
        searchContent = "";
        currKey0 = currKey1 = currKey2 = currKey3 = "";
        bSearch = false;
        searchStationListener = null;
        searchArtistListener = null;
        searchSongListener = null;
        searchPodcastListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and kept in cview, so coming back to this page
        // reuses the same views, lists and listeners.
        showContentView(true);
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_search, null);
            // Order matters: bindSlots attaches listeners to the header, dialog, radio groups and
            // adapter that initView creates, and initUtils styles headerView and vback found
            // there.
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        vtitle.setText(SkinResourcesUtils.getString("iheartradio_IHEARTRADIO_SEARCH"));
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The page has no menu button, so it is both disabled and hidden while still keeping its
        // place in the title bar.
        vmore.setEnabled(false);
        vmore.setVisibility(View.INVISIBLE);
        searchHint = (TextView) cview.findViewById(R.id.search_hint);
        // This hint stays until the first search; search() hides it for good.
        searchHint.setText(SkinResourcesUtils.getString("iheartradio_Search_for_stations__artists_") + "\r\n" + SkinResourcesUtils.getString("iheartradio_songs_or_podcasts"));

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);

        // Pinned copy of the tab row, kept outside the list; it stays gone until the scroll
        // listener finds the in-list row scrolled past the top.
        includeTabs = cview.findViewById(R.id.include_5_radiobutton);
        includeTabs.setVisibility(View.GONE);
        includeRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        includeRadioGroup.setBackgroundResource(R.drawable.global_navigationbarback_002_an);
        ((RadioButton) includeRadioGroup.getChildAt(0)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Stations"));
        ((RadioButton) includeRadioGroup.getChildAt(0)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) includeRadioGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) includeRadioGroup.getChildAt(1)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Artists"));
        ((RadioButton) includeRadioGroup.getChildAt(1)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) includeRadioGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) includeRadioGroup.getChildAt(2)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Songs"));
        ((RadioButton) includeRadioGroup.getChildAt(2)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) includeRadioGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) includeRadioGroup.getChildAt(3)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Podcasts"));
        ((RadioButton) includeRadioGroup.getChildAt(3)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) includeRadioGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);

        // First list header: a tappable box that shows the current search text and opens the
        // history dialog when tapped.
        searchHeader = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.layout_search_header, null);
        searchKey = (TextView) searchHeader.findViewById(R.id.search_key);
        searchKey.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Create_Artist_Radio_or_Search_for_Station"));
        searchHeader.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        mPTRListView.getRefreshableView().addHeaderView(searchHeader);

        // Second list header: the in-list tab row. It mirrors the pinned row and uses the same
        // labels and colours.
        headTabs = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.item_tab_radiogroup_5_radiobtns, null);
        headRadioGroup = (RadioGroup) headTabs.findViewById(R.id.radiogroup);
        ((RadioButton) headRadioGroup.getChildAt(0)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Stations"));
        ((RadioButton) headRadioGroup.getChildAt(0)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) headRadioGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) headRadioGroup.getChildAt(1)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Artists"));
        ((RadioButton) headRadioGroup.getChildAt(1)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) headRadioGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) headRadioGroup.getChildAt(2)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Songs"));
        ((RadioButton) headRadioGroup.getChildAt(2)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) headRadioGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        ((RadioButton) headRadioGroup.getChildAt(3)).setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Podcasts"));
        ((RadioButton) headRadioGroup.getChildAt(3)).setTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.color_radiogroup_radiotext_iheartradio));
        ((RadioButton) headRadioGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_iheartradio_tabs_click_color);
        // INVISIBLE rather than GONE, so the row keeps its height and the scroll positions used by
        // onScroll stay the same before and after the first search.
        if (headTabs != null) headTabs.setVisibility(View.INVISIBLE);
        mPTRListView.getRefreshableView().addHeaderView(headTabs);

        // One adapter serves all four tabs; setShowType picks which of its lists is drawn, and it
        // gets the alarm-mode flag as well.
        adapter = new IHeartRadioSearchAdapter(this);
        adapter.setAlarmMode(bAlarmMode);
        mPTRListView.setAdapter(adapter);

        // Needs mIHeartItemInfo to already hold its activity, because the history dialog is built
        // on that activity.
        initHistory();
    }

    private void initHistory() {
        // Without the item info or its activity, dlgSearch stays unset; bindSlots and the header
        // click use it afterwards.
        if (mIHeartItemInfo == null) return;
        if (mIHeartItemInfo.getFragmentActivity() == null) return;

        // The dialog is tied to the hosting activity and gets its own string tag for this page's
        // history.
        dlgSearch = new DlgSearchHistory(mIHeartItemInfo.getFragmentActivity(), "iheartradio_search");
        dlgSearch.setViewHinterText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Create_Artist_Radio_or_Search_for_Station"));
    }

    @Override
    public void bindSlots() {
        // Back leaves this page through the tab fragment stack.
        vback.setOnClickListener(v -> {
            FragmentTabUtils.popBack(IHeartRadioSearch.this);
        });

        if (searchHeader != null) searchHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgSearch.show(v);
            }
        });

        dlgSearch.setOnHistoryItemClickListener(new DlgSearchHistory.OnHistoryItemClickListener() {
            @Override
            public void onClick(SearchHistoryItem item) {
                // Picking the text already shown does nothing. Any other pick clears the key of
                // all four tabs, so each tab fetches anew for that text instead of showing a list
                // it cached earlier.
                if (searchContent.equals(item.searchKey)) return;
                currKey0 = currKey1 = currKey2 = currKey3 = "";
                search(item.searchKey);
            }
        });

        mPTRListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 2 is the in-list tab row, after the pull-to-refresh header and the
                // search box added in initView. Once it reaches the top, the pinned
                // includeTabs take over. Above that point the in-list row shows again, but only
                // once a search has run.
                if (firstVisibleItem >= 2) {
                    includeTabs.setVisibility(View.VISIBLE);
                    if (headTabs != null) headTabs.setVisibility(View.INVISIBLE);
                } else {
                    includeTabs.setVisibility(View.GONE);
                    if (bSearch && headTabs != null) headTabs.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pull-down is left empty; onResume sets the mode to pull from the end, so only pull-up
        // paging fires.
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without user info no request is sent; the refresh spinner is still ended so the
                // list does not stay in its loading state.
                if (userInfo == null) {
                    refreshComplete();
                    return;
                }
                // Each tab pages its own list. The offset is the number of items already held; for
                // example, 50 loaded stations give offset 50 for the next 50, and bNext true makes
                // the listener append.
                if (currTab == 0) {
                    // A null or empty list means no first page was loaded or it came back empty,
                    // so there is nothing to page from.
                    if (stationList == null || stationList.size() == 0) {
                        refreshComplete();
                        return;
                    }
                    int offset = stationList.size();
                    showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Searching") + "'" + searchContent + "'", true, 15000L);
                    if (searchStationListener == null) searchStationListener = new SearchStationListener();
                    IHeartRadioRequestAction.searchStations(userInfo, searchContent, offset, PerPage, true, searchStationListener);
                } else if (currTab == 1) {
                    if (artistList == null || artistList.size() == 0) {
                        refreshComplete();
                        return;
                    }
                    int offset = artistList.size();
                    showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Searching") + "'" + searchContent + "'", true, 15000L);
                    if (searchArtistListener == null) searchArtistListener = new SearchArtistListener();
                    IHeartRadioRequestAction.searchArtists(userInfo, searchContent, offset, PerPage, true, searchArtistListener);
                } else if (currTab == 2) {
                    if (songList == null || songList.size() == 0) {
                        refreshComplete();
                        return;
                    }
                    int offset = songList.size();
                    showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Searching") + "'" + searchContent + "'", true, 15000L);
                    if (searchSongListener == null) searchSongListener = new SearchSongListener();
                    IHeartRadioRequestAction.searchSongs(userInfo, searchContent, offset, PerPage, true, searchSongListener);
                } else if (currTab == 3) {
                    if (podcastList == null || podcastList.size() == 0) {
                        refreshComplete();
                        return;
                    }
                    int offset = podcastList.size();
                    showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Searching") + "'" + searchContent + "'", true, 15000L);
                    if (searchPodcastListener == null) searchPodcastListener = new SearchPodcastListener();
                    IHeartRadioRequestAction.searchPodcasts(userInfo, searchContent, offset, PerPage, true, searchPodcastListener);
                } else {
                    refreshComplete();
                }
            }
        });

        includeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tap on the pinned row sets the tab and checks the matching in-list button.
                // That fires the other group's listener, whose re-check of an already-checked
                // button here raises no further event, so the mirroring stops after one step.
                if (checkedId == R.id.radio_one) {
                    currTab = 0;
                    ((RadioButton) headRadioGroup.getChildAt(0)).setChecked(true);
                } else if (checkedId == R.id.radio_two) {
                    currTab = 1;
                    ((RadioButton) headRadioGroup.getChildAt(1)).setChecked(true);
                } else if (checkedId == R.id.radio_three) {
                    currTab = 2;
                    ((RadioButton) headRadioGroup.getChildAt(2)).setChecked(true);
                } else if (checkedId == R.id.radio_four) {
                    currTab = 3;
                    ((RadioButton) headRadioGroup.getChildAt(3)).setChecked(true);
                }

                // Re-runs the current text for the new tab: cached results are shown if that tab's
                // key matches, otherwise page one is requested.
                search(searchContent);
            }
        });

        headRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mirror of the pinned row's listener, for taps on the in-list row.
                if (checkedId == R.id.radio_one) {
                    currTab = 0;
                    ((RadioButton) includeRadioGroup.getChildAt(0)).setChecked(true);
                } else if (checkedId == R.id.radio_two) {
                    currTab = 1;
                    ((RadioButton) includeRadioGroup.getChildAt(1)).setChecked(true);
                } else if (checkedId == R.id.radio_three) {
                    currTab = 2;
                    ((RadioButton) includeRadioGroup.getChildAt(2)).setChecked(true);
                } else if (checkedId == R.id.radio_four) {
                    currTab = 3;
                    ((RadioButton) includeRadioGroup.getChildAt(3)).setChecked(true);
                }

                search(searchContent);
            }
        });

        // Row taps go to itemClick and "more" taps to itemcMoreClicked, each with the row position
        // and the list the adapter is showing.
        if (adapter != null) {
            adapter.setOnItemClickListener(new IHeartRadioBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(int pos, List list) {
                    itemClick(pos, list);
                }
            });
            adapter.setOnItemMoreClickListener(new IHeartRadioBaseAdapter.OnItemMoreClickListener() {
                @Override
                public void onItemcMoreClicked(int pos, List list) {
                    itemcMoreClicked(pos, list);
                }
            });
        }
    }

    @Override
    public void initUtils() {
        headerView.setBackgroundColor(GlobalUIConfig.color_info_navigationbar_bg);
        // The back icon is wrapped and tinted with a click colour list built from white and gray,
        // and it is only applied when both the button and the tinted drawable exist.
        Drawable wrapbackDrawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(R.drawable.select_icon_menu_back));
        Drawable des = SkinResourcesUtils.getTintListDrawable(wrapbackDrawable,
                SkinResourcesUtils.getBtnClickColorStateList(mResources.getColor(R.color.white), mResources.getColor(R.color.gray)));
        if (vback != null && des != null) {
            vback.setBackground(des);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the history dialog when the page pauses, so it is not left open over whatever
        // comes next.
        if (dlgSearch != null && dlgSearch.isShowing()) {
            dlgSearch.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on every resume: pull-up paging only, with the list's scrolling flag cleared.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setJustScrolling(false);

        // User info is reloaded for selectedUUID on every resume; paging, first-page requests and
        // the custom-radio check in itemClick all read this field.
        userInfo = IHeartRadioSharedPreference.getInstance().getUserInfo(selectedUUID);
    }

    private void refreshComplete() {
        // Posted to uihd, so the spinner is ended on the handler's thread whichever thread calls
        // this.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
            }
        });
    }

    private void search(String strSearch) {
        // Marks the page as searched before choosing a path: bSearch lets the scroll listener show
        // the in-list tabs, and the header shows the text in black.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Searching") + "'" + strSearch + "'", true, 15000L);
        bSearch = true;
        searchKey.setText(strSearch);
        searchKey.setTextColor(mResources.getColor(R.color.black));
        searchHint.setVisibility(View.GONE);
        searchContent = strSearch;
        // Per tab, a matching key means the stored list already holds results for this text. The
        // progress dialog is closed, the adapter type is set (tab n uses type n+1) and the list or
        // an empty message is shown without a request.
        if (currTab == 0) {
            if (currKey0.equals(strSearch)) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                adapter.setShowType(1);
                if (stationList == null || stationList.size() == 0) {
                    adapter.setStationList(null);
                    // The no-results message has a format slot that receives the searched text.
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    adapter.setStationList(stationList);
                    showEmptyView(cview, false, null);
                }
                return;
            }
            if (searchStationListener == null) searchStationListener = new SearchStationListener();
            // A first-page request uses offset 0 and bNext false, so the listener replaces the
            // list instead of appending.
            IHeartRadioRequestAction.searchStations(userInfo, strSearch, 0, PerPage, false, searchStationListener);
        } else if (currTab == 1) {
            if (currKey1.equals(strSearch)) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                adapter.setShowType(2);
                if (artistList == null || artistList.size() == 0) {
                    adapter.setArtistList(null);
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    adapter.setArtistList(artistList);
                    showEmptyView(cview, false, null);
                }
                return;
            }
            if (searchArtistListener == null) searchArtistListener = new SearchArtistListener();
            IHeartRadioRequestAction.searchArtists(userInfo, strSearch, 0, PerPage, false, searchArtistListener);
        } else if (currTab == 2) {
            if (currKey2.equals(strSearch)) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                adapter.setShowType(3);
                if (songList == null || songList.size() == 0) {
                    adapter.setSongList(null);
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    adapter.setSongList(songList);
                    showEmptyView(cview, false, null);
                }
                return;
            }
            if (searchSongListener == null) searchSongListener = new SearchSongListener();
            IHeartRadioRequestAction.searchSongs(userInfo, strSearch, 0, PerPage, false, searchSongListener);
        } else if (currTab == 3) {
            if (currKey3.equals(strSearch)) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                adapter.setShowType(4);
                if (podcastList == null || podcastList.size() == 0) {
                    adapter.setPodcastList(null);
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    adapter.setPodcastList(podcastList);
                    showEmptyView(cview, false, null);
                }
                return;
            }
            if (searchPodcastListener == null) searchPodcastListener = new SearchPodcastListener();
            IHeartRadioRequestAction.searchPodcasts(userInfo, strSearch, 0, PerPage, false, searchPodcastListener);
        } else {
            // For an unknown tab, only the progress dialog opened above is closed.
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            return;
        }
    }

    /**
     * Builds the "more" dialog for one row: every item in the shown list is converted to AlbumInfo
     * and handed to the base with the tapped position. Then favourite and preset checks run before
     * the dialog opens.
     */
    private void itemcMoreClicked(int pos, List searchList) {
        List<AlbumInfo> infos = new ArrayList<>();
        for (int i = 0; i < searchList.size(); i++) {
            Object obj = searchList.get(i);
            // Items of any other type are skipped, so positions in infos match searchList only
            // when every item is one of these four types.
            if (obj instanceof SearchStationItem)
                infos.add(IHeartRadioAlbumInfo.convert((SearchStationItem) obj));
            else if (obj instanceof SearchArtistItem)
                infos.add(IHeartRadioAlbumInfo.convert((SearchArtistItem) obj));
            else if (obj instanceof SearchSongItem)
                infos.add(IHeartRadioAlbumInfo.convert((SearchSongItem) obj));
            else if (obj instanceof SearchPodcastItem)
                infos.add(IHeartRadioAlbumInfo.convert((SearchPodcastItem) obj));
        }
        setAlbumInfos(infos, pos);
        setWiiMFavorite(true);
        SearchItem item = getSearchItem(searchList.get(pos));
        isFavorite(item);
        isFavorite1(item);
        isPreset();
        showDlg(cview);
    }

    private void setAlarm(SearchStationItem item) {
        // Wraps the station as an alarm item labelled "iHeartRadio" and named after its preset
        // name. The cast requires this page to be hosted in AlarmMusicSelectActivity whenever
        // alarm mode is on.
        AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
        AlarmContextItem alarContextItem = new AlarmContextItem("iHeartRadio", info);
        alarContextItem.setName(((IHeartRadioAlbumInfo) info).presetName);

        ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarContextItem);
    }

    /**
     * Same alarm wrapping as for stations, for an artist result.
     */
    private void setAlarm(SearchArtistItem item) {
        AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
        AlarmContextItem alarContextItem = new AlarmContextItem("iHeartRadio", info);
        alarContextItem.setName(((IHeartRadioAlbumInfo) info).presetName);

        ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarContextItem);
    }

    /**
     * Same alarm wrapping as for stations, for a song result.
     */
    private void setAlarm(SearchSongItem item) {
        AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
        AlarmContextItem alarContextItem = new AlarmContextItem("iHeartRadio", info);
        alarContextItem.setName(((IHeartRadioAlbumInfo) info).presetName);

        ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarContextItem);
    }

    /**
     * Acts on a tapped row by tab: alarm mode hands the item to the alarm activity, podcasts open
     * their own page, and anything else is pushed for playback. An item already playing only
     * brings up the player controls.
     */
    private void itemClick(int pos, List list) {
        Object obj = list.get(pos);
        if (!bAlarmMode && userInfo != null) {
            // When the user's customRadio flag is "0" outside alarm mode, only station results
            // play; taps in the other tabs show the explicit-content message instead.
            if (userInfo.customRadio.equals("0") && currTab != 0) {
                showExplicitMessageDlg();
                return;
            }
        }

        String strName = null;
        String strUrl = null;
        if (currTab == 0) {
            // A row whose type does not match the current tab is ignored, for example a stale
            // station list still drawn while the artist tab is selected.
            if (!(obj instanceof SearchStationItem)) return;
            SearchStationItem info = (SearchStationItem) obj;
            if (bAlarmMode) {
                setAlarm(info);
                return;
            }
            strName = info.name;
            // The playback URL is the tab's template from IHeartRadioConstants with the item's id
            // formatted in.
            strUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), info.id);
            // When isCurrStation matches this id, the item is not started again; only the player
            // controls are shown.
            if (isCurrStation(info.id)) {
                showPlayCtrl(false);
                return;
            }
        } else if (currTab == 1) {
            if (!(obj instanceof SearchArtistItem)) return;
            SearchArtistItem info = (SearchArtistItem) obj;
            if (bAlarmMode) {
                setAlarm(info);
                return;
            }
            strName = info.artistName;
            strUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), info.artistId);
            if (isCurrStation(info.artistId)) {
                showPlayCtrl(false);
                return;
            }
        } else if (currTab == 2) {
            if (!(obj instanceof SearchSongItem)) return;
            SearchSongItem info = (SearchSongItem) obj;
            if (bAlarmMode) {
                setAlarm(info);
                return;
            }
            strName = info.title;
            strUrl = String.format(IHeartRadioConstants.TrackSearchUrl(), info.trackId);
            if (isCurrStation(info.trackId)) {
                showPlayCtrl(false);
                return;
            }
        } else if (currTab == 3) {
            // Podcasts are not played from here and are not checked against alarm mode. Their id,
            // title and image are copied into a PodcastRadio, and a detail page is pushed onto the
            // tab stack.
            if (!(obj instanceof SearchPodcastItem)) return;
            SearchPodcastItem info = (SearchPodcastItem) obj;
            PodcastRadio item = new PodcastRadio();
            item.id = info.id;
            item.title = info.title;
            item.imagePath = info.imagePath;
            IHeartRadioPodcastDetail fragment = new IHeartRadioPodcastDetail();
            fragment.setPodcast(item);
            fragment.setIHeartItem(mIHeartItemInfo);
            FragmentTabUtils.addFragment(IHeartRadioSearch.this, fragment, true);
            return;
        }
        // Describes the chosen item for the play queue: its name, the "iHeartRadio" source, its
        // search URL and fixed flags for radio, quality and media.
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = strName;
        sourceItem.Source = "iHeartRadio";
        sourceItem.SearchUrl = strUrl;
        sourceItem.isRadio = false;
        sourceItem.Quality = "0";
        sourceItem.hasMedia = false;

        // This local userInfo hides the field and is read with no UUID. The login flag is 1, with
        // the user's name as ID, only when its msg is "Auto_Define"; otherwise it is 0.
        NIHeartRadioGetUserInfoItem userInfo = IHeartRadioSharedPreference.getInstance().getUserInfo();
        if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
            sourceItem.isLogin = 1;
            sourceItem.userID = userInfo.name;
        } else {
            sourceItem.isLogin = 0;
        }

        // record the item in the play history
        LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(obj));
        // Starts the queue from sourceItem with a one-element album list at index 0, then shows
        // the player controls.
        MusicPushHelper.playQueueWithSegment(sourceItem, Arrays.asList(new AlbumInfo()), 0);
        showPlayCtrl(true);
    }

    /**
     * Receives podcast search replies. A first page (bNext false) replaces podcastList, or sets it
     * to null and shows the empty view when nothing came back. A later page appends to it. The
     * adapter is then refreshed on uihd.
     */
    class SearchPodcastListener implements IHeartRadioRequestAction.IHeartRadioListener2<SearchPodcastItem, String> {
        @Override
        public void onSuccess(String strSearch, List<SearchPodcastItem> list, boolean bNext) {
            // A reply that arrives after the user has moved to another tab only closes the loading
            // dialog here. currKey3 and podcastList are left as they were, so the text is
            // requested again when the tab is shown.
            if (currTab != 3) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                return;
            }
            // The key is recorded before the list is stored, so a later search() for the same text
            // on this tab takes the cached path.
            currKey3 = strSearch;

            if (bNext) {
                if (list != null && list.size() != 0) {
                    // An empty next page leaves the list unchanged; the spinner is still ended
                    // below.
                    podcastList.addAll(list);
                }
            } else {
                if (list == null || list.size() == 0) {
                    // Null, not an empty list, so pull-up paging stops at its null check and the
                    // cached path shows the empty view.
                    podcastList = null;
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    showEmptyView(cview, false, null);
                    podcastList = list;
                }
            }

            // The list widget and adapter are updated through uihd, so the reply can arrive on any
            // thread. The post also closes the progress dialog.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    adapter.setShowType(4);
                    adapter.setPodcastList(podcastList);
                    ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                }
            });
        }

        @Override
        public void onFailure(String strSearch, Throwable error) {
            // On failure the key and list keep their old values, so the same text is requested
            // again next time; the user sees a failure toast.
            mPTRListView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Same flow as the podcast listener for songs: tab 2, currKey2, songList and adapter show type
     * 3.
     */
    class SearchSongListener implements IHeartRadioRequestAction.IHeartRadioListener2<SearchSongItem, String> {
        @Override
        public void onSuccess(String strSearch, List<SearchSongItem> list, boolean bNext) {
            // Same stale-tab guard as the podcast listener.
            if (currTab != 2) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                return;
            }
            currKey2 = strSearch;

            if (bNext) {
                if (list != null && list.size() != 0) {
                    songList.addAll(list);
                }
            } else {
                if (list == null || list.size() == 0) {
                    // Set to null so paging stops and the cached path shows the empty view.
                    songList = null;
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    showEmptyView(cview, false, null);
                    songList = list;
                }
            }

            // Adapter update and dialog close are posted to uihd, as in the podcast listener.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    adapter.setShowType(3);
                    adapter.setSongList(songList);
                    ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                }
            });
        }

        @Override
        public void onFailure(String strSearch, Throwable error) {
            // Leaves currKey2 and songList as they were, so the text is requested again on the
            // next search.
            mPTRListView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Same flow for artists: tab 1, currKey1, artistList and adapter show type 2.
     */
    class SearchArtistListener implements IHeartRadioRequestAction.IHeartRadioListener2<SearchArtistItem, String> {
        @Override
        public void onSuccess(String strSearch, List<SearchArtistItem> list, boolean bNext) {
            // Same stale-tab guard as the podcast listener.
            if (currTab != 1) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                return;
            }
            currKey1 = strSearch;

            if (bNext) {
                if (list != null && list.size() != 0) {
                    artistList.addAll(list);
                }
            } else {
                if (list == null || list.size() == 0) {
                    // Null stops paging and makes the cached path show the empty view.
                    artistList = null;
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    showEmptyView(cview, false, null);
                    artistList = list;
                }
            }

            // UI changes go through uihd, as in the other listeners.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    adapter.setShowType(2);
                    adapter.setArtistList(artistList);
                    ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                }
            });
        }

        @Override
        public void onFailure(String strSearch, Throwable error) {
            // Failure ends the spinner, closes the dialog and shows a toast; cached state is not
            // touched.
            mPTRListView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Same flow for stations: tab 0, currKey0, stationList and adapter show type 1.
     */
    class SearchStationListener implements IHeartRadioRequestAction.IHeartRadioListener2<SearchStationItem, String> {
        @Override
        public void onSuccess(String strSearch, List<SearchStationItem> list, boolean bNext) {
            // Same stale-tab guard as the podcast listener.
            if (currTab != 0) {
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                return;
            }
            currKey0 = strSearch;

            if (bNext) {
                if (list != null && list.size() != 0) {
                    // Appends a page fetched at offset stationList.size(), keeping the list in
                    // request order.
                    stationList.addAll(list);
                }
            } else {
                if (list == null || list.size() == 0) {
                    // Null stops paging and makes the cached path show the empty view.
                    stationList = null;
                    showEmptyView(cview, true, String.format(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results_for______nCheck_your_spelling_or_try_another_Search"), strSearch));
                } else {
                    showEmptyView(cview, false, null);
                    stationList = list;
                }
            }

            // Posted to uihd so the adapter swap happens on the handler's thread.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    adapter.setShowType(1);
                    adapter.setStationList(stationList);
                    ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
                }
            });
        }

        @Override
        public void onFailure(String strSearch, Throwable error) {
            // Failure leaves currKey0 unchanged, so the text is requested again on the next
            // search.
            mPTRListView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail"));
        }
    }

    /**
     * Items per request; fixed in the constructor.
     */
    private final int PerPage;
    View headerView;
    private Button vback;
    private TextView vtitle;
    private Button vmore;
    IHeartRadioSearchAdapter adapter;
    /**
     * Selected category: 0 stations, 1 artists, 2 songs, 3 podcasts; the adapter show type for
     * each is this value plus 1.
     */
    private int currTab;
    private RadioGroup includeRadioGroup;
    private View includeTabs;
    private RadioGroup headRadioGroup;
    private View headTabs;

    private View searchHeader;
    private TextView searchKey;
    private TextView searchHint;
    private DlgSearchHistory dlgSearch;

    /**
     * Results held per tab, all loaded pages in order; null when the first page came back empty or
     * nothing has loaded yet.
     */
    List<SearchStationItem> stationList;
    List<SearchArtistItem> artistList;
    List<SearchSongItem> songList;
    List<SearchPodcastItem> podcastList;

    /**
     * Text of the latest search; paging and tab switches reuse it.
     */
    private String searchContent;
    /**
     * Each currKey holds the text whose results its tab's list holds; search() compares against it
     * to skip a request.
     */
    private String currKey0;
    private String currKey1;
    private String currKey2;
    private String currKey3;
    /**
     * Set by the first search; until then the in-list tab row is not shown.
     */
    private boolean bSearch;

    /**
     * Listeners are created on first use and then reused for every request of their tab.
     */
    SearchStationListener searchStationListener;
    SearchArtistListener searchArtistListener;
    SearchSongListener searchSongListener;
    SearchPodcastListener searchPodcastListener;
    /**
     * Loaded in onResume; null blocks paging and skips the custom-radio check in itemClick.
     */
    NIHeartRadioGetUserInfoItem userInfo;

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // When the menu reports that a fragment was hidden, the adapter is told to redraw its
        // rows, through uihd.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
