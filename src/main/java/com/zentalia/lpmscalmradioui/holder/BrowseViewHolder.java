/*
 * Binds one browse tile from item i of an LPPlayMusicList: it sets the title, shows the cover
 * overlay and loads the image with a fallback icon. A click pushes a new page onto the owning
 * fragment through FragmentTabUtils. Favorite and category items open the index page and all other
 * items open the browse detail page.
 */
package com.zentalia.lpmscalmradioui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioBrowseDetail;
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;

public class BrowseViewHolder extends BetterViewHolder {
    private static final String TAG = "GalleryViewHolder";
    private View mItem;
    private ImageView mIcon;
    private View mCover;
    private TextView mTitle;
    private int mDefaultSourceId;
    private Fragment mFragment;

    public BrowseViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        mFragment = fragment;
        mItem = itemView;
        mIcon = itemView.findViewById(R.id.item_calm_browse_icon);
        mCover = itemView.findViewById(R.id.item_calm_browse_cover);
        mTitle = itemView.findViewById(R.id.item_calm_browse_title);
    }


    @Override
    public void bindItem(LPPlayMusicList lpPlayMusicList, int i) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null) {
            return;
        }
        CalmRadioPlayItem item = (CalmRadioPlayItem) lpPlayMusicList.getList().get(i);
        CalmRadioHeader header = (CalmRadioHeader) lpPlayMusicList.getHeader();
        if (item == null || header == null) {
            return;
        }
        //图片标题
        mTitle.setText(item.getTrackName());
        //下标和蒙层
        mCover.setVisibility(View.VISIBLE);
        //默认图
        mDefaultSourceId = R.mipmap.play_cover;
        // Favorite items use their own fallback image instead of the generic cover.
        if (item.isFavoriteItem()) {
            mDefaultSourceId = R.mipmap.calm_radio_icon_favorite;
        }
        XGlide.loadImage(mIcon, item.getTrackImage(), mDefaultSourceId);

        // The lambda captures this bind's item, and each bind replaces the previous listener.
        mItem.setOnClickListener(view -> {
            if (item.isFavoriteItem() || item.isCategoryItem()) {
                FragCalmRadioIndex fragment = new FragCalmRadioIndex();
                fragment.setCalmRadioPlayItem(item);
                FragmentTabUtils.addFragment(mFragment, fragment, true);
            } else {
                FragCalmRadioBrowseDetail detail = new FragCalmRadioBrowseDetail();
                detail.setCalmRadioPlayItem(item);
                FragmentTabUtils.addFragment(mFragment, detail, true);
            }
        });
    }
}
