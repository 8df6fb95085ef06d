/*
 * Builds a search screen that queries four result types (artists, tracks, albums, playlists) as
 * the user types, and shows each type in its own list section. onCreateView inflates the layout
 * once and then runs initView, bindSlots and initUtils in that order, because the later two use
 * the views the first one assigns. Each text change resets the panels and calls searching(), which
 * sends four requests that share one SearchListener. Each reply fills one adapter and one section
 * and updates a shared flag for that type; the four flags together decide whether the empty view
 * is shown. Taps on list items open detail fragments, and each More button opens
 * FragRhapsodySearchMore with the current text and a type index.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyArtistsAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyPlaylistAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter2;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.ObserveScrollView;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

/**
 * Keeps every view, adapter and result flag as a field so that the inner listener classes can
 * reach them long after initView has returned.
 */
public class FragRhapsodySearch extends FragRhapsodyBase implements IInitView {

    private EditText etSearchInput = null;
    private Button searchDel = null;
    private TextView txtCancel = null;
    private RelativeLayout layoutSearchHint = null;
    /**
     * Left package-private; initView sets their text and initUtils colors them, so both must have
     * run before either is drawn.
     */
    TextView tvInfo, tvSearchIcon;
    private RelativeLayout layoutSearching = null;
    private ImageView ivLoading = null;
    private TextView tvLoading = null;
    private RelativeLayout layoutSearchResult = null;

    private View layoutResultOfArtists = null;
    private Button moreAritsts = null;
    private ExpendListView lvArtists = null;
    private RhapsodyArtistsAdapter1 artistsAdapter = null;

    private View layoutResultOfTracks = null;
    private Button moreTracks = null;
    private ExpendListView lvTracks = null;
    private RhapsodyTracksAdapter2 tracksAdapter = null;

    private View layoutResultOfAlbums = null;
    private Button moreAlbums = null;
    private ExpendListView lvAlbums = null;
    private RhapsodyAlbumAdapter1 albumAdapter = null;

    private View layoutResultOfPlaylists = null;
    private Button morePlaylists = null;
    private ExpendListView lvPlaylists = null;
    private RhapsodyPlaylistAdapter1 playlistAdapter = null;

    private ObserveScrollView mScrollView = null;

    private TextView titleArtist;
    private TextView titlePlaylists;
    private TextView titleTracks;
    private TextView titleAlbums;

    /**
     * One flag per result type, each written by the newest reply for that type. A non-empty search
     * resets all four to false. When all four are false, the shared empty view is shown.
     */
    boolean bArtistResult = false, bTrackResult = false, bAlbumsResult = false, bPlaylistsResult = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls return the same cached cview,
        // so listeners, adapter contents and typed text survive being recreated.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_search, null);
            // Order matters: bindSlots and initUtils dereference fields such as lvArtists and
            // tvInfo that only initView assigns, so calling them first would throw
            // NullPointerException.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        super.initView();
        etSearchInput = (EditText) cview.findViewById(R.id.et_search);
        searchDel = (Button) cview.findViewById(R.id.search_delete);
        txtCancel = (TextView) cview.findViewById(R.id.search_cancel);
        initPageView(cview);

        layoutSearchHint = (RelativeLayout) cview.findViewById(R.id.layout_search_hint);
        tvInfo = (TextView) cview.findViewById(R.id.vtxt1);
        // Visible strings are looked up by key through SkinResourcesUtils rather than from
        // R.string, so the active skin decides the text.
        tvInfo.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Search_for_artists__albums__tracks__and_even_playlists"));
        tvSearchIcon = (TextView) cview.findViewById(R.id.tv_search_icon);
        // The icon caption joins two separate skin strings with no separator between them.
        tvSearchIcon.setText(SkinResourcesUtils.getString("napster_Find_") + SkinResourcesUtils.getString("napster_your_favorite_music_n"));

        layoutSearching = (RelativeLayout) cview.findViewById(R.id.layout_searching);
        ivLoading = (ImageView) cview.findViewById(R.id.iv_loading);
        tvLoading = (TextView) cview.findViewById(R.id.tv_loading);

