/*
 * Shows a TuneIn detail page: a header card with image, title, favorite toggle, location,
 * description, play button and a more/less toggle, above a list of sections. initData shows the
 * loading view and getData fetches mMainUrl. The first list of that response fills the header and
 * supplies a pivots URL, and the pivots result becomes the list contents through onComplete.
 * onComplete also decides whether the header is shown at all. The header play icon is recomputed
 * from the global playing song id and play status whenever media notifications arrive. refreshUI
 * reloads the page when a favorite change concerns the item shown.
 */
package com.zentalia.lpmstuneinui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInAddOrDeleteFavoritesCallback;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.adapter.TuneInCommonAdapter;
import com.zentalia.lpmstuneinui.type.ListTypeFactory;
import com.zentalia.lpmstuneinui.utils.LPTuneInToolsUtil;
import com.zentalia.lpmstuneinui.view.DetailHeadView;
import com.zentalia.lpmstuneinui.view.MoreTextView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.List;

public class FragTuneInDetail extends FragTuneInBase implements LPDeviceMediaInfoObservable {
    private LPRecyclerView mLPRecyclerView;
    private TuneInCommonAdapter mBaseAdapter;
    /**
     * Starts empty, so setMainUrl has to run before initData calls getData, or the request is made
     * with an empty URL.
     */
    private String mMainUrl = "";
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private DetailHeadView mHeadView;
    /**
     * Bound to the main looper; manager callbacks post here so that view work runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mHeadMidIcon;
    private ImageView mHeaderBack;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lp_tunein_detail;
    }

    @Override
    protected void initValues() {
        mLPRecyclerView = mRootView.findViewById(R.id.frag_detail_rv);
        mHeadMidIcon = mRootView.findViewById(R.id.header_mid_icon);
        mHeaderBack = mRootView.findViewById(R.id.header_back);
        TextView emptyView = mRootView.findViewById(R.id.empty_dec);
        setEmptyView(emptyView);
        mBaseAdapter = new TuneInCommonAdapter(new ListTypeFactory(this));
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paging and pull-to-refresh are off because the page content comes from one fixed request
        // chain started in initData.
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);
        // The header is built and attached here but stays GONE until onComplete sees a non-Prompt
        // layout. Every header widget below is looked up inside this view, not the root view.
        mHeadView = new DetailHeadView(getActivity());
        mLpRecyclerViewAdapter.addHeaderView(mHeadView);
        program_details_favorite_iv = mHeadView.findViewById(R.id.program_details_favorite_iv);
        TextView program_details_favorite_text = mHeadView.findViewById(R.id.program_details_favorite_text);
        program_details_favorite_text.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Favorite));
        program_details_icon = mHeadView.findViewById(R.id.program_details_icon);
        program_details_title = mHeadView.findViewById(R.id.program_details_title);
        program_details_favorite_tv = mHeadView.findViewById(R.id.program_details_favorite_tv);
        program_details_location_ll = mHeadView.findViewById(R.id.program_details_location_ll);
        program_details_location_tv = mHeadView.findViewById(R.id.program_details_location_tv);
        program_details_des_tv = mHeadView.findViewById(R.id.program_details_des_tv);
        program_details_favorite_rl = mHeadView.findViewById(R.id.program_details_favorite_rl);
        program_details_play_btn = mHeadView.findViewById(R.id.program_details_play_btn);
        program_details_more_rl = mHeadView.findViewById(R.id.program_details_more_rl);
        program_details_properties_ll = mHeadView.findViewById(R.id.program_details_properties_ll);
        program_details_share_ll = mHeadView.findViewById(R.id.program_details_share_ll);
        program_details_more_iv = mHeadView.findViewById(R.id.program_details_more_iv);
        program_details_more_tv = mHeadView.findViewById(R.id.program_details_more_tv);
        program_details_more_tv.setText((LPMSConfig.getSafeString(R.string.newtuneIn_more)));
        mHeadView.setVisibility(View.GONE);
        mHeadMidIcon.setVisibility(View.VISIBLE);
    }

    private ImageView program_details_icon;
    private TextView program_details_title;
    private TextView program_details_favorite_tv;
    private LinearLayout program_details_location_ll;
    private TextView program_details_location_tv;
    private MoreTextView program_details_des_tv;

    private RelativeLayout program_details_favorite_rl;
    private ImageView program_details_favorite_iv;
    private ImageView program_details_play_btn;

    private RelativeLayout program_details_more_rl;
    private LinearLayout program_details_properties_ll;
    private LinearLayout program_details_share_ll;
    private ImageView program_details_more_iv;
    private TextView program_details_more_tv;



    /**
     * First item of the main response; the favorite callbacks, the play fallback and refreshUI's
     * track-id comparison all read it.
     */
    private TuneInPlayItem mHeaderItem;
    /**
     * Mirrors the follow flag from the header item's actions and picks the favorite icon in
     * updateFavoriteState.
     */
    private boolean isFollowing;
    /**
     * Toggled by setSeeStyle; false means the properties block is collapsed.
     */
    private boolean isSeeMore;
    /**
     * Needs a header plus a non-empty list with a non-null first item; otherwise loading ends
     * through onComplete(null), which shows the empty view. The pivots request is started before
     * the header widgets are filled, and its result reaches the list later through onComplete.
     */
    private void setHeaderData(LPPlayMusicList lpPlayMusicList) {
        LPLogUtil.d("LPMSTuneInUI","head data = "+ GsonCore.toJson(lpPlayMusicList));
        if (lpPlayMusicList == null || lpPlayMusicList.getHeader() == null || lpPlayMusicList.getList() == null || lpPlayMusicList.getList().isEmpty() || lpPlayMusicList.getList().get(0) == null) {
            onComplete(null);
            return;
        }
        // The header is assumed to be a TuneInHeader; this local is also captured by the
        // play-button listener as a fallback header.
        TuneInHeader tuneInHeader = (TuneInHeader) lpPlayMusicList.getHeader();
        getPivotsContent(tuneInHeader.getPivotsContentsUrl());
        mHeaderItem = (TuneInPlayItem) lpPlayMusicList.getList().get(0);
        TuneInItemBean.ActionsBean actions = mHeaderItem.getActions();
        XGlide.loadImage(program_details_icon, mHeaderItem.getTrackImage(), R.mipmap.lpms_normal_img);
        program_details_title.setText(mHeaderItem.getTrackName());
        String favsTxt = "";
        // Without a follow action the text is cleared, but isFollowing keeps whatever value it
        // already had.
        if (actions != null && actions.getFollow() != null) {
            isFollowing = actions.getFollow().isFollowing();
            favsTxt = actions.getFollow().getFollowText();
            program_details_favorite_tv.setText(favsTxt);
        } else {
            program_details_favorite_tv.setText("");
        }
        updateFavoriteState();
        if (TextUtils.isEmpty(mHeaderItem.getLocationName())) {
            program_details_location_ll.setVisibility(View.GONE);
        } else {
            program_details_location_tv.setText(mHeaderItem.getLocationName());
        }

        if (TextUtils.isEmpty(mHeaderItem.getDescription())) {
            program_details_des_tv.setVisibility(View.GONE);
        } else {
            program_details_des_tv.setVisibility(View.VISIBLE);
            program_details_des_tv.setText(mHeaderItem.getDescription());
        }


        // Opens a wait dialog of up to 10 s (10 * 1000 ms). The error paths close it directly. On
        // success, a refresh notification carrying the header item is broadcast instead, type 5
        // for removal and type 4 for adding. If this page receives it in refreshUI, the matching
        // track id triggers getData, and the dialog is closed in onComplete.
        program_details_favorite_rl.setOnClickListener(v -> {
            LPMSCommonUtils.showWaitDlg(getActivity(), 10 * 1000L);
            if (isFollowing) {
                LPMSTuneInManager.getInstance().delFavorite(mHeaderItem.getTrackId(), new TuneInAddOrDeleteFavoritesCallback() {
                    @Override
                    public void onSuccess() {
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Removed_Favorite_Successfully));
                        if (LPMSConfig.sLPMSHelper != null) {
                            // The favorite-state URL takes "0" for a removal and "1" for an add,
                            // and the helper is handed that URL.
                            String delUrl = LPMSTuneInManager.getInstance().getFavoriteStateUrl(mHeaderItem.getTrackId(), "0");
                            LPMSConfig.sLPMSHelper.sendFavoriteState(delUrl);
                        }
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(5).setPayload(GsonCore.toJson(mHeaderItem)).build());
                    }

                    @Override
                    public void onError() {
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Removed_Favorite_Fail));
                        LPMSCommonUtils.closeProgDlg(getActivity());

                    }
                });
            } else {
                LPMSTuneInManager.getInstance().addFavorite(mHeaderItem.getTrackId(), new TuneInAddOrDeleteFavoritesCallback() {
                    @Override
                    public void onSuccess() {
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Favorites_Success));
                        if (LPMSConfig.sLPMSHelper != null) {
                            String addUrl = LPMSTuneInManager.getInstance().getFavoriteStateUrl(mHeaderItem.getTrackId(), "1");
                            LPMSConfig.sLPMSHelper.sendFavoriteState(addUrl);
                        }
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(4).setPayload(GsonCore.toJson(mHeaderItem)).build());
                    }

                    @Override
                    public void onError() {
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Favorites_Fail));
                        LPMSCommonUtils.closeProgDlg(getActivity());
                    }
                });
            }
        });

        // If the loaded sections hold the playing track, play is called with a null list and an
        // empty id, and it is skipped while the status is TRANSITIONING. Otherwise a play list is
        // built from the adapter's first item and header, falling back to the header item and the
        // page header when the adapter has none. Nothing is played in alarm mode.
        program_details_play_btn.setOnClickListener(v -> {
            if(isCurrentPlayList){
                if("TRANSITIONING".equalsIgnoreCase(LPMSConfig.sPlayStatus)) return;
                LPMSConfig.sLPMSHelper.play(getActivity(), null, "");
            } else {
                TuneInPlayItem firstItem = mBaseAdapter.getFirstItem();
                TuneInHeader firstHeader = mBaseAdapter.getFirstHeader();
                firstItem = firstItem == null ? mHeaderItem : firstItem;
                LPPlayMusicList lpPlayMusicList1 = LPTuneInToolsUtil.getPlayMusicList("", firstItem, firstHeader == null ? tuneInHeader :firstHeader);
                if (LPMSConfig.sLPMSHelper != null) {
                    if(!LPMSConfig.isAlarmMode){
                        LPMSConfig.sLPMSHelper.play(getActivity(), lpPlayMusicList1, firstItem.getTrackId());
                    }
                }
            }
        });
        program_details_more_rl.setOnClickListener(v->{
            setSeeStyle();
        });
    }

    /**
     * Called after setHeaderData reads the follow state, so the icon matches isFollowing at load
     * time.
     */
    private void updateFavoriteState(){
        if(isFollowing){
            program_details_favorite_iv.setImageResource(R.drawable.tunein_detail_header_favorite);
        } else {
            program_details_favorite_iv.setImageResource(R.drawable.tunein_detail_header_unfavorite);
        }
    }

    /**
     * Flips isSeeMore and shows or hides the properties block, switching the label between "more"
     * and "less" strings and the arrow between its normal and pressed images.
     */
    private void setSeeStyle(){
        if(isSeeMore){
            isSeeMore = false;
            program_details_properties_ll.setVisibility(View.GONE);
            program_details_more_tv.setText(LPMSConfig.getSafeString(R.string.newtuneIn_more));
            program_details_more_iv.setImageResource(R.drawable.tunein_detail_header_more_normal);
        } else {
            isSeeMore = true;
            program_details_properties_ll.setVisibility(View.VISIBLE);
            program_details_more_tv.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Less));
            program_details_more_iv.setImageResource(R.drawable.tunein_detail_header_more_pressed);
        }
    }

    @Override
    protected void initListener() {
        mHeaderBack.setOnClickListener(v -> {
            // Back from the header pops this fragment off its tab's stack.
            FragmentTabUtils.popBack(FragTuneInDetail.this);
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        getData();
    }

    /**
     * Re-attaching the header (remove, then add) keeps exactly one header in place before a
     * reload, since onComplete may have removed it for a Prompt layout. The request starts on the
     * UI thread, and only the first list of a successful response is used.
     */
    private void getData() {
        LPMSCommonUtils.runOnUiThread(()->{
            mLpRecyclerViewAdapter.removeHeaderView();
            mLpRecyclerViewAdapter.addHeaderView(mHeadView);
            LPMSTuneInManager.getInstance().getDataByUrl(mMainUrl, new LPTuneInMusicListCallback() {
                @Override
                public void onSuccess(List<LPPlayMusicList> lpPlayMusicLists) {
                    if(lpPlayMusicLists!=null && !lpPlayMusicLists.isEmpty()){
                        setHeaderData(lpPlayMusicLists.get(0));
                    } else {
                        onComplete(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    onComplete(null);
                }
            });
        });
    }

    /**
     * On success the result is posted to the main handler and then onComplete posts again. On
     * error onComplete is called directly, since it posts its own work anyway.
     */
    private void getPivotsContent(String url) {
        LPMSTuneInManager.getInstance().getDataByUrl(url, new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(final List<LPPlayMusicList> lpPlayMusicLists) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onComplete(lpPlayMusicLists);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                onComplete(null);
            }
        });
    }


    /**
     * Every outcome of the load chain ends here, including failures passed as null, so the
     * progress dialog and loading view are always closed on the main thread. refreshComplete
     * receives the item count from before setData replaces the data.
     */
    private void onComplete(List<LPPlayMusicList> lpPlayMusicLists) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LPMSCommonUtils.closeProgDlg(getActivity());
                dismissLoadingView();
                mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());

                boolean isPrompt = false;
                boolean isMixedView = false;

                // Only the first list's header decides the layout. For example, a header with
                // layout "prompt" sets isPrompt through the case-insensitive match and removes the
                // header card. Null input leaves both flags false, so the header card is shown.
                if(lpPlayMusicLists != null && !lpPlayMusicLists.isEmpty() && lpPlayMusicLists.get(0)!=null){
                    TuneInHeader tuneInHeader = (TuneInHeader) lpPlayMusicLists.get(0).getHeader();
                    if(tuneInHeader!=null){
                        isMixedView = tuneInHeader.isMixedView();
                        String layout = tuneInHeader.getLayout();
                        isPrompt = "Prompt".equalsIgnoreCase(layout);
                    }
                }

                if(isPrompt){
                    mHeadView.setVisibility(View.GONE);
                    mLpRecyclerViewAdapter.removeHeaderView();
                } else {
                    mLpRecyclerViewAdapter.removeHeaderView();
                    mLpRecyclerViewAdapter.addHeaderView(mHeadView);
                    mHeadView.setVisibility(View.VISIBLE);
                }

                // The adapter receives the list even when it is null, and the empty view then
                // depends on the adapter's own count.
                mBaseAdapter.setData(lpPlayMusicLists, isMixedView);
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                updatePlayState();
                showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, "");
            }
        });
    }

    /**
     * Posted to the main handler, so it also runs after onComplete's setData when called from
     * there. It resets isCurrentPlayList and clears the play button background first, so a
     * leftover transitioning background does not stay.
     */
    private void updatePlayState(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isCurrentPlayList = false;
                program_details_play_btn.setBackground(null);
                List<LPPlayMusicList> lpPlayMusicLists = mBaseAdapter.getData();
                if(lpPlayMusicLists!=null && !lpPlayMusicLists.isEmpty()){
                    for(LPPlayMusicList lpPlayMusicList : lpPlayMusicLists){
                        // Every list is scanned for the global playing song id, compared ignoring
                        // case. The break only leaves the inner loop, so a match in a later list
                        // sets the icon again. For example, with id "s1", status "PLAYING" and a
                        // second list holding "S1", the flag becomes true and the tunein_play_d
                        // icon is shown.
                        if(lpPlayMusicList != null && lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()){
                            if(!TextUtils.isEmpty(LPMSConfig.sPlayingSongId)){
                                for(LPPlayItem playItem : lpPlayMusicList.getList()){
                                    if(LPMSConfig.sPlayingSongId.equalsIgnoreCase(playItem.getTrackId())){
                                        isCurrentPlayList = true;
                                        if("PLAYING".equalsIgnoreCase(LPMSConfig.sPlayStatus)){
                                            program_details_play_btn.setImageResource(R.mipmap.tunein_play_d);
                                        } else if("TRANSITIONING".equalsIgnoreCase(LPMSConfig.sPlayStatus)){
                                            // TRANSITIONING shows an animated image with its own
                                            // background, and the play click handler then ignores
                                            // taps on the current list.
                                            XGlide.loadGif(program_details_play_btn, R.mipmap.tunin_play_transitioning, -1, -1);
                                            program_details_play_btn.setBackgroundResource(R.mipmap.play_transitioning_bg);
                                        } else {
                                            program_details_play_btn.setImageResource(R.mipmap.tunein_play_n);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // No match leaves the normal play icon and makes the play click start the first
                // loaded item instead of resuming.
                if(!isCurrentPlayList){
                    program_details_play_btn.setImageResource(R.mipmap.tunein_play_n);
                }

            }
        });
    }

    /**
     * Stores the URL for the next getData call; it does not trigger a load by itself.
     */
    public void setMainUrl(String mainUrl) {
        mMainUrl = mainUrl;
    }

    private boolean isCurrentPlayList;

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change only refreshes the list when the current play source is newTuneIn, while
        // track-source and metadata changes always do. Any notification type, handled or not, ends
        // by recomputing the play state.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });

            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });


        }
        updatePlayState();
    }

    /**
     * Only notifications from the newTuneIn source count. Type 6 reloads the page unconditionally.
     * Other types reload only when the payload parses to an item with the same track id as the
     * header item, and they never reload before a header item has been loaded.
     */
    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        if (lpmsNotification == null || !"newTuneIn".equals(lpmsNotification.getSource())) {
            return;
        }
        TuneInPlayItem tuneInPlayItem = GsonCore.fromJson(lpmsNotification.getPayload(), TuneInPlayItem.class);
        // 如果订阅发生变化，但是不是当前页面的那个，不理它
        if (lpmsNotification.getType() == 6 || (tuneInPlayItem!=null && mHeaderItem!=null && TextUtils.equals(tuneInPlayItem.getTrackId(), mHeaderItem.getTrackId()))) {
            getData();
        }
    }


}
