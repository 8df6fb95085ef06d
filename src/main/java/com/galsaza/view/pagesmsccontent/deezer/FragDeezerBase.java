/*
 * Base fragment for the Deezer browse pages. It sets up whichever pull-to-refresh views a subclass
 * provides, shows empty and loading states, and reacts to Deezer login-status messages. It also
 * runs the song option menu: add or remove a favorite, add to a playlist, play next, and open the
 * artist or album. Favorite state is refreshed in three steps: isFavorite sends a request,
 * IsFavoriteListener merges the returned favorite actions into the caller's list, and
 * updateEntryList rebuilds the options from that list and calls showDlg. The methods share
 * currPos, mIsFavoriteListener, the inherited dlgSongOptions and moptionList, and the uihd
 * handler, whose pending work onDestroyView discards.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerLoginRequest;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.tidal.obervable.DataItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerBase extends FragTabBackBase {
    /**
     * Resolves to the runtime subclass's simple name, so each concrete page gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Bound to the looper of the thread that constructs the fragment. Delayed dialog hides and
     * login-status handling are posted here, and onDestroyView clears the whole queue.
     */
    protected Handler uihd = new Handler();
    /**
     * Taken from the application object when the fragment is constructed, not from the attached
     * activity.
     */
    protected Resources mResource = ZentaliaApplication.me.getResources();
    /**
     * Subclasses assign any of these three views before onActivityCreated runs. Only the non-null
     * ones are configured there.
     */
    protected PTRListView mPTRListView;
    protected PTRGridView mPTRGridView;
    protected PTRScrollView mPTRScrollView;

    /**
     * Position of the entry whose favorite state was requested most recently, or -1 before any
     * request. IsFavoriteListener drops replies whose own pos differs, so only the latest position
     * refreshes the dialog.
     */
    protected int currPos = -1;
    /**
     * When a subclass sets this, updateEntryList gives the converted item header type 4 and shows
     * option 8 after setActions has hidden it.
     */
    protected boolean isDeezerMixes;
    /**
     * Listener of the newest favorite-state request. isFavorite marks the previous one deprecated
     * before replacing it, so a late reply to an older request is ignored.
     */
    private IsFavoriteListener mIsFavoriteListener;

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }

    /**
     * Adds an end hook only to the entering frag_left_in animation. Any other animation is
     * returned as loaded, with no listener.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, int nextAnim) {

        // Zero means no custom animation resource. Calling loadAnimation with id 0 would fail
        // resource lookup, so the default behaviour is used instead.
        if (nextAnim == 0)
            return super.onCreateAnimation(transit, enter, nextAnim);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && anim != null && nextAnim == R.anim.frag_left_in) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onFragAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
        return anim;
    }

    /**
     * Runs when the frag_left_in enter animation finishes. It does nothing here; subclasses can
     * override it to start work once the slide-in is complete.
     */
    protected void onFragAnimationEnd() {
    }

    /**
     * Works only on an empty-state layout found inside the given view; if the layout is missing,
     * the method does nothing. The layout is hidden first and shown again only when show is true.
     * The text is replaced only for a non-empty textToDis, so passing null or "" keeps whatever
     * text is already there.
     */
    protected void showEmptyView(View view, boolean show, String textToDis) {
        RelativeLayout emptyLayout = (RelativeLayout) view.findViewById(R.id.emtpy_layout);
        if (emptyLayout == null)
            return;
        emptyLayout.setBackgroundResource(R.drawable.shape_lpms_page_bg);
        emptyLayout.setVisibility(View.GONE);
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) view.findViewById(R.id.emtpy_textview);
        if (textView != null && !StringUtils.isEmpty(textToDis)) {
            textView.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
            textView.setText(textToDis);
        }
    }

    /**
     * Showing the dialog also schedules an automatic hide after ms milliseconds, so it closes even
     * if the caller never hides it. Calling with show false hides it at once but leaves any
     * pending auto-hide queued; that auto-hide still runs unless onDestroyView clears the handler
     * first.
     */
    protected void showLoadingDlg(String msg, boolean show, long ms) {
        if (show) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, msg);
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, ms);
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    /**
     * Does nothing once the fragment is detached. The SDK helper calls are skipped when the helper
     * is absent. The loading dialog, when requested, always closes after a fixed 3000 ms.
     */
    protected void showPlayCtrl(boolean needInitMusicList) {
        if (getActivity() == null) {
            return;
        }
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
            ZentaliaApplication.me.mSDKHelper.showMusicContent(getActivity(), true);
        }
        if (needInitMusicList) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }
    }


    /**
     * Applies the same setup to each non-null pull-to-refresh view: setJustScrolling(true),
     * pulling in Mode.BOTH, and the assist text colour with size 14 on the loading layout proxy
     * selected by (false, true). The views must already be assigned when this runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPTRListView != null) {
            mPTRListView.setJustScrolling(true);
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }

        if (mPTRGridView != null) {
            mPTRGridView.setJustScrolling(true);
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
            mPTRGridView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }

        if (mPTRScrollView != null) {
            mPTRScrollView.setJustScrolling(true);
            mPTRScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRScrollView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
            mPTRScrollView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending runnable and message, so delayed dialog hides and
        // queued login handling never run against a destroyed view.
        uihd.removeCallbacksAndMessages(null);
    }

    /**
     * Only MessageItem data of type Type_Deezer_Login_Status is handled. The reaction is posted to
     * uihd, so it runs on the handler's thread rather than the notifier's. A false bLogin goes to
     * userLogoutOptions; otherwise userLoginOptions receives the userinfo string.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_Deezer_Login_Status) {
                final DataItem itm = item.getMessage();
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!itm.bLogin) {
                            //Log-out
                            userLogoutOptions();
                        } else {
                            userLoginOptions(itm.userinfo);
                        }
                    }
                });
            }
        }

    }

    /**
     * Default reaction to logout: close any open song option dialog. Subclasses can override it to
     * refresh their content as well.
     */
    protected void userLogoutOptions() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    /**
     * Default reaction to login, the same as logout. The userinfo argument is not used at this
     * level.
     */
    protected void userLoginOptions(String userinfo) {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();

    }

    /**
     * Skipped when the fragment is detached. Builds on the default Glide configuration: loads as a
     * bitmap, uses the ALL disk cache strategy, and shows getDefaultImage both while loading and
     * when loading fails.
     */
    protected void displayImage(ImageView imgicon, String url) {
        if (getActivity() != null) {
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setAsBitmap(true)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                    .setPlaceHolderResId(getDefaultImage())
                    .setErrorResId(getDefaultImage())
                    .build();
            GlideMgtUtil.loadStringRes(getActivity(), imgicon, url, config, null);
        }
    }

    /**
     * Subclasses can override this to use different placeholder and error artwork in displayImage.
     */
    protected int getDefaultImage() {
        return R.drawable.defaultrahpsodyartwork_deezer_002;
    }

    @Override
    protected int getSongOptionType() {
        return 2;
    }

    /**
     * The base handler runs first, then the index is dispatched: 0 add favorite, 1 remove
     * favorite, 2 add to playlist, 3 remove from playlist, 4 delete playlist, 5 play next, 6
     * artist, 7 album. Any other index, such as 8, is handled only by the base class.
     */
    @Override
    protected void songOptionClicked(int nType) {
        super.songOptionClicked(nType);

        if (nType == 0) {
            optionAddToFavorites();
        } else if (nType == 1) {
            optionRemoveFromFavorites();
        } else if (nType == 2) {
            optionAddToPlaylist();
        } else if (nType == 3) {
            optionRemoveFromPlaylist();
        } else if (nType == 4) {
            optionDeletePlaylist();
        } else if (nType == 5) {
            optionNextToPlay();
        } else if (nType == 6) {
            optionArtist();
        } else if (nType == 7) {
            optionAlbum();
        }
    }

    @Override
    public void optionPreset() {

    }
    /**
     * Proceeds only when hasMoreDialog returns true. The target is operateList at the dialog's
     * pos. If the item has no entry or an empty action list, the method returns and leaves the
     * dialog open. Otherwise the first action whose id contains "favorite.insert" is requested
     * through its url, and the dialog closes whether or not such an action was found.
     */
    protected void optionAddToFavorites() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo != null && albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry == null
                    || deezerAlbumInfo.deezerEntry.actions == null || deezerAlbumInfo.deezerEntry.actions.size() == 0)
                return;
            for (int i = 0; i < deezerAlbumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry deezerEntry = deezerAlbumInfo.deezerEntry.actions.get(i);
                if (deezerEntry.id.contains("favorite.insert")) {
                    // Requesting the action's url performs the change. FavoriteOptionListener
                    // toasts the reply's description or retries the same url.
                    DeezerRequestAction.getEntry(deezerEntry.url, new FavoriteOptionListener(deezerEntry.url));
                    break;
                }
            }

            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    /**
     * Mirrors optionAddToFavorites but looks for an action id containing "favorite.remove".
     */
    protected void optionRemoveFromFavorites() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo != null && albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry == null
                    || deezerAlbumInfo.deezerEntry.actions == null || deezerAlbumInfo.deezerEntry.actions.size() == 0)
                return;
            for (int i = 0; i < deezerAlbumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry deezerEntry = deezerAlbumInfo.deezerEntry.actions.get(i);
                if (deezerEntry.id.contains("favorite.remove")) {
                    DeezerRequestAction.getEntry(deezerEntry.url, new FavoriteOptionListener(deezerEntry.url));
                    break;
                }
            }
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }


    /**
     * No request is sent here. The first action containing "playlist.insert" is passed to a new
     * FragDeezerAddToPlaylist through setInsertAction, and the match is logged with its url.
     */
    protected void optionAddToPlaylist() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo != null && albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry == null
                    || deezerAlbumInfo.deezerEntry.actions == null || deezerAlbumInfo.deezerEntry.actions.size() == 0)
                return;

            for (int i = 0; i < deezerAlbumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry deezerEntry = deezerAlbumInfo.deezerEntry.actions.get(i);
                if (deezerEntry.id.contains("playlist.insert")) {
                    new FragDeezerAddToPlaylist().setInsertAction(deezerEntry);
                    LogsUtil.i("MUZO-UI", "Deezer add to playlist:" + deezerEntry.url);
                    break;
                }
            }

            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    protected void optionRemoveFromPlaylist() {

    }

    protected void optionDeletePlaylist() {

    }

    /**
     * Checks run in order, and each failed check toasts, closes the dialog and returns. First, the
     * current device must accept song lists (SONGLIST-NETWORK or SONGLIST-LOCAL). Next, the item
     * must be a DeezerAlbumInfo with streams. Finally, it must not already be the playing track.
     * After that the device queue is browsed, and the track is appended, or removed and then
     * appended if it is already queued.
     */
    protected void optionNextToPlay() {
        if (!hasMoreDialog())
            return;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        // Uses the same play-medium test as isNextToPlayEnble, so a device that leaves option 5
        // disabled is also refused here.
        if (deviceItem == null ||
                (!deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
                        && !deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Unable_to_complete_this_operation");
            ZentaliaApplication.me.toastMessage(getActivity(), true, str);
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        // A non-Deezer item closes the dialog and returns without a toast.
        if (!(albumInfo instanceof DeezerAlbumInfo)) {
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        // Safe to dereference because deviceItem, the same CurrentDevice, was checked for null
        // above.
        AlbumInfo currentSong = ZentaliaApplication.me.CurrentDevice.devInfoExt.getAlbumInfo();
        DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
        if (deezerAlbumInfo.deezerEntry != null
                && deezerAlbumInfo.deezerEntry.streams != null) {
            // A match on title, album and artist means the entry is already playing, so nothing is
            // queued.
            if (currentSong.title.equals(deezerAlbumInfo.title)
                    && currentSong.album.equals(deezerAlbumInfo.album)
                    && currentSong.artist.equals(deezerAlbumInfo.artist)) {
                String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_The_music_is_playing");
                ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                    dlgSongOptions.dismiss();
                }
                return;
            }
            // The progress dialog opens before the asynchronous browse. Each append or remove
            // outcome below closes it again with closeProgDlg.
            LPMSCommonUtils.showProgDlg(getActivity(), true, 10000, SkinResourcesUtils.getString("deezer_Please_wait"));
            // The device queue is fetched first so the code can tell whether the track is already
            // queued and at which position.
            MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
                @Override
                public void onSuccess(SourceCurrentQueueItem currentQItem) {
                    // currentQueueList is inherited and reused. It is emptied, then refilled with
                    // the browse result, so it mirrors the device queue as of this call.
                    if (currentQueueList != null)
                        currentQueueList.clear();
                    for (int i = 0; i < currentQItem.tracksList.size(); i++) {
                        AlbumInfo track = currentQItem.tracksList.get(i);
                        currentQueueList.add(track);
                    }
                    // With an empty queue no match is found, so the track is simply appended.
                    if (currentQueueList != null) {
                        // 1-based queue position of the track, if it is already queued
                        int len = 1;
                        // len starts at 1 and grows by one for each non-matching track before the
                        // match, which gives a 1-based position. Example: for queue [A, B, C] with
                        // the target equal to C, len goes 1, 2, 3 and stops at 3. A queued track
                        // matches on title and album plus either artist or creator.
                        boolean isExist = false;
                        for (AlbumInfo info : currentQueueList) {
                            if (!isExist) {
                                if (info.title.equals(albumInfo.title)
                                        && info.album.equals(albumInfo.album)
                                        && (info.artist.equals(albumInfo.artist) || info.creator.equals(albumInfo.creator))) {
                                    isExist = true;
                                    break;
                                }
                                len++;
                            }
                        }
                        // Describes the device's current queue as the append target, with an empty
                        // Source and SearchUrl, and is not a radio source. Both append paths below
                        // use it.
                        final SourceItemBase sourceItem = new SourceItemBase();
                        sourceItem.Name = "CurrentQueue";
                        sourceItem.Source = "";
                        sourceItem.SearchUrl = "";
                        sourceItem.isRadio = false;
                        if (!isExist) {
                            // Not yet queued: append the track directly with a count argument of
                            // 1, then toast the entry's title on success.
                            MusicPushHelper.appendTracksInQueueEx(sourceItem, albumInfo, 1, new IDlnaQueryListener() {
                                @Override
                                public void onSuccess(Map t) {
                                    LPMSCommonUtils.closeProgDlg(getActivity());
                                    String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Next_To_Play") + " " + deezerAlbumInfo.deezerEntry.title;
                                    ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    LPMSCommonUtils.closeProgDlg(getActivity());
                                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Append_song_failed"));
                                }
                            });
                        } else {
                            // A final copy of len for the anonymous callback. Removing the range
                            // from queueIndex to queueIndex deletes exactly that one track. The
                            // append that follows re-adds it, so it is moved instead of
                            // duplicated.
                            final int queueIndex = len;
                            MusicPushHelper.removeTracksInQueue(queueIndex, queueIndex, new IDlnaQueryListener() {
                                @Override
                                public void onSuccess(Map t) {
                                    MusicPushHelper.appendTracksInQueueEx(sourceItem, albumInfo, 1, new IDlnaQueryListener() {
                                        @Override
                                        public void onSuccess(Map t) {
                                            LPMSCommonUtils.closeProgDlg(getActivity());
                                            String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Next_To_Play") + " " + deezerAlbumInfo.deezerEntry.title;
                                            ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            LPMSCommonUtils.closeProgDlg(getActivity());
                                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Append_song_failed"));
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // Queue-removal failure: closing the dialog and showing the
                                    // toast are posted through uihd.
                                    uihd.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            LPMSCommonUtils.closeProgDlg(getActivity());
                                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Append_song_failed"));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Queue-browse failure: closing the dialog and showing the toast are posted
                    // through uihd.
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            LPMSCommonUtils.closeProgDlg(getActivity());
                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Append_song_failed"));
                        }
                    });
                }
            });
            // The options dialog closes as soon as the browse starts, without waiting for the
            // queue result.
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        } else {
            // Reached when the entry has no streams, so there is nothing playable to queue.
            String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_");
            ZentaliaApplication.me.toastMessage(getActivity(), true, str);
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    /**
     * Needs an entry with an artist. Without one it returns and leaves the dialog open. Otherwise
     * it closes the dialog and passes the artist entry to a new FragDeezerArtistDetail.
     */
    protected void optionArtist() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo != null && albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry == null
                    || deezerAlbumInfo.deezerEntry.artist == null) {
                return;
            }
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            new FragDeezerArtistDetail().setArtistEntry(deezerAlbumInfo.deezerEntry.artist);
        }
    }

    /**
     * Same flow as optionArtist, using the entry's album and FragDeezerAlbumDetail.
     */
    protected void optionAlbum() {
        if (!hasMoreDialog())
            return;
        AlbumInfo albumInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (albumInfo != null && albumInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) albumInfo;
            if (deezerAlbumInfo.deezerEntry == null
                    || deezerAlbumInfo.deezerEntry.album == null) {
                return;
            }
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            new FragDeezerAlbumDetail().setAlbumEntry(deezerAlbumInfo.deezerEntry.album);
        }
    }

    /**
     * Sets bVisible on every moptionList entry named by the varargs indices and skips null
     * entries. Nothing changes when hasMoreDialog returns false or when types is null.
     */
    protected void setSongOptionVisible(boolean bShow, int... types) {
        if (!hasMoreDialog())
            return;
        if (types == null)
            return;
        for (int i = 0; i < types.length; i++) {
            int option = types[i];
            if (moptionList.get(option) != null)
                moptionList.get(option).bVisible = bShow;
        }
    }

    /**
     * Single-option counterpart of setSongOptionVisible, applied to the bEnable flag.
     */
    protected void setSongOptionEnable(int type, boolean bEnable) {
        if (!hasMoreDialog())
            return;
        if (moptionList.get(type) != null)
            moptionList.get(type).bEnable = bEnable;
    }

    /**
     * Always makes option 5 visible, but enables it only when the current device's play medium
     * contains SONGLIST-NETWORK or SONGLIST-LOCAL. A null device leaves it visible but disabled.
     */
    protected void isNextToPlayEnble() {
        setSongOptionVisible(true, 5);
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem != null &&
                (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
                        || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            setSongOptionEnable(5, true);
        } else {
            setSongOptionEnable(5, false);
        }
    }

    /**
     * Maps action ids, lowercased and matched by substring, to the visibility of options 0 to 4.
     * Option 8 is always hidden here, and options 5 to 7 are left unchanged. A null or empty list
     * hides options 0 to 4 and 8. Example: ids containing "favorite.remove" and "playlist.insert"
     * show options 1 and 2 and hide 0, 3, 4 and 8.
     */
    protected void setActions(List<DeezerEntry> actions) {
        if (actions == null || actions.size() == 0) {
            setSongOptionVisible(false, 0, 1, 2, 3, 4, 8);
            return;
        }

        boolean addFavorite = false;
        boolean removeFavorite = false;
        boolean addPlaylist = false;
        boolean removePlaylist = false;
        boolean deletePlaylist = false;

        // The else-if chain means each action sets at most one flag, and the first matching
        // pattern in chain order wins.
        for (int i = 0; i < actions.size(); i++) {
            DeezerEntry deezerEntry = actions.get(i);
            if (deezerEntry.id.toLowerCase().contains("favorite.insert")) {
                addFavorite = true;
            } else if (deezerEntry.id.toLowerCase().contains("favorite.remove")) {
                removeFavorite = true;
            } else if (deezerEntry.id.toLowerCase().contains("playlist.insert")) {
                addPlaylist = true;
            } else if (deezerEntry.id.toLowerCase().contains("playlist.remove")) {
                removePlaylist = true;
            } else if (deezerEntry.id.toLowerCase().contains("playlist.delete")) {
                deletePlaylist = true;
            }
        }
        setSongOptionVisible(addFavorite, 0);
        setSongOptionVisible(removeFavorite, 1);
        setSongOptionVisible(addPlaylist, 2);
        setSongOptionVisible(removePlaylist, 3);
        setSongOptionVisible(deletePlaylist, 4);
        setSongOptionVisible(false, 8);
    }


    /**
     * Needs a list, a non-null entry at pos and a non-empty url; otherwise no request is made and
     * currPos stays unchanged. The previous listener is marked deprecated before a new one is
     * created, so only this request can update the list and the dialog.
     */
    protected void isFavorite(final List<DeezerEntry> entryList, final int pos) {
        if (entryList != null && entryList.get(pos) != null && !StringUtils.isEmpty(entryList.get(pos).url)) {
            currPos = pos;
            if (mIsFavoriteListener != null) {
                mIsFavoriteListener.setDeprecated(true);
            }
            mIsFavoriteListener = new IsFavoriteListener(entryList.get(pos).url, pos, entryList);
            DeezerRequestAction.getEntry(entryList.get(pos).url, mIsFavoriteListener);
        }
    }

    /**
     * Mutates and returns originalEntry. Its favorite.insert and favorite.remove actions are
     * replaced by those in the fetched entry, and every other action is kept. If either action
     * list is null or empty, the original is returned unchanged. Example: original
     * [favorite.insert, playlist.insert] and fetched [favorite.remove] give [playlist.insert,
     * favorite.remove].
     */
    private static DeezerEntry updateFavoriteState(DeezerEntry originalEntry, DeezerEntry entry) {
        if (originalEntry.actions == null
                || originalEntry.actions.size() == 0
                || entry.actions == null
                || entry.actions.size() == 0) {
            return originalEntry;
        }
        // Iterating backwards means each removal shifts only elements that have already been
        // visited, so no action is skipped.
        for (int i = originalEntry.actions.size() - 1; i >= 0; i--) {
            DeezerEntry deezerEntry = originalEntry.actions.get(i);
            if (deezerEntry.id.toLowerCase().contains("favorite.insert")
                    || deezerEntry.id.toLowerCase().contains("favorite.remove")) {
                originalEntry.actions.remove(i);
            }
        }
        for (int i = 0; i < entry.actions.size(); i++) {
            DeezerEntry deezerEntry = entry.actions.get(i);
            if (deezerEntry.id.toLowerCase().contains("favorite.insert")
                    || deezerEntry.id.toLowerCase().contains("favorite.remove")) {
                originalEntry.actions.add(deezerEntry);
            }
        }
        return originalEntry;
    }

    /**
     * Converts the entry at pos and sets it as the dialog's single item at index 0. It then
     * applies the entry's actions to the option visibility and calls showDlg(cview). For mixes,
     * setting header type 4 depends on both mMusicList and its header being present.
     */
    protected void updateEntryList(List<DeezerEntry> entryList, int pos) {
        if (entryList != null && entryList.get(pos) != null) {
            DeezerEntry deezerEntry = entryList.get(pos);
            AlbumInfo albumInfo = DeezerAlbumInfo.convert(deezerEntry);
            if (isDeezerMixes && albumInfo != null) {
                if (albumInfo.mMusicList != null) {
                    if (albumInfo.mMusicList.getHeader() != null) {
                        albumInfo.mMusicList.getHeader().setHeadType(4);
                    }
                }
            }
            setAlbumInfos(Collections.singletonList(albumInfo), 0);
            setActions(deezerEntry.actions);
            if (isDeezerMixes) {
                setSongOptionVisible(true, 8);
            }
            showDlg(cview);
        }
    }

    /**
     * Notified by requiredDeezerUserInfo only when the device reports an already logged-in user.
     */
    interface AuthorizationListener {
        void onSuccess();
    }

    /**
     * Asks DeezerLoginRequest for the "Deezer" user info. On an "Auto_Define" reply, the info is
     * saved to DeezerSharedPreference and the listener, if any, is notified. Replies of "action
     * timeout" or "not login", and request failures, are only logged. The retry paths pass null,
     * so for them this just refreshes the stored user info.
     */
    protected void requiredDeezerUserInfo(final AuthorizationListener listener) {
        DeezerLoginRequest.DeezerUserInfoListener userInfoListener = new DeezerLoginRequest.DeezerUserInfoListener() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                LogsUtil.i("MUZO-UI", "Deezer 从盒子获取用户信息成功！！！");
                if (item.msg.equals("Auto_Define")) {
                    LogsUtil.i("MUZO-UI", "Deezer 盒子已经有Deezer用户登录！！！" + "      msg: " + item.toString());
                    DeezerSharedPreference.getInstance().saveUserInfo(item);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (item.msg.equals("action timeout")) {
                    LogsUtil.i("MUZO-UI", "Deezer 用户登录超时！！！");
                } else if (item.msg.equals("not login")) {
                    LogsUtil.i("MUZO-UI", "Deezer 盒子没有Deezer用户登录！！！");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogsUtil.i("MUZO-UI", "Deezer 从盒子获取用户信息失败！！！");
            }
        };
        DeezerLoginRequest.getInstance().getUserInfo("Deezer", userInfoListener);
    }

    /**
     * Holds the url, position and list of one favorite-state request, and updates that list in
     * place when the reply arrives.
     */
    class IsFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {

        private String url;
        private int pos;
        private List<DeezerEntry> entryList;
        private int failCount = 0;
        private boolean deprecated;

        public IsFavoriteListener(String url, int pos, List<DeezerEntry> entryList) {
            this.url = url;
            this.pos = pos;
            this.entryList = entryList;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null reply is ignored and also leaves failCount unchanged.
            if (entry == null)
                return;
            failCount = 0;
            // If the dialog exists but has been closed, the result is dropped. A null dialog does
            // not stop the update.
            if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                return;
            }
            if (currPos != pos)
                return;
            if (deprecated)
                return;
            // Writes the merged entry back into the caller's list, so the refreshed actions
            // persist for later dialogs.
            DeezerEntry deezerEntryT = updateFavoriteState(entryList.get(pos), entry);
            entryList.set(pos, deezerEntryT);
            updateEntryList(entryList, pos);
        }

        /**
         * Retries the same url with this listener, so failCount carries across attempts. Failures
         * 1 to 3 each trigger a retry, so there are at most four requests in total. The fourth
         * failure stops, logs, and calls requiredDeezerUserInfo(null).
         */
        @Override
        public void onFailure(Throwable t) {
            failCount++;
            if (failCount <= 3) {
                if (!StringUtils.isEmpty(this.url)) {
                    DeezerRequestAction.getEntry(this.url, this);
                }
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerBase中获取Favorite状态失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }

        /**
         * isFavorite sets this on the superseded listener. A retry already in flight can still
         * complete, but its reply is ignored.
         */
        public void setDeprecated(boolean flag) {
            deprecated = flag;
        }
    }

    /**
     * Handles the reply to a favorite add or remove action, with the same retry rule as
     * IsFavoriteListener.
     */
    class FavoriteOptionListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private String url;
        private int failCount = 0;

        public FavoriteOptionListener(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry deezerEntryR) {
            if (deezerEntryR == null)
                return;
            failCount = 0;
            // Shows the description text from the server's reply as the user-facing result.
            ZentaliaApplication.me.toastMessage(getActivity(), true, deezerEntryR.description);
        }

        @Override
        public void onFailure(Throwable t) {
            // Up to three retries of the same url, four requests in all. After the fourth failure
            // it logs and refreshes the stored Deezer user info without a callback.
            failCount++;
            if (failCount <= 3) {
                if (!StringUtils.isEmpty(url)) {
                    DeezerRequestAction.getEntry(url, this);
                }
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerBase中favoriteOption失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
}
