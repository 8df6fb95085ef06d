/*
 * Lists Calm Radio content in one of three modes, chosen by what was set before the view is built.
 * A supplied LPPlayMusicList is shown as it is. A CalmRadioPlayItem has its channels fetched, and
 * for the favorites item the favorite channel ids are loaded first. With neither set, the home
 * data is loaded. The mode also decides the header title, the adapter layout type, and whether the
 * list is linear (home) or a two-column grid. Every load path ends in onComplete, which posts to
 * the main thread, replaces the adapter data and shows or hides the empty view. The list is
 * redrawn on queue or source changes and on the local video-state broadcast, and the favorites
 * page refetches on "CalmRadio" notifications.
 */
package com.zentalia.lpmscalmradioui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.callback.CalmRadioFavoriteCallback;
import com.zentalia.lpmscalmradio.callback.CalmRadioRequestCallback;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.adapter.CalmRadioCommonAdapter;
import com.zentalia.lpmscalmradioui.type.ListTypeFactory;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页或feature radio首页
 */
public class FragCalmRadioIndex extends FragCalmRadioBase implements LPDeviceMediaInfoObservable {
    /**
     * Any in-process sender that posts this action through LocalBroadcastManager makes
     * StateChangeReceiver redraw the list.
     */
    public static final String ACTION_VIDEO_STATE_CHANGED = "com.zentalia.lpmscalmradioui.VideoStateChangeNotify";
    private static final String TAG = "FragCalmRadioCommon";
    private LPRecyclerView mLPRecyclerView;
    private CalmRadioCommonAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private View mSetting;
    private boolean isShowSetting;

    private View mHeaderBack;

    private LPPlayMusicList mLPPlayMusicList;
    private CalmRadioPlayItem mCalmRadioPlayItem;
    private StateChangeReceiver mStateChangeReceiver;

    /**
     * onComplete and updateMediaInfo post through this handler so that adapter changes run on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_index;
    }

    @Override
    protected void initValues() {
        mLPRecyclerView = mRootView.findViewById(R.id.clam_radio_index_rv);
        TextView mHeadTitle = mRootView.findViewById(R.id.calm_radio_head_title);
        mHeaderBack = mRootView.findViewById(R.id.calm_radio_header_back);
        mSetting = mRootView.findViewById(R.id.calm_radio_setting_btn);
        // setShowSetting must be called before initValues. A later call does not change the
        // button's visibility.
        mSetting.setVisibility(isShowSetting ? View.VISIBLE : View.GONE);
        setEmptyView((TextView) mRootView.findViewById(R.id.empty_dec));
        mBaseAdapter = new CalmRadioCommonAdapter(new ListTypeFactory(this),getLayoutType());
        // The base adapter is wrapped in the recycler view's adapter. Change notifications go to
        // the wrapper, which is the adapter attached to the view.
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setLayoutManager(getCurrentLayoutManager());
        mLPRecyclerView.setRefreshProgressStyle(22);
        mLPRecyclerView.setLoadingMoreProgressStyle(22);
        mLPRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setPullRefreshEnabled(false);
        mHeadTitle.setText(getHeaderTitle());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_VIDEO_STATE_CHANGED);
        intentFilter.setPriority(Integer.MAX_VALUE);
        mStateChangeReceiver = new StateChangeReceiver();
        // Registered against the application context here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).registerReceiver(mStateChangeReceiver,intentFilter);
    }

    /**
     * The title comes from the supplied list's header first, then the item's track name, and
     * otherwise the fixed "Calm Radio".
     */
    private String getHeaderTitle() {
        if (mLPPlayMusicList != null && mLPPlayMusicList.getHeader() != null) {
            return mLPPlayMusicList.getHeader().getHeadTitle();
        }
        if (mCalmRadioPlayItem != null) {
            return mCalmRadioPlayItem.getTrackName();
        }
        return "Calm Radio";
    }

    private String getLayoutType(){
        // Only a CalmRadioHeader carries a layout type. A list with another header type and no
        // item falls through to "Reveal", and an item gives "Channel".
        if(mLPPlayMusicList!=null && mLPPlayMusicList.getHeader() instanceof  CalmRadioHeader){
            return ((CalmRadioHeader)mLPPlayMusicList.getHeader()).getLayoutType();
        }
        if(mCalmRadioPlayItem!=null){
            return "Channel";
        }
        return "Reveal";
    }

    private RecyclerView.LayoutManager getCurrentLayoutManager(){
        // A linear layout is used only when neither a list nor an item is set, which is the home
        // page. Every other mode gets a two-column grid.
        return mLPPlayMusicList==null&&mCalmRadioPlayItem==null?new LinearLayoutManager(getContext()):new GridLayoutManager(getContext(),2);
    }

