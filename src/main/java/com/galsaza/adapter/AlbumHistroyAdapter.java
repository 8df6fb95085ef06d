/*
 * Shows a list of AlbumInfo play-history entries as rows with title, artist, cover and a tinted
 * "more" button, and colours the title of the row whose playUri matches the current device's DLNA
 * track URI. Row views are inflated once and then reused through a HistoryItemView holder stored
 * as the view tag. Taps on the "more" button go to OnAlbumItemClickListener and taps on the row go
 * to OnAdapterItemClickListener, each with the row position and the whole list. setHistoryItems
 * must be called before the list asks for its count, because getCount reads the list without a
 * null check.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;

import config.GlobalUIConfig;

import java.util.List;

public class AlbumHistroyAdapter extends BaseImageAdapter {

    Context context;
    List<AlbumInfo> menuItems;
    OnAlbumItemClickListener onAlbumItemClickListener;

    public AlbumHistroyAdapter(Context ctx) {
        this.context = ctx;
    }

    public List<AlbumInfo> getHistoryItems() {
        return menuItems;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the AlbumInfo; callers look the entry up in
        // getHistoryItems().
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void setHistoryItems(List<AlbumInfo> ls) {
        this.menuItems = ls;
    }

    /*
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        HistoryItemView iew = null;
        // A null convertView means a fresh row: inflate it, find its child views once and keep
        // them in the tag so that recycled rows skip findViewById.
        if (arg1 == null) {
            iew = new HistoryItemView();
            arg1 = LayoutInflater.from(context).inflate(R.layout.item_music_play_history, null);
            iew.vMore = (ImageView) arg1.findViewById(R.id.vmore);
            iew.vTitle = (TextView) arg1.findViewById(R.id.vsong_name);
            iew.vSinger = (TextView) arg1.findViewById(R.id.vsinger);
            iew.vIcon = (ImageView) arg1.findViewById(R.id.vIcon);
            arg1.setTag(iew);
        } else {
            iew = (HistoryItemView) arg1.getTag();
        }
        // Set on every bind so the row click listener below is attached to the view that is being
        // returned.
        iew.vcontainer = arg1;
        final AlbumInfo playingtrack = menuItems.get(position);
        iew.vTitle.setText(playingtrack.title);
        iew.vSinger.setText(playingtrack.artist);

        // Clears any src image so only the tinted background drawable is visible on the button.
        iew.vMore.setImageResource(0);
        Drawable drawable = SkinResourcesUtils.getWrapDrawable(context.getResources().getDrawable(R.drawable.select_icon_search_more));
        // Normal colour at rest and gray when pressed, so the button gives tap feedback in the
        // skin's colours.
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
        drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        if (drawable != null) {
            iew.vMore.setBackground(drawable);
        }

        iew.vIcon.setVisibility(View.GONE);
        if (WAApplication.me.CurrentDevice != null) {
            DeviceInfoExt iteminfo = WAApplication.me.CurrentDevice.devInfoExt;
            int color_hight = GlobalUIConfig.color_hight;
            // Both URIs are trimmed before the comparison, so surrounding whitespace does not stop
            // a match; neither may be null.
            if (iteminfo.getDlnaTrackURI().trim().equals(playingtrack.playUri.trim())) {
                iew.vTitle.setTextColor(color_hight);
            } else {
                iew.vTitle.setTextColor(GlobalUIConfig.color_normal);
            }
            // The content background is only applied while a device is connected.
            iew.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }

        int imgSize = WAApplication.me.getResources().getDimensionPixelSize(R.dimen.width_80);
        ImageLoadConfig.OverrideSize sz = new ImageLoadConfig.OverrideSize(imgSize, imgSize);
        // Square override of the width_80 dimension, with the base class's default icon as
        // placeholder and error image, and the source cached on disk.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(getDefaultIconID()).setErrorResId(getDefaultIconID()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(sz).build();
        GlideMgtUtil.loadStringRes(context, iew.vIcon, playingtrack.albumArtURI, config, null);

        // position is captured at bind time; each rebind replaces the listener, so a recycled row
        // reports its new position.
        iew.vMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onAlbumItemClickListener != null) {
                    onAlbumItemClickListener.onItemClick(position, menuItems);
                }

            }
        });

        iew.vcontainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAdapterItemClick(position, menuItems);
                }
            }
        });

        return arg1;
    }

    OnAdapterItemClickListener onAdapterItemClickListener;

    public void setOnAdapterItemClickListener(
            OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(int position, List<AlbumInfo> menuList);
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener;
    }

    public interface OnAlbumItemClickListener {
        void onItemClick(int position, List<AlbumInfo> menuItems);
    }

    /**
     * Holder for one row's child views, kept in the row's tag.
     */
    class HistoryItemView {

        private View vcontainer;

        // 歌曲名称
        private TextView vTitle;
        // 歌手
        private TextView vSinger;

        // 更多
        private ImageView vMore;

        private ImageView vIcon;

    }

}
