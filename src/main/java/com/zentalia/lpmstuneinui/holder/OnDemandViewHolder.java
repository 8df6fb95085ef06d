/*
 * Binds an on-demand TuneIn item: its title, highlighted while it plays, its start date, duration
 * and description, and a collapsible details panel toggled by a "look more" control. Date and
 * duration come from the item's play action through LPTuneInToolsUtil. The formatted date doubles
 * as the subtitle passed to the click and more-click handlers. The expanded state lives in
 * isShowMoreView, and every bind resets it to collapsed.
 */
package com.zentalia.lpmstuneinui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.utils.LPTuneInToolsUtil;
import com.zentalia.lpmstuneinui.utils.TuneInSourceUtil;
import com.zentalia.utils.LPMSCommonUtils;

public class OnDemandViewHolder extends BetterViewHolder {
    private static final String TAG = "OnDemandViewHolder";

    private TextView mOnDemandTitle;
    private TextView mOnDemandDate;
    private TextView mOnDemandOndedes;
    private TextView mOnDemandTime;
    private TextView mOnDemandLookMore;

    private ImageView mMoreIcon;
    private ImageView mLookMoreIcon;
    private LinearLayout mLookMore;
    private LinearLayout mMoreView;
    private View mItem;

    private Fragment mFragment;
    /**
     * Expanded state of the details panel for the item currently bound. Because bindItem resets
     * it, a recycled holder does not carry over the previous item's expanded panel.
     */
    private boolean isShowMoreView = false;

    public OnDemandViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mItem = itemView;
        mOnDemandTitle = itemView.findViewById(R.id.item_tunein_ondemandtile_title);
        mOnDemandDate = itemView.findViewById(R.id.item_tunein_ondemandtile_date);
        mOnDemandOndedes = itemView.findViewById(R.id.item_tunein_ondemandtile_ondedes);
        mOnDemandTime = itemView.findViewById(R.id.item_tunein_ondemandtile_time);
        mOnDemandLookMore = itemView.findViewById(R.id.item_tunein_ondemandtile_look_more_tv);
        mMoreIcon = itemView.findViewById(R.id.item_tunein_ondemandtile_more_btn);
        mLookMoreIcon = itemView.findViewById(R.id.item_tunein_ondemandtile_look_more_iv);
        mLookMore = itemView.findViewById(R.id.item_tunein_ondemandtile_look_more);
        mMoreView = itemView.findViewById(R.id.item_tunein_ondemandtile_more_content_ll);
    }


    @Override
    public void bindItem(final LPPlayMusicList result, int pos) {
        if (result == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) result.getHeader();
        final TuneInPlayItem item = (TuneInPlayItem) result.getList().get(pos);

        mOnDemandTitle.setText(item.getTrackName());
        if (TuneInSourceUtil.isCurrentPlaying(header, item)) {
            mOnDemandTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            mOnDemandTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        // Both strings default to empty. An item without a play action shows a blank date and the
        // time label followed by a colon with nothing after it.
        String dateTime = "";
        String durationTime = "";
        if (item.getActions() != null && item.getActions().getPlay() != null) {
            dateTime = LPTuneInToolsUtil.getDateTime(item.getActions().getPlay().getStartTime());
            // The duration is turned into a string before secondToTime formats it.
            durationTime = LPTuneInToolsUtil.secondToTime(String.valueOf(item.getActions().getPlay().getDuration()));
        }
        mOnDemandDate.setText(dateTime);
        mOnDemandTime.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Time)
                + ":" + durationTime);
        mOnDemandOndedes.setText(item.getDescription());
        // The more icon follows the same rule as list rows: the action is Play, alarm mode is off
        // and showMore agrees.
        if ("Play".equalsIgnoreCase(item.getActionName()) &&
                !LPMSConfig.isAlarmMode && TuneInSourceUtil.showMore(header, item)) {
            mMoreIcon.setVisibility(View.VISIBLE);
        } else {
            mMoreIcon.setVisibility(View.GONE);
        }

        // The formatted start date, not the item's own subtitle, is what the click handlers
        // receive as subtitle.
        final String finalSubTitle = dateTime;
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuneInSourceUtil.itemClick(mFragment, item.getActionName(), finalSubTitle, item, header);
            }
        });
        mMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap reported by isFastClick(1000) is ignored, so the more menu is not
                // opened twice.
                if(LPMSCommonUtils.isFastClick(1000)) {
                    return;
                }
                TuneInSourceUtil.itemMoreClick(mFragment, finalSubTitle,  item, header);
            }
        });

        // The collapsed state is restored on every bind, so the panel, the label and the icon
        // match the flag before any toggle happens.
        isShowMoreView = false;
        mMoreView.setVisibility(View.GONE);
        mOnDemandLookMore.setVisibility(View.VISIBLE);
        mLookMoreIcon.setImageResource(R.drawable.tunein_ondemandtile_more_normal);
        mLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag. Expanded shows the panel, hides the look-more text and
                // uses the pressed icon; collapsed reverses all three.
                isShowMoreView = !isShowMoreView;
                mMoreView.setVisibility(isShowMoreView ? View.VISIBLE : View.GONE);
                mOnDemandLookMore.setVisibility(isShowMoreView ? View.GONE : View.VISIBLE);
                mLookMoreIcon.setImageResource(isShowMoreView ? R.drawable.tunein_ondemandtile_more_pressed : R.drawable.tunein_ondemandtile_more_normal);
            }
        });
    }

}
