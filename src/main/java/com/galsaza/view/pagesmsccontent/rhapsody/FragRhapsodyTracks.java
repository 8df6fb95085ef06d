/*
 * Shows a list of top tracks, either overall or for the first genre of a Tag set before the
 * activity is created. onCreateView inflates the layout once and caches it in cview, then runs
 * initView, bindSlots and initUtils in that order. onActivityCreated requests the tracks unless
 * topTracks already holds them, and the request listeners store the result in topTracks and hand
 * it to the adapter. A row click either records an alarm choice or queues the whole list for
 * playback, and a row's more button opens the song options dialog.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapterBase;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.PopularTracks;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

/*
 * 1.top tracks
 * 2.top tracks by genre
 */
public class FragRhapsodyTracks extends FragRhapsodyBase implements IInitView {
    /**
     * Created in initView and later read by both request listeners and by update, so those paths
     * assume the view has been built.
     */
    RhapsodyTracksAdapter adapter;
    TopTracksByGenreListener topTrackByGenreListener;
    /**
     * Null until a request succeeds; both listeners replace it and the click handlers index into
     * it, so list positions must line up with this list.
     */
    private List<Tracks> topTracks = null;
    /**
     * Null selects the overall chart; a non-null tag selects the chart for tag.genres.get(0). It
     * only affects loading if setTag is called before onActivityCreated.
     */
    private Tag tag = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so views and listeners are bound only
        // once and the adapter keeps its rows.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        initPageView(cview);

