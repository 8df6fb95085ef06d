/*
 * Shows the detail page of one browsed item: a header built from the item given to
 * setAmazonPlayItem, above a paged list fetched from the music manager. initValues builds the
 * views and adapters, initListener wires paging and the header menu, and initData starts the first
 * fetch. Every fetch reports through mLPAMResultCallback, whose results end in complete on the UI
 * thread. complete keeps the first page in mPlayMusicList and that page's first-item error report
 * in mErrorReportData. These two fields later decide what the preset, queue, play and alarm
 * actions do. Paging continues from each response's next-page token until the token is empty.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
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
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.widget.CustomDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragAMDetail extends FragAMBase implements LPDeviceMediaInfoObservable {
    private static final String TAG = "LPMSAmazonMusicUI";
    private CustomDetailView mCustomView;
    private LPRecyclerView mLPRecyclerView;
    /**
     * The inner adapter holds the rows, and complete updates and notifies it. The wrapping
     * LPRecyclerViewAdapter is what the recycler view shows, and media notifications refresh that
     * wrapper.
     */
    private AMMianAdapter mAMMianAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private String mTitle;
    /**
     * Set only by setAmazonPlayItem. It supplies the header text and cover, the URLs getData
     * requests, and the single track that convertMusicList puts in its list.
     */
    private AmazonPlayItem mAmazonPlayItem;
    /**
     * Next-page token from the latest response header. getData appends it to the fetch path on
     * load-more, and an empty or null value turns paging off.
     */
    private String mNextPage;
    /**
     * isLoadMore stays true once the first load-more happens, so later results are appended and
     * getData no longer takes the local-node branch. isShowErrorMsg records whether the empty view
     * currently shows a flagged error.
     */
    private boolean isLoadMore, isShowErrorMsg;
    /**
     * Error report of the first item of the first page. While it is non-null, headerBtnClick shows
     * it instead of letting a header action proceed.
     */
    private ErrorReportData mErrorReportData;
    /**
     * The first page as returned by the fetch. Later pages go only to the adapter, so actions that
     * read this field see only first-page tracks.
     */
    private LPPlayMusicList mPlayMusicList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root padding is cleared only outside the old-style mode. initValues then offsets the
        // toolbar by the status-bar height to match.
        if (!LPMSConfig.isOldMuzo) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_amazon_music_detail;
    }

    @Override
    protected void initValues() {
        mCustomView = mRootView.findViewById(R.id.amazon_music_detail);
        mLPRecyclerView = mCustomView.getRecyclerView();
        // This empty view is the one showErrorMsg later shows or hides with a message.
        setEmptyView(mCustomView.getEmptyView());
        mAMMianAdapter = new AMMianAdapter(new ListTypeFactory(this));
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mAMMianAdapter);
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both paging and pull-to-refresh start disabled. complete enables paging only when a
        // response carries a next-page token.
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);
        mCustomView.setMenuOneImage(R.drawable.select_lpms_detail_header_preset);
        // The preset button is hidden when presets are turned off in the config. The queue
        // button's visibility comes from the manager, and whether it is enabled comes from the
        // helper for source "Prime".
        mCustomView.setMenuOneVisible(!LPMSConfig.isHidePreset);
        mCustomView.setMenuTwoImage(R.drawable.select_lpms_detail_header_add_to_queue);
        mCustomView.setMenuTwoVisible(LPMSAmazonMusicManager.getInstance().isShowAddToQueue());
        mCustomView.setMenuTwoEnable(LPMSConfig.sLPMSHelper.isAddToQueueEnable("Prime"));
        FragmentActivity activity = getActivity();
        // The toolbar becomes the action bar only inside an AppCompatActivity. setHasOptionsMenu
        // lets the home-up press reach onOptionsItemSelected.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(mCustomView.getToolbar());
            setHasOptionsMenu(true);
            if (!LPMSConfig.isOldMuzo) {
                ViewGroup.LayoutParams layoutParams = mCustomView.getToolbar().getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, LPMSCommonUtils.getStatusBarHeight(), 0, 0);
                    mCustomView.getToolbar().requestLayout();
                }
            }
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.select_lpms_header_back);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        mCustomView.setTitle(mTitle);
        // The subtitle falls back to the track artist. When both are empty, the subtitle view
        // keeps whatever visibility the layout gave it.
        if (mAmazonPlayItem != null) {
            String subTitle = mAmazonPlayItem.getSubTitle();

            if (TextUtils.isEmpty(subTitle)) {
                subTitle = mAmazonPlayItem.getTrackArtist();
            }
            if (!TextUtils.isEmpty(subTitle)) {
                mCustomView.setSubTitleVisible(true);
                mCustomView.setSubTitle(subTitle);
            }
            mCustomView.setCover(mAmazonPlayItem.getTrackImage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item is reported as consumed, although only the home item pops this fragment.
        if (item.getItemId() == android.R.id.home) {
            FragmentTabUtils.popBack(this);
        }
        return true;
    }

    /**
     * Receives the manager's fetch results. onSuccess and onFail both pass into complete, which
     * moves to the UI thread itself.
     */
    LPAMResultCallback mLPAMResultCallback = new LPAMResultCallback() {
        @Override
        public void onNeedBuy(@NonNull String jsonObject) {
            LPLogUtil.i(TAG, "onNeedBuy = " + jsonObject);
            mLPRecyclerView.refreshComplete(mAMMianAdapter.getItemCount());
            dismissLoadingView();
            try {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                if (jsonObject1.has("generalErrorReports")) {
                    JSONObject generalErrorReports = jsonObject1.getJSONObject("generalErrorReports");
                    if (generalErrorReports.has("upsell_banner")) {
                        String itt = generalErrorReports.getString("upsell_banner");
                        Log.e(TAG, "upsell_banner = " + itt);
                        ErrorReportData errorReportData = GsonCore.fromJson(itt, ErrorReportData.class);
                        if (errorReportData != null && errorReportData.getOptions() != null && !errorReportData.getOptions().isEmpty()) {
                            Log.e(TAG, "00000000000");

                            if (LPMSConfig.sLPMSHelper != null) {
                                LPMSConfig.sLPMSHelper.onAmazonMusicSubscription();
                            }
                            Uri uri = Uri.parse(errorReportData.getOptions().get(0).getUri());
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FragmentTabUtils.popBack(FragAMDetail.this);
        }

        @Override
        public void onErrorMsg(final int errorCode) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int i = errorCode == 401 ? R.string.primemusic_Please_refresh_the_page_to_try_again : R.string.primemusic_Sorry__there_must_be_something_wrong__Please_sign_in_again_;
                    showErrorMsg(true, LPMSConfig.getSafeString(i));
                }
            });
        }

        @Override
        public void onSuccess(@NonNull LPPlayMusicList musicList) {
            complete(musicList);
        }

        @Override
        public void onFail(@NonNull Exception e) {
            e.printStackTrace();
            complete(null);
        }
    };

    /**
     * Must run before the view is built, because initValues reads mTitle and mAmazonPlayItem only
     * once. The title is taken only from a non-null item. The item itself is stored after a JSON
     * round trip through GsonCore rather than as the passed reference.
     */
    public void setAmazonPlayItem(AmazonPlayItem amazonPlayItem) {
        if (amazonPlayItem != null) {
            mTitle = amazonPlayItem.getTrackName();
        }
        mAmazonPlayItem = GsonCore.fromJson(GsonCore.toJson(amazonPlayItem), AmazonPlayItem.class);
    }

    /**
     * Builds the list used for presets and playback. The fetched header is re-read from JSON and
     * relabeled with this item's name, image and type. It is paired with a one-element list
     * holding mAmazonPlayItem, index 1 and the current account. Returns null when no page has
     * loaded yet, and also after showing the header's error report when the header carries one.
     */
    private LPPlayMusicList convertMusicList() {
        if (mPlayMusicList != null) {

            if (mPlayMusicList.getHeader() != null && mPlayMusicList.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) mPlayMusicList.getHeader();
                if (amazonPlayHeader.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(getActivity(), amazonPlayHeader.getErrorReportData());
                    return null;
                }
            }

            if (mPlayMusicList != null) {
                LPPlayMusicList musicList = new LPPlayMusicList();


                if (mPlayMusicList.getHeader() instanceof AmazonPlayHeader) {
                    AmazonPlayHeader tmp = GsonCore.fromJson(GsonCore.toJson(mPlayMusicList.getHeader()), AmazonPlayHeader.class);
                    if (mAmazonPlayItem != null && tmp != null) {
                        tmp.setHeadTitle(mAmazonPlayItem.getTrackName());
                        tmp.setImageUrl(mAmazonPlayItem.getTrackImage());
                        tmp.setHeadType(mAmazonPlayItem.getItemType());
                    }
                    musicList.setHeader(tmp);
                }
                musicList.setIndex(1);
                List<LPPlayItem> lpPlayItems = new ArrayList<>();
                lpPlayItems.add(mAmazonPlayItem);
                musicList.setList(lpPlayItems);
                musicList.setAccount(LPMSAmazonMusicManager.getInstance().getAMAccount());
                return musicList;
            }
        }
        return null;
    }

    @Override
    protected void initListener() {
        // Each load-more requests the page named by mNextPage and puts complete into append mode.
        mLPRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                getData(mNextPage);
            }


        });

        mCustomView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                // A recorded error report blocks the preset. Otherwise the converted list goes to
                // the helper, and it may be null if the header had an error.
                if (headerBtnClick()) return;
                LPPlayMusicList ip = convertMusicList();
                if (LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.setPreset(FragAMDetail.this, ip);
                }
            }

            @Override
            public void onMenuTwoClick() {
                if (headerBtnClick()) return;
                if (LPMSConfig.sLPMSHelper != null) {
                    // The queue receives the fetched first page as it is, not the single-item list
                    // from convertMusicList.
                    LPMSConfig.sLPMSHelper.addToQueue(getActivity(), mPlayMusicList);
                }
            }

            // Play needs a converted list first. It then takes the first two fetched tracks: for a
            // page of three tracks, item is track 0 and item1 is track 1, and with one track item1
            // stays null. An explicit first track is blocked whenever the explicit setting is
            // non-zero. That check runs before the error-report gate.
            @Override
            public void onMenuPlayClick() {

                LPPlayMusicList lpPlayMusicList = convertMusicList();

                if (lpPlayMusicList != null) {
                    AmazonPlayItem item = null;
                    AmazonPlayItem item1 = null;
                    if (mPlayMusicList != null && mPlayMusicList.getList() != null) {
                        if (!mPlayMusicList.getList().isEmpty()) {
                            item = (AmazonPlayItem) mPlayMusicList.getList().get(0);
                        }
                        if (mPlayMusicList.getList().size() > 1) {
                            item1 = (AmazonPlayItem) mPlayMusicList.getList().get(1);
                        }
                    }

                    final AmazonPlayItem finalItem = item;

                    int explicit = AmazonMusicToolUtils.getExplicit();
                    if (finalItem.isExplicit() && explicit != 0) {
                        String title = LPMSConfig.getSafeString(R.string.primemusic_Explicit_Songs);
                        String msg = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_are_blocked_on_this_device_);
                        String button1 = LPMSConfig.getSafeString(R.string.primemusic_OK);
                        LPMSCommonUtils.showMessageDialog(getActivity(), title, msg, "", button1, null);
                        return;
                    }

                    if (headerBtnClick()) return;
                    // The loading view opened here is closed in the callback, and only when a
                    // helper exists.
                    showLoadingView();
                    final AmazonPlayItem finalItem1 = finalItem;
                    LPMSAmazonMusicManager.getInstance().getFastPlayData(lpPlayMusicList, item, item1, new LPAMGetFastPlayDataCallback() {
                        @Override
                        public void onComplete(LPPlayMusicList musicList) {

                            if (LPMSConfig.sLPMSHelper != null) {
                                dismissLoadingView();
                                LPLogUtil.d(TAG, "play = " + GsonCore.toJson(musicList));
                                // Playback starts at the first fetched track's id, or at an empty
                                // id when there was no first track.
                                String id = "";
                                if (finalItem1 != null) {
                                    id = finalItem1.getTrackId();
                                }
                                LPMSConfig.sLPMSHelper.play(getActivity(), musicList, id);

                            }
                        }
                    });
                }
            }

            @Override
            public void onMenuShuffleClick() {
            }

            @Override
            public void onMenuSetMoment() {
                AmazonPlayHeader amazonPlayHeader = null;
                AmazonPlayItem amazonPlayItem = null;

                if (mPlayMusicList != null && mPlayMusicList.getList() != null) {

                    amazonPlayHeader = (AmazonPlayHeader) mPlayMusicList.getHeader();

                    if (!mPlayMusicList.getList().isEmpty()) {
                        amazonPlayItem = (AmazonPlayItem) mPlayMusicList.getList().get(0);
                    }
                }
                if (amazonPlayItem == null) {
                    return;
                }

                int explicit = AmazonMusicToolUtils.getExplicit();
                if (amazonPlayItem.isExplicit() && explicit != 0) {
                    String title = LPMSConfig.getSafeString(R.string.primemusic_Explicit_Songs);
                    String msg = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_are_blocked_on_this_device_);
                    String button1 = LPMSConfig.getSafeString(R.string.primemusic_OK);
                    LPMSCommonUtils.showMessageDialog(getActivity(), title, msg, "", button1, null);
                    return;
                }
                if (headerBtnClick()) return;

                // A first track with its own error report shows that report instead of setting the
                // alarm.
                if (amazonPlayItem.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(getActivity(), amazonPlayItem.getErrorReportData());
                } else {
                    LPPlayMusicList lpPlayMusicList = LPMSAmazonMusicManager.getInstance().convertMusicList(amazonPlayHeader, amazonPlayItem,
                            !LPMSConfig.isAlarmMode);

                    LPMSConfig.sLPMSHelper.setAlarm(FragAMDetail.this, lpPlayMusicList);
                }

            }

            @Override
            public void onMenuFourClick() {
            }

            @Override
            public void onMenuThreeClick() {
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        getData("");
    }

    /**
     * Returns true after showing mErrorReportData, which tells the caller to abort its action.
     * Returns false when no error has been recorded.
     */
    private boolean headerBtnClick() {
        if (mErrorReportData != null) {
            AmazonMusicToolUtils.showErrorMsg(getActivity(), mErrorReportData);
            return true;
        }
        return false;
    }

    /**
     * Only the first fetch of a local node reads from the item's stored search URL and stored
     * result, and that branch ignores path. Every other fetch requests currentUrl + detailPath +
     * path; for example, a token "p2" is appended to that base. Without an item, getData completes
     * with null, which leads to the no-result state.
     */
    private void getData(String path) {
        if (mAmazonPlayItem != null) {
            if (!isLoadMore && mAmazonPlayItem.isLocalNode()) {
                LPMSAmazonMusicManager.getInstance().getDataBylocal(mAmazonPlayItem.getCurrentSearchUrl(), mAmazonPlayItem.getParseLab(), mAmazonPlayItem.getNowResult(), mLPAMResultCallback);
            } else {
                LPMSAmazonMusicManager.getInstance().getBrowseNodeData(mAmazonPlayItem.getCurrentUrl() + mAmazonPlayItem.getDetailPath() + path, mAmazonPlayItem.getParseLab(), mLPAMResultCallback);
            }
        } else {
            complete(null);
        }
    }

    /**
     * Ends the refresh and the loading view first, so both stop even when the result is null or
     * carries an error.
     */
    private void complete(final LPPlayMusicList musicList) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLPRecyclerView.refreshComplete(mAMMianAdapter.getItemCount());
                dismissLoadingView();

                if (musicList != null) {
                    AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) musicList.getHeader();
                    // The header gets this page's item as its father play item before its error
                    // report is checked.
                    amazonPlayHeader.setFatherPlayItem(mAmazonPlayItem);
                    ErrorReportData errorReportData = amazonPlayHeader.getErrorReportData();
                    if (errorReportData != null) {
                        AmazonMusicToolUtils.showErrorMsg(getActivity(), errorReportData);
                        // A header-level error goes both to AmazonMusicToolUtils.showErrorMsg and
                        // to the flagged empty view, and the list is left unchanged.
                        showErrorMsg(true, errorReportData.getExplanation());
                    } else {
                        showErrorMsg(false, "");
                        List<LPPlayItem> list = musicList.getList();
                        if (list != null && !list.isEmpty()) {

                            // Later pages are appended. The first page replaces the adapter data
                            // and becomes mPlayMusicList, and its first item's error report
                            // becomes the gate for header actions.
                            if (isLoadMore) {
                                mAMMianAdapter.addData(list);
                            } else {
                                AmazonPlayItem amazonPlayItem = (AmazonPlayItem) list.get(0);
                                mErrorReportData = amazonPlayItem.getErrorReportData();
                                mPlayMusicList = musicList;
                                mAMMianAdapter.setData(musicList, "list");
                            }
                            mAMMianAdapter.notifyDataSetChanged();

                            mNextPage = amazonPlayHeader.getNextPage();

                            // Paging is enabled only while the new token is non-empty. For
                            // example, a response whose header has no next page ends load-more.
                            mLPRecyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(mNextPage));
                        } else {
                            // An empty page turns paging off and leaves mNextPage as it was.
                            mLPRecyclerView.setLoadMoreEnabled(false);
                        }
                    }

                }
                // With no rows, there is nothing for the header actions to work on, so the menu is
                // hidden.
                if (mAMMianAdapter.getItemCount() <= 0) {
                    mCustomView.hideMenu();
                }
                // Shows "No Result" only when the list is empty and no error message is flagged.
                // An empty list with a flagged error keeps that error shown. Every other case
                // passes false, which hides the empty view and clears the flag.
                if (!(mAMMianAdapter.getItemCount() == 0 && isShowErrorMsg)) {
                    showErrorMsg(mAMMianAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.primemusic_NO_Result));
                }
            }
        });
    }

    /**
     * Records the flag that complete checks before replacing an error with the no-result text,
     * then shows or hides the empty view with msg.
     */
    private void showErrorMsg(boolean isShow, String msg) {
        isShowErrorMsg = isShow;
        showOrHideEmptyView(isShow, msg);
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
                    mCustomView.setMenuTwoEnable(LPMSConfig.sLPMSHelper.isAddToQueueEnable("Prime"));
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
