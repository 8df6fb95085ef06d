/*
 * Base fragment for the iHeartRadio pages, built on MusicServiceBase, that sets up the
 * pull-to-refresh widgets, timed progress dialogs, an explicit-content dialog and the song-options
 * menu actions (favorite, unfavorite, preset). Whether an item counts as a favorite is worked out
 * from the favorite-station list read from the local DB for selectedUUID, by matching type codes
 * such as "LR", "CR", "CT" and "DL" and station-type keywords. Favorite changes go through
 * IHeartRadioRequestAction with inner callback classes. Some items first resolve a custom-radio
 * station id and then chain into addFavorite or deleteFavorite. On success the favorite list is
 * fetched again and a subclass hook runs. Observer messages and delayed dialog dismissals all run
 * through the shared handler uihd, which is emptied in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.ForYouItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.MusicServiceBase;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.IHeartItemInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class IHeartRadioBase extends MusicServiceBase {

    /**
     * Loads the bitmap asynchronously through XGlide and applies it to the header as FIT_XY only
     * when loading succeeds. A failed load is ignored, so the view keeps whatever it showed
     * before.
     */
    protected void setHeaderImage(final ImageView iboBg, String url) {
        LoadingCallback<Bitmap> callback = new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                TtpodDetailsHeaderUtils.setHeaderImage(iboBg, result, ImageView.ScaleType.FIT_XY);

            }

            @Override
            public void onFailure(Throwable tx) {
            }
        };
        XGlide.loadBitmap(url, callback);
    }


    /**
     * The three pull-to-refresh widgets stay null unless a subclass assigns them.
     * applyScrollListener configures only the ones that are set.
     */
    protected PTRScrollView mPTRScrollView;
    protected PTRListView mPTRListView;
    protected Resources mResources;
    protected PTRGridView mPTRGridView;
    /**
     * Shared handler for delayed progress-dialog dismissals and for work posted from observer
     * updates. All of its pending callbacks are removed in onDestroyView.
     */
    protected Handler uihd = new Handler();

    DlgLinkWarningNew dlgLinkWarningNew;

    /**
     * Runs on every onResume, so widgets a subclass created in onCreateView are configured before
     * the page is interactive. Mode BOTH allows pulling from either end.
     */
    private void applyScrollListener() {
        if (mPTRGridView != null) {
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.setJustScrolling(true);
        }

        if (mPTRListView != null) {
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
            // Only the list view's loading layout proxy for the (false, true) arguments is
            // restyled, to 40% white text at size 14. The grid and scroll views keep their default
            // loading text.
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ZentaliaApplication.me.getResources().getColorStateList(R.color.percent_40_white));
            mPTRListView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (mPTRScrollView != null) {
            mPTRScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRScrollView.setJustScrolling(true);
        }
    }

    /**
     * With isShow true, shows the progress dialog and schedules a hide after dismissTime
     * milliseconds (optionFavorite passes 5000). A request callback may hide it earlier, and the
     * scheduled hide then runs anyway as a repeated hide. With isShow false, hides it at once and
     * schedules nothing.
     */
    protected void showLoadingDlg(String text, boolean isShow, long dismissTime) {
        if (isShow) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, text);
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, dismissTime);
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }


    /**
     * Silently does nothing when the given view has no emtpy_layout child. The text colour is
     * always reset from LPMSConfig, but the label is replaced only for a non-empty string, so
     * passing null or "" keeps the current text.
     */
    protected void showEmptyView(View mContView, boolean state, String text) {
        RelativeLayout playlist_empty = (RelativeLayout) mContView.findViewById(R.id.emtpy_layout);
        if (playlist_empty == null)
            return;

        playlist_empty.setVisibility(state ? View.VISIBLE : View.GONE);
        TextView textview = (TextView) mContView.findViewById(R.id.emtpy_textview);
        if (textview != null)
            textview.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        if (textview != null && !StringUtils.isEmpty(text)) {
            textview.setText(text);
        }
    }


    /**
     * Option index 2 is the one songOptionClicked routes to optionPreset. Hiding it removes the
     * preset entry from the menu.
     */
    protected void isPreset() {
        //删掉加入预设
        setSongOptionVisible(false, 2);
    }

    /**
     * Sets the localized cancel label on the options dialog each time, before the base class shows
     * it.
     */
    @Override
    protected void showDlg(View pview) {
        if (dlgSongOptions != null) {
            dlgSongOptions.setCancelText(SkinResourcesUtils.getString("iheartradio_Cancel"));
        }

        super.showDlg(pview);
    }

    /**
     * Opens the sliding-up play panel when an SDK helper exists. Only when isChanged is true does
     * it also show a loading dialog that closes itself after a fixed 3000 ms.
     */
    protected void showPlayCtrl(boolean isChanged) {
        if (ZentaliaApplication.me.mSDKHelper != null)
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);

        if (isChanged) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }
    }

    /**
     * Keeps at most one explicit-content dialog. showExplicitMessageDlg dismisses a showing
     * instance before creating a new one, and onDestroy closes it.
     */
    MessageDialog explicitDlg = null;

    /**
     * The dialog is shown before its title, message and button texts are set, and outside touches
     * cannot cancel it. The option button pushes NFragExplicitContent onto the tab stack through
     * FragmentTabUtils, then closes the dialog. Cancel only closes it.
     */
    protected void showExplicitMessageDlg() {
        String texttitle = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Explicit_Content_Restricted");
        String textcontent = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_");
        String textno = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Cancel");
        String textyes = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Options");
        if (explicitDlg != null && explicitDlg.isShowing()) {
            explicitDlg.dismiss();
            explicitDlg = null;
        }
        explicitDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        explicitDlg.show();
        explicitDlg.setTitle(texttitle);
        explicitDlg.setMessage(textcontent);
        explicitDlg.setCancelText(textno);
        explicitDlg.setOptionText(textyes);
        explicitDlg.setDoubleVisible(true);
        explicitDlg.setCanceledOnTouchOutside(false);
        explicitDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
            @Override
            public void clickOption() {
                NFragExplicitContent f = new NFragExplicitContent();
                FragmentTabUtils.addFragment(IHeartRadioBase.this, f, true);

                explicitDlg.dismiss();
            }

            @Override
            public void clickCancel() {
                explicitDlg.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only fills mResources when it is still null, so a value a subclass set earlier is kept.
        if (mResources == null) {
            mResources = ZentaliaApplication.me.getResources();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pull-to-refresh setup comes before the blur refresh on every resume, so it also covers
        // widgets recreated after the view was destroyed.
        applyScrollListener();

        refreshBlurBackground();
    }
    /**
     * Reads the static IHeartRadioUIConfig flag. Subclasses can override it to force the blur
     * background on or off.
     */
    protected boolean showBlurBackground(){
        return IHeartRadioUIConfig.showBlurBackground;
    }
    /**
     * Fallback page background colour, taken from the page-start colour in LPMSConfig resources.
     */
    protected int getDefaultBackGroud(){
        return LPMSConfig.sResources.getColor(R.color.color_lpms_page_bg_start);
    }
    /**
     * Empty hook. It is called on every resume and whenever an update posts a
     * TYPE_UPDATE_COVER_COMMON_BLURBG message, so subclasses redraw their blurred backgrounds
     * here.
     */
    protected void refreshBlurBackground() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending runnable and message. Delayed dialog hides and posted
        // logout or blur work therefore never run after the view is gone.
        uihd.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDestroy() {
        // Closes both dialogs this class manages if they are still showing, so none stays open on
        // an activity whose fragment has been destroyed.
        super.onDestroy();
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
        if (explicitDlg != null && explicitDlg.isShowing())
            explicitDlg.dismiss();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Static helper that returns quietly when the activity or its fragment manager is null. The
     * four animations are, in order, enter, exit, pop-enter and pop-exit. The transaction goes on
     * the back stack only when needBack is true. commitAllowingStateLoss lets the replace run even
     * after the activity has saved its state, at the cost that this change may be missing from a
     * restored state.
     */
    public static void replaceFrag(FragmentActivity fragAct, int fragID, Fragment vfrag, boolean needBack) {
        if (fragAct == null)
            return;
        FragmentManager fragMgr = fragAct.getSupportFragmentManager();
        if (fragMgr == null)
            return;
        FragmentTransaction transaction = fragMgr.beginTransaction();
        transaction.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        if (transaction == null)
            return;
        transaction.replace(fragID, vfrag);
        if (needBack)
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A nextAnim of 0 means no custom animation was requested, so the framework default is used.
     * Otherwise the resource is loaded here, and only the entering frag_left_in animation gets a
     * listener. onFragAnimationEnd therefore fires once, after the page has slid fully in.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter,
                                       int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        Animation anim = (android.view.animation.Animation) AnimationUtils.loadAnimation(this.getActivity(), nextAnim);
        // Only notify when the entering animation ends
        if (enter && anim != null && nextAnim == R.anim.frag_left_in) {
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onFragAnimationEnd();
                }
            });

        }
        return anim;
    }

    /**
     * Empty hook run when the entering frag_left_in animation ends. Subclasses can start heavy
     * loading here so it does not compete with the transition.
     */
    protected void onFragAnimationEnd() {

    }

    /**
     * Replaced through setIHeartItem. optionFavorite uses its fragment activity to hide the
     * progress dialog when no item field matches.
     */
    public IHeartItemInfo mIHeartItemInfo = new IHeartItemInfo();


    /**
     * Acts on the entry at dlgSongOptions.pos in operateList and does nothing unless it is an
     * IHeartRadioAlbumInfo. The preset is built from the item's preset search URL, name and album
     * art, with paging fields zeroed, no URL or metadata, isRadio false and the logged-in user's
     * name. PubPresetFuc then saves it.
     */
    @Override
    public void optionPreset() {
        if (!super.hasMoreDialog())
            return;
        AlbumInfo item = (AlbumInfo) dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null || !(item instanceof IHeartRadioAlbumInfo)) return;

        IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) item;
        PresetModeItem pItem = new PresetModeItem();
        pItem.activity = getActivity();
        pItem.parent = cview;
        pItem.search_id = 0l;
        pItem.searchUrl = iHeartRadioAlbumInfo.presetSearchUrl;
        pItem.title = iHeartRadioAlbumInfo.presetName;
        pItem.search_page = 0;
        pItem.page_count = 0;
        pItem.strImgUrl = iHeartRadioAlbumInfo.albumArtURI;
        pItem.albumlist = null;
        pItem.queueName = iHeartRadioAlbumInfo.presetName;
        pItem.sourceType = "iHeartRadio";

        pItem.Url = null;
        pItem.Metadata = null;
        pItem.isRadio = false;
        pItem.loginUserName = IHeartRadioSharedPreference.getInstance().getUserInfo().name;

        PubPresetFuc presetFuc = new PubPresetFuc();
        presetFuc.doPresetRadios(pItem);
    }

    /**
     * Returns the id of the first cached favorite whose stationType contains "ARTIST" in any case
     * and whose artistSeed equals artistId. Example: a favorite with stationType "artist" and
     * artistSeed "42" gives its id for artistId "42". Returns null when the DB list is null, empty
     * or has no match.
     */
    protected String getRadioStationIdByArtistId(String artistId) {
        List<FavoriteItem> list = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (list == null || list.size() == 0)
            return null;

        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (item.stationType.toUpperCase().contains("ARTIST") && item.artistSeed.equals(artistId)) {
                return item.id;
            }
        }

        return null;
    }

    /**
     * The base class handles the update first. Only a login-status message with bLogin false
     * triggers the logout cleanup, and only the cover-blur message triggers a background refresh.
     * Both are posted to uihd rather than run on the thread that called update.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_iHeartRadio_Login_Status) {
                if (!item.getMessage().bLogin)
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            userLogoutOptions();

                        }
                    });

            }
        } else if (data instanceof MessageAlbumObject) {
            MessageAlbumObject obj = (MessageAlbumObject) data;
            if (obj.getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshBlurBackground();
                    }
                });
        }
    }


    //用户注销
    protected void userLogoutOptions() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
        if (explicitDlg != null && explicitDlg.isShowing())
            explicitDlg.dismiss();
    }

    //用户切换
    protected void userChangedOptions() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
        if (explicitDlg != null && explicitDlg.isShowing())
            explicitDlg.dismiss();
    }

    /**
     * True only when there is a current device, its DLNA track source is iHeartRadio according to
     * IPlayQueueTypeImpl, its album info is an IHeartRadioAlbumInfo, and that info's StationID
     * equals stationID. Every other case, including a non-iHeartRadio source, gives false.
     */
    protected boolean isCurrStation(String stationID) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return false;

        DeviceInfoExt extinfo = deviceItem.devInfoExt;
        if (!IPlayQueueTypeImpl.isExtIHeartRadio(extinfo.getDlnaTrackSource())) return false;

        IHeartRadioAlbumInfo info = (extinfo.albumInfo instanceof IHeartRadioAlbumInfo) ? (IHeartRadioAlbumInfo) extinfo.albumInfo : null;
        if (info == null || !info.StationID.equals(stationID)) {
            return false;
        }

        return true;
    }

    @Override
    protected void songOptionClicked(int type) {
        // The base class handles the click first. Only the preset branch closes the options dialog
        // here. The favorite branches leave it open until their request callbacks dismiss it.
        super.songOptionClicked(type);

        if (type == 0) {//取消收藏
            optionUnfavorite();
        } else if (type == 1) {//加入收藏
            optionFavorite();
        } else if (type == 2) {// 加入预设
            if (dlgSongOptions != null && dlgSongOptions.isShowing())
                dlgSongOptions.dismiss();
            optionPreset();
        }
    }

    /**
     * Each vararg is an index into moptionList whose bVisible flag is set. Example: (false, 0)
     * hides the unfavorite entry. Null entries are skipped, and nothing happens when there is no
     * options dialog.
     */
    protected void setSongOptionVisible(boolean bVisible, int... types) {
        if (!hasMoreDialog())
            return;

        if (types == null) return;

        for (int i = 0; i < types.length; i++) {
            int t = types[i];
            if (moptionList.get(t) != null)
                moptionList.get(t).bVisible = bVisible;
        }
    }

    /**
     * Pairs an id with a kind tag. getSearchItem and getFavoriteSearchItem set the tag to "LIVE",
     * "ARTIST", "TRACK", "TALK_SHOW" or "MOOD", and isFavorite matches on it.
     */
    class SearchItem {
        public String id;
        public String type;
    }

    /**
     * Maps a search or favorite item to an id and kind. A song is keyed by its artistId under
     * "TRACK", so isFavorite compares it with artist stations. Null input or an unrecognized class
     * returns null.
     */
    protected SearchItem getSearchItem(Object obj) {
        if (obj == null) return null;
        SearchItem si = new SearchItem();

        if (obj instanceof SearchStationItem) {
            SearchStationItem tem = (SearchStationItem) obj;
            si.id = tem.id;
            si.type = "LIVE";
        } else if (obj instanceof SearchArtistItem) {
            SearchArtistItem tem = (SearchArtistItem) obj;
            si.id = tem.artistId;
            si.type = "ARTIST";
        } else if (obj instanceof SearchSongItem) {
            SearchSongItem tem = (SearchSongItem) obj;
            si.id = tem.artistId;
            si.type = "TRACK";
        } else if (obj instanceof SearchPodcastItem) {
            SearchPodcastItem tem = (SearchPodcastItem) obj;
            si.id = tem.id;
            si.type = "TALK_SHOW";
        } else if (obj instanceof FavoriteItem) {
            // The result is not used, because the helper fills si in place.
            getFavoriteSearchItem(si, (FavoriteItem) obj);
        } else {
            return null;
        }

        return si;
    }

    /**
     * An "LR" type becomes LIVE with the item id. A "CR" type is split by stationType: ARTIST and
     * TRACK use artistSeed, MOOD uses featuredStationId. Any other combination leaves si's id and
     * type null, which isFavorite needs non-null.
     */
    private SearchItem getFavoriteSearchItem(SearchItem si, FavoriteItem item) {
        if (item.type.contains("LR")) {
            si.type = "LIVE";
            si.id = item.id;

        } else if (item.type.contains("CR")) {
            if (item.stationType.toUpperCase().contains("ARTIST")) {
                si.type = "ARTIST";
                si.id = item.artistSeed;
            } else if (item.stationType.toUpperCase().contains("TRACK")) {
                si.type = "TRACK";
                si.id = item.artistSeed;
            } else if (item.stationType.toUpperCase().contains("MOOD")) {
                si.type = "MOOD";
                si.id = item.featuredStationId;
            }
        }

        return si;
    }

    /**
     * Reads only the local DB copy of the favorites. An empty or missing list means not a
     * favorite: unfavorite (0) is hidden and favorite (1) shown. A LIVE item matches an "LR" or
     * "DL" favorite by id. ARTIST and TRACK both match an ARTIST station's artistSeed. TALK_SHOW
     * matches seedShow on "CT" entries, and MOOD matches featuredStationId on "CR" entries. The
     * first match ends the scan. Options 0 and 1 always end up with opposite visibility.
     */
    protected void isFavorite(SearchItem si) {
        List<FavoriteItem> list = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (list == null || list.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
            return;
        }

        boolean bFavorite = false;
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (si.type.equals("LIVE") && (item.type.toUpperCase().contains("LR") || item.type.toUpperCase().contains("DL"))) {
                if (si.id.equals(item.id)) {
                    bFavorite = true;
                    break;
                }
            } else if (si.type.equals("ARTIST") && item.stationType.toUpperCase().contains("ARTIST")) {
                if (si.id.equals(item.artistSeed)) {
                    bFavorite = true;
                    break;
                }
            } else if (si.type.equals("TRACK") && item.stationType.toUpperCase().contains("ARTIST")) {
                if (si.id.equals(item.artistSeed)) {
                    bFavorite = true;
                    break;
                }
            } else if (si.type.equals("TALK_SHOW") && (item.type.contains("CT"))) {
                if (si.id.equals(item.seedShow)) {
                    bFavorite = true;
                    break;
                }
            } else if (si.type.equals("MOOD") && (item.type.contains("CR"))) {
                if (si.id.equals(item.featuredStationId)) {
                    bFavorite = true;
                    break;
                }
            }
        }

        setSongOptionVisible(bFavorite, 0);
        setSongOptionVisible(!bFavorite, 1);
    }

    /**
     * Asks getFavoriteStations for the list using the fixed arguments shown. The list passed to
     * onSuccess is not used; isFavorite reads the favorites back from the DB. If the options
     * dialog exists but is no longer showing, the result is dropped so a dialog the user already
     * closed does not reopen. On failure nothing happens and the dialog is not shown.
     */
    protected void isFavorite1(final SearchItem si) {
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener<FavoriteItem>() {
            @Override
            public void onSuccess(List<FavoriteItem> list, boolean loadFromDB) {
                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                isFavorite(si);

                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Converts each cached favorite with covert2PlayItem and compares track ids. An item with an
     * empty track id never counts as a favorite. With no cached favorites it shows favorite and
     * hides unfavorite.
     */
    protected void isMenuFavorite(LPiHeartPlayItem item) {
        List<FavoriteItem> list = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (list == null || list.size() == 0) {
            setSongOptionVisible(false, 0);
            setSongOptionVisible(true, 1);
            return;
        }

        boolean bFavorite = false;
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem tem = list.get(i);
            LPPlayItem playItem = tem.covert2PlayItem();
            if (!TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(playItem.getTrackId())) {
                bFavorite = true;
                break;
            }
        }

        setSongOptionVisible(bFavorite, 0);
        setSongOptionVisible(!bFavorite, 1);
    }

    /**
     * Same fetch-then-show flow as isFavorite1, but the menu state is decided by track id through
     * isMenuFavorite before showDlg runs.
     */
    protected void isMenuFavorite1(final LPiHeartPlayItem item) {
        IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new IHeartRadioRequestAction.IHeartRadioListener<FavoriteItem>() {
            @Override
            public void onSuccess(List<FavoriteItem> list, boolean loadFromDB) {
                if (dlgSongOptions != null && !dlgSongOptions.isShowing())
                    return;

                isMenuFavorite(item);

                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * The request callbacks are created on first use and reused for later requests, so every add
     * shares these instances.
     */
    protected AddFavoriteListener addFavoriteListener = null;
    AddFeatureListener addFeatureListener = null;
    AddArtistListener addArtistListener = null;

    /**
     * Starts a progress dialog that closes itself after 5000 ms, then picks the first non-null
     * item field in the order written. Live items call addFavoriteLIVE directly. Artist,
     * custom-radio, song and ForYou artist items first resolve a station id through
     * getRadioStationId, and AddArtistListener then adds it as "CR". Featured stations resolve
     * through AddFeatureListener. Favorite and recent items are sent by their own type code. A
     * kind or subtype that no branch recognizes sends nothing, so the dialog stays up until the
     * timer hides it.
     */
    @Override
    public void optionFavorite() {
        if (!super.hasMoreDialog())
            return;

        AlbumInfo item = (AlbumInfo) dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null || !(item instanceof IHeartRadioAlbumInfo)) return;
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Adding____"), true, 5000);

        IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) item;
        if (iHeartRadioAlbumInfo.SearchStationItem != null) {
            if (addFavoriteListener == null)
                addFavoriteListener = new AddFavoriteListener();
            IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.SearchStationItem.id, addFavoriteListener);
        } else if (iHeartRadioAlbumInfo.SearchArtistItem != null) {
            if (addArtistListener == null)
                addArtistListener = new AddArtistListener();
            IHeartRadioRequestAction.getRadioStationId(iHeartRadioAlbumInfo.SearchArtistItem.artistId, null, null, addArtistListener);
        } else if (iHeartRadioAlbumInfo.CustomRadioItem != null) {
            if (addArtistListener == null)
                addArtistListener = new AddArtistListener();
            IHeartRadioRequestAction.getRadioStationId(iHeartRadioAlbumInfo.CustomRadioItem.contentId, null, null, addArtistListener);
        } else if (iHeartRadioAlbumInfo.StationItem != null) {
            // kind is lower-cased and subType upper-cased before the contains checks, so case in
            // the server data does not matter. For example, "LiveStation" takes the live branch.
            if (iHeartRadioAlbumInfo.StationItem.kind.toLowerCase().contains("live")) {
                if (addFavoriteListener == null)
                    addFavoriteListener = new AddFavoriteListener();
                IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.StationItem.id, addFavoriteListener);
            } else if (iHeartRadioAlbumInfo.StationItem.kind.toLowerCase().contains("featured")) {
                if (addFeatureListener == null) {
                    addFeatureListener = new AddFeatureListener();
                }
                IHeartRadioRequestAction.getFeaturedRadioStationId(iHeartRadioAlbumInfo.StationItem.id, addFeatureListener);
            }
        } else if (iHeartRadioAlbumInfo.SearchSongItem != null) {
            if (addArtistListener == null)
                addArtistListener = new AddArtistListener();
            IHeartRadioRequestAction.getRadioStationId(iHeartRadioAlbumInfo.SearchSongItem.artistId, null, null, addArtistListener);
        } else if (iHeartRadioAlbumInfo.ForYouItem != null) {
            if (addFavoriteListener == null)
                addFavoriteListener = new AddFavoriteListener();

            ForYouItem fy = iHeartRadioAlbumInfo.ForYouItem;
            if (fy.subType.toUpperCase().contains("LIVE")) {
                IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.ForYouItem.contentId, addFavoriteListener);
            } else if (fy.subType.toUpperCase().contains("ARTIST")) {
                if (addArtistListener == null)
                    addArtistListener = new AddArtistListener();
                IHeartRadioRequestAction.getRadioStationId(iHeartRadioAlbumInfo.ForYouItem.contentId, null, null, addArtistListener);
            }
        } else if (iHeartRadioAlbumInfo.LiveRadioItem != null) {
            if (addFavoriteListener == null) {
                addFavoriteListener = new AddFavoriteListener();
            }

            IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.LiveRadioItem.id, addFavoriteListener);
        } else if (iHeartRadioAlbumInfo.FavoriteItem != null) {
            if (addFavoriteListener == null)
                addFavoriteListener = new AddFavoriteListener();
            if (iHeartRadioAlbumInfo.FavoriteItem.type.contains("LR")) {
                IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.FavoriteItem.id, addFavoriteListener);
            } else if (iHeartRadioAlbumInfo.FavoriteItem.type.contains("CR")) {
                IHeartRadioRequestAction.addFavorite(iHeartRadioAlbumInfo.FavoriteItem.type, iHeartRadioAlbumInfo.FavoriteItem.id, addFavoriteListener);
            } else if (iHeartRadioAlbumInfo.FavoriteItem.type.contains("CT")) {
                IHeartRadioRequestAction.addFavorite(iHeartRadioAlbumInfo.FavoriteItem.type, iHeartRadioAlbumInfo.FavoriteItem.id, addFavoriteListener);
            }
        } else if (iHeartRadioAlbumInfo.RecentItem != null) {
            if (addFavoriteListener == null) {
                addFavoriteListener = new AddFavoriteListener();
            }
            if (iHeartRadioAlbumInfo.RecentItem.type.contains("LR")) {
                IHeartRadioRequestAction.addFavoriteLIVE(iHeartRadioAlbumInfo.RecentItem.id, addFavoriteListener);
            } else if (iHeartRadioAlbumInfo.RecentItem.type.contains("CR")) {
                IHeartRadioRequestAction.addFavorite(iHeartRadioAlbumInfo.RecentItem.type, iHeartRadioAlbumInfo.RecentItem.id, addFavoriteListener);
            } else if (iHeartRadioAlbumInfo.RecentItem.type.contains("CT")) {
                IHeartRadioRequestAction.addFavorite(iHeartRadioAlbumInfo.RecentItem.type, iHeartRadioAlbumInfo.RecentItem.id, addFavoriteListener);
            }
        } else {
            // No field is set, so nothing was sent. The progress dialog is hidden at once through
            // the activity held in mIHeartItemInfo.
            ZentaliaApplication.me.showProgDlg(mIHeartItemInfo.getFragmentActivity(), false, null);
        }
    }

    /**
     * Finds the cached "CR" favorite created from a featured station by matching featuredStationId
     * to seedId. stationType is checked for "MOOD" exactly as written, with no case conversion.
     * Returns null when no list exists or nothing matches.
     */
    private String getRadioStationIdByFeaturedId(String seedId) {
        List<FavoriteItem> list = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            FavoriteItem item = list.get(i);
            if (item.stationType.contains("MOOD") && item.featuredStationId.equals(seedId)) {
                return item.id;
            }
        }

        return null;
    }

    /**
     * Mirrors optionFavorite but deletes. Live items go out as "LR" with their own id, and
     * podcasts as "CT". Artist-based items send the "CR" favorite id found in the local DB by
     * artist seed, which is null when no such favorite is cached. Favorite and recent items send
     * their stored type and id unchanged.
     */
    @Override
    public void optionUnfavorite() {
        if (!super.hasMoreDialog())
            return;

        AlbumInfo item = (AlbumInfo) dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null || !(item instanceof IHeartRadioAlbumInfo)) return;

        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Deleting____"), true, 5000);

        IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) item;
        if (unFavoriteListener == null)
            unFavoriteListener = new UnFavoriteListener();
        if (iHeartRadioAlbumInfo.SearchStationItem != null) {
            IHeartRadioRequestAction.deleteFavorite("LR", iHeartRadioAlbumInfo.SearchStationItem.id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.SearchArtistItem != null) {
            // getSearchItem is used here only to pull the artist id out of the search item.
            SearchItem si = getSearchItem(iHeartRadioAlbumInfo.SearchArtistItem);
            String id = getRadioStationIdByArtistId(si.id);
            IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.SearchSongItem != null) {
            SearchItem si = getSearchItem(iHeartRadioAlbumInfo.SearchSongItem);
            String id = getRadioStationIdByArtistId(si.id);
            IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.SearchPodcastItem != null) {
            IHeartRadioRequestAction.deleteFavorite("CT", iHeartRadioAlbumInfo.SearchPodcastItem.id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.StationItem != null) {
            if (unFavoriteListener == null)
                unFavoriteListener = new UnFavoriteListener();
            if (iHeartRadioAlbumInfo.StationItem.kind.toLowerCase().contains("live")) {
                IHeartRadioRequestAction.deleteFavorite("LR", iHeartRadioAlbumInfo.StationItem.id, unFavoriteListener);
            } else if (iHeartRadioAlbumInfo.StationItem.kind.toLowerCase().contains("featured")) {
                // Delete directly when the station id is known locally, otherwise look it up first
                String id = getRadioStationIdByFeaturedId(iHeartRadioAlbumInfo.StationItem.id);
                // A locally known id means no server lookup is needed. The return stops the method
                // so a second delete request is not sent.
                if (!StringUtils.isEmpty(id)) {
                    IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
                    return;
                }

                if (deleteFeatureListener == null) {
                    deleteFeatureListener = new DeleteFeatureListener();
                }

                // DeleteFeatureListener receives the resolved station id and then calls
                // deleteFavorite with unFavoriteListener, which was created above and is already
                // set.
                IHeartRadioRequestAction.getFeaturedRadioStationId(iHeartRadioAlbumInfo.StationItem.id, deleteFeatureListener);
            }
        } else if (iHeartRadioAlbumInfo.ForYouItem != null) {
            ForYouItem fy = iHeartRadioAlbumInfo.ForYouItem;
            if (fy.subType.toUpperCase().contains("LIVE")) {
                if (unFavoriteListener == null)
                    unFavoriteListener = new UnFavoriteListener();
                IHeartRadioRequestAction.deleteFavorite("LR", fy.contentId, unFavoriteListener);
            } else if (fy.subType.toUpperCase().contains("ARTIST")) {
                String id = getRadioStationIdByArtistId(fy.contentId);
                if (unFavoriteListener == null)
                    unFavoriteListener = new UnFavoriteListener();
                IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
            }

        } else if (iHeartRadioAlbumInfo.CustomRadioItem != null) {
            String id = getRadioStationIdByArtistId(iHeartRadioAlbumInfo.CustomRadioItem.contentId);
            if (unFavoriteListener == null)
                unFavoriteListener = new UnFavoriteListener();
            IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.LiveRadioItem != null) {
            if (unFavoriteListener == null)
                unFavoriteListener = new UnFavoriteListener();
            IHeartRadioRequestAction.deleteFavorite("LR", iHeartRadioAlbumInfo.LiveRadioItem.id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.FavoriteItem != null) {
            if (unFavoriteListener == null)
                unFavoriteListener = new UnFavoriteListener();
            IHeartRadioRequestAction.deleteFavorite(iHeartRadioAlbumInfo.FavoriteItem.type, iHeartRadioAlbumInfo.FavoriteItem.id, unFavoriteListener);
        } else if (iHeartRadioAlbumInfo.RecentItem != null) {
            if (unFavoriteListener == null)
                unFavoriteListener = new UnFavoriteListener();
            IHeartRadioRequestAction.deleteFavorite(iHeartRadioAlbumInfo.RecentItem.type, iHeartRadioAlbumInfo.RecentItem.id, unFavoriteListener);
        }
    }

    /**
     * Both delete callbacks are created lazily in optionUnfavorite and reused. unFavoriteListener
     * is always set there before DeleteFeatureListener can run.
     */
    UnFavoriteListener unFavoriteListener = null;
    DeleteFeatureListener deleteFeatureListener = null;

    @Override
    protected int getSongOptionType() {
        return 4;
    }

    @Override
    public void initPageView(View mContView) {

    }

    /**
     * Empty hook, called after a successful add once the options dialog is closed and a new
     * favorites fetch has been started.
     */
    protected void addFavoriteSuccess() {

    }

    /**
     * Empty hook, called after a successful delete once the options dialog is closed and a new
     * favorites fetch has been started.
     */
    protected void deleteFavoriteSuccess() {

    }

    /**
     * Replaces the item info that optionFavorite's no-match branch uses to reach its activity.
     */
    public void setIHeartItem(IHeartItemInfo iHeartItemInfo) {
        mIHeartItemInfo = iHeartItemInfo;
    }

    /**
     * Second step of adding an artist-based station. The response body is taken as the
     * custom-radio station id and added as "CR" through AddFavoriteListener, which finishes the
     * flow. A null response becomes a failure. An empty body returns with no toast, leaving the
     * progress dialog to its 5000 ms timer.
     */
    class AddArtistListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object obj) {
            if (obj == null) {
                onFailure(new Exception("error"));
                return;
            }

            OkHttpResponseItem item = (OkHttpResponseItem) obj;
            if (item == null) {
                onFailure(new Exception("error"));
                return;
            }

            String res = item.body;
            if (res == null || res.length() == 0) return;

            if (addFavoriteListener == null)
                addFavoriteListener = new AddFavoriteListener();
            IHeartRadioRequestAction.addFavorite("CR", res, addFavoriteListener);
        }

        @Override
        public void onFailure(Exception e) {
            // Hides progress and shows the add-failed toast, but leaves the options dialog open.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Added_fail"));
        }
    }

    /**
     * Like AddArtistListener, but for a featured station: the body is the station id resolved from
     * the featured id and is added as "CR". Its failure path also closes the options dialog.
     */
    class AddFeatureListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object obj) {
            if (obj == null) {
                onFailure(new Exception("error"));
                return;
            }

            OkHttpResponseItem item = (OkHttpResponseItem) obj;
            if (item == null) {
                onFailure(new Exception("error"));
                return;
            }

            String res = item.body;
            if (res == null || res.length() == 0) return;

            if (addFavoriteListener == null)
                addFavoriteListener = new AddFavoriteListener();
            IHeartRadioRequestAction.addFavorite("CR", res, addFavoriteListener);
        }

        @Override
        public void onFailure(Exception e) {

            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Added_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    /**
     * Last step of every add path. It hides progress, shows the success toast and closes the
     * options dialog. It then starts a favorites fetch with a null listener so the cached list
     * used by isFavorite catches up, and finally calls addFavoriteSuccess.
     */
    class AddFavoriteListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object obj) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Station_added_to_your_Favorite_Stations"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }

            // No listener is given, so the result is not waited for. addFavoriteSuccess runs
            // straight after, before the new list arrives.
            IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, null);

            addFavoriteSuccess();
        }

        @Override
        public void onFailure(Exception e) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Added_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    /**
     * Last step of every delete path. It hides progress, shows the deleted toast, closes the
     * options dialog and starts a favorites fetch with no listener, then calls
     * deleteFavoriteSuccess.
     */
    class UnFavoriteListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object obj) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Station_deleted_from_your_Favorite_Stations"));

            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }

            IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, null);
            deleteFavoriteSuccess();
        }

        /**
         * Any delete failure hides progress, shows the delete-failed toast and closes the options
         * dialog, so the menu is rebuilt the next time it opens.
         */
        @Override
        public void onFailure(Exception e) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Delete_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    /**
     * Handles the featured-station id lookup started by optionUnfavorite when the id is not
     * cached. The response body is the "CR" station id, which is deleted through
     * unFavoriteListener. A null response becomes a failure, and an empty body returns silently.
     */
    class DeleteFeatureListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object obj) {
            if (obj == null) {
                onFailure(new Exception("error"));
                return;
            }

            OkHttpResponseItem item = (OkHttpResponseItem) obj;
            if (item == null) {
                onFailure(new Exception("error"));
                return;
            }

            String res = item.body;
            if (res == null || res.length() == 0) return;

            IHeartRadioRequestAction.deleteFavorite("CR", res, unFavoriteListener);
        }

        @Override
        public void onFailure(Exception e) {
            // Hides progress, shows the delete-failed toast and closes the options dialog.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Delete_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }
}
