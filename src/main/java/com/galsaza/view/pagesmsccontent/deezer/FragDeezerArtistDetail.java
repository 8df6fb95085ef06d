/*
 * Shows one Deezer artist page: a header with the artist's picture and title, an Artist Mix
 * button, and three capped sections for top tracks, albums and similar artists. onCreateView
 * builds and wires the views once. onResume loads the artist entry by its url when it has no
 * children, and setArtistDetail sorts those children by id pattern into the section entries, each
 * filled by a delayed post to uihd. Track taps and Artist Mix build a SourceItemBase playlist that
 * either goes to the alarm picker in alarm mode or is logged to recently played and pushed as a
 * play queue. The more button opens an options dialog whose favorite actions a second request
 * refreshes, guarded by currPos.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.adapter.deezer.DeezerArtistAdapter;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Inherits cview, uihd, bAlarmMode, currPos, dlgSongOptions and the dialog and image helpers used
 * below; the view fields stay null until initView runs from the first onCreateView.
 */
public class FragDeezerArtistDetail extends FragDeezerBase {

    private RelativeLayout artistHeader = null;
    private ImageView trackImage = null;
    private RoundImageView artistImage = null;
    private Button artistMix = null;

    /**
     * Child entry whose id matches the artist albums pattern; kept so See all can pass it on, and
     * not cleared when a later load has no albums child.
     */
    private DeezerEntry albumsEntry = null;
    private LinearLayout layoutAlbums = null;
    private Button btnAlbums = null;
    private TextView txt_albums;
    private ExpendGridView gridAlbums = null;
    private DeezerAlbumAdapter albumsAdapter = null;
    private TextView emptyAlbums = null;//没有专辑时的提示

    /**
     * Child entry whose id matches the artist related pattern, passed on by the similar artists
     * See all button.
     */
    private DeezerEntry similarArtistsEntry = null;
    private LinearLayout layoutSimilarArtists = null;
    private Button btnSimilarArtists = null;
    private TextView txt_artists;
    private ExpendGridView gridSimilarArtists = null;
    private DeezerArtistAdapter artistAdapter = null;
    private TextView emptySimilar = null;//没有相似艺术家时的提示

    /**
     * Set before the delayed post that fills the track list, so any row that can be tapped finds
     * this entry for the playlist name and url.
     */
    private DeezerEntry tracksEntry = null;
    private LinearLayout layoutTracks = null;
    private Button btnTracks = null;
    private TextView txt_tracks;
    private ExpendListView vlistTracks = null;
    private DeezerTrackAdapter trackAdapter = null;
    private TextView emptyTrackHint = null;//没有歌曲时的提示

    /**
     * Artist Mix
     */
    private DeezerEntry radioEntry = null;

    View headerView;
    private TextView vtitle;
    private Button vback, vmore;

    /**
     * The artist on show: set by a caller through setArtistEntry, then replaced in setArtistDetail
     * by the loaded copy with children; retries, the more button, Artist Mix naming and
     * getRecentlyData all read it.
     */
    private DeezerEntry artistEntry = null;

    /**
     * Ignores null and an entry with the same url as the current one, so reopening the same artist
     * keeps the already loaded children instead of forcing a reload in onResume.
     */
    public void setArtistEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (artistEntry != null) {
            if (artistEntry.url.equals(entry.url)) {
                return;
            }
        }
        artistEntry = entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview survives across view recreation, so inflation and the three setup calls run only
        // the first time; later calls return the same tree with its filled adapters. initView must
        // come first because bindSlots and initUtils use the views it finds.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_deezer_artist_detail, null);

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
        vtitle.setFocusable(true);
        vtitle.setFocusableInTouchMode(true);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        // The more icon gets a pressed-state tint, the header tint normally and the stress color
        // when clicked; the icon and text color change only if both the drawable and the state
        // list were built.
        if (null != vmore) {
            Drawable iconMore = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_more);
            iconMore = SkinResourcesUtils.getWrapDrawable(iconMore);

