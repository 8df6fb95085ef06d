/*
 * Binds a TuneIn play item as a list row in one of two shapes, chosen by whether the item has an
 * image: a text-only row of fixed height, or an icon row with an optional subtitle. The title is
 * highlighted when TuneInSourceUtil reports the item as playing. A "more" icon appears only when
 * the effective action is Play, alarm mode is off and showMore allows it. Row clicks go to
 * itemClick and throttled more-icon clicks go to itemMoreClick, both with the fragment and the
 * header.
 */
package com.zentalia.lpmstuneinui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.utils.TuneInSourceUtil;
import com.zentalia.utils.LPMSCommonUtils;

public class IntactViewHolder extends BetterViewHolder {

    private View mItem;
    private ImageView mIntactIcon;
    private TextView mIntactTitle;
    private TextView mIntactDes;
    private ImageView mMoreIcon;
    private ImageView mIntactMore;
    private View mSpilt;
    private LinearLayout mInfoContainer;
    /**
     * Captured in the constructor so an icon-row bind can restore the container after a text-only
     * bind has replaced its layout params.
     */
    private ViewGroup.LayoutParams mInfoContainerParams;

    private Fragment mFragment;

    public IntactViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mItem = itemView;
        mIntactIcon = itemView.findViewById(R.id.item_intact_icon);
        mIntactTitle = itemView.findViewById(R.id.item_intact_title);
        mIntactDes = itemView.findViewById(R.id.item_intact_des);
        mMoreIcon = itemView.findViewById(R.id.tunein_more_btn);
        mIntactMore = itemView.findViewById(R.id.tunein_intact_more);
        mSpilt = itemView.findViewById(R.id.tunein_intact_spilt);

        mInfoContainer = itemView.findViewById(R.id.item_intact_info_container);
        mInfoContainerParams = mInfoContainer.getLayoutParams();

    }


    @Override
    public void bindItem(final LPPlayMusicList result, int pos) {
        if (result == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) result.getHeader();
        final TuneInPlayItem item = (TuneInPlayItem) result.getList().get(pos);

        String mActionName = item.getActionName();
        // Text-only row: icon, more icon and subtitle are hidden, and the title is held to one
        // line.
        if (TextUtils.isEmpty(item.getTrackImage())) {
            mIntactIcon.setVisibility(View.GONE);
            mMoreIcon.setVisibility(View.GONE);
            mIntactDes.setVisibility(View.GONE);
            mIntactTitle.setMaxLines(1);
            // The width wraps the content and the height comes from the width_48 dimension.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_48));
            mInfoContainer.setLayoutParams(params2);
            // When the item has no action name, the row falls back to "Browse" if a browse action
            // exists, otherwise to "Profile" if a profile action exists. If neither exists it
            // stays empty. This value only feeds the more-icon check below; the click handler
            // reads item.getActionName() again.
            if (TextUtils.isEmpty(mActionName)) {
                if (item.getActions().getBrowse() != null) {
                    mActionName = "Browse";
                } else if (item.getActions().getProfile() != null) {
                    mActionName = "Profile";
                }
            }
        } else {
            // Icon row: the arrow and divider used by text-only rows are hidden, and the saved
            // container params are put back.
            mIntactMore.setVisibility(View.GONE);
            mSpilt.setVisibility(View.GONE);
            mIntactIcon.setVisibility(View.VISIBLE);
            mInfoContainer.setLayoutParams(mInfoContainerParams);
            XGlide.loadImage(mIntactIcon, item.getTrackImage(), R.mipmap.ic_notification);
            // The title gets three lines without a subtitle and two lines when a subtitle is shown
            // under it.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                mIntactDes.setVisibility(View.GONE);
                mIntactTitle.setMaxLines(3);
            } else {
                mIntactDes.setText(item.getSubTitle());
                mIntactDes.setVisibility(View.VISIBLE);
                mIntactTitle.setMaxLines(2);
            }
        }

        mIntactTitle.setText(item.getTrackName());

        if (TuneInSourceUtil.isCurrentPlaying(header, item)) {
            mIntactTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            mIntactTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        final String finalActionName = mActionName;
        // This decision overrides the more-icon visibility set in the text-only branch above.
        if ("Play".equalsIgnoreCase(finalActionName)
                && !LPMSConfig.isAlarmMode && TuneInSourceUtil.showMore(header, item)) {
            mMoreIcon.setVisibility(View.VISIBLE);
        } else {
            mMoreIcon.setVisibility(View.GONE);
        }


        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuneInSourceUtil.itemClick(mFragment, item.getActionName(),
                        item.getSubTitle(), item, header);
            }
        });


        mMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LPMSCommonUtils.isFastClick(1000) reports a repeat tap, the tap is dropped
                // before the more menu opens.
                if(LPMSCommonUtils.isFastClick(1000)) {
                    return;
                }
                TuneInSourceUtil.itemMoreClick(mFragment, item.getSubTitle(), item, header);
            }
        });


    }
}
