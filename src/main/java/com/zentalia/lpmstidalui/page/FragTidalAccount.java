/*
 * Shows the Tidal account screen: static labels, account name, subscription kind and current
 * streaming quality, plus back, quality, autoplay and sign-out actions. initValues must run before
 * initListener and initData, because both use the view fields it fills in. The quality label is an
 * index into mQualitys taken from the manager's current quality, set once in initData and again
 * each time QualityChangeReceiver gets the quality-change broadcast. The autoplay switch is read
 * from and written to the "Tidal" stream service config through sLPMSHelper, with a loading view
 * shown until each request answers.
 */
package com.zentalia.lpmstidalui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.StreamServiceConfig;
import com.zentalia.lpmdpkit.callback.StreamServiceConfigCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.auth.TidalTokenManager;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidalui.R;

public class FragTidalAccount extends FragTidalBase {

    private View mBack;
    private TextView mHeaderTitle;
    private TextView mAccountName;
    private TextView mSubscription;
    private TextView mQuality;
    private View mQualityItem;
    private View mAutoplayContainer;
    private Switch mAutoplay;
    private TextView mSignOut;

    /**
     * Quality labels indexed by the manager's current quality value, so quality 2 shows "High";
     * the array has four entries and is only filled in initData.
     */
    private String[] mQualitys;
    /**
     * Bound to the main looper so that setQuality's label update runs on the UI thread, whichever
     * thread calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_account;
    }

    @Override
    protected void initValues() {

        mBack = mRootView.findViewById(R.id.tidal_header_back);
        mHeaderTitle = mRootView.findViewById(R.id.tidal_header_title);
        TextView accountTitle = mRootView.findViewById(R.id.tidal_account_title);
        accountTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Account_Name));
        TextView subscriptionTitle = mRootView.findViewById(R.id.tidal_account_subscription_title);
        subscriptionTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Subscription));
        TextView qualityTitle = mRootView.findViewById(R.id.tidal_account_quality_title);
        qualityTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Quality));
        mAccountName = mRootView.findViewById(R.id.tidal_account_name);
        mSubscription = mRootView.findViewById(R.id.tidal_account_subscription);
        mQuality = mRootView.findViewById(R.id.tidal_account_quality);
        mQualityItem = mRootView.findViewById(R.id.tidal_account_quality_item);
        mAutoplayContainer = mRootView.findViewById(R.id.tidal_account_autoplay_container);
        mAutoplay = mRootView.findViewById(R.id.tidal_account_autoplay);
        mSignOut = mRootView.findViewById(R.id.tidal_account_sign_out);
        mSignOut.setText(LPMSConfig.getSafeString(R.string.new_tidal_Logout));


        // Subscribes to the quality-change action for the whole life of the fragment; the receiver
        // is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        filter.setPriority(Integer.MAX_VALUE);
        mQualityChangeReceiver = new QualityChangeReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mQualityChangeReceiver, filter);
    }

    @Override
    protected void initListener() {

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTabUtils.popBack(FragTidalAccount.this);
            }
        });

        mQualityItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen quality is not handed back from this page; the label here is
                // refreshed by QualityChangeReceiver when the change action is broadcast.
                FragTidalQuality qualityPage = new FragTidalQuality();
                FragmentTabUtils.addFragment(FragTidalAccount.this, qualityPage, true);
            }
        });

        mAutoplay.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Only real taps send a request: setChecked calls from initData's config load and from
            // the rollback in onError also fire this listener, and without this check each would
            // send another write.
            if (!compoundButton.isPressed()) {
                return;
            }
            showLoadingView();
            LPMSConfig.sLPMSHelper.setStreamServiceConfig("Tidal", isChecked, new StreamServiceConfigCallback() {
                @Override
                public void onSuccess(String jsonBody) {
                    dismissLoadingView();
                }

                @Override
                public void onError(Exception e) {
                    dismissLoadingView();
                    // Puts the switch back to its state before the tap; the button is not pressed
                    // at this point, so the listener returns early and no second request is sent.
                    mAutoplay.setChecked(!isChecked);
                }
            });
        });

        mSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-out is skipped entirely when no helper is set.
                if (LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onClickLogout(FragTidalAccount.this, LPMSTidalManager.getInstance().getTidalAccount());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).unregisterReceiver(mQualityChangeReceiver);
    }

    private QualityChangeReceiver mQualityChangeReceiver;

    /**
     * Delivered on the main thread by LocalBroadcastManager, so the label can be set directly; it
     * indexes mQualitys, which must already be filled by initData.
     */
    private class QualityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zentalia.lpmstidalui.page.QualityChangeNotify".equals(intent.getAction())) {
                mQuality.setText(mQualitys[LPMSTidalManager.getInstance().getCurrentQuality()]);
            }
        }
    }


    @Override
    protected void initData() {
        // Order must match the manager's quality numbering, since the value is used directly as an
        // array index.
        mQualitys = new String[]{
                "Low (96 kbps)",
                "Low (320 kbps)",
                "High",
                "Max"
        };
        mHeaderTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Account));
        if (LPMSTidalManager.getInstance().isFree()) {
            mSubscription.setText("Free");
        } else {
            mSubscription.setText("TIDAL Streaming Service");
        }
        TidalUserInfo tidalUserInfo = TidalTokenManager.getTidalUserInfo();
        // The username is set only when both the user info and its user are present; otherwise the
        // account name view keeps its layout text.
        if (tidalUserInfo != null && tidalUserInfo.getUser() != null) {
            mAccountName.setText(tidalUserInfo.getUser().getUsername());
        }

        setQuality(LPMSTidalManager.getInstance().getCurrentQuality());


        // The container is made visible only when the manager allows autoplay, and only then is
        // the current setting fetched.
        if (LPMSTidalManager.getInstance().isShowAutoplay()) {
            mAutoplayContainer.setVisibility(View.VISIBLE);
            showLoadingView();
            LPMSConfig.sLPMSHelper.getStreamServiceConfig("Tidal", new StreamServiceConfigCallback() {
                @Override
                public void onSuccess(String jsonBody) {
                    dismissLoadingView();
                    StreamServiceConfig streamServiceConfig = GsonCore.fromJson(jsonBody, StreamServiceConfig.class);
                    if (streamServiceConfig != null && streamServiceConfig.getPayload() != null) {
                        // This programmatic setChecked reaches the autoplay listener, which
                        // ignores it because the switch is not pressed, so loading the value never
                        // writes it back.
                        mAutoplay.setChecked(streamServiceConfig.getPayload().getAutoplay());
                    }
                }

                @Override
                public void onError(Exception e) {
                    dismissLoadingView();
                }
            });

        }

    }

    /**
     * Posts to the main-thread handler, so the label is set on the UI thread even if this is
     * called from another thread.
     */
    private void setQuality(final int currentQuality) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mQuality.setText(mQualitys[currentQuality]);
            }
        });

    }


}
