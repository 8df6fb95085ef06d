/*
 * Shows the stations for one tag in a pull-to-refresh list, using a list handed in through
 * setStationList or, if none was given, fetching programmed stations for the tag's first genre
 * once the activity exists. setTag and setStationList must be called before the view is created
 * and attached, since initView reads the tag for the title and onActivityCreated reads both.
 * Tapping a row either hands the station to the hosting alarm screen or starts playback and
 * records it in the local cache, while a row's more button opens a dialog built from the whole
 * list. The request listener retries a failed fetch and refills the adapter on success.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyStationAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyStations extends FragRhapsodyBase implements IInitView {
    private Button vback, vmore;
    private TextView vtitle;
    View vheader;
    /**
     * Read by the row click handler; replaced by the request listener's result on each successful
     * fetch.
     */
    private List<Station> stationList = null;
    private RhapsodyStationAdapter adapter;
    /**
     * Supplies both the header title and the genre id used for the station request.
     */
    private Tag tag = null;

    /**
     * Converts every station, not just the tapped one, so the dialog receives the full list with
     * the tapped position as its index; an empty or null list opens nothing.
     */
    RhapsodyStationAdapter.RhapsodyStationAdapterImtemMoreClickListener stationItemMoreClickListener = new RhapsodyStationAdapter.RhapsodyStationAdapterImtemMoreClickListener() {
        @Override
        public void onItemMoreClicked(int position, List<Station> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            List<AlbumInfo> rhapsodyAlbumInfos = new ArrayList<>();
            RhapsodyAlbumInfo displayAlbumInfo = null;
            for (Station item : list) {
                displayAlbumInfo = RhapsodyAlbumInfo.convert(item);
                rhapsodyAlbumInfos.add(displayAlbumInfo);
            }
            setAlbumInfos(rhapsodyAlbumInfos, position);
            isStationInMyStations(list.get(position));
            isStationInMyStations1(list.get(position));
            showDlg(cview);
        }
    };

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyStations.this);
            } else if (v == vmore) {
                FragRhapsodySearch menu = new FragRhapsodySearch();
                FragmentTabUtils.addFragment(FragRhapsodyStations.this, menu, true);
            }
        }
    };

    public FragRhapsodyStations() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the same view, so the list
        // and adapter survive returning from a pushed fragment.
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
        vheader = cview.findViewById(R.id.vheader);
        vheader.setVisibility(View.VISIBLE);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        adapter = new RhapsodyStationAdapter(this);
        adapter.setAlarmMode(bAlarmMode);
        adapter.setOnImtemMoreClickListener(stationItemMoreClickListener);
        mPTRListView.setAdapter(adapter);

        // The divider is set on the wrapped ListView because the pull-to-refresh wrapper holds it
        // rather than being the list itself.
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        mPTRListView.getRefreshableView().setDividerHeight(2);
        // Only a tag set before the view is created reaches the title; setting it later leaves the
        // title unchanged.
        if (tag != null)
            vtitle.setText(tag.name + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Stations"));
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedUpgrade()) return;
                // the list has a header row, so item positions start at 1
                int posi = position - 1;
                // Rejects taps on the header (posi -1) and any position past the current list, for
                // example position 5 on a four-station list gives posi 4 and is ignored.
                if (posi >= 0 && posi < stationList.size()) {
                    Station station = stationList.get(posi);
                    NapsterSourceItem searchAlbumInfo = new NapsterSourceItem();
                    searchAlbumInfo.Name = station.name + " Station";
                    searchAlbumInfo.Source = getSource();
                    searchAlbumInfo.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                    // The station id is substituted into the radio play-URL template, and that URL
                    // is reused below as the cache key.
                    searchAlbumInfo.SearchUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(), station.id);
                    searchAlbumInfo.isRadio = false;

                    // In alarm mode only the large image is copied, and the method returns before
                    // the login lookup, cache write and playback.
                    if (bAlarmMode) {
                        if (station.images != null)
                            searchAlbumInfo.PicUrl = station.images.large;
                        setAlarm(searchAlbumInfo);
                        return;
                    }
                    //login info
                    RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                    // The user counts as logged in only when a stored login exists and its msg
                    // equals "Auto_Define"; any other case, null included, sends isLogin 0 with no
                    // userID.
                    if (rhapsodyGetUserInfoItem == null || rhapsodyGetUserInfoItem.msg == null || !rhapsodyGetUserInfoItem.msg.equals("Auto_Define")) {
                        searchAlbumInfo.isLogin = 0;
                    } else {
                        searchAlbumInfo.isLogin = 1;
                        searchAlbumInfo.userID = rhapsodyGetUserInfoItem.username;
                    }

                    // Records the station under the "Recently played" directory before playback
                    // starts, using the same URL built above.
                    LPSourceCacheManager.getInstance()
                            .addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(station.covert2PlayItem(), searchAlbumInfo.SearchUrl));
                    //play music with segmentSource
                    MusicPushHelper.playQueueWithSegment(searchAlbumInfo, Arrays.asList(new AlbumInfo()), 0);
                    // Called after playback is queued so the play controls appear for the newly
                    // started station.
                    showPlayCtrl(true);
                }
            }
        });
    }

    /**
     * Passes only the search URL, name and cover to the alarm; the host activity must be an
     * AlarmMusicSelectActivity or the cast throws.
     */
    private void setAlarm(SourceItemBase item) {
        ListInfoItem info = new ListInfoItem();
        info.SearchUrl = item.SearchUrl;
        AlarmContextItem alarmContextItem = new AlarmContextItem(getSource(), info);
        alarmContextItem.setName(item.Name);
        alarmContextItem.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(alarmContextItem);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateTheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A supplied non-empty list is shown directly without any request; otherwise the empty
        // message stays visible until a fetch succeeds.
        if (stationList != null && stationList.size() != 0) {
            showEmptyView(cview, false, null);
            adapter.setStationList(stationList);
        } else {
            String noAvailable = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_No_stations_are_available_for_this_genre_");
            showEmptyView(cview, true, noAvailable);

            // Without a tag there is no genre to ask for, so the empty message remains.
            if (tag == null) return;
            if (tag.genres != null && tag.genres.size() > 0) {
                if (null == programmedStationListener) {
                    programmedStationListener = new ProgrammedStationListener();
                }
                // Only the first genre of the tag is used; a tag with no genres triggers no
                // request.
                RhapsodyRequestAction.getProgrammedStationsByGenre(tag.genres.get(0).id, programmedStationListener);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            // On a fragment-hide message the adapter refresh is posted to uihd instead of being
            // run here; if uihd is null nothing is refreshed.
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (null == uihd) {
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

    private void updateTheme() {

    }

    /**
     * Has no effect on the display unless called before onActivityCreated, which is where the list
     * reaches the adapter.
     */
    public void setStationList(List<Station> data) {
        stationList = data;
    }

    public void setTag(Tag item) {
        tag = item;
    }

    ProgrammedStationListener programmedStationListener = null;

    /**
     * Shared through programmedStationListener, so one instance and its failure count serve the
     * first request and every retry.
     */
    class ProgrammedStationListener implements RhapsodyRequestListener.RhapsodyListRequestListener {

        private int failCount;

        @Override
        public void onSuccess(List list) {
            // A success clears the count, giving a later failure run three attempts again.
            failCount = 0;
            if (list != null && list.size() != 0) {
                showEmptyView(cview, false, null);
            } else {
                String noAvailable = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_No_stations_are_available_for_this_genre_");
                showEmptyView(cview, true, noAvailable);
            }
            // The list replaces stationList even when empty, so the click handler's bounds check
            // then rejects every row.
            stationList = list;
            adapter.setStationList(stationList);
        }

        @Override
        public void onFailure(Throwable error) {
            // retry the request, giving up after three failures
            if (++failCount >= 3) return;
            // The field is already set, so the same instance retries and failCount keeps rising:
            // failure one gives 1 and retries, failure two gives 2 and retries, failure three
            // gives 3 and stops, for three requests in all.
            if (null == programmedStationListener) {
                programmedStationListener = new ProgrammedStationListener();
            }
            RhapsodyRequestAction.getProgrammedStationsByGenre(tag.genres.get(0).id, programmedStationListener);
        }
    }

}
