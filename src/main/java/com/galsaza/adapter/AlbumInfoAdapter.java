/*
 * Adapts a list of AlbumInfo to rows in one of three layouts (local, ttpod, third-party), chosen
 * when a row is first inflated. The type field switches row content between songs, singers and
 * albums, and ViewMoreType controls whether the "more" button shows. The title of the track that
 * matches the current device's albumInfo by title, album and artist is coloured with the highlight
 * colour. Button and row taps are reported with the position and the whole list. loadLocalCovers
 * sets each item's albumArtURI from covers queried for the phone's IPv4 address, matching each
 * cover key against the file name at the end of the item's playUri.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.galsaza.model.ContentItemData;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.WifiIPUtil;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.model.ModelUtil;

public class AlbumInfoAdapter extends BaseImageAdapter {

    /**
     * Picks the row layout; only read when a new row is inflated, so changing it after rows exist
     * leaves recycled rows in the old layout.
     */
    public static enum ViewDisplayType {
        TYPE_LOCAL_PHONE, // 手机或SD卡
        TYPE_TTPOD, // ttpod
        TYPE_THIRD
        // 第三方
    }

    public enum ViewMoreType {
        TYPE_VISIBLE, // 三个点可见选择动作
        TYPE_INVISIBLE; // 三个点不可见
    }

    public enum DisPlayLocalType {
        TYPE_MUSIC,
        // 正常歌曲
        TYPE_SINGER,
        // 歌手
        TYPE_SPECIAL, // 专辑
        TYPE_UNKNOWN;
    }

    Context context;
    List<AlbumInfo> playingList = new ArrayList<AlbumInfo>();
    OnAlbumItemClickListener onAlbumItemClickListener;
    /**
     * When null or TYPE_MUSIC or TYPE_UNKNOWN, rows fall through to the song branch in getView.
     */
    DisPlayLocalType type;

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener;
    }

    public interface OnAlbumItemClickListener {
        void onItemClick(int position, List<AlbumInfo> playingList);
    }

    Handler uihd = new Handler();
    ViewDisplayType viewDisplayType = ViewDisplayType.TYPE_LOCAL_PHONE;
    ViewMoreType viewMoreType = ViewMoreType.TYPE_VISIBLE;

    public void setViewDisplayType(ViewDisplayType viewtp) {
        this.viewDisplayType = viewtp;
    }

    public void setViewMoreType(ViewMoreType viewMoreType) {
        this.viewMoreType = viewMoreType;
    }

    public AlbumInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Trims both sides before comparing; returns 0 when nothing matches, the same value as a match
     * on the first item. uri must not be null.
     */
    public int getItemIndex(String uri) {
        for (int i = 0; i < playingList.size(); i++) {
            if (playingList.get(i).playUri.trim().equals(uri.trim())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return playingList == null ? 0 : playingList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int pos, View convertView, ViewGroup arg2) {

        InnerHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new InnerHolder();
            LayoutInflater inflater = LayoutInflater.from(context);

            // Only the local layout binds vimgAlbum and only the ttpod layout binds vduration; the
            // other holder fields stay null, and the null checks further down depend on that.
            if (viewDisplayType == ViewDisplayType.TYPE_LOCAL_PHONE) {
                view = inflater.inflate(R.layout.item_msc_search, null);
                holder.vimgAlbum = (ImageView) view.findViewById(R.id.vsong_img);

            } else if (viewDisplayType == ViewDisplayType.TYPE_TTPOD) {
                int id1 = R.layout.item_msc_search_ttpod;
                view = inflater.inflate(id1, null);
                holder.vduration = (TextView) view.findViewById(R.id.vsong_duration);
            } else {
                int id1 = R.layout.item_msc_search_third;
                view = inflater.inflate(id1, null);
            }
            holder.vmore = (ImageView) view.findViewById(R.id.vmore);
            holder.vsingername = (TextView) view.findViewById(R.id.vsong_singername);
            holder.vsongname = (TextView) view.findViewById(R.id.vsong_name);
            holder.vcontainer = view;

            view.setTag(holder);
            // Fonts are changed once per inflated row, not on every bind.
            FontManager.changeFonts((ViewGroup) view);

        } else {
            view = convertView;
            holder = (InnerHolder) view.getTag();
        }

        AlbumInfo info = playingList.get(pos);
        holder.vsongname.setText(info.title);

        String artist = info.artist;
        // For a Chinese-language phone the artist "tunein" (any case) is shown with the skin
        // string content_TuneIn; artist must not be null.
        if (artist.equalsIgnoreCase("tunein")
                && UserPhoneInfo.isLanguageZH()) {
            artist = SkinResourcesUtils.getString("content_TuneIn");
        }
        holder.vsingername.setText(artist);

        if (viewMoreType == ViewMoreType.TYPE_VISIBLE) {
            holder.vmore.setVisibility(View.VISIBLE);
        } else {
            holder.vmore.setVisibility(View.INVISIBLE);
        }

        if (viewDisplayType == ViewDisplayType.TYPE_TTPOD) {
            // Bitrate 128 or above puts the HQ icon to the right of the title (for example 128
            // shows it, 96 does not); setBounds is needed because setCompoundDrawables uses the
            // drawable's bounds as given.
            if (holder.vsongname != null && info.bitrate >= 128) {
                @SuppressWarnings("deprecation")
                Drawable drawableImg = context.getResources().getDrawable(com.galsaza.R.drawable.icon_music_hq);
                drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
                holder.vsongname.setCompoundDrawables(null, null, drawableImg, null);
            } else {
                // Clears the icon so a recycled row does not keep the previous item's HQ mark.
                holder.vsongname.setCompoundDrawables(null, null, null, null);
            }
        }
        if (holder.vimgAlbum != null) {
            final ImageView imgview = holder.vimgAlbum;
            int imgSize = WAApplication.me.getResources().getDimensionPixelSize(R.dimen.width_100);
            ImageLoadConfig.OverrideSize sz = new ImageLoadConfig.OverrideSize(imgSize, imgSize);
            // Square override of the width_100 dimension, with global_images as placeholder and
            // error image, and the source cached on disk.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(sz).build();
            GlideMgtUtil.loadStringRes(context, imgview, info.albumArtURI, config, null);
        }
        if (holder.vduration != null) {
            // duration is in milliseconds and is divided to whole seconds before formatting, for
            // example 215000 becomes 215.
            holder.vduration.setText(ModelUtil.toTimeString(info.duration / 1000l));
        }

        // Singer mode shows the artist as the title and the song count below it; the button gets
        // the menu icon and is disabled, so it does not fire clicks.
        if (type == DisPlayLocalType.TYPE_SINGER) {
            holder.vsongname.setText(playingList.get(pos).artist);
            holder.vsingername.setText("" + playingList.get(pos).songCount);
            holder.vmore.setImageResource(R.drawable.select_icon_menu_local_more);
            holder.vmore.setEnabled(false);
        } else if (type == DisPlayLocalType.TYPE_SPECIAL) {
            holder.vsongname.setText(playingList.get(pos).album);
            holder.vsingername.setText(playingList.get(pos).artist);
            holder.vmore.setImageResource(R.drawable.select_icon_menu_local_more);
            holder.vmore.setEnabled(false);
        } else {
            // Re-enabled here because a recycled row may have been disabled while it was bound in
            // singer or album mode.
            holder.vmore.setEnabled(true);
            Drawable drawable = SkinResourcesUtils.getWrapDrawable(context.getResources().getDrawable(R.drawable.select_icon_search_more));
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            holder.vmore.setImageDrawable(drawable);
            holder.vmore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (onAlbumItemClickListener != null) {
                        onAlbumItemClickListener.onItemClick(pos, getPlayingList());
                    }

                }
            });
        }

        if (WAApplication.me.CurrentDevice != null) {
            DeviceInfoExt iteminfo = WAApplication.me.CurrentDevice.devInfoExt;
            int color_hight = GlobalUIConfig.color_hight;
            // albumInfo and its title, album and artist must be non-null while a device is
            // connected.
            AlbumInfo curInfo = iteminfo.albumInfo;
            if (curInfo.title.equals(info.title)
                    && iteminfo.albumInfo.album.equals(info.album)
                    && iteminfo.albumInfo.artist.equals(info.artist)) {
                holder.vsongname.setTextColor(color_hight);
            } else {
                // The background is only reset on rows that do not match; the matching row changes
                // only its text colour.
                holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
                holder.vsongname.setTextColor(GlobalUIConfig.color_normal);
            }
        }
        // Row taps pass the position captured at this bind together with the current list.
        holder.vcontainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAdapterItemClick(pos, getPlayingList());
                }
            }
        });

        return view;

    }

    /**
     * Holder for one row's child views; fields the chosen layout does not have stay null.
     */
    class InnerHolder {
        ImageView vimgAlbum;// 专辑图片
        TextView vsongname; // 歌曲名称
        TextView vsingername;// 歌手名称
        TextView vduration;// 持续时间
        ImageView vmore;

        View vcontainer;
    }

    public List<AlbumInfo> getPlayingList() {
        return playingList;
    }

    public void setPlayingList(List<AlbumInfo> ls) {
        this.playingList = ls;
    }

    OnAdapterItemClickListener onAdapterItemClickListener;

    public void setOnAdapterItemClickListener(
            OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(int position, List<AlbumInfo> playingList);
    }

    /**
     * Cover map from queryImgUrlByIP; its keys are searched by substring and the matching value
     * becomes an item's albumArtURI.
     */
    Map<String, String> searchCovers;
    String[] imgTitles;

    /**
     * Call after setPlayingList; it only updates the items in place and does not call
     * notifyDataSetChanged, so visible rows are redrawn only on a later refresh.
     */
    public void loadLocalCovers() {
        String ipstr = WifiIPUtil.makeIPV4IP(context);
        searchCovers = ContentItemData.me().queryImgUrlByIP(ipstr);
        imgTitles = searchCovers.keySet().toArray(new String[0]);

        int len = this.getCount();
        for (int i = 0; i < len; i++) {
            AlbumInfo bitem = playingList.get(i);
            String url = bitem.playUri;
            // Keeps the text after the last '/', for example "/music/a.mp3" becomes "a.mp3"; with
            // no '/' the index is 0 and the whole URI is kept.
            int end = url.lastIndexOf("/") + 1;
            url = url.substring(end);
            String cover = "";
            boolean found = false;
            // Takes the first key containing the file name, in key-set order; an empty file name
            // (URI ending in '/') matches the first key.
            for (int i1 = 0; i1 < imgTitles.length; i1++) {
                cover = imgTitles[i1];
                if (cover.contains(url)) {
                    found = true;
                    break;
                }
            }

            // The flag guards against using cover, which still holds the last key checked when no
            // key matched.
            if (found) {
                String coverVal = searchCovers.get(cover);
                bitem.albumArtURI = coverVal;
            }
        }
    }
}
