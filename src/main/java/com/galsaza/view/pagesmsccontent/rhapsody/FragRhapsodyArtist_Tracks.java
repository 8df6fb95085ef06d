/*
 * Shows a given artist's tracks in a pull-to-refresh list and, on tap, either hands the chosen
 * track to the alarm-selection activity or records the artist and starts playback of the whole
 * track list at the tapped row. setCurrArtist and setTracksList must be called before the view is
 * first created, because initView only builds the adapter when tracks are already present, and the
 * click handlers read both fields. The "more" listener opens the song options dialog for a track.
 * onPause and onResume save and restore the scroll position, and update refreshes the adapter when
 * a fragment-hide message arrives.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapterBase;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyArtist_Tracks extends FragRhapsodyBase {
    /**
     * Supplied by setTracksList and shared by the adapter and the click handler; while null or
     * empty, no adapter is attached.
     */
    private List<Tracks> tracksList = null;
    private RhapsodyTracksAdapter adapter = null;
    private Artist currArtist;

    public FragRhapsodyArtist_Tracks() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so inflation and listener wiring run once even when
        // the fragment's view is requested again.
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
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        mPTRListView.getRefreshableView().setDividerHeight(2);
        initPageView(cview);
        // The adapter is built only here, so a later setTracksList call does not rebuild it.
        if (tracksList != null && tracksList.size() > 0) {
            adapter = new RhapsodyTracksAdapter(this);
            adapter.setAlarmMode(bAlarmMode);
            adapter.setTracksList(tracksList);
            adapter.setOnItemMoreClickListener(trackItemMoreClickListener);
            mPTRListView.setAdapter(adapter);
        }
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
                // Taps are ignored until an artist has been set, since the play request is built
                // from its name and id.
                if (currArtist == null) {
                    return;
                }

                if (isNeedUpgrade()) {
                    return;
                }

                // positions in the refreshable list are offset by one row
                int position = _position - 1;
                // This rejects the offset row, where _position 0 gives -1, and any position past
                // the last track; tapping the first track gives _position 1, so position is 0.
                if (position < 0 || position >= tracksList.size()) {
                    return;
                }

                NapsterSourceItem info = new NapsterSourceItem();
                info.Name = currArtist.name;
                info.Source = getSource();
                info.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                // The request URL names the artist's whole track list rather than the tapped
                // track; the tapped position selects the track within that list.
                info.SearchUrl = String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), currArtist.id, "YOUR_NAPSTER_API_KEY", 100, 0);

                // In alarm mode only the cover picture is added, and the login fields keep their
                // defaults.
                if (bAlarmMode) {
                    if (tracksList.get(position).album != null && tracksList.get(position).album.images != null) {
                        info.PicUrl = tracksList.get(position).album.images.large;
                    }

                    setAlarm(info, position);
                } else {
                    RhapsodyGetUserInfoItem infoItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                    // isLogin becomes 1 only when the stored login info has msg equal to
                    // "Auto_Define"; missing info or a null msg gives 0.
                    if (infoItem == null || infoItem.msg == null || !infoItem.msg.equals("Auto_Define")) {
                        info.isLogin = 0;
                    } else {
                        info.isLogin = 1;
                        info.userID = infoItem.username;
                    }

                    // The list holds one blank entry per track, so its length matches tracksList
                    // and the tapped position indexes into it.
                    List<AlbumInfo> itemList = new ArrayList<>();
                    for (int i = 0; i < tracksList.size(); i++) {
                        AlbumInfo info1 = new AlbumInfo();
                        itemList.add(info1);
                    }

                    // The artist is added to the recently played cache before the queue is pushed.
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played",
                            "favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(currArtist.covert2PlayItem(), info.SearchUrl));
                    MusicPushHelper.playQueueWithSegment(info, itemList, position);

                    showPlayCtrl(true);
                }
            }
        });
    }

    /**
     * Builds the alarm context for the chosen track; LastPlayIndex is one-based, so index 0 is
     * stored as 1.
     */
    private void setAlarm(SourceItemBase info, int index) {
        ListInfoItem listItem = new ListInfoItem();
        listItem.SearchUrl = info.SearchUrl;
        listItem.LastPlayIndex = index + 1;

        AlarmContextItem contextItem = new AlarmContextItem(getSource(), listItem);
        contextItem.setName(info.Name);
        contextItem.setAlbum_Cover(info.PicUrl);

        // Alarm mode assumes the host is AlarmMusicSelectActivity; with any other host this cast
        // throws.
        AlarmMusicSelectActivity acticivty = (AlarmMusicSelectActivity) getActivity();
        acticivty.setAlarContextItem(contextItem);
    }

    @Override
    public void initUtils() {

    }

    public void setCurrArtist(Artist currArtist) {
        this.currArtist = currArtist;
    }

    public void setTracksList(List<Tracks> tracksList) {
        this.tracksList = tracksList;
    }

    /**
     * Scroll state saved in onPause and restored in onResume: the first visible row and its pixel
     * offset from the top.
     */
    int scrollPos = 0;
    int scrollTop = 0;

    @Override
    public void onResume() {
        super.onResume();
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }

    @Override
    public void onPause() {
        super.onPause();
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        View view1 = mPTRListView.getRefreshableView().getChildAt(0);
        // An empty list has no child at index 0, so the offset falls back to 0.
        scrollTop = (view1 == null) ? 0 : view1.getTop();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            // Only fragment-hide messages trigger a refresh; the redraw is posted through uihd and
            // skipped when there is no handler.
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) {
                    return;
                }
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

    /**
     * Converts every track to RhapsodyAlbumInfo so the options dialog receives the full list
     * together with the tapped position, then sets the visibility of options by index and checks
     * the tapped track against my music and favorites before showing the dialog.
     */
    RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener trackItemMoreClickListener = new RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener() {
        @Override
        public void onItemMoreClicked(int position, List<Tracks> tracks) {
            if (tracks == null || tracks.size() == 0) {
                return;
            }

            List<AlbumInfo> list = new ArrayList<>();
            for (Tracks t : tracks) {
                RhapsodyAlbumInfo albumInfo = RhapsodyAlbumInfo.convert(t, getSource());
                list.add(albumInfo);
            }

            setAlbumInfos(list, position);

            setSongOptinoVisibilityRhapsody(2, true);
            isTrackInMyMusic(tracks.get(position));
            isTrackInMyMusic1(tracks.get(position));
            isTrackInFavorites(tracks.get(position));
            isNextToPlayEnble();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);
            setSongOptinoVisibilityRhapsody(13, false);
            setSongOptinoVisibilityRhapsody(14, false);
            showDlg(cview);
        }
    };
}
