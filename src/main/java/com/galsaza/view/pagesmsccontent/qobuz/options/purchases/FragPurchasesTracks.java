/*
 * Shows the user's purchased Qobuz tracks in a pull-to-refresh list, filtered by the genres
 * checked in the list that FragQobuzFavorites holds statically, and lets the user play a track,
 * set it as an alarm or open a per-track options popup. Loading goes from searchPurcharseTracks to
 * callBack, which stores the tracks in mCurrList and calls refreshList. refreshList derives
 * mFilterList through filterGenreIds and posts the adapter update to uihd. Adapter positions index
 * mFilterList, so doPlayTracks maps a tapped position back into mCurrList before building the play
 * queue. The more button stores mSelectItem and mSelectSongOptionIndex, which showDlg and
 * doSongMoreOptions later read, and a genre-filter message arriving in update re-filters without a
 * new request.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzTracksAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgSongOptions;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * cview, mPTRListView, the options dialog fields, baseItem and the bAlarmMode, bFavorites and
 * bShowDlg flags are inherited, not declared here.
 */
public class FragPurchasesTracks extends FragQobuzBase {

    private ImageView vIcon;
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    private Resources mResources;

    /**
     * A Handler made with no looper argument binds to the looper of the thread that constructs the
     * fragment; the request callbacks post their UI work through it.
     */
    private android.os.Handler uihd = new android.os.Handler();

    /**
     * mCurrList holds the full track list from the last successful load; mFilterList is the subset
     * handed to the adapter. When no genre filter list exists, both fields refer to the same list
     * object.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private List<QobuzBaseItem> mFilterList = new ArrayList<>();

    private QobuzTracksAdapter mAdapter = null;
    private QobuzPurchasesItem mPurchasesItem = null;
    /**
     * The track whose more button was tapped last; the favourite and navigation options act on it,
     * not on the current list position.
     */
    private QobuzBaseItem mSelectItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
        bNPTRListViewRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only once; later calls return the cached cview, so the
        // adapter and listeners are not created twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_purcharses_tracks, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the page, an already loaded list is only re-filtered, since the genre
        // choice may have changed, with no new request; an empty list triggers a full load.
        if (mCurrList != null && mCurrList.size() > 0) {
            refreshList();
        } else {
            searchPurcharseTracks();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        // When the tinted drawable is null, the icon keeps whatever background the layout gives
        // it.
        Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobue_020", LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        if (drawable != null)
            vIcon.setBackground(drawable);

        if (this.emptyText != null) {
            this.emptyText.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        }
    }

