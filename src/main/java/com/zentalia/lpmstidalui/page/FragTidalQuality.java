/*
 * Lets the user pick one of four Tidal streaming quality levels, numbered 0 to 3, and marks the
 * chosen row with a check icon. initValues binds the rows and registers a local broadcast
 * receiver, and initData, re-run on every onResume, marks the level held by LPMSTidalManager. A
 * click stores the new level in the manager and sends a local broadcast. This fragment's own
 * receiver then reads the level back from the manager and moves the check mark, so the mark
 * changes only through that broadcast path. The receiver stays registered until onDestroy.
 */
package com.zentalia.lpmstidalui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidalui.R;

public class FragTidalQuality extends FragTidalBase implements View.OnClickListener {

    /**
     * Local broadcast action sent after a new quality is stored; this fragment's own receiver
     * listens for it to redraw the check mark.
     */
    public static final String ACTION_QUALITY_CHANGED = "com.zentalia.lpmstidalui.page.QualityChangeNotify";

    private View mBack;
    private TextView mHeaderTitle;
    private TextView mQualityNormal;
    private TextView mQualityHigh;
    private TextView mQualityHiFi;
    private TextView mQualityMaster;
    private View mHiFiScore;
    private View mMasterScore;

    /**
     * Level currently drawn as checked, 0 to 3. It stays -1 until the first posted
     * setCurrentChecked runs, so a click before that never matches it and is always applied.
     */
    private int mCurrentQuality = -1;
    /**
     * Handler on the main looper; every check-mark redraw is posted through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private QualityChangeReceiver mQualityChangeReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_quality;
    }

    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.tidal_header_back);
        mHeaderTitle = mRootView.findViewById(R.id.tidal_header_title);
        mQualityNormal = (TextView) mRootView.findViewById(R.id.tidal_quality_normal);
        mQualityHigh = (TextView) mRootView.findViewById(R.id.tidal_quality_high);
        mQualityHiFi = (TextView) mRootView.findViewById(R.id.tidal_quality_hifi);
        mQualityMaster = (TextView) mRootView.findViewById(R.id.tidal_quality_master);
        mHiFiScore =  mRootView.findViewById(R.id.tidal_quality_hifi_score);
        mMasterScore =  mRootView.findViewById(R.id.tidal_quality_master_score);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUALITY_CHANGED);
        filter.setPriority(Integer.MAX_VALUE);
        mQualityChangeReceiver = new QualityChangeReceiver();
        // Registered on the shared LPMSConfig context, and the same receiver instance is needed
        // for unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).registerReceiver(mQualityChangeReceiver, filter);

        // Row labels are fixed text here; the level a row stands for comes from its view id in
        // onClick, not from this text.
        mQualityNormal.setText("Low (96 kbps)");
        mQualityHigh.setText("Low (320 kbps)");
        mQualityHiFi.setText("High");
        mQualityMaster.setText("Max");
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTabUtils.popBack(FragTidalQuality.this);
            }
        });
        mQualityNormal.setOnClickListener(this);
        mQualityHigh.setOnClickListener(this);
        mQualityHiFi.setOnClickListener(this);
        mQualityMaster.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Quality));
        if(LPMSTidalManager.getInstance().isDeviceSupportMaster()){
            mMasterScore.setVisibility(View.VISIBLE);
            mQualityMaster.setVisibility(View.VISIBLE);
        }
        setCurrentChecked(LPMSTidalManager.getInstance().getCurrentQuality());
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).unregisterReceiver(mQualityChangeReceiver);
    }

    @Override
    public void onClick(View v) {
        int quality = 0;
        int viewId = v.getId();
        if (viewId == R.id.tidal_quality_normal) {
            quality = 0;
        } else if (viewId == R.id.tidal_quality_high) {
            quality = 1;
        } else if (viewId == R.id.tidal_quality_hifi) {
            quality = 2;
        } else if (viewId == R.id.tidal_quality_master) {
            quality = 3;
        }
        if (mCurrentQuality == quality) {
            return;
        }
        // The check mark is not moved here; it moves when the broadcast arrives and the receiver
        // reads the stored level.
        LPMSTidalManager.getInstance().setCurrentQuality(quality);
        sendVideoStateChangeBroadcast();
    }

    private void sendVideoStateChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_QUALITY_CHANGED);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalBroadcastManager.getInstance(LPMSConfig.sContext).sendBroadcast(intent);
    }

    /**
     * Posted to the main thread. It clears the right-hand drawable on all four rows, then puts the
     * check icon on the row matching the level; a value outside 0 to 3 leaves no row checked but
     * is still kept in mCurrentQuality.
     */
    private void setCurrentChecked(final int currentQuality) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCurrentQuality = currentQuality;
                mQualityNormal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mQualityHigh.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mQualityHiFi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mQualityMaster.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (currentQuality == 0) {
                    mQualityNormal.setCompoundDrawablesWithIntrinsicBounds(null, null, LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
                } else if (currentQuality == 1) {
                    mQualityHigh.setCompoundDrawablesWithIntrinsicBounds(null, null, LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
                } else if (currentQuality == 2) {
                    mQualityHiFi.setCompoundDrawablesWithIntrinsicBounds(null, null, LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
                } else if (currentQuality == 3) {
                    mQualityMaster.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.lpms_icon_quality_checked), null);
                }
            }
        });

    }

    /**
     * Ignores other actions and takes the level from the manager, not from the intent, which
     * carries no extras.
     */
    private class QualityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_QUALITY_CHANGED.equals(intent.getAction())) {
                setCurrentChecked(LPMSTidalManager.getInstance().getCurrentQuality());
            }
        }
    }

}
