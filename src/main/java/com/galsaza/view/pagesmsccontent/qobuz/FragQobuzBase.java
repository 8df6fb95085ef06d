/*
 * Base fragment for the Qobuz music-service pages: it sets pull-to-refresh modes on resume, reacts
 * to login-status messages with dialogs, and runs a per-track options popup. doSongMoreInfo checks
 * the selected track's favorite status, then showDlg converts songList (or songList1) into
 * AlbumInfo entries, rebuilds the options through initOptionList and setSongMoreOptions, and shows
 * the popup. A click goes to doSongMoreOptions, which acts on the option's option_Type: 3
 * favorites, 4 playlist, 5 play next, 6 artist, 7 album. mSelectSongOptionIndex, bFavorites and
 * the inherited bShowDlg are shared by these steps, and uiHandler moves network callback results
 * onto its thread.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LPMSChangeLoginCallback;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmslib.LPMSHelperImpl;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlarmInstance;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.DataItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.CustomDialogUtils;
import com.galsaza.utils.source.SourceCurrentQueueItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.MusicServiceBase;
import com.galsaza.view.pagesmsccontent.RUDY_BaseFragment;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Subclasses supply the views and song lists; this class supplies the options popup, the play-mode
 * switch, the alarm hand-off and the login-change dialogs.
 */
