/*
 * Drives the bottom mini player bar: it shows the current device's name, track text, play/pause
 * button, progress bar and album cover, and forwards taps to playback commands and to an outside
 * ViewOnClickListener. Updates arrive on two paths: app broadcasts caught by musicPlayCast, and
 * AlbumMetadataUpdater messages handled in update(), which post their view work to uihd. Both
 * paths read ZentaliaApplication.me.CurrentDevice and its devInfoExt each time rather than keeping
 * a copy. Views are bound in initBottomPlay during onCreateView, so setViewOnClickListener and
 * every refresh method have effect only after the view exists. Cover loading keeps currImageUrl
 * and bshowDefault so repeated requests for the same image are skipped and late results for an
 * older URL are dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.lpmdpkit.observer.LPDeviceDataObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.menucontroller.menuviewpager.MenuNoneTouchView;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Registers as an AlbumMetadataUpdater observer and an LPDeviceObserverManager listener in
 * onCreate and removes both in onDestroy; the broadcast receiver also stays registered until
 * onDestroy.
 */
public class FragMenuContentCTBottom extends Fragment implements Observer, LPDeviceDataObservable {

    public final String LOG_TAG = "FragMenuContentCTBottom ";
    Activity activity;
    protected ImageView vcover;
    protected ImageView vsongplay;
    protected TextView vsongTitle;
    protected TextView vsongSinger;
    protected TextView vdevName;
    protected ProgressBar vprogress;
    protected RelativeLayout vfooter;
    protected ImageView minibarBg;
    protected ImageView vcover_minibar_blur_fg;
    protected MenuNoneTouchView vmenuNoneTouch;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment; observer callbacks use it to move view work onto that thread.
     */
    protected Handler uihd = new Handler();

    Resources mResources = null;
    /**
     * Guards the receiver so the calls from both onActivityCreated and onResume register it once,
     * and onDestroy unregisters it only if registered.
     */
    boolean isMusicPlayRetisted = false;

    /**
     * Kept across onCreateView calls so the same inflated layout and bound views are reused when
     * the fragment's view is rebuilt.
     */
    View cview;

    ViewOnClickListener viewOnClickListener;

    private final int SPEAKER_TYPE_NO_SCREEN = 0;
    private final int SPEAKER_TYPE_NORMAL = 1;
    private final int CURRENT_SPEAKER_TYPE = 1;

    /**
     * Runs on the main thread for each matching app broadcast; it does nothing when no current
     * device is selected.
     */
    BroadcastReceiver musicPlayCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (ZentaliaApplication.me.CurrentDevice == null) {
                return;
            }

            DeviceItem dev = ZentaliaApplication.me.CurrentDevice;

