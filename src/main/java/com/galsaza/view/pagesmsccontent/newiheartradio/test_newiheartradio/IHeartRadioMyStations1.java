/*
 * Shows a two-column grid of the user's favorite stations followed by recently played stations,
 * and lets the user play, favorite or unfavorite each one. On activity creation it requests both
 * lists through IHeartRadioRequestAction; each listener first fills blank names and sublabels from
 * the local database, stores its list, and then fires one detail request per item that is still
 * blank. Each detail callback edits the stored items in place and calls the list setter again, so
 * the grid is rebuilt after every answer. Both setters rebuild the adapter rows from the two
 * stored lists together, so a late answer for one list never drops the other. Taps either play the
 * station, open a podcast detail page or, in alarm mode, hand the station to the alarm picker. The
 * "more" button opens an options dialog whose favorite state is checked right away from the
 * database and checked again after a fresh request.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentTabUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioMyStationsAdapter1;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.MyStationItem;
import com.galsaza.model.newiheartradio.model.PodcastRadio;
import com.galsaza.model.newiheartradio.model.RecentItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class IHeartRadioMyStations1 extends IHeartRadioBase {

    /**
     * Last lists delivered by the two stations listeners, or null after a failure. Every rebuild
     * reads both, so each keeps its value until its own listener or detail callback replaces it.
     */
    private List<FavoriteItem> favoritesList = null;
    private List<RecentItem> recentList = null;
    /**
     * Created in initView and null before that, which is why the span lookup and the item
     * decoration check it before use.
     */
    private IHeartRadioMyStationsAdapter1 adaterMystations = null;

    /**
     * Listener fields are created lazily on first use and then reused, so all callbacks of one
     * kind arrive on the same instance.
     */
    FavoriteStationsListener favoriteListListener = null;
    FavoriteLiveDetailListener favoriteLiveDetailListener = null;
    FavoriteArtistSublabelListenter favoriteArtistSublabelListenter = null;
    FavoritePostcastSublabelListener favoritePostcastSublabelListener = null;
    RecentStationsListener recentStationsListener = null;
    RecentLiveDetailListener recentLiveDetailListener;
    RecentArtistSublabelListenter recentArtistSublabelListenter = null;
    RecentPostcastSublabelListener recentPostcastSublabelListener = null;

    private RecyclerView recyclerView;

    /**
     * Both click handlers are installed on the adapter by bindSlots, which must run after initView
     * has created the adapter.
     */
    OnMyStationItemMoreClickListener onMyStationItemMoreClickListener = null;
    OnMyStationItemClickListener onMyStationItemClickListener = null;

    private int scrolledY = 0;

    public final static String IHEATRADIO_FAVORITE_UPDATE = "iHeartRadio Favorite changed";
    FavoriteBroadcasts broadcast = null;


    /**
     * Returns true for a null or empty list and skips null entries. It returns false at the first
     * item whose name or subLabel is empty, so a single unresolved item makes the whole list count
     * as not ready.
     */
    private boolean isFavoriteReady(List<FavoriteItem> list) {
        if (list == null)
            return true;
        if (list.size() == 0)
            return true;

        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (item == null)
                continue;

            String name = item.name;
            if (StringUtils.isEmpty(name))
                return false;

            String subLabel = item.subLabel;
            if (StringUtils.isEmpty(subLabel))
                return false;
        }

        return true;
    }

    /**
     * Same check as isFavoriteReady, except that recent items carry their display name in title
     * rather than name.
     */
    private boolean isRecentReady(List<RecentItem> list) {
        if (list == null)
            return true;
        if (list.size() == 0)
            return true;

        for (int i = 0; i < list.size(); i++) {
            RecentItem item = list.get(i);
            if (item == null)
                continue;

            String title = item.title;
            if (StringUtils.isEmpty(title))
                return false;

            String subLabel = item.subLabel;
            if (StringUtils.isEmpty(subLabel))
                return false;
        }

        return true;
    }

    /**
     * Both setters are synchronized on the fragment and are the only callers of refreshViews, so a
     * favorites update and a recents update never rebuild the rows at the same time.
     */
    private synchronized void setFavoriteList(List<FavoriteItem> list) {
        favoritesList = list;
        refreshViews(favoritesList, recentList);
    }

    private synchronized void setRecentList(List<RecentItem> list) {
        recentList = list;
        refreshViews(favoritesList, recentList);
    }

    private void refreshViews(List<FavoriteItem> list1, List<RecentItem> list2) {
        // Dismisses the progress dialog on every rebuild, so the loading dialog from
        // onActivityCreated closes at the first result from either list, success or failure.
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

        // The empty view is shown only when both lists are null or empty. One non-empty list is
        // enough to hide it.
        if ((list1 == null || list1.size() == 0) && (list2 == null || list2.size() == 0))
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_No_results"));
        else
            showEmptyView(cview, false, null);

        // view types: 0 favorites header, 1 favorite, 2 recents header, 3 recent
        List<MyStationItem> list = new ArrayList<>();

        // Each section is a header row followed by its items, and index restarts at 0 in each
        // section. Example: two favorites and one recent give five rows: header 0, favorite index
        // 0, favorite index 1, header 2, recent index 0.
        if (list1 != null && list1.size() > 0) {
            list.add(new MyStationItem(0, null, 0));

            for (int i = 0; i < list1.size(); i++) {
                FavoriteItem item = list1.get(i);
                // Each source item is wrapped as an AlbumInfo. The click handlers later recover
                // the original FavoriteItem or RecentItem from this wrapper to decide what to do.
                AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
                list.add(new MyStationItem(1, info, i));
            }
        }

        if (list2 != null && list2.size() > 0) {
            list.add(new MyStationItem(2, null, 0));

            for (int i = 0; i < list2.size(); i++) {
                RecentItem item = list2.get(i);
                AlbumInfo info = IHeartRadioAlbumInfo.convert(item);
                list.add(new MyStationItem(3, info, i));
            }
        }

        Log.i("IHeartRadioMyStations1", "setMyStationItems");
        // The new rows are handed to the adapter at once, but the change notification is posted to
        // the RecyclerView's queue and runs after the current work finishes.
        adaterMystations.setMyStationItems(list);

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adaterMystations.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in cview. A second onCreateView returns the same view and
        // skips every setup step, so the adapter and its listeners are built only once.
        if (cview != null) {
        } else {
            cview = inflater.inflate(R.layout.fragment_iheartradio_mystations, null);

            // initView has to run before bindSlots, because bindSlots attaches the click listeners
            // to the adapter that initView creates.
            initView();

            bindSlots();

            initUtils();

            initPageView(cview);
        }

        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        recyclerView = (RecyclerView) cview.findViewById(R.id.vlist);
        // Alarm mode is passed to the adapter here. The click handlers also read bAlarmMode to
        // send non-podcast stations to the alarm picker instead of playing them.
        adaterMystations = new IHeartRadioMyStationsAdapter1(mIHeartItemInfo.getFragmentActivity());
        adaterMystations.setAlarmMode(bAlarmMode);
        recyclerView.setAdapter(adaterMystations);
        recyclerView.setFocusableInTouchMode(false);
        // Two columns. Header rows (view types 0 and 2) span both columns, and station rows take
        // one column each.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adaterMystations != null) {
                    int itemType = adaterMystations.getItemViewType(position);
                    // headers span the whole row
                    return itemType == 0 || itemType == 2 ? 2 : 1;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);

        // Spacing is chosen from each item's index within its section. Since every section starts
        // after a full-width header, an even index is always in the left column and an odd index
        // in the right one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildPosition(view);

                if (adaterMystations != null) {
                    if (adaterMystations.getItemViewType(position) == 1
                            || adaterMystations.getItemViewType(position) == 3) {
                        // Example: favorite index 0 gets width_20 on the left and width_10 on the
                        // right, and index 1 gets the mirror image. The outer edges get the wider
                        // gap and the gutter between the two columns gets the narrower one on each
                        // side.
                        int index = adaterMystations.getItem(position).index;
                        if (index % 2 == 0) {
                            outRect.left = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_20);
                            outRect.right = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_10);
                        } else {
                            outRect.left = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_10);
                            outRect.right = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_20);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindSlots() {
        // Base slots are bound first, then the two adapter listeners are created if they do not
        // exist yet and attached.
        super.bindSlots();

        if (onMyStationItemMoreClickListener == null)
            onMyStationItemMoreClickListener = new OnMyStationItemMoreClickListener();
        adaterMystations.setOnItemMoreClickListener(onMyStationItemMoreClickListener);

        if (onMyStationItemClickListener == null)
            onMyStationItemClickListener = new OnMyStationItemClickListener();
        adaterMystations.setOnItemClickListener(onMyStationItemClickListener);
    }

    @Override
    public void initUtils() {
        super.initUtils();

        // Adds top padding to the root view so the page content clears the status bar.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loading dialog appears unless both lists are already non-empty. refreshViews
        // dismisses it when the first list result arrives.
        if (favoritesList == null || favoritesList.size() == 0 || recentList == null || recentList.size() == 0)
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"), true, 10000);

        if (favoriteListListener == null)
            favoriteListListener = new FavoriteStationsListener();
        // The first load passes true as the fourth argument, while the refresh paths in
        // updateFavoriteStations and updateRecentStations pass false. Page size 999 and offset 0
        // are passed through as given.
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, true, favoriteListListener);
        if (recentStationsListener == null)
            recentStationsListener = new RecentStationsListener();
        IHeartRadioRequestAction.getRecentStations(selectedUUID, true, recentStationsListener);
    }

    /**
     * Reloads favorites with the false flag. It runs after a favorite is added or deleted and when
     * the broadcast receiver fires.
     */
    private void updateFavoriteStations() {
        if (favoriteListListener == null)
            favoriteListListener = new FavoriteStationsListener();
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, favoriteListListener);
    }

    private void updateRecentStations() {
        if (recentStationsListener == null)
            recentStationsListener = new RecentStationsListener();
        IHeartRadioRequestAction.getRecentStations(selectedUUID, false, recentStationsListener);
    }

    class FavoriteStationsListener implements IHeartRadioRequestAction.IHeartRadioListener<FavoriteItem> {
        @Override
        public void onSuccess(List<FavoriteItem> list, boolean loadFromDB) {
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onSuccess");

            searchFavoriteDetailFromDB(list);
            setFavoriteList(list);

            // Detail requests are fired only for results that did not come from the database. A
            // database-only answer never triggers a network lookup.
            if (!loadFromDB)
                searchFavoriteDetail();
        }

        @Override
        public void onFailure(Throwable error) {
            // On failure the favorites are cleared, so that section and its header disappear, and
            // a failure toast is shown. The recents section is kept.
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onFailure");
            setFavoriteList(null);

            String errStr = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail");
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, errStr);
        }
    }

    /**
     * Edits the items of the given list in place. For "LR" items the name and subLabel are looked
     * up by id. For "CR" items with an ARTIST or TRACK station type only the subLabel is looked
     * up, by artistSeed. For "CT" items it is looked up by seedShow. Values are written only when
     * the lookup returns a non-empty string.
     */
    private void searchFavoriteDetailFromDB(List<FavoriteItem> list) {
        if (list == null || list.size() == 0)
            return;

        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (item == null)
                continue;

            if (item.type.contains("LR")) {
                String name = item.name;
                if (StringUtils.isEmpty(name)) {
                    name = IHeartRadioRequestAction.getLiveStationNameFromDB(item.id);
                    if (name != null && name.length() > 0)
                        item.name = name;
                }

                String subLabel = item.subLabel;
                if (StringUtils.isEmpty(subLabel)) {
                    subLabel = IHeartRadioRequestAction.getLiveStationSublabelFromDB(item.id);
                    if (subLabel != null && subLabel.length() > 0)
                        item.subLabel = subLabel;
                }

                list.set(i, item);
            } else if (item.type.contains("CR")) {
                String subLabel = item.subLabel;
                // MOOD stations are skipped, so their subLabel is never filled from the database.
                if (item.stationType.contains("MOOD"))
                    continue;
                else if (item.stationType.contains("ARTIST") || item.stationType.contains("TRACK")) {
                    if (subLabel == null || subLabel.length() <= 0) {
                        subLabel = IHeartRadioRequestAction.getArtistSublabelFromDB(item.artistSeed);
                        if (!StringUtils.isEmpty(subLabel)) {
                            item.subLabel = subLabel;
                            list.set(i, item);
                        }
                    }
                }
            } else if (item.type.contains("CT")) {
                String subLabel = item.subLabel;
                if (subLabel == null || subLabel.length() <= 0) {
                    subLabel = IHeartRadioRequestAction.getPodcastSublabelFromDB(item.seedShow);
                    if (!StringUtils.isEmpty(subLabel)) {
                        item.subLabel = subLabel;
                        list.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * Fires one asynchronous request per item that is still blank. With three "LR" items missing
     * names, three detail requests go out and the list is rebuilt three times as the answers
     * arrive. "CR" items are requested by artistSeed only when their subLabel is empty. "CT" items
     * get no request here.
     */
    private void searchFavoriteDetail() {
        if (favoritesList == null || favoritesList.size() == 0)
            return;

        for (int i = 0; i < favoritesList.size(); i++) {
            FavoriteItem item = favoritesList.get(i);
            if (item == null)
                continue;

            if (item.type.contains("LR")) {
                String name = item.name;
                String subLabel = item.subLabel;

                // An "LR" item is requested when either its name or its subLabel is empty, even if
                // the other one is already set.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(subLabel)) {
                    if (favoriteLiveDetailListener == null)
                        favoriteLiveDetailListener = new FavoriteLiveDetailListener();
                    IHeartRadioRequestAction.getLiveStationDetailById(item.id, false, favoriteLiveDetailListener);
                }
            } else if (item.type.contains("CR")) {
                String subLabel = item.subLabel;
                if (item.stationType.contains("MOOD"))
                    continue;
                else if (item.stationType.contains("ARTIST") || item.stationType.contains("TRACK")) {
                    if (!StringUtils.isEmpty(subLabel))
                        continue;

                    if (favoriteArtistSublabelListenter == null)
                        favoriteArtistSublabelListenter = new FavoriteArtistSublabelListenter();
                    IHeartRadioRequestAction.getArtistSublabel(item.artistSeed, false, favoriteArtistSublabelListenter);
                }
            }
        }
    }

    /**
     * Sets the name and description from the map on every "LR" favorite with the given id, so
     * duplicate entries are all updated. The list is rebuilt even when nothing matched. The map
     * must not be null; both callers supply one.
     */
    private void setNameForLiveInFavorite(String id, Map<String, String> map) {
        if (favoritesList == null || favoritesList.size() == 0)
            return;

        for (int i = 0; i < favoritesList.size(); i++) {
            FavoriteItem item = favoritesList.get(i);
            if (item.type.contains("LR")) {
                if (item.id.equals(id)) {
                    String name = map.get("name");
                    String description = map.get("description");
                    item.name = name;
                    item.subLabel = description;

                    favoritesList.set(i, item);
                }
            }
        }

        setFavoriteList(favoritesList);
    }

    /**
     * An empty subLabel returns without rebuilding. Otherwise every ARTIST or TRACK favorite whose
     * artistSeed equals the id gets the new subLabel.
     */
    private void setSubLabelForArtistInFavorite(String id, String subLabel) {
        if (favoritesList == null || favoritesList.size() == 0)
            return;

        if (StringUtils.isEmpty(subLabel))
            return;

        for (int i = 0; i < favoritesList.size(); i++) {
            FavoriteItem item = favoritesList.get(i);

            if (item.stationType.contains("ARTIST") || item.stationType.contains("TRACK")) {
                if (item.artistSeed.equals(id)) {
                    item.subLabel = subLabel;
                    favoritesList.set(i, item);
                }
            }
        }

        setFavoriteList(favoritesList);
    }

    /**
     * Same pattern as the artist setter, matching "CT" favorites by seedShow.
     */
    private void setSubLabelForPodcastInFavorite(String id, String subLabel) {
        if (favoritesList == null || favoritesList.size() == 0)
            return;

        if (StringUtils.isEmpty(subLabel))
            return;

        for (int i = 0; i < favoritesList.size(); i++) {
            FavoriteItem item = favoritesList.get(i);

            if (item.type.contains("CT")) {
                if (item.seedShow.equals(id)) {
                    item.subLabel = subLabel;
                    favoritesList.set(i, item);
                }
            }
        }

        setFavoriteList(favoritesList);
    }

    class FavoriteLiveDetailListener implements IHeartRadioRequestAction.IHeartRadioListener1<Map<String, String>> {

        /**
         * A null map or a failed request writes the literal text "null" into both fields instead
         * of leaving them empty, so the item has non-null strings after a lookup that returned
         * nothing.
         */
        @Override
        public void onSuccess(String ID, Map<String, String> map, boolean loadFromDB) {
            if (map == null) {
                map = new HashMap<>();
                map.put("name", "null");
                map.put("description", "null");
            }

            setNameForLiveInFavorite(ID, map);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            Map<String, String> map = new HashMap<>();
            map.put("name", "null");
            map.put("description", "null");

            setNameForLiveInFavorite(ID, map);
        }
    }

    class FavoriteArtistSublabelListenter implements IHeartRadioRequestAction.IHeartRadioListener1<String> {

        /**
         * An empty or missing sublabel, or a failure, is stored as the literal text "null".
         * Because that text is never empty, the setter's empty-value guard does not drop it.
         */
        @Override
        public void onSuccess(String ID, String subLabel, boolean loadFromDB) {
            if (TextUtils.isEmpty(subLabel))
                subLabel = "null";

            setSubLabelForArtistInFavorite(ID, subLabel);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            setSubLabelForArtistInFavorite(ID, "null");
        }
    }

    /**
     * Same placeholder handling as the artist listener, routed to the podcast favorite setter.
     */
    class FavoritePostcastSublabelListener implements IHeartRadioRequestAction.IHeartRadioListener1<String> {

        @Override
        public void onSuccess(String ID, String subLabel, boolean loadFromDB) {
            if (TextUtils.isEmpty(subLabel))
                subLabel = "null";
            setSubLabelForPodcastInFavorite(ID, subLabel);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            setSubLabelForPodcastInFavorite(ID, "null");
        }
    }

    /**
     * Mirror of FavoriteStationsListener for the recents section: fill from the database, store
     * the list and rebuild, then request details only for results that did not come from the
     * database.
     */
    class RecentStationsListener implements IHeartRadioRequestAction.IHeartRadioListener<RecentItem> {
        @Override
        public void onSuccess(List<RecentItem> list, boolean loadFromDB) {
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onSuccess");

            searchRecentDetailFromDB(list);
            setRecentList(list);

            if (!loadFromDB)
                searchRecentDetail();
        }

        @Override
        public void onFailure(Throwable error) {
            // On failure the recents are cleared and a toast is shown. Favorites are left as they
            // were.
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onFailure");
            setRecentList(null);

            String errStr = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Fail");
            ZentaliaApplication.me.toastMessage(mIHeartItemInfo.getFragmentActivity(), true, errStr);
        }
    }

    /**
     * Recent items use title, radioType and seedId where favorites use name, stationType and
     * artistSeed or seedShow. seedId serves as the lookup key for both the artist and the podcast
     * sublabels.
     */
    private void searchRecentDetailFromDB(List<RecentItem> list) {
        if (list == null || list.size() == 0)
            return;

        for (int i = 0; i < list.size(); i++) {
            RecentItem item = list.get(i);
            if (item == null)
                continue;

            if (item.type.contains("LR")) {
                String name = item.title;
                if (StringUtils.isEmpty(name)) {
                    name = IHeartRadioRequestAction.getLiveStationNameFromDB(item.id);
                    if (name != null && name.length() > 0)
                        item.title = name;
                }

                String subLabel = item.subLabel;
                if (StringUtils.isEmpty(subLabel)) {
                    subLabel = IHeartRadioRequestAction.getLiveStationSublabelFromDB(item.id);
                    if (subLabel != null && subLabel.length() > 0)
                        item.subLabel = subLabel;
                }

                list.set(i, item);
            } else if (item.type.contains("CR")) {
                String subLabel = item.subLabel;
                if (item.radioType.contains("MOOD"))
                    continue;
                else if (item.radioType.contains("ARTIST") || item.radioType.contains("TRACK")) {
                    if (subLabel == null || subLabel.length() <= 0) {
                        subLabel = IHeartRadioRequestAction.getArtistSublabelFromDB(item.seedId);
                        if (!StringUtils.isEmpty(subLabel)) {
                            item.subLabel = subLabel;
                            list.set(i, item);
                        }
                    }
                }
            } else if (item.type.contains("CT")) {
                String subLabel = item.subLabel;
                if (subLabel == null || subLabel.length() <= 0) {
                    subLabel = IHeartRadioRequestAction.getPodcastSublabelFromDB(item.seedId);
                    if (!StringUtils.isEmpty(subLabel)) {
                        item.subLabel = subLabel;
                        list.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * Network detail lookup for recents. Unlike searchRecentDetailFromDB, a type containing "LIVE"
     * also counts as live here and is requested by id.
     */
    private void searchRecentDetail() {
        if (recentList == null || recentList.size() == 0)
            return;

        for (int i = 0; i < recentList.size(); i++) {
            RecentItem item = recentList.get(i);
            if (item == null)
                continue;

            if (item.type.contains("LR") || item.type.contains("LIVE")) {
                String name = item.title;
                String subLabel = item.subLabel;

                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(subLabel)) {
                    if (recentLiveDetailListener == null)
                        recentLiveDetailListener = new RecentLiveDetailListener();
                    IHeartRadioRequestAction.getLiveStationDetailById(item.id, false, recentLiveDetailListener);
                }
            } else if (item.type.contains("CR")) {
                String subLabel = item.subLabel;
                if (item.radioType.contains("MOOD")) {
                    continue;
                } else if (item.radioType.contains("ARTIST") || item.radioType.contains("TRACK")) {
                    if (!StringUtils.isEmpty(subLabel))
                        continue;

                    if (recentArtistSublabelListenter == null)
                        recentArtistSublabelListenter = new RecentArtistSublabelListenter();
                    IHeartRadioRequestAction.getArtistSublabel(item.seedId, false, recentArtistSublabelListenter);
                }
            }
        }
    }

    /**
     * Returns without a rebuild when the map is null or empty. Only "LR" items whose id matches
     * are updated, and every matching duplicate is changed.
     */
    private void setNameForLiveInRecent(String seedIs, Map<String, String> map) {
        if (recentList == null || recentList.size() == 0)
            return;

        if (map == null || map.size() == 0)
            return;

        for (int i = 0; i < recentList.size(); i++) {
            RecentItem item = recentList.get(i);
            if (item.type.contains("LR")) {
                if (item.id.equals(seedIs)) {
                    String name = map.get("name");
                    String description = map.get("description");
                    item.title = name;
                    item.subLabel = description;

                    recentList.set(i, item);
                }
            }
        }

        setRecentList(recentList);
    }

    /**
     * Matches ARTIST or TRACK recents by seedId. As with favorites, an empty sublabel returns
     * before any rebuild.
     */
    private void setSubLabelForArtistInRecent(String id, String subLabel) {
        if (recentList == null || recentList.size() == 0)
            return;

        if (StringUtils.isEmpty(subLabel))
            return;

        for (int i = 0; i < recentList.size(); i++) {
            RecentItem item = recentList.get(i);

            if (item.radioType.contains("ARTIST") || item.radioType.contains("TRACK")) {
                if (item.seedId.equals(id)) {
                    item.subLabel = subLabel;
                    recentList.set(i, item);
                }
            }
        }

        setRecentList(recentList);
    }

    /**
     * Matches "CT" recents by seedId and stores the sublabel.
     */
    private void setSubLabelForPodcastInRecent(String id, String subLabel) {
        if (recentList == null || recentList.size() == 0)
            return;

        if (StringUtils.isEmpty(subLabel))
            return;

        for (int i = 0; i < recentList.size(); i++) {
            RecentItem item = recentList.get(i);

            if (item.type.contains("CT")) {
                if (item.seedId.equals(id)) {
                    item.subLabel = subLabel;
                    recentList.set(i, item);
                }
            }
        }

        setRecentList(recentList);
    }

    /**
     * Recent counterpart of FavoriteLiveDetailListener: a missing map or a failure writes the
     * literal "null" into the title and subLabel of matching items.
     */
    class RecentLiveDetailListener implements IHeartRadioRequestAction.IHeartRadioListener1<Map<String, String>> {

        @Override
        public void onSuccess(String ID, Map<String, String> map, boolean loadFromDB) {
            if (map == null) {
                map = new HashMap<>();
                map.put("name", "null");
                map.put("description", "null");
            }

            setNameForLiveInRecent(ID, map);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            Map<String, String> map = new HashMap<>();
            map.put("name", "null");
            map.put("description", "null");

            setNameForLiveInRecent(ID, map);
        }
    }

    /**
     * Recent counterpart of the artist sublabel listener, with the same "null" placeholder on
     * empty answers and failures.
     */
    class RecentArtistSublabelListenter implements IHeartRadioRequestAction.IHeartRadioListener1<String> {

        @Override
        public void onSuccess(String ID, String subLabel, boolean loadFromDB) {
            if (TextUtils.isEmpty(subLabel))
                subLabel = "null";

            setSubLabelForArtistInRecent(ID, subLabel);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            setSubLabelForArtistInRecent(ID, "null");
        }
    }

    class RecentPostcastSublabelListener implements IHeartRadioRequestAction.IHeartRadioListener1<String> {

        @Override
        public void onSuccess(String ID, String subLabel, boolean loadFromDB) {
            if (TextUtils.isEmpty(subLabel))
                subLabel = "null";

            setSubLabelForPodcastInRecent(ID, subLabel);
        }

        @Override
        public void onFailure(Throwable error, String ID) {
            setSubLabelForPodcastInRecent(ID, "null");
        }
    }

    /**
     * Wraps the recent item as an iHeartRadio alarm context named after its presetName. The
     * context is handed over only when the hosting activity is the alarm music picker; in any
     * other activity nothing happens.
     */
    private void setAlarm(RecentItem recentItem) {
        AlbumInfo item = IHeartRadioAlbumInfo.convert(recentItem);
        AlarmContextItem alarmContextItem = new AlarmContextItem("iHeartRadio", item);
        alarmContextItem.setName(((IHeartRadioAlbumInfo) item).presetName);

        if (mIHeartItemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity)
            ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarmContextItem);
    }

    private void recentClicked(RecentItem recentItem) {
        // In alarm mode a tap on a non-podcast item only selects it for the alarm. Podcasts fall
        // through and open their detail page as usual.
        if (bAlarmMode && !recentItem.type.contains("CT")) {
            setAlarm(recentItem);
            return;
        }

        NIHeartRadioGetUserInfoItem userInfo = IHeartRadioSharedPreference.getInstance().getUserInfo();
        // When the stored user info has customRadio equal to "0", tapping a "CR" item shows the
        // explicit-content dialog and does not play. The type is upper-cased before the check, so
        // lower-case types are caught as well.
        if (userInfo != null && userInfo.customRadio.equals("0") && recentItem.type.toUpperCase().contains("CR")) {
            showExplicitMessageDlg();
            return;
        }

        // The current-station check uses id for "LR" and seedId for "CR". Podcasts keep the empty
        // id and skip the check entirely, so they always go on to the detail page.
        String id = "";
        if (recentItem.type.contains("LR"))
            id = recentItem.id;
        else if (recentItem.type.contains("CR"))
            id = recentItem.seedId;
        // If the tapped station is already the one playing, the play control is shown without
        // pushing a new queue.
        if ((!recentItem.type.contains("CT")) && isCurrStation(id)) {
            showPlayCtrl(false);
            return;
        }

        if (recentItem.type.contains("LR")) {
            SourceItemBase itemBase = new SourceItemBase();
            itemBase.Name = recentItem.title;
            itemBase.Source = "iHeartRadio";
            // The live search URL is built by formatting the station id into
            // IHeartRadioConstants.LiveSearchUrl(). The "CR" branch below uses ArtistSearchUrl()
            // with seedId and sets isRadio to true instead of false.
            itemBase.SearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), recentItem.id);
            itemBase.isRadio = false;
            itemBase.Quality = "0";
            itemBase.hasMedia = false;

            NIHeartRadioGetUserInfoItem userInfo1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
            // Login fields are set from a fresh read of the user info. isLogin is 1 with userID
            // set to the user's name only when msg equals "Auto_Define"; in every other case
            // isLogin is 0.
            if (userInfo1 != null && userInfo1.msg != null && userInfo1.msg.equals("Auto_Define")) {
                itemBase.isLogin = 1;
                itemBase.userID = userInfo1.name;
            } else
                itemBase.isLogin = 0;
            // Records the item in the local source cache under the "Recently played" directory
            // name before pushing the queue, so the cache entry is written before playback starts.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                    "Recently played",
                    "favorite",
                    LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(recentItem));
            // Pushes the queue with the built source item, a one-element list holding an empty
            // AlbumInfo, and start index 0, then shows the play control.
            MusicPushHelper.playQueueWithSegment(itemBase, Arrays.asList(new AlbumInfo()), 0);
            showPlayCtrl(true);
        } else if (recentItem.type.contains("CR")) {
            SourceItemBase itemBase = new SourceItemBase();
            itemBase.Name = recentItem.title;
            itemBase.Source = "iHeartRadio";
            itemBase.SearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), recentItem.seedId);
            itemBase.isRadio = true;
            itemBase.Quality = "0";
            itemBase.hasMedia = false;

            NIHeartRadioGetUserInfoItem userInfo1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfo1 != null && userInfo1.msg != null && userInfo1.msg.equals("Auto_Define")) {
                itemBase.isLogin = 1;
                itemBase.userID = userInfo1.name;
            } else
                itemBase.isLogin = 0;
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                    "Recently played",
                    "favorite",
                    LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(recentItem));
            MusicPushHelper.playQueueWithSegment(itemBase, Arrays.asList(new AlbumInfo()), 0);

            showPlayCtrl(true);
        } else if (recentItem.type.contains("CT")) {
            // Podcasts open a detail page using seedId as the show id and the title as the page
            // title.
            toPodcastDetail(recentItem.seedId, recentItem.title);
        }
    }

    /**
     * Does nothing when the ID is empty. Otherwise it builds a PodcastRadio with the given id and
     * title and an image path derived from the id, and adds the detail fragment on top of this one
     * with the shared item info.
     */
    private void toPodcastDetail(String ID, String title) {
        if (StringUtils.isEmpty(ID))
            return;

        PodcastRadio model = new PodcastRadio();
        model.id = ID;
        model.title = title;
        model.imagePath = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", ID);

        IHeartRadioPodcastDetail podcastDetail = new IHeartRadioPodcastDetail();
        podcastDetail.setPodcast(model);
        podcastDetail.setIHeartItem(mIHeartItemInfo);

        FragmentTabUtils.addFragment(this, podcastDetail, true);
    }

    /**
     * Favorite counterpart of setAlarm(RecentItem). It converts the item, names the context after
     * presetName and passes it on only to the alarm picker activity.
     */
    private void setAlarm(FavoriteItem favoriteItem) {
        AlbumInfo item = IHeartRadioAlbumInfo.convert(favoriteItem);
        AlarmContextItem alarmContextItem = new AlarmContextItem("iHeartRadio", item);
        alarmContextItem.setName(((IHeartRadioAlbumInfo) item).presetName);

        if (mIHeartItemInfo.getFragmentActivity() instanceof AlarmMusicSelectActivity)
            ((AlarmMusicSelectActivity) mIHeartItemInfo.getFragmentActivity()).setAlarContextItem(alarmContextItem);
    }

    /**
     * The order of checks matches recentClicked: alarm mode first, then the custom-radio
     * restriction, then the already-playing check, then playback or the podcast page.
     */
    private void favoriteClicked(FavoriteItem favoriteItem) {
        if (bAlarmMode && !favoriteItem.type.contains("CT")) {
            setAlarm(favoriteItem);
            return;
        }

        NIHeartRadioGetUserInfoItem userInfo1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
        if (userInfo1 != null && userInfo1.customRadio.equals("0") && favoriteItem.type.toUpperCase().contains("CR")) {
            showExplicitMessageDlg();
            return;
        }

        // For "CR" favorites the id compared with the current station depends on stationType:
        // artistSeed for ARTIST, trackSeed for TRACK, featuredStationId for MOOD. Unlike
        // recentClicked, "CT" favorites still go through isCurrStation, with an empty ID.
        String ID = "";
        if (favoriteItem.type.contains("LR"))
            ID = favoriteItem.id;
        else if (favoriteItem.type.contains("CR")) {
            if (favoriteItem.stationType.toUpperCase().contains("ARTIST"))
                ID = favoriteItem.artistSeed;
            else if (favoriteItem.stationType.toUpperCase().contains("TRACK"))
                ID = favoriteItem.trackSeed;
            else if (favoriteItem.stationType.toUpperCase().contains("MOOD"))
                ID = favoriteItem.featuredStationId;
        }
        if (isCurrStation(ID)) {
            showPlayCtrl(false);
            return;
        }

        if (favoriteItem.type.contains("LR")) {
            SourceItemBase itemBase = new SourceItemBase();
            itemBase.Name = favoriteItem.name;
            itemBase.Source = "iHeartRadio";
            itemBase.SearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), favoriteItem.id);
            itemBase.isRadio = false;
            itemBase.Quality = "0";
            itemBase.hasMedia = false;

            userInfo1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfo1 != null && userInfo1.msg != null && userInfo1.msg.equals("Auto_Define")) {
                itemBase.isLogin = 1;
                itemBase.userID = userInfo1.name;
            } else
                itemBase.isLogin = 0;
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                    "Recently played",
                    "favorite",
                    LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(favoriteItem));
            MusicPushHelper.playQueueWithSegment(itemBase, Arrays.asList(new AlbumInfo()), 0);
            showPlayCtrl(true);
        } else if (favoriteItem.type.contains("CR")) {
            SourceItemBase itemBase = new SourceItemBase();
            itemBase.Name = favoriteItem.name;
            itemBase.Source = "iHeartRadio";
            // Every "CR" favorite is pushed with artistSeed formatted into the artist search URL,
            // whatever its stationType.
            itemBase.SearchUrl = String.format(IHeartRadioConstants.ArtistSearchUrl(), favoriteItem.artistSeed);
            itemBase.isRadio = true;
            itemBase.Quality = "0";
            itemBase.hasMedia = false;

            userInfo1 = IHeartRadioSharedPreference.getInstance().getUserInfo();
            if (userInfo1 != null && userInfo1.msg != null && userInfo1.msg.equals("Auto_Define")) {
                itemBase.isLogin = 1;
                itemBase.userID = userInfo1.name;
            } else
                itemBase.isLogin = 0;
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName(
                    "Recently played",
                    "favorite",
                    LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(favoriteItem));
            MusicPushHelper.playQueueWithSegment(itemBase, Arrays.asList(new AlbumInfo()), 0);
            showPlayCtrl(true);
        } else if (favoriteItem.type.contains("CT")) {
            // Podcast favorites open their detail page keyed by seedShow, with the favorite's name
            // as the title.
            toPodcastDetail(favoriteItem.seedShow, favoriteItem.name);
        }
    }

    /**
     * Works on the dialog's operateList entry at dlgSongOptions.pos. It shows an "Adding" loading
     * dialog with a 5000 timeout, then calls the add request for the underlying favorite or recent
     * item. If the wrapper carries neither, the progress dialog is closed right away.
     */
    @Override
    public void optionFavorite() {
        if (!hasMoreDialog())
            return;

        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item != null && item instanceof IHeartRadioAlbumInfo) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Adding____"), true, 5000);

            IHeartRadioAlbumInfo info = (IHeartRadioAlbumInfo) item;
            if (info.FavoriteItem != null)
                addFavorite(info.FavoriteItem);
            else if (info.RecentItem != null)
                addFavorite(info.RecentItem);
            else
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    /**
     * "LR" items go through the live add call with only the id. "CR" and "CT" pass their type and
     * id to the general add call. Any other type sends no request, so the loading dialog stays
     * until its timeout.
     */
    private void addFavorite(FavoriteItem favoriteItem) {
        if (addFavoriteListener == null)
            addFavoriteListener = new AddFavoriteListener();

        if (favoriteItem.type.contains("LR"))
            IHeartRadioRequestAction.addFavoriteLIVE(favoriteItem.id, addFavoriteListener);
        else if (favoriteItem.type.contains("CR"))
            IHeartRadioRequestAction.addFavorite(favoriteItem.type, favoriteItem.id, addFavoriteListener);
        else if (favoriteItem.type.contains("CT"))
            IHeartRadioRequestAction.addFavorite(favoriteItem.type, favoriteItem.id, addFavoriteListener);
    }

    /**
     * Same dispatch as the favorite overload. The recent item's id is used for all three types,
     * not its seedId.
     */
    private void addFavorite(RecentItem recentItem) {
        if (addFavoriteListener == null)
            addFavoriteListener = new AddFavoriteListener();

        if (recentItem.type.contains("LR"))
            IHeartRadioRequestAction.addFavoriteLIVE(recentItem.id, addFavoriteListener);
        else if (recentItem.type.contains("CR"))
            IHeartRadioRequestAction.addFavorite(recentItem.type, recentItem.id, addFavoriteListener);
        else if (recentItem.type.contains("CT"))
            IHeartRadioRequestAction.addFavorite(recentItem.type, recentItem.id, addFavoriteListener);
    }

    /**
     * After a successful add, all album metadata observers are notified and both lists are
     * reloaded, so every favorite mark and both sections stay in step.
     */
    @Override
    protected void addFavoriteSuccess() {
        AlbumMetadataUpdater.me().notifyUpdateAll("");
        updateFavoriteStations();
        updateRecentStations();
    }

    /**
     * Counterpart of optionFavorite with a "Deleting" loading dialog. The delete call takes the
     * item's type and id for every type, with no per-type branching.
     */
    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog())
            return;

        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item != null && item instanceof IHeartRadioAlbumInfo) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Deleting____"), true, 5000);

            IHeartRadioAlbumInfo info = (IHeartRadioAlbumInfo) item;
            if (info.FavoriteItem != null)
                deleteFavorite(info.FavoriteItem);
            else if (info.RecentItem != null)
                deleteFavorite(info.RecentItem);
            else
                ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    private void deleteFavorite(FavoriteItem favoriteItem) {
        if (unFavoriteListener == null)
            unFavoriteListener = new UnFavoriteListener();
        IHeartRadioRequestAction.deleteFavorite(favoriteItem.type, favoriteItem.id, unFavoriteListener);
    }

    private void deleteFavorite(RecentItem recentItem) {
        if (unFavoriteListener == null)
            unFavoriteListener = new UnFavoriteListener();
        IHeartRadioRequestAction.deleteFavorite(recentItem.type, recentItem.id, unFavoriteListener);
    }

    /**
     * A successful delete is followed by the same notify-and-reload sequence as a successful add.
     */
    @Override
    protected void deleteFavoriteSuccess() {
        AlbumMetadataUpdater.me().notifyUpdateAll("");
        updateFavoriteStations();
        updateRecentStations();
    }

    /**
     * Reads the favorites synchronously from the database and toggles the dialog options: option 0
     * is shown only when the item is already a favorite, option 1 only when it is not. An empty or
     * missing database list counts as not favorited.
     */
    private void isFavorite(FavoriteItem itemFavorite) {
        List<FavoriteItem> favoritesList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (favoritesList == null || favoritesList.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
        } else {
            boolean bFavorited = false;
            for (int i = 0; i < favoritesList.size(); i++) {
                FavoriteItem item = favoritesList.get(i);

                // Matching needs both items to be of the same type. "LR" matches by id, "CT" by
                // seedShow, and "CR" by the field that the tapped item's stationType selects.
                if (itemFavorite.type.contains("LR") && item.type.contains("LR")) {
                    if (itemFavorite.id.equals(item.id)) {
                        bFavorited = true;
                        break;
                    }
                } else if (itemFavorite.type.contains("CR") && item.type.contains("CR")) {
                    if (itemFavorite.stationType.toUpperCase().contains("ARTIST")) {
                        if (itemFavorite.artistSeed.equals(item.artistSeed)) {
                            bFavorited = true;
                            break;
                        }
                    } else if (itemFavorite.stationType.toUpperCase().contains("TRACK")) {
                        // TRACK matches by suffix, not equality: a tapped trackSeed "9123" matches
                        // a stored "123" because it ends with it.
                        if (itemFavorite.trackSeed.endsWith(item.trackSeed)) {
                            bFavorited = true;
                            break;
                        }
                    } else if (itemFavorite.stationType.toUpperCase().contains("MOOD")) {
                        if (itemFavorite.featuredStationId.equals(item.featuredStationId)) {
                            bFavorited = true;
                            break;
                        }
                    }
                } else if (itemFavorite.type.contains("CT") && item.type.contains("CT")) {
                    if (itemFavorite.seedShow.equals(item.seedShow)) {
                        bFavorited = true;
                        break;
                    }
                }
            }

            setSongOptionVisible(bFavorited, 0);
            setSongOptionVisible(!bFavorited, 1);
        }
    }

    /**
     * Requests a fresh favorites list and ignores the items it returns. On success it runs the
     * database check again and re-shows the dialog, but only if no dialog exists or the dialog is
     * still showing. A failure leaves the first database-based state in place.
     */
    private void isFavorite1(final FavoriteItem itemFavorite) {
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List list, boolean loadFromDB) {
                if (dlgSongOptions == null || (dlgSongOptions != null && dlgSongOptions.isShowing())) {
                    isFavorite(itemFavorite);

                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Recent-item version of isFavorite. For "CR" both sides must have the same ARTIST, TRACK or
     * MOOD kind, and the recent seedId is compared with artistSeed, trackSeed (by suffix) or
     * featuredStationId.
     */
    private void isFavorite2(RecentItem itemRecent) {
        List<FavoriteItem> favoritesList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (favoritesList == null || favoritesList.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
        } else {
            boolean bFavorited = false;
            for (int i = 0; i < favoritesList.size(); i++) {
                FavoriteItem item = favoritesList.get(i);

                if (itemRecent.type.contains("LR") && item.type.contains("LR")) {
                    if (itemRecent.id.equals(item.id)) {
                        bFavorited = true;
                        break;
                    }
                } else if (itemRecent.type.contains("CR") && item.type.contains("CR")) {
                    if (itemRecent.radioType.toUpperCase().contains("ARTIST") && item.stationType.toUpperCase().contains("ARTIST")) {
                        if (itemRecent.seedId.equals(item.artistSeed)) {
                            bFavorited = true;
                            break;
                        }
                    } else if (itemRecent.radioType.toUpperCase().contains("TRACK") && item.stationType.toUpperCase().contains("TRACK")) {
                        if (itemRecent.seedId.endsWith(item.trackSeed)) {
                            bFavorited = true;
                            break;
                        }
                    } else if (itemRecent.radioType.toUpperCase().contains("MOOD") && item.stationType.toUpperCase().contains("MOOD")) {
                        if (itemRecent.seedId.equals(item.featuredStationId)) {
                            bFavorited = true;
                            break;
                        }
                    }
                } else if (itemRecent.type.contains("CT")) {
                    // In this branch only the recent item's type is tested, so the recent seedId
                    // is compared with the seedShow of every favorite, whatever that favorite's
                    // type.
                    if (itemRecent.seedId.equals(item.seedShow)) {
                        bFavorited = true;
                        break;
                    }
                }
            }

            setSongOptionVisible(bFavorited, 0);
            setSongOptionVisible(!bFavorited, 1);
        }
    }

    /**
     * Refreshes favorites from the request layer, then re-runs isFavorite2 and re-shows the dialog
     * under the same visibility condition as isFavorite1.
     */
    private void isFavorite3(final RecentItem itemRecent) {
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener() {
            @Override
            public void onSuccess(List list, boolean loadFromDB) {
                if (dlgSongOptions == null || (dlgSongOptions != null && dlgSongOptions.isShowing())) {
                    isFavorite2(itemRecent);

                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Option 2 is hidden in every case. The stationType comparison has no effect on the result.
     */
    private void isPreset(FavoriteItem itemFavorite) {
        itemFavorite.stationType.equals("PODCAST");
        setSongOptionVisible(false, 2);
    }

    private void isPreset(RecentItem itemRecent) {
        itemRecent.radioType.equals("PODCAST");
        setSongOptionVisible(false, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Any intent delivered to this receiver reloads both lists with the refresh flag, whatever the
     * intent holds.
     */
    class FavoriteBroadcasts extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateFavoriteStations();
            updateRecentStations();
        }
    }

    /**
     * Rows with no album info, such as the section headers, or with info of another class, are
     * ignored. When the wrapper holds both a favorite and a recent item, the favorite wins.
     */
    class OnMyStationItemClickListener implements IHeartRadioMyStationsAdapter1.OnItemClickListener<MyStationItem> {

        @Override
        public void onItemClicked(MyStationItem item) {
            if (item == null)
                return;

            if (item.albumInfo != null && item.albumInfo instanceof IHeartRadioAlbumInfo) {
                IHeartRadioAlbumInfo itemData = (IHeartRadioAlbumInfo) item.albumInfo;
                if (itemData.FavoriteItem != null) {
                    FavoriteItem itemFavorite = itemData.FavoriteItem;
                    favoriteClicked(itemFavorite);
                } else if (itemData.RecentItem != null) {
                    RecentItem itemRecent = itemData.RecentItem;
                    recentClicked(itemRecent);
                }
            }
        }
    }

    /**
     * Fills the options dialog with the single tapped item at position 0. It shows the dialog at
     * once with the database-based favorite state, then starts an async refresh that may show it
     * again with updated state.
     */
    class OnMyStationItemMoreClickListener implements IHeartRadioMyStationsAdapter1.OnItemMoreClickListener<MyStationItem> {

        @Override
        public void onItemcMoreClicked(MyStationItem item) {
            if (item == null)
                return;

            if (item.albumInfo != null && item.albumInfo instanceof IHeartRadioAlbumInfo) {
                IHeartRadioAlbumInfo itemData = (IHeartRadioAlbumInfo) item.albumInfo;
                List<AlbumInfo> itemsList = new ArrayList<>();
                if (itemData.FavoriteItem != null) {
                    FavoriteItem itemFavorite = itemData.FavoriteItem;
                    itemsList.add(IHeartRadioAlbumInfo.convert(itemFavorite));
                    setAlbumInfos(itemsList, 0);
                    setWiiMFavorite(true);
                    // The database check runs first so the options are correct when showDlg opens
                    // the dialog. isFavorite1 then repeats the check after its request returns.
                    isFavorite(itemFavorite);
                    isFavorite1(itemFavorite);
                    isPreset(itemFavorite);
                    showDlg(cview);
                } else if (itemData.RecentItem != null) {
                    RecentItem itemRecent = itemData.RecentItem;
                    itemsList.add(IHeartRadioAlbumInfo.convert(itemRecent));
                    setAlbumInfos(itemsList, 0);
                    setWiiMFavorite(true);
                    isFavorite2(itemRecent);
                    isFavorite3(itemRecent);
                    isPreset(itemRecent);
                    showDlg(cview);
                }
            }
        }
    }

    /**
     * When a fragment-hide menu message arrives, a full adapter refresh is posted to the UI
     * handler so the rows are redrawn after the current message has been handled.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject mm = (MessageMenuObject) data;
            if (mm.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adaterMystations != null)
                            adaterMystations.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mIHeartItemInfo == null)
            return;

        mIHeartItemInfo.getFragmentActivity();
    }

    /**
     * Returns 0 for the default background and disables the blur background for this page.
     */
    @Override
    protected int getDefaultBackGroud() {
        return 0;
    }

    @Override
    protected boolean showBlurBackground() {
        return false;
    }
}
