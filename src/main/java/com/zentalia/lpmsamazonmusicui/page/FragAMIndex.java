/*
 * Shows an Amazon Music browse page in a fragment. With no item set it shows the home page;
 * otherwise it shows the contents of the item passed to setAmazonPlayItem, which must be called
 * before the view is built because initValues and showHeaderView read it. initData starts the
 * first request through getData. Every SDK reply comes back through the shared mLPAMResultCallback
 * into complete, which on the UI thread fills the adapter, keeps the first page, its error report
 * and the next-page token, and switches load more on or off. For item types 1 and 2 a detail
 * header with play, more and follow buttons is added, and those buttons act on a one-item list
 * built by convertMusicList.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.bean.PopOptionsBean;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMGetFastPlayDataCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.adapter.AMMianAdapter;
import com.zentalia.lpmsamazonmusicui.type.ListTypeFactory;
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicToolUtils;
import com.zentalia.lpmsamazonmusicui.view.AMDetailHeadView;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device media notifications reach updateMediaInfo, which only redraws the list rows.
 */
public class FragAMIndex extends FragAMBase implements LPDeviceMediaInfoObservable {
    private static final String TAG = "LPMSAmazonMusicUI";
    private LPRecyclerView mLPRecyclerView;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private AMMianAdapter mAMMianAdapter;
    private ImageView mHeadBack;
    private TextView mHeaderTitle;
    private TextView mNoResultDec;
    private ImageView mHeadSearch, mHeadSet;
    /**
     * Token appended to the browse URL for the next page; empty on the first request and replaced
     * by each non-empty page's header.
     */
    private String mNextPage; //下页
    /**
     * Set to true by the first load-more and not cleared in this class. From then on complete
     * appends pages instead of replacing them, and getData always takes the remote browse path.
     */
    private boolean isLoadMore;
    /**
     * Error report of the first item of the first page; while it is not null, headerBtnClick shows
     * it and blocks the play, more and follow buttons.
     */
    private ErrorReportData mErrorReportData;
    /**
     * First page received (appended pages do not replace it); convertMusicList reads its header
     * and the play button reads its first two items.
     */
    private LPPlayMusicList mPlayMusicList;
    /**
     * Item whose contents this page browses, stored after a JSON round trip; null selects the home
     * page.
     */
    private AmazonPlayItem mAmazonPlayItem;
    /**
     * True while an error explanation is shown under the list, which keeps the empty view hidden
     * in complete.
     */
    private boolean isShowErrorMsg;// 否存在默认的提示
    private String mTitle;
    /**
     * Favourite state read just before the last follow toggle; it picks the button label.
     */
    private boolean isArtistFavorite;