            DeviceInfoExt devInfoExt = dev.devInfoExt;
            String ation = intent.getAction();
            // The action strings, trailing spaces included, must match the ones added in
            // registMusicPlayBroadcast exactly, because equals compares them literally.
            if (ation.equals("album info update ")) {
                updateMiniBarInfo(dev);

            } else if (ation.equals("play status update")) {
                updateViewPlayStatus(devInfoExt.getDlnaPlayStatus());
                getActivity().getSupportFragmentManager().findFragmentById(R.id.vfrag);
            } else if (ation.equals("update load place holder")) {
                try {
                    FragmentActivity fragmentActivity = getActivity();
                    // Only swaps in the placeholder when the host is the music content pager
                    // activity and it has the vfrag container; the back stack is cleared first so
                    // the placeholder is the only fragment left there, and any failure is printed
                    // and swallowed.
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(fragmentActivity)) {
                        if (fragmentActivity.findViewById(R.id.vfrag) != null) {
                            FragTabUtils.clearFragmentStack(fragmentActivity);
                            FragMenuContentPlaceHolder ph = new FragMenuContentPlaceHolder();
                            FragTabUtils.replaceFrag(fragmentActivity, R.id.vfrag, ph, false);
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            } else if (ation.equals("bottom alias")) {

                updateMiniBarInfo(dev);

            } else if (ation.equals("album cover update ")) {
                updateSongCover();

            } else if (ation.equals("tick time update ")) {
                // 更新进度条
                updateSeektime(devInfoExt);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        registMusicPlayBroadcast();
    }

    private int getDefaultIconId() {
        return com.quavorio.bar.app.R.drawable.global_images;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        AlbumMetadataUpdater.me().addObserver(this);
        LPDeviceObserverManager.getInstance().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A View can have only one parent, so a reused cview is detached from its old container
        // before being returned again.
        if (cview == null) {
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_bottom_player_item_layout_muzo2, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup p = (ViewGroup) cview.getParent();
                p.removeView(cview);
            }
        }

        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");

        // Runs on every view creation, rebinding fields and re-applying theme and play state to
        // the reused layout.
        initBottomPlay(cview);
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        registMusicPlayBroadcast();
        if (ZentaliaApplication.me.CurrentDevice != null) {
            // Refreshes the progress bar right away on return, without waiting for the next tick
            // broadcast.
            updateSeektime(ZentaliaApplication.me.CurrentDevice.devInfoExt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        unregistMusicPlayBroadcast();
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    @Override
    public void updateData(LPNotification notification) {

    }

    /**
     * Binds all view fields, sets the default minibar background with the blur overlay hidden,
     * shows the current play status if a device is selected, then applies text sizes and the
     * progress bar style.
     */
    protected void initBottomPlay(View v) {
        mResources = ZentaliaApplication.me.getResources();
        vcover = (ImageView) v.findViewById(com.quavorio.bar.app.R.id.vsong_album);
        vsongplay = (ImageView) v.findViewById(com.quavorio.bar.app.R.id.vsong_play);
        vsongTitle = (TextView) v.findViewById(com.quavorio.bar.app.R.id.vsong_title);
        vsongSinger = (TextView) v.findViewById(com.quavorio.bar.app.R.id.vsong_singer);
        vdevName = (TextView) v.findViewById(com.quavorio.bar.app.R.id.vdev_name);
        vprogress = (ProgressBar) v.findViewById(com.quavorio.bar.app.R.id.pb_progress);
        vfooter = (RelativeLayout) v.findViewById(com.quavorio.bar.app.R.id.vfooter);
        minibarBg = (ImageView) v.findViewById(com.quavorio.bar.app.R.id.minibar_bg);
        vcover_minibar_blur_fg = (ImageView) v.findViewById(com.quavorio.bar.app.R.id.vcover_blur_fg);

        setMiniBarRoundRectangleBG(SkinResourcesUtils.getDrawable("icon_mymusic_bottom_bg"));
        vcover_minibar_blur_fg.setVisibility(View.GONE);

        DeviceInfoExt devInfoExt = getDeviceInfoExt();

        if (devInfoExt != null) {
            updateViewPlayStatus(devInfoExt.getDlnaPlayStatus());
        }

        updateTheme();
    }

    private void updateTheme() {

        float density = mResources.getDisplayMetrics().density;
        vsongTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 18);
        vsongSinger.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 16);

        // COMPLEX_UNIT_PX with density scaling turns these into dp-like sizes: at density 3.0 the
        // title ends up at 42 px and the singer line at 36 px.
        vsongTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 14);
        vsongSinger.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 12);

        updateProgressBarStyle();
    }