public class FragQobuzBase extends MusicServiceBase implements IInitView {
    /**
     * Set elsewhere before a logout started from this app; update() swallows the next login-status
     * message once and clears the flag, so no dialog appears for that message.
     */
    public static boolean isMeLogout; //判断是否是本人登出，是本人登出就不需要弹窗
    protected PTRGridView mPTRGridView;
    protected PTRListView mPTRListView;
    protected GridView mGridView;
    protected ListView mListView;
    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment; async callbacks use it before touching dialogs or fields.
     */
    private Handler uiHandler = new Handler();
    /**
     * When false, applyScrollListener leaves the list view's pull mode alone, so a subclass can
     * keep its own mode.
     */
    public boolean bNPTRListViewRefresh = true;
    /**
     * Reused by dismissMusicSourceSpecialDialog to send a hidden-dialog item; recreated there if
     * it was set to null.
     */
    public CusDialogProgItem progItem = new CusDialogProgItem();
    /**
     * Cleared and refilled in doSongMoreOptions just before play next, then passed to every
     * appendTracksInQueueEx call as the source description.
     */
    public SourceItemBase baseItem = new SourceItemBase();
    /**
     * Favorite status of the selected track from getFavoriteTrack; it picks the label of the
     * favorites option and whether option 3 deletes or creates the favorite.
     */
    public boolean bFavorites = false;
    /**
     * Position of the track whose options are open; it indexes songList here and is passed to
     * setAlbumInfos in showDlg.
     */
    protected int mSelectSongOptionIndex = 0;
    /**
     * When non-null this list wins in showDlg and is the only one read by the favorites, playlist,
     * artist and album actions.
     */
    protected List<SearchTracksItem> songList = null;
    /**
     * Read by showDlg only when songList is null.
     */
    protected List<QobuzPlayItem> songList1 = null;
    /**
     * When non-null, a login message with bLogin true shows the logout dialog instead of the
     * account-changed dialog.
     */
    protected LPMSChangeLoginCallback mChangeLoginCallback; //回调

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pull modes are reapplied each time the page comes back.
        applyScrollListener();
    }

    /**
     * 设置上下拉刷新模式
     */
    private void applyScrollListener() {
        // Mode.BOTH enables pulling from both the top and the bottom of the view.
        if (mPTRGridView != null) {
            mPTRGridView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRGridView.setJustScrolling(true);
        }

        // The list view is only configured when the subclass has not turned bNPTRListViewRefresh
        // off.
        if (mPTRListView != null && bNPTRListViewRefresh == true) {
            mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
            mPTRListView.setJustScrolling(true);
        }
    }

    /**
     * Both scroll hooks return false here; subclasses can override them.
     */
    protected boolean isPauseOnScroll() {
        return false;
    }

    protected boolean isPauseOnFling() {
        return false;
    }

    @Override
    protected int getImgOnLoading() {
        return R.drawable.global_images;
    }

    @Override
    protected int getImgForEmptyUri() {
        return R.drawable.global_images;
    }

    @Override
    protected int getImgOnFail() {
        return R.drawable.global_images;
    }

    private Resources mResource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResource = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the popup's current item from dlgSongOptions.operateList at dlgSongOptions.pos and
     * makes it the next track in the device queue. A disabled option only closes the popup.
     */
    public void optionNextPlay(SongOptionItem songOptionItem) {
        if (songOptionItem.bEnable == false) {
            dismiss();
            return;
        }

        final AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        DeviceInfoExt devInfoExt = null;
        // With no current device, devInfoExt stays null and the else branch shows the "unable to
        // complete" toast.
        if (ZentaliaApplication.me.CurrentDevice != null)
            devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;

        // Play next only works while the device plays from a song list, as shown by a play-medium
        // string containing SONGLIST-NETWORK or SONGLIST-LOCAL.
        if (devInfoExt != null && (devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {

            AlbumInfo albumInfo = devInfoExt.getAlbumInfo();
            // If the track now playing has the same title, album and artist, nothing is queued and
            // an "already playing" toast is shown.
            if (albumInfo.title.equals(item.title) && albumInfo.album.equals(item.album) && albumInfo.artist.equals(item.artist)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_The_music_is_playing"));
                dismiss();
                return;
            }

            // A progress dialog opens here; every callback path below hides it again with
            // showProgDlg(false).
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Please_wait"));
            MusicPushHelper.browseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {

                @Override
                public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                    // The inherited currentQueueList is rebuilt from the queue the device returns,
                    // so the position search below sees the device's current order.
                    if (currentQueueList != null)
                        currentQueueList.clear();

                    for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                        AlbumInfo info = currentQueueItem.tracksList.get(i);
                        currentQueueList.add(info);
                    }

                    // An empty queue closes the popup and progress dialog without appending
                    // anything.
                    if (currentQueueList == null || currentQueueList.size() <= 0) {
                        dismiss();
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        return;
                    }

                    // Queue positions are counted from 1. Example: if the match is the third
                    // entry, index is 3 and removeTracksInQueue(3, 3) removes just that entry.
                    int index = 1;
                    for (AlbumInfo info : currentQueueList) {
                        // A queue entry counts as the same track when title and album match and
                        // either the artist or the creator matches.
                        if (info.title.equals(item.title) && info.album.equals(item.album)) {
                            if (info.artist.equals(item.artist) || info.creator.equals(item.creator)) {
                                // The existing copy is removed first and the append runs only in
                                // the removal's success callback, so the track ends up in the
                                // queue once; a failure at either step shows the "added failed"
                                // toast.
                                MusicPushHelper.removeTracksInQueue(index, index, new IDlnaQueryListener() {

                                    @Override
                                    public void onSuccess(Map datamap) {
                                        MusicPushHelper.appendTracksInQueueEx(baseItem, item, 1, new IDlnaQueryListener() {

                                            @Override
                                            public void onSuccess(Map datamap) {
                                                dismiss();
                                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Next_To_Play") + " " + item.title);
                                            }

                                            @Override
                                            public void onFailure(Throwable error) {
                                                dismiss();
                                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Added_failed"));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {
                                        dismiss();
                                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Added_failed"));
                                    }
                                });
                                // Leaving after the first match removes only one copy and skips
                                // the plain append below.
                                return;
                            }
                        }
                        index++;
                    }
                    // No matching entry was found, so the track is appended without any removal.
                    MusicPushHelper.appendTracksInQueueEx(baseItem, item, 1, new IDlnaQueryListener() {
                        @Override
                        public void onSuccess(Map datamap) {
                            dismiss();
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Next_To_Play") + " " + item.title);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            dismiss();
                            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Added_failed"));
                        }
                    });
                }

                @Override
                public void onFailure(Throwable error) {
                    dismiss();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Added_failed"));
                }
            });
        } else {
            // Reached when there is no device info or the device is not playing from a song list.
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qobuz_Unable_to_complete_this_operation"));
            dismiss();
        }
    }

    /**
     * Switches between a random and a non-random form of the device's current play-mode code: 0↔2,
     * 1↔5 and 4↔3. With isLoopRandom true, 0→2, 1→5 and 4→3; with false, 2→0, 5→1 and 3→4.
     * Example: mode 1 with isLoopRandom true becomes 5.
     */
    protected void changePlayMode(boolean isLoopRandom) {
        if (ZentaliaApplication.me.CurrentDevice == null) return;
        DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
        if (devInfoExt == null) return;

        int loopMode = devInfoExt.getDlnaPlayMode();
        int newMode = 0;
        boolean needUpdateMode = false;
        switch (loopMode) {
            case 0:
                if (isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 2;
                }
                break;
            case 1:
                if (isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 5;
                }
                break;
            case 2:
                if (!isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 0;
                }
                break;
            case 3:
                if (!isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 4;
                }
                break;
            case 4:
                if (isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 3;
                }
                break;
            case 5:
                if (!isLoopRandom) {
                    needUpdateMode = true;
                    newMode = 1;
                }
                break;
        }
        // A mode that is already in the requested form, or a code outside 0–5, sends nothing.
        if (!needUpdateMode) return;
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        // Without a provider neither the device command nor the local mode update is made, so the
        // two stay in step.
        if (provider == null) return;

        // 发送命令给设备，告诉它我们选择的播放模式
        provider.makeDlnaSetQueueLoopMode(newMode);
        // 更新本地
        devInfoExt.setDlnaPlayModeByLocal(newMode);
    }

    /**
     * Only login-status messages are handled here, after the base class has seen every update.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) data;
            if (messageItem.getType() == MessageType.Type_Login_Status) {
                DataItem bLogin = messageItem.getMessage();
                // The own-logout flag is checked before bLogin, so a message that follows this
                // app's own logout never shows a dialog.
                if (isMeLogout) {
                    isMeLogout = false;
                    return;
                }
                if (bLogin.bLogin && mChangeLoginCallback == null) {
                    // Both dialogs are posted through uiHandler so they are built on the handler's
                    // thread, not the notifier's.
                    uiHandler.post(this::showAccountChangeDlg);
                } else
                    uiHandler.post(this::showHasLogoutDlg);
            }
        }
    }

    /**
     * After confirmation the fragment stack is cleared and a login page is opened: the web login
     * when OAuth login is supported, otherwise the plain login page.
     */
    private void showHasLogoutDlg() {
        QobuzDlgUtils.showMessageDialog(getActivity(), "", SkinResourcesUtils.getString("qobuz_Qobuz_account_has_logout"), SkinResourcesUtils.getString("qobuz_I_got_it"), v -> {
            QobuzDlgUtils.dismissMessageDlg();
            if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
                FragmentTabUtils.addFragmentWithClearStack(this, new FragQobuzLoginWeb(), true);
            } else {
                FragmentTabUtils.addFragmentWithClearStack(this, new FragQobuzLogin(), true);
            }
        });
    }

    /**
     * After confirmation the menu refresh flag is set, the slide menu is notified and the fragment
     * stack is cleared, so the pages reload for the new account.
     */
    private void showAccountChangeDlg() {
        QobuzDlgUtils.showMessageDialog(getActivity(), "", SkinResourcesUtils.getString("qobuz_Qobuz_account_has_been_changed"), SkinResourcesUtils.getString("qobuz_I_got_it"), v -> {
            QobuzDlgUtils.dismissMessageDlg();
            RUDY_BaseFragment.bRefreshMenu = true;
            MenuSlideInstaller.me().notifySupportMenu();
            FragmentTabUtils.clearFragmentStack(FragQobuzBase.this);
        });
    }

    /**
     * A nextAnim of 0 means no animation resource, so the base class decides. For enter animations
     * a listener calls onFragAnimationEnd when the animation finishes; exit animations get no
     * listener.
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {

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
        return animation;
    }

    /**
     * Empty hook; subclasses can use it to start work only once the enter animation has ended.
     */
    protected void onFragAnimationEnd() {
    }

    @Override
    public void showMusicSourceSpecialLoadingDialog(CusDialogProgItem dialogItem) {
        super.showMusicSourceSpecialLoadingDialog(dialogItem);
        CustomDialogUtils
            .getInstance()
            .setSourceDialogVisible(dialogItem);
    }

    @Override
    public void dismissMusicSourceSpecialDialog() {
        // The loading spinner is closed by sending a non-visible item back through
        // showMusicSourceSpecialLoadingDialog.
        super.dismissMusicSourceSpecialDialog();
        // 强制结束 loading 菊花
        if (progItem == null)
            progItem = new CusDialogProgItem();

        progItem.cxt = getActivity();
        progItem.message = "";
        progItem.visible = false;
        progItem.bNavigationBackClick = true;
        progItem.bAutoDefineDialog = true;
        showMusicSourceSpecialLoadingDialog(progItem);
    }

    /**
     * Attached to the options popup each time showDlg runs; when null, no dismiss listener is set.
     */
    private PopupWindow.OnDismissListener dismissListener;

    protected void setOnDismissLister(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * bShowDlg is set first so the favorite-status callbacks may still open the popup; the empty
     * id makes getFavoriteTrack rely on the selected songList entry.
     */
    protected void doSongMoreInfo() {
        bShowDlg = true;
        getFavoriteTrack("track", "");
    }

    protected void doSongMoreInfo(String id) {
        bShowDlg = true;
        getFavoriteTrack("track", id);
    }

    /**
     * id   如果是artist传artist的id，如果是album传album的id，歌曲穿歌曲id
     * type artist\album\track
     */
    private void getFavoriteTrack(String type, String id) {
        // The selected songList entry's id replaces the id passed in. Example: with three songs
        // and mSelectSongOptionIndex 1, the id of songList[1] is used and the argument is ignored.
        if (songList != null && songList.size() > mSelectSongOptionIndex) {
            SearchTracksItem songItem = songList.get(mSelectSongOptionIndex);
            if (songItem != null) {
                id = songItem.id;
            }
        }
        // With no id, no request is made: the track is treated as not a favorite and the popup
        // opens at once.
        if (TextUtils.isEmpty(id)) {
            if (!bShowDlg) return;
            bFavorites = false;
            showDlg(cview);
            return;
        }
        // The wait dialog gets 10000L; both callbacks close it before anything else.
        LPMSCommonUtils.showWaitDlg(getActivity(), 10000L);
        QobuzRequestAction.checkFavoriteStatus(type, id, new QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback() {
            @Override
            public void onSuccess(boolean flag) {
                LPMSCommonUtils.closeProgDlg(getActivity());
                // If bShowDlg was cleared while the request ran, the popup is not opened.
                if (!bShowDlg) return;
                uiHandler.post(() -> {
                    bFavorites = flag;
                    showDlg(cview);
                });
            }

            @Override
            public void onFail(Exception e) {
                LPMSCommonUtils.closeProgDlg(getActivity());
                if (!bShowDlg) return;
                // A failed status check is treated as not a favorite, so the popup still opens
                // with "Add to Favorites".
                uiHandler.post(() -> {
                    bFavorites = false;
                    showDlg(cview);
                });
            }
        });
    }

    /**
     * 添加到闹钟
     */
    protected void setAlarm(SourceItemBase item) {
        // In alarm mode the application's deviceItem is used instead of the current device to
        // resolve the real search URL; the item's SearchUrl is overwritten in place.
        DeviceItem deviceItem = bAlarmMode ? ZentaliaApplication.me.deviceItem : ZentaliaApplication.me.CurrentDevice;
        item.SearchUrl = LPMSQobuzAction.INSTANCE.getRealSearchUrl(deviceItem, item.SearchUrl);
        // 设置媒体信息
        AlarmInstance alarmInstance = new AlarmInstance(item, Collections.singletonList(new AlbumInfo()));
        // 获取闹铃信息
        AlarmContextItem alarmContext = new AlarmContextItem("Qobuz", alarmInstance);
        alarmContext.setName(item.Name);
        // 绑定数据
        FragmentActivity activity = getActivity();
        // The alarm context is only handed over when the host is AlarmMusicSelectActivity; in any
        // other activity it is built and dropped.
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).setAlarContextItem(alarmContext);
        }
    }

    @Override
    protected void showDlg(View parent) {
        // Null items and items that convert to null are skipped, so list can be shorter than the
        // source list.
        List<AlbumInfo> list = new ArrayList<>();
        if (songList == null) {
            for (int i = 0; i < songList1.size(); i++) {
                QobuzPlayItem songItem1 = songList1.get(i);
                if (songItem1 != null) {
                    AlbumInfo albumInfo = songItem1.convertToAlbum();
                    if (albumInfo != null)
                        list.add(albumInfo);
                }
            }
        } else {

            for (int i = 0; i < songList.size(); i++) {
                SearchTracksItem songItem = songList.get(i);
                if (songItem != null) {
                    AlbumInfo albumInfo = songItem.convertAlbums(songItem);
                    if (albumInfo != null)
                        list.add(albumInfo);
                }
            }
        }
        setAlbumInfos(list, mSelectSongOptionIndex);
        setWiiMFavorite(true);
        // Options are rebuilt before refreshOptionList so the favorites label matches the latest
        // bFavorites.
        initOptionList();
        dlgSongOptions.refreshOptionList(moptionList);
        dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Cancelling clears bShowDlg so late favorite-status callbacks do not reopen the popup.
        dlgSongOptions.setOnCancelItemClickListener(() -> {
            bShowDlg = false;
            dlgSongOptions.dismiss();
        });
        // index is a position in moptionList, and songList is always passed even when the popup
        // was built from songList1.
        dlgSongOptions.setOnItemClickListener((index, item) -> {
            bShowDlg = false;
            doSongMoreOptions(songList, index);
        });
        if (dismissListener != null)
            dlgSongOptions.setOnDismissListener(dismissListener);
    }

    /**
     * Posted through uiHandler so it can be called from network callbacks.
     */
    private void dismiss() {
        uiHandler.post(() -> dlgSongOptions.dismiss());
    }

    @Override
    public void initOptionList() {
        // Pages without a more-options dialog keep the option list as it is.
        if (!hasMoreDialog()) return;
        if (moptionList != null) moptionList.clear();
        setSongMoreOptions();
    }

    /**
     * Builds the options in order: favorites (type 3), add to playlist (4), play next (5,
     * optional), see artist (6), see album (7). With play next absent, See Artist moves from
     * position 3 to 2; doSongMoreOptions looks at option_Type, not position, so both layouts work.
     */
    protected void setSongMoreOptions() {

        SongOptionItem songOptionItem0;
        SongOptionItem songOptionItem;
        SongOptionItem playNext;
        SongOptionItem seeArtist;
        SongOptionItem seeAlbum;
        // 0 Add/Delete favorites
        songOptionItem0 = new SongOptionItem();
        songOptionItem0.bVisible = true;
        songOptionItem0.bEnable = true;
        songOptionItem0.option_Type = 3;
        // Favorite tracks show the delete label and icon, other tracks the add label and icon.
        if (bFavorites) {
            songOptionItem0.icon_ID = R.drawable.icon_option0;
            songOptionItem0.strTitle = SkinResourcesUtils.getString("qobuz_Delete_from_Favorites");
        } else {
            songOptionItem0.icon_ID = R.drawable.icon_option1;
            songOptionItem0.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Favorites");
        }
        moptionList.add(songOptionItem0);


        // Add to Playlist
        songOptionItem = new SongOptionItem();
        songOptionItem.bVisible = true;
        songOptionItem.bEnable = true;
        songOptionItem.option_Type = 4;
        songOptionItem.icon_ID = R.drawable.icon_option2;
        songOptionItem.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Playlists");
        moptionList.add(songOptionItem);

        // Play Next
        if (!bAlarmMode && LPMSQobuzAction.INSTANCE.isSupportPlayNext() && LPMSHelperImpl.getInstance().isAddToQueueEnable("Qobuz")) {
            playNext = new SongOptionItem();
            playNext.bVisible = true;
            playNext.bEnable = true;
            playNext.option_Type = 5;
            playNext.icon_ID = R.drawable.icon_option3;
            playNext.strTitle = SkinResourcesUtils.getString("qobuz_Play_next");
            playNext.bEnable = true;
            moptionList.add(playNext);
        }
        // See Artist
        seeArtist = new SongOptionItem();
        seeArtist.bVisible = true;
        seeArtist.bEnable = true;
        seeArtist.option_Type = 6;
        seeArtist.icon_ID = R.drawable.icon_option4_an;
        seeArtist.strTitle = SkinResourcesUtils.getString("qobuz_See_Artist");
        moptionList.add(seeArtist);

        // See Album
        seeAlbum = new SongOptionItem();
        seeAlbum.bVisible = true;
        seeAlbum.bEnable = true;
        seeAlbum.option_Type = 7;
        seeAlbum.icon_ID = R.drawable.icon_option5_an;
        seeAlbum.strTitle = SkinResourcesUtils.getString("qobuz_See_Album");
        moptionList.add(seeAlbum);
    }

    /**
     * Empty here; subclasses return the URL that play next stores in baseItem.SearchUrl.
     */
    protected String getSearchUrl() {
        return "";
    }

    private void deleteFavorites() {

        // With no songList nothing is requested and the popup stays open.
        final SearchTracksItem model = songList == null ? null : songList.get(mSelectSongOptionIndex);
        if (model == null) {
            return;
        }
        // Both outcomes only close the popup; bFavorites is not changed and no toast is shown.
        QobuzRequestAction.deleteFavorites("track_ids", model.id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                dismiss();
            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                dismiss();
            }

        });
    }

    private void createFavorites() {
        // The id and title are read before the request so the toast uses the track chosen when the
        // request began.
        final SearchTracksItem model = songList == null ? null : songList.get(mSelectSongOptionIndex);

        if (model == null) return;
        final String id = model.id;
        final String title = model.title;
        QobuzRequestAction.createFavorites("track_ids", id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                dismiss();
                if (uiHandler == null) return;
                uiHandler.post(() -> ZentaliaApplication.me.toastMessage(getActivity(), true, title + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites")));

            }

            @Override
            public void onFailed(Throwable throwable, int code) {
                dismiss();
                if (uiHandler == null) return;
                // On failure the toast shows the title plus the lower-cased "added failed" text.
                uiHandler.post(() -> ZentaliaApplication.me.toastMessage(getActivity(), true, title + " " + SkinResourcesUtils.getString("qobuz_Added_failed").toLowerCase()));
            }
        });
    }

    protected void doSongMoreOptions(List<SearchTracksItem> currList, int option) {
        // option is a position in moptionList; the action is chosen by the item's option_Type.
        SongOptionItem songOption = moptionList.get(option);
        if (songOption.option_Type == 5) {
            // baseItem is reset and filled on each play-next request: the "CurrentQueue" name, the
            // "Qobuz" source, this page's search URL and the streaming quality from preferences as
            // a string.
            baseItem.clear(baseItem);
            baseItem.Name = "CurrentQueue";
            baseItem.Source = "Qobuz";
            baseItem.SearchUrl = getSearchUrl();
            baseItem.isRadio = false;
            baseItem.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            // Returns without the final dismiss because every path in optionNextPlay closes the
            // popup itself.
            optionNextPlay(songOption);
            return;
        } else if (songOption.option_Type == 3) {
            if (bFavorites)
                deleteFavorites();
            else
                createFavorites();
            // The favorite calls close the popup in their callbacks, so the final dismiss is
            // skipped.
            return;
        } else if (songOption.option_Type == 4) {
            //add to playList
            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);
            // The playlist screen gets the track as a release item plus a one-element track list,
            // both sent as intent extras.
            final SearchTracksItem model = currList == null ? null : currList.get(mSelectSongOptionIndex);
            if (model == null) return;
            QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
            newReleasesItem.artist_name = model.album_artist_name;
            newReleasesItem.title = model.title;
            newReleasesItem.id = model.id;
            NewReleaseDetailTracks detailTracks = new NewReleaseDetailTracks();
            detailTracks.id = model.id;
            detailTracks.title = model.title;
            intent.putExtra("TabQobuzMgtActivity_data_item", newReleasesItem);
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(detailTracks));
            startActivity(intent);
        } else if (songOption.option_Type == 6) {
            //artist
            final SearchTracksItem model = currList == null ? null : currList.get(mSelectSongOptionIndex);
            if (model == null) return;
            FragQobuzDetail qobuzDetail = new FragQobuzDetail();
            // The detail page opens in artist mode with the track's album artist name and id.
            qobuzDetail.setTypeArtist(true);
            QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
            newReleasesItem.artist_name = model.album_artist_name;
            newReleasesItem.artist_id = model.album_artist_id;
            qobuzDetail.setDetailItem(newReleasesItem);
            FragmentTabUtils.addFragment(this, qobuzDetail, true);

        } else if (songOption.option_Type == 7) {
            //album
            final SearchTracksItem model = currList == null ? null : currList.get(mSelectSongOptionIndex);
            if (model == null) return;
            // The album detail page gets a release item built from the track, with itemType set to
            // 2.
            QobuzNewReleasesItem newReleasesItem = model.coverReleaseItem(model);
            newReleasesItem.itemType = 2;
            FragQobuzDetail qobuzDetail = new FragQobuzDetail();
            qobuzDetail.setDetailItem(newReleasesItem);
            FragmentTabUtils.addFragment(this, qobuzDetail, true);
        }
        // Reached after the playlist, artist and album actions and for unknown option types, so
        // the popup closes.
        dismiss();
    }

}