    @Override
    public void initView() {
        vIcon = (ImageView) cview.findViewById(R.id.vicon);
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyText = (TextView) cview.findViewById(R.id.vemptyHint);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // The refresh gesture is a pull at the bottom of the list, and it reloads the whole
        // purchase list through searchPurcharseTracks rather than fetching a further page.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);
        // The adapter starts empty; refreshList supplies its list.
        mAdapter = new QobuzTracksAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                searchPurcharseTracks();
            }
        });
        mAdapter.setOnItemClickListener(new QobuzTracksAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int pos) {
                // pos is a position in the adapter's list, which is mFilterList, not mCurrList.
                doPlayTracks(pos);
            }
        });

        mAdapter.setOnItemMoreClickedListener(new QobuzTracksAdapter.IOnItemMoreClickedListenerImp() {
            @Override
            public void onMoreClickedOpt(int pos) {
                // Taps that LPMSCommonUtils.isFastClick reports as repeats within the 1000 ms
                // window are dropped before any state changes.
                if (LPMSCommonUtils.isFastClick(1000L)) {
                    return;
                }
                // Both values are saved before doSongMoreInfo because showDlg and
                // doSongMoreOptions read them later, not this call.
                mSelectSongOptionIndex = pos;
                mSelectItem = mAdapter.getCurrentItem(pos);
                if (mSelectItem != null) {
                    doSongMoreInfo(mSelectItem.id);
                }
            }
        });
    }

    /**
     * Describes the whole purchase list as a Qobuz play source and either sets it as an alarm or
     * pushes it as a queue that starts at the tapped track. The guard checks only mCurrList, while
     * pos is read from mFilterList.
     */
    private void doPlayTracks(int pos) {
        if (mCurrList != null && mCurrList.size() > 0) {
            // name gains "-" plus the track title below and is used only in alarm mode; base.Name
            // gets the same text without the title.
            String name = SkinResourcesUtils.getString("qobuz_Qobuz") + " "
                    + SkinResourcesUtils.getString("qobuz_Purchases").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
            SourceItemBase base = new SourceItemBase();

            QobuzBaseItem qobuzBaseItem = this.mFilterList.get(pos);
            // The queue is the whole purchase list, so the tapped track is sent at its place in
            // mCurrList; pos is its place in the filtered list.
            int playIndex = mCurrList.indexOf(qobuzBaseItem);
            // When the item is not found in mCurrList, the filtered position is used unchanged.
            if (playIndex < 0) playIndex = pos;
            if (qobuzBaseItem instanceof SearchTracksItem) {
                SearchTracksItem searchTracksItem = (SearchTracksItem) qobuzBaseItem;
                base.PicUrl = searchTracksItem.album_image_large;
                name += "-" + searchTracksItem.title;

                // A track that is not displayable stops here with a toast built from its title; no
                // queue is pushed and no alarm is set.
                if (!searchTracksItem.displayable) {
                    String hint = SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
                    hint = String.format(hint, searchTracksItem.title);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, hint);
                    return;
                }
            }

            base.Source = "Qobuz";

            base.Name = SkinResourcesUtils.getString("qobuz_Qobuz") + " "
                    + SkinResourcesUtils.getString("qobuz_Purchases").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
            // The stored streaming quality is sent as a string, next to the request quality taken
            // from LPMSQobuzAction.
            base.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            base.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();

            base.SearchUrl = DataUtils.getPurchaseUrl();

            if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
                base.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
                // isLogin is 1 only when the user info's msg equals "Auto_Define"; any other msg,
                // a null msg or missing user info gives 0.
                if (QobuzSharedPreference.getInstance().getUserInfo().msg != null && QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
                    base.isLogin = 1;
                else
                    base.isLogin = 0;
            } else {
                base.isLogin = 0;
            }
            base.sourceVersion = "1.0";
            // LastPlayIndex is 1-based: index 0 is sent as "1".
            base.LastPlayIndex = String.valueOf(playIndex + 1);

            // In alarm mode the source, named with the track title, goes to setAlarm and nothing
            // is queued or recorded.
            if (bAlarmMode) {
                base.Name = name;
                setAlarm(base);
                return;
            }

            // This holds empty AlbumInfo objects, one per purchased track. Only the list's size is
            // filled here.
            List<AlbumInfo> aList = new ArrayList<>();
            for (int i = 0; i < mCurrList.size(); i++) {
                aList.add(new AlbumInfo());
            }

            // The entry is recorded in the "Recently played" directory, built from base.Name
            // alone, before the queue is pushed.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(base.Name));

            // The queue gets one placeholder per track in mCurrList and the 0-based playIndex,
            // while LastPlayIndex carries the 1-based form; for example, the third purchased track
            // gives playIndex 2 and LastPlayIndex "3".
            MusicPushHelper.playQueueWithSegment(base, aList, playIndex);
            withWaiting3sShowing();
        }
    }

    @Override
    protected void showDlg(View parent) {
        List<AlbumInfo> albumList = new ArrayList<>();
        for (int i = 0; i < mFilterList.size(); i++) {
            QobuzBaseItem qobuzBaseItem = mFilterList.get(i);
            if (qobuzBaseItem instanceof SearchTracksItem) {
                SearchTracksItem searchTracksItem = (SearchTracksItem) qobuzBaseItem;
                AlbumInfo albumInfo = searchTracksItem.convertAlbums(searchTracksItem);
                if (albumInfo != null) {
                    albumList.add(albumInfo);
                }
            } else if (qobuzBaseItem instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem qobuzPurchasesTrackItem = (QobuzPurchasesTrackItem) qobuzBaseItem;
                AlbumInfo albumInfo = qobuzPurchasesTrackItem.convertAlbums(qobuzPurchasesTrackItem);
                if (albumInfo != null) {
                    albumList.add(albumInfo);
                }
            }
        }
        // The album list and the favourite flag are set before initOptionList, and
        // refreshOptionList then receives moptionList before the popup is shown at the bottom
        // centre.
        this.setAlbumInfos(albumList, mSelectSongOptionIndex);
        setWiiMFavorite(true);
        initOptionList();
        dlgSongOptions.refreshOptionList((moptionList));
        dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setOnCancelItemClickListener(new DlgSongOptions.onCancelItemClickListener() {
            @Override
            public void onItemClick() {
                // bShowDlg is cleared on both cancel and a chosen item, before the popup is
                // dismissed.
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });
        dlgSongOptions.setOnItemClickListener(new DlgSongOptions.onItemClickListener() {
            @Override
            public void onItemClick(int index, List<SongOptionItem> mlist) {
                bShowDlg = false;
                // The chosen index is checked against mlist; an index out of range only dismisses
                // the popup.
                if (mlist != null && mlist.size() > index)
                    doSongMoreOptions(mlist.get(index));

                dlgSongOptions.dismiss();
            }
        });
    }

    /**
     * Sends a favourite removal for the selected track's id under "track_ids". Both callbacks are
     * empty, so neither outcome shows a message.
     */
    private void deleteFavorites() {
        if (mSelectItem == null) {
            return;
        }

        // With no selection or an empty id, nothing is sent.
        final String id = mSelectItem.id;
        if (TextUtils.isEmpty(id)) {
            return;
        }

        QobuzRequestAction.deleteFavorites("track_ids", id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
            }

            @Override
            public void onFailed(Throwable error, int errType) {
            }
        });
    }

    private void createFavorites() {
        if (mSelectItem == null) {
            return;
        }

        final String id = mSelectItem.id;
        // id and title are copied into final locals so the asynchronous callbacks do not read
        // mSelectItem when they run later.
        final String title = mSelectItem.title;
        if (TextUtils.isEmpty(id)) {
            return;
        }

        QobuzRequestAction.createFavorites("track_ids", id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (uihd == null)
                    return;
                // The result is posted to uihd; the toast text is the title, a space and the
                // lowercased success string, or the lowercased failure string in onFailed.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        String name = title + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites").toLowerCase();
                        ZentaliaApplication.me.toastMessage(getActivity(), true, name);
                    }
                });
            }

            @Override
            public void onFailed(Throwable error, int errType) {
                if (uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        String name = title + " " + SkinResourcesUtils.getString("qobuz_Added_failed").toLowerCase();
                        ZentaliaApplication.me.toastMessage(getActivity(), true, name);
                    }
                });
            }
        });
    }

    /**
     * Dispatches on option_Type: 3 adds or removes a favourite depending on bFavorites, 4 opens
     * TabQobuzMgtActivity with the track, 5 fills the inherited baseItem and calls optionNextPlay,
     * 6 opens an artist detail page, and 7 opens the album detail page. Any other value does
     * nothing.
     */
    private void doSongMoreOptions(SongOptionItem songOptionItem) {
        if (songOptionItem.option_Type == 3) {
            if (bFavorites) {
                deleteFavorites();
            } else {
                createFavorites();
            }
        } else if (songOptionItem.option_Type == 4) {

            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);

            QobuzNewReleasesItem item = new QobuzNewReleasesItem();
            NewReleaseDetailTracks trackItem = new NewReleaseDetailTracks();
            // When mSelectItem is neither type or is null, item and trackItem keep their default
            // fields and are still sent.
            if (mSelectItem instanceof SearchTracksItem) {
                SearchTracksItem searchTracksItem = (SearchTracksItem) mSelectItem;
                item.artist_name = searchTracksItem.album_artist_name;
                item.title = searchTracksItem.title;
                item.id = searchTracksItem.id;

                trackItem.id = searchTracksItem.id;
                trackItem.title = searchTracksItem.title;
            } else if (mSelectItem instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem qobuzPurchasesTrackItem = (QobuzPurchasesTrackItem) mSelectItem;
                item.artist_name = qobuzPurchasesTrackItem.album_artist_name;
                item.title = qobuzPurchasesTrackItem.title;
                item.id = qobuzPurchasesTrackItem.id;

                trackItem.id = qobuzPurchasesTrackItem.id;
                trackItem.title = qobuzPurchasesTrackItem.title;
            }

            intent.putExtra("TabQobuzMgtActivity_data_item", item);
            // The one-element list from Arrays.asList can be cast to Serializable because that
            // list class implements it.
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(trackItem));

            startActivity(intent);
        } else if (songOptionItem.option_Type == 5) {
            // The shared baseItem is cleared and then refilled as the "CurrentQueue" purchase
            // source before optionNextPlay reads it.
            baseItem.clear(baseItem);
            baseItem.Name = "CurrentQueue";
            baseItem.Source = "Qobuz";
            baseItem.SearchUrl = DataUtils.getPurchaseUrl();
            baseItem.isRadio = false;
            baseItem.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            baseItem.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();

            optionNextPlay(songOptionItem);
        } else if (songOptionItem.option_Type == 6) {
            QobuzNewReleasesItem item = new QobuzNewReleasesItem();
            if (mSelectItem instanceof SearchTracksItem) {
                SearchTracksItem searchTracksItem = (SearchTracksItem) mSelectItem;
                item.artist_name = searchTracksItem.album_artist_name;
                item.artist_id = searchTracksItem.album_artist_id;
            } else if (mSelectItem instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem qobuzPurchasesTrackItem = (QobuzPurchasesTrackItem) mSelectItem;
                item.artist_name = qobuzPurchasesTrackItem.album_artist_name;
                item.artist_id = qobuzPurchasesTrackItem.album_artist_id;
            }

            FragQobuzDetail detail = new FragQobuzDetail();
            // The artist page gets an item carrying only the artist name and id.
            detail.setTypeArtist(true);
            detail.setDetailItem(item);
            FragmentTabUtils.addFragment(this, detail, true);
        } else if (songOptionItem.option_Type == 7) {
            QobuzNewReleasesItem item = new QobuzNewReleasesItem();
            if (mSelectItem instanceof SearchTracksItem) {
                SearchTracksItem searchTracksItem = (SearchTracksItem) mSelectItem;
                // Each track type builds its own release item; when neither type matches, an empty
                // QobuzNewReleasesItem is passed to the detail page.
                item = searchTracksItem.coverReleaseItem(searchTracksItem);
            } else if (mSelectItem instanceof QobuzPurchasesTrackItem) {
                QobuzPurchasesTrackItem searchTracksItem = (QobuzPurchasesTrackItem) mSelectItem;
                item = searchTracksItem.coverReleaseItem(searchTracksItem);
            }
            FragQobuzDetail detail = new FragQobuzDetail();
            detail.setDetailItem(item);
            FragmentTabUtils.addFragment(this, detail, true);
        }
    }

    private void searchPurcharseTracks() {
        // The empty hint is hidden and a loading dialog is shown; both branches of callBack close
        // the dialog and end the pull-refresh.
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));

        QobuzRequestAction.searchPurchases(callBack);
    }

    /**
     * Runs on whatever thread QobuzRequestAction calls it from. Only the view calls are posted to
     * uihd, while mCurrList is assigned and filterGenreIds runs through refreshList on the calling
     * thread.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            if (uihd == null)
                return;

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });

            if (list != null && list.size() > 0) {
                // Only the first element is used, cast to QobuzPurchasesItem. Its track list
                // replaces mCurrList, while a null track list or an empty or null result leaves
                // the previous mCurrList in place.
                mPurchasesItem = (QobuzPurchasesItem) list.get(0);
                if (mCurrList == null)
                    mCurrList = new ArrayList<>();

                if (mPurchasesItem.mPurchasesTrackList != null)
                    mCurrList = mPurchasesItem.mPurchasesTrackList;
            }
            // refreshList runs on every outcome, so the view shows the list as it stands or the
            // empty hint.
            refreshList();
        }

        @Override
        public void onFailed(Throwable error, int errType) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
            // A failed request keeps whatever was loaded before and shows it again.
            refreshList();
        }
    };

    /**
     * Toggles the empty-state layout: true shows emptyContent with the no-purchased-tracks text,
     * false hides it. No toast is shown.
     */
    private void toastEmptyView(boolean bToast) {
        if (bToast) {
            emptyContent.setVisibility(View.VISIBLE);
            String desc = SkinResourcesUtils.getString("qobuz_No_available_tracks_in_your_purchases");
            emptyText.setText(desc);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    /**
     * Fills mFilterList from mCurrList. While genre entries exist, only SearchTracksItem tracks
     * are examined, and one is kept when any id in its album_genre_path equals the id of a checked
     * GenresItem. Other item types and tracks with no genre path are dropped.
     */
    private void filterGenreIds() {
        if (mCurrList != null && mCurrList.size() > 0) {
            if (mFilterList == null)
                mFilterList = new ArrayList<>();

            // A null or empty genre list means no filtering. A non-empty list with nothing checked
            // keeps no tracks, so the empty hint appears.
            if (FragQobuzFavorites.mFilterGenreList != null && FragQobuzFavorites.mFilterGenreList.size() > 0) {
                List<QobuzBaseItem> temList = new ArrayList<>();
                int size = mCurrList.size();
                for (int i = 0; i < size; i++) {
                    QobuzBaseItem item = mCurrList.get(i);
                    if (item instanceof SearchTracksItem) {
                        SearchTracksItem searchTracksItem = (SearchTracksItem) item;
                        List<Integer> genreIds = searchTracksItem.album_genre_path;
                        if (genreIds == null || genreIds.size() == 0)
                            continue;
                        // Breaking the labelled outer loop adds a track once even when several of
                        // its genres match; for example, path [112, 80] with "80" checked adds the
                        // track at id 80 and stops.
                        genreLoop:
                        for (int j = 0; j < genreIds.size(); j++) {
                            int genreID = genreIds.get(j);
                            int sizeGenre = FragQobuzFavorites.mFilterGenreList.size();
                            for (int k = 0; k < sizeGenre; k++) {
                                QobuzBaseItem in = FragQobuzFavorites.mFilterGenreList.get(k);
                                if (in instanceof GenresItem) {
                                    GenresItem genresItem = (GenresItem) in;
                                    // Integer.parseInt throws NumberFormatException for a genre id
                                    // that is not a decimal integer.
                                    if (genresItem.bChecked && genreID == Integer.parseInt(genresItem.id)) {
                                        temList.add(item);
                                        break genreLoop;
                                    }
                                }
                            }
                        }
                    }
                }
                mFilterList = temList;
            } else {
                mFilterList = mCurrList;
            }
        } else {
            // With nothing loaded, mFilterList is emptied and the empty hint is shown.
            mFilterList = new ArrayList<>();
            toastEmptyView(true);
        }
    }

    /**
     * Does nothing before onCreateView has made the adapter. The filter is computed on the calling
     * thread, and the adapter update and empty-hint toggle are posted to uihd.
     */
    private void refreshList() {
        if (uihd == null)
            return;
        if (mAdapter == null)
            return;

        filterGenreIds();

        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (mFilterList == null || mFilterList.size() == 0)
                    toastEmptyView(true);
                else
                    toastEmptyView(false);

                // The adapter receives the mFilterList reference, which is why click positions
                // index mFilterList.
                mAdapter.setCurrList(mFilterList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem dat = (MessageItem) data;
            MessageType type = dat.getType();
            if (type == MessageType.Type_Purchases_Filter_Genres) {
                refreshList();
            }
        }
    }
}
