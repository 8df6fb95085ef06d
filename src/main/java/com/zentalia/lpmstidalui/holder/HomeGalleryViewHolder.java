/*
 * Binds one TidalPlayItem as a home tile with a title, an image and a cover view sized from the
 * screen width. The whole item view is the click target, and a tap hides the keyboard and opens a
 * FragTidalIndex for that item on top of the hosting fragment.
 */
package com.zentalia.lpmstidalui.holder;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.utils.LPMSCommonUtils;

public class HomeGalleryViewHolder extends BetterViewHolder {
    private static final String TAG = "ArtistsGalleryViewHolder";
    private ImageView mGalleryIcon;
    private ImageView mGalleryCover;
    private TextView mGalleryTitle;
    private View mGalleryItem;
    private Fragment mFragment;

    public HomeGalleryViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mGalleryIcon = (ImageView) itemView.findViewById(R.id.tidal_home_icon);
        mGalleryCover = (ImageView) itemView.findViewById(R.id.tidal_home_cover);
        mGalleryTitle = (TextView) itemView.findViewById(R.id.tidal_home_title);
        // The root view itself takes the click listener, so a tap anywhere on the tile counts.
        mGalleryItem = itemView;
    }

    @Override
    public void bindItem(LPPlayMusicList lpPlayMusicList, int location) {
        if (lpPlayMusicList != null && lpPlayMusicList.getList() != null) {
            // location must be a valid index into this list's items.
            TidalPlayItem playItem = (TidalPlayItem) lpPlayMusicList.getList().get(location);
            DisplayMetrics dm = LPMSConfig.sResources.getDisplayMetrics();
            // Tiles are half the screen wide and square by default. Items whose path contains
            // "genres" are a third of the width tall, so a 1080 px screen gives 540 x 540 or 540 x
            // 360.
            int width = dm.widthPixels / 2;
            int height = width;
            if (!TextUtils.isEmpty(playItem.getPath()) && playItem.getPath().contains("genres")) {
                height = dm.widthPixels / 3;
            }
            // Icon and cover share one params object, so both always take the same size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            mGalleryIcon.setLayoutParams(params);
            mGalleryCover.setLayoutParams(params);

            mGalleryTitle.setText(playItem.getTrackName());
            XGlide.loadImage(mGalleryIcon, playItem.getTrackImage(), R.mipmap.sourcemanage_tidalhome_017);
            mGalleryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LPMSCommonUtils.hideSoftKeyboard(mFragment.getActivity());
                    // A tap here leads to an index page for the item, not to a detail page.
                    FragTidalIndex index = new FragTidalIndex();
                    index.setTidalPlayItem(playItem);
                    FragmentTabUtils.addFragment(mFragment, index, true);
                }
            });


        }
    }
}
