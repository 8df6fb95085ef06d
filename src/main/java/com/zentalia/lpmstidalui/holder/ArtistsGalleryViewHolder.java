/*
 * Binds one TidalPlayItem as a tile with a title, an image and a cover view sized from the screen
 * width. Tapping the tile opens a FragTidalDetail for that item on top of the hosting fragment.
 */
package com.zentalia.lpmstidalui.holder;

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
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.utils.LPMSCommonUtils;

public class ArtistsGalleryViewHolder extends BetterViewHolder {
    private static final String TAG = "ArtistsGalleryViewHolder";
    private ImageView mGalleryIcon;
    private ImageView mGalleryCover;
    private TextView mGalleryTitle;
    private View mGalleryItem;
    private Fragment mFragment;

    public ArtistsGalleryViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mGalleryItem = itemView.findViewById(R.id.tidal_artists_gallery_item);
        mGalleryIcon = (ImageView) itemView.findViewById(R.id.tidal_artists_gallery_icon);
        mGalleryCover = (ImageView) itemView.findViewById(R.id.tidal_artists_gallery_cover);
        mGalleryTitle = (TextView) itemView.findViewById(R.id.tidal_artists_gallery_title);
    }

    @Override
    public void bindItem(LPPlayMusicList lpPlayMusicList, int location) {
        if (lpPlayMusicList != null && lpPlayMusicList.getList() != null) {
            // location must be a valid index into this list's items.
            TidalPlayItem playItem = (TidalPlayItem) lpPlayMusicList.getList().get(location);
            DisplayMetrics dm = LPMSConfig.sResources.getDisplayMetrics();
            // Width is half the screen width and height a third, so a 1080 px wide screen gives
            // 540 x 360.
            int width = dm.widthPixels / 2;
            int height = dm.widthPixels / 3;
            // One params object goes to both icon and cover, so the two views always take the same
            // size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            mGalleryIcon.setLayoutParams(params);
            mGalleryCover.setLayoutParams(params);

            mGalleryTitle.setText(playItem.getTrackName());
            XGlide.loadImage(mGalleryIcon, playItem.getTrackImage(), R.mipmap.sourcemanage_tidalhome_014);
            mGalleryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the soft keyboard first, then adds the detail page for this item
                    // through FragmentTabUtils.
                    LPMSCommonUtils.hideSoftKeyboard(mFragment.getActivity());
                    FragTidalDetail detail = new FragTidalDetail();
                    detail.setTidalPlayItem(playItem);
                    FragmentTabUtils.addFragment(mFragment, detail, true);
                }
            });


        }
    }
}
