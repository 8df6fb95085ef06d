/*
 * Shows the Deezer home list for the stored user: one row per main entry, with a square flow row
 * whose play button queues or schedules the flow mix. getDeezerContent requests the main entry
 * from the user's list_url. Both the value that getEntry returns at once and the later listener
 * result go through setEntries. setEntries fills the adapter, publishes the search entry and
 * starts detail requests for flow, charts, recommendations and mixes. Each request has its own
 * listener that retries up to three times and then calls requiredDeezerUserInfo. Logout goes
 * through a confirm dialog, and the static bLogoutBySelf flag tells userLogoutOptions whether to
 * show the account-has-logged-out dialog.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerLoginRequest;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerMainContent extends FragDeezerBase {
    //头部栏按钮
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;
    private View vheader = null;

    //主内容
    DeezerMainAdapter adapter;
    /**
     * Summary or detail entries for the four sections. Charts, recommendations and mixes are later
     * replaced by the detail entry, which hasEntries checks before a row click opens that section;
     * flowEntry keeps the summary entry.
     */
    private DeezerEntry flowEntry = null;
    private DeezerEntry chartsEntry = null;
    private DeezerEntry recommendationsEntry = null;
    private DeezerEntry mixesEntry = null;

    /**
     * Read once in getDeezerContent. MainEntryListener reuses its list_url for retries.
     */
    DeezerUserInfoItem userInfo = null;
    /**
     * Listeners are kept and reused while their url stays the same, so a listener's failCount
     * carries across repeated requests until a success resets it.
     */
    MainEntryListener mainEntryListener = null;
    FlowEntryListener flowEntryListener = null;
    ChartsEntryListenr chartsEntryListenr = null;
    RecommendationsEntryListenr recommendationsEntryListenr = null;
    MixesEntryListenr mixesEntryListenr = null;

    /**
     * logoutDlg is the confirm dialog. hasLogoutDlg holds whichever of the logged-out or
     * account-changed notices was shown last.
     */
    MessageDialog logoutDlg = null;
    MessageDialog hasLogoutDlg = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and wired only on the first call; later calls return the cached
        // cview with its adapter and data intact.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        vheader = cview.findViewById(R.id.vheader);
        vheader.setVisibility(View.VISIBLE);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText("Deezer");
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerMainAdapter();
        mPTRListView.setAdapter(adapter);
        // The main request starts before bindSlots runs. Rows only look up the item listener when
        // clicked, so data that arrives early still reaches working rows.
        getDeezerContent();
    }

    /***
     * bind button click listener
     */
    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        // Row clicks are dispatched by lowercase substrings of the entry id. The flow row never
        // reaches this listener, because getView attaches a row click only to normal rows.
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                if (list == null || list.get(pos) == null) {
                    return;
                }
                DeezerEntry entry = list.get(pos);
                // The checks run in this order, so an id containing both "charts" and "listen" is
                // treated as charts. Charts, listen and programs need their detail entry loaded
                // first; until it is, the click does nothing.
                if (entry.id.toLowerCase().contains("charts")) {
                    if (!hasEntries(chartsEntry)) {
                        return;
                    }
                    new FragDeezerCharts().setChartsEntry(chartsEntry);
                } else if (entry.id.toLowerCase().contains("listen")) {
                    if (!hasEntries(recommendationsEntry)) {
                        return;
                    }
                    new FragDeezerRecommendation().setRecommendationEntry(recommendationsEntry);
                } else if (entry.id.toLowerCase().contains("programs")) {
                    if (!hasEntries(mixesEntry)) {
                        return;
                    }
                    new FragDeezerMixes().setMixEntry(mixesEntry);
                } else if (entry.id.toLowerCase().contains("genres")) {
                    // Genres and library are handed the clicked row entry itself rather than a
                    // stored detail entry.
                    new FragDeezerGenres().setGenreEntry(entry);
                } else if (entry.id.toLowerCase().contains("library")) {
                    new FragDeezerMyLibrary().setLibraryEntry(entry);
                } else if (entry.id.toLowerCase().contains("logout")) {
                    showLogoutDlg();
                }
            }
        });
    }

    private boolean hasEntries(DeezerEntry entries) {
        // True only for a non-null entry whose content holds at least one sub-entry; any null link
        // in the chain gives false.
        return entries != null && entries.content != null && entries.content.entries != null && entries.content.entries.size() > 0;
    }

    private void getDeezerContent() {
        userInfo = DeezerSharedPreference.getInstance().getUserInfo();
        // Without saved user info there is no list_url to request, so no request is made and no
        // loading dialog is shown.
        if (userInfo == null) {
            return;
        }
        if (mainEntryListener == null) {
            mainEntryListener = new MainEntryListener();
        }
        // Loading dialog with a 15 * 1000 = 15000 argument; it is closed through showProgDlg(...,
        // false, ...) in setEntries or after the main request finally fails.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000l);
        // getEntry returns an entry straight away and also reports through mainEntryListener
        // later. The returned value goes in with fromDB true, and the listener's result goes in
        // with fromDB false.
        DeezerEntry entry = DeezerRequestAction.getEntry(userInfo.list_url, mainEntryListener);
        setEntries(entry, true);
    }

    private void setEntries(DeezerEntry entry, boolean fromDB) {
        // An empty immediate result leaves the loading dialog up, so the pending listener result
        // can still fill the list. An empty listener result closes the dialog, because nothing
        // else will.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            if (!fromDB) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }
        // Both a non-empty immediate result and a non-empty listener result rebuild the rows and
        // start the detail requests. The getXEntryDetail guards skip sections whose url is
        // unchanged.
        List<DeezerEntry> listEntry = entry.content.entries;
        adapter.setEntries(getMainEntries(listEntry));
        // The search entry is not a row. It is published on the static
        // FragDeezerSearch.searchEntry, the class the more button constructs.
        FragDeezerSearch.searchEntry = getSingleEntry(listEntry, "search");
        getFlowEntryDetail(getSingleEntry(listEntry, "flow"));
        getChartsEntryDetail(getSingleEntry(listEntry, "charts"));
        getRecommendationsEntryDetail(getSingleEntry(listEntry, "listen"));
        getMixesEntryDetail(getSingleEntry(listEntry, "programs"));
        // Closed here even if a non-empty immediate result arrived while the listener request is
        // still pending.
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    /**
     * Keeps, in their original order, only the entries whose lowercase id contains one of the
     * seven section keys; for example, the search entry is dropped. An empty or null input gives
     * null, which the adapter shows as zero rows.
     */
    private List<DeezerEntry> getMainEntries(List<DeezerEntry> listEntry) {
        if (listEntry == null || listEntry.size() == 0) {
            return null;
        }
        List<DeezerEntry> list = new ArrayList<>();
        for (int i = 0; i < listEntry.size(); i++) {
            DeezerEntry entry = listEntry.get(i);
            if (entry == null) {
                continue;
            }
            String id = entry.id.toLowerCase();
            if (id.contains("flow") || id.contains("charts") || id.contains("listen")
                    || id.contains("programs") || id.contains("genres") || id.contains("library")
                    || id.contains("logout")) {
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Returns the first entry whose lowercase id contains ID. Callers pass lowercase keys, so
     * "Charts_Top" matches "charts". Without a match, or for an empty list, the result is null and
     * the matching getXEntryDetail returns early.
     */
    private DeezerEntry getSingleEntry(List<DeezerEntry> listEntry, String ID) {
        if (listEntry == null || listEntry.size() == 0) {
            return null;
        }
        for (int i = 0; i < listEntry.size(); i++) {
            DeezerEntry entry = listEntry.get(i);
            if (entry == null) {
                continue;
            }
            if (entry.id.toLowerCase().contains(ID)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Stores the flow entry and requests its detail. Its picture is set through
     * FlowEntryListener and setFlowImageUrl.
     */
    private void getFlowEntryDetail(DeezerEntry flow) {
        if (flow == null) {
            return;
        }
        // The same flow url as last time means the detail was already requested, so nothing is
        // redone on a repeated setEntries.
        if (flowEntry != null && flowEntry.url.equals(flow.url)) {
            return;
        }
        flowEntry = flow;
        String url = flowEntry.url;
        // The existing listener is kept for the same url, so its failCount is not reset by a new
        // request.
        if (flowEntryListener == null || !url.equals(flowEntryListener.url)) {
            flowEntryListener = new FlowEntryListener(url);
        }
        // Uses the immediately returned entry for the picture. An empty url leaves the current
        // flow image in place until FlowEntryListener reports.
        String picUrl = getPicUrl(DeezerRequestAction.getEntry(url, flowEntryListener));
        if (!picUrl.isEmpty()) {
            adapter.setFlowImageUrl(picUrl);
        }
    }

    private String getPicUrl(DeezerEntry entry) {
        // Gives "" for a missing or empty entry list, and otherwise the image url of the first
        // sub-entry. Callers test for "" before using it.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            return "";
        }
        DeezerEntry subEntry = entry.content.entries.get(0);
        return DeezerEntry.getImageUrl(subEntry.images);
    }

    private void getChartsEntryDetail(DeezerEntry charts) {
        if (charts == null) {
            return;
        }
        // chartsEntry may by now hold the detail entry returned below. The url comparison then
        // uses that entry's url, and when getEntry returned null the guard never matches, so the
        // request is made again.
        if (chartsEntry != null && chartsEntry.url.equals(charts.url)) {
            return;
        }
        chartsEntry = charts;
        String url = chartsEntry.url;
        // The listener is rebuilt when the url changes, so its retries use the current url.
        if (chartsEntryListenr == null || !url.equals(chartsEntryListenr.url)) {
            chartsEntryListenr = new ChartsEntryListenr(url);
        }
        // The summary entry is replaced by whatever getEntry returns, possibly null, until
        // ChartsEntryListenr stores the fetched entry.
        chartsEntry = DeezerRequestAction.getEntry(url, chartsEntryListenr);
    }

    private void getRecommendationsEntryDetail(DeezerEntry recommendations) {
        if (recommendations == null) {
            return;
        }
        if (recommendationsEntry != null && recommendationsEntry.url.equals(recommendations.url)) {
            return;
        }
        recommendationsEntry = recommendations;
        String url = recommendationsEntry.url;
        if (recommendationsEntryListenr == null || !url.equals(recommendationsEntryListenr.url)) {
            recommendationsEntryListenr = new RecommendationsEntryListenr(url);
        }
        // Same pattern as charts: the summary is replaced by the returned detail, and
        // RecommendationsEntryListenr later stores the fetched one.
        recommendationsEntry = DeezerRequestAction.getEntry(url, recommendationsEntryListenr);
    }

    private void getMixesEntryDetail(DeezerEntry mixes) {
        if (mixes == null) {
            return;
        }
        if (mixesEntry != null && mixesEntry.url.equals(mixes.url)) {
            return;
        }
        mixesEntry = mixes;
        String url = mixesEntry.url;
        if (mixesEntryListenr == null || !url.equals(mixesEntryListenr.url)) {
            mixesEntryListenr = new MixesEntryListenr(url);
        }
        // Same pattern as charts, with MixesEntryListenr storing the fetched detail.
        mixesEntry = DeezerRequestAction.getEntry(url, mixesEntryListenr);
    }

    /////////////////////////////////////////////////////////////////////////
    //---------------------------button listeners---------------------------
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views are compared by identity with the header buttons found in initView.
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                // The more button only constructs a FragDeezerSearch. The search entry it may need
                // is assigned in setEntries.
                new FragDeezerSearch();
            }
        }
    };


    ////////////////////////////////////////////////////////////////////////
    //---------------------------List Adapters---------------------------
    public class DeezerMainAdapter extends DeezerBaseAdadpter {
        /**
         * Flow rows use the square header layout with a play button; every other row uses the
         * plain menu item layout.
         */
        public static final int FLOW_ITEM = 0;
        public static final int NORMAL_ITEM = 1;
        private List<DeezerEntry> entries;
        private LayoutInflater inflater = LayoutInflater
                .from(ZentaliaApplication.me);
        /**
         * An empty string means no flow picture yet. getView then skips displayImage, and the
         * ImageView keeps whatever it last showed.
         */
        private String flowImageUrl = "";

        /**
         * Called from getFlowEntryDetail and FlowEntryListener. The list is refreshed so the flow
         * row can show the new picture.
         */
        public void setFlowImageUrl(String url) {
            flowImageUrl = url;
            notifyDataSetChanged();
        }

        /**
         * A null list is allowed; getCount then reports 0.
         */
        public void setEntries(List<DeezerEntry> listEntry) {
            this.entries = listEntry;
            notifyDataSetChanged();
        }

        public List<DeezerEntry> getEntries() {
            return entries;
        }

        @Override
        public int getCount() {
            return entries == null ? 0 : entries.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (entries == null || entries.size() == 0) {
                return NORMAL_ITEM;
            }
            DeezerEntry entry = entries.get(position);
            // Any entry whose lowercase id contains "flow" gets the flow layout, wherever it sits
            // in the list.
            if (entry.id.toLowerCase().contains("flow")) {
                return FLOW_ITEM;
            }
            return NORMAL_ITEM;
        }

        @Override
        public Object getItem(int i) {
            return entries.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            DeezerMainHolder holder = null;
            // A recycled view is reused without checking its type. The holder's null checks below
            // cover the fields a layout does not fill.
            if (view == null) {
                if (getItemViewType(i) == FLOW_ITEM) {
                    view = inflater.inflate(R.layout.deezer_main_header, null);
                    holder = new DeezerMainHolder();
                    holder.vimg = (ImageView) view.findViewById(R.id.vimg);
                    // The flow row is forced to a square whose side is the screen width.
                    view.setLayoutParams(new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, ZentaliaApplication.me.PhoneScreenWidth));
                    holder.vplay = (ImageButton) view.findViewById(R.id.vplay);
                    holder.vtitle = (TextView) view.findViewById(R.id.flow);
                    holder.vsubtitle = (TextView) view.findViewById(R.id.tv_header_lablel1);
                    view.setTag(holder);
                } else {
                    view = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                    holder = new DeezerMainHolder();
                    holder.vtitle = (TextView) view.findViewById(R.id.tv_name);
                    view.setTag(holder);
                }
            } else {
                holder = (DeezerMainHolder) view.getTag();
            }
            final DeezerEntry item = entries.get(i);
            if (getItemViewType(i) == FLOW_ITEM) {
                if (holder.vtitle != null) {
                    // The flow title is shown uppercase. After the play button renames the entry,
                    // this row reads "DEEZER FLOW".
                    holder.vtitle.setText(item.title.toUpperCase());
                }
                if (holder.vplay != null) {
                    // A new click listener is attached on every bind, so it always captures the
                    // current row index and entry.
                    holder.vplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SourceItemBase mSourceItemBase = new SourceItemBase();
                            mSourceItemBase.Name = "Deezer flow";
                            mSourceItemBase.Source = "Deezer";
                            mSourceItemBase.SearchUrl = item.url;
                            // isLogin is 1 only when saved user info exists and its msg is exactly
                            // "Auto_Define"; in every other case it is 0.
                            if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                                mSourceItemBase.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                                if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                                    mSourceItemBase.isLogin = 1;
                                } else {
                                    mSourceItemBase.isLogin = 0;
                                }
                            } else {
                                mSourceItemBase.isLogin = 0;
                            }
                            mSourceItemBase.sourceVersion = "1.0";
                            // In alarm mode the flow becomes an alarm source instead of playing.
                            // The activity is cast to AlarmMusicSelectActivity, so alarm mode must
                            // only run inside that activity.
                            if (bAlarmMode) {
                                // LastPlayIndex is the row index plus one, as text: the flow at
                                // row 0 gives "1".
                                mSourceItemBase.LastPlayIndex = (i + 1) + "";
                                DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(),
                                        mSourceItemBase, Arrays.asList(new AlbumInfo()));
                            } else {
                                // Renames the adapter's own entry before converting it, so the
                                // recently played record and later binds of this row use "Deezer
                                // flow".
                                item.title = "Deezer flow";
                                // Records the flow under "Recently played" and then pushes it as
                                // the play queue with a single placeholder AlbumInfo, starting at
                                // index 0.
                                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(item, 4, 0, 0));
                                MusicPushHelper.playQueueWithSegment(mSourceItemBase, Arrays.asList(new AlbumInfo()), 0);
                                showPlayCtrl(true);
                            }
                        }
                    });
                }
                if (holder.vsubtitle != null) {
                    holder.vsubtitle.setText(SkinResourcesUtils.getString("deezer_A_mix_based_on_your_favorites"));
                    holder.vsubtitle.setTextColor(GlobalUIConfig.color_gray);
                }
                // The picture is drawn only once a non-empty flow url is known.
                if (holder.vimg != null && !(flowImageUrl.isEmpty())) {
                    displayImage(holder.vimg, flowImageUrl);
                }
            } else {
                if (holder.vtitle != null) {
                    holder.vtitle.setText(item.title);
                    holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
                }
                // Normal rows forward their index and the whole entries list to the listener set
                // in bindSlots. That listener reads the list again, so it must not change between
                // bind and click.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClicked(i, entries);
                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * Flow rows fill all four fields; normal rows fill only vtitle, which is why getView
     * null-checks each field.
     */
    class DeezerMainHolder {
        public ImageView vimg;
        public TextView vtitle;
        public TextView vsubtitle;
        public ImageButton vplay;
    }

    /**
     * Handles the main entry request started in getDeezerContent, and its own retries.
     */
    class MainEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null success is ignored. The failure count is kept and the loading dialog stays
            // until its timeout.
            if (entry == null) {
                return;
            }
            failCount = 0;
            setEntries(entry, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            // The pre-increment retries for failCount 1, 2 and 3. The fourth consecutive failure
            // gives up, so there are at most four attempts per run.
            if ((++failCount) <= 3) {
                DeezerRequestAction.getEntry(userInfo.list_url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer 主界面获取MainEntry失败超过3次");
                // After giving up, the loading dialog is closed and requiredDeezerUserInfo is
                // called with null.
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                requiredDeezerUserInfo(null);
            }
        }

    }

    /**
     * Loads the flow detail. Only its first sub-entry's image is used, as the flow row picture.
     */
    class FlowEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        FlowEntryListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            // getPicUrl can give "". That clears the stored url, so later binds stop redrawing the
            // flow picture.
            FragDeezerMainContent.this.adapter.setFlowImageUrl(getPicUrl(entry));
        }

        @Override
        public void onFailure(Throwable throwable) {
            if ((++failCount) <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer 主界面获取FlowEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Stores the fetched charts detail that the charts row click needs; failures retry as in
     * MainEntryListener.
     */
    class ChartsEntryListenr implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        ChartsEntryListenr(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            // After this, hasEntries(chartsEntry) decides whether a charts click does anything.
            FragDeezerMainContent.this.chartsEntry = entry;
        }

        @Override
        public void onFailure(Throwable throwable) {
            if ((++failCount) <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer 主界面获取ChartsEntry失败超过3次");
                // No loading dialog belongs to this request, so giving up only logs and calls
                // requiredDeezerUserInfo.
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Same retry and store scheme as ChartsEntryListenr, for the "listen" row.
     */
    class RecommendationsEntryListenr implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        RecommendationsEntryListenr(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            FragDeezerMainContent.this.recommendationsEntry = entry;
        }

        @Override
        public void onFailure(Throwable throwable) {
            if ((++failCount) <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer 主界面获取RecommendationsEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Same retry and store scheme as ChartsEntryListenr, for the "programs" row.
     */
    class MixesEntryListenr implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        MixesEntryListenr(String url) {
            this.url = url;
        }


        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            FragDeezerMainContent.this.mixesEntry = entry;
        }

        @Override
        public void onFailure(Throwable throwable) {
            if ((++failCount) <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer 主界面获取MixesEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }


    @Override
    public void initUtils() {

    }

    private void showLogoutDlg() {
        // A confirm dialog that is still showing is closed before a new one is built, so only one
        // stays on screen.
        if (logoutDlg != null && logoutDlg.isShowing()) {
            logoutDlg.dismiss();
            logoutDlg = null;
        }
        logoutDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        logoutDlg.show();
        logoutDlg.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Logout"));
        logoutDlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Would_you_like_to_log_out_"));
        logoutDlg.setCancelText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Cancel"), GlobalUIConfig.color_app_theme);
        logoutDlg.setOptionText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Logout"), GlobalUIConfig.color_app_theme);
        logoutDlg.setDoubleVisible(true);
        logoutDlg.setCanceledOnTouchOutside(false);
        // Cancel only closes the dialog. Confirm closes it and then starts the logout request.
        logoutDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
            @Override
            public void clickCancel() {
                logoutDlg.dismiss();
            }

            @Override
            public void clickOption() {
                logoutDlg.dismiss();
                onLogout();
            }
        });
    }

    private void onLogout() {
        // Set before the request so that the logout notice this fragment triggers itself is
        // swallowed by userLogoutOptions instead of showing the logged-out dialog.
        DeezerConstants.bLogoutBySelf = true;
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Log_Out"), true, 15 * 1000l);
        DeezerLoginRequest.getInstance().getUserLogout("Deezer", new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                // Only a non-null reply with msg "ok" clears the user; any other reply just closes
                // the progress dialog and leaves bLogoutBySelf set.
                if (item != null && item.msg.equals("ok")) {
                    // The saved user is cleared and FragDeezerLogin constructed on the uihd
                    // handler. The getActivity check skips this when the fragment is no longer
                    // attached.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                DeezerSharedPreference.getInstance().saveUserInfo(null);
                                new FragDeezerLogin();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The flag is reset on failure so that a later logout that this fragment did not
                // start still shows the logged-out dialog.
                DeezerConstants.bLogoutBySelf = false;
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Log_out_failed"));
            }
        });
    }

    @Override
    protected void userLogoutOptions() {
        LogsUtil.i("MUZO-UI", "Deezer deezer account has logout.");
        super.userLogoutOptions();
        if (DeezerConstants.bLogoutBySelf) {
            DeezerConstants.bLogoutBySelf = false;
            return;
        }
        showHasLogout();
    }

    @Override
    protected void userLoginOptions(String info) {
        LogsUtil.i("MUZO-UI", "Deezer deezer account has changed.");
        super.userLoginOptions(info);
        showHasChanged();
    }

    private void showHasLogout() {
        // Both dialogs are closed first, so the notice is the only dialog left on screen.
        if (logoutDlg != null && logoutDlg.isShowing()) {
            logoutDlg.dismiss();
            logoutDlg = null;
        }
        if (hasLogoutDlg != null && hasLogoutDlg.isShowing()) {
            hasLogoutDlg.dismiss();
            hasLogoutDlg = null;
        }
        hasLogoutDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        hasLogoutDlg.show();
        hasLogoutDlg.setTitle(null);
        hasLogoutDlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Deezer_account_has_logout"));
        hasLogoutDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_I_got_it"), GlobalUIConfig.color_app_theme);
        hasLogoutDlg.setDoubleVisible(false);
        hasLogoutDlg.setCanceledOnTouchOutside(false);
        // The notice cannot be cancelled by back or an outside touch; its single button is the
        // only way out.
        hasLogoutDlg.setCancelable(false);
        hasLogoutDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasLogoutDlg.dismiss();

                // After the user confirms, a FragDeezerLogin is constructed.
                new FragDeezerLogin();
            }
        });
        hasLogoutDlg.show();
    }

    private void showHasChanged() {
        if (logoutDlg != null && logoutDlg.isShowing()) {
            logoutDlg.dismiss();
            logoutDlg = null;
        }
        if (hasLogoutDlg != null && hasLogoutDlg.isShowing()) {
            hasLogoutDlg.dismiss();
            hasLogoutDlg = null;
        }
        // Reuses the hasLogoutDlg field, so this notice and the logged-out notice replace each
        // other.
        hasLogoutDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        hasLogoutDlg.show();
        hasLogoutDlg.setTitle(null);
        // The English sentence is passed as the lookup key to SkinResourcesUtils.getString.
        hasLogoutDlg.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"Deezer account has been changed"));
        hasLogoutDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_I_got_it"), GlobalUIConfig.color_app_theme);
        hasLogoutDlg.setDoubleVisible(false);
        hasLogoutDlg.setCanceledOnTouchOutside(false);
        hasLogoutDlg.setCancelable(false);
        hasLogoutDlg.setOnMessageDlgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasLogoutDlg.dismiss();
                // Marks the menu for refresh and notifies the slide menu. The fragment stack is
                // cleared only when the current activity is the music content pagers activity.
                RUDY_BaseFragment.bRefreshMenu = true;
                MenuSlideInstaller.me().notifySupportMenu();
                if(ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    FragTabUtils.clearFragmentStack(getActivity());
                }
            }
        });
        hasLogoutDlg.show();
    }

}
