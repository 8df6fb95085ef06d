package com.galsaza.view.pagesmsccenter;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.dlg.DlgLinkWarning;

import config.GlobalUIConfig;
import java.util.Observer;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Full-screen play control. User taps change local device state first, then send the matching DLNA
 * command, and the view is redrawn from that local state.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    private View cview;
    private AlbumInfoAction albumAction;

    private TextView vsongname, vsongsingername;// 标题和副标题

    private TextView mMusicQuality;// 音质文本View

    private CircleImageView vimg_album = null;// 专辑封面
    private CircleImageView vimg_border = null;
    private TextView vtimetick, vtimetotal;
    private TextView vtimeremaintotal;


    private Button vcollapse;// 满屏收缩按钮
    private Button btn_brand;
    private ImageView vsongmore;
    Resources mResources = null;
    private long updateStartPlayStatusTime;
    private boolean bUserClick;
    private ImageView vfavorite;// 收藏按钮

    /**
     * This handler is used only to post delayed and cross-thread runnables. handleMessage adds
     * nothing to the base behavior.
     */
    Handler uihd = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };



    private void onClickMuteBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        String str = deviceInfoExt.getDlnaDesireMute();
        // This toggles the mute: a stored "1" means muted, so unmute is sent. Null, "0" or any
        // other value sends mute. Putting the literal first keeps a null value from throwing.
        boolean isMute = "1".equals(str) ? false : true;

        DlnaServiceProvider p = ZentaliaApplication.me.getCurrentServiceProvider();
        if (p != null) {
            p.makeDlnaSetMute(isMute);
        }
        // The desired mute is written locally even when no service provider exists, so the next
        // tap toggles from this new value.
        deviceInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
    }

    synchronized void changePlayModeRight() {

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int mode = deviceInfoExt.getDlnaPlayMode();
        // unknown modes are sent back unchanged
        int nextMode = mode;

        // Firmware 1005 and later takes six loop modes, and a right step walks two separate rings:
        // 0→1→4→0 and 2→5→3→2. For example, mode 2 steps to 5 and then 3.
        if (deviceInfoExt.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    nextMode = 1;
                    break;
                case 1:
                    nextMode = 4;
                    break;
                case 2:
                    nextMode = 5;
                    break;
                case 3:
                    nextMode = 2;
                    break;
                case 4:
                    nextMode = 0;
                    break;
                case 5:
                    nextMode = 3;
                    break;
            }

        } else {
            // Older firmware only rotates 0↔4 and 2↔3. Modes 1 and 5 are sent back unchanged.
            if (mode == 0) {
                nextMode = 4;
            } else if (mode == 2) {
                nextMode = 3;
            } else if (mode == 3) {
                nextMode = 2;
            } else if (mode == 4) {
                nextMode = 0;
            }
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(nextMode);

        // The mode is stored locally right after the request so the icon changes at once, without
        // waiting for the device to report it.
        deviceInfoExt.setDlnaPlayModeByLocal(nextMode);

        updatePlayModeX(deviceInfoExt);
    }

    private void ClickFavoriteBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        String trackUri = deviceInfoExt.getDlnaTrackURI();

        // The method returns only when both the album title and the track URI are empty. albumInfo
        // itself must be non-null here.
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(trackUri)) {
            return;
        }

        String trackSource = deviceInfoExt.getDlnaTrackSource();

        AlbumInfo aInfo = deviceInfoExt.albumInfo;
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {

            aInfo.playUri = trackUri;
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(trackSource)) {
            aInfo.playUri = trackUri;
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {
            aInfo.playUri = trackUri;
        } else {
            aInfo.playUri = trackUri;

        }


        // A remote-local source can be favorited only when it is also a local queue. Other
        // remote-local sources only show the cannot-add toast.
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {
            if (IPlayQueueTypeImpl.isExtLocalQueue(trackSource)) {
                doCollectAlbum(trackSource, aInfo);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true,
                        SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(trackSource)) {

            // Douban tracks need a DoubanAlbumInfo. When Songlike is "1", the delete dialog opens.
            // When it is "0", nothing happens, and no add path exists here.
            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            String Songlike = doubanAlbumInfo.Songlike;

            // A disabled favorite button blocks the Douban removal.
            if (vfavorite.isEnabled()) {
                if (Songlike.trim().equals("1")) {
                    showDelFavDialog(trackSource, doubanAlbumInfo, 0);
                } else if (Songlike.trim().equals("0")) {

                }
            }

        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {

            // The source type is set before collecting, so the stored station is marked as TuneIn.
            aInfo.sourceType = "TuneIn";
            doCollectTuneInStation(trackSource, aInfo);

        } else {
            doCollectAlbum(trackSource, aInfo);
        }


    }


    synchronized void changePlayModeLeft() {

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int mode = deviceInfoExt.getDlnaPlayMode();
        // unknown modes are sent back unchanged
        int nextMode = mode;


        // A left step on 1005 and later swaps pairs rather than reversing the right step: 0↔2,
        // 1↔5, 3↔4. Pressing it twice returns to the starting mode.
        if (deviceInfoExt.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    nextMode = 2;
                    break;
                case 1:
                    nextMode = 5;
                    break;
                case 2:
                    nextMode = 0;
                    break;
                case 3:
                    nextMode = 4;
                    break;
                case 4:
                    nextMode = 3;
                    break;
                case 5:
                    nextMode = 1;
                    break;
            }

        } else {
            // Older firmware swaps 0↔2 and 3↔4 here. Any other mode is sent back as it is.
            if (mode == 0) {
                nextMode = 2;
            } else if (mode == 2) {
                nextMode = 0;
            } else if (mode == 3) {
                nextMode = 4;
            } else if (mode == 4) {
                nextMode = 3;
            }

        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(nextMode);

        deviceInfoExt.setDlnaPlayModeByLocal(nextMode);

        updatePlayModeX(deviceInfoExt);
    }

    private void ClickSongModeBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        changePlayModeLeft();

    }

    private void ClickPrevBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        // Repeated taps on previous are dropped until the previous-track timer is valid again. The
        // timer restarts only when a command is really sent. Next has no such gate.
        if (!deviceInfoExt.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        deviceInfoExt.mPreviousDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPrevious();
    }

    private void ClickNextBtn() {
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaNext();
    }

    private void ClickPlayBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        fitem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String status = deviceInfoExt.getDlnaPlayStatus();
        deviceInfoExt.getDlnaTrackSource();


        // Only STOPPED, PLAYING and PAUSED_PLAYBACK send a command. TRANSITIONING returns after
        // the pause/play timer has already restarted. Any other status is stored back unchanged
        // and redrawn.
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

        deviceInfoExt.setDlnaPlayStatusByLocal(status);

        // While bUserClick is true, the view shows the status set by the tap. After 2000 ms the
        // flag clears and the view is redrawn from the stored device status.
        updateStartPlayStatusTime = 0;
        bUserClick = true;

        updateViewPlayStatus(deviceInfoExt);

        // let the device report its real state after a short delay
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfoExt);
            }
        }, 2000);


    }

    /**
     * The icon change is posted to uihd, so callers do not have to be on that handler's thread.
     * Only the MUZO2 icons are applied: P with state 1 when favorited, F with state 0 when not.
     */
    private void updateFavView(final boolean isFav) {

        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {

                int ICON_FAVORITE_P = R.drawable.icon_favorite_p;
                int ICON_FAVORITE_F = R.drawable.icon_favorite_f;
                int ICON_FAVORITE_P_MUZO2 = R.drawable.icon_favorite_p_muzo2;
                int ICON_FAVORITE_F_MUZO2 = R.drawable.icon_favorite_f_muzo2;

                if (isFav) {
                    updateFavoriteIcon(ICON_FAVORITE_P_MUZO2, 1);
                } else {
                    updateFavoriteIcon(ICON_FAVORITE_F_MUZO2, 0);
                }
            }
        });
    }

    private void updateFavoriteIcon(int ICON_FAVORITE_P, int favState) {

        // Resource ids of zero or below are ignored, and the favorite state is left as it is.
        if (ICON_FAVORITE_P <= 0) {
            return;
        }
        updateFavoritesBtnTheme(ICON_FAVORITE_P, favState);
    }

    private void doCollectTuneInStation(final String trackSource, final AlbumInfo info) {

        // This acts as a toggle: a station not yet collected is added, and one already collected
        // opens the removal dialog instead.
        if (!albumAction.isCollectedToTuneInStation(info)) {
            if (albumAction.collectToTuneInStation(info)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(trackSource, info, 0);
        }


    }

    private void doDisCollectTuneInStation(AlbumInfo info) {
        albumAction.uncollectToTuneInStation(info);
        setFavoriteState(0);
    }

    private void doCollectAlbum(String trackSouce, AlbumInfo info) {

        // Same toggle as for stations, but against the general favorites list. A failed add shows
        // the same cannot-add toast.
        if (!albumAction.isCollectedToFavorite(info)) {
            if (albumAction.collectToFavorite(info)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_collect_success"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(trackSouce, info, 0);
        }


    }

    private void doDisCollectAlbum(AlbumInfo info) {
        albumAction.uncollectToFavorite(info);
        setFavoriteState(0);
    }

    /**
     * Only TuneIn sources are removed from the station list. Every other source, remote-local or
     * not, is removed from favorites. The id is not used.
     */
    private void doUnCollect(String trackSource, AlbumInfo info, long id) {


        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {
            doDisCollectAlbum(info);
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {
            doDisCollectTuneInStation(info);
        } else {
            doDisCollectAlbum(info);
        }

    }

    /**
     * No dialog is built once the fragment has no activity. TuneIn removal names the station title
     * in the prompt, and every other source gets the generic remove text.
     */
    private void showDelFavDialog(final String trackSouce, final AlbumInfo albumInfo, final long songId) {
        if (getActivity() == null) {
            return;
        }
        final DlgLinkWarning dlgLinkWarning = new DlgLinkWarning(getActivity());

        if (IPlayQueueTypeImpl.isExtTuneRadio(trackSouce)) {
            dlgLinkWarning.setDlgHinter(SkinResourcesUtils.getString("playview_Confirm_to_cancel_collection_of_stations") + ": " + albumInfo.title);
        } else {
            dlgLinkWarning.setDlgHinter(SkinResourcesUtils.getString("playview_Remove_from_the_list_"));
        }

        dlgLinkWarning.setDlgHinterTextColor(ZentaliaApplication.me.getResources().getColor(com.quavorio.bar.app.R.color.fg_inverse));


        dlgLinkWarning.setBtnText(SkinResourcesUtils.getString("playview_Cancel"), SkinResourcesUtils.getString("devicelist_Confirm"));
        dlgLinkWarning.setLinkWarningListener(new DlgLinkWarning.ILinkWarningListener() {

            @Override
            public void onConfirm(Dialog dialog) {
                // The dialog is dismissed before the removal runs, so the favorite icon update
                // happens with the dialog gone.
                dlgLinkWarning.dismiss();
                doUnCollect(trackSouce, albumInfo, songId);

            }

            @Override
            public void onCancel(Dialog dialog) {
                dlgLinkWarning.dismiss();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, SkinResourcesUtils.getString("playview_Please_wait"));

            }
        });
        dlgLinkWarning.show();

    }

    @Override
    public void initUtils() {
        vimg_border.setSmoothness(20);
        vimg_album.setSmoothness(20);
        // updateTheme runs after the image views are set up because it restyles views found in the
        // layout.
        updateTheme();
    }

    private void updateBrandBtn(final Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (btn_brand == null) {
            return;
        }

        btn_brand.setBackground(drawable);
    }

    private void updateCollapseBtn(final Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (vcollapse == null) {
            return;
        }

        vcollapse.setBackground(drawable);
    }


    private void updateMagnavoxTheme() {
        cview.setBackgroundColor(GlobalUIConfig.color_content_bg);

        vtimetick.setTextColor(GlobalUIConfig.color_normal);
        vtimetotal.setTextColor(GlobalUIConfig.color_normal);
        vtimeremaintotal.setTextColor(GlobalUIConfig.color_normal);

        int ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more;
        ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more_muzo2;


        int ICON_MUTE_MUZOMAXX = R.drawable.select_icon_playtrl_cvtmore_vol;
        updateSonglistBtnTheme(ICON_SONGMORE);
        updateVolumeBtnTheme(ICON_MUTE_MUZOMAXX);
        int ICON_VOLUME_MUZO2 = R.drawable.icon_channel_vol2;
        updateVolumeBarIconTheme(ICON_VOLUME_MUZO2);

        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            // The back button is tinted with a normal/pressed color list when one can be built.
            // Otherwise the wrapped drawable is used untinted.
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }
        }

        if (vcollapse != null) {
            int ICON_COLLAPSE = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse;

            int ICON_COLLAPSE_MUZO2 = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            ICON_COLLAPSE = ICON_COLLAPSE_MUZO2;
            Drawable dd = mResources.getDrawable(ICON_COLLAPSE);
            Drawable d = SkinResourcesUtils.getWrapDrawable(dd);

            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(d, colorState);
                updateCollapseBtn(drawable);
            } else {
                updateCollapseBtn(d);
            }
        }
    }

    private void updateTheme() {
        updateNormalTheme();
        int icon = R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2;
        updateIconTheme(icon, vsongmore);

        if (vtimetotal != null) {
            // The total time stays hidden and the remaining time is shown in its place.
            vtimetotal.setVisibility(View.GONE);
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setVisibility(View.VISIBLE);
        }
        updateAllBrandButton();
        updateCollapseBtnColor();
    }

    private void updateNormalTheme() {
        if (vsongname != null) {
            vsongname.setAlpha(1.0f);
        }
        if (vsongsingername != null) {
            // The subtitle is drawn at half opacity under the full-opacity title.
            vsongsingername.setAlpha(0.5f);
        }
        if (mMusicQuality != null) {
            mMusicQuality.setTextColor(getNormalColor());
        }
        if (vtimetick != null) {
            vtimetick.setTextColor(getNormalColor());
        }
        if (vtimetotal != null) {
            vtimetotal.setTextColor(getNormalColor());
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setTextColor(getNormalColor());
        }

        int ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more;
        ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more_muzo2;
        updateSonglistBtnTheme(ICON_SONGMORE);

        int ICON_VOLUME_MUZO2 = R.drawable.icon_channel_vol2;
        updateVolumeBarIconTheme(ICON_VOLUME_MUZO2);
        updateMoreBtn();

    }


    private int getNormalColor() {
        return GlobalUIConfig.color_playctrl_normal;
    }

    private int getHightColor() {
        return GlobalUIConfig.color_playctrl_hight;
    }

    private void updateAllBrandButton() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            // Unlike updateMagnavoxTheme, this tints with the play-control normal color rather
            // than GlobalUIConfig.color_normal.
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }

        }
    }

    private void updateCollapseBtnColor() {
        if (vcollapse != null) {
            int ICON_COLLAPSE = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse;
            int ICON_COLLAPSE_MUZO2 = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            ICON_COLLAPSE = ICON_COLLAPSE_MUZO2;
            Drawable dd = mResources.getDrawable(ICON_COLLAPSE);
            Drawable d = SkinResourcesUtils.getWrapDrawable(dd);
            // The collapse button here uses color_gray for the pressed state, while
            // updateMagnavoxTheme uses color_btn_press.
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(d, colorState);
                updateCollapseBtn(drawable);
            } else {
                updateCollapseBtn(d);
            }
        }
    }

    private void updateYamahaTheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }
        }
    }

    private void updateTeufelUITheme() {

        if (btn_brand != null) {
            btn_brand.setText("");
            btn_brand.setBackground(getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
        }
    }

}
