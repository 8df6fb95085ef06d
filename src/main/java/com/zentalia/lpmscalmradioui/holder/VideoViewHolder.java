/*
 * Renders one Calm Radio video entry in a list and drives its local-video lifecycle: download,
 * select and remove. bindItem reads the CalmRadioPlayItem at the given position and resets the
 * row's views. It then shows one of three states (selected local video, unselected local video, or
 * not downloaded) and wires listeners that call the shared CalmRadioVideoManager singleton. Each
 * state change updates flags on items of the shared LPPlayMusicList and sends a local broadcast,
 * so listeners can rebuild the list; the holder never redraws other rows.
 */
package com.zentalia.lpmscalmradioui.holder;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentalia.app.glide.XGlide;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.callback.DownloadCallback;
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.view.CircularProgressView;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;

public class VideoViewHolder extends BetterViewHolder {

    private Fragment mFragment;
    private View mItem;
    private View mMask;
    private ImageView mIcon;
    private View mRemove;
    private CircularProgressView mProgress;
    private ImageView mState;
    private TextView mTitle;

    private static final String TAG = "GalleryViewHolder";
    /**
     * Main-looper handler that the download callbacks use to move view and item updates onto the
     * UI thread, whatever thread the manager calls them from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public VideoViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mItem = itemView;
        mMask = itemView.findViewById(R.id.item_calm_video_mask);
        mIcon = itemView.findViewById(R.id.item_calm_video_icon);
        mRemove = itemView.findViewById(R.id.item_calm_video_remove);
        mState = itemView.findViewById(R.id.item_calm_video_state);
        mProgress = itemView.findViewById(R.id.item_calm_video_progress);
        mTitle = itemView.findViewById(R.id.item_calm_video_title);
    }

    @Override
    public void bindItem(LPPlayMusicList lpPlayMusicList, final int position) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null) {
            return;
        }
        // The entry at position must be a CalmRadioPlayItem, because the cast runs before any
        // check.
        CalmRadioPlayItem result = (CalmRadioPlayItem) lpPlayMusicList.getList().get(position);
        int channelId = -1;
        // The track id doubles as the channel id given to the video manager; a value such as "abc"
        // fails to parse and leaves -1, which the download tap handler later rejects.
        try {
            channelId = Integer.parseInt(result.getTrackId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 when the track id is not a number
        final int finalChannelId = channelId;

        mTitle.setText(result.getTrackName());

        XGlide.loadImage(mIcon, result.getTrackImage(), R.mipmap.play_cover);
        // Every view and the item and state click listeners are reset first, because a recycled
        // holder would otherwise keep the visibility and listeners of the item it showed before.
        mMask.setVisibility(View.GONE);
        mRemove.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mState.setVisibility(View.VISIBLE);
        mItem.setOnClickListener(null);
        mState.setOnClickListener(null);
        if (result.isLocalVideo()) {
            // A selected local video gets the checked icon and the mask, and no listeners, so
            // tapping the active video does nothing.
            if (result.isSelectedVideo()) {
                mState.setImageResource(R.drawable.lpms_icon_checked);
                mMask.setVisibility(View.VISIBLE);
            } else {
                mRemove.setVisibility(View.VISIBLE);
                mState.setImageResource(R.drawable.lpms_icon_unchecked);
                // Removing clears only this item's local flag; the broadcast lets the list owner
                // refresh, so the row returns in the download state.
                mRemove.setOnClickListener((v) -> {
                    CalmRadioVideoManager.getInstance().deleteLocalVideo(finalChannelId);
                    result.setLocalVideo(false);
                    sendVideoStateChangeBroadcast();

                });
                mItem.setOnClickListener((v) -> {
                    // The selected flag is cleared on every Calm Radio item in the list before
                    // this one is selected, so at most one item stays flagged; entries of other
                    // LPPlayItem types are skipped.
                    for (int i = 0; i < lpPlayMusicList.getList().size(); i++) {
                        LPPlayItem item = (LPPlayItem) lpPlayMusicList.getList().get(i);
                        if (item instanceof CalmRadioPlayItem) {
                            CalmRadioPlayItem calmRadioPlayItem = (CalmRadioPlayItem) item;
                            if (calmRadioPlayItem.isSelectedVideo()) {
                                calmRadioPlayItem.setSelectedVideo(false);
                            }
                        }
                    }

                    CalmRadioVideoManager.getInstance().SelectedLocalVideo(finalChannelId);
                    result.setSelectedVideo(true);
                    sendVideoStateChangeBroadcast();
                });
            }
        } else {
            mState.setImageResource(R.mipmap.calm_radio_video_icon_download);
            mState.setVisibility(View.VISIBLE);
            // A download for this same channel is already running, for example when the row
            // scrolled away and was rebound. The progress view is shown and a callback is attached
            // so it keeps updating. The method then returns without a tap listener, so no second
            // download can start.
            if (CalmRadioVideoManager.getInstance().isDownloading() &&
                    CalmRadioVideoManager.getInstance().getDownloadingId() == channelId) {
                mState.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                CalmRadioVideoManager.getInstance().addDownloadCallback(new DownloadCallback() {
                    @Override
                    public void onSuccess(int id) {
                        super.onSuccess(id);
                        // On success this item becomes the only selected local video, using the
                        // same exclusive-selection walk as a tap, and then the broadcast goes out.
                        mHandler.post(() -> {
                            for (int i = 0; i < lpPlayMusicList.getList().size(); i++) {
                                LPPlayItem item = (LPPlayItem) lpPlayMusicList.getList().get(i);
                                if (item instanceof CalmRadioPlayItem) {
                                    CalmRadioPlayItem calmRadioPlayItem = (CalmRadioPlayItem) item;
                                    if (calmRadioPlayItem.isSelectedVideo()) {
                                        calmRadioPlayItem.setSelectedVideo(false);
                                    }
                                }
                            }

                            result.setLocalVideo(true);
                            result.setSelectedVideo(true);
                            sendVideoStateChangeBroadcast();
                        });
                    }

                    @Override
                    public void onProgress(float progress) {
                        super.onProgress(progress);
                        mHandler.post(() -> {
                            if (mProgress != null) {
                                // The float progress is truncated, so 42.9 shows as 42.
                                mProgress.setProgress((int) progress);
                            }
                        });
                    }

                    @Override
                    public void onFail(Exception exception) {
                        super.onFail(exception);
                        mHandler.post(() -> {
                            // On failure the download icon is restored and the item flags are left
                            // unchanged, so the row can be tapped again.
                            mProgress.setVisibility(View.GONE);
                            mState.setVisibility(View.VISIBLE);

                        });
                    }
                });

                return;
            }
            mState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored unless the channel id parsed and the track URL is
                    // non-empty.
                    if (finalChannelId == -1 || TextUtils.isEmpty(result.getTrackUrl())) {
                        return;
                    }
                    // Only one download runs at a time: a tap while any download is in progress,
                    // even for another channel, does nothing.
                    if (CalmRadioVideoManager.getInstance().isDownloading()) {
                        return;
                    }

                    mState.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);

                    // The callback is registered before downloadVideo is called, so it is in place
                    // before the download begins reporting.
                    CalmRadioVideoManager.getInstance().addDownloadCallback(new DownloadCallback() {
                        @Override
                        public void onSuccess(int id) {
                            super.onSuccess(id);
                            mHandler.post(() -> {
                                for (int i = 0; i < lpPlayMusicList.getList().size(); i++) {
                                    LPPlayItem item = (LPPlayItem) lpPlayMusicList.getList().get(i);
                                    if (item instanceof CalmRadioPlayItem) {
                                        CalmRadioPlayItem calmRadioPlayItem = (CalmRadioPlayItem) item;
                                        if (calmRadioPlayItem.isSelectedVideo()) {
                                            calmRadioPlayItem.setSelectedVideo(false);
                                        }
                                    }
                                }

                                result.setLocalVideo(true);
                                result.setSelectedVideo(true);
                                sendVideoStateChangeBroadcast();
                            });
                        }

                        @Override
                        public void onProgress(float progress) {
                            super.onProgress(progress);
                            mHandler.post(() -> {
                                if (mProgress != null) {
                                    mProgress.setProgress((int) progress);
                                }
                            });
                        }

                        @Override
                        public void onFail(Exception exception) {
                            mHandler.post(() -> {
                                mProgress.setVisibility(View.GONE);
                                mState.setVisibility(View.VISIBLE);

                            });
                        }
                    });


                    CalmRadioVideoManager.getInstance().downloadVideo(finalChannelId, result.getTrackUrl());

                }
            });
        }
    }

    /**
     * Sends an intent carrying only a fixed action, with no extras, through LocalBroadcastManager,
     * using the context held by LPMSCalmRadioManager.
     */
    private void sendVideoStateChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.zentalia.lpmscalmradioui.VideoStateChangeNotify");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalBroadcastManager.getInstance(LPMSCalmRadioManager.getInstance().getContext())
                .sendBroadcast(intent);
    }

}