        adapter = new RhapsodyTracksAdapter(this);
        adapter.setAlarmMode(bAlarmMode);
        adapter.setOnItemMoreClickListener(trackItemMoreClickListener);
        mPTRListView.setAdapter(adapter);
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(
                R.color.vlist_sperator_gray)));
        // A drawable is set but the height is zero, so the list draws no visible divider.
        mPTRListView.getRefreshableView().setDividerHeight(0);
    }

    @Override
    public void bindSlots() {
        mPTRListView
                .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Outside alarm mode a pending upgrade blocks playback; in alarm mode that
                        // check is skipped.
                        if (!bAlarmMode)
                            if (isNeedUpgrade())
                                return;
                        if (topTracks == null || topTracks.size() == 0)
                            return;
                        // the list has a header row
                        position = position - 1;
                        // After the header shift, row 0 becomes -1 and is ignored; with 100
                        // tracks, row 1 maps to index 0 and row 101 maps to 100, which is also
                        // ignored.
                        if (position < 0 || position >= topTracks.size()) {
                            return;
                        }
                        @SuppressWarnings("rawtypes")
                        NapsterSourceItem itemBase = new NapsterSourceItem();
                        ((NapsterSourceItem) itemBase).Source = getSource();
                        ((NapsterSourceItem) itemBase).loginUserName = RhapsodySharedPreference.getInstance()
                                .getUserInfo(selectedUUID, getSource()).username;
                        // The search URL uses the same count of 100 and offset of 0 as the load
                        // requests, and the genre form uses the same first genre id, so it
                        // describes the list the user sees.
                        if (tag == null) {
                            ((NapsterSourceItem) itemBase).SearchUrl = String.format(
                                    RhapsodyConstants.getTop_Tracks(),
                                    "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",
                                    100, 0);
                            ((NapsterSourceItem) itemBase).Name = "napster top tracks";
                        } else {
                            ((NapsterSourceItem) itemBase).SearchUrl = String.format(
                                    RhapsodyConstants.getTop_Tracks_By_Genre(),
                                    tag.genres.get(0).id,
                                    "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",
                                    100, 0);
                            ((NapsterSourceItem) itemBase).Name = tag.name + " napster top tracks";
                        }

                        // In alarm mode the large album image becomes the cover when album and
                        // images exist, and setAlarm stores the choice; the early return means
                        // nothing is queued for playback.
                        if (bAlarmMode) {
                            if (topTracks.get(position).album != null && topTracks.get(position).album.images != null)
                                ((NapsterSourceItem) itemBase).PicUrl = topTracks.get(position).album.images.large;
                            setAlarm(itemBase, position);
                            return;
                        }
                        RhapsodyGetUserInfoItem item = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                        // isLogin is 1 and userID is set only when the stored login info's msg
                        // equals "Auto_Define"; a null item or msg gives 0.
                        if (item != null && item.msg != null && item.msg.equals("Auto_Define")) {
                            ((NapsterSourceItem) itemBase).isLogin = 1;
                            ((NapsterSourceItem) itemBase).userID = item.username;
                        } else
                            ((NapsterSourceItem) itemBase).isLogin = 0;
                        // Builds one new, empty AlbumInfo per track, so the list passed to
                        // playQueueWithSegment has the same size as topTracks and position indexes
                        // into it.
                        List<AlbumInfo> lsAlbumInfos = new ArrayList<AlbumInfo>();
                        for (int i = 0; i < topTracks.size(); i++) {
                            AlbumInfo info = new AlbumInfo();
                            lsAlbumInfos.add(info);
                        }
                        PopularTracks tt = new PopularTracks();
                        tt.tag = tag;

                        // Records the list in the local source cache under the "Recently played"
                        // and "favorite" names. tt carries only the tag, and its play items are
                        // converted together with the search URL.
                        LPSourceCacheManager.getInstance().addMusicWithDirectoryName ("Recently played",
                                "favorite",
                                LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(tt.covert2PlayItem (),((NapsterSourceItem) itemBase).SearchUrl));

                        MusicPushHelper.playQueueWithSegment(itemBase, lsAlbumInfos, position);
                        showPlayCtrl(true);
                    }
                });
    }


    /**
     * LastPlayIndex is one-based: clicking the track at index 0 stores 1. The cast requires the
     * host activity to be an AlarmMusicSelectActivity.
     */
    private void setAlarm(SourceItemBase source, int pos) {
        ListInfoItem listInfoItem = new ListInfoItem();
        listInfoItem.SearchUrl = source.SearchUrl;
        listInfoItem.LastPlayIndex = pos + 1;

        AlarmContextItem contextItem = new AlarmContextItem(getSource(), listInfoItem);
        contextItem.setName(source.Name);
        contextItem.setAlbum_Cover(source.PicUrl);

        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(contextItem);
    }

    @Override
    public void initUtils() {
        super.initUtils();

        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overall chart loads 100 tracks from offset 0. When topTracks is already filled, as
        // after view recreation, the adapter is refilled without a new request.
        if (tag == null) {
            if (topTracks == null || topTracks.size() == 0) {
                String info = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____");
                showLoadingDlg(info, true, 5000);
                // The listener is created lazily and reused, so repeated activity creation does
                // not allocate a new one.
                if (topTracksListener == null) {
                    topTracksListener = new TopTracksListener();
                }
                RhapsodyRequestAction.getTopTracks(100, 0, topTracksListener);
            } else {
                adapter.setTracksList(topTracks);
            }

        } else {
            // The genre chart is requested only when the tag has at least one genre; a null or
            // empty genre list leaves the page empty with no request and no loading dialog.
            if (tag.genres != null && tag.genres.size() > 0) {
                if (topTracks == null || topTracks.size() == 0) {
                    //show loading
                    String info = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____");
                    showLoadingDlg(info, true, 5000);
                    if (topTrackByGenreListener == null) {
                        topTrackByGenreListener = new TopTracksByGenreListener();
                    }
                    RhapsodyRequestAction.getTopTracksByGenre(tag.genres.get(0).id, 100, 0, topTrackByGenreListener);
                } else {
                    adapter.setTracksList(topTracks);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the row and pixel offset saved in onPause; on the first resume both are 0,
        // which shows the top of the list.
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }

    int scrollPos = 0;

    int scrollTop = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first visible row and that row's top pixel offset, using 0 when the list has
        // no children yet.
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        View v = mPTRListView.getRefreshableView().getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            // On a fragment hide message the adapter is refreshed through the uihd handler;
            // nothing happens if the handler is null.
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        // The null check covers a message that arrives before initView has created
                        // the adapter.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    TopTracksListener topTracksListener = null;

    /**
     * Hides the progress dialog on both success and failure. Success resets failedCount and
     * replaces topTracks; failure only increments the counter and leaves the shown list as it was.
     */
    class TopTracksListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> {
        private int failedCount = 0;

        @Override
        public void onSuccess(List details) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failedCount = 0;
            topTracks = (List<Tracks>) details;
            adapter.setTracksList(topTracks);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failedCount++;
        }
    }

    /**
     * Handles the genre request the same way as TopTracksListener, but as a raw-typed listener, so
     * the result list is cast to List<Tracks> unchecked.
     */
    class TopTracksByGenreListener implements RhapsodyRequestListener.RhapsodyListRequestListener {
        private int failedCount = 0;

        @Override
        public void onSuccess(List details) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failedCount = 0;
            topTracks = (List<Tracks>) details;
            adapter.setTracksList(topTracks);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failedCount++;
        }
    }

    /**
     * Converts every track in the adapter's list to a RhapsodyAlbumInfo for the options dialog and
     * passes the clicked position. It then checks the clicked track against My Music and Favorites
     * and sets the option visibilities before showing the dialog over cview.
     */
    RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener trackItemMoreClickListener = new RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener() {
        @Override
        public void onItemMoreClicked(int position, List<Tracks> lsItems) {
            // An empty or null list returns before lsItems.get(position) is reached.
            if (lsItems == null || lsItems.size() == 0) {
                return;
            }
            List infos = new ArrayList<>();
            for (Tracks track : lsItems) {
                RhapsodyAlbumInfo info = RhapsodyAlbumInfo.convert(track, getSource());
                infos.add(info);
            }
            setAlbumInfos(infos, position);
            setSongOptinoVisibilityRhapsody(2, true);
            isTrackInMyMusic(lsItems.get(position));
            isTrackInMyMusic1(lsItems.get(position));
            isTrackInFavorites(lsItems.get(position));
            isNextToPlayEnble();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);
            setSongOptinoVisibilityRhapsody(13, false);
            setSongOptinoVisibilityRhapsody(14, false);
            showDlg(cview);
        }
    };
}