    /**
     * Shared by every request made from getData. onSuccess and onFail both end in complete, with
     * null on failure, so the loading view and refresh state are cleared either way.
     */
    LPAMResultCallback mLPAMResultCallback = new LPAMResultCallback() {
        // Handles a reply that needs a subscription. If the JSON holds
        // generalErrorReports.upsell_banner with at least one option, the helper is told of the
        // subscription prompt and the first option's URI is opened with ACTION_VIEW. The fragment
        // then pops itself off the stack whatever the content, even when parsing throws.
        @Override
        public void onNeedBuy(String result) {
            LPLogUtil.i(TAG, "onNeedBuy = " + result);
            mLPRecyclerView.refreshComplete(mAMMianAdapter.getItemCount());
            dismissLoadingView();
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("generalErrorReports")) {
                    JSONObject generalErrorReports = jsonObject.getJSONObject("generalErrorReports");
                    if (generalErrorReports.has("upsell_banner")) {
                        String upsell_banner = generalErrorReports.getString("upsell_banner");
                        Log.e(TAG, "upsell_banner = " + upsell_banner);
                        ErrorReportData errorReportData = GsonCore.fromJson(upsell_banner, ErrorReportData.class);
                        if (errorReportData != null && errorReportData.getOptions() != null && !errorReportData.getOptions().isEmpty()) {
                            Log.e(TAG, "00000000000");
                            if (LPMSConfig.sLPMSHelper != null) {
                                LPMSConfig.sLPMSHelper.onAmazonMusicSubscription();
                            }
                            Uri dtMusic = Uri.parse(errorReportData.getOptions().get(0).getUri());
                            Intent intent = new Intent(Intent.ACTION_VIEW, dtMusic);
                            startActivity(intent);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FragmentTabUtils.popBack(FragAMIndex.this);
        }

        // Shows the message on the UI thread: code 401 picks the refresh-the-page text, and any
        // other code picks the sign-in-again text.
        @Override
        public void onErrorMsg(final int errorCode) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int resID = (errorCode == 401 ? R.string.primemusic_Please_refresh_the_page_to_try_again : R.string.primemusic_Sorry__there_must_be_something_wrong__Please_sign_in_again_);
                    mNoResultDec.setText(LPMSConfig.getSafeString(resID));
                    mNoResultDec.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onSuccess(LPPlayMusicList lpPlayMusicList) {
            complete(lpPlayMusicList);
        }

        @Override
        public void onFail(Exception e) {
            e.printStackTrace();
            complete(null);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_amazon_music_index;
    }

    /**
     * Call before the view is created. Passing null keeps the home mode and leaves mTitle
     * unchanged. The item is serialised to JSON and parsed back as an AmazonPlayItem before it is
     * stored.
     */
    public void setAmazonPlayItem(final AmazonPlayItem amazonPlayItem) {
        if (amazonPlayItem != null) {
            mTitle = amazonPlayItem.getTrackName();
        }
        mAmazonPlayItem = GsonCore.fromJson(GsonCore.toJson(amazonPlayItem), AmazonPlayItem.class);
    }


    @Override
    protected void initValues() {
        mLPRecyclerView = mRootView.findViewById(R.id.prime_index_rv);
        mHeaderTitle = mRootView.findViewById(R.id.am_head_title);
        mHeadBack = mRootView.findViewById(R.id.am_header_back);
        mHeadSearch = mRootView.findViewById(R.id.am_head_search);
        if (mAmazonPlayItem != null) {
            mHeadSearch.setVisibility(View.GONE);
        }
        mHeadSet = mRootView.findViewById(R.id.am_head_setting);
        mNoResultDec = mRootView.findViewById(R.id.noresult_or_error_tv);
        setEmptyView((TextView) mRootView.findViewById(R.id.empty_dec));
        mAMMianAdapter = new AMMianAdapter(new ListTypeFactory(FragAMIndex.this));
        // The wrapping adapter is the one set on the view and the one that receives the header
        // view, so it must exist before showHeaderView runs.
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mAMMianAdapter);
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);
        mLPRecyclerView.setRefreshProgressStyle(22);
        mLPRecyclerView.setLoadingMoreProgressStyle(22);
        mLPRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mLPRecyclerView.setFooterViewHint("Loading...", "我是有底线的", "网络不给力啊，点击再试一次吧");

        showHeaderView();
    }

    /**
     * Builds the detail header only for item types 1 and 2. Other item pages put the title in the
     * top bar instead, and the home page gets neither.
     */
    private void showHeaderView() {
        if (mAmazonPlayItem == null) {
            return;
        }
        if (mAmazonPlayItem.getItemType() == 2 || mAmazonPlayItem.getItemType() == 1) {
            AMDetailHeadView amHeaderView = new AMDetailHeadView(getActivity());
            ImageView headerIcon = amHeaderView.findViewById(R.id.am_detail_header_icon);
            TextView headTitle = amHeaderView.findViewById(R.id.am_detail_head_title);
            TextView headSubTitle = amHeaderView.findViewById(R.id.am_detail_head_subtitle);
            View headBtnContainer = amHeaderView.findViewById(R.id.am_detail_header_btn_container);
            ImageView amDetailLogoIcon = amHeaderView.findViewById(R.id.am_detail_source_icon);
            Button headerPlayBtn = amHeaderView.findViewById(R.id.am_detail_header_play);
            headerPlayBtn.setText(LPMSConfig.getSafeString(R.string.primemusic_Play));
            Button headerMoreBtn = amHeaderView.findViewById(R.id.am_detail_header_more);
            headerMoreBtn.setText(LPMSConfig.getSafeString(R.string.primemusic_More));
            Button headerFollowBtn = amHeaderView.findViewById(R.id.am_detail_header_follow);
            mLpRecyclerViewAdapter.addHeaderView(amHeaderView);
            // In alarm mode the play button is dimmed to 0.4 alpha and disabled.
            if (LPMSConfig.isAlarmMode) {
                headerPlayBtn.setAlpha(0.4f);
                headerPlayBtn.setEnabled(false);
            }
            // 加载对应的数据
            XGlide.loadImage(headerIcon, mAmazonPlayItem.getTrackImage(), R.mipmap.lpms_normal_img);
            // The title moves into the header, so the top bar title is cleared.
            mHeaderTitle.setText("");
            if (!TextUtils.isEmpty(mTitle)) headTitle.setText(mTitle);
            // The subtitle falls back to the track artist. If both are empty, the subtitle line is
            // hidden.
            String subTitle = mAmazonPlayItem.getSubTitle();
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = mAmazonPlayItem.getTrackArtist();
            }
            if (TextUtils.isEmpty(subTitle)) {
                headSubTitle.setVisibility(View.GONE);
            } else {
                headSubTitle.setVisibility(View.VISIBLE);
                headSubTitle.setText(subTitle);
            }

            headerPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each header button first calls headerBtnClick, which shows a stored error
                    // report and cancels the action.
                    if (headerBtnClick()) {
                        return;
                    }
                    // Returns null, after showing the header's error, when the stored page carries
                    // an error report; play then does nothing.
                    LPPlayMusicList playMusicList = convertMusicList(true);
                    if (playMusicList != null) {
                        AmazonPlayItem preAmazonPlayItem = null;
                        AmazonPlayItem nextAmazonPlayItem = null;
                        // The first two items of the loaded page are passed as previous and next.
                        // With one item, next is null; with none, both are null and the track id
                        // below becomes an empty string.
                        if (mPlayMusicList != null && mPlayMusicList.getList() != null) {
                            preAmazonPlayItem = !mPlayMusicList.getList().isEmpty() ? (AmazonPlayItem) mPlayMusicList.getList().get(0) : null;
                            nextAmazonPlayItem = mPlayMusicList.getList().size() > 1 ? (AmazonPlayItem) mPlayMusicList.getList().get(1) : null;
                        }
                        showLoadingView();
                        AmazonPlayItem finalPreAmazonPlayItem = preAmazonPlayItem;
                        LPMSAmazonMusicManager.getInstance().getFastPlayData(playMusicList, preAmazonPlayItem, nextAmazonPlayItem, new LPAMGetFastPlayDataCallback() {
                            @Override
                            public void onComplete(LPPlayMusicList play) {
                                // The loading view is dismissed and playback started only inside
                                // this check, so both need the helper to be set.
                                if (LPMSConfig.sLPMSHelper != null) {
                                    dismissLoadingView();
                                    LPLogUtil.d(TAG, "play = " + GsonCore.toJson(play));
                                    String trackId = finalPreAmazonPlayItem != null ? finalPreAmazonPlayItem.getTrackId() : "";
                                    LPMSConfig.sLPMSHelper.play(getActivity(), play, trackId);
                                }
                            }
                        });

                    }
                }
            });

            headerMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerBtnClick()) {
                        return;
                    }

                    LPPlayMusicList lpPlayMusicList = convertMusicList(false);
                    if (lpPlayMusicList != null) {
                        PopOptionsBean optionsBean = new PopOptionsBean();
                        optionsBean.LPMS_ADD_TO_MUZO_PLAYLIST = 8;
                        optionsBean.LPMS_PRESET = 8;
                    }
                }
            });

            headerFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headerBtnClick()) {
                        return;
                    }

                    // Toggles the favourite. If it was favourited, it is removed and the label
                    // becomes "Follow"; otherwise it is added and the label becomes "Following".
                    // The label comes from the state read before the toggle, inverted.
                    LPPlayMusicList lpPlayMusicList = convertMusicList(false);
                    if (lpPlayMusicList != null && LPMSConfig.sLPMSHelper != null) {
                        boolean isFavorited = LPMSConfig.sLPMSHelper.isFavorited(lpPlayMusicList);
                        isArtistFavorite = isFavorited;

                        if (isFavorited) {
                            LPMSConfig.sLPMSHelper.removeFromFavorite(lpPlayMusicList);
                        } else {
                            LPMSConfig.sLPMSHelper.addToFavorite(lpPlayMusicList);
                        }
                        headerFollowBtn.setText(!isArtistFavorite ? "Following" : "Follow");
                    }

                }
            });

        } else {
            if (!TextUtils.isEmpty(mTitle)) mHeaderTitle.setText(mTitle);
        }

    }

    /**
     * Returns null when no page is loaded, or when the page's Amazon header carries an error
     * report (shown first if the flag is true). Otherwise the header is reparsed as an
     * AmazonPlayHeader, given the browsed item's type as its head type, and paired with a list
     * holding only mAmazonPlayItem, index 1 and the current account.
     */
    private LPPlayMusicList convertMusicList(boolean isShowErrorMsg) {
        if (mPlayMusicList != null) {
            if (mPlayMusicList.getHeader() != null && mPlayMusicList.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) mPlayMusicList.getHeader();
                if (amazonPlayHeader.getErrorReportData() != null) {
                    if (isShowErrorMsg) {
                        AmazonMusicToolUtils.showErrorMsg(getActivity(), amazonPlayHeader.getErrorReportData());
                    }
                    return null;
                }
            }
            if (mPlayMusicList != null) {
                LPPlayMusicList musicList = new LPPlayMusicList();
                if (mPlayMusicList.getHeader() instanceof AmazonPlayHeader) {
                    AmazonPlayHeader amazonPlayHeader = GsonCore.fromJson(GsonCore.toJson(mPlayMusicList.getHeader()), AmazonPlayHeader.class);
                    if (mAmazonPlayItem != null && amazonPlayHeader != null) {
                        amazonPlayHeader.setHeadType(mAmazonPlayItem.getItemType());
                    }
                    musicList.setHeader(amazonPlayHeader);
                }

                musicList.setIndex(1);
                List<LPPlayItem> playItems = new ArrayList<>();
                playItems.add(mAmazonPlayItem);
                musicList.setList(playItems);
                musicList.setAccount(LPMSAmazonMusicManager.getInstance().getAMAccount());
                return musicList;
            }
        }
        return null;
    }

    @Override
    protected void initListener() {

        // Load more sends the stored token. The flag makes getData use the remote browse URL even
        // when the item is a local node.
        mLPRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                Log.i(TAG, "onLoadMore...");
                getData(mNextPage);
            }
        });

        mHeadBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the home page in alarm mode, back is passed to the helper's
                // onAlarmViewDestroy instead of popping the fragment.
                if (mAmazonPlayItem == null && LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragAMIndex.this);
                    return;
                }
                FragmentTabUtils.popBack(FragAMIndex.this);
            }
        });

        mHeadSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTabUtils.addFragment(FragAMIndex.this, new FragAMSearch(), true);
            }
        });

        mHeadSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragAMSettings fragAMSettings = new FragAMSettings();
                // The settings page gets the same main adapter this list uses.
                fragAMSettings.setAMMianAdapter(mAMMianAdapter);
                FragmentTabUtils.addFragment(FragAMIndex.this, fragAMSettings, true);
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        getData("");
    }

    /**
     * A true result tells the caller to stop, because the stored error report has just been shown.
     */
    private boolean headerBtnClick() {
        if (mErrorReportData != null) {
            AmazonMusicToolUtils.showErrorMsg(getActivity(), mErrorReportData);
            return true;
        }
        return false;
    }

    /**
     * Picks one of three sources. For an item, the browse URL is currentUrl + detailPath + token,
     * so the first remote call uses the bare path. A local node's first load parses the item's
     * stored result through getDataBylocal. The home page ignores the token.
     */
    private void getData(String pageNext) {
        if (mAmazonPlayItem != null) {
            if (isLoadMore || !mAmazonPlayItem.isLocalNode()) {
                LPMSAmazonMusicManager.getInstance().getBrowseNodeData(mAmazonPlayItem.getCurrentUrl() + mAmazonPlayItem.getDetailPath() + pageNext, mAmazonPlayItem.getParseLab(), mLPAMResultCallback);
            } else {
                LPMSAmazonMusicManager.getInstance().getDataBylocal(mAmazonPlayItem.getCurrentSearchUrl(), mAmazonPlayItem.getParseLab(), mAmazonPlayItem.getNowResult(), mLPAMResultCallback);
            }
        } else {
            LPMSAmazonMusicManager.getInstance().getHomeData(mLPAMResultCallback);
        }


    }

    /**
     * Runs on the UI thread. The refresh state is completed with the item count from before the
     * new data is added.
     */
    private void complete(final LPPlayMusicList lpPlayMusicList) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLPRecyclerView.refreshComplete(mAMMianAdapter.getItemCount());
                // 处理页头
                dismissLoadingView();
                if (lpPlayMusicList != null) {
                    AmazonPlayHeader header = (AmazonPlayHeader) lpPlayMusicList.getHeader();
                    // Each received header is linked to the item being browsed.
                    header.setFatherPlayItem(mAmazonPlayItem);
                    ErrorReportData errorReportData = header.getErrorReportData();
                    // A page with an error report shows the report and its explanation under the
                    // list, and none of its items are loaded.
                    if (errorReportData != null) {
                        AmazonMusicToolUtils.showErrorMsg(getActivity(), errorReportData);
                        showErrorMsg(true, errorReportData.getExplanation());
                    } else {
                        // A page whose only item is a setting leaves the current error text as it
                        // is; any other page clears it.
                        if (!isSingleHomeSetting(lpPlayMusicList)) {
                            showErrorMsg(false, "");
                        }
                        List<LPPlayItem> list = lpPlayMusicList.getList();
                        if (list != null && !list.isEmpty()) {
                            // Appended pages leave mPlayMusicList and mErrorReportData as the
                            // first page set them.
                            if (isLoadMore) {
                                mAMMianAdapter.addData(list);
                            } else {
                                AmazonPlayItem playItem = (AmazonPlayItem) list.get(0);
                                // The first item's error report gates the header buttons through
                                // headerBtnClick.
                                mErrorReportData = playItem.getErrorReportData();
                                mPlayMusicList = lpPlayMusicList;
                                mAMMianAdapter.setData(lpPlayMusicList, "list");
                            }
                            mAMMianAdapter.notifyDataSetChanged();
                            // The token is only updated by a non-empty page. Load more is enabled
                            // only while the token is not empty. An empty page turns load more off.
                            mNextPage = header.getNextPage();
                            mLPRecyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(mNextPage));
                        } else {
                            // An empty page turns load more off and keeps the old token.
                            mLPRecyclerView.setLoadMoreEnabled(false);
                        }
                    }
                }
                // The empty view shows only when the adapter has no items and no error text is
                // shown; a failed request (null) also reaches this check.
                showOrHideEmptyView(mAMMianAdapter.getItemCount() == 0 && !isShowErrorMsg, "");
            }
        });
    }

    /**
     * True only for a list of exactly one item that is an AmazonPlayItem marked as a setting item.
     */
    private boolean isSingleHomeSetting(LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && lpPlayMusicList.getList().size() == 1) {
            LPPlayItem lpPlayItem = lpPlayMusicList.getList().get(0);
            if (lpPlayItem instanceof AmazonPlayItem) {
                return ((AmazonPlayItem) lpPlayItem).isSettingItem();
            }
        }
        return false;
    }

    /**
     * Besides the text, stores the flag that complete reads to decide on the empty view.
     */
    private void showErrorMsg(boolean isShow, String errorMsg) {
        isShowErrorMsg = isShow;
        mNoResultDec.setText(errorMsg);
        mNoResultDec.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateMediaInfo(LPNotification lpNotification) {

        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Prime".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
