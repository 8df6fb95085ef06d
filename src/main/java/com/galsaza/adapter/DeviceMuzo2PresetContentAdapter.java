/*
 * Binds a list of device preset entries (KeyItem) into a RecyclerView that can have one optional
 * header row and one optional footer row around the content rows. Callers hand in the list, the
 * now-playing name and source, the device UUID and a UI Handler through setters, and RecyclerView
 * then drives onCreateViewHolder and onBindViewHolder, which pick a bind routine by holder class.
 * Content rows show a skin-tinted index badge, the preset name, a source logo and an album cover
 * loaded through the Glide helpers, and the row matching the now-playing name and source is
 * highlighted. Row clicks go to a single registered listener. Deleting a preset chains two device
 * calls, removing the queue and then rewriting the key mapping, and clears the local entry on the
 * UI Handler only after both succeed.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.DlgPresetKey;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

public class DeviceMuzo2PresetContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; header and
     * footer rows each exist at most once, since their counts are only ever 0 or 1.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Static, so it is shared by every instance of this adapter; each new adapter resets it to -1
     * in its constructor.
     */
    public static int selectPos = -1;

    private Activity act;
    /**
     * UUID used to look up both the DLNA helper for delete and key-mapping calls and the
     * DeviceItem in getDeviceInfoExt.
     */
    private String devUUID;
    private DlgLinkWarningNew dlgWarning;
    /**
     * Handler that the key-mapping success callback posts to, so the list is changed and notified
     * on the thread this Handler runs on; setUihd must be called before a delete can finish.
     */
    private Handler uihd;

    /**
     * Either 0 or 1, set by setHeaderView and setFooterView; every position here is offset by
     * mHeaderCount to reach the index in vList.
     */
    private int mHeaderCount = 0;
    private int mFooterCount = 0;

    public int getContentItemCount() {
        return vList == null ? 0 : vList.size();
    }

    @Override
    public int getItemCount() {
        // Example: with a header, four presets and a footer the count is 1 + 4 + 1 = 6.
        return mHeaderCount + getContentItemCount() + mFooterCount;
    }

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;

    }

    public boolean isFooterView(int position) {
        // The footer takes every position past the last content row, which with at most one footer
        // is just the last position.
        return mFooterCount != 0 && position >= mHeaderCount + getContentItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With header 1, four presets and footer 1, position 0 is HEADER, positions 1 to 4 are
        // CONTENT and position 5 is BOTTOM; with both counts at 0 every position is CONTENT.
        int mContentItemCount = getContentItemCount();

        if (mHeaderCount != 0 && position < mHeaderCount) {
            //HEADER
            return ITEM_TYPE_HEADER;
        } else if (mFooterCount != 0 && position >= (mHeaderCount + mContentItemCount)) {
            //BOTTOM
            return ITEM_TYPE_BOTTOM;
        } else {
            //CONTENT
            return ITEM_TYPE_CONTENT;
        }
    }

    private Context context = null;
    private LayoutInflater mLayoutInflater;
    private int hasContentRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int hasNoContentRes = R.drawable.devicemanage_devicecontents_002_an_c;
    private int hasSelectedContentRes = R.drawable.devicemanage_devicecontents_003_an_c;
    private String currentPlaying;
    private String currentPlayingSource;
    private String hasPresetRes_AudioPro[];
    private String hasNoPresetRes_AudioPro[];
    /**
     * Adapter position of the row last bound as now playing; it includes the header offset, so
     * with a header the third preset stores 3, not 2. Like selectPos it is static and shared
     * between instances.
     */
    public static int currentSelectIndex = -1;


    public DeviceMuzo2PresetContentAdapter(Context c) {
        selectPos = -1;
        context = c;
        mLayoutInflater = LayoutInflater.from(c);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (ITEM_TYPE_HEADER == viewType) {
            // The header is an empty, bare View with no layout, used only to occupy position 0.
            viewHolder = new HeaderViewHolder(new View(parent.getContext()));
        } else if (ITEM_TYPE_BOTTOM == viewType) {
            View view = mLayoutInflater.inflate(com.quavorio.bar.app.R.layout.item_preset_content_footer_layout, null);
            viewHolder = new FooterViewHolder(view);
        } else if (ITEM_TYPE_CONTENT == viewType) {
            View view = mLayoutInflater.inflate(com.quavorio.bar.app.R.layout.item_dev_preset_content_muzo2, null);
            viewHolder = new PresetContentMuzo2HolderView(view);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes by the holder's runtime class rather than by position; a header holder is left as
        // created.
        if (holder instanceof HeaderViewHolder) {
            // 头部不需要刷新
        } else {
            if (holder instanceof ContentHolderView) {
                bindContentItems(position, (ContentHolderView) holder);
            } else if (holder instanceof PresetContentMuzo2HolderView){
                bindPresetContentMuzo2Items(position, (PresetContentMuzo2HolderView) holder);
            } else if (holder instanceof FooterViewHolder) {
                bindFooterItems(position, (FooterViewHolder) holder);
            }
        }
    }

    // 局部刷新当前播放的列表元素
    public void notifyItemChangedPos(int position) {
        // The id is passed as a payload, but only the two-argument onBindViewHolder is overridden,
        // so RecyclerView rebinds the whole row at that position.
        notifyItemChanged(position, com.quavorio.bar.app.R.id.vpreset_title);
    }

    private void bindPresetContentMuzo2Items(final int position, PresetContentMuzo2HolderView holderView) {
        // Converts the adapter position to a vList index; a header position gives a negative value
        // and is ignored.
        int realPos = position - mHeaderCount;
        if (realPos < 0) {
            return;
        }

        // 获取preset bean
        final KeyItem item = vList.get(realPos);
        // Badges count from 1, so the first preset uses the skin drawable keyed for 1; if the skin
        // has none, the badge keeps whatever background the recycled view already had.
        int num = realPos + 1;
        Drawable numberDraw = getIndexDraw(num);
        if (numberDraw != null) {
            holderView.tv_num.setBackground(numberDraw);
        }

        // 初始化默认颜色
        holderView.vpreset_title.setTextColor(GlobalUIConfig.color_normal);
        // A preset counts as empty only when its name is blank and its picture URL is null or
        // blank; Name itself must not be null, or trim throws.
        if (item.Name.trim().length() == 0 && (item.PicUrl == null || item.PicUrl.trim().length() == 0)) {
            // preset empty
            holderView.iv_album_cover.setTag(null);
            holderView.iv_source.setVisibility(View.GONE);
            holderView.iv_album_cover_float.setVisibility(View.GONE);
            holderView.iv_album_cover.setImageDrawable(getEmptyGradientDraw());
            holderView.vpreset_title.setText(SkinResourcesUtils.getString("NewPreset_Empty"));
        } else {
            // preset not empty
            Drawable numDraw = holderView.tv_num.getBackground();
            if (numDraw != null) {
                // Filled presets get their badge re-tinted with -1, on top of the normal-colour
                // tint that getIndexDraw applied.
                numDraw = SkinResourcesUtils.getTintDrawable(numDraw, -1);
                holderView.tv_num.setBackground(numDraw);
            }
            String name = DlgPresetKey.getKeyItemName(item.Name);
            holderView.vpreset_title.setText(name);
            // Highlighting needs a non-empty title equal to currentPlaying ignoring case and a
            // source exactly equal to currentPlayingSource; for example a title "Jazz FM" with
            // currentPlaying "jazz fm" and a matching source is highlighted, while the same name
            // from another source is not.
            if (!TextUtils.isEmpty(holderView.vpreset_title.getText().toString()) && holderView.vpreset_title.getText().toString().equalsIgnoreCase(currentPlaying)
                    && TextUtils.equals(item.Source, currentPlayingSource)) {
                // 当前播放
                currentSelectIndex = position;
                holderView.vpreset_title.setTextColor(GlobalUIConfig.color_hight);

            }
            // source logo
            setSourceIcon(item, holderView);
            // 专辑封面
            setDeviceMuzo2PresetContentAlbumCorver(item, holderView);
        }


        // The listener captures the adapter position and item as they were at bind time, header
        // offset included.
        holderView.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Source is upper-cased and checked with contains in a fixed order, and the first match wins;
     * Source must not be null. Deezer, vTuner, iHeartRadio and Rhapsody set their own logo, the
     * Spotify, TuneIn and Tidal matches only make the view visible, and any other source hides it.
     */
    private void setSourceIcon(final KeyItem item, PresetContentMuzo2HolderView view) {
        if (item.Source.toUpperCase().contains("SPOTIFY".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
        } else if (item.Source.toUpperCase().contains("Deezer".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
            view.iv_source.setImageResource(com.quavorio.bar.app.R.mipmap.deezer_more_logo);
        } else if (item.Source.toUpperCase().contains("vTuner".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
            view.iv_source.setImageResource(com.quavorio.bar.app.R.mipmap.vtuner_more_logo);
        } else if (item.Source.toUpperCase().contains("TuneIn".toUpperCase()) || item.Source.toUpperCase().contains("newTuneIn".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
        } else if (item.Source.toUpperCase().contains("Tidal".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
        } else if (item.Source.toUpperCase().contains("iHeartRadio".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
            view.iv_source.setImageResource(com.quavorio.bar.app.R.mipmap.iheartradio_more_logo);
        } else if (item.Source.toUpperCase().contains("Rhapsody".toUpperCase())) {
            view.iv_source.setVisibility(View.VISIBLE);
            view.iv_source.setImageResource(com.quavorio.bar.app.R.mipmap.napster_more_logo);
        } else {
            view.iv_source.setImageDrawable(null);
            view.iv_source.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cover at a fixed square size of width_100, using both memory and disk cache. The
     * result is written to the holder captured here only while it still shows this item.
     */
    private void setDeviceMuzo2PresetContentAlbumCorver(final KeyItem item, final PresetContentMuzo2HolderView holderView) {
        if (item == null) {
            return;
        }

        // 加载专辑封面
        final int size_100 = WAApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_100);
        // Width and height are both the width_100 dimension, so covers are decoded as squares of
        // that pixel size.
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size_100, size_100);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        // The item object is stored as the tag and compared by identity in the callbacks; once the
        // holder is rebound to another item or cleared, a late result for this item is dropped.
        holderView.iv_album_cover.setTag(item);
        GlideMgtUtil.loadBitmap(context.getApplicationContext(), item.PicUrl, config, new BitmapLoadingListener() {
            @Override public void onSuccess(Bitmap res) {
                if (holderView.iv_album_cover.getTag() != item) return;
                holderView.iv_album_cover_float.setVisibility(View.VISIBLE);
                // On success the overlay image is shown at 40 percent opacity over the cover.
                holderView.iv_album_cover_float.setAlpha(0.4f);
                holderView.iv_album_cover.setImageBitmap(res);
            }

            @Override public void onError() {
                if (holderView.iv_album_cover.getTag() != item) return;
                holderView.iv_album_cover_float.setVisibility(View.GONE);
                holderView.iv_album_cover.setImageDrawable(getEmptyGradientDraw());
            }
        });
    }

    // 获取preset序号的背景
    private Drawable getIndexDraw(int position) {
        String resKey = "muzo_favorite_preset_" + position;
        boolean hasDraw = SkinResourcesUtils.hasDrawable(resKey);
        if (!hasDraw) {
            return null;
        }
        return SkinResourcesUtils.getSingleTintDrawable(resKey, GlobalUIConfig.color_normal);
    }

    /**
     * A new drawable is built on every call, so no two rows share one instance. It is a rectangle
     * with a dashed outline in the highlight colour: stroke width width_1, with dashes and gaps
     * both width_2 long.
     */
    private GradientDrawable getEmptyGradientDraw() {
        GradientDrawable emptyGradientDrawable = new GradientDrawable();
        emptyGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        emptyGradientDrawable.setStroke((int) WAApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.width_1), GlobalUIConfig.color_hight, (int) WAApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.width_2), (int) WAApplication.mResources.getDimension(com.quavorio.bar.app.R.dimen.width_2));
        return emptyGradientDrawable;
    }

    /**
     * Footer rows are left exactly as inflated; nothing is bound per position.
     */
    private void bindFooterItems(final int position, final FooterViewHolder holder) {

    }

    /**
     * Binds the older content layout: a number in tvNum, an icon, a title and an optional source
     * label, with the same header offset and empty-preset rule as the Muzo2 binder.
     */
    private void bindContentItems(final int position, final ContentHolderView holder) {
        int realPos = position - mHeaderCount;
        if (realPos < 0) {
            return;
        }

        final KeyItem item = vList.get(realPos);
        holder.vIcon.setTag(item.PicUrl);
        holder.tvNum.setText("" + (realPos + 1));
        //图标显示默认情况
        if (item.Name.trim().length() == 0 && (item.PicUrl == null || item.PicUrl.trim().length() == 0)) {
            // Empty presets show the hasContentRes drawable, wrapped so it can be tinted, with
            // gray in both pressed and normal states, and a gray number.
            Drawable drawableTem = WAApplication.me.getResources().getDrawable(hasContentRes);
            drawableTem = SkinResourcesUtils.getWrapDrawable(drawableTem);
            holder.vIcon.setImageDrawable(SkinResourcesUtils.getTintListDrawable(drawableTem, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_gray)));
            holder.tvNum.setTextColor(GlobalUIConfig.color_gray);
            holder.vTitle.setText(SkinResourcesUtils.getString("NewPreset_Empty"));
        } else {
            LoadNormalName(item.Name, holder);
            holder.vIcon.setImageResource(hasNoContentRes);
            holder.tvNum.setTextColor(GlobalUIConfig.color_info_content_bg);
        }
        holder.vTitle.setTextColor(GlobalUIConfig.color_normal);
        // Unlike the Muzo2 rows, this highlight compares only the title with currentPlaying,
        // ignoring case, and ignores the source.
        if (!TextUtils.isEmpty(holder.vTitle.getText().toString()) && holder.vTitle.getText().toString().equalsIgnoreCase(currentPlaying)) {
            holder.vTitle.setTextColor(GlobalUIConfig.color_hight);
        }

        // vSource may be null when the inflated layout has no vsource_name view. This check is
        // case-sensitive, so only sources containing "SPOTIFY" in capitals show the label.
        if (holder.vSource != null) {
            if (item.Source.contains("SPOTIFY")) {
                holder.vSource.setTextColor(GlobalUIConfig.color_info_gray);
                holder.vSource.setVisibility(View.VISIBLE);
                holder.vSource.setText(SkinResourcesUtils.getString("Spotify"));
            } else {
                holder.vSource.setVisibility(View.GONE);
            }
        }

        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });


    }

    /**
     * Returns null when no device with devUUID is registered; otherwise returns the device's
     * devInfoExt, which may itself be null.
     */
    private DeviceInfoExt getDeviceInfoExt() {
        DeviceInfoExt exd = null;
        DeviceItem deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(devUUID);
        if (deviceItem != null) {
            exd = deviceItem.devInfoExt;
        }
        return exd;
    }

    private void LoadNormalName(String keyMappingName, ContentHolderView holderView) {
        // The displayed title is not the raw key name but what DlgPresetKey.getKeyItemName derives
        // from it.
        String name = DlgPresetKey.getKeyItemName(keyMappingName);
        holderView.vTitle.setText(name);
    }

    // 加载source的icon
    private void LoadIconBitmap(final KeyItem item, final ImageView vImg) {
        String path = "";
        if (item.PicUrl != null && item.PicUrl.trim().length() != 0) {
            path = item.PicUrl;
        }
        if (!path.isEmpty()) {
            // The path is stored as the tag, but the callbacks below set the image without
            // checking it.
            vImg.setTag(path);
            // 开始加载png
            int size_100 = WAApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_100);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size_100, size_100);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            GlideMgtUtil.loadBitmap(context.getApplicationContext(), item.PicUrl, config, new BitmapLoadingListener() {
                @Override public void onSuccess(Bitmap res) {
                    vImg.setImageBitmap(res);
                }

                @Override public void onError() {
                    // A failed download falls back to the Spotify preset icon for Spotify sources
                    // and to a generic image for all other sources.
                    int resId = item.Source.toUpperCase().contains("SPOTIFY".toUpperCase()) ? R.drawable.icon_preset_spotify : com.quavorio.bar.app.R.drawable.global_images;
                    vImg.setImageResource(resId);
                }
            });
        } else {
            // pic为空的,加载本地图片
            if (true == item.Source.contains("RecentlyQueue")) {
                vImg.setImageResource(R.drawable.icon_preset_recently);
            } else if (item.Source.contains("WiimuCustomList")) {
                vImg.setImageResource(R.drawable.icon_preset_custom);
            } else if (item.Source.contains("MyFavouriteQueue")) {
                vImg.setImageResource(R.drawable.icon_preset_favourite);
            } else if (item.Source.toUpperCase().contains("SPOTIFY".toUpperCase())) {
                vImg.setImageResource(R.drawable.icon_preset_spotify);
            } else {
                vImg.setImageResource(R.drawable.global_preset_001);
            }
        }

    }

    /**
     * Swaps the plain number for the styled vNum badge. Position is zero-based, so 0 shows "1".
     * isFinish picks the default background with inverse text, otherwise the selected background
     * with primary text; the text colour changes only when the skin supplies that background.
     */
    private void showPresetNum(KeyItem item, int position, ContentHolderView holder, boolean isFinish) {
        if (hasPresetRes_AudioPro == null) {
            hasPresetRes_AudioPro = new String[]{"devicemanage_deviceinfo_001_default", "devicemanage_deviceinfo_002_default", "devicemanage_deviceinfo_003_default", "devicemanage_deviceinfo_004_default",};
        }
        if (hasNoPresetRes_AudioPro == null) {
            hasNoPresetRes_AudioPro = new String[]{"devicemanage_deviceinfo_001_selected", "devicemanage_deviceinfo_002_selected", "devicemanage_deviceinfo_003_selected", "devicemanage_deviceinfo_004_selected"};
        }

        holder.vNum.setVisibility(View.VISIBLE);
        holder.tvNum.setVisibility(View.GONE);
        holder.vNum.setText("" + (position + 1));
        if (isFinish) {
            Drawable drawable = SkinResourcesUtils.getDrawable("devicemanage_deviceinfo_default");
            if (drawable != null) {
                holder.vNum.setBackground(drawable);
                holder.vNum.setTextColor(context.getResources().getColor(com.quavorio.bar.app.R.color.fg_inverse));
            }
        } else {
            Drawable drawable = SkinResourcesUtils.getDrawable("devicemanage_deviceinfo_selected");
            if (drawable != null) {
                holder.vNum.setBackground(drawable);
                holder.vNum.setTextColor(context.getResources().getColor(com.quavorio.bar.app.R.color.fg_primary));
            }
        }
        if (holder.vIcon != null) {
            holder.vIcon.setVisibility(View.VISIBLE);
            LoadIconBitmap(item, holder.vIcon);
        }
    }

    /**
     * First asks the device to delete the queue named after the preset at pos, and only on success
     * rewrites the key mapping; a failure stops the chain and leaves the list unchanged.
     */
    private void deleteItem(final int pos) {
        DlnaServiceProvider helper = DlnaServiceProviderPool.me().getDlanHelper(devUUID);
        if (helper == null) {
            return;
        }

        // 先删除缓存
        helper.makeDlnaDeleteQueue(vList.get(pos).Name, new IDlnaQueryListener() {

            @Override
            public void onSuccess(Map resultMap) {
                // 再删除favorite
                setKeyMapping(pos);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });

    }

    /**
     * 设置keyurl（按照删除预置位后的位置顺序设置新的keyurl）
     *
     * @param pos
     */
    private void setKeyMapping(final int pos) {
        DlnaServiceProvider helper = DlnaServiceProviderPool.me().getDlanHelper(devUUID);
        if (helper == null) {
            return;
        }

        KeyItem obj = vList.get(pos);
        List<KeyItem> list = new ArrayList<>();

        // Every entry whose name equals the deleted one is replaced by a blank KeyItem and the
        // rest are passed through as-is; for example names [A, B, A, C] with pos 0 become [blank,
        // B, blank, C].
        for (int i = 0; i < vList.size(); i++) {
            KeyItem modeUrl = vList.get(i);
            if (modeUrl.Name.equals(obj.Name)) {
                KeyItem tem = new KeyItem();
                tem.Name = "";
                tem.Source = "";
                tem.PicUrl = "";
                list.add(tem);
            } else {
                list.add(modeUrl);
            }
        }

        helper.afterDelDlnaSetKeyMapping(list, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map resultMap) {
                // The local change is posted to uihd because the callback may arrive off the UI
                // thread. Only the entry at pos is blanked here, and then the whole list is
                // redrawn.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        vList.get(pos).Name = "";
                        vList.get(pos).PicUrl = "";
                        vList.get(pos).Source = "";
                        notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailure(Throwable error) {
                // 返回失败，不删除
            }
        });

    }

    public List<KeyItem> GetDeviceContentList() {
        // Returns the same list object the adapter binds from, so changes made through it show up
        // only after a notify call.
        return vList;
    }

    public void SetDeviceContentList(List<KeyItem> list) {
        // Stores the caller's reference without copying; the caller must notify the adapter after
        // replacing or changing it.
        vList = list;
    }

    public void setUihd(Handler hd) {
        uihd = hd;
    }

    public void setActivity(Activity aty) {
        act = aty;
    }

    /**
     * Preset slots in display order; a null list counts as zero content rows.
     */
    private List<KeyItem> vList;

    public void setCurrentPlaying(String name) {
        currentPlaying = name;
    }

    public void setCurrentPlayingSource(String source) {
        currentPlayingSource = source;
    }

    public void setDeviceUUID(String uuid) {
        devUUID = uuid;
    }

    /**
     * Only switches the count between 0 and 1 and does not notify RecyclerView, so call it before
     * the list is laid out or follow it with a notify call.
     */
    public void setFooterView(boolean isFooter) {
        if (isFooter) {
            mFooterCount = 1;
        } else {
            mFooterCount = 0;
        }
    }

    public void setHeaderView(boolean isHeader) {
        if (isHeader) {
            mHeaderCount = 1;
        } else {
            mHeaderCount = 0;
        }
    }

    /**
     * Holds the views of the older preset layout; any id missing from the inflated layout leaves
     * its field null.
     */
    public static class ContentHolderView extends RecyclerView.ViewHolder {
        public TextView vTitle, tvNum, vSource;
        public ImageView vIcon;
        public TextView vNum;
        public ImageButton vDel;
        public ImageView vCurrently;
        public RelativeLayout rlIcon;
        public View convertView;

        public ContentHolderView(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tvNum = convertView.findViewById(com.quavorio.bar.app.R.id.tv_num);
            vNum = convertView.findViewById(com.quavorio.bar.app.R.id.vimg_num);
            vIcon = convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_icon);
            vTitle = convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_title);
            vSource = convertView.findViewById(com.quavorio.bar.app.R.id.vsource_name);
            vCurrently = convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_currently);
            rlIcon = convertView.findViewById(com.quavorio.bar.app.R.id.icon_layout);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        View v_divider;
        TextView tv_title;

        public FooterViewHolder(View itemView) {
            super(itemView);

            v_divider = itemView.findViewById(com.quavorio.bar.app.R.id.v_divider);
            tv_title = itemView.findViewById(com.quavorio.bar.app.R.id.tv_title);
        }
    }

    /**
     * Holds the views of the Muzo2 preset row: index badge, cover, cover overlay, title and source
     * logo.
     */
    public static class PresetContentMuzo2HolderView extends RecyclerView.ViewHolder {
        public TextView tv_num;
        public ImageView iv_album_cover;
        public ImageView iv_album_cover_float;
        public TextView vpreset_title;
        public ImageView iv_source;
        public View convertView;
        public PresetContentMuzo2HolderView(View convertView) {
            super(convertView);
            this.convertView = convertView;
            iv_source = convertView.findViewById(com.quavorio.bar.app.R.id.iv_source);
            iv_album_cover = convertView.findViewById(com.quavorio.bar.app.R.id.iv_album_cover);
            iv_album_cover_float = convertView.findViewById(com.quavorio.bar.app.R.id.iv_album_cover_float);
            tv_num = convertView.findViewById(com.quavorio.bar.app.R.id.tv_num);
            vpreset_title = convertView.findViewById(com.quavorio.bar.app.R.id.vpreset_title);
        }
    }

    /**
     * Receives the bind-time adapter position, header offset included, together with the bound
     * KeyItem.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, KeyItem item);
    }

    /**
     * At most one listener is kept; setting another replaces it, and null turns off click
     * reporting.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


}