    @Override
    protected void initListener() {
        mHeaderBack.setOnClickListener(view -> {
            // On the home page in alarm mode, back tells the helper that the alarm view is done
            // instead of popping the fragment.
            if (LPMSConfig.isAlarmMode && mLPPlayMusicList == null && mCalmRadioPlayItem == null && LPMSConfig.sLPMSHelper != null) {
                LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragCalmRadioIndex.this);
            } else {
                FragmentTabUtils.popBack(FragCalmRadioIndex.this);
            }
        });
        mSetting.setOnClickListener(view ->
                FragmentTabUtils.addFragment(FragCalmRadioIndex.this, new FragCalmRadioSetting(),true)
        );
    }

    @Override
    protected void initData() {
        // Hides any earlier empty message and shows loading before the request, so onComplete is
        // the point that restores both.
        showOrHideEmptyView(false, "");
        showLoadingView();
        getData();
    }

    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        // The notification type is not checked. Any "CalmRadio" notification refetches, but only
        // on the favorites item page, so a favorite toggled on the detail page shows up here.
        if (lpmsNotification != null && "CalmRadio".equals(lpmsNotification.getSource())) {
            if (mCalmRadioPlayItem != null && mCalmRadioPlayItem.isFavoriteItem()) {
                getData();
            }
        }
    }

    private void getData() {
        // A supplied list is wrapped as the only element and shown without a network request.
        if (mLPPlayMusicList != null) {
            List<LPPlayMusicList> list = new ArrayList<>();
            list.add(mLPPlayMusicList);
            onComplete(list);
        } else if (mCalmRadioPlayItem != null) {
            if (mCalmRadioPlayItem.isFavoriteItem()) {
                LPMSCalmRadioManager.getInstance().getFavorites(new CalmRadioFavoriteCallback() {
                    @Override
                    public void onSuccess(List<Integer> channelIds) {
                        if (channelIds != null && !channelIds.isEmpty()) {
                            // The favorite ids are stored in the item's channels before the
                            // channel request. Since the item is held by reference, the caller's
                            // object is changed too.
                            mCalmRadioPlayItem.setChannels(channelIds);
                            LPMSCalmRadioManager.getInstance().getChannels(mCalmRadioPlayItem,false,mCalmRadioRequestCallback);
                            return;
                        }
                        // A null or empty favorites list goes through onError and
                        // onComplete(null), which ends in the empty view.
                        onError(new Exception("null favorites"));
                    }

                    @Override
                    public void onError(Exception e) {
                        onComplete(null);
                    }
                });
            } else {
                LPMSCalmRadioManager.getInstance().getChannels(mCalmRadioPlayItem, false, mCalmRadioRequestCallback);
            }
        } else {
            // Home data is requested with the helper's app-language context.
            LPMSCalmRadioManager.getInstance().getHomeData(LPMSConfig.sLPMSHelper.getAppLanguageContext(), mCalmRadioRequestCallback);
        }
    }

    CalmRadioRequestCallback mCalmRadioRequestCallback = new CalmRadioRequestCallback() {
        @Override
        public void onSuccess(List<LPPlayMusicList> playMusicLists) {
            onComplete(playMusicLists);
        }

        @Override
        public void onError(Exception e) {
            // Failures are logged and handled like an empty result.
            e.printStackTrace();
            onComplete(null);
        }
    };

    private void onComplete(final List<LPPlayMusicList> playMusicLists) {
        mHandler.post(() -> {
            LPMSCommonUtils.closeProgDlg(getActivity());
            // refreshComplete receives the item count from before the new data is set.
            mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
            dismissLoadingView();
            mBaseAdapter.setData(playMusicLists);
            mLpRecyclerViewAdapter.notifyDataSetChanged();
            // The "No result" text shows only when the adapter reports zero items after setData.
            showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.lpms_No_result));
        });
    }

    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        // Other notification types are ignored. These two make the rows bind again against the
        // current queue or source.
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED
                || lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            mHandler.post(() -> mLpRecyclerViewAdapter.notifyDataSetChanged());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).unregisterReceiver(mStateChangeReceiver);
    }

    /**
     * Stored by reference, unlike the detail page, which copies its item.
     */
    public void setCalmRadioPlayItem(CalmRadioPlayItem calmRadioPlayItem) {
        mCalmRadioPlayItem = calmRadioPlayItem;
    }

    public void setLPPlayMusicList(LPPlayMusicList LPPlayMusicList) {
        mLPPlayMusicList = LPPlayMusicList;
    }

    public void setShowSetting(boolean showSetting) {
        isShowSetting = showSetting;
    }

    /**
     * Redraws only for the video-state action, and only once the adapter exists.
     */
    private class StateChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(ACTION_VIDEO_STATE_CHANGED.equals(intent.getAction())&&mLpRecyclerViewAdapter!=null){
                mLpRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
