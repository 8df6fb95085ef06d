/*
 * Binds a square channel tile from item i of an LPPlayMusicList, sizing it from the screen width.
 * A click opens the channel detail page on the owning fragment.
 */
package com.zentalia.lpmscalmradioui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioDetail;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;

public class ChannelViewHolder extends BetterViewHolder {
    private static final String TAG = "GalleryViewHolder";
    private View mItem;
    private ImageView mIcon;
    private TextView mTitle;
    private Fragment mFragment;

    public ChannelViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mItem = itemView;
        mIcon = itemView.findViewById(R.id.item_calm_channel_icon);
        mTitle = itemView.findViewById(R.id.item_calm_channel_title);
    }


    @Override
    public void bindItem(LPPlayMusicList result, int i) {
        if (result == null || result.getList() == null) {
            return;
        }
        CalmRadioPlayItem item = (CalmRadioPlayItem) result.getList().get(i);
        // Played-history sections and lists without a CalmRadioHeader use 9/32 of the screen
        // width. On a 1080 px screen that is 9720/32 = 303 px after integer division. Other
        // sections use 33/72, which is 35640/72 = 495 px, and positions 0 and 1 also get a top
        // margin.
        int width = LPMSConfig.sResources.getDisplayMetrics().widthPixels * 9 / 32;
        int margin = 0;
        if (result.getHeader() instanceof CalmRadioHeader) {
            CalmRadioHeader header = (CalmRadioHeader) result.getHeader();
            if (!header.isPlayedChannels()) {//非播放记录的item使用较大尺寸
                width = LPMSConfig.sResources.getDisplayMetrics().widthPixels * 33 / 72;
                if (i == 0 || i == 1) {
                    margin = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_26);
                }
            }
        }
        // The width is used for both sides, so the tile is square. The margin is reset to 0 for
        // other positions, so recycled views drop it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        layoutParams.topMargin = margin;
        mItem.setLayoutParams(layoutParams);
        XGlide.loadImage(mIcon, item.getTrackImage(), R.mipmap.play_cover);
        mTitle.setText(item.getTrackName());
        mItem.setOnClickListener(view -> {
            FragCalmRadioDetail fragment = new FragCalmRadioDetail();
            fragment.setCalmRadioPlayItem(item);
            FragmentTabUtils.addFragment(mFragment, fragment, true);
        });

    }
}
