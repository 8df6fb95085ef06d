/*
 * Binds one TuneIn play item from a shared list into a gallery tile that shows an image and,
 * outside brick layout, a title. The item is picked from the list by position, and the list's
 * header decides the layout. The image loads through XGlide with a placeholder. A click hands the
 * item, its action name and the header to TuneInSourceUtil.itemClick, together with the owning
 * fragment.
 */
package com.zentalia.lpmstuneinui.holder;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class GalleryViewHolder extends BetterViewHolder {

    private View mItem;
    private ImageView mGalleryIcon;
    private TextView mGalleryTitle;

    /**
     * Kept so the click handler can start navigation from the fragment that owns the list.
     */
    private Fragment mFragment;

    public GalleryViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mItem = itemView;
        mGalleryIcon = itemView.findViewById(R.id.item_gallery_icon);
        mGalleryTitle = itemView.findViewById(R.id.item_gallery_title);
    }


    @Override
    public void bindItem(final LPPlayMusicList result, int pos) {
        // With no list the views keep whatever an earlier bind put in them.
        if (result == null) {
            return;
        }
        final TuneInHeader header = (TuneInHeader) result.getHeader();
        // pos indexes into result.getList(), and each entry is cast to TuneInPlayItem.
        final TuneInPlayItem item = (TuneInPlayItem) result.getList().get(pos);
        ImageView imageView = mGalleryIcon;
        int defaultImageID = R.mipmap.ic_notification;
        // In brick layout the tile is sized from the screen width: a 1080 px wide screen gives a
        // 540 x 270 image. The title is hidden and the placeholder becomes the logo.
        if (header != null && header.isBrickLayout()) {
            mGalleryTitle.setVisibility(View.GONE);
            DisplayMetrics mDisplayMetrics = LPMSConfig.sResources.getDisplayMetrics();
            imageView.setLayoutParams(new FrameLayout.LayoutParams(mDisplayMetrics.widthPixels / 2, mDisplayMetrics.widthPixels / 4));
            defaultImageID = R.mipmap.tunein_logo_title;
        } else {
            // Visibility is set again here because a recycled holder may have been bound in brick
            // layout before.
            mGalleryTitle.setVisibility(View.VISIBLE);
            mGalleryTitle.setText(item.getTrackName());
        }
        XGlide.loadImage(imageView, item.getTrackImage(), defaultImageID);
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery tiles pass an empty subtitle to the click handler.
                TuneInSourceUtil.itemClick(mFragment, item.getActionName(), "", item, header);
            }
        });


    }
}
