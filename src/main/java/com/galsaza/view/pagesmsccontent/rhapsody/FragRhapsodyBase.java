/*
 * Shared base for the fragments of one streaming music source. It configures the pull-to-refresh
 * views on every resume, saves and restores the scroll position, and turns the song options dialog
 * inherited from MusicServiceBase into library, favorite, station, playlist, radio and
 * next-to-play actions. Most option handlers read the selected item from
 * dlgSongOptions.operateList at dlgSongOptions.pos, send a request through RhapsodyRequestAction
 * or MusicPushHelper, and dismiss the dialog at once without waiting for the reply. On a
 * successful removal they re-fetch the affected list and call an empty refresh hook that
 * subclasses override. The static bNapster flag, set through setNaster, picks which of two source
 * labels getSource returns, and login messages arriving through update close open dialogs on the
 * main-thread handler uihd.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.model.tidal.obervable.DataItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicServiceBase;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterCheckFavoriteCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyBase extends MusicServiceBase {
    /**
     * Taken from the runtime class, so each subclass gets its own simple name, for example
     * FragRhapsodyAlbumDetail rather than this base name.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Subclasses assign whichever of these view fields they use. The base reads only the three
     * pull-to-refresh ones, and each of those must be set before onResume for applyScrollListener
     * to configure it.
     */
    protected GridView mGridView;
    protected ListView mListView;
    protected PTRScrollView mPTRScrollView;
    protected PTRGridView mPTRGridView;
    protected PTRListView mPTRListView;
    protected Resources mResource;
    /**
     * Stays false until the first onResume has run applyScrollListener. That keeps the one-time
     * nudge of the scroll view from repeating on later resumes.
     */
    boolean bExist = false;
    /**
     * Vertical scroll offset of mPTRScrollView. onPause saves it and onActivityCreated scrolls
     * back to it, so it starts at 0 for a new instance.
     */
    int scaleY = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment. onPause clears every task
     * queued here, including the delayed dialog hides and the delayed favorites fetch.
     */
    protected Handler uihd = new Handler();
    /**
     * Static, so one value is shared by every instance. Switching it changes the source label for
     * all open fragments at once.
     */
    private static boolean bNapster = true;
    /**
     * At most one upgrade dialog is kept. showUpgradeHint dismisses any showing one before
     * creating the next.
     */
    private MessageDialog accountUpgradeDialog = null;

    /**
     * Keeps the static flag and RhapsodyRequestAction.source in step. Writing either one any other
     * way would let getSource and the request layer disagree about which source is active.
     */
    public static void setNaster(boolean bNaster) {
        bNapster = bNaster;
        RhapsodyRequestAction.source = bNaster ? "Rhapsody" : "AldiLife";
    }

    /**
     * Derived from the static flag on every call, so it follows the latest setNaster call rather
     * than the value at creation time.
     */
    protected String getSource() {
        return (bNapster()) ? "Rhapsody" : "AldiLife";
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }

    /**
     * Loads the image through XGlide, with the default artwork drawable as the placeholder.
     * displayImage below does exactly the same thing.
     */
    protected void setHeaderImage(final ImageView image, String url) {
        XGlide.loadImage(image, url, R.drawable.defaultrahpsodyartwork_002);
    }

    protected void displayImage(ImageView imageview, String url) {
        XGlide.loadImage(imageview, url, R.drawable.defaultrahpsodyartwork_002);
    }

    /**
     * Replaces the content of a container with vfrag using the left slide animations. The static
     * layoutId and changeLayoutId, which live outside this class, can redirect the target
     * container. needBack decides whether the back key returns to the previous fragment.
     */
    public static void replaceFrag(FragmentActivity fragAct,
                                   int layoutID, Fragment vfrag, boolean needBack) {
        // a layout override set on the base class takes precedence
        if (layoutId != -1 && changeLayoutId) {
            layoutID = layoutId;
        }
        // The layout override is applied before the null checks, so the redirected id is used even
        // though the activity check comes after it.
        if (fragAct == null) return;

        FragmentManager fragManager = fragAct.getSupportFragmentManager();
        if (fragManager == null) return;

        FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
        // These animation ids are the ones onCreateAnimation below watches for, so a fragment
        // shown here gets its onFragAnimationEnd call once it has slid in.
        fragmentTransaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        if (fragmentTransaction == null) return;
        fragmentTransaction.replace(layoutID, vfrag);
        if (needBack)
            fragmentTransaction.addToBackStack(null);
        // The commit is allowed after the activity has saved its state, so it does not throw
        // during teardown. The transaction can then be lost if that saved state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Overrides the fragment animation so subclasses learn when their entrance has finished. The
     * hook fires only for an entering fragment whose animation is frag_left_in or fragment_enter,
     * so a transaction with no animation (nextAnim 0) never calls onFragAnimationEnd.
     */
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), nextAnim);

            // Exit animations and other enter animations are returned without a listener, so they
            // never trigger the hook.
            if (enter && loadAnimation != null && (nextAnim == R.anim.frag_left_in || nextAnim == R.anim.fragment_enter)) {
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        LogsUtil.i("MUZO-UI", "RHAPSODY " + FragRhapsodyBase.this.getClass().getSimpleName() + "  onFragAnimationEnd");
                        onFragAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            return loadAnimation;
        }
    }

    /**
     * Empty hook for subclasses. A subclass can run heavy work here, after the slide-in has
     * finished, instead of during it.
     */
    protected void onFragAnimationEnd() {
    }

    /**
     * Shows or hides the empty placeholder inside v. If the layout has no emtpy_layout it returns
     * at once and the text is never touched.
     */
    protected void showEmptyView(View v, boolean b, String emptyText) {
        RelativeLayout emptyRlayout = v.findViewById(R.id.emtpy_layout);
        if (emptyRlayout == null) return;
        emptyRlayout.setVisibility(b ? View.VISIBLE : View.GONE);
        TextView txtview = v.findViewById(R.id.emtpy_textview);
        // Null or empty text keeps whatever the text view showed before, so the call can toggle
        // visibility alone.
        if (txtview != null && !StringUtils.isEmpty(emptyText))
            txtview.setText(emptyText);
    }

    /**
     * Shows a progress dialog with hint and schedules its own hide after time milliseconds. For
     * example, time 3000 hides it three seconds later unless onPause clears uihd first. Passing
     * false hides it at once, but an earlier scheduled hide still stays queued.
     */
    protected void showLoadingDlg(String hint, boolean b, long time) {
        if (b) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, hint);
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, time);
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled only once, from the application context rather than the activity, so it survives
        // across re-creation of the view.
        if (mResource == null)
            mResource = ZentaliaApplication.me.getResources();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onActivityCreated");
        //restore scroll location
        if (mPTRScrollView != null) {
            // Posted rather than run directly so the scroll happens after the scroll view has been
            // laid out. Scrolling an unmeasured view would leave it at 0.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRScrollView.getRefreshableView().smoothScrollTo(0, scaleY);
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onResume");

        applyScrollListener();
        // Set only after applyScrollListener has run, so the first resume still sees false and
        // applies its one-time scroll.
        bExist = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onPause");
        // Drops every pending uihd task, including the timed progress hides, the 2-second
        // favorites fetch and queued logout handling, so none of them run against a paused
        // fragment.
        uihd.removeCallbacksAndMessages(null);

        //savescroll location
        if (mPTRScrollView != null) {
            // Saved here so that onActivityCreated can restore the same position when the view is
            // rebuilt, for example after coming back from a pushed fragment.
            scaleY = mPTRScrollView.getRefreshableView().getScrollY();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onDestroy");

        // Closes the inherited song options dialog so it does not outlive the fragment that owns
        // it.
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogsUtil.i("MUZO-UI", "RHAPSODY " + this.getClass().getSimpleName() + "  onDetach");
    }


    /**
     * Runs on every resume. Each pull-to-refresh view gets both pull directions. The list footer
     * text is set to 14 in the 40 percent white colour, and a scroll view is moved to y=20 on the
     * first resume only.
     */
    private void applyScrollListener() {
        if (mPTRGridView != null) {
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.setJustScrolling(true);
        }

        if (mPTRListView != null) {
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.percent_40_white));
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }

        if (mPTRScrollView != null) {
            mPTRScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRScrollView.setJustScrolling(true);
            if (!bExist)
                mPTRScrollView.getRefreshableView().smoothScrollTo(0, 20);
        }

    }


    /**
     * Synchronous check against RhapsodyRequestAction.isMyMusicTrack. Exactly one of option 4 and
     * option 5 is left visible, matching whether the track is already in the library.
     */
    protected void isTrackInMyMusic(Tracks tracks) {
        if (RhapsodyRequestAction.isMyMusicTrack(tracks.id)) {
            //Add to My Music
            setSongOptinoVisibilityRhapsody(4, false);
            //Remove from My Music
            setSongOptinoVisibilityRhapsody(5, true);
        } else {
            //Add to My Music
            setSongOptinoVisibilityRhapsody(4, true);
            //Remove from My Music
            setSongOptinoVisibilityRhapsody(5, false);
        }
    }

    protected void isTrackInMyMusic1(final Tracks tracks) {
    }

    /**
     * Re-fetches the whole track library with fixed arguments after an add or a remove. The same
     * argument pattern is used for the favorites fetch.
     */
    protected void getLatestAllTrackInLibrary() {
        RhapsodyRequestAction.getAllTracksInLibrary(selectedUUID, 999, 0, null, false);
    }

    /**
     * Asynchronous favorite check. Both outcomes toggle options 7 and 8 and then show the dialog.
     * An error is treated as "not a favorite", so only the add choice appears.
     */
    protected void isTrackInFavorites(Tracks track) {
        RhapsodyRequestAction.checkIfTrackIsFavorite(selectedUUID, track.id, new NapsterCheckFavoriteCallback() {
            @Override
            public void onSuccess(boolean bFav) {
                if (bFav) {
                    //Add to Favorite
                    setSongOptinoVisibilityRhapsody(7, false);
                    //Remove from Favorite
                    setSongOptinoVisibilityRhapsody(8, true);
                } else {
                    //Add to Favorite
                    setSongOptinoVisibilityRhapsody(7, true);
                    //Remove from Favorite
                    setSongOptinoVisibilityRhapsody(8, false);
                }

                // If the dialog exists but the user has already closed it while the request ran,
                // the toggles are kept and the dialog is not reopened. When dlgSongOptions is
                // null, showDlg is still called.
                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                showDlg(cview);
            }

            @Override
            public void onError(Exception error) {
                //Add to Favorite
                setSongOptinoVisibilityRhapsody(7, true);
                //Remove from Favorite
                setSongOptinoVisibilityRhapsody(8, false);

                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                showDlg(cview);
            }
        });

    }

    /**
     * Runs 2000 ms after the call, through uihd. If onPause happens first, the fetch is dropped
     * and never runs.
     */
    protected void getLatestFavoriteTracks() {
        //有延时
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                RhapsodyRequestAction.getMemberFavoriteTracks(selectedUUID, 999, 0, null, false);
            }
        }, 2000);

    }

    /**
     * Looks the station up in the locally stored list, not the server. An empty or missing list
     * counts as "not saved", so only the add option (11) is shown.
     */
    protected void isStationInMyStations(Station station) {
        List<Station> list = RhapsodyRequestAction.getAllProgrammedStationsInLibraryFromDB(selectedUUID);
        if (list == null || list.size() == 0) {
            //Add to My Stations
            setSongOptinoVisibilityRhapsody(11, true);
            //Remove from My Stations
            setSongOptinoVisibilityRhapsody(12, false);
            return;
        }
        boolean bFind = false;
        // Linear scan that compares by id with equals and stops at the first match. For example, a
        // stored list of three stations where the second has the same id sets bFind after two
        // steps.
        for (int i = 0; i < list.size(); i++) {
            Station track = list.get(i);
            if (track.id.equals(station.id)) {
                bFind = true;
                break;
            }
        }

        //Add to My Stations
        setSongOptinoVisibilityRhapsody(11, !bFind);
        //Remove from My Stations
        setSongOptinoVisibilityRhapsody(12, bFind);
    }

    /**
     * Fetches the stations from the server first, then runs the local check and shows the dialog.
     * An empty result, a dismissed dialog, or a failure leaves the dialog unshown.
     */
    protected void isStationInMyStations1(final Station station) {
        RhapsodyRequestAction.getAllProgrammedStationsInLibrary(selectedUUID, new RhapsodyRequestListener.RhapsodyListRequestListener() {
            @Override
            public void onSuccess(List tracklist) {
                if (tracklist == null || tracklist.size() == 0)
                    return;

                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                isStationInMyStations(station);
                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }, true);
    }

    /**
     * Refresh with no listener, used after adding or removing a station so the local list used by
     * isStationInMyStations is updated.
     */
    protected void getLatestMystation() {
        RhapsodyRequestAction.getAllProgrammedStationsInLibrary(selectedUUID, null, true);
    }


    /**
     * Same rule as isStationInMyStations, but for albums: options 13 and 14 are toggled from the
     * locally stored album list, and an empty list shows only the add choice.
     */
    protected void isAlbumInLibrary(Album album) {
        List<Album> list = RhapsodyRequestAction.getAllAlbumsInLibraryFromDB(selectedUUID);
        if (list == null || list.size() == 0) {
            //Add to My Library
            setSongOptinoVisibilityRhapsody(13, true);
            //Remove from My Library
            setSongOptinoVisibilityRhapsody(14, false);
            return;
        }
        boolean bFind = false;
        for (int i = 0; i < list.size(); i++) {
            Album lAlbum = list.get(i);
            if (lAlbum.id.equals(album.id)) {
                bFind = true;
                break;
            }
        }

        //Add to My Library
        setSongOptinoVisibilityRhapsody(13, !bFind);
        //Remove from My Library
        setSongOptinoVisibilityRhapsody(14, bFind);
    }

    /**
     * Unlike the station variant, an empty server result still goes on to the local check and
     * opens the dialog, with the add choice shown.
     */
    protected void isAlbumInLibrary1(final Album album) {
        RhapsodyRequestAction.getAllAlbumsInLibrary(selectedUUID, new RhapsodyRequestListener.RhapsodyListRequestListener() {
            @Override
            public void onSuccess(List tracklist) {

                // A dialog the user already closed is not brought back when the reply arrives.
                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                isAlbumInLibrary(album);
                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        }, false);
    }

    protected void getLatestAlbumInlLibrary() {
        RhapsodyRequestAction.getAllAlbumsInLibrary(selectedUUID, null, false);
    }


    /**
     * Opens the album detail page for the selected track's album. The guard, lookup and type check
     * below repeat in every option handler that follows.
     */
    @Override
    public void optionViewAlbumRhapsody() {
        // hasMoreDialog comes from the superclass. When it returns false, no selection can be read
        // and the handler does nothing.
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        // Items that are not RhapsodyAlbumInfo are ignored silently, and the dialog stays open in
        // that case.
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        FragRhapsodyAlbumDetail fragment = new FragRhapsodyAlbumDetail();
        fragment.setAlbum(info.RhapsodyTracks.album);
        FragmentTabUtils.addFragment(this, fragment, true);

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Opens the playlist picker, passing the selected track with option type 1. The picker does
     * the actual adding.
     */
    @Override
    public void optionAddToPlaylistRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        FragRhapsodyMyPlaylists fragment = new FragRhapsodyMyPlaylists();
        fragment.setOptionType(1, info.RhapsodyTracks, null);
        FragmentTabUtils.addFragment(this, fragment, true);

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Adds the selected track to the library. The success path shows a toast and re-reads the
     * whole library, so isTrackInMyMusic reflects the change next time. A failure shows nothing.
     */
    @Override
    public void optionAddToMyMusicRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.addTrackToLibrary(selectedUUID, info.RhapsodyTracks.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The toast is the track name, a space, then the localized "added to library"
                // text, for example "Hello" followed by that text.
                String str = info.RhapsodyTracks.name + " " + SkinResourcesUtils.getString("napster_added_to_library");
                ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                getLatestAllTrackInLibrary();
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        // Dismissed straight away. The request keeps running, so the toast may appear after the
        // dialog has gone.
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * After a successful removal, the library is re-fetched and subclasses are told through the
     * refresh hook with showType 2.
     */
    @Override
    public void optionRemoveFromMyMusicRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.removeTrackFromLibrary(selectedUUID, info.RhapsodyTracks.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestAllTrackInLibrary();
                refreshViewWhenRemoveTrackSucceed(info.RhapsodyTracks, 2);
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Empty hook for lists that display the removed track. My Music removal passes 2 and favorites
     * removal passes 0.
     */
    protected void refreshViewWhenRemoveTrackSucceed(Tracks removedTrack, int showType) {
    }

    /**
     * Adds the selected track to favorites. This is the only request here that also receives the
     * activity. Its callbacks call the parent callback methods before their own work.
     */
    @Override
    public void optionAddToFavoritesRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.addTrackToFavorites(selectedUUID, getActivity(), info.RhapsodyTracks.id, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);

                String added_to = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_added_to");
                String filter = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Favorites").toLowerCase();
                // The favorites label is lowercased before joining. A name "Hello" gives "Hello",
                // space, the added-to text, space, then the lowercased label. The fetch that
                // follows is delayed by two seconds.
                String str = info.RhapsodyTracks.name + " " + added_to + " " + filter;
                ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                //有延时
                getLatestFavoriteTracks();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }

    }

    /**
     * After a successful removal, the delayed favorites fetch starts and subclasses get the hook
     * with showType 0.
     */
    @Override
    public void optionRemoveFromFavoritesRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.removeTrackFromFavorites(selectedUUID, info.RhapsodyTracks.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestFavoriteTracks();
                refreshViewWhenRemoveTrackSucceed(info.RhapsodyTracks, 0);
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Works on info.RhapsodyStation rather than the track. On success it refreshes the station
     * list, then calls the station hook.
     */
    @Override
    public void optionRemoveFromMyStationsRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.removeProgrammedStationToLibrary(selectedUUID, info.RhapsodyStation.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestMystation();
                refreshViewWhenRemoveStationSucceed(info.RhapsodyStation);

            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Empty hook for subclasses that list stations and need to drop the removed one.
     */
    protected void refreshViewWhenRemoveStationSucceed(Station station) {

    }

    /**
     * Saves the selected station. On success it refreshes the list and shows a toast made of the
     * station name and the localized label.
     */
    @Override
    public void optionAddToMyStationsRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.addProgrammedStationToLibrary(selectedUUID, info.RhapsodyStation.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestMystation();
                String added_stations = SkinResourcesUtils.getString("napster_Add_to_My_Stations");
                String str = info.RhapsodyStation.name + " " + added_stations;
                ZentaliaApplication.me.toastMessage(getActivity(), true, str);
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Album-level add that uses info.RhapsodyAlbum. The success path only refreshes the album
     * library, with no toast.
     */
    @Override
    public void optionAddAllToMyMusicRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.addAlbumToLibrary(selectedUUID, info.RhapsodyAlbum.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestAlbumInlLibrary();
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    /**
     * Album-level removal. On success the album library is refreshed, then subclasses get
     * refreshViewWhenRemoveAlbumSucceed with the removed album.
     */
    @Override
    public void optionRemoveAllFromMyMusicRhapsody() {
        if (!this.hasMoreDialog())
            return;

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        RhapsodyRequestAction.removeAlbumFromLibrary(selectedUUID, info.RhapsodyAlbum.id, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object result) {
                getLatestAlbumInlLibrary();
                refreshViewWhenRemoveAlbumSucceed(info.RhapsodyAlbum);
            }

            @Override
            public void onFailure(Exception error) {

            }
        });

        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    /**
     * Empty hook for album lists.
     */
    protected void refreshViewWhenRemoveAlbumSucceed(Album rhapsodyAlbum) {
    }


    /**
     * Starts a radio built from the selected track on the current device, then opens the player
     * panel.
     */
    @Override
    public void optionPlayTrackRadioRhapsody() {
        if (!this.hasMoreDialog())
            return;

        // Checked before the selection is read. A suspended or expired account shows the upgrade
        // dialog instead and leaves the options dialog open.
        if (isNeedUpgrade())
            return;


        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            return;
        }

        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        Tracks track = info.RhapsodyTracks;

        // build a track radio source item and push it to the device
        NapsterSourceItem sourceitem = new NapsterSourceItem();
        // For example, a track named "Hello" becomes the queue name "Hello Station".
        sourceitem.Name = track.name + " Station";
        sourceitem.Source = getSource();
        sourceitem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
        // The track id is placed into the radio URL template taken from RhapsodyConstants.
        sourceitem.SearchUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(), track.id);
        sourceitem.isRadio = false;
        RhapsodyGetUserInfoItem userinfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
        // The login flag and userID are set only when the stored login info has msg "Auto_Define".
        // Otherwise isLogin is 0 and userID is left unset.
        if (userinfo != null && userinfo.msg != null && userinfo.msg.equals("Auto_Define")) {
            sourceitem.isLogin = 1;
            sourceitem.userID = userinfo.username;
        } else {
            sourceitem.isLogin = 0;
        }
        // The queue content comes from SearchUrl. The list holds one empty AlbumInfo and playback
        // starts at index 0.
        MusicPushHelper.playQueueWithSegment(sourceitem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }

        // Opens the play panel and a loading dialog that hides itself after four seconds.
        showPlayCtrl(true);

    }

    /**
     * Puts the selected track right after the playing one in the device queue. If the track is
     * already queued, it is first removed from its old position.
     */
    @Override
    public void optionNextToPlayRhapsody() {
        if (!this.hasMoreDialog())
            return;

        // Next to Play is only possible while the device plays a song list
        DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
        // Uses the same rule as isNextToPlayEnble. The medium string must contain one of the two
        // song-list markers, so radio or other media get a toast instead.
        if (currentDevice == null || (!currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") && !currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Unable_to_complete_this_operation"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }

        AlbumInfo atInfo;
        atInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        // On an unusable selection the dialog is dismissed here as well, unlike the other option
        // handlers.
        if (atInfo == null || !(atInfo instanceof RhapsodyAlbumInfo)) {
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        AlbumInfo audioInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt.getAlbumInfo();
        final RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) atInfo;
        // The selection counts as already playing only when title, album and artist all equal the
        // device's current item.
        if (audioInfo.title.equals(info.title) && audioInfo.album.equals(info.album) && audioInfo.artist.equals(info.artist)) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_The_music_is_playing"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }

        // The progress dialog stays up until one of the queue callbacks below hides it, so every
        // callback path must call showProgDlg with false.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"));
        MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                // currentQueueList, a superclass field, is rebuilt from the device reply so the
                // scan below sees the live queue.
                if (currentQueueList != null) {
                    currentQueueList.clear();
                }
                for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                    AlbumInfo info = currentQueueItem.tracksList.get(i);
                    currentQueueList.add(info);
                }

                if (currentQueueList != null) {
                    // Queue positions are 1-based. startIndex tracks the position of the entry
                    // being compared.
                    int startIndex = 1;
                    for (AlbumInfo audioInfo : currentQueueList) {
                        //Already queued: remove the song, then insert it as next
                        if (audioInfo.title.equals(((AlbumInfo) atInfo).title) && audioInfo.album.equals(atInfo.album)) {
                            // A match needs the same title and album, plus the same artist or the
                            // same creator.
                            if (audioInfo.artist.equals(atInfo.artist) || audioInfo.creator.equals(atInfo.creator)) {
                                // Removes only the matched position. For a queue A, B, C with C
                                // selected, C sits at startIndex 3, so the range 3 to 3 is
                                // removed.
                                MusicPushHelper.removeTracksInQueue(startIndex, startIndex, new IDlnaQueryListener() {
                                    @Override
                                    public void onSuccess(Map dataMap) {
                                        // The parent item names the current queue with an empty
                                        // SearchUrl, so the track is inserted into the queue
                                        // already playing rather than a new one.
                                        SourceItemBase parentItem = new SourceItemBase();
                                        parentItem.Name = "CurrentQueue";
                                        parentItem.Source = getSource();
                                        parentItem.SearchUrl = "";
                                        parentItem.isRadio = false;
                                        parentItem.Quality = "2";

                                        MusicPushHelper.appendTracksInQueueEx(parentItem, info, 1, new IDlnaQueryListener() {
                                            @Override
                                            public void onSuccess(Map dataMap) {
                                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Next_To_Play") + " " + info.RhapsodyTracks.name;
                                                ZentaliaApplication.me.toastMessage(getActivity(), true, str);

                                            }

                                            @Override
                                            public void onFailure(Throwable e) {
                                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed"));
                                            }
                                        });
                                    }

                                    // Posted through uihd. If the fragment pauses first, this task
                                    // is dropped along with the rest.
                                    @Override
                                    public void onFailure(Throwable t) {
                                        uihd.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed"));
                                            }
                                        });
                                    }
                                });

                                // Stops at the first match, so only one earlier copy is removed
                                // even if the queue holds several.
                                return;
                            }
                        }
                        startIndex++;

                    }

                    //No one, add the music
                    SourceItemBase parentItem = new SourceItemBase();
                    parentItem.Name = "CurrentQueue";
                    parentItem.Source = getSource();
                    parentItem.SearchUrl = "";
                    parentItem.isRadio = false;
                    parentItem.Quality = "2";

                    // Reached only when no queued entry matched. The track is then appended with
                    // the same parent item and position argument as after a removal.
                    MusicPushHelper.appendTracksInQueueEx(parentItem, info, 1, new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map dataMap) {
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            String str = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Next_To_Play") + " " + info.RhapsodyTracks.name;
                            ZentaliaApplication.me.toastMessage(getActivity(), true, str);

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed"));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Added_failed"));
                    }
                });

            }
        });


        // Runs right after the browse request starts. From here on, the progress dialog is the
        // only feedback until a callback arrives.
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * True only when there is a current device, its track source contains getSource(), its item is
     * a RhapsodyAlbumInfo, and that item's TrackId equals TrackId. A TrackId of "0" never matches,
     * even when "0" is passed in.
     */
    protected boolean isCurrTrack(String TrackId) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return false;
        DeviceInfoExt dlnaDevice = deviceItem.devInfoExt;
        if (!dlnaDevice.getDlnaTrackSource().contains(this.getSource())) return false;
        if (!(dlnaDevice.albumInfo instanceof RhapsodyAlbumInfo)) return false;
        RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) dlnaDevice.albumInfo;
        if (info == null || info.TrackId.equals("0") || !info.TrackId.equals(TrackId)) return false;
        return true;
    }

    /**
     * Option 6 is always shown, but enabled only when the device is playing a song list. This
     * mirrors the guard in optionNextToPlayRhapsody.
     */
    protected void isNextToPlayEnble() {
        setSongOptinoVisibilityRhapsody(6, true);
        DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
        if (currentDevice == null || (!currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") && !currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            setSongOptionEnableRhapsody(6, false);
        } else {
            setSongOptionEnableRhapsody(6, true);
        }
    }

    /**
     * Reads the stored user info for the active source. For example, a state of "Expired"
     * uppercases to "EXPIRED" and triggers the hint, as does isSuspended. It returns true so
     * callers stop.
     */
    protected boolean isNeedUpgrade() {
        RhapsodyGetUserInfoItem userinfo = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, this.getSource());
        if (userinfo.isSuspended || userinfo.state.toUpperCase().contains("EXPIRED")) {
            showUpgradeHint();
            return true;
        }
        return false;
    }

    /**
     * Builds a two-button dialog: the title gets a width_10 margin on each side, the message joins
     * three localized lines with spaces, and it cannot be dismissed by touching outside.
     */
    private void showUpgradeHint() {
        if (accountUpgradeDialog != null && accountUpgradeDialog.isShowing()) {
            accountUpgradeDialog.dismiss();
            accountUpgradeDialog = null;
        }

        accountUpgradeDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        // show comes first, and only then are the title view and texts adjusted.
        accountUpgradeDialog.show();
        accountUpgradeDialog.vTitle.setSingleLine(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) accountUpgradeDialog.vTitle.getLayoutParams();
        params.leftMargin = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_10);
        params.rightMargin = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_10);
        accountUpgradeDialog.vTitle.setLayoutParams(params);
        accountUpgradeDialog.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Upgrade_today_for_unlimited_access_to_endless_music_"));
        String message = SkinResourcesUtils.getString("napster_Unlimited_access_to_millions_of_songs") + " " + SkinResourcesUtils.getString("napster_Download_any_song__album_or_playlist") + " " + SkinResourcesUtils.getString("napster_Play_on_mobile__web_and_home_audio_devices");
        accountUpgradeDialog.setMessage(message);
        accountUpgradeDialog.setCancelText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Not_right_now"));
        accountUpgradeDialog.setOptionText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Upgrade"));
        accountUpgradeDialog.setDoubleVisible(true);
        accountUpgradeDialog.setCanceledOnTouchOutside(false);
        accountUpgradeDialog.setOnClickListener(new MessageDialog.MessageDlgClickListener() {

            @Override
            public void clickOption() {
                accountUpgradeDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The page opened depends on bNapster(), so each source sends the user to its own
                // account page.
                Uri content_url = Uri.parse(bNapster() ? "http://account.rhapsody.com" : "https://www.aldilife.com/de/aktion");
                intent.setData(content_url);
                startActivity(intent);
            }

            @Override
            public void clickCancel() {
                accountUpgradeDialog.dismiss();
            }
        });
    }

    /**
     * Observer callback. A login-status message counts only when its type matches the active
     * source. An in-use-elsewhere message is handled for either source. All handling is posted to
     * uihd.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            // Only a status with bLogin false acts. A successful login message is logged and
            // otherwise ignored.
            if (bNapster && item.getType() == MessageType.Type_Napster_Login_Status) {
                DataItem messagedata = item.getMessage();
                LogsUtil.i("MUZO-UI", "RHAPSODY logout update：" + messagedata.bLogin);
                if (!messagedata.bLogin) {
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            userLogoutOptions();
                        }
                    });
                }
            } else if (!bNapster && item.getType() == MessageType.Type_AldiLife_Login_Status) {
                DataItem messagedata = item.getMessage();
                LogsUtil.i("MUZO-UI", "RHAPSODY Aldi logout update：" + messagedata.bLogin);
                if (!messagedata.bLogin) {
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            userLogoutOptions();
                        }
                    });
                }
            } else if (item.getType() == MessageType.Type_Napster_Account_Is_In_Use_In_Another_Location) {
                // The message type names one source, but this branch does not check bNapster, so
                // it also runs while the other source is active.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        userAccountUsedInOtherLocation();
                    }
                });
            }
        }
    }

    /**
     * Base cleanup on logout closes both dialogs. Subclasses override this to leave their page,
     * and userAccountUsedInOtherLocation does the same cleanup.
     */
    protected void userLogoutOptions() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();

        if (accountUpgradeDialog != null && accountUpgradeDialog.isShowing()) {
            accountUpgradeDialog.dismiss();
            accountUpgradeDialog = null;
        }
    }

    protected void userAccountUsedInOtherLocation() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();

        if (accountUpgradeDialog != null && accountUpgradeDialog.isShowing()) {
            accountUpgradeDialog.dismiss();
            accountUpgradeDialog = null;
        }
    }

    /**
     * The cancel label is set before the superclass shows the dialog, so it is in place when the
     * dialog appears.
     */
    @Override
    protected void showDlg(View view) {
        if (dlgSongOptions != null)
            dlgSongOptions.setCancelText(SkinResourcesUtils.getString("napster_Cancel"));

        super.showDlg(view);
    }

    /**
     * Static accessor, so code without an instance can read which source is active.
     */
    public static boolean bNapster() {
        return bNapster;
    }

    /**
     * Fixed option type 1 that the superclass uses for this family of fragments.
     */
    @Override
    protected int getSongOptionType() {
        return 1;
    }

    /**
     * The sliding panel opens only when mSDKHelper exists. isChanged adds a loading dialog that
     * hides after 4 * 1000 = 4000 ms unless onPause clears it.
     */
    protected void showPlayCtrl(boolean isChanged) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }

        if (isChanged) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 4 * 1000);
        }
    }

    /**
     * Both return false in the base. Subclasses can override them to change scrolling behaviour.
     */
    protected boolean isPauseOnFling() {
        return false;
    }

    protected boolean isPauseOnScroll() {
        return false;
    }
}
