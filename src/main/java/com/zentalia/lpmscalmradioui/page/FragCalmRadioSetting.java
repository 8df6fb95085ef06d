/*
 * Shows the account name and the current stream quality, and offers back navigation, a link to the
 * quality picker and sign-out through the shared helper. All views are bound and filled in
 * initValues; initData is empty.
 */
package com.zentalia.lpmscalmradioui.page;

import android.view.View;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmscalmradio.CalmRadioTokenManager;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.zentalia.lpmscalmradioui.R;

public class FragCalmRadioSetting extends FragCalmRadioBase {
    private View mBack;

    private TextView mHeaderTitle;

    private TextView mAccountName;
    private View mQualityItem;
    private TextView mQuality;
    private TextView mSignOut;

    /**
     * Labels in quality index order (mobile, free, normal, high), so the manager's current
     * quality, expected to be 0 to 3, indexes this array directly.
     */
    private String[] mQualitys;

    public FragCalmRadioSetting() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_setting;
    }


    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.calm_radio_header_back);
        mHeaderTitle = mRootView.findViewById(R.id.calm_radio_head_title);

        TextView accountTitle = mRootView.findViewById(R.id.clam_setting_account_title);
        accountTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Account_Name));
        mAccountName = mRootView.findViewById(R.id.clam_setting_account_name);

        TextView qualityTitle = mRootView.findViewById(R.id.clam_setting_quality_title);
        qualityTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Quality));
        mQualityItem = mRootView.findViewById(R.id.clam_setting_quality_item);
        mQuality = mRootView.findViewById(R.id.clam_setting_quality);

        mSignOut = mRootView.findViewById(R.id.clam_setting_sign_out);

        mHeaderTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Settings));
        CalmRadioUserInfo userInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        // With no stored user info, the account name keeps its layout default.
        if (userInfo != null) {
            mAccountName.setText(userInfo.getUserName());
        }
        mQualitys = new String[]{
                LPMSConfig.getSafeString(R.string.CalmRadio_Mobile),
                LPMSConfig.getSafeString(R.string.CalmRadio_Free),
                LPMSConfig.getSafeString(R.string.CalmRadio_Normal),
                LPMSConfig.getSafeString(R.string.CalmRadio_High_Definition)
        };
        mQuality.setText(mQualitys[LPMSCalmRadioManager.getInstance().getCurrentQuality()]);
        mSignOut.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Sign_Out));
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> FragmentTabUtils.popBack(FragCalmRadioSetting.this));

        mQualityItem.setOnClickListener(v -> {
            FragCalmRadioQuality fragLPIndex = new FragCalmRadioQuality();
            // The picker's callback rewrites the summary from the manager after each choice, so
            // the label is already current when the user returns here.
            fragLPIndex.setQualityChangeCallback(() -> mQuality.setText(mQualitys[LPMSCalmRadioManager.getInstance().getCurrentQuality()]));
            FragmentTabUtils.addFragment(FragCalmRadioSetting.this, fragLPIndex, true);
        });
        mSignOut.setOnClickListener(v -> {
            // Sign-out is handed to the helper with this page and the manager's account; without a
            // helper the tap does nothing.
            if (LPMSConfig.sLPMSHelper != null)
                LPMSConfig.sLPMSHelper.onClickLogout(FragCalmRadioSetting.this, LPMSCalmRadioManager.getInstance().getCalmRadioAccount());
        });

    }

    @Override
    protected void initData() {
    }
}