        layoutSearchResult = (RelativeLayout) cview.findViewById(R.id.layout_search_result);
        layoutResultOfArtists = cview.findViewById(R.id.layout_artists_search_result);
        titleArtist = (TextView) cview.findViewById(R.id.tv_artist_title);
        titleArtist.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Artists"));
        moreAritsts = (Button) cview.findViewById(R.id.btn_search_more_artists);
        moreAritsts.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More") + " >");
        lvArtists = (ExpendListView) cview.findViewById(R.id.vlist_search_result_artists);
        // The same divider color and a one-unit divider height are applied to all four lists so
        // the sections look alike.
        lvArtists.setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        lvArtists.setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
        // Each adapter is given this fragment and starts empty; search replies later fill it
        // through setArtistList and its siblings.
        artistsAdapter = new RhapsodyArtistsAdapter1(this);
        lvArtists.setAdapter(artistsAdapter);

        layoutResultOfTracks = cview.findViewById(R.id.layout_tracks_search_result);
        titleTracks = (TextView) cview.findViewById(R.id.tv_tracks_title);
        titleTracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Tracks"));
        moreTracks = (Button) cview.findViewById(R.id.btn_search_more_tracks);
        moreTracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More") + " >");
        lvTracks = (ExpendListView) cview.findViewById(R.id.vlist_search_result_tracks);
        lvTracks.setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        lvTracks.setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
        tracksAdapter = new RhapsodyTracksAdapter2(this);
        lvTracks.setAdapter(tracksAdapter);

        layoutResultOfAlbums = cview.findViewById(R.id.layout_albums_search_result);
        titleAlbums = (TextView) cview.findViewById(R.id.tv_albums_title);
        titleAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Albums"));
        moreAlbums = (Button) cview.findViewById(R.id.btn_search_more_albums);
        moreAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More") + " >");
        lvAlbums = (ExpendListView) cview.findViewById(R.id.vlist_search_result_albums);
        lvAlbums.setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        lvAlbums.setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
        albumAdapter = new RhapsodyAlbumAdapter1(this);
        lvAlbums.setAdapter(albumAdapter);

        layoutResultOfPlaylists = cview.findViewById(R.id.layout_playlists_search_result);
        titlePlaylists = (TextView) cview.findViewById(R.id.tv_playlists_title);
        titlePlaylists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Playlists"));
        morePlaylists = (Button) cview.findViewById(R.id.btn_search_more_playlists);
        morePlaylists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More") + " >");
        lvPlaylists = (ExpendListView) cview.findViewById(R.id.vlist_search_result_playlists);
        lvPlaylists.setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        lvPlaylists.setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
        playlistAdapter = new RhapsodyPlaylistAdapter1(this);
        lvPlaylists.setAdapter(playlistAdapter);

        // Kept only so bindSlots can attach a scroll listener that dismisses the keyboard.
        mScrollView = (ObserveScrollView) cview.findViewById(R.id.main_view);

