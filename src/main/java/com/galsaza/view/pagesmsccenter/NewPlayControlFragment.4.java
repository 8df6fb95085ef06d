package com.galsaza.view.pagesmsccenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.utils.LPMSCommonUtils;
import com.views.view.CircleImageView;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.ViewUtil;

import java.util.Observer;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    private SeekBar vtimeseeker;

    private ImageView vfavorite;

    private ImageView vsonglist;

    private ImageView vsubsource;

    private ImageView vsource;

    private Button vcollapse;

    private ImageView vsongmode;

    private ImageView vsongmore;

    private ImageView vsongprev;

    private ImageView vsongnext;

    private ImageView vsongplay;

    private ImageView vshadow;

    private ImageView vshadowPercent;

    private boolean bBlurBg = true;

    private TextView vtitle;

    private ImageView prime_thumb_up;

    private ImageView prime_thumb_down;

    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;
    private long updateStartPlayStatusTime = 0;
    Resources mResources = null;
    private boolean bUserClick = false;
    private int displayStyle;

    /**
     * Picks one enable mask from the track source (see updateBtnEnabledStatus for the slot order).
     * Branches are tested in order and the first match wins. An empty source leaves every button
     * as it was.
     */
    private void updateSongListNetworkSourceStatus(DeviceInfoExt dev) {
        if (dev == null) return;
        String source = dev.getDlnaTrackSource();
        String playMedium = dev.getDlnaPlayMedium();
        if (StringUtils.isEmpty(source)) {
            return;
        }
        if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
            boolean[] arr = {true, true, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (IPlayQueueTypeImpl.isExtTianTianMusic(source)) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("CalmRadio")) {
            boolean[] arr = {false, false, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Ximalaya")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Qingtingfm")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(playMedium)) {
            // Under Tidal Connect the song list is disabled, even when the source name does not
            // contain "Tidal".
            boolean[] arr = {false, !"TIDAL_CONNECT".equalsIgnoreCase(playMedium), true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("_RemoteLocal")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("SoundMachine")) {
            boolean[] arr = {false, false, false, false, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Qobuz")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Deezer")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("CalmRadio")) {
            boolean[] arr = {false, false, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Prime")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

            String metaData = dev.getDlnaTrackMetaData();
            String ratingUrl = null;
            try {
                // The offset 16 is the length of "<upnp:ratingURI>". If either tag is missing,
                // this becomes substring(15, -1), which throws; a null metaData also throws here.
                // Both cases are caught below and keep the mask already applied.
                ratingUrl = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                boolean isUrl = Patterns.WEB_URL.matcher(ratingUrl).matches();
                isUrl = isUrl || URLUtil.isValidUrl(ratingUrl);
                if (isUrl) {
                    // A Prime track with a rating URL replaces the mask set just above: favorite,
                    // song list and mode/more are turned off, and previous is turned on.
                    boolean[] arr1 = {false, false, false, true, true, true};
                    updateBtnEnabledStatus(arr1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (source.contains("UPnPServer")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);
        } else {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);
        }
    }

    /**
     * Applies a six-entry enable mask in this order: favorite, song list, mode and more (one
     * shared flag), previous, play, next. Entries past index 5 are ignored, and a shorter array
     * leaves the remaining buttons as they were. An empty or null array changes nothing, including
     * visibility.
     */
    private void updateBtnEnabledStatus(boolean[] arr) {
        if (arr == null || arr.length == 0) {
            return;
        }

        for (int i = 0, size = arr.length; i < size; ++i) {
            if (i == 0) {
                vfavorite.setEnabled(arr[i]);
            } else if (i == 1) {
                vsonglist.setEnabled(arr[i]);
            } else if (i == 2) {
                vsongmode.setEnabled(arr[i]);
                vsongmore.setEnabled(arr[i]);

            } else if (i == 3) {
                vsongprev.setEnabled(arr[i]);
            } else if (i == 4) {
                vsongplay.setEnabled(arr[i]);
            } else if (i == 5) {
                vsongnext.setEnabled(arr[i]);
            }
        }
        vfavorite.setVisibility(vfavorite.isEnabled() ? View.VISIBLE : View.GONE);
        vsonglist.setVisibility(vsonglist.isEnabled() ? View.VISIBLE : View.INVISIBLE);
        vfavorite.setVisibility(View.GONE);
        vsongmode.setVisibility(vsongmode.isEnabled() ? View.VISIBLE : View.GONE);
        vsongmore.setVisibility(vsongmore.isEnabled() ? View.VISIBLE : View.GONE);
    }

    private void updateFlacState(DeviceInfoExt dev) {
        if (vsubsource == null || dev == null) {
            return;
        }
        String source = dev.getDlnaTrackSource();
        if (StringUtils.isEmpty(source)) {
            vsubsource.setVisibility(View.GONE);
            return;
        }

        // The sub-source icon ends up hidden whether or not a source is present.
        vsubsource.setVisibility(View.GONE);
    }

    private void updateTrackSource(DeviceInfoExt dev) {
        if (vsource == null || dev == null) {
            return;
        }
        int icon = getViewSourceIcon(dev);
        if (icon != R.drawable.icon_source_type_dlna) {
            updateSourceTheme(icon);
        } else {
            updateSourceTheme(icon);
        }
    }

    private void updateViewPlayStatus(DeviceInfoExt dev) {
        if (bUserClick) {
            // While bUserClick is set, status updates within 2000 ms of updateStartPlayStatusTime
            // are dropped. The first update after that window restarts it from the current time.
            if ((System.currentTimeMillis() - updateStartPlayStatusTime) <= 2000) {
                return;
            }
            updateStartPlayStatusTime = System.currentTimeMillis();
        }
        // Clears the inset that TRANSITIONING adds, so the static play/pause icons fill the button
        // again.
        vsongplay.setPadding(0, 0, 0, 0);
        if (dev != null && vsongplay != null) {
            String status = dev.getDlnaPlayStatus();
            if (status != null && status.length() > 0) {
                vsongplay.setPadding(0, 0, 0, 0);
                // Every known status starts with the title disabled at 40% alpha. Only the PLAYING
                // branch can restore it.
                vtitle.setEnabled(false);
                vtitle.setAlpha(0.4f);
                // For Amazon Music, seeking stays disabled unless the status is PLAYING.
                if (dev.isAmazonMusic()) {
                    vtimeseeker.setEnabled(false);
                }

                if (status.equals("STOPPED")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else if (status.equals("PLAYING")) {
                    if (dev.isAmazonMusic()) {
                        vtimeseeker.setEnabled(true);
                    }
                    // The title is only clickable when playback can be moved to another device
                    if (canPlayOnAnotherDevice(dev)) {
                        vtitle.setEnabled(true);
                        vtitle.setAlpha(1.0f);
                    }
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else if (status.equals("TRANSITIONING")) {
                    // TRANSITIONING shows an animated GIF inset by width_12 on all sides, instead
                    // of a themed icon from updatePlayBtnTheme.
                    int padding = ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
                    vsongplay.setPadding(padding, padding, padding, padding);
                    Glide.with(vsongplay.getContext()).asGif().load(R.drawable.play_transitioning_muzo2).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
                    vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                } else {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                }

                // Previous and next are re-themed only when the device reports a non-empty status.
                updatePrevBtnTheme(R.drawable.select_icon_playtrl_cvtprev_main_muzo2);
                updateNextBtnTheme(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
            } else {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            }
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        }
    }

    private void updateShowStyle(DeviceInfoExt p) {
        if (isSpotifyPlay()) {
            showCoverDefine1();
        } else if (p != null && "Deezer".equals(p.getDlnaTrackSource())) {
            showCoverDefine();
        } else {
            showCoverDefault();
        }

        showCoverDefine();

        if (TextUtils.isEmpty(p.albumInfo.title) && TextUtils.isEmpty(p.albumInfo.artist) && TextUtils.isEmpty(p.albumInfo.album)) {
            vshadowPercent.setVisibility(View.GONE);
        } else {
            vshadowPercent.setVisibility(View.VISIBLE);
        }

        // Spotify playback hides both shadow layers, whatever was set above.
        if (isSpotifyPlay()) {
            vshadow.setVisibility(View.GONE);
            vshadowPercent.setVisibility(View.GONE);
        }
    }

    private void updateSongCover(DeviceInfoExt p) {
        LogsUtil.i("BasePlayView", "updateSongCover");
        // For Alexa or Pandora, the cover is always requested from albumArtURI, even when title,
        // artist and album are all empty.
        if (p.isAlexaOrPandora()) {
            LogsUtil.i("BasePlayView", "updateSongCover --- isAlexaOrPandora");
            requestCover(p.albumInfo.albumArtURI);
            return;
        }

        // When title, artist and album are all empty, the default cover is shown and listeners are
        // notified with null.
        if (TextUtils.isEmpty(p.albumInfo.title) && TextUtils.isEmpty(p.albumInfo.artist) && TextUtils.isEmpty(p.albumInfo.album)) {
            showDefCover();
            notifyUpdateSongCover(null);
        } else {
            if (p.isSoundMachine()) {
                bshowDefault = false;
                ImageView imageView = null;
                // Style 0 shows the circular cover, styles 1 and 2 the rectangular one
                if (displayStyle == 0) {
                    imageView = vimg_album;
                } else if (displayStyle == 1 || displayStyle == 2) {
                    imageView = vimg_album_rect1;
                }

                // Sound Machine uses a bundled cover image rather than albumArtURI. Its colour
                // feeds the blurred background only when bBlurBg is set.
                Bitmap coverbitmap = BitmapFactory.decodeResource(LPMSConfig.sResources, com.quavorio.bar.app.R.mipmap.sound_machine_play_view_cover);
                refreshAlbumImage(coverbitmap, imageView);
                if (bBlurBg) {
                    getBitmapColor(coverbitmap);
                }
            } else {
                requestCover(p.albumInfo.albumArtURI);
            }
        }
    }

    private void updateViewPlayMode(DeviceInfoExt p) {
        if (null == p) {
            return;
        }
        updatePlayModeX(p);
    }

    private void updateViewFavoriteStatus(DeviceInfoExt p) {
        if (null == p) {
            return;
        }
        updateCollectedIcon(p);
    }

    private void updateSeekerTheme() {
        if (vtimeseeker == null) {
            return;
        }

        Drawable bkColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable progColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        // The ScaleDrawable's width follows the level that the SeekBar sets (0 to 10000) from the
        // left edge. A scaleHeight of -1 keeps the height unscaled.
        Drawable secondProColor = new ScaleDrawable(new ColorDrawable(getHightColor()), Gravity.LEFT, 1, -1);
        Drawable proColor = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);

        /** 透明： */
        bkColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        progColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        Drawable[] layers = new Drawable[3];
        layers[0] = bkColor;
        layers[1] = progColor;
        layers[2] = proColor;

        LayerDrawable ld = new LayerDrawable(layers);
        // These ids let the ProgressBar find the layers whose levels it drives. Without them, the
        // progress layer would never be scaled.
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        // A new drawable has empty bounds. Copying the old bounds keeps the bar visible until the
        // next layout pass.
        Rect bounds = vtimeseeker.getProgressDrawable().getBounds();
        vtimeseeker.setProgressDrawable(ld);
        vtimeseeker.getProgressDrawable().setBounds(bounds);
        ViewUtil.expandSeekBarTouchArea(vtimeseeker);
        ViewUtil.expandTouchArea(vcollapse);
    }

    private String mAMRatingURl;
    private String gotoRatingUrl;
    /**
     * Stores basePlayItemID under the rating URL as key, in the "PrimeMusicConfig" preferences.
     */
    private void setThumbStatus(String curRatingUrl, String basePlayItemID) {
        SharedPreferences pref = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(curRatingUrl, basePlayItemID);
        editor.apply();
    }

    /**
     * Returns "" when nothing has been stored for this rating URL.
     */
    private String getThumbStatus(String curRatingUrl) {
        SharedPreferences pref = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE);
        return pref.getString(curRatingUrl, "");
    }

    private String thumbStatus;

    /**
     * Shows and refreshes the Prime thumbs-up/down buttons. They are hidden for non-Prime sources,
     * for metadata without a rating URI, and for a rating value that is not a URL.
     */
    private void updateViewThumbStatus(DeviceInfoExt p) {
        if (null == p) {
            return;
        }

        if("Prime".equals(p.getDlnaTrackSource())) {
            String metaData = p.getDlnaTrackMetaData();
            if (metaData.contains("ratingURI")) {
                String lpRatingUrl = null;
                try {
                    lpRatingUrl = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(lpRatingUrl)) {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.GONE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.GONE);
                    }

                    return;
                }

                // Returns early for the same rating URL as last time, so the server is queried
                // once per track. The cached URL is updated before it is validated, so an invalid
                // URL is not checked again until it changes.
                if (TextUtils.equals(lpRatingUrl, mAMRatingURl)) {
                    return;
                } else {
                    mAMRatingURl = lpRatingUrl;
                }

                // The value counts as a URL if either the Patterns.WEB_URL check or the URLUtil
                // check accepts it.
                boolean isUrl = Patterns.WEB_URL.matcher(mAMRatingURl).matches();
                isUrl = isUrl || URLUtil.isValidUrl(mAMRatingURl);
                if (!isUrl) {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.GONE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.GONE);
                    }

                    return;
                } else {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.VISIBLE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (prime_thumb_up != null) {
                    prime_thumb_up.setVisibility(View.GONE);
                }
                if (prime_thumb_down != null) {
                    prime_thumb_down.setVisibility(View.GONE);
                }

                return;
            }

            // The result arrives off the UI thread, so onSuccess posts its work to the UI thread.
            // Errors, failures and "need buy" leave the thumb buttons in their current state.
            LPMSAmazonMusicManager.getInstance().getThumbStatus(mAMRatingURl, false,
                    new LPAMResultCallback() {
                        @Override
                        public void onErrorMsg(int errorCode) {

                        }

                        @Override
                        public void onSuccess(LPPlayMusicList list) {
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                String curStatus;
                                // The lookup key is the rating URL followed by the first item's
                                // rating URI. A value saved locally under that key takes
                                // precedence over the server's thumbRating.
                                gotoRatingUrl = mAMRatingURl + ((AmazonPlayItem) list.getList().get(0)).getRatingURI();
                                curStatus = getThumbStatus(gotoRatingUrl);

                                if(curStatus.equals("")) {
                                    curStatus = ((AmazonPlayItem) list.getList().get(0)).getThumbRating();
                                }
                                // A status other than the three known ones leaves both buttons and
                                // thumbStatus unchanged. An empty list, a non-Amazon item or a
                                // null rating throws, and the exception is caught below.
                                switch (curStatus) {
                                    case "thumbs_up":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_pressed_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        thumbStatus = "thumbs_up";
                                        break;
                                    case "thumbs_down":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_pressed_muzo2_new, prime_thumb_down);
                                        thumbStatus = "thumbs_down";
                                        break;
                                    case "neutral":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        thumbStatus = "neutral";
                                        break;
                                }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNeedBuy(String asin) {
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
        }else{
            if (prime_thumb_up != null) {
                prime_thumb_up.setVisibility(View.GONE);
            }
            if (prime_thumb_down != null) {
                prime_thumb_down.setVisibility(View.GONE);
            }
        }
    }

}