            ColorStateList stettingCsl = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));

            if (null != stettingCsl && null != iconMore) {
                iconMore = SkinResourcesUtils.getTintListDrawable(iconMore, stettingCsl);
                vmore.setTextColor(stettingCsl);
                vmore.setBackground(iconMore);
            }

        }

        artistHeader = (RelativeLayout) cview.findViewById(R.id.artist_header_layout);
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) artistHeader.getLayoutParams();
        // Height equals the phone screen width in pixels, so the artist header is as tall as the
        // screen is wide.
        headerParams.height = ZentaliaApplication.me.PhoneScreenWidth;
        artistHeader.setLayoutParams(headerParams);

        trackImage = (ImageView) cview.findViewById(R.id.track_image);
        artistImage = (RoundImageView) cview.findViewById(R.id.artist_image);

        artistMix = (Button) cview.findViewById(R.id.artist_mix);
        artistMix.setText(SkinResourcesUtils.getString("deezer_Artist_Mix"));

        /***************************************************************************************************************************************/
        layoutTracks = (LinearLayout) cview.findViewById(R.id.layout_genre_tracks);
        // Each section starts GONE and becomes visible only when its delayed fill runs, so a
        // section with no matching child in the loaded entry stays hidden entirely.
        layoutTracks.setVisibility(View.GONE);
        btnTracks = (Button) cview.findViewById(R.id.btn_tracks);
        btnTracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all") + " >");
        txt_tracks = (TextView) cview.findViewById(R.id.txt_tracks);
        txt_tracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Tracks"));
        vlistTracks = (ExpendListView) cview.findViewById(R.id.vlist_tracks);
        vlistTracks.setDivider(null);
        vlistTracks.setFocusable(false);
        emptyTrackHint = (TextView) cview.findViewById(R.id.empty_tracks);
        emptyTrackHint.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_tracks_are_currently_available_"));

        trackAdapter = new DeezerTrackAdapter(this);
        trackAdapter.setMaxCount(10);//Max 10 tracks
        vlistTracks.setAdapter(trackAdapter);

        /***************************************************************************************************************************************/
        layoutAlbums = (LinearLayout) cview.findViewById(R.id.layout_genre_albums);
        layoutAlbums.setVisibility(View.GONE);
        emptyAlbums = (TextView) cview.findViewById(R.id.empty_albums);
        emptyAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_albums_are_currently_available_"));
        btnAlbums = (Button) cview.findViewById(R.id.btn_albums);
        btnAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all") + " >");
        txt_albums = (TextView) cview.findViewById(R.id.txt_albums);
        txt_albums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums"));
        gridAlbums = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        gridAlbums.setFocusable(false);
        // Two columns with the adapter's cap of four give at most two rows of albums.
        gridAlbums.setNumColumns(2);
        gridAlbums.setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        gridAlbums.setVerticalSpacing(0);
        gridAlbums.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);
        albumsAdapter = new DeezerAlbumAdapter(this);
        albumsAdapter.setMaxCount(4);//4 albums is maximum
        gridAlbums.setAdapter(albumsAdapter);

        /***************************************************************************************************************************************/
        layoutSimilarArtists = (LinearLayout) cview.findViewById(R.id.layout_genre_artists);
        layoutSimilarArtists.setVisibility(View.GONE);
        emptySimilar = (TextView) cview.findViewById(R.id.empty_similar);
        emptySimilar.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_similar_artists_are_available_"));
        btnSimilarArtists = (Button) cview.findViewById(R.id.btn_artists);
        btnSimilarArtists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all") + " >");
        txt_artists = (TextView) cview.findViewById(R.id.txt_artists);
        txt_artists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Similar_Artists"));
        gridSimilarArtists = (ExpendGridView) cview.findViewById(R.id.vgrid_artists);
        gridSimilarArtists.setFocusable(false);
        gridSimilarArtists.setNumColumns(2);
        gridSimilarArtists.setVerticalSpacing(0);
        gridSimilarArtists.setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        gridSimilarArtists.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);
        artistAdapter = new DeezerArtistAdapter(this);
        artistAdapter.setMaxCount(4);//4 artists is maximum
        gridSimilarArtists.setAdapter(artistAdapter);
    }

    private void setHeaderInfo(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        vtitle.setText(entry.title);
        String url = DeezerEntry.getImageUrl(entry.images);
        displayImage(artistImage, url);
    }

    private LPPlayMusicList getRecentlyData(int posSelect) {
        LPPlayMusicList response = null;
        // Deep copies artistEntry by a Gson round trip, so clearing content below does not strip
        // the children from the live entry; the recently played record then carries only the
        // artist's own fields.
        DeezerEntry artist = GsonCore.fromJson(GsonCore.toJson(artistEntry), DeezerEntry.class);
        if (artist != null) {
            artist.content = null;
        }
        // The 3 and posSelect go to the converter as they are; posSelect is the tapped track
        // index, or 0 for Artist Mix.
        response = LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(artist, 3, posSelect);
        return response;
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        artistMix.setOnClickListener(btnListener);

        // Runs on every layout pass: a negative top margin of half the button height pulls Artist
        // Mix up over the header's bottom edge, e.g. a 96 px tall button gets topMargin -48.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) artistMix.getLayoutParams();
                lp.topMargin = 0 - artistMix.getHeight() / 2;
                artistMix.setLayoutParams(lp);
            }
        });

        //Top Tracks
        btnTracks.setOnClickListener(btnListener);
        trackAdapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                // list is the adapter's track list; a null row is ignored and a row without
                // streams only shows the not available toast.
                if (list.get(pos) == null) {
                    return;
                }
                if (list.get(pos).streams == null) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                // The playlist points at the whole top tracks entry, not the single track; the
                // tapped position selects where playback starts.
                SourceItemBase playlist = new SourceItemBase();
                playlist.Name = tracksEntry.title;
                playlist.Source = "Deezer";
                playlist.SearchUrl = tracksEntry.url;
                List<AlbumInfo> mAlbumInfos = new ArrayList<>();
                // Ten empty AlbumInfo objects, one per row allowed by the adapter's cap of ten, go
                // with the playlist to playQueueWithSegment.
                for (int i = 0; i < 10; i++) {
                    mAlbumInfos.add(new AlbumInfo());
                }
                // isLogin is 1 only when stored user info exists and its msg is exactly
                // Auto_Define; a missing user or any other msg gives 0, and userID stays unset
                // without user info.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    playlist.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        playlist.isLogin = 1;
                    } else {
                        playlist.isLogin = 0;
                    }
                } else {
                    playlist.isLogin = 0;
                }
                playlist.sourceVersion = "1.0";

                if (bAlarmMode) {
                    // Alarm mode stores a one-based index: tapping the third row, pos 2, saves
                    // "3"; the alarm gets a single empty AlbumInfo rather than the ten-item list.
                    playlist.LastPlayIndex = "" + (pos + 1);
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), playlist, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                } else {
                    // Outside alarm mode the artist is recorded under Recently played first, then
                    // the queue is pushed starting at pos and the play control bar is shown.
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", getRecentlyData(pos));
                    MusicPushHelper.playQueueWithSegment(playlist, mAlbumInfos, pos);
                    showPlayCtrl(true);
                }

            }
        });

        trackAdapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> trackList) {
                // Builds the options dialog for one track from a single AlbumInfo converted from
                // it and the track's own actions, with options 6 and 7 made visible.
                if (trackList == null || trackList.get(pos) == null) {
                    return;
                }
                DeezerEntry track = trackList.get(pos);
                List<AlbumInfo> infos = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(track)});
                setAlbumInfos(infos, 0);
                setWiiMFavorite(true);
                setSongOptionVisible(true, 6, 7);
                setActions(track.actions);

                // isFavorite works from the list and position; for a track without streams option
                // 5 is shown but disabled, otherwise isNextToPlayEnble decides its state.
                isFavorite(trackList, pos);
                if (track.streams == null) {
                    setSongOptionVisible(true, 5);
                    setSongOptionEnable(5, false);
                } else {
                    isNextToPlayEnble();
                }

                showDlg(cview);
            }
        });

        //Albums
        btnAlbums.setOnClickListener(btnListener);
        gridAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's album list; the chosen entry is handed to a new
                // FragDeezerAlbumDetail.
                DeezerEntry entry = albumsAdapter.getAlbumList().get(position);
                new FragDeezerAlbumDetail().setAlbumEntry(entry);
            }
        });

        //Similar Artists
        btnSimilarArtists.setOnClickListener(btnListener);
        gridSimilarArtists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeezerEntry entry = artistAdapter.getArtistList().get(position);
                new FragDeezerArtistDetail().setArtistEntry(entry);
            }
        });
    }

    @Override
    public void initUtils() {
        // All six section titles and See all buttons take the main title color; each is skipped if
        // its view is null.
        if (txt_albums != null) {
            txt_albums.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (txt_artists != null) {
            txt_artists.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (txt_tracks != null) {
            txt_tracks.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (btnAlbums != null) {
            btnAlbums.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (btnSimilarArtists != null) {
            btnSimilarArtists.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (btnTracks != null) {
            btnTracks.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no entry set the page stays empty. The header is drawn from whatever entry is held,
        // even before its children are loaded.
        if (artistEntry == null) {
            return;
        }
        setHeaderInfo(artistEntry);

        // A load happens only when the entry has no children, so an entry that already has them is
        // not parsed here. An empty url ends here with no request and no loading dialog.
        if (artistEntry.content == null || artistEntry.content.entries == null || artistEntry.content.entries.size() == 0) {
            String url = artistEntry.url;
            if (url.isEmpty()) {
                return;
            }
            // One listener is kept and reused, so its failure count carries across resumes.
            if (artistEntryListener == null) {
                artistEntryListener = new ArtistEntryListener();
            }
            // The loading dialog is given 15 * 1000L, that is 15000, as its last argument.
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000L);
            // getEntry's return value goes in with fromDB true, and the listener later delivers
            // the fetched entry with fromDB false; a null return therefore leaves the loading
            // dialog up for the listener path to close.
            setArtistDetail(DeezerRequestAction.getEntry(url, artistEntryListener), true);
        }
    }

    private void setArtistDetail(DeezerEntry entry, boolean fromDB) {
        if (entry == null) {
            if (!fromDB) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }
        // An entry with no children hides the progress dialog and returns before artistEntry is
        // replaced, so the previous entry stays in place.
        if (entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }

        artistEntry = entry;
        setHeaderInfo(entry);

        List<DeezerEntry> entries = entry.content.entries;
        // Children are sorted by lowercased id: artist.<digits>.tracks, .albums and .related fill
        // the three sections, and artist:<digits> with a colon marks the mix radio; e.g.
        // "artist.27.albums" goes to albums. A pattern may match anywhere in the id, the first
        // matching branch wins, and null or unmatched children are skipped.
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry child = entries.get(i);
            if (child == null) {
                continue;
            }
            if (child.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][t][r][a][c][k][s].*")) {
                setTracksEntry(child);
            } else if (child.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][a][l][b][u][m][s].*")) {
                setAlbumsEntry(child);
            } else if (child.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][r][e][l][a][t][e][d].*")) {
                setSimilarArtistsEntry(child);
            } else if (child.id.toLowerCase().matches(".*[a][r][t][i][s][t][:][0-9]+.*")) {
                setRadioEntry(child);
            }
        }

        // The button follows radioEntry, which persists across loads since nothing here clears it.
        if (radioEntry == null) {
            artistMix.setVisibility(View.GONE);
        } else {
            artistMix.setVisibility(View.VISIBLE);
        }

        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    private void setTracksEntry(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        tracksEntry = entry;
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            // The first track's image, if it has any images, becomes the large track artwork
            // before the list itself is filled.
            DeezerEntry child = entry.content.entries.get(0);
            showTrackImage(child);
        }

        // The track list fills 300 ms later on uihd, ahead of albums and similar artists at 500
        // ms, so the sections appear in that order after setArtistDetail returns.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTracksViews(entry, true);
            }
        }, 300);
    }

    /**
     * The section is made visible even when empty so the no tracks hint can show; See all turns
     * INVISIBLE rather than GONE, keeping its space in the row, and the track artwork falls back
     * to the default drawable.
     */
    private synchronized void getTracksViews(DeezerEntry entry, boolean fromDB) {
        if (entry == null) {
            return;
        }
        boolean hasTracks = false;
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {

            hasTracks = true;
        }

        //Top Tracks
        layoutTracks.setVisibility(View.VISIBLE);

        if (hasTracks) {
            btnTracks.setVisibility(View.VISIBLE);
            // The full child list is passed; initView gave this adapter a max count of 10.
            trackAdapter.setTrackList(entry.content.entries);
            emptyTrackHint.setVisibility(View.GONE);
        } else {
            btnTracks.setVisibility(View.INVISIBLE);
            trackImage.setBackgroundResource(R.drawable.defaultrahpsodyartwork_deezer_002);
            trackAdapter.setTrackList(null);
            emptyTrackHint.setVisibility(View.VISIBLE);
        }
    }

    private void showTrackImage(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (entry.images == null || entry.images.size() == 0) {
            return;
        }
        String url = DeezerEntry.getImageUrl(entry.images);
        displayImage(trackImage, url);
    }

    private void setAlbumsEntry(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        albumsEntry = entry;
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAlbumsViews(entry, true);
            }
        }, 500);
    }

    /**
     * Same pattern as the tracks section: shown even when empty, with See all INVISIBLE and the
     * empty hint visible when there are no albums, and a null list clears the grid.
     */
    private synchronized void getAlbumsViews(DeezerEntry entry, boolean fromDB) {
        if (entry == null) {
            return;
        }

        boolean hasAlbums = false;
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasAlbums = true;
        }

        //albums
        layoutAlbums.setVisibility(View.VISIBLE);

        if (hasAlbums) {
            btnAlbums.setVisibility(View.VISIBLE);
            albumsAdapter.setAlbumList(entry.content.entries);
            emptyAlbums.setVisibility(View.GONE);
        } else {
            btnAlbums.setVisibility(View.INVISIBLE);
            albumsAdapter.setAlbumList(null);
            emptyAlbums.setVisibility(View.VISIBLE);
        }
    }

    private void setSimilarArtistsEntry(final DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        similarArtistsEntry = entry;
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSimilarArtistsViews(entry, true);
            }
        }, 500);
    }

    /**
     * Same pattern again for similar artists, with its own empty hint and See all button.
     */
    private synchronized void getSimilarArtistsViews(DeezerEntry entry, boolean fromDB) {
        if (entry == null) {
            return;
        }

        boolean hasArtists = false;
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasArtists = true;
        }

        //Similar Artists
        layoutSimilarArtists.setVisibility(View.VISIBLE);

        if (hasArtists) {
            btnSimilarArtists.setVisibility(View.VISIBLE);
            artistAdapter.setArtistList(entry.content.entries);
            emptySimilar.setVisibility(View.GONE);
        } else {
            btnSimilarArtists.setVisibility(View.INVISIBLE);
            artistAdapter.setArtistList(null);
            emptySimilar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the first entry seen for a url: a later child with the same url is ignored, and a
     * different url replaces it.
     */
    private void setRadioEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (radioEntry != null) {
            if (radioEntry.url.equals(entry.url)) {
                return;
            }
        }
        radioEntry = entry;
    }

    ArtistEntryListener artistEntryListener = null;

    /**
     * Handles the result of the artist load started in onResume; failCount counts consecutive
     * failures and is reset by any non-null success.
     */
    class ArtistEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result is ignored and leaves the loading dialog as it is.
            if (entry == null) {
                return;
            }
            failCount = 0;
            setArtistDetail(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {

            // Failures one to three each re-request the current artistEntry.url with this same
            // listener; the fourth in a row hides the dialog, resets the count and calls
            // requiredDeezerUserInfo(null), so four requests fail before it gives up.
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(artistEntry.url, this);
            } else {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerArtistDetail中获取artistDetail失败超过3次");
                requiredDeezerUserInfo(null);///失败超过3次则重新验证user
            }

        }
    }

    /**
     * Runs from the more button; an artist without actions gets no dialog. The dialog lists the
     * artist as a single AlbumInfo with its actions and options 5, 6 and 7 hidden, then
     * isArtistInFavorite asks for a fresh copy with -2 as the position.
     */
    private void artistFavoriteOption(DeezerEntry entry) {

        if (entry == null) {
            return;
        }

        if (entry.actions == null || entry.actions.size() == 0) {
            return;
        }
        List<AlbumInfo> infos = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
        setAlbumInfos(infos, 0);
        setWiiMFavorite(false);
        setActions(entry.actions);
        setSongOptionVisible(false, 5, 6, 7);

        isArtistInFavorite(entry, -2);

        showDlg(cview);
    }

    /**
     * Requests a fresh entry only when some action id contains favorite.insert or favorite.remove,
     * compared in lower case, and the url is non-empty. currPos is set to pos first so a reply for
     * an older request can tell it has been superseded.
     */
    private void isArtistInFavorite(DeezerEntry artistEntry, int pos) {
        if (artistEntry == null) {
            return;
        }

        if (artistEntry.actions == null || artistEntry.actions.size() == 0) {
            return;
        }

        boolean isContainFavorite = false;

        for (int i = 0; i < artistEntry.actions.size(); i++) {
            DeezerEntry child = artistEntry.actions.get(i);
            if (child.id.toLowerCase().contains("favorite.insert")) {
                isContainFavorite = true;
            } else if (child.id.toLowerCase().contains("favorite.remove")) {
                isContainFavorite = true;
            }
        }
        if (!isContainFavorite) {
            return;
        }

        if (StringUtils.isEmpty(artistEntry.url)) {
            return;
        }

        currPos = pos;
        DeezerRequestAction.getEntry(artistEntry.url, new IsArtistInFavoriteListener(artistEntry, pos));
    }

    /**
     * Carries the entry and position of one favorite check; onSuccess writes the new actions back
     * onto that entry, which for the more button is the fragment's artistEntry object itself.
     */
    class IsArtistInFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private DeezerEntry artistEntry;
        private int failCount = 0;
        private int pos;

        public IsArtistInFavoriteListener(DeezerEntry entry, int pos) {
            this.artistEntry = entry;
            this.pos = pos;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failCount = 0;
            if (entry.actions == null || entry.actions.size() == 0) {
                return;
            }

            // The reply is dropped when it has no actions, when the dialog exists but has been
            // closed, or when currPos no longer equals the position this check was started with.
            if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                return;
            }

            if (currPos != pos) {
                return;
            }

            // The fetched actions replace the stored ones and the dialog is rebuilt and shown
            // again, so its favorite option reflects the fetched entry.
            artistEntry.actions = entry.actions;
            List<AlbumInfo> infos = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(artistEntry)});
            setAlbumInfos(infos, 0);
            setWiiMFavorite(false);
            setActions(artistEntry.actions);
            showDlg(cview);
        }

        @Override
        public void onFailure(Throwable error) {
            // Up to three retries on the stored entry's url; after that it logs and calls
            // requiredDeezerUserInfo(null). failCount is reset only by a non-null success.
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(artistEntry.url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerArtistDetail中判断artist的Favorite状态失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * Shared by back, more, Artist Mix and the three See all buttons; the clicked view is matched
     * by identity.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                artistFavoriteOption(artistEntry);
            } else if (v == artistMix) {
                // Artist Mix needs the radio child; the playlist is named after the artist but
                // searches the radio url, with the same isLogin rule as a track tap.
                if (radioEntry == null) {
                    return;
                }
                SourceItemBase playlist = new SourceItemBase();
                playlist.Name = artistEntry.title;
                playlist.Source = "Deezer";
                playlist.SearchUrl = radioEntry.url;
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    playlist.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        playlist.isLogin = 1;
                    } else {
                        playlist.isLogin = 0;
                    }
                } else {
                    playlist.isLogin = 0;
                }
                playlist.sourceVersion = "1.0";

                // In alarm mode the mix starts at index "1"; otherwise it is recorded in Recently
                // played as position 0 and pushed with one empty AlbumInfo starting at 0.
                if (bAlarmMode) {
                    playlist.LastPlayIndex = "1";
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), playlist, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                } else {
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", getRecentlyData(0));
                    MusicPushHelper.playQueueWithSegment(playlist, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                    showPlayCtrl(true);
                }

            } else if (v == btnTracks) {
                // Each See all fragment is configured with an upper-cased localized title and the
                // matching section entry; the tracks one also gets artistEntry as its parent
                // artist.
                FragDeezerTracks fragTracks = new FragDeezerTracks();
                fragTracks.setHeader(true);
                fragTracks.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Tracks").toUpperCase());
                fragTracks.setTracksEntry(tracksEntry);
                fragTracks.setFatherArtist(artistEntry);
            } else if (v == btnAlbums) {
                FragDeezerAlbums fragAlbums = new FragDeezerAlbums();
                fragAlbums.setHeader(true);
                fragAlbums.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums").toUpperCase());
                fragAlbums.setAlbumsEntry(albumsEntry);
            } else if (v == btnSimilarArtists) {
                FragDeezerArtists fragArtists = new FragDeezerArtists();
                fragArtists.setHeader(true);
                fragArtists.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Similar_Artists").toUpperCase());
                fragArtists.setArtistsEntry(similarArtistsEntry);
            }
        }
    };

    /**
     * After the base class handles the message, a fragment hide event refreshes the track rows.
     * Posting to uihd runs the refresh on that handler's thread whatever thread notified, and the
     * null check covers an update before initView.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (trackAdapter != null) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private int orign;

    public void setOrign(int orign) {
        this.orign = orign;
    }
}
