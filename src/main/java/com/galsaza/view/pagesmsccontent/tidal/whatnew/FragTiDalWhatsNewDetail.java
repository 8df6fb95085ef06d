/*
 * Shows one featured category of the streaming service in up to four tabs (playlists, artists,
 * albums, tracks). Content arrives in pages of 50 from TiDalRequestAction.getTracks. Each tab
 * keeps two lists: the received pages, and a flat list rebuilt from them for its adapter.
 * setTiDalMainBaseItem must be called before the view is created. onCreateView then runs initView,
 * bindSlots and initUtils in that order, and createList builds the current tab's view and fetches
 * when that tab is empty. Clicking an item opens a detail fragment, starts a play queue on the
 * current device, or stores an alarm source when the host is in alarm mode.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.adapter.tidal.TiDalWhatsNewDetailAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

/**
 * Fields hold the reused root view, the tab buttons, a flat and a paged list per content type, and
 * one adapter each for playlists, albums and tracks; mCurrCheckedType decides which of these every
 * handler works on.
 */
public class FragTiDalWhatsNewDetail extends FragTidalBase implements IInitView, Observer {
    private final static String TAG = "FragTiDalWhatsNewDetail";

    private Button vback, vmore;
    private TextView vtitle;
    private LinearLayout vtabLayout;

    private RelativeLayout vContainer = null;
    /**
     * Bound to the main looper so delayed dialog dismissals and posted result updates run on the
     * UI thread, whatever thread the request callback uses.
     */
    private Handler uihd = new Handler(Looper.getMainLooper());
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    private RadioButton radioBtn_Four = null;
    private TiDalMainBaseItem mTiDalMainBaseItem;
    private Resources mResources = null;

    /**
     * Flat lists shown by the adapters; their sizes double as the offset for the next request and
     * as the bound checked on item clicks.
     */
    private List<TiDalTracksBaseItem> mPlaylists = new ArrayList<>();
    private List<TiDalTracksBaseItem> mArtists = new ArrayList<>();
    private List<TiDalTracksBaseItem> mAlbums = new ArrayList<>();
    private List<TiDalTracksBaseItem> mTracks = new ArrayList<>();
    /**
     * Pages as received, indexed by offset / PAGE_SIZE; the flat lists above are always rebuilt
     * from these after a success.
     */
    private List<List<TiDalTracksBaseItem>> mPlaylistsPages = new ArrayList<>();
    private List<List<TiDalTracksBaseItem>> mArtistsPages = new ArrayList<>();
    private List<List<TiDalTracksBaseItem>> mAlbumsPages = new ArrayList<>();
    private List<List<TiDalTracksBaseItem>> mTracksPages = new ArrayList<>();
    private TiDalWhatsNewDetailAdapter mPlaylistsAdapter;
    private TiDalWhatsNewDetailAdapter mAlbumsAdapter;
    private TiDalWhatsNewDetailAdapter mTracksAdapter;