    /**
     * Replaces the progress drawable with a three-layer one whose background and secondary layers
     * are transparent, so only the theme-colored fill shows; the bar is disabled and unfocusable
     * so it only displays progress.
     */
    private void updateProgressBarStyle() {

        if (vprogress == null) return;
        vprogress.setVisibility(View.VISIBLE);
        vprogress.setEnabled(false);
        vprogress.setClickable(false);
        vprogress.setFocusable(false);

        Drawable backgroundDrawable = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.transparent));
        Drawable secondaryProgressDrawable = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.transparent));
        // ScaleDrawable with Gravity.LEFT, width scale 1 and height -1 grows the fill from the
        // left edge with the level the ProgressBar sets, keeping full height.
        Drawable progressDrawable = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_app_theme), Gravity.LEFT, 1, -1);
        Drawable[] drawableArray = new Drawable[3];
        drawableArray[0] = backgroundDrawable;
        drawableArray[1] = secondaryProgressDrawable;
        drawableArray[2] = progressDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
        // ProgressBar finds its layers by these ids; without android.R.id.progress it would not
        // set the fill's level and the bar would not advance.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // A newly built LayerDrawable has empty bounds, so the old drawable's bounds are copied
        // over to keep the bar drawn before the next layout pass.
        Rect r = vprogress.getProgressDrawable().getBounds();

        vprogress.setProgressDrawable(layerDrawable);
        vprogress.getProgressDrawable().setBounds(r);
    }

    /**
     * Wires the cover, play button and footer; each view is null-checked, so calling this before
     * onCreateView wires nothing.
     */
    private void setMuzo2ViewOnClickListener(ViewOnClickListener viewOnClickListener) {
        if (vcover != null) {
            vcover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewOnClickListener != null) {
                        viewOnClickListener.onClickSongPlay(v);
                        // A cover tap reports onClickSongPlay and then fires the footer's own
                        // click listener, so the outside listener also gets onClickFooter for the
                        // same tap.
                        vfooter.performClick();
                    }
                }
            });
        }

        if (vsongplay != null) {
            vsongplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZentaliaApplication.me.CurrentDevice == null) {
                        return;
                    }


                    DeviceItem dev = ZentaliaApplication.me.CurrentDevice;

                    final DeviceInfoExt devInfoExt = dev.devInfoExt;
                    if (v == vsongplay) {

                        if (ZentaliaApplication.me.CurrentDevice != null) {
                            DeviceItem item = ZentaliaApplication.me.CurrentDevice;
                            // The delay timer debounces rapid taps: while it is not valid the tap
                            // is dropped, otherwise its start time is reset for the next tap.
                            if ( !item.devInfoExt.mPausePlayDelayedTimer.isValidate() ) {
                                return;
                            } else {
                                item.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                            }
                        }

                        String strStatus = devInfoExt.getDlnaPlayStatus();
                        String uri = devInfoExt.getDlnaTrackSource();
                        boolean isExtLocalQueue = IPlayQueueTypeImpl.isExtLocalQueue(uri);

                        // TRANSITIONING ignores the tap; STOPPED and PAUSED_PLAYBACK send play and
                        // PLAYING sends pause, and any other status sends no command but still
                        // flows to the local update below.
                        if (strStatus.equals("TRANSITIONING")) {
                            return;
                        }
                        if (strStatus.equals("STOPPED")) {
                            strStatus = "PLAYING";
                            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                        } else if (strStatus.equals("PLAYING")) {
                            strStatus = "PAUSED_PLAYBACK";
                            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                        } else if (strStatus.equals("PAUSED_PLAYBACK")) {
                            strStatus = "PLAYING";
                            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                        }

                        // The expected status is stored locally and shown at once, before the
                        // device reports back, so the button reflects the tap right away.
                        devInfoExt.setDlnaPlayStatusByLocal(strStatus);
                        updateViewPlayStatus(strStatus);

                        if (viewOnClickListener != null) {
                            viewOnClickListener.onClickSongPlay(v);
                        }

                    }
                }
            });
        }

        if (vfooter != null) {
            vfooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ZentaliaApplication.me.CurrentDevice == null) {
                        return;
                    }

                    DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
                    final DeviceInfoExt devInfoExt = dev.devInfoExt;

                    if (viewOnClickListener != null) {
                        viewOnClickListener.onClickFooter(v);
                    }
                }
            });
        }
    }

    /**
     * Should be called after the fragment's view has been created, since wiring needs the bound
     * views.
     */
    public void setViewOnClickListener(ViewOnClickListener viewOnClickListener) {
        this.viewOnClickListener = viewOnClickListener;
        setMuzo2ViewOnClickListener(viewOnClickListener);
    }

    /**
     * From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from other
     * apps do not reach it.
     */
    protected void registMusicPlayBroadcast() {
        if (!isMusicPlayRetisted) {
            IntentFilter intent = new IntentFilter();
            intent.addAction("play status update");
            intent.addAction("album info update ");
            intent.addAction("album cover update ");
            intent.addAction("update load place holder");
            intent.addAction("bottom alias");
            intent.addAction("tick time update ");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(musicPlayCast, intent, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(musicPlayCast, intent);
            }
            isMusicPlayRetisted = true;
        }
    }

    protected void unregistMusicPlayBroadcast() {
        if (isMusicPlayRetisted) {
            getActivity().unregisterReceiver(musicPlayCast);
            isMusicPlayRetisted = false;
        }
    }

    /**
     * Sets the progress bar from the device tick and total times, both taken as the units the bar
     * counts in.
     */
    private void updateSeektime(DeviceInfoExt devInfoExt) {
        if (devInfoExt == null) return;

        if (vprogress == null) return;

        long seekInt = devInfoExt.getDlnaTickTime();
        long totalInt = devInfoExt.getDlnaTotalTime();

        // Equal tick and total fall back to the bar's current value: with both at 200 and the bar
        // at 150, 151 < 200 so the device tick is reset to 150; with the bar at 199, 200 is not
        // below 200, so both become 0 and the bar empties.
        if (seekInt == totalInt) {
            seekInt = vprogress.getProgress();
            if (seekInt + 1 < totalInt) {
                devInfoExt.setDlnaTickTime(seekInt);
            } else {
                seekInt = 0;
                totalInt = 0;
            }
        }

        // A tick past the total is treated as unknown and empties the bar.
        if (seekInt > totalInt) {
            totalInt = 0;
            seekInt = 0;
        }

        vprogress.setMax((int) totalInt);
        // Small backward steps are ignored: with the bar at 100, a tick of 99 gives delt 1 and the
        // bar stays, while 97 gives delt 3 and the bar moves to 97; any forward or equal tick
        // always applies.
        int delt = (int) (vprogress.getProgress() - seekInt);
        if (delt <= 0 || delt > 2) {
            vprogress.setProgress((int) seekInt);
        }
    }

    /**
     * Returns null when no current device is selected; callers use that null to fall back to
     * defaults.
     */
    private DeviceInfoExt getDeviceInfoExt() {

        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (item != null) {
            return item.devInfoExt;
        }

        return null;
    }

    /**
     * Maps a DLNA status string to the button image; padding is cleared first so the padding added
     * for TRANSITIONING does not remain after the status changes.
     */
    private void updateViewPlayStatus(String playStatus) {
        if (vsongplay == null) {
            return;
        }
        vsongplay.setPadding(0, 0, 0, 0);
        if (playStatus != null && playStatus.length() > 0) {
            DeviceInfoExt devInfoExt = getDeviceInfoExt();
            if (devInfoExt == null) {
                updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_pause_new);
                return;
            }
            boolean isIheartPlay = devInfoExt.getDlnaTrackSource().equals("iHeartRadio");

            if (playStatus.equals("STOPPED")) {
                updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_pause_new);
            } else if (playStatus.equals("PLAYING")) { // "STOPPED","PLAYING","TRANSITIONING","PAUSED_PLAYBACK"
                // For a PLAYING stream the LIVE station type, matched case-insensitively, gets its
                // own drawable; other station types use the normal one.
                if (isIheartPlay && devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo) {

                    IHeartRadioAlbumInfo iheartAlbumInfo = (IHeartRadioAlbumInfo) devInfoExt.albumInfo;
                    String stationType = iheartAlbumInfo.stationType;

                    if (stationType.toUpperCase().equals("LIVE")) {
                        updatePlayBtnDrawable(R.drawable.select_icon_mymusic_niheartradio_play);
                    } else {
                        updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_play_new);
                    }
                } else {
                    updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_play_new);
                }
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_pause_new);
            } else if (playStatus.equals("TRANSITIONING")) {
                // TRANSITIONING loads an animated GIF through Glide and sets a background image;
                // it skips updatePlayBtnDrawable, so the enabled state is left as it was.
                int padding = WAApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_4);
                vsongplay.setPadding(padding, padding, padding, padding);
                Glide.with(vsongplay.getContext()).asGif().load(Integer.valueOf(R.drawable.play_transitioning_muzo2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
                vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
            } else {
                updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_pause_new);
            }
        } else {
            updatePlayBtnDrawable(com.quavorio.bar.app.R.drawable.select_minibar_pause_new);
        }
    }

    /**
     * Ignores non-positive ids; clears any background left by the TRANSITIONING state before
     * setting the image, then recomputes whether the button is enabled.
     */
    private void updatePlayBtnDrawable(int id) {
        if (id <= 0) {
            return;
        }

        Drawable drawable = mResources.getDrawable(id);
        if (drawable != null) {
            if (vsongplay != null) {
                vsongplay.setBackground(null);
                vsongplay.setImageDrawable(drawable);
            }
        }

        updatePlayBtnEnableStatus();
    }

    /**
     * The button is disabled with no device, with status NO_MEDIA_PRESENT, or when the play medium
     * is NONE, UNKNOWN, TV or HDMI; in every other case it is enabled.
     */
    private void updatePlayBtnEnableStatus() {
        DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt == null) {
            vsongplay.setEnabled(false);
            return;
        }

        String g_playMedium = devInfoExt.getDlnaPlayMedium();
        String g_playStatus = devInfoExt.getDlnaPlayStatus();
        boolean canPlay = true;
        if (TextUtils.equals(g_playStatus, "NO_MEDIA_PRESENT") || TextUtils.equals(g_playMedium, "NONE") || TextUtils.equals(g_playMedium, "UNKNOWN")
                || TextUtils.equals(g_playMedium, "TV") || TextUtils.equals(g_playMedium, "HDMI")) {
            canPlay = false;
        }

        if (canPlay) {
            vsongplay.setEnabled(true);
        } else {
            vsongplay.setEnabled(false);
        }
    }

    /**
     * Refreshes device name and track text, then calls MenuSlideInstaller's notifyFragmentHide.
     */
    private void updateMiniBarInfo(DeviceItem dev) {
        if (dev == null) {
            return;
        }

        updateAlbumInfo(dev);

        MenuSlideInstaller.me().notifyFragmentHide();
    }

    /**
     * Builds the track line shown in vsongSinger, while updateDeviceInfo puts the device name in
     * vsongTitle; a trailing logo is added to the title only when isSpotifyPlay is true.
     */
    private void updateAlbumInfo(DeviceItem dev) {
        if (dev == null) {
            return;
        }

        boolean isSpotifyPlay = false;
        String title = "";
        String subTitle = "";

        isSpotifyPlay = dev.devInfoExt != null && dev.devInfoExt.isSpotifyPlay();

        if (isSpotifyPlay) {
            Drawable temp = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_devicelist_spotify_logo", GlobalUIConfig.color_normal);
            if (temp != null) {
                temp.setBounds(0, 0, mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_20), mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_20));
                vsongTitle.setCompoundDrawables(null, null, temp, null);
            }
        } else {
            vsongTitle.setCompoundDrawables(null, null, null, null);
        }

        updateDeviceInfo(dev);

        AlbumInfo info = null;
        DeviceInfoExt devInfoExt = dev.devInfoExt;
        boolean can = devInfoExt != null && devInfoExt.albumInfo != null;
        if (can) {
            info = devInfoExt.albumInfo;
        }

        if (can) {
            title = info.title == null ? "" : info.title;
            String service = devInfoExt.getDlnaTrackSource();
            String albumName = devInfoExt.albumInfo.artist;

            // For the TuneIn queue types the artist is replaced by a localized string; the older
            // type does this only when the phone language is Chinese.
            if (IPlayQueueTypeImpl.isExtTuneRadio(service) && UserPhoneInfo.isLanguageZH()) {
                albumName = SkinResourcesUtils.getString("content_TuneIn");
            }
            if (IPlayQueueTypeImpl.isExtNewTuneRadio(service)) {
                albumName = SkinResourcesUtils.getString("content_TuneIn");
            }

            // Parts are joined with " - ": title "Song", artist "Band" and, when isSpotifyPlay,
            // album "LP" give "Song - Band - LP"; an empty artist or album is left out with its
            // separator.
            if (!TextUtils.isEmpty(albumName)) {
                subTitle = albumName;
                title = title + " - " + subTitle;
            }

            if (isSpotifyPlay) {
                albumName = AlbumInfoUtil.getSpotifyAlbumName(devInfoExt);

                if (!TextUtils.isEmpty(albumName)) {
                    subTitle = albumName;
                    title = title + " - " + subTitle;
                }
            }
        }

        String d = title.trim();
        // Blank parts can leave only dashes: an empty title with artist " " gives " -  ", which
        // trims to "-" and is cleared.
        if (d.equals("-") || d.equals("-  -")) {
            title = "";
        }

        String updateStr = vsongSinger.getText().toString();
        // Text is set only when it differs, and the line is hidden whenever it ends up empty.
        if (updateStr != null && updateStr.equals(title)) {

        } else {
            vsongSinger.setText(title);
        }

        if (TextUtils.isEmpty(vsongSinger.getText())) {
            vsongSinger.setVisibility(View.GONE);
        } else {
            vsongSinger.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the speaker name with the count of slave devices under the same uuid, e.g. "Kitchen
     * +2"; with no slaves only the name is shown.
     */
    private void updateDeviceInfo(DeviceItem dev) {
        if (dev == null) {
            return;
        }

        String wakeLock = (String) dev.deviceInfoDictionary.get("BT_MAC");
        String header = null;

        if (TextUtils.isEmpty(header)) {
            header = dev.getSpeakerName();
        }

        List lst = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(dev.uuid);

        String ss = (lst == null || lst.size() == 0) ? "" : "  +" + lst.size();

        vsongTitle.setText(header + ss);
    }


    /**
     * Skips work when detached or before the cover has been laid out, since a width of 0 means no
     * layout yet; a missing album info, or one with title, artist and album all empty, shows the
     * default cover.
     */
    private void updateSongCover() {
        if (getActivity() == null) {
            return;
        }

        if (vcover == null || vcover.getWidth() == 0) {
            return;
        }
        DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
        if (dev == null) {
            return;
        }

        if (dev.devInfoExt.albumInfo == null || TextUtils.isEmpty(dev.devInfoExt.albumInfo.title) && TextUtils.isEmpty(dev.devInfoExt.albumInfo.artist) && TextUtils.isEmpty(dev.devInfoExt.albumInfo.album)) {
            showDefCover();
            return;
        }

        requestCover(dev.devInfoExt.albumInfo.albumArtURI);
    }

    /**
     * Only URLs starting with "http", which covers https, are fetched through the current device's
     * request helper; anything else loads the default album image, and a failed fetch changes
     * nothing.
     */
    private void requestBitmap(String url, ImageView finalTarget) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            HttpRequestUtils.getRequestUtils(ZentaliaApplication.me.CurrentDevice).get(url, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof OkHttpResponseItem) {
                        // The response bytes are decoded straight into a Bitmap; BitmapFactory
                        // returns null for bytes it cannot decode, and that null is passed along.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(((OkHttpResponseItem) response).bytes, 0, ((OkHttpResponseItem) response).bytes.length);
                        refreshAlbumImage(bitmap, finalTarget);
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        } else {
            BigPictureLoader.loadImage(finalTarget, this.getActivity(), getDefaultAlbumImage());
        }
    }

    /**
     * Returns without notifying when the target is missing or the fragment has no activity;
     * otherwise the bitmap is sent to AlbumMetadataUpdater observers as a blur background.
     */
    private void refreshAlbumImage(final Bitmap bitmap, ImageView finalTarget) {
        if (finalTarget == null || getActivity() == null) {
            return;
        }
        notifyUpdateSongCover(bitmap);
        uihd.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    protected void notifyUpdateSongCover(Bitmap bitmap) {
        AlbumMetadataUpdater.me().notifyUpdateCommonBlurBg(new Object[]{bitmap});
    }

    /**
     * bshowDefault makes repeated calls a no-op until requestCover clears it; currImageUrl is set
     * to "" so the next real URL no longer matches and is loaded.
     */
    private void showDefCover() {
        if (bshowDefault) {
            return;
        }

        bshowDefault = true;
        currImageUrl = "";
        vcover.setImageResource(getDefaultCoverBackground());
        AlbumMetadataUpdater.me().notifyUpdateCommonBlurBg(new Object[]{null});
    }

    private int getDefaultAlbumImage() {
        return com.quavorio.bar.app.R.drawable.global_images;
    }

    /**
     * Starts as a value no real URL matches, so the first requestCover always loads; it also tells
     * async results whether they are still current.
     */
    protected String currImageUrl = "unkown_image";
    protected boolean bshowDefault = false;

    private void requestCover(String imageUrl) {
        DeviceInfoExt devInfoExt = null;
        if (ZentaliaApplication.me.CurrentDevice != null) {
            devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
        }

        // When isROON() or isAirPlay() is true, loading goes through requestBitmap and skips the
        // URL rewrite and the same-URL check below.
        if (devInfoExt != null && (devInfoExt.isROON() || devInfoExt.isAirPlay())) {
            requestBitmap(imageUrl, vcover);
            return;
        }

        // Several art hosts are rewritten to one host before comparison, so the same-URL check and
        // the loader both see the rewritten URL.
        if (imageUrl != null && (imageUrl.contains("direct.rhapsody.com") || imageUrl.contains("direct.napster.com") || imageUrl.contains("direct-ns.rhapsody.com"))) {
            String str = "api.napster.com";
            imageUrl = imageUrl.replace("direct.rhapsody.com", str).replace("direct.napster.com", str).replace("direct-ns.rhapsody.com", str);
        }

        // An unchanged URL is not reloaded; TextUtils.equals treats two nulls as equal, but null
        // and "" as different.
        if (TextUtils.equals(imageUrl, currImageUrl)) {
            return;
        }

        bshowDefault = false;
        currImageUrl = imageUrl;
        LogsUtil.i("MUZO-UI", "FragMenuContentCTBottom request Cover url: " + currImageUrl);
        final String finalimageUrl = imageUrl;
        XGlide.loadBitmap(finalimageUrl, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Results are applied only if no newer URL was requested meanwhile, so a slow
                // earlier load cannot overwrite the newer cover.
                if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                    vcover.setImageBitmap(bitmap);
                    // The cover shows the sharp bitmap, and observers receive a blurred copy for
                    // the background.
                    bitmap = FastBlur.createBlurBitmap1(bitmap, getActivity());
                    AlbumMetadataUpdater.me().notifyUpdateCommonBlurBg(new Object[]{bitmap});
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                    vcover.setImageResource(getDefaultCoverBackground());
                    AlbumMetadataUpdater.me().notifyUpdateCommonBlurBg(new Object[]{null});
                }
            }
        });
    }

    /**
     * Uses the iHeartRadio artwork when that is the track source, otherwise the global default
     * image.
     */
    private int getDefaultCoverBackground() {
        int defaultCoverId = com.quavorio.bar.app.R.drawable.global_images;
        DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt == null) {
            return defaultCoverId;
        }

        if (devInfoExt.getDlnaTrackSource().equals("iHeartRadio")) {
            return R.drawable.iheart_artwork;
        } else {
            return defaultCoverId;
        }
    }

    /**
     * Keeps the minibar on the skin background drawable; when isSpotifyPlay is true it returns
     * before reading the message and leaves the overlay visibility unchanged.
     */
    private void updateCommonBlurBG(MessageAlbumObject msgObj) {
        if (vcover == null || vfooter == null) {
            return;
        }
        DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt != null && devInfoExt.isSpotifyPlay()) {
            setMiniBarRoundRectangleBG(SkinResourcesUtils.getDrawable("icon_mymusic_bottom_bg"));
            return;
        }
        // The message payload is an Object[] whose first element is the bitmap, matching what
        // notifyUpdateCommonBlurBg is given in this class; it may be null.
        Bitmap bitmap = (Bitmap) ((Object[]) msgObj.getMessage())[0];
        if (bitmap == null) {
            vcover_minibar_blur_fg.setVisibility(View.GONE);
            setMiniBarRoundRectangleBG(SkinResourcesUtils.getDrawable("icon_mymusic_bottom_bg"));
            return;
        }

        setMiniBarRoundRectangleBG(SkinResourcesUtils.getDrawable("icon_mymusic_bottom_bg"));
        vcover_minibar_blur_fg.setVisibility(View.GONE);
    }

    private void setMiniBarRoundRectangleBG(Drawable drawable) {
        minibarBg.setImageDrawable(drawable);
    }

    /**
     * Album-info, blur and cover messages post their view work to uihd because observers may be
     * notified off the UI thread; TYPE_UPDATE_MINIBAR_STATUS refreshes the device line at once via
     * updateStatus.
     */
    private void updateMessageObj(final Object msgInfo) {
        final MessageAlbumObject msg = (MessageAlbumObject) msgInfo;
        if (uihd == null) return;
        if (msg.getType() == MessageAlbumType.TYPE_UPDATE_ALBUMINFO) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    updateMiniBarInfo(ZentaliaApplication.me.CurrentDevice);
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    updateCommonBlurBG(msg);
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_COVER) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    updateSongCover();
                }
            });
        } else if (msg.getType() == MessageAlbumType.TYPE_UPDATE_MINIBAR_STATUS) {
            updateStatus();
        } else {

            // other messages refresh the device info at most once every 3 seconds
            if (System.currentTimeMillis() - startDelay > 3000) {
                startDelay = System.currentTimeMillis();
                updateStatus();
            }

        }
    }

    /**
     * Time in ms of the last throttled refresh; starting at 0 lets the first such message through,
     * since the current time minus 0 exceeds 3000.
     */
    long startDelay = 0;

    /**
     * Posted to uihd so the view is touched on the handler's thread whatever thread the message
     * arrived on.
     */
    private void updateStatus() {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                updateDeviceInfo(ZentaliaApplication.me.CurrentDevice);
            }
        });

    }

    /**
     * Synchronized on the fragment so observer notifications from different threads are handled
     * one at a time; arguments that are not MessageAlbumObject are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        synchronized (this) {
            if (arg instanceof MessageAlbumObject) updateMessageObj(arg);
        }
    }

    /**
     * Builds pretty-printed JSON with HTML escaping off, so characters like < and & appear
     * literally in the output.
     */
    private String toFormatJsonForXiaodu(Object object) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        return gson.toJson(object);
    }

    /**
     * Palette runs generation in the background and calls onGenerated when done; this only starts
     * the work and returns.
     */
    public void getBitmapColor(Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette p) {
                // 获取到充满活力的样本的颜色为背景，提取颜色值
                Palette.Swatch vibrant = p.getVibrantSwatch();   // 鲜艳
                Palette.Swatch Dark = p.getDarkVibrantSwatch();
                Palette.Swatch muted = p.getMutedSwatch();           // 柔和
                Palette.Swatch Darkmuted = p.getDarkMutedSwatch();

                // -1 marks that no swatch was found; swatches are tried in the order vibrant, dark
                // vibrant, muted, dark muted, and the first present one wins.
                int extractColorRgb = -1;

                if (vibrant != null) {
                    extractColorRgb = vibrant.getRgb();
                } else if (Dark != null) {
                    extractColorRgb = Dark.getRgb();
                } else if (muted != null) {
                    extractColorRgb = muted.getRgb();
                } else if (Darkmuted != null) {
                    extractColorRgb = Darkmuted.getRgb();
                }

                // A found color fills the minibar with a darker translucent black overlay on top;
                // otherwise the skin background is used with a lighter overlay.
                if (extractColorRgb != -1) {
                    setMiniBarRoundRectangleBG(new ColorDrawable(extractColorRgb));
                    if (vcover_minibar_blur_fg != null) {
                        vcover_minibar_blur_fg.setVisibility(View.VISIBLE);
                        vcover_minibar_blur_fg.setImageDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
                    }
                } else {
                    setMiniBarRoundRectangleBG(SkinResourcesUtils.getDrawable("icon_mymusic_bottom_bg"));
                    if (vcover_minibar_blur_fg != null) {
                        vcover_minibar_blur_fg.setVisibility(View.VISIBLE);
                        vcover_minibar_blur_fg.setImageDrawable(new ColorDrawable(Color.parseColor("#80000000")));
                    }
                }

            }
        });
    }
}
