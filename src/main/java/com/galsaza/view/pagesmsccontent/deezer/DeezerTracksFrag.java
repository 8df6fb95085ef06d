/*
 * Shows a Deezer tracks section: a title, a short track list with play and options actions, and a
 * button that opens the full list. The host must call setTextValue, setTracksEntry and setDBEntry
 * before the view is built. onResume fetches the tracks by URL. It shows the result that getEntry
 * returns right away, and TracksEntryListener applies the reply when the request completes. Both
 * paths go through setTrackList, which hides the section when there are no entries and otherwise
 * replaces tracksEntry. Item clicks either pick a song for an alarm or push a play queue to the
 * player and record the track under "Recently played".
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The views are built once and cached in cview, so state set through the setters is only read when
 * the view is first built.
 */
public class DeezerTracksFrag extends FragDeezerBase {

    private String title = "";
    private String more = "";
    /**
     * Starts as the entry passed in by the host. setTrackList replaces it with each non-empty
     * response, so later clicks and retries use the newest entry's title and URL.
     */
    private DeezerEntry tracksEntry = null;
    /**
     * Only read, never loaded here: it feeds the "Recently played" conversion and is passed on to
     * the full-list fragment.
     */
    private DeezerEntry mDBEntry = null;

    private LinearLayout layoutTracks = null;
    private Button btnTracks = null;
    private ExpendListView vlistTracks = null;
    private DeezerTrackAdapter trackAdapter = null;
    private TextView vtitle = null;
    TextView empty_tracks;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once. The order matters: bindSlots needs btnTracks and
        // trackAdapter from initView, and initUtils colours the views initView found.
        if (null == cview) {
            cview = inflater.inflate(R.layout.deezer_part_tracks, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        vtitle = (TextView) cview.findViewById(R.id.txt_tracks);
        // title and more are read only here, so setTextValue has no visible effect after the view
        // exists.
        vtitle.setText(title);
        initPageView(cview);
        layoutTracks = (LinearLayout) cview.findViewById(R.id.layout_genre_tracks);
        layoutTracks.setVisibility(View.GONE);
        btnTracks = (Button) cview.findViewById(R.id.btn_tracks);
        btnTracks.setText(more + " >");

        empty_tracks = (TextView) cview.findViewById(R.id.empty_tracks);
        if (empty_tracks != null) {
            empty_tracks.setText(SkinResourcesUtils.getString("deezer_No_tracks_are_currently_available_"));
        }

        vlistTracks = (ExpendListView) cview.findViewById(R.id.vlist_tracks);
        vlistTracks.setDivider(null);
        trackAdapter = new DeezerTrackAdapter(this);
        // The adapter gets a max count of 10 for this short list; btnTracks opens the full list.
        trackAdapter.setMaxCount(10);
        vlistTracks.setAdapter(trackAdapter);
    }

    @Override
    public void bindSlots() {
        btnTracks.setOnClickListener(btnListener);

        trackAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                DeezerEntry trackEntry = list.get(pos);
                if (trackEntry == null) {
                    return;
                }

                // A track without streams only shows a "not available" toast; nothing is played.
                if (null == trackEntry.streams){
                    ZentaliaApplication.me.toastMessage(getActivity(),true, SkinResourcesUtils.getString(ZentaliaApplication.me,0,"deezer_This_track_is_not_available_"));
                }else{

                    SourceItemBase playInfo = new SourceItemBase();
                    // The queue's name and search URL come from the whole list entry
                    // (tracksEntry), not from the clicked track.
                    playInfo.Name = tracksEntry.title;
                    playInfo.Source = "Deezer";
                    playInfo.SearchUrl = tracksEntry.url;

                    List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
                    // Ten empty AlbumInfo objects are built and later passed with pos to
                    // playQueueWithSegment.
                    for (int i = 0; i < 10; i++) {
                        albums.add(new AlbumInfo());
                    }
                    // isLogin is 1 only when user info exists and its msg equals "Auto_Define".
                    // Missing user info or any other msg gives 0.
                    if(DeezerSharedPreference.getInstance().getUserInfo() != null ) {
                        playInfo.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                        if(DeezerSharedPreference.getInstance().getUserInfo().msg != null &&  DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")){
                            playInfo.isLogin = 1;
                        }else{
                            playInfo.isLogin = 0;
                        }
                    }else{
                        playInfo.isLogin = 0;
                    }
                    playInfo.sourceVersion = "1.0";
                    if (bAlarmMode) { //闹钟选歌
                        // The alarm index is 1-based, so the first row (pos 0) is stored as "1".
                        // The alarm path returns early, so nothing is added to the recent cache or
                        // pushed to the player.
                        playInfo.LastPlayIndex = "" + (pos + 1);
                        DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), playInfo, Arrays.asList(new AlbumInfo()));
                        return;
                    }
                    LPSourceCacheManager lpmsCacheManager = LPSourceCacheManager.getInstance();
                    // The clicked position is passed to the converter along with mDBEntry, so the
                    // recent-play record is built from the host's entry, not from tracksEntry.
                    lpmsCacheManager.addMusicWithDirectoryName("Recently played", "favorite",
                            LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(mDBEntry, 0,pos));
                    MusicPushHelper.playQueueWithSegment(playInfo, albums, pos);
                    showPlayCtrl(true);
                }
            }
        });

        trackAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> trackList) {
                // trackList.get(pos) is evaluated before the null check on the element, so pos
                // must be a valid index.
                if (null == trackList || null == trackList.get(pos)) {
                    return;
                }

                DeezerEntry trackEntry = trackList.get(pos);
                List<AlbumInfo> mList = Arrays.asList(DeezerAlbumInfo.convert(trackEntry));

                setAlbumInfos(mList, 0);
                setWiiMFavorite(true);
                // Options 6 and 7 are always shown. Option 5 depends on streams below: without
                // streams it is shown but disabled, otherwise isNextToPlayEnble decides.
                setSongOptionVisible(true, 6, 7);
                setActions(trackEntry.actions);
                isFavorite(trackList, pos);

                if (null == trackEntry.streams) {
                    setSongOptionVisible(true, 5);
                    setSongOptionEnable(5, false);
                } else {
                    isNextToPlayEnble();
                }

                showDlg(cview);


            }
        });

    }

    /**
     * One listener is created per onResume request. It retries the same URL on failure.
     */
    class TracksEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry response) {
            if (null == response) {
                return;
            }
            failCount = 0;
            setTrackList(response, false);
        }

        @Override
        public void onFailure(Throwable throwable) {
            failCount++;
            // failCount is 1 to 3 on the first three failures, so the request is repeated up to
            // three times. On the fourth failure it stops and calls requiredDeezerUserInfo(null).
            // A success resets the count.
            if (failCount <= 3) {
                // retry the same request
                DeezerRequestAction.getEntry(tracksEntry.url, this);
            } else {
                LogsUtil.i("MUZO-UI", "DeezerTracksFrag中获取trackEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    @Override
    public void initUtils() {
        if(empty_tracks!=null){
            empty_tracks.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        }
        if(vtitle!=null){
            vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if(btnTracks!=null){
            btnTracks.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an entry from the host there is no URL to load, so the section stays hidden.
        if (tracksEntry == null) {
            return;
        }

        // A fetch happens only while the adapter is empty. Once tracks are shown, a resume just
        // makes the section visible again.
        if (null == trackAdapter.getTrackList() || 0 == trackAdapter.getTrackList().size()) {
            layoutTracks.setVisibility(View.GONE);
            // The returned entry is applied at once. A null or empty value simply keeps the
            // section hidden until the listener reports back.
            DeezerEntry tracksDBEntry = DeezerRequestAction.getEntry(tracksEntry.url, new TracksEntryListener());
            setTrackList(tracksDBEntry, true);

        } else {
            layoutTracks.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btnTracks) {
                // The full-list fragment gets the uppercased title and the same two entries, and
                // replaces the content of R.id.vfrag.
                FragDeezerTracks fortwo = new FragDeezerTracks();
                fortwo.setHeader(true);
                fortwo.setTitle(title.toUpperCase());
                fortwo.setTracksEntry(tracksEntry);
                fortwo.setDBEntry(mDBEntry);
                replaceFrag(getActivity(), R.id.vfrag, fortwo, true);
            }
        }
    };

    private void setTrackList(DeezerEntry response, boolean isFromDB) {
        // Any missing level (response, content, entries) or an empty entry list hides the section
        // and leaves tracksEntry and the adapter unchanged.
        if (null == response || null == response.content || null == response.content.entries ||
                 0 == response.content.entries.size()) {
            layoutTracks.setVisibility(View.GONE);
            return;
        }

        layoutTracks.setVisibility(View.VISIBLE);
        tracksEntry = response;
        trackAdapter.setTrackList(tracksEntry.content.entries);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The refresh is posted through uihd instead of running in the observer callback
                // itself.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != trackAdapter) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }


    public void setDBEntry(DeezerEntry DBEntry) {
        this.mDBEntry = DBEntry;
    }

    /**
     * Must be called before onCreateView for the text to appear.
     */
    public void setTextValue(String title, String more) {
        this.title = title;
        this.more = more;
    }

    public void setTracksEntry(DeezerEntry tracksEntry) {
        this.tracksEntry = tracksEntry;
    }

}
