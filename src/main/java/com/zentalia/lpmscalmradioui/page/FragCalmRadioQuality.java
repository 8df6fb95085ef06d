/*
 * Lets the user pick one of four stream qualities, kept as an index from 0 to 3 in the
 * LPMSCalmRadioManager singleton. initData labels each row with its bitrate and enables rows by
 * account type, read from CalmRadioTokenManager. Each tap writes the chosen index to the manager,
 * notifies the optional QualityChangeCallback, and then redraws the check mark from the manager's
 * stored value. The settings page uses that callback to refresh its quality summary.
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
import com.zentalia.lpmscalmradioui.callback.QualityChangeCallback;

public class FragCalmRadioQuality extends FragCalmRadioBase implements View.OnClickListener {
    private View mBack;
    private TextView mHeaderTitle;

    /**
     * Row order matches the quality index: mobile 0, free 1, normal 2, high 3.
     */
    private TextView mQualityMobile, mQualityFree, mQualityNormal, mQualityHigh;
    private View mLine1, mLine2, mLine3, mLine4;

    /**
     * Optional; the opening page sets it before showing this one, and it fires after every row
     * click.
     */
    private QualityChangeCallback mQualityChangeCallback;

    public FragCalmRadioQuality() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_quality;
    }

    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.calm_radio_header_back);
        mHeaderTitle = mRootView.findViewById(R.id.calm_radio_head_title);
        mQualityMobile = mRootView.findViewById(R.id.calm_radio_quality_mobile);
        mLine1 = mRootView.findViewById(R.id.calm_radio_quality_line_1);
        mQualityFree = mRootView.findViewById(R.id.calm_radio_quality_free);
        mLine2 = mRootView.findViewById(R.id.calm_radio_quality_line_2);
        mQualityNormal = mRootView.findViewById(R.id.calm_radio_quality_normal);
        mLine3 = mRootView.findViewById(R.id.calm_radio_quality_line_3);
        mQualityHigh = mRootView.findViewById(R.id.calm_radio_quality_high);
        mLine4 = mRootView.findViewById(R.id.calm_radio_quality_line_4);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> FragmentTabUtils.popBack(this));
        mQualityMobile.setOnClickListener(this);
        mQualityFree.setOnClickListener(this);
        mQualityNormal.setOnClickListener(this);
        mQualityHigh.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTitle.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Quality));
        // The bitrate is appended to the localized name, giving for example the name followed by
        // "(64 kbit/s)".
        mQualityMobile.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Mobile) + "(64 kbit/s)");
        mQualityFree.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Free) + "(128 kbit/s)");
        mQualityNormal.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Normal) + "(192 kbit/s)");
        mQualityHigh.setText(LPMSConfig.getSafeString(R.string.CalmRadio_High_Definition) + "(320 kbit/s)");
        // The check mark is drawn from the manager's stored index, whether or not that row ends up
        // enabled below.
        setCurrentChecked();

        CalmRadioUserInfo userInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        // A paid account (user info present and not free) gets the mobile, normal and high rows
        // enabled at full opacity, while the free row and mLine3 are hidden. A missing user info
        // is handled like a free account: those three rows are dimmed to 0.4 and disabled, leaving
        // the free row as the only clickable choice.
        if (userInfo != null && !userInfo.isFree()) {
            mQualityMobile.setAlpha(1f);
            mQualityMobile.setEnabled(true);
            mQualityNormal.setAlpha(1f);
            mQualityNormal.setEnabled(true);
            mQualityHigh.setAlpha(1f);
            mQualityHigh.setEnabled(true);
            mQualityFree.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
        } else {
            mQualityMobile.setAlpha(0.4f);
            mQualityMobile.setEnabled(false);
            mQualityNormal.setAlpha(0.4f);
            mQualityNormal.setEnabled(false);
            mQualityHigh.setAlpha(0.4f);
            mQualityHigh.setEnabled(false);
            mQualityFree.setVisibility(View.VISIBLE);
            mLine3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked row's id to its quality index; an unmatched id leaves the quality
        // unchanged but still fires the callback and the redraw.
        int id = v.getId();
        if (id == R.id.calm_radio_quality_mobile) {
            LPMSCalmRadioManager.getInstance().setCurrentQuality(0);
        } else if (id == R.id.calm_radio_quality_free) {
            LPMSCalmRadioManager.getInstance().setCurrentQuality(1);
        } else if (id == R.id.calm_radio_quality_normal) {
            LPMSCalmRadioManager.getInstance().setCurrentQuality(2);
        } else if (id == R.id.calm_radio_quality_high) {
            LPMSCalmRadioManager.getInstance().setCurrentQuality(3);
        }

        // The callback runs after the manager is updated, so a listener that reads
        // getCurrentQuality sees the new value.
        if (mQualityChangeCallback != null)
            mQualityChangeCallback.onChanged();

        setCurrentChecked();
    }

    private void setCurrentChecked() {
        // All four rows are cleared first so that at most one shows the check; an index outside 0
        // to 3 leaves none checked.
        mQualityMobile.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mQualityFree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mQualityNormal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mQualityHigh.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (LPMSCalmRadioManager.getInstance().getCurrentQuality() == 0) {
            mQualityMobile.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
        } else if (LPMSCalmRadioManager.getInstance().getCurrentQuality() == 1) {
            mQualityFree.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
        } else if (LPMSCalmRadioManager.getInstance().getCurrentQuality() == 2) {
            mQualityNormal.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_quality_checked), null);
        } else if (LPMSCalmRadioManager.getInstance().getCurrentQuality() == 3) {
            mQualityHigh.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    LPMSConfig.sResources.getDrawable(R.mipmap.lpms_icon_quality_checked), null);
        }
    }

    public void setQualityChangeCallback(QualityChangeCallback qualityChangeCallback) {
        mQualityChangeCallback = qualityChangeCallback;
    }
}
