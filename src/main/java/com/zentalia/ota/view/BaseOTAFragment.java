/*
 * Shared base for the OTA screens. Navigation goes into the activity's rl_ota_container, and
 * permission checks and exit requests go through the hosting activity. updateContainerBG restyles
 * a page as an inset card over a translucent overlay.
 */
package com.zentalia.ota.view;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.zentalia.base.LPFragment;

public class BaseOTAFragment extends LPFragment
{

    /**
     * Places the fragment with no tag. The fragment transaction itself is done by the
     * four-argument navigate inherited from LPFragment.
     */
    protected void navigate(Fragment fragment, boolean isAddBackStack)
    {
        navigate(fragment, isAddBackStack, null);
    }

    protected void navigate(Fragment fragment, boolean isAddBackStack, String tag)
    {
        navigate(fragment, R.id.rl_ota_container, isAddBackStack, tag);
    }

    protected boolean checkSelfPermission(String permissionName)
    {
        // Returns false instead of throwing when the fragment is detached, so callers treat that
        // case as permission not granted.
        if (getActivity() == null)
        {
            return false;
        }
        return ActivityCompat.checkSelfPermission(getActivity(), permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    protected void exitOTA()
    {
        // Does nothing when hosted by any other activity or when detached, so the exit request is
        // dropped in those cases.
        if (getActivity() != null && getActivity() instanceof DeviceUpgradeActivity)
        {
            ((DeviceUpgradeActivity) getActivity()).exitOTA();
        }
    }


    public void updateContainerBG(View contentView)
    {
        if (contentView == null)
        {
            return;
        }
        contentView.setBackgroundResource(R.color.bg_opacity_overlay);
        // Expects a view with id container in the layout, and its layout params must be
        // RelativeLayout params for the cast below.
        View container = contentView.findViewById(R.id.container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        lp.leftMargin = ScreenUtil.dip2px(getContext(), 16.0F);
        lp.rightMargin = lp.leftMargin;
        lp.bottomMargin = ScreenUtil.dip2px(getContext(), 20.0F);
        container.setLayoutParams(lp);
        container.setBackgroundResource(R.drawable.shape_choose_speaker);
    }
}
