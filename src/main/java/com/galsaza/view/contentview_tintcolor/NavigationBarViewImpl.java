/*
 * Styles a page header by clearing its background, tinting the back and more buttons, and coloring
 * the title text. Each button's text and icon share one color state list built from two theme
 * colors. Each child is looked up by id and skipped if it is missing or is not the expected widget
 * type, so a header may contain only some of these controls.
 */
package com.galsaza.view.contentview_tintcolor;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;

public class NavigationBarViewImpl implements NavigationBarView {

    @Override
    public void initNavigationBar(View parentView) {
        if (parentView == null) return;
        // Removing the header's own background lets whatever is behind it, such as the page
        // background, show through.
        parentView.setBackground(null);

        View backView = parentView.findViewById(R.id.vback);
        if (backView != null && backView instanceof Button) {
            Drawable backViewNormal = LPMSConfig.sResources.getDrawable(R.drawable.select_icon_menu_back);
            // The wrapped drawable, not the raw resource, is the one tinted below.
            backViewNormal = SkinResourcesUtils.getWrapDrawable(backViewNormal);
            int red = LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint);
            int green = LPMSConfig.sResources.getColor(R.color.color_lpms_stress);
            // Both colors go into one state list that the button text and its background drawable
            // share.
            ColorStateList backViewColorStateList = SkinResourcesUtils.getBtnClickColorStateList(red, green);
            // If either the state list or the drawable is null, the button keeps its existing
            // look.
            if (backViewColorStateList != null && backViewNormal != null) {
                ((Button) backView).setTextColor(backViewColorStateList);
                backView.setBackground(SkinResourcesUtils.getTintListDrawable(backViewNormal, backViewColorStateList));
            }
        }

        View titleView = parentView.findViewById(R.id.vtitle);
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_header_title_normal));
        }

        // The more button follows the same steps as the back button, but uses the search icon
        // drawable.
        View moreView = parentView.findViewById(R.id.vmore);
        if (moreView != null && moreView instanceof Button) {
            Drawable moreViewNormal = LPMSConfig.sResources.getDrawable(R.drawable.select_icon_navigation_search);
            moreViewNormal = SkinResourcesUtils.getWrapDrawable(moreViewNormal);
            int red = LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint);
            int green = LPMSConfig.sResources.getColor(R.color.color_lpms_stress);
            ColorStateList moreViewColorStateList = SkinResourcesUtils.getBtnClickColorStateList(red, green);
            if (moreViewColorStateList != null && moreViewNormal != null) {
                Drawable moreViewTintDraw = SkinResourcesUtils.getTintListDrawable(moreViewNormal, moreViewColorStateList);
                ((Button) moreView).setTextColor(moreViewColorStateList);
                moreView.setBackground(moreViewTintDraw);
            }
        }
    }
}