    /**
     * Number of items asked for per request; also used to turn an offset into a page index.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Tab indexes stored in mCurrCheckedType and passed to the adapters by setCurrList; their
     * order matches the four radio buttons.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    public static final int RADIO_FOUR = 3;

    /**
     * Stays at its default 0 (RADIO_ONE) when no main item was set before initView.
     */
    private int mCurrCheckedType;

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
        // The root view is kept across view recreations; it is detached from its old parent first,
        // because a view that still has a parent cannot be returned and added again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_mymisic_main, null);
        } else {
            if (cview.getParent() != null)
                ((ViewGroup) cview.getParent()).removeView(cview);
        }

        // initView must run first: it creates the adapters and finds the views that bindSlots and
        // updateTheme dereference.
        initView();

        bindSlots();

        initUtils();

        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The more button is made visible here and opens the search fragment through btnListener.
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

        mPlaylistsAdapter = new TiDalWhatsNewDetailAdapter(getActivity());
        mAlbumsAdapter = new TiDalWhatsNewDetailAdapter(getActivity());
        mTracksAdapter = new TiDalWhatsNewDetailAdapter(getActivity());

        // Without a main item the title stays unset, all four tabs keep their layout visibility
        // and no tab is checked here.
        if (mTiDalMainBaseItem != null) {
            vtitle.setText(mTiDalMainBaseItem.name);
            radioBtn_One.setVisibility(mTiDalMainBaseItem.hasPlaylists ? View.VISIBLE : View.GONE);
            radioBtn_Two.setVisibility(mTiDalMainBaseItem.hasArtists ? View.VISIBLE : View.GONE);
            radioBtn_Three.setVisibility(mTiDalMainBaseItem.hasAlbums ? View.VISIBLE : View.GONE);
            radioBtn_Four.setVisibility(mTiDalMainBaseItem.hasTracks ? View.VISIBLE : View.GONE);

            // Picks the first tab that has content, in button order; for example hasPlaylists
            // false and hasArtists true selects RADIO_TWO.
            int checkId = 0;
            if (mTiDalMainBaseItem.hasPlaylists) {
                mCurrCheckedType = RADIO_ONE;
                checkId = radioBtn_One.getId();
            } else if (mTiDalMainBaseItem.hasArtists) {
                mCurrCheckedType = RADIO_TWO;
                checkId = radioBtn_Two.getId();
            } else if (mTiDalMainBaseItem.hasAlbums) {
                mCurrCheckedType = RADIO_THREE;
                checkId = radioBtn_Three.getId();
            } else if (mTiDalMainBaseItem.hasTracks) {
                mCurrCheckedType = RADIO_FOUR;
                checkId = radioBtn_Four.getId();
            }
            // On first creation no checked-change listener is attached yet (bindSlots runs later),
            // so the list is built by the createList call at the end of this method, not by this
            // check.
            btnRadioGroup.check(checkId);
        }

        // The empty view text is set once and the empty view starts hidden.
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        createList();
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        // All three adapters report clicks to the same itemClicked, which decides what to do from
        // mCurrCheckedType, not from which adapter fired.
        mPlaylistsAdapter.setOnItemClickedListener(new TiDalWhatsNewDetailAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                itemClicked(pos);
            }
        });
        mAlbumsAdapter.setOnItemClickedListener(new TiDalWhatsNewDetailAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                itemClicked(pos);
            }
        });
        mTracksAdapter.setOnItemClickedListener(new TiDalWhatsNewDetailAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                itemClicked(pos);
            }
        });
        // The per-track more button converts the adapter's tracks to AlbumInfo, dropping any that
        // convert to null. It sets the option flags of the shared options dialog, then shows that
        // dialog for the pressed position.
        mTracksAdapter.setOnMoreItemClickListener(new TiDalWhatsNewDetailAdapter.OnMoreItemClickListener() {
            @Override
            public void onItemClick(final int pos, List<TiDalTracksBaseItem> mTracks) {
                if (mTracks != null && mTracks.size() > 0) {
                    int size = mTracks.size();
                    List<AlbumInfo> mList = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < size; i++) {
                        AlbumInfo albuminfo = TiDalTracksBaseItem.covert2AlbumInfo(mTracks.get(i));
                        if (albuminfo != null) {
                            mList.add(albuminfo);
                        }
                    }
                    setAlbumInfos(mList, pos);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    setNextPlayOptionStatus();
                    showDlg(vptrList);

                }
            }
        });
        // A tab change records the new type, moves the tinted background and rebuilds the
        // container; createList fetches again only if the new tab's list is empty.
        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;
                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;
                } else if (checkedId == radioBtn_Three.getId()) {
                    mCurrCheckedType = RADIO_THREE;
                } else if (checkedId == radioBtn_Four.getId()) {
                    mCurrCheckedType = RADIO_FOUR;
                }
                Log.e(TAG, "onCheckedChanged mCurrCheckedType = " + mCurrCheckedType);
                updateRadioGroup();
                createList();
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Each branch first checks the position against the flat list of its type; for example with 3
     * items loaded, position 3 returns without action.
     */
    private void itemClicked(int position) {
        if (mCurrCheckedType == RADIO_ONE) {
            if (!(mPlaylists.size() > position)) {
                return;
            }
            // Playlists open the shared detail fragment with the "playlists" kind, which is added
            // on top while this fragment is hidden.
            FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
            fragment.setInitData(mPlaylists.get(position), "playlists");
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragment, true);
            FragTabUtils.hide(getActivity(), this);
        } else if (mCurrCheckedType == RADIO_THREE) {
            if (!(mAlbums.size() > position)) {
                return;
            }
            FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
            // Albums are converted first, and album_id takes the song_id value before the detail
            // fragment is opened with the "albums" kind.
            TiDalTracksBaseItem mTiDalTracksBaseItem = TiDalTracksBaseItem.covert2TracksBaseItem(mAlbums.get(position));
            mTiDalTracksBaseItem.album_id = mTiDalTracksBaseItem.song_id;
            fragment.setInitData(mTiDalTracksBaseItem, "albums");
            FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragment, true);
            FragTabUtils.hide(getActivity(), this);
        } else {
            if (mTracks.size() < position + 1) {
                return;
            }

            // Outside alarm mode, tapping the track the current device is already playing only
            // opens the player panel and does not restart playback.
            if (!bAlarmMode) {
                boolean isItemSing = isPlaysing(mTracks.get(position));
                if (isItemSing) {
                    showPlayCtrl(false);
                    return;
                }
            }
            // The whole loaded track list is queued, not just the tapped track, so the queue
            // starts at the tapped position and keeps its neighbours.
            List<TiDalTracksBaseItem> mList = mTracks;

            if (mList != null && mList.size() > 0) {

                int size = mList.size();
                List<AlbumInfo> mAlbumInfos = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    AlbumInfo mAlbumInfo = TiDalTracksBaseItem.covert2AlbumInfo(mList.get(i));
                    mAlbumInfos.add(mAlbumInfo);
                }
                String Name = vtitle.getText().toString();
                if (mTiDalMainBaseItem == null)
                    return;
                // The URL passes mTracks.size() as offset; for example with 100 tracks loaded it
                // describes the next page starting at 100 with size 50.
                String SearchUrl = TiDalRequestURLContent.getTracksUrl("featured",
                        mTiDalMainBaseItem.path, "tracks", mTracks.size(), PAGE_SIZE);
                SourceItemBase mSourceItemBase = new SourceItemBase();
                mSourceItemBase.Name = Name;
                mSourceItemBase.Source = "Tidal";
                mSourceItemBase.SearchUrl = SearchUrl;
                mSourceItemBase.isRadio = false;

                // In alarm mode the source is named after the tapped track plus a localized label
                // and handed to the alarm screen instead of being played.
                if (bAlarmMode) {
                    mSourceItemBase.Name = mTracks.get(position).title + " - " + SkinResourcesUtils.getString("tidal_What_s_New");
                    setAlarm(mSourceItemBase, position);
                    return;
                }

                // Playback starts only after the source and the converted list are ready; the call
                // gets the tapped position as the start index.
                MusicPushHelper.playQueueWithSegment(mSourceItemBase, mAlbumInfos, position);

                showPlayCtrl(true);
            }
        }
    }

    /**
     * A track counts as playing when the current device's album info matches it on title, album
     * and artist at once; with no current device the result is false.
     */
    private boolean isPlaysing(TiDalTracksBaseItem mTiDalTracksBaseItem) {
        DeviceItem mDeviceItem = ZentaliaApplication.me.CurrentDevice;
        if (mDeviceItem == null) {
            return false;
        }
        DeviceInfoExt mDeviceInfoExt = mDeviceItem.devInfoExt;
        AlbumInfo mAlbumInfo = mDeviceInfoExt.albumInfo;
        if (mAlbumInfo.title.equals(mTiDalTracksBaseItem.title) && mAlbumInfo.album.equals(mTiDalTracksBaseItem.album)
                && mAlbumInfo.artist.equals(mTiDalTracksBaseItem.artist)) {
            return true;
        }
        return false;
    }

    /**
     * Opens the sliding player panel when the SDK helper exists; with bChange a loading dialog is
     * shown and dismissed again after 3 seconds on the main handler.
     */
    private void showPlayCtrl(boolean bChange) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }
        if (bChange) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
            uihd.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3 * 1000);
        }

    }

    /**
     * LastPlayIndex is one-based, so position 0 is stored as 1. The cast needs the hosting
     * activity to be AlarmMusicSelectActivity, otherwise a ClassCastException is thrown.
     */
    private void setAlarm(SourceItemBase sb, int position) {
        ListInfoItem mListInfoItem = new ListInfoItem();
        mListInfoItem.SearchUrl = sb.SearchUrl;
        mListInfoItem.LastPlayIndex = position + 1;

        AlarmContextItem mAlarmContextItem = new AlarmContextItem("Tidal", mListInfoItem);
        mAlarmContextItem.setName(sb.Name);

        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(mAlarmContextItem);
    }

    /**
     * Needs initView to have run, because vtabLayout, btnRadioGroup and the radio buttons are used
     * without null checks.
     */
    private void updateTheme() {
        Log.e(TAG, "updateTheme...");
        setEmptyViewColor(cview, GlobalUIConfig.color_normal);
        if (vContainer != null) {
            vContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);

        updateRadioGroupTextColor();
        updateRadioGroup();
    }

    private void updateRadioGroupTextColor() {
        // Each button gets a checked-state color list: gray when unchecked, highlight color when
        // checked.
        radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Four.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
    }

    /**
     * Tinted tab background, built once on first use and then moved between buttons.
     */
    Drawable wrapDraw = null;

    /**
     * Clears every button's background and puts the tinted drawable only on the button of
     * mCurrCheckedType, so exactly one tab is highlighted.
     */
    private void updateRadioGroup() {
        if (wrapDraw == null) {
            wrapDraw = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }
        Log.e(TAG, "updateRadioGroup..." + mCurrCheckedType);
        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);
        radioBtn_Four.setBackground(null);
        if (wrapDraw != null) {
            switch (mCurrCheckedType) {
                case RADIO_ONE: {
                    radioBtn_One.setBackground(wrapDraw);
                    break;
                }
                case RADIO_TWO: {
                    radioBtn_Two.setBackground(wrapDraw);
                    break;
                }
                case RADIO_THREE: {
                    radioBtn_Three.setBackground(wrapDraw);
                    break;
                }
                case RADIO_FOUR: {
                    radioBtn_Four.setBackground(wrapDraw);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the container content on every call: the tracks tab inflates a list layout, every
     * other tab a grid layout. initPTRBox runs after the new layout is attached to cview, and the
     * adapter set on it depends on the type.
     */
    private void createList() {
        if (vContainer == null) return;
        Log.e(TAG, "createAdapter CurrCheckedType = " + mCurrCheckedType);

        vContainer.removeAllViews();
        boolean isEmpty = false;
        if (mCurrCheckedType == RADIO_FOUR) {
            View vgridBase = LayoutInflater.from(getActivity()).inflate(
                    R.layout.frag_xmly_pagesearch_base, null);

            vContainer.addView(vgridBase);

            initPTRBox(cview);

            mTracksAdapter.setCurrList(mTracks, mCurrCheckedType);
            vptrList.setAdapter(mTracksAdapter);
            isEmpty = mTracks.isEmpty();
        } else {
            View vgridBase = LayoutInflater.from(getActivity()).inflate(
                    R.layout.frag_gridview_downrefresh_base, null);

            vContainer.addView(vgridBase);

            initPTRBox(cview);
            vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);

            if (mCurrCheckedType == RADIO_ONE) {
                mPlaylistsAdapter.setCurrList(mPlaylists, mCurrCheckedType);
                vptrGrid.setAdapter(mPlaylistsAdapter);
                isEmpty = mPlaylists.isEmpty();
            } else {
                mAlbumsAdapter.setCurrList(mAlbums, mCurrCheckedType);
                vptrGrid.setAdapter(mAlbumsAdapter);
                isEmpty = mAlbums.isEmpty();
            }
        }

        // The pull listener is set again each time the container is rebuilt, so it follows the
        // current tab.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Log.e(TAG, "onRefresh...");
                // Refresh stops the pull animation at once, then clears the current type's flat
                // and page lists, so searching restarts at offset 0.
                pullToRefreshLayout.refreshCompleted();
                if (mCurrCheckedType == RADIO_ONE) {
                    mPlaylists.clear();
                    mPlaylistsPages.clear();
                } else if (mCurrCheckedType == RADIO_THREE) {
                    mAlbums.clear();
                    mAlbumsPages.clear();
                } else {
                    mTracks.clear();
                    mTracksPages.clear();
                }
                searching();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Log.e(TAG, "onLoadMore...");
                // Load-more needs no state change: searching takes the current list size as the
                // next offset.
                pullToRefreshLayout.loadmoreCompleted();
                searching();
            }
        });
        // A fetch starts only when the shown list is empty, so switching back to a tab that
        // already has data reuses it without a request.
        if (isEmpty) searching();
    }

    /**
     * Returns at once without a main item. Otherwise it shows a loading dialog that is also hidden
     * after 15 seconds in case no callback arrives, and picks offset, request kind and image size
     * from the current type.
     */
    private void searching() {
        if (mTiDalMainBaseItem == null) return;
        Log.e(TAG, "searching...");
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15 * 1000);
        String trackType;
        String imageSize;
        int offset;
        if (mCurrCheckedType == RADIO_ONE) {
            offset = mPlaylists.size();
            trackType = "playlists";
            imageSize = "320x214";
        } else if (mCurrCheckedType == RADIO_THREE) {
            offset = mAlbums.size();
            trackType = "albums";
            imageSize = "160x160";
        } else {
            offset = mTracks.size();
            trackType = "tracks";
            imageSize = "320x320";
        }
        // index of the page that the requested offset starts
        final int pagePos = offset / PAGE_SIZE;
        // For example, with 100 items loaded the offset is 100 and pagePos is 2; right after a
        // refresh the offset is 0 and pagePos is 0.
        Log.e(TAG, "mCurrCheckedType = " + mCurrCheckedType + "offset = " + offset);
        TiDalRequestAction.getTracks("featured", mTiDalMainBaseItem.path, trackType, imageSize, offset, PAGE_SIZE, new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

            @Override
            public synchronized void onSuccess(final String trackType, final int total, final List<TiDalTracksBaseItem> list) {
                Log.e(TAG, "search success trackType = " + trackType + " total = " + total);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                if (list == null || list.isEmpty()) {
                    return;
                }
                Log.e(TAG, "list size = " + list.size() + "\n" + list);
                // List and adapter changes are posted to the main thread; the trackType from the
                // callback, not the tab checked now, chooses which list is updated.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The update runs under the class lock, which is shared by all instances
                        // of this fragment.
                        synchronized (FragTiDalWhatsNewDetail.class) {
                            switch (trackType) {
                                case "playlists": {
                                    Log.e(TAG, "mPlaylists size0 = " + mPlaylists.size() + " page = " + pagePos);
                                    // An existing page at pagePos is replaced, as after a refresh;
                                    // otherwise the result is appended as a new page.
                                    if (mPlaylistsPages.size() > pagePos) {
                                        mPlaylistsPages.set(pagePos, list);
                                    } else {
                                        mPlaylistsPages.add(list);
                                    }
                                    // The flat list is rebuilt from all pages in order, skipping
                                    // null pages, so it always equals their concatenation before
                                    // the adapter is notified.
                                    mPlaylists.clear();
                                    for (List<TiDalTracksBaseItem> item : mPlaylistsPages) {
                                        if (item != null) {
                                            mPlaylists.addAll(item);
                                        }
                                    }
                                    Log.e(TAG, "mPlaylists size1 = " + mPlaylists.size());
                                    mPlaylistsAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "albums": {
                                    Log.e(TAG, "mAlbums size0 = " + mAlbums.size() + " page = " + pagePos);
                                    if (mAlbumsPages.size() > pagePos) {
                                        mAlbumsPages.set(pagePos, list);
                                    } else {
                                        mAlbumsPages.add(list);
                                    }
                                    mAlbums.clear();
                                    for (List<TiDalTracksBaseItem> item : mAlbumsPages) {
                                        if (item != null) {
                                            mAlbums.addAll(item);
                                        }
                                    }
                                    Log.e(TAG, "mAlbums size1 = " + mAlbums.size());
                                    mAlbumsAdapter.notifyDataSetChanged();
                                    break;
                                }
                                case "tracks": {
                                    Log.e(TAG, "mTracks size0 = " + mTracks.size() + " page = " + pagePos);
                                    if (mTracksPages.size() > pagePos) {
                                        mTracksPages.set(pagePos, list);
                                    } else {
                                        mTracksPages.add(list);
                                    }
                                    mTracks.clear();
                                    for (List<TiDalTracksBaseItem> item : mTracksPages) {
                                        if (item != null) {
                                            mTracks.addAll(item);
                                        }
                                    }
                                    Log.e(TAG, "mTracks size1 = " + mTracks.size());
                                    mTracksAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(Throwable mThrowable) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                mThrowable.printStackTrace();
            }
        });

    }

    /**
     * Back pops the fragment stack; more adds the search fragment on top and hides this one,
     * leaving its state in place for when it is shown again.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTiDalWhatsNewDetail.this);

            }
        }
    };

    /**
     * Sets the content background on the group box and removes the tab layout's padding, skipping
     * either view if it is not found in cview.
     */
    private void updateThemeFabriq() {
        View view = cview.findViewById(R.id.vgroupbox);
        if (view != null)
            view.setBackgroundColor(GlobalUIConfig.color_content_bg);

        LinearLayout vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        if (vtabLayout != null)
            vtabLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Must be called before the view is created, because initView reads the item for the title and
     * tabs, and searching and playback need its path.
     */
    public void setTiDalMainBaseItem(TiDalMainBaseItem mTiDalMainBaseItem) {
        this.mTiDalMainBaseItem = mTiDalMainBaseItem;
    }

}