        etSearchInput.setHint(SkinResourcesUtils.getString("napster_Search"));
        etSearchInput.requestFocus();
        txtCancel.setText(SkinResourcesUtils.getString("napster_Cancel"));
        // The cast needs the background of ivLoading to be an AnimationDrawable, or it throws
        // ClassCastException. The loop starts here once and keeps running; showing or hiding
        // layoutSearching just shows or hides it.
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getBackground();
        drawable.setOneShot(false);// 设置是否只动画播放一次
        drawable.start();               // 开始动画

    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        txtCancel.setOnClickListener(btnListener);
        searchDel.setOnClickListener(btnListener);
        // The action is not checked, so both the down and up events of ENTER hide the keyboard.
        // Returning false lets the EditText still handle the key itself.
        etSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // hide keyboard
                    hideSoftKeyboard();

                }
                return false;
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText("") from the delete button, so clearing
                // the field goes through this same reset path.
                String searchKey = s.toString();
                // del btn
                setDelIconVisibility(searchKey);

                // hint
                showSearchingHint(searchKey);

                // searching
                showSearching(searchKey);

                // Clears any earlier empty view before the new requests go out; the replies decide
                // whether it comes back.
                showEmptyView(cview, false, null);

                // Called last, after the panels are reset, so a reply cannot arrive before the
                // loading state is in place.
                searching(searchKey);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();

            }
        });
        // A tap anywhere on the root drops focus and hides the keyboard. Returning false leaves
        // the touch unconsumed, so child views still get it.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideSoftKeyboard();
                }
                return false;
            }
        });

        // The type string passed here must match the literals tested in onItemClick, or the tap
        // does nothing.
        lvArtists.setOnItemClickListener(new OnSearchResultItemClickListener("artist"));
        lvTracks.setOnItemClickListener(new OnSearchResultItemClickListener("track"));
        lvAlbums.setOnItemClickListener(new OnSearchResultItemClickListener("album"));
        lvPlaylists.setOnItemClickListener(new OnSearchResultItemClickListener("playlist"));

        moreAritsts.setOnClickListener(btnListener);
        moreTracks.setOnClickListener(btnListener);
        moreAlbums.setOnClickListener(btnListener);
        morePlaylists.setOnClickListener(btnListener);

        // Any scroll of the results, whatever its direction, hides the keyboard.
        mScrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int l, int t, int oldl, int oldt) {
                // hide keyboard
                hideSoftKeyboard();
            }
        });
    }

    /**
     * Empty or null text hides the delete button; any other text shows it.
     */
    private void setDelIconVisibility(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            searchDel.setVisibility(View.GONE);
        } else {
            searchDel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The keyword is ignored: the hint is hidden on every change, so it stays hidden even after
     * the text is cleared again.
     */
    private void showSearchingHint(String keyword) {
        layoutSearchHint.setVisibility(View.GONE);
    }

    /**
     * For the input abc, tvLoading shows the skin's Searching text followed by 'abc' in single
     * quotes.
     */
    private void showSearching(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            layoutSearching.setVisibility(View.GONE);
        } else {
            tvLoading.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Searching") + "\'" + keyword + "\'");
            layoutSearching.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result area stays hidden until the first reply arrives. Empty input clears all four
     * adapters and sends no request; the flags are not reset in that branch.
     */
    private void searching(String searchKey) {
        layoutSearchResult.setVisibility(View.GONE);
        if (StringUtils.isEmpty(searchKey)) {
            artistsAdapter.setArtistList(null);
            albumAdapter.setAlbumList(null);
            tracksAdapter.setTracksList(null);
            playlistAdapter.setPlaylistses(null);
        } else {
            // A fresh listener per keystroke ties rawKey, the unencoded text, to exactly the four
            // requests sent below; onFailure compares against it.
            searchListener = new SearchListener();
            searchListener.rawKey = searchKey;
            // The key is form-encoded before sending, so the input a b goes out as a+b. onSuccess
            // decodes the echoed keyword back to a b before comparing it with the field.
            searchKey = URLEncoder.encode(searchKey);
            bArtistResult = false;
            bTrackResult = false;
            bAlbumsResult = false;
            bPlaylistsResult = false;
            // All four calls share one listener and differ only in the type string, which comes
            // back as searchType so the reply is routed to the right section.
            RhapsodyRequestAction.search(3, searchKey, "artist", true, searchListener);
            RhapsodyRequestAction.search(3, searchKey, "track", true, searchListener);
            RhapsodyRequestAction.search(3, searchKey, "album", true, searchListener);
            RhapsodyRequestAction.search(3, searchKey, "playlist", true, searchListener);
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // Both variables are read from the same color resource, so section titles and More buttons
        // get the same color; the zero start values are always overwritten.
        int colorRight = 0;
        int colorLeft = 0;
        colorRight = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
        colorLeft = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
        // If the skin drawable or its tinted copy is null, tvSearchIcon keeps no top drawable and
        // its default text color.
        Drawable searchIcon = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "icon_available_search_an");
        if (searchIcon != null) {
            int color = LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle);
            Drawable maindrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, searchIcon, color);
            if (maindrawable != null) {
                // setCompoundDrawables draws using the bounds the drawable already has, so they
                // are set to its minimum size first, or it may not appear.
                maindrawable.setBounds(0, 0, maindrawable.getMinimumWidth(), maindrawable.getMinimumHeight());
                tvSearchIcon.setCompoundDrawables(null, maindrawable, null, null);
                tvSearchIcon.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            }
        }

        tvInfo.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // These guards only matter if initUtils runs without initView; onCreateView always runs
        // initView first.
        if (moreAritsts != null && titleArtist != null) {
            moreAritsts.setTextColor(colorRight);
            titleArtist.setTextColor(colorLeft);
        }
        if (moreTracks != null && titleTracks != null) {
            moreTracks.setTextColor(colorRight);
            titleTracks.setTextColor(colorLeft);
        }
        if (moreAlbums != null && titleAlbums != null) {
            moreAlbums.setTextColor(colorRight);
            titleAlbums.setTextColor(colorLeft);
        }
        if (morePlaylists != null && titlePlaylists != null) {
            morePlaylists.setTextColor(colorRight);
            titlePlaylists.setTextColor(colorLeft);
        }
    }

    /**
     * Reads the live field text, not the last searched key, and does nothing if it is empty.
     * showtype comes from btnListener: 0 artists, 1 tracks, 2 albums, 3 playlists.
     */
    private void seeMore(int showtype) {
        String searchKey = etSearchInput.getText().toString();
        if (StringUtils.isEmpty(searchKey))
            return;
        FragRhapsodySearchMore pageMore = new FragRhapsodySearchMore();
        pageMore.setKey(searchKey);
        pageMore.setShowType(showtype);
        FragmentTabUtils.addFragment(this, pageMore, true);
    }

    /**
     * Replaced on each non-empty search. Older listener objects still receive the replies for
     * their own requests and drop them through the keyword checks.
     */
    SearchListener searchListener;

    /**
     * A non-static inner class, so it can write the fragment's views and the shared result flags
     * directly.
     */
    class SearchListener implements RhapsodyRequestListener.RhapsodyListRequestListener3 {

        private String rawKey;

        @Override
        public void onSuccess(List tracks, String searchType, String keyword) {
            String key = URLDecoder.decode(keyword);
            // Each keystroke starts a new round of requests, so replies for an older keyword can
            // arrive after the text has changed. A reply whose decoded keyword differs from the
            // current input is dropped without touching the panels. Without this
            // check, stale results would overwrite the ones for the current text.
            if (!key.equals(etSearchInput.getText().toString())) {
                return;
            }
            layoutSearching.setVisibility(View.GONE);
            layoutSearchResult.setVisibility(View.VISIBLE);

            // True only for a non-null, non-empty list; null and empty replies both hide the
            // section.
            boolean bNewResult = tracks != null && tracks.size() > 0;
            if (searchType.equals("artist")) {
                bArtistResult = bNewResult;
                layoutResultOfArtists.setVisibility(bArtistResult ? View.VISIBLE : View.GONE);
                // More is VISIBLE for three or more items and INVISIBLE, which keeps its space,
                // for one or two. For example, 5 artists show it and 2 hide it. A null list also
                // makes it VISIBLE, but the whole section is GONE then.
                moreAritsts.setVisibility(tracks == null || tracks.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
                artistsAdapter.setArtistList(tracks);
            } else if (searchType.equals("track")) {
                bTrackResult = bNewResult;
                layoutResultOfTracks.setVisibility(bTrackResult ? View.VISIBLE : View.GONE);
                moreTracks.setVisibility(tracks == null || tracks.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
                tracksAdapter.setTracksList(tracks);
            } else if (searchType.equals("album")) {
                bAlbumsResult = bNewResult;
                layoutResultOfAlbums.setVisibility(bNewResult?View.VISIBLE:View.GONE);
                moreAlbums.setVisibility(tracks == null || tracks.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
                albumAdapter.setAlbumList(tracks);
            } else if (searchType.equals("playlist")) {
                bPlaylistsResult = bNewResult;
                layoutResultOfPlaylists.setVisibility(bPlaylistsResult ? View.VISIBLE : View.GONE);
                morePlaylists.setVisibility(tracks == null || tracks.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
                playlistAdapter.setPlaylistses(tracks);
            }

            // Re-evaluated after every reply. If the first reply is empty and the others have not
            // come yet, all flags are false and the empty view appears; a later reply with items
            // hides it again.
            if (!bArtistResult && !bTrackResult && !bAlbumsResult && !bPlaylistsResult)
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
            else
                showEmptyView(cview, false, null);
        }

        @Override
        public void onFailure(Throwable error, String searchType) {
            // Failures carry no keyword, so the listener's own rawKey is compared instead; a
            // failure from an older round is dropped once the text has changed.
            if (!etSearchInput.getText().toString().equals(rawKey)) {
                return;
            }
            // A failure is treated like an empty result for its section: the flag goes false, the
            // section is hidden and its adapter is cleared.
            layoutSearching.setVisibility(View.GONE);
            layoutSearchResult.setVisibility(View.VISIBLE);
            if (searchType.equals("artist")) {
                bArtistResult = false;
                layoutResultOfArtists.setVisibility(View.GONE);
                artistsAdapter.setArtistList(null);
            } else if (searchType.equals("track")) {
                bTrackResult = false;
                layoutResultOfTracks.setVisibility(View.GONE);
                tracksAdapter.setTracksList(null);
            } else if (searchType.equals("album")) {
                bAlbumsResult = false;
                layoutResultOfAlbums.setVisibility(View.GONE);
                albumAdapter.setAlbumList(null);
            } else if (searchType.equals("playlist")) {
                bPlaylistsResult = false;
                layoutResultOfPlaylists.setVisibility(View.GONE);
                playlistAdapter.setPlaylistses(null);
            }

            if (!bArtistResult && !bTrackResult && !bAlbumsResult && !bPlaylistsResult)
                showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
            else
                showEmptyView(cview, false, null);
        }
    }

    /**
     * One instance per list. The type fixed at construction picks which adapter list is read and
     * which detail fragment is opened.
     */
    private class OnSearchResultItemClickListener implements AdapterView.OnItemClickListener {
        private String searchType;

        public OnSearchResultItemClickListener(String searchType) {
            this.searchType = searchType;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (searchType.equals("artist")) {
                // Null, empty and out-of-range positions are ignored, so get(position) below
                // cannot throw.
                if (artistsAdapter.getArtistList() == null || artistsAdapter.getArtistList().size() == 0 || position < 0 || position >= artistsAdapter.getArtistList().size()) {
                    return;
                }
                Artist artist = artistsAdapter.getArtistList().get(position);
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                frag.setArtist(artist);
                FragmentTabUtils.addFragment(FragRhapsodySearch.this, frag, true);
            } else if (searchType.equals("track")) {
                if (tracksAdapter.getTracksList() == null || tracksAdapter.getTracksList().size() == 0 || position < 0 || position >= tracksAdapter.getTracksList().size()) {
                    return;
                }
                Tracks track = tracksAdapter.getTracksList().get(position);
                // A track with no album opens nothing. Otherwise the album detail page is opened
                // with the track id set as well as the album.
                if (track.album == null)
                    return;
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setTrackId(track.id);
                frag.setAlbum(track.album);
                FragmentTabUtils.addFragment(FragRhapsodySearch.this, frag, true);
            } else if (searchType.equals("album")) {
                if (albumAdapter.getAlbumList() == null || albumAdapter.getAlbumList().size() == 0 || position < 0 || position >= albumAdapter.getAlbumList().size()) {
                    return;
                }
                Album album = albumAdapter.getAlbumList().get(position);
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setAlbum(album);
                FragmentTabUtils.addFragment(FragRhapsodySearch.this, frag, true);
            } else if (searchType.equals("playlist")) {
                if (playlistAdapter.getPlaylistses() == null || playlistAdapter.getPlaylistses().size() == 0 || position < 0 || position >= playlistAdapter.getPlaylistses().size()) {
                    return;
                }
                Playlists playlist = playlistAdapter.getPlaylistses().get(position);
                FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
                frag.setPlaylist(playlist);
                FragmentTabUtils.addFragment(FragRhapsodySearch.this, frag, true);
            }
        }
    }

    /**
     * One listener serves all six buttons and tells them apart by comparing the clicked view with
     * each field.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == txtCancel) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                // Hides the keyboard before popping back, so it does not stay open over the
                // previous page.
                FragmentTabUtils.popBack(FragRhapsodySearch.this);
            } else if (v == searchDel) {
                // Setting empty text fires onTextChanged, which hides the delete button and the
                // loading panel and clears all four adapters.
                etSearchInput.setText("");
            } else if (v == moreAritsts) {
                seeMore(0);
            } else if (v == moreTracks) {
                seeMore(1);
            } else if (v == moreAlbums) {
                seeMore(2);
            } else if (v == morePlaylists) {
                seeMore(3);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and uses getActivity(), so it depends on the activity still
        // being available at this point.
        hideSoftKeyboard();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKeyboard() {
        // Takes the window token from etSearchInput, so it hides whatever keyboard is open on that
        // window, whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchInput.getWindowToken(), 0);
    }

    /**
     * 显示输入法
     */
    public void showSoftKeyboard() {
        // Focus is requested first so the keyboard has a target when it is toggled on.
        etSearchInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etSearchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no arguments asks whether any view is active in the input method; only
        // then is the keyboard toggled with the SHOW_IMPLICIT and HIDE_NOT_ALWAYS flags.
        if (inputManager.isActive()) {
            inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Reacts only to MessageMenuObject messages of type TYPE_FRAGMENT_HIDE; other data is left
        // to the superclass.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuobj = (MessageMenuObject) data;
            if (menuobj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // With no handler, the refresh is skipped rather than run on the calling thread.
                if (uihd == null)
                    return;
                // The redraw is posted through uihd instead of run directly, because update may be
                // called on a thread that must not touch views. Only the tracks list is refreshed.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null)
                            tracksAdapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }
}
