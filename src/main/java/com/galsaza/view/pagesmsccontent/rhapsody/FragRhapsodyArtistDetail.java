/*
 * Builds the detail page for one artist: a header image derived from the artist id, a genre and
 * bio block, and three sections for top tracks, albums and similar artists that are inflated on
 * demand. When the entry animation ends, five catalog requests run at once. The genre lookup is
 * chained from the artist-detail reply, and every reply sets one of six static completion flags
 * before calling needLoading. needLoading reveals the sections and dismisses the progress dialog
 * only after all six flags are set. setArtist must be called before the view is created, because
 * the title, the header image and every request read currArtist. Taps either push another fragment
 * through FragmentTabUtils or build a source item that starts playback, or in alarm mode is handed
 * to the hosting alarm activity.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySearchOptions;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyArtistsAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapterBase;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.MixTextImg;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyArtistDetail extends FragRhapsodyBase {
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;

    private View imageHeader = null;
    private Button voption = null;
    private Button vpreset = null;
    private ImageView vplay = null;
    private ImageView vheaderImg = null;

    private View infoHeader = null;
    private TextView genreName = null;
    private TextView artistName = null;
    private TextView bio = null;
    /**
     * Raw bio markup taken from the "bio" JSON field, kept unformatted so that tapping the info
     * header can pass it on to the bios fragment.
     */
    private String bioText = "";
    private ImageButton btnPlay = null;

    private View layoutTopTracks = null;
    private Button btn_TopTracks = null;
    private TextView tv_toptracks=null;
    private ExpendListView lv_topTrack = null;
    private RhapsodyTracksAdapter tracksAdapter = null;
    /**
     * Set only by a non-empty top-tracks reply and passed on to the "more" fragment; it stays null
     * when the reply is empty or fails, so every reader checks for null or emptiness first.
     */
    private List<Tracks> tracksList = null;

    private View layoutViewAllAlbums = null;
    private Button btn_viewAllAlbums = null;
    private TextView txt_view_albums = null;
    private ExpendGridView gv_viewAllAlbums = null;
    private RhapsodyAlbumAdapter albumAdapter = null;
    private List<Album> albumList = null;

    private View layoutViewSimilarArtists = null;
    private Button btn_viewSimilarArtists = null;
    private TextView tv_similarartist = null;
    private ExpendGridView gv_viewSimilarArtists = null;
    private RhapsodyArtistsAdapter artistsAdapter = null;
    /**
     * Holds the whole similar-artists reply, so the grid click handler can pick the same sub-list
     * that the adapter was given.
     */
    private SimilarArtist similarArtist = null;

    /**
     * Every request, title, image URL and play action reads this artist, so most handlers return
     * early when it is null.
     */
    private Artist currArtist = null;

    /**
     * These are static, so every instance of this fragment shares them. onFragAnimationEnd clears
     * them before each load, and each listener sets its flag on both success and failure, so a
     * failed request still lets the page be revealed.
     */
    private static boolean
            BiosBlursCompleted = false,
            ArtistDetailCompleted = false,
            GenreDetailCompleted = false,
            TopTracksCompleted = false,
            TopAlbumsCompleted = false,
            SimilarArtistCompleted = false;

    /**
     * Opens the per-track options dialog. The whole visible track list is converted to AlbumInfo
     * entries, and the tapped position selects the current one, so later option actions can act on
     * that track within its list.
     */
    RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener trackItemMoreClickListener =  new RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener() {
            @Override
            public void onItemMoreClicked(int pos, List<Tracks> tracksList) {
                // An empty or null list has no track at pos, so the method returns before any
                // tracksList.get(pos) call.
                if(tracksList == null || tracksList.size() == 0) return;
                List<AlbumInfo> toBeAddInfos = new ArrayList<>();
                for(Tracks tmp : tracksList){
                    toBeAddInfos.add(
                            RhapsodyAlbumInfo.convert(tmp, getSource())
                    );
                }
                setAlbumInfos(toBeAddInfos,pos);

                // Sets the visibility of a fixed set of option entries by index and runs the
                // in-library, favourites and play-next checks for the tapped track before the
                // dialog is shown on cview.
                setSongOptinoVisibilityRhapsody(2, true);
                isTrackInMyMusic(tracksList.get(pos));
                isTrackInMyMusic1(tracksList.get(pos));
                isTrackInFavorites(tracksList.get(pos));
                isNextToPlayEnble();
                setSongOptinoVisibilityRhapsody(9,true);
                setSongOptinoVisibilityRhapsody(10, true);
                setSongOptinoVisibilityRhapsody(13, false);
                setSongOptinoVisibilityRhapsody(14, false);

                showDlg(cview);
            }
        };

    /**
     * One listener serves every header button and every "more" button; it dispatches by comparing
     * the clicked view with the stored fields.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyArtistDetail.this);
            }else if (v == vmore) {
                // vmore is made invisible in initView, so this branch only runs if that visibility
                // is changed elsewhere.
                FragRhapsodySearch frag = new FragRhapsodySearch();
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this,frag,true);
            } else if (v == infoHeader) {
                FragRhapsodyBiosBlurbs frag = new FragRhapsodyBiosBlurbs();
                frag.setInfo(currArtist,bioText);
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this,frag,true);
            } else if (v == btnPlay) {
                playArtistTracks();
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                doPreset();
            } else if (v == btn_TopTracks) {
                // The three "more" branches pass the same data and differ only in the selected
                // position: 0 from the top-tracks button, 1 from albums, 2 from similar artists.
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(currArtist);
                frag.setArtistTracks(tracksList);
                frag.setArtistAlbums(albumList);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedPos(0);
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this, frag, true);
            } else if (v == btn_viewAllAlbums){
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(currArtist);
                frag.setArtistTracks(tracksList);
                frag.setArtistAlbums(albumList);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedPos(1);
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this, frag, true);
            } else if (v == btn_viewSimilarArtists){
                FragRhapsodyArtistMore frag = new FragRhapsodyArtistMore();
                frag.setArtist(currArtist);
                frag.setArtistTracks(tracksList);
                frag.setArtistAlbums(albumList);
                frag.setSimilarArtist(similarArtist);
                frag.setSelectedPos(2);
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this, frag, true);
            }
        }
    };


    /**
     * Fills the similar-artists grid. A null reply or one with all four lists empty still sets the
     * completion flag, so the page reveal is not held back.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener1 similarArtistListener = new RhapsodyRequestListener.RhapsodyListRequestListener1<SimilarArtist>() {
        private int failCount = 0;
        @Override
        public void onSuccess(SimilarArtist similarArtist) {
            failCount = 0;
            if (similarArtist == null) {
                SimilarArtistCompleted = true;
                needLoading();
                return;
            }
            // The section views are inflated only when at least one of the four lists has entries,
            // so an artist without similar artists never gets that section.
            if ((similarArtist.contemporaries == null || similarArtist.contemporaries.size() == 0)
                    && (similarArtist.followers == null || similarArtist.followers.size() == 0)
                    && (similarArtist.influencers == null || similarArtist.influencers.size() == 0)
                    && (similarArtist.related == null || similarArtist.related.size() == 0)) {
                SimilarArtistCompleted = true;
                needLoading();
                return;
            }
            if (layoutViewSimilarArtists == null) findSimilarArtistsViews();

            FragRhapsodyArtistDetail.this.similarArtist = similarArtist;
            // The first non-empty list wins, in the order contemporaries, followers, influencers,
            // related. The grid's item click handler repeats this order so that the position
            // indexes the same list.
            if (similarArtist.contemporaries != null && similarArtist.contemporaries.size() > 0) {
                artistsAdapter.setArtistList(similarArtist.contemporaries);
            } else if (similarArtist.followers != null && similarArtist.followers.size() > 0) {
                artistsAdapter.setArtistList(similarArtist.followers);
            } else if (similarArtist.influencers != null && similarArtist.influencers.size() > 0) {
                artistsAdapter.setArtistList(similarArtist.influencers);
            } else if (similarArtist.related != null && similarArtist.related.size() > 0) {
                artistsAdapter.setArtistList(similarArtist.related);
            }

            SimilarArtistCompleted = true;
            needLoading();
        }

        @Override
        public void onFailure(Throwable t) {
            failCount++;
            SimilarArtistCompleted = true;
            needLoading();
        }
    };

    /**
     * Fills the albums grid. An empty reply leaves albumList null and the section uninflated, and
     * still marks the request complete.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener topAlbumsForAnArtistListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Album>() {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Album> albums) {
            failCount = 0;
            if (albums == null || albums.size() == 0) {
                TopAlbumsCompleted = true;
                needLoading();
                return;
            }
            // The ViewStub is inflated only on the first non-empty reply; later replies reuse the
            // views that already exist.
            if (layoutViewAllAlbums == null) findAllAlbumsViews();

            albumList = albums;
            albumAdapter.setAlbumList(albums);
            TopAlbumsCompleted = true;
            needLoading();
        }

        @Override
        public void onFailure(Throwable t) {
            failCount++;
            TopAlbumsCompleted = true;
            needLoading();
        }
    };

    /**
     * Fills the top-tracks list. On a non-empty reply it also updates the header play icon in case
     * one of these tracks is already playing on the current device.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> topTracksForAnArtistListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>() {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Tracks> tracks) {
            failCount = 0;
            if (tracks == null || tracks.size() == 0) {
                TopTracksCompleted = true;
                needLoading();
                return;
            }
            // The views must be inflated before tracksAdapter is used, because findTopTracksView
            // is what creates the adapter.
            if (layoutTopTracks == null) findTopTracksView();

            tracksList = tracks;
            tracksAdapter.setTracksList(tracksList);
            hasCurrPlayMusic(tracksList);
            TopTracksCompleted = true;
            needLoading();
        }

        @Override
        public void onFailure(Throwable t) {
            failCount++;
            TopTracksCompleted = true;
            needLoading();
        }
    };

    /**
     * Handles the bio reply, which arrives as a JSON string. Parse errors and a missing "bio" key
     * both clear the bio text view.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener1 biosBlursListener = new RhapsodyRequestListener.RhapsodyListRequestListener1<String>() {
        private int failCount = 0;

        @Override
        public void onSuccess(String biosBlurbs) {
            failCount = 0;
            // The flag is set before parsing, so a malformed reply cannot leave the loading state
            // stuck.
            BiosBlursCompleted = true;
            needLoading();
            try {
                JSONObject objJson = new JSONObject(biosBlurbs);
                if (objJson.has("bio")) {
                    bioText = objJson.getString("bio");
                    // Wraps each link in a font tag coloured with the main title colour. For
                    // example, "<a href=x>Y</a>" becomes "<font color='C'><a href=x>Y</a>
                    // </font>", where C is the converted colour.
                    String strText = bioText.replaceAll("<a", "<font color='" + MixTextImg.RGBA2TxtRGB(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title)) + "'><a").replaceAll("/a>", "/a> </font>");
                    bio.setText(Html.fromHtml(strText));
                } else {
                    setTextForAnArtist(bio, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setTextForAnArtist(bio, "");
            }
        }

        @Override
        public void onFailure(Throwable t) {
            BiosBlursCompleted = true;
            needLoading();
            setTextForAnArtist(bio, "");
            failCount++;
        }
    };

    /**
     * Stores the returned artist and then resolves its genre. The genre flag decides whether the
     * page can be revealed yet.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener1 artistDetailListener = new RhapsodyRequestListener.RhapsodyListRequestListener1<Artist>() {
        private int failCount = 0;

        @Override
        public void onSuccess(Artist artist) {
            failCount = 0;
            // Calling needLoading here cannot reveal the page on its own, because
            // GenreDetailCompleted is still false until the genre branch below finishes.
            ArtistDetailCompleted = true;
            needLoading();
            currArtist = artist;
            if (artist.genre != null) {
                getGenreDetail(artist);
            } else {
                GenreDetailCompleted = true;
                needLoading();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Both flags are set because no genre request will follow a failed artist request.
            ArtistDetailCompleted = true;
            GenreDetailCompleted = true;
            needLoading();
            failCount++;
        }
    };

    /**
     * Receives the genre when the local genre cache has no match, and writes its name into the
     * header.
     */
    private RhapsodyRequestListener.RhapsodyListRequestListener1 genreDetailListener = new RhapsodyRequestListener.RhapsodyListRequestListener1<Genre>() {
        private int failCount = 0;
        @Override
        public void onSuccess(Genre genre) {
            failCount = 0;
            setTextForAnArtist(genreName,genre.name);
            GenreDetailCompleted = true;
            needLoading();
        }

        @Override
        public void onFailure(Throwable t) {
            GenreDetailCompleted = true;
            needLoading();
            failCount++;
        }
    };

    /**
     * cview is built only once. If the fragment's view is recreated, the same inflated tree is
     * returned and initView, bindSlots and initUtils do not run again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_artist_detail, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        cview.findViewById(R.id.vheader).setVisibility(View.VISIBLE);
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // The title comes from currArtist at creation time, so setArtist must have been called
        // before this point or the title stays blank.
        vtitle.setText(currArtist == null ? "" : currArtist.name);
        vtitle.setEllipsize(TextUtils.TruncateAt.END);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        initPageView(cview);
        mPTRScrollView = (PTRScrollView) cview.findViewById(R.id.vscroller);

        getHeader();

    }

    private void getHeader() {
        imageHeader = cview.findViewById(R.id.image_header);
        // The header is forced to the full screen width and a fixed height taken from the
        // width_150 dimension.
        ViewGroup.LayoutParams ll = new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, mResource.getDimensionPixelOffset(R.dimen.width_150));
        imageHeader.setLayoutParams(ll);

        vheaderImg = (ImageView) cview.findViewById(R.id.vcontent_header_img);
        voption = (Button) cview.findViewById(R.id.voption);
        vpreset = (Button) cview.findViewById(R.id.vpreset);
        vplay = (ImageView) cview.findViewById(R.id.vplay);

        voption.setVisibility(View.GONE);
        vpreset.setVisibility(View.GONE);

        getHeaderImage();

        infoHeader = cview.findViewById(R.id.artist_info);
        // The info block stays invisible until needLoading runs with all six flags set.
        infoHeader.setVisibility(View.INVISIBLE);
        genreName = (TextView) cview.findViewById(R.id.genre_name);
        artistName = (TextView) cview.findViewById(R.id.artist_name);
        artistName.setFocusable(true);
        artistName.setFocusableInTouchMode(true);
        btnPlay = (ImageButton) cview.findViewById(R.id.btn_play);
        bio = (TextView) cview.findViewById(R.id.bio);
        // The artist name is shown straight away from the passed-in artist, before any network
        // reply.
        if (currArtist != null) {
            setTextForAnArtist(artistName, currArtist.name);
        }
    }

    private void getHeaderImage() {
        // With no artist there is no id to put into the URL, so the header image is left as laid
        // out.
        if (currArtist == null) return;
        // The image URL is the artist id inserted into a fixed image-server pattern; doPreset,
        // playArtistTracks and the alarm paths build the same URL.
        String iniUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
        setHeaderImage(vheaderImg, iniUrl);
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        infoHeader.setOnClickListener(btnListener);
        btnPlay.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateNormalTheme();
    }

    /**
     * Applies skin colours to the header texts and tints the play button drawable. Each view is
     * null-checked, so this can run before or without the header views.
     */
    private void updateNormalTheme() {
        if (artistName != null)
            artistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (genreName != null)
            genreName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        if (bio != null) bio.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // The main title colour and the subtitle colour are both passed for the same drawable
        // name; the play button keeps its layout background if the helper returns null.
        int c1 = LPMSConfig.sResources.getColor(R.color.color_lpms_main_title);
        Drawable pre_play_press = SkinResourcesUtils.getTintDrawable(ZentaliaApplication.me,
                "sourcehome_raphsody_003_default", c1,"sourcehome_raphsody_003_default",LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        if (btnPlay != null && pre_play_press != null) btnPlay.setBackgroundDrawable(pre_play_press);
    }


    /**
     * Saves this artist's top tracks as a preset. It does nothing until an artist is set and a
     * non-empty top-tracks list has arrived.
     */
    private void doPreset() {
        if (currArtist == null) return;
        if (tracksList == null || tracksList.size() == 0) return;
        PresetModeItem pitem = new PresetModeItem();
        pitem.activity = getActivity();
        pitem.parent = cview;

        pitem.search_id = 0;


        // The search URL fills the top-tracks template with the artist id, a fixed string, a count
        // of 100 and an offset of 0. clickPlayBtn and the track list use the same arguments.
        pitem.searchUrl = String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), currArtist.id,"ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",100,0);

        pitem.title = currArtist.name;
        pitem.search_page = 0;
        pitem.page_count = 0;
        pitem.strImgUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
        pitem.albumlist = null;
        pitem.queueName =currArtist.name + " top tracks";
        pitem.sourceType = getSource();

        pitem.Url = null;
        pitem.Metadata = null;

        pitem.isRadio = false;
        // The login name is read for the selected device UUID and the current source.
        pitem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
        PubPresetFuc pPubPresetFuc = new PubPresetFuc();
        pPubPresetFuc.doPresetRadios(pitem);
    }

    /**
     * Starts the artist's radio-style queue, or in alarm mode records it as the alarm source
     * instead of playing it.
     */
    private void playArtistTracks() {
        if (this.currArtist == null) return;
        // The upgrade check applies only to live playback; alarm selection skips it.
        if (bAlarmMode == false) {
            if (isNeedUpgrade()) {
                return;
            }
        }

        NapsterSourceItem item = new NapsterSourceItem();
        item.Name = currArtist.name + " Stations";
        item.Source = getSource();
        item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
        // The radio URL template receives only the artist id, and the item name is the artist name
        // followed by " Stations".
        item.SearchUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(),currArtist.id);
        item.isRadio = false;
        if (bAlarmMode == true) {
            item.PicUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
            setAlarm(item, 0);
        } else {

            // The item is marked as logged in, with the username as userID, only when the stored
            // login info carries the message "Auto_Define"; otherwise isLogin is 0.
            RhapsodyGetUserInfoItem userInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
            if (null != userInfo && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                ((NapsterSourceItem)item).isLogin = 1;
                ((NapsterSourceItem)item).userID = userInfo.username;
            } else {
                ((NapsterSourceItem)item).isLogin = 0;
            }

            // The artist is added to the recently played list before playback is pushed, using the
            // same search URL as the queue.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(currArtist.covert2PlayItem(),((NapsterSourceItem) item).SearchUrl));
            NapsterSourceItem ni = (NapsterSourceItem)item;
            // A single placeholder AlbumInfo is enough to start the queue at index 0; the contents
            // come from the item's SearchUrl.
            MusicPushHelper.playQueueWithSegment(ni, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showPlayCtrl(true);
        }
    }

    /**
     * Turns a source item into an alarm context and hands it to the host activity. The cast means
     * this may only run when the fragment is hosted by AlarmMusicSelectActivity, which is the case
     * in alarm mode.
     */
    private void setAlarm(SourceItemBase item, int pos) {
        ListInfoItem infoItem = new ListInfoItem();
        infoItem.SearchUrl = item.SearchUrl;
        // The stored index is one-based: list position 0 becomes LastPlayIndex 1, and position 4
        // becomes 5.
        infoItem.LastPlayIndex = pos + 1;
        AlarmContextItem pAlarmContextItem = new AlarmContextItem(getSource(), infoItem);
        pAlarmContextItem.setName(item.Name);
        pAlarmContextItem.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(pAlarmContextItem);
    }

    /**
     * Handles the header play icon. In alarm mode it selects the top tracks as the alarm.
     * Otherwise it toggles play or pause when one of these tracks is already playing, and starts
     * the top-tracks queue when none is.
     */
    private void clickPlayBtn() {
        // Alarm mode always returns here, and it sets an alarm only when top tracks have loaded.
        if (bAlarmMode == true) {
            if (tracksList != null && tracksList.size() != 0) {
                SourceItemBase item = new SourceItemBase();
                item.Name = currArtist.name;
                item.Source = getSource();
                item.SearchUrl = String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), currArtist.id,"ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",100,0);
                item.PicUrl =String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
                setAlarm(item, 0);
            }
            return;
        }

        // Without a current device there is nothing to control or play on, so the tap is ignored.
        DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
        if (dev == null) return;

        DeviceInfoExt dlnaExt = dev.devInfoExt;

        // hasCurrPlayMusic also refreshes the icon as a side effect, before the toggle below
        // changes it again.
        if (hasCurrPlayMusic(tracksList) == true) {
            String status = dlnaExt.getDlnaPlayStatus();
            // The transitions are STOPPED to PLAYING, PLAYING to PAUSED_PLAYBACK, and
            // PAUSED_PLAYBACK to PLAYING. Any other status sends no command and is stored back
            // unchanged.
            if (status.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";
            }
            // The local status is updated at once so the icon reflects the tap without waiting for
            // the device to report back.
            dlnaExt.setDlnaPlayStatusByLocal(status);
            updateViewPlayStatus(status);
        } else {
            // The queue starts at index 0 of the top-tracks URL with one placeholder entry, in the
            // same way as playArtistTracks.
            if (tracksList != null && tracksList.size() != 0) {
                if (isNeedUpgrade()) {
                    return;
                }

                NapsterSourceItem item = new NapsterSourceItem();
                item.Name = currArtist.name;
                item.Source = getSource();
                item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                item.SearchUrl = String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), currArtist.id,"ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",100,0);

                RhapsodyGetUserInfoItem userInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                if (null != userInfo && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    ((NapsterSourceItem)item).isLogin = 1;
                    ((NapsterSourceItem)item).userID = userInfo.username;
                } else {
                    ((NapsterSourceItem)item).isLogin = 0;
                }

                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(currArtist.covert2PlayItem(),((NapsterSourceItem) item).SearchUrl));

                NapsterSourceItem ni = (NapsterSourceItem) item;
                MusicPushHelper.playQueueWithSegment(ni, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                showPlayCtrl(true);
            }
        }
    }

    /**
     * Returns true when the device's current track source contains this fragment's source and one
     * of the listed track ids is the current track. On a match it also sets the play icon from the
     * device's play status.
     */
    private boolean hasCurrPlayMusic(List<Tracks> list) {
        DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
        if (dev == null) return false;
        DeviceInfoExt dlnaExt = dev.devInfoExt;
        String curSource = dlnaExt.getDlnaTrackSource();
        // When another source is playing, the method returns false without touching the play icon.
        if (curSource.contains(getSource()) == false) {
        } else {
            // With this source active but no tracks listed, the icon is reset to the STOPPED look.
            if (list == null || list.size() == 0) {
                updateViewPlayStatus("STOPPED");
                return false;
            }

            String tmp = "";
            // The loop stops at the first id that isCurrTrack accepts.
            for (int i = 0; i < list.size(); i++) {
                tmp = list.get(i).id;
                if (isCurrTrack(tmp)) {
                    updateViewPlayStatus(dlnaExt.getDlnaPlayStatus());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Maps a play status string to the header icon. It does nothing in alarm mode, where the icon
     * is not used for playback.
     */
    private void updateViewPlayStatus(final String status) {
        if (bAlarmMode) return;
        vplay.setBackground(null);
        // STOPPED and any status not listed here share the same drawable; TRANSITIONING alone
        // shows an animated GIF on a special background.
        if (status.equals("STOPPED")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("TRANSITIONING")) {
            XGlide.loadGif(vplay, R.drawable.play_transitioning, -1, -1);
            vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Starts loading only after the entry animation ends. The requests are posted 150 ms later and
     * all run at once.
     */
    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();

        // With no artist set, nothing is requested and the loading dialog is never shown.
        if (currArtist == null) return;

        // Every flag is cleared before the new requests go out, so results left over from an
        // earlier load cannot trigger needLoading early.
        BiosBlursCompleted = false;
        ArtistDetailCompleted = false;
        GenreDetailCompleted = false;
        TopTracksCompleted = false;
        TopAlbumsCompleted = false;
        SimilarArtistCompleted = false;

        // The loading dialog has a 5000 ms timeout, which is separate from the dismissal in
        // needLoading.
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_Loading____"),true,5 * 1000L);
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                RhapsodyRequestAction.getBiosBlurbs(currArtist.id, biosBlursListener);
                RhapsodyRequestAction.getArtistDetail(currArtist.id,artistDetailListener);
                RhapsodyRequestAction.getTopTracksForAnArtist(currArtist.id,100,0,topTracksForAnArtistListener);
                RhapsodyRequestAction.getTopAlbumsForAnArtist(currArtist.id,100,topAlbumsForAnArtistListener);
                RhapsodyRequestAction.getSimilarArtists(currArtist.id,similarArtistListener);
            }
        },150);
    }

    /**
     * Inflates the similar-artists ViewStub, sets up a two-column grid that shows at most two
     * artists, and leaves the section invisible until needLoading reveals it.
     */
    private void findSimilarArtistsViews() {
        ViewStub stub = (ViewStub) cview.findViewById(R.id.viewstub_view_similar_artists);
        stub.inflate();
        layoutViewSimilarArtists = cview.findViewById(R.id.layout_view_similar_artists);
        layoutViewSimilarArtists.setVisibility(View.INVISIBLE);

        btn_viewSimilarArtists = (Button) cview.findViewById(R.id.btn_similar_artists);
        btn_viewSimilarArtists.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_More") + " >");
        tv_similarartist=(TextView)cview.findViewById(R.id.tv_similarartist);
        tv_similarartist.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_View_Similar_Artists"));
        gv_viewSimilarArtists = (ExpendGridView) cview.findViewById(R.id.vgrid_similar_artists);
        gv_viewSimilarArtists.setNumColumns(2);
        gv_viewSimilarArtists.setFocusable(false);
        gv_viewSimilarArtists.setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        gv_viewSimilarArtists.setVerticalSpacing(0);
        gv_viewSimilarArtists.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20),0,mResource.getDimensionPixelSize(R.dimen.width_20),0);
        // The adapter exists only after this method runs, which is why the listener calls it
        // before setArtistList.
        artistsAdapter = new RhapsodyArtistsAdapter(this);
        artistsAdapter.setMaxShown(2);
        gv_viewSimilarArtists.setAdapter(artistsAdapter);

        btn_viewSimilarArtists.setOnClickListener(btnListener);
        // A tapped similar artist opens a new instance of this fragment. The new page clears and
        // reuses the same static completion flags.
        gv_viewSimilarArtists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                // The position indexes whichever list the adapter was given, found by the same
                // first-non-empty order as the listener.
                if (similarArtist.contemporaries != null && similarArtist.contemporaries.size() > 0) {
                    frag.setArtist(similarArtist.contemporaries.get(position));
                } else if (similarArtist.followers != null && similarArtist.followers.size() > 0) {
                    frag.setArtist(similarArtist.followers.get(position));
                } else if (similarArtist.influencers != null && similarArtist.influencers.size() > 0) {
                    frag.setArtist(similarArtist.influencers.get(position));
                } else if (similarArtist.related != null && similarArtist.related.size() > 0) {
                    frag.setArtist(similarArtist.related.get(position));
                }

                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this,frag,true);
            }
        });
    }

    /**
     * Inflates the albums ViewStub and sets up a two-column grid that shows at most two albums,
     * with tags shown and numbering off.
     */
    private void findAllAlbumsViews() {
        ViewStub stub = (ViewStub) cview.findViewById(R.id.viewstub_view_all_albums);
        stub.inflate();
        layoutViewAllAlbums = cview.findViewById(R.id.layout_view_all_albums);
        layoutViewAllAlbums.setVisibility(View.INVISIBLE);

        btn_viewAllAlbums = (Button) cview.findViewById(R.id.btn_all_albums);
        btn_viewAllAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_More") + " >");
        txt_view_albums=(TextView)cview.findViewById(R.id.txt_view_albums);
        txt_view_albums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_View_All_Albums"));
        gv_viewAllAlbums = (ExpendGridView) cview.findViewById(R.id.vgrid_all_albums);
        gv_viewAllAlbums.setFocusable(false);
        gv_viewAllAlbums.setNumColumns(2);
        gv_viewAllAlbums.setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
        gv_viewAllAlbums.setVerticalSpacing(0);
        gv_viewAllAlbums.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20),0,mResource.getDimensionPixelSize(R.dimen.width_20),0);
        albumAdapter = new RhapsodyAlbumAdapter(this);
        albumAdapter.setNeedNum(false);
        albumAdapter.setNeedTag(true);
        albumAdapter.setMaxShown(2);
        gv_viewAllAlbums.setAdapter(albumAdapter);

        btn_viewAllAlbums.setOnClickListener(btnListener);
        gv_viewAllAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyAlbumDetail albumDetailFrag = new FragRhapsodyAlbumDetail();
                // The position maps straight into albumList, which is the list the adapter was
                // given.
                albumDetailFrag.setAlbum(albumList.get(position));
                FragmentTabUtils.addFragment(FragRhapsodyArtistDetail.this, albumDetailFrag, true);
            }
        });
    }

    /**
     * Inflates the top-tracks ViewStub and sets up a list that shows at most three tracks, with
     * alarm mode and the per-track options listener passed on to the adapter.
     */
    private void findTopTracksView() {
        ViewStub stub = (ViewStub) cview.findViewById(R.id.viewstub_top_tracks);
        stub.inflate();
        layoutTopTracks = cview.findViewById(R.id.layout_top_tracks);
        layoutTopTracks.setVisibility(View.INVISIBLE);

        btn_TopTracks = (Button) cview.findViewById(R.id.btn_top_tracks);
        btn_TopTracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_More") + " >");
        tv_toptracks=(TextView)cview.findViewById(R.id.tv_toptracks);
        tv_toptracks.setText(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"napster_Top_Tracks"));
        lv_topTrack = (ExpendListView) cview.findViewById(R.id.vlist_top_tracks);
        lv_topTrack.setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
        lv_topTrack.setDividerHeight(0);
        lv_topTrack.setFocusable(false);
        tracksAdapter = new RhapsodyTracksAdapter(this);
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksAdapter.setMaxShown(3);
        tracksAdapter.setOnItemMoreClickListener(trackItemMoreClickListener);
        lv_topTrack.setAdapter(tracksAdapter);

        btn_TopTracks.setOnClickListener(btnListener);
        // A tapped track starts the full top-tracks queue at that row, or in alarm mode records
        // that row as the alarm start.
        lv_topTrack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This check runs before the alarm branch, so unlike playArtistTracks it also
                // applies in alarm mode.
                if (isNeedUpgrade()) {
                    return;
                }
                NapsterSourceItem item = new NapsterSourceItem();
                item.Name = currArtist.name;
                item.Source = getSource();
                item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                item.SearchUrl = String.format(RhapsodyConstants.getTop_Tracks_for_an_Artist(), currArtist.id,"ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",100,0);


                if (bAlarmMode == true) {
                    item.PicUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", currArtist.id);
                    setAlarm(item, position);
                } else {
                    RhapsodyGetUserInfoItem userInfo2 = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                    if (null != userInfo2 && userInfo2.msg != null && userInfo2.msg.equals("Auto_Define")) {
                        ((NapsterSourceItem)item).isLogin = 1;
                        ((NapsterSourceItem)item).userID = userInfo2.username;
                    } else {
                        ((NapsterSourceItem)item).isLogin = 0;
                    }

                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(currArtist.covert2PlayItem(),((NapsterSourceItem) item).SearchUrl));
                    // One placeholder per loaded track makes the queue length match the list. For
                    // example, with 100 tracks, tapping the third row pushes 100 placeholders
                    // starting at index 2.
                    List<AlbumInfo> all = new ArrayList<>();
                    for (int i = 0; i < tracksList.size(); i++) {
                        all.add(new AlbumInfo());
                    }

                    NapsterSourceItem ni = (NapsterSourceItem) item;
                    MusicPushHelper.playQueueWithSegment(ni, all, position);
                    showPlayCtrl(true);
                }
            }
        });
    }

    /**
     * Takes the genre name from the locally cached genre tree when it is there and marks the genre
     * as complete; otherwise it asks the network and leaves completion to genreDetailListener.
     */
    private void getGenreDetail(Artist artist) {
        // currArtist was set to this same artist just before the call, so the cache lookup and the
        // request use the same genre id.
        Genre genre = getGenreDetailFromCache(currArtist.genre.id);
        if (genre != null) {
            setTextForAnArtist(genreName, genre.name);
            GenreDetailCompleted = true;
            needLoading();
        } else {
            RhapsodyRequestAction.getGenreDetail(artist.genre.id, genreDetailListener);
        }
    }

    /**
     * Returns null when the genre cache is empty or missing, which makes the caller fall back to a
     * request.
     */
    private Genre getGenreDetailFromCache(String genreId) {
        List<Genre> genreList = RhapsodySearchOptions.getInstance().getAllGenres();
        if (genreList == null || genreList.size() == 0) {
            return null;
        }
        return getGenreById(genreId, genreList);
    }

    /**
     * Depth-first search over genres and their subgenres that returns the first genre whose id
     * matches. For example, with [Rock(subgenres [Punk])] and id Punk, Rock does not match and the
     * search recurses into its subgenres, where it finds Punk.
     */
    private Genre getGenreById(String id, List<Genre> gList) {
        for (int i = 0; i < gList.size(); i++) {
            Genre g = gList.get(i);
            if (g.id.equals(id)) return g;
            // Subgenres are searched before the next sibling, so a nested match beats a later
            // top-level one.
            if (g.subgenres != null && g.subgenres.size() > 0) {
                g = getGenreById(id, g.subgenres);
                if (g != null) return g;
            }
        }

        return null;
    }

    /**
     * When a fragment-hide message arrives, the track rows and the play icon are refreshed,
     * because playback may have changed while this page was covered.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) return;
                // The refresh is posted to the UI handler because observer notifications may
                // arrive off the UI thread.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tracksAdapter!=null){
                            tracksAdapter.notifyDataSetChanged();
                        }
                        FragRhapsodyArtistDetail.this.hasCurrPlayMusic(tracksList);
                    }
                });
            }
        }
    }


    /**
     * The if with an empty body falls through only when all six flags are true; otherwise it
     * returns. Only then are the inflated sections made visible and the progress dialog dismissed.
     */
    private void needLoading() {
        if (   BiosBlursCompleted
                && ArtistDetailCompleted
                && TopTracksCompleted
                && TopAlbumsCompleted
                && SimilarArtistCompleted
                && GenreDetailCompleted);
        else return;

        // Sections whose data was empty were never inflated, so their fields are null and they
        // stay absent.
        if (infoHeader != null) infoHeader.setVisibility(View.VISIBLE);
        if (layoutTopTracks != null) layoutTopTracks.setVisibility(View.VISIBLE);
        if (layoutViewAllAlbums != null) layoutViewAllAlbums.setVisibility(View.VISIBLE);
        if (layoutViewSimilarArtists != null) layoutViewSimilarArtists.setVisibility(View.VISIBLE);
        {
            ZentaliaApplication.me.showProgDlg(getActivity(), false,null);
        }
    }

    /**
     * Ignores a null view or null text, so callbacks can run before the header exists or with
     * missing data.
     */
    private void setTextForAnArtist(TextView txt, String info) {
        if(txt ==null||info==null)
            return;
        txt.setText(info);
    }

    /**
     * Must be called before the fragment is shown. A null artist leaves the title blank and skips
     * every request.
     */
    public void setArtist(Artist artist) {
        currArtist = artist;
    }
}
