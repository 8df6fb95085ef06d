/*
 * Shows the tracks of one Deezer playlist under a square header with cover image, track count and
 * total duration, and gives back, favorite-menu, play and preset buttons. A caller passes the
 * entry through setPlaylistEntry. onCreateView inflates once and runs initView, bindSlots and
 * initUtils in that order, because bindSlots needs the buttons and adapter that initView creates.
 * When the adapter is still empty on resume, the entry is fetched by URL and PlaylistEntryListener
 * passes the result to setTrackList. Track clicks push a play queue to the current device, or hand
 * it to the alarm picker; menu options fire action URLs whose listeners retry three times before
 * asking for user info.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.pulltorefresh.library.view.PTRListView;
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
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.ImageLoadUtil;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerPlaylistDetail extends FragDeezerBase {

    private ImageView playlistImage = null;
    private TextView playlistInfo = null;
    private TextView tvEmpty = null;

    // the clicked playlist
    private DeezerEntry playlistEntry = null;
    /**
     * Holds the entry exactly as passed to setPlaylistEntry. setTrackList never replaces it,
     * unlike playlistEntry, and it is what gets converted into the "Recently played" cache entry.
     */
    private DeezerEntry mDBEntry = null;
    private DeezerTrackAdapter adapter = null;
    /**
     * Top bar of the shared list layout, made visible by initView.
     */
    View headerView;
    private TextView vtitle;
    private Button vback, vmore;
    private ImageView vplay;
    private Button vpreset;

    /**
     * Ignores null and any entry whose url equals the current one, so reopening the same playlist
     * keeps the tracks already loaded. Otherwise both playlistEntry and mDBEntry point at the new
     * entry.
     */
    public void setPlaylistEntry(DeezerEntry entry) {
        if (entry == null)
            return;
        if (playlistEntry != null) {
            if (playlistEntry.url.equals(entry.url))
                return;
        }
        playlistEntry = entry;
        mDBEntry = entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept across view recreation, so inflating and binding happen once; later calls
        // return the same view with its state intact.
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
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // The title is empty when no entry was set before the view was built.
        vtitle.setText(playlistEntry == null ? "" : playlistEntry.title);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        if (vmore != null) {
            // The more icon is wrapped and tinted with a state list running from the header tint
            // to the stress color, so the pressed state shows the stress color. It is applied only
            // when both the drawable and the state list exist.
            Drawable src = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_more));
            ColorStateList csl3 = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
            if (csl3 != null && src != null) {
                Drawable bg2 = SkinResourcesUtils.getTintListDrawable(src, csl3);
                vmore.setTextColor(csl3);
                vmore.setBackground(bg2);
            }
        }

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        mPTRListView.setAdapter(adapter);

        // Tracks already inside the entry are shown at once; onResume then skips the network load
        // because it only loads when the adapter is empty.
        if (playlistEntry != null && playlistEntry.content != null
                && playlistEntry.content.entries != null
                && playlistEntry.content.entries.size() > 0) {
            adapter.setTrackList(playlistEntry.content.entries);
        }

        // The header is built after the adapter is set. vplay and vpreset exist only after this
        // call, which is why bindSlots checks them for null.
        getHeader(playlistEntry);
    }

    private void getHeader(DeezerEntry entry) {

        // Inflating the header
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View header = inflater.inflate(R.layout.deezer_playlist_header, null);
        // The header area is forced to a square whose side is the phone screen width.
        header.findViewById(R.id.rl_header).setLayoutParams(new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, ZentaliaApplication.me.PhoneScreenWidth));
        playlistImage = (ImageView) header.findViewById(R.id.playlist_image);
        playlistInfo = (TextView) header.findViewById(R.id.playlist_info);
        vplay = (ImageView) header.findViewById(R.id.vplay);
        vpreset = (Button) header.findViewById(R.id.vpreset);
        tvEmpty = (TextView) header.findViewById(R.id.emtpy_textview);
        tvEmpty.setText(SkinResourcesUtils.getString("Empty"));
        // Added as a list header view, so the image and buttons scroll together with the tracks.
        mPTRListView.getRefreshableView().addHeaderView(header);
        if (entry != null) {
            String url = DeezerEntry.getImageUrl(entry.images);
            displayImage(playlistImage, url);

            if (entry.content != null) {
                String info = getPlaylistInfoText(entry.content.entries);
                playlistInfo.setText(info);
            }
        }
    }

    /**
     * The count includes null entries, but only non-null entries add to the duration. For
     * durations 200, 185 and one null entry: num 3, dur 385, giving "3 <Tracks> · 00:06:25". A
     * null or empty list returns "".
     */
    private String getPlaylistInfoText(List<DeezerEntry> entries) {
        String info = "";
        if (entries == null || entries.size() == 0)
            return info;

        int num = 0;
        int dur = 0;
        num = entries.size();
        DeezerEntry entry;
        for (int i = 0; i < entries.size(); i++) {
            entry = entries.get(i);
            if (entry == null)
                continue;

            dur += entry.duration;
        }

        String duration = toTimeString(dur);
        info = num + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks") + " \u00b7 " + duration;
        return info;
    }

    /**
     * Splits seconds into zero-padded hours, minutes and seconds. With no full hour the hour part
     * is always "00". Example: 3725 gives hour 1, min 2, sec 5, so "01:02:05". Hours of 10 or more
     * print unpadded with no cap.
     */
    public static String toTimeString(long interval) {
        long hour = interval / 3600;
        long min = interval % 3600 / 60;
        long sec = interval % 3600 % 60;
        if (hour <= 0) {
            return "00:" + (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
        } else {
            return (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min) + ":"
                    + (sec < 10 ? "0" + sec : sec);
        }
    }

    /**
     * One listener serves all header buttons and tells them apart by view identity.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                playlistFavoriteOption(playlistEntry);
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                optionPreset();
            }
        }
    };

    /**
     * vplay and vpreset come from the inflated header and are guarded in case that layout lacks
     * them.
     */
    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        if (vplay != null)
            vplay.setOnClickListener(btnListener);
        if (vpreset != null)
            vpreset.setOnClickListener(btnListener);
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClicked(int position, List<DeezerEntry> list) {
                // A track without streams cannot be played, so the user gets a not-available toast
                // instead of a queue.
                if (list.get(position) == null)
                    return;
                if (list.get(position).streams == null) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                if (position < 0 || position >= list.size())
                    return;

                // The queue source names the whole playlist: its title, the "Deezer" source and
                // the playlist url as the search URL.
                SourceItemBase source = new SourceItemBase();
                source.Name = playlistEntry.title;
                source.Source = "Deezer";
                source.SearchUrl = playlistEntry.url;


                // listTrack is sized to the track list so that position indexes it the same way.
                List<AlbumInfo> listTrack = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    AlbumInfo albumInfo = new AlbumInfo();
                    listTrack.add(albumInfo);
                }

                // isLogin is 1 only when stored user info exists and its msg equals "Auto_Define";
                // every other case gives 0. userID is set only when user info exists.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    source.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null) {
                        if (DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                            source.isLogin = 1;
                        } else {
                            source.isLogin = 0;
                        }
                    } else {
                        source.isLogin = 0;
                    }
                } else {
                    source.isLogin = 0;
                }
                source.sourceVersion = "1.0";

                // Alarm mode
                if (bAlarmMode) {
                    // The alarm index is one-based, so position 0 is stored as "1".
                    source.LastPlayIndex = "" + (position + 1);
                    // The cast requires the host activity to be AlarmMusicSelectActivity whenever
                    // bAlarmMode is set.
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                } else {
                    // playlist detail
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                            LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(mDBEntry, 1, position));
                    // The playlist has just been recorded in the "Recently played" cache with the
                    // clicked position. The queue is then pushed to start at that position, and
                    // the playback controls are shown.
                    MusicPushHelper.playQueueWithSegment(source, listTrack, position);
                    showPlayCtrl(true);
                }
            }
        });

        // song's options
        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {

            @Override
            public void onItemcMoreClicked(int position, List<DeezerEntry> list) {
                // The track is wrapped as a one-element AlbumInfo list at index 0, so the options
                // dialog acts on this track alone.
                if (list == null || list.get(position) == null)
                    return;
                DeezerEntry entry = list.get(position);
                List<AlbumInfo> listTrack = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
                setAlbumInfos(listTrack, 0);
                setWiiMFavorite(true);
                setSongOptionVisible(true, 6, 7);
                setActions(entry.actions);
                isFavorite(list, position);

                // For a track without streams, option 5 is shown but disabled; otherwise
                // isNextToPlayEnble decides its state.
                if (entry.streams == null) {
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
     * Presets the whole playlist rather than a track. It returns after the base handling unless
     * hasMoreDialog allows it. The queue name is the title followed by the local formatted time.
     * Url and Metadata are null and the page fields are zero.
     */
    @Override
    public void optionPreset() {
        super.optionPreset();
        if (!hasMoreDialog())
            return;

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = playlistEntry.url;
        item.title = playlistEntry.title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = DeezerEntry.getImageUrl(playlistEntry.images);
        item.queueName = playlistEntry.title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Deezer";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;

        DeezerUserInfoItem info = DeezerSharedPreference.getInstance().getUserInfo();
        if (info != null)
            item.loginUserName = info.user_name;

        PubPresetFuc optInfo = new PubPresetFuc();
        optInfo.doPresetAlbums(item);
    }

    /**
     * Runs after initView, so playlistInfo already exists when the header was built.
     */
    @Override
    public void initUtils() {
        if (playlistInfo != null)
            playlistInfo.setTextColor(GlobalUIConfig.color_normal);
    }

    /**
     * Loads only when an entry is set and the adapter has no tracks, so returning to a filled page
     * does not refetch.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (playlistEntry == null)
            return;

        if (adapter.getTrackList() == null || adapter.getTrackList().size() == 0) {
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000);
            // The entry that getEntry returns at once is shown with db true. If that entry is null
            // or empty, the progress dialog stays open, because PlaylistEntryListener will call
            // setTrackList again with db false, and that call closes it.
            setTrackList(
                    DeezerRequestAction.getEntry(playlistEntry.url,
                            new PlaylistEntryListener(playlistEntry.url)), true);
        }
    }

    /**
     * A non-empty result replaces playlistEntry, so later play, preset and delete calls use the
     * fetched title and url. It also refreshes the adapter, the info line and the image, closes
     * the progress dialog and updates the play button. An empty result shows the empty text.
     */
    private void setTrackList(DeezerEntry entry, boolean db) {
        if (entry != null && entry.content != null && entry.content.entries != null
                && entry.content.entries.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            playlistEntry = entry;
            adapter.setTrackList(entry.content.entries);
            playlistInfo.setText(getPlaylistInfoText(entry.content.entries));
            String url = DeezerEntry.getImageUrl(entry.images);
            displayImage(playlistImage, url);
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            hasCurrPlayMusic(entry.content.entries);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            if (!db)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    // playlist favorite menu
    private void playlistFavoriteOption(DeezerEntry entry) {
        // Hides options 5, 6 and 7 because the dialog targets the playlist, not a track. It then
        // refreshes the favorite actions with pos -1 so the answer can update the open dialog.
        if (entry == null || entry.actions == null || entry.actions.size() == 0)
            return;

        List<AlbumInfo> listTrack = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
        setAlbumInfos(listTrack, 0);
        setWiiMFavorite(false);
        setActions(entry.actions);
        setSongOptionVisible(false, 5, 6, 7);
        isPlaylistInFavorite(entry, -1);

        showDlg(cview);
    }

    /**
     * Refetches the playlist to learn its current favorite actions. The inner playlistEntry field
     * is the entry given to the constructor, not the fragment's field.
     */
    class IsPlaylistInFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount;
        private int pos;
        private DeezerEntry playlistEntry;

        public IsPlaylistInFavoriteListener(DeezerEntry entry, int pos) {
            super();
            failCount = 0;
            playlistEntry = entry;
            this.pos = pos;
        }

        @Override
        public void onSuccess(DeezerEntry data) {
            if (data == null)
                return;

            failCount = 0;
            if (data.actions == null || data.actions.size() == 0)
                return;
            // When the dialog exists but is already hidden, the response is dropped.
            if (dlgSongOptions != null && !dlgSongOptions.isShowing()) 
                return;
            // currPos changes whenever another favorite check starts. A reply for an older pos is
            // therefore ignored rather than overwriting the dialog.
            if (currPos != pos)
            	return;

            playlistEntry.actions = data.actions;
            List<AlbumInfo> listTrack = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(playlistEntry)});
            setAlbumInfos(listTrack, 0);
            setWiiMFavorite(false);
            setActions(playlistEntry.actions);
            showDlg(cview);
        }

        @Override
        public void onFailure(Throwable error) {
            // Failures 1 to 3 each resend with this same listener; the fourth gives up. At most
            // four requests are made in all.
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(playlistEntry.url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerPlaylistDetail" + "\u83b7\u53d6Playlist\u7684Favorite\u72b6\u6001\u5931\u8d25\u6b21\u6570\u8d85\u8fc73\u6b21");
                requiredDeezerUserInfo(null);
            }

        }

    }

    /**
     * A refetch happens only when an action id contains "favorite.insert" or "favorite.remove"
     * (ignoring case) and the url is not empty.
     */
    private void isPlaylistInFavorite(final DeezerEntry entry, final int pos) {
        if (entry == null)
            return;
        if (entry.actions == null || entry.actions.size() == 0)
            return;

        boolean contain = false;
        for (int i = 0; i < entry.actions.size(); i++) {

            DeezerEntry action = entry.actions.get(i);
            if (action.id.toLowerCase().contains("favorite.insert")
                    || action.id.toLowerCase().contains("favorite.remove")) {
                contain = true;
            }
        }

        if (!contain)
            return;
        if (StringUtils.isEmpty(entry.url))
            return;

        // Set before the request, so the listener can check that its reply still matches the
        // dialog.
        currPos = pos;
        DeezerRequestAction.getEntry(entry.url, new IsPlaylistInFavoriteListener(entry, pos));
    }

    /**
     * Delivers the fetched playlist to setTrackList with db false, which always closes the
     * progress dialog. A null result is ignored.
     */
    class PlaylistEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount;

        public PlaylistEntryListener(String url) {
            super();
            this.url = url;
            failCount = 0;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null)
                return;

            failCount = 0;
            setTrackList(result, false);

        }

        @Override
        public void onFailure(Throwable error) {
            // Up to three retries with the same url and listener. After that the progress dialog
            // is closed and user info is requested.
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                LogsUtil.i("MUZO-UI", "FragDeezerPlaylistDetail"
                        +"\u4e2d\u83b7\u53d6playlistDetail\u5931\u8d25\u6b21\u6570\u8d85\u8fc73\u6b21");
                requiredDeezerUserInfo(null);
            }
        }

    }

    /**
     * Acts on the item at the dialog's pos. Requesting the url of the first action whose id
     * contains "playlist.delete" performs the delete. The dialog is dismissed whether or not such
     * an action was found.
     */
    @Override
    protected void optionDeletePlaylist() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo == null || !(albumInfo instanceof DeezerAlbumInfo))
            return;

        DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) albumInfo;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.actions == null
                || deezerInfo.deezerEntry.actions.size() == 0)
            return;

        for (int i = 0; i < deezerInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = deezerInfo.deezerEntry.actions.get(i);
            if (action.id.contains("playlist.delete")) {
                DeezerRequestAction.getEntry(action.url, new DeletePlaylistListener(action.url));
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();

    }

    /**
     * Retries failures the same way as the other listeners: three retries, then user info is
     * requested.
     */
    class DeletePlaylistListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        public DeletePlaylistListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry data) {
            if (data == null)
                return;

            failCount = 0;
            // The toast shows the description from the server reply.
            ZentaliaApplication.me.toastMessage(getActivity(), true, data.description);
            // delete playlist from playlists
            if (fromLibrary && prev != null) {
                final DeezerEntry entry = playlistEntry;
                prev.updatePlaylist(entry);
            }

        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerPlaylistDetail" + "\u4e2ddeletePlaylist\u5931\u8d25\u8d85\u8fc73\u6b21");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Same flow as deletion, using the first action whose id contains "playlist.remove". The track
     * entry is passed along so it can be removed locally when the call succeeds.
     */
    @Override
    protected void optionRemoveFromPlaylist() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo == null || !(albumInfo instanceof DeezerAlbumInfo))
            return;

        DeezerAlbumInfo deezerInfo = (DeezerAlbumInfo) albumInfo;
        if (deezerInfo.deezerEntry == null || deezerInfo.deezerEntry.actions == null
                || deezerInfo.deezerEntry.actions.size() == 0)
            return;

        for (int i = 0; i < deezerInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = deezerInfo.deezerEntry.actions.get(i);
            if (action.id.contains("playlist.remove")) {
                DeezerRequestAction.getEntry(action.url, new RemoveFromPlaylistListener(action.url,
                        deezerInfo.deezerEntry));
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();

    }

    /**
     * Keeps the removed track so the local list can drop it once the server confirms.
     */
    class RemoveFromPlaylistListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private DeezerEntry removed;
        private int failCount = 0;

        public RemoveFromPlaylistListener(String url, DeezerEntry removed) {
            this.url = url;
            this.removed = removed;
        }

        @Override
        public void onSuccess(DeezerEntry data) {
            if (data == null)
                return;

            failCount = 0;
            ZentaliaApplication.me.toastMessage(getActivity(), true, data.description);
            // remove coresponding item
            if (removed != null) {
                List<DeezerEntry> list = adapter.getTrackList();
                if (list == null || list.size() == 0)
                    return;
                // Walks backwards so a removal does not shift indexes not yet visited. Every match
                // by id is dropped: [a, b, a] with a removed becomes [b].
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) == null)
                        continue;
                    if (list.get(i).id.equals(removed.id)) {
                        list.remove(i);
                    }
                }
                adapter.setTrackList(list);
                playlistInfo.setText(getPlaylistInfoText(adapter.getTrackList()));
                // A request with no listener, made only to refresh the cached playlist after the
                // change.
                DeezerRequestAction.getEntry(playlistEntry.url, null); // refresh cache
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
            if (failCount <= 3) {
                // An empty url skips the retry, but the failure still counts.
                if (!StringUtils.isEmpty(url)) {
                    DeezerRequestAction.getEntry(url, this);
                }

            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerPlaylistDetail" + "\u4e2doptionRemoveFromPlaylist\u5931\u8d25\u8d85\u8fc73\u6b21");
                requiredDeezerUserInfo(null);
            }
        }

    }

    @Override
    protected void optionRemoveFromFavorites() {
        super.optionRemoveFromFavorites();
    }

    /**
     * "PLAYING" and "TRANSITIONING" get their own looks: the second shows an animated gif on a
     * background shape. Every other status shows the remaining icon with no background.
     */
    private void updateViewPlayStatus(final String status) {

        if (vplay == null) return;

        if (status.equals("PLAYING")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_play);
            vplay.setBackground(null);
        } else if (status.equals("TRANSITIONING")) {
            ImageLoadUtil.loadGif(R.drawable.play_transitioning, vplay);
            vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
            vplay.setBackground(null);
        }
    }

    /**
     * Without a current device nothing happens. If the device is playing a track from this list,
     * the button toggles play and pause; otherwise it starts the playlist from its first track.
     */
    private void clickPlayBtn() {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        List<DeezerEntry> musicList = adapter.getTrackList();

        if (hasCurrPlayMusic(musicList)) {
            String status = deviceInfo.getDlnaPlayStatus();
            // STOPPED and PAUSED_PLAYBACK start playback, PLAYING pauses, and TRANSITIONING is
            // ignored. Any other status is stored again unchanged.
            if (status.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";

            } else if (status.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                status = "PAUSED_PLAYBACK";

            } else if (status.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";
            } else if (status.equals("TRANSITIONING")) {
                return;

            }
            // The new status is stored locally at once, so the button updates before the device
            // reports back.
            deviceInfo.setDlnaPlayStatusByLocal(status);
            updateViewPlayStatus(status);
        } else {
            if (null == musicList || musicList.size() == 0) {
                return;
            }
            // Only the first track is checked, because playback always starts at index 0 here.
            if (musicList.get(0).streams == null) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                return;
            }
            SourceItemBase source = new SourceItemBase();
            source.Name = playlistEntry.title;
            source.Source = "Deezer";
            source.SearchUrl = playlistEntry.url;

            if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                source.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                if (DeezerSharedPreference.getInstance().getUserInfo().msg != null) {
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        source.isLogin = 1;
                    } else {
                        source.isLogin = 0;
                    }
                } else {
                    source.isLogin = 0;
                }
            } else {
                source.isLogin = 0;
            }
            source.sourceVersion = "1.0";

            // alarm
            if (bAlarmMode) {
                // Alarm mode stores the one-based index "1" for the first track and returns
                // without playing.
                source.LastPlayIndex = "1";
                DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                return;
            }
            // playlist detail
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                    LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(mDBEntry, 1, 0));
            // The queue starts at position 0 with a single AlbumInfo, after the playlist was
            // recorded as recently played at index 0.
            MusicPushHelper.playQueueWithSegment(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showPlayCtrl(true);

        }
    }

    /**
     * Returns true when the device's track source contains "Deezer" and isCurrentTrack matches an
     * entry. On a match the play button takes the device status. With a Deezer source and an empty
     * or null list, it shows STOPPED. In every other case the button is left unchanged.
     */
    private boolean hasCurrPlayMusic(List<DeezerEntry> musicList) {
        boolean hasCurrPlayMusic = false;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (null == deviceItem) {
            return false;
        }
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        String trackSource = deviceInfo.getDlnaTrackSource();
        if (trackSource.contains("Deezer")) {
            if (null != musicList && musicList.size() != 0) {
                for (int i = 0; i < musicList.size(); i++) {
                    DeezerEntry deezerEntry = musicList.get(i);
                    if (isCurrentTrack(deezerEntry)) {
                        hasCurrPlayMusic = true;
                        updateViewPlayStatus(deviceInfo.getDlnaPlayStatus());
                        break;
                    }
                }
            } else {
                updateViewPlayStatus("STOPPED");
            }
        }
        return hasCurrPlayMusic;
    }

    /**
     * A match needs a DeezerAlbumInfo on the device and four conditions: the entry id contains
     * song_id as text, the titles are equal, and the artist titles are equal. The id check uses
     * contains, so an id "x12345" matches song_id 12345.
     */
    protected boolean isCurrentTrack(DeezerEntry deezerEntry) {
        boolean bCurrentTrack = false;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (null == deviceItem) {
            return false;
        }
        DeviceInfoExt deviceInfo = deviceItem.devInfoExt;
        String trackSource = deviceInfo.getDlnaTrackSource();
        if (trackSource != null && trackSource.contains("Deezer")) {
            if (!(deviceInfo.albumInfo instanceof DeezerAlbumInfo)) {
                return bCurrentTrack;
            }

            DeezerAlbumInfo currentTrack = (DeezerAlbumInfo) deviceInfo.albumInfo;
            if (deezerEntry.id.contains(currentTrack.song_id + "") && deezerEntry.title.equals(currentTrack.title)) {
                if ((deezerEntry.artist != null && deezerEntry.artist.title.equals(currentTrack.artist))) {
                    bCurrentTrack = true;
                }
            }
        }
        return bCurrentTrack;
    }

    /**
     * On a fragment-hide message, the list and the play button are refreshed. The work is posted
     * through the uihd handler so it runs on that handler's thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            hasCurrPlayMusic(adapter.getTrackList());
                        }
                    }
                });
            }
        }
    }

    // flag from playlists
    private boolean fromLibrary = false;
    /**
     * The playlists page to notify after a successful delete; it is used only while fromLibrary is
     * true.
     */
    private FragDeezerPlaylists prev = null;

    /**
     * Must be called before a delete succeeds, or the library page is not updated.
     */
    public void setFromLibrary(boolean flag, FragDeezerPlaylists prev) {
        fromLibrary = flag;
        this.prev = prev;
    }

}
