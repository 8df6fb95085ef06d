/*
 * Binds one TidalPlayItem into a gallery tile whose subtitle, icon height, title color and tap
 * result depend on the item type. Holders are reused, so each bind first resets the title color
 * and subtitle visibility, then sets or clears the year and the explicit marker, leaving nothing
 * from an earlier item. A tap hides the keyboard and opens a FragTidalDetail for the item. Albums
 * that are not allowed to stream get the subtitle color in their title and only show a toast when
 * tapped.
 */
package com.zentalia.lpmstidalui.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;
import com.zentalia.utils.LPMSCommonUtils;

public class GalleryViewHolder extends BetterViewHolder {
    private static final String TAG = "GalleryViewHolder";
    private LinearLayout mGalleryItem;
    private ImageView mGalleryIcon;
    private TextView mGalleryTitle;
    private TextView mGallerySubTitle;
    private TextView mReleaseYear;
    private TextView mExplicit;
    private TextView mMaster;

    private Fragment mFragment;

    public GalleryViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.mFragment = fragment;
        mGalleryItem = (LinearLayout) itemView.findViewById(R.id.item_tidal_gallery_ll);
        mGalleryIcon = (ImageView) itemView.findViewById(R.id.item_tidal_gallery_icon);
        mGalleryTitle = (TextView) itemView.findViewById(R.id.item_tidal_gallery_title);
        mGallerySubTitle = (TextView) itemView.findViewById(R.id.item_tidal_gallery_sub_title);
        mReleaseYear = (TextView) itemView.findViewById(R.id.item_tidal_gallery_release_year);
        mExplicit = (TextView) itemView.findViewById(R.id.item_tidal_gallery_explicit);
        mMaster = (TextView) itemView.findViewById(R.id.item_tidal_gallery_master);
    }

    @Override
    public void bindItem(LPPlayMusicList lpPlayMusicList, int location) {
        if (lpPlayMusicList != null && lpPlayMusicList.getList() != null) {
            TidalPlayItem playItem = (TidalPlayItem) lpPlayMusicList.getList().get(location);
            TidalHeader header = (TidalHeader) lpPlayMusicList.getHeader();
            mGalleryTitle.setText(playItem.getTrackName());
            // Resets the main title color because a previously bound non-streamable album may have
            // left the subtitle color here.
            mGalleryTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            int defaultImage = R.mipmap.lpms_album_default;
            // The tile side is two fifths of the screen width in integer steps: 1080 px gives 1080
            // / 5 = 216, times 2 = 432.
            int screen = LPMSConfig.sResources.getDisplayMetrics().widthPixels / 5 * 2;
            int layoutWidth = screen;
            int layoutHeight = screen;
            // Made visible on every bind because the artist branch hides it.
            mGallerySubTitle.setVisibility(View.VISIBLE);
            // item types: 1 = playlist, 2 = album, 3 = artist
            if (playItem.getItemType() == 1) {
                defaultImage = R.mipmap.lpms_playlist_default;
                if (!playItem.isMix()) {
                    defaultImage = R.mipmap.sourcemanage_tidalhome_016;
                    // Non-mix playlists get a shorter icon of two thirds of the side: 432 / 3 =
                    // 144, times 2 = 288.
                    layoutHeight = screen / 3 * 2;
                    // The subtitle joins the track count, the localized tracks label and the total
                    // duration as formatted by TidalSourceUtil.
                    mGallerySubTitle.setText(playItem.getNumberOfTracks() + " " + LPMSConfig.getSafeString(R.string.new_tidal_tracks) + TidalSourceUtil.toTimeString(playItem.getTrackDuration()));
                } else {
                    mGallerySubTitle.setText(playItem.getTrackArtist());
                }
            } else if (playItem.getItemType() == 2) {
                if (!playItem.isAllowStreaming()) {
                    // Albums that cannot be streamed show their title in the subtitle color.
                    mGalleryTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
                }
                mGallerySubTitle.setText(playItem.getTrackArtist());
            } else if (playItem.getItemType() == 3) {
                defaultImage = R.mipmap.lpms_artist_default;
                mGallerySubTitle.setVisibility(View.GONE);
            }

            String releaseYear = playItem.getReleaseYear();
            // An empty or null year hides the view, so a reused holder never shows the previous
            // item's year.
            if (TextUtils.isEmpty(releaseYear)) {
                mReleaseYear.setVisibility(View.GONE);
            } else {
                mReleaseYear.setVisibility(View.VISIBLE);
                mReleaseYear.setText(releaseYear);
            }

            // A null drawable clears any explicit marker left on the right of the title by an
            // earlier item.
            Drawable rightDrawable = playItem.isExplicit() ? ContextCompat.getDrawable(LPMSConfig.sContext, R.mipmap.tidal_explicit) : null;
            mGalleryTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);

            // Width is always the full side; only non-mix playlists change the height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
            mGalleryIcon.setLayoutParams(params);
            XGlide.loadAvatar(mGalleryIcon, playItem);
            mGalleryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LPMSCommonUtils.hideSoftKeyboard(mFragment.getActivity());
                    // The streaming check is repeated at tap time: a non-streamable album shows a
                    // long toast and opens nothing.
                    if (playItem.getItemType() == 2 && !playItem.isAllowStreaming()) {
                        LPMSUtil.showLongToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Album_is_not_available_for_streaming));
                        return;
                    }
                    FragTidalDetail detail = new FragTidalDetail();
                    detail.setTidalPlayItem(playItem);
                    FragmentTabUtils.addFragment(mFragment, detail, true);
                }
            });


        }
    }
}
