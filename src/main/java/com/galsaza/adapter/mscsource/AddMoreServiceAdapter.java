/*
 * Manages a list of music services made of group headers and service entries; getItemViewType
 * picks the row kind per position from MainItem.isGroupOptionType. setCurrList keeps the MainItem
 * list as the rows and derives a MusicServiceItem per item through MusicServiceUtils. At bind time
 * each entry looks up its MusicServiceItem by Key for the icon, sub-icon and description. Enabled
 * (bOpen) entries report a long press to IOnStartDragListener, other entries report taps to
 * IOnListViewItemListener. The state icon reports taps for both.
 */
package com.galsaza.adapter.mscsource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bean.MusicServiceItem;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AddMoreServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP_TYPE = 0;
    public static final int ITEM_1_TYPE = 1;
    public static final int Type_One = 0;
    public static final int Type_Two = 1;
    private static final int Type_Count = 2;

    private Context mContext = null;
    /**
     * Held by reference, not copied: getCurrList hands back the caller's own list object.
     */
    private List<MainItem> mCurrList = new ArrayList<>();
    /**
     * Lookup table consulted by Key at bind time; it does not decide which rows exist, mCurrList
     * does.
     */
    private List<MusicServiceItem> serviceItemList = new ArrayList<>();

    private boolean bEnabled = false;

    private IOnListViewItemListener listListener = null;
    private IOnStartDragListener startDragListener = null;


    public AddMoreServiceAdapter(Context context) {
        mContext = context;
    }

    public void setCurrList(List<MainItem> list) {
        // The list must not be null, and each derived item needs a non-null Name for trim().
        mCurrList = list;
        serviceItemList.clear();
        // The comparison is case-sensitive after trimming: "Spotify " is dropped but "spotify" is
        // kept. A dropped entry's MainItem row still shows, with no service match, so it uses the
        // MainItem icon and hides the sub-icon and description.
        serviceItemList.addAll(list.stream()
                .map(MusicServiceUtils::buildServiceItemFromMainItem)
                .filter(v -> !TextUtils.equals("Spotify", v.Name.trim())).collect(Collectors.toList()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_service_group_view, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_service_content_view, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        final MainItem item = mCurrList.get(position);
        // Looked up for both row kinds but only used by service entries.
        MusicServiceItem musicServiceItem = getMusicServiceFromItem(item);

        if (viewType == GROUP_TYPE) {
            GroupViewHolder gViewHolder = (GroupViewHolder) holder;
            if (gViewHolder.tvName != null) {
                gViewHolder.tvName.setTextColor(ZentaliaApplication.mResources.getColor(R.color.color_lpms_music_service_manager_list_second_title));
                gViewHolder.tvName.setText(item.Name);
            }
        } else {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (viewHolder.tvName != null) {
                viewHolder.tvName.setText(item.Name);
            }

            if (viewHolder.iv_icon != null) {
                // A service icon of 0 counts as absent. For example, icon_ID 0 on the service
                // falls back to the MainItem's icon_ID.
                int iconId = musicServiceItem != null && musicServiceItem.icon_ID != 0
                        ? musicServiceItem.icon_ID
                        : item.icon_ID;

                viewHolder.iv_icon.setImageResource(iconId);

            }
            // The sub-icon and description are hidden explicitly in their else branches so a
            // recycled holder doesn't show another service's values.
            if (musicServiceItem != null && musicServiceItem.subIconID != 0) {
                viewHolder.subIconImageView.setVisibility(View.VISIBLE);
                viewHolder.subIconImageView.setImageResource(musicServiceItem.subIconID);
            } else {
                viewHolder.subIconImageView.setVisibility(View.GONE);
            }
            if (musicServiceItem != null && !TextUtils.isEmpty(musicServiceItem.desc)) {
                viewHolder.descTextView.setVisibility(View.VISIBLE);
                viewHolder.descTextView.setText(musicServiceItem.desc);
            } else {
                viewHolder.descTextView.setVisibility(View.GONE);
            }

            //是否支持的设置
            if (viewHolder.ivChooseBle != null) {
                Drawable drawable = null;
                if (item.bOpen) {
                    // Drawables are fetched by name through SkinResourcesUtils, so the active skin
                    // supplies the enabled or available icon.
                    drawable = SkinResourcesUtils.getDrawable("svg_icon_service_manager_enabled");
                } else {
                    drawable = SkinResourcesUtils.getDrawable("svg_icon_service_manager_available");
                }
                viewHolder.ivChooseBle.setImageDrawable(drawable);

                //启用
                ViewUtil.setViewAlphaClickListener(viewHolder.ivChooseBle);
                // The listener is called without a null check, so setOnListItemListener must run
                // before any tap.
                viewHolder.ivChooseBle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listListener.onListAdapterItemClicked(position, item);
                    }
                });
            }

            if(item.bOpen) {
                // Enabled entries lose the tap handler and use long press to request a drag.
                // Returning false leaves the long click unconsumed.
                ViewUtil.removeClickListener(viewHolder.vcontent);
                viewHolder.vcontent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if(startDragListener != null) {
                            startDragListener.onStartDrag(viewHolder);
                        }

                        return false;
                    }
                });
            } else {
                // Clearing the long-press handler stops a holder recycled from an enabled entry
                // from still starting drags.
                viewHolder.vcontent.setOnLongClickListener(null);
                ViewUtil.setViewAlphaClickListener(viewHolder.vcontent);
                viewHolder.vcontent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listListener.onListAdapterItemClicked(position, item);
                    }
                });
            }
        }
    }

    /**
     * Linear scan returning the first service whose Key matches with ==, or null when none does,
     * as for a filtered-out Spotify entry.
     */
    private MusicServiceItem getMusicServiceFromItem(MainItem item){
        return serviceItemList.stream()
                .filter(service -> service.Key == item.Key)
                .findFirst()
                .orElse(null);
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes mCurrList without the null check that getItemCount makes.
        if (mCurrList.get(position).isGroupOptionType) {
            return GROUP_TYPE;
        } else {
            return ITEM_1_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    /**
     * Replaces the lookup table wholesale, without the Spotify filter setCurrList applies, and
     * without notifying the view. The list must not be null.
     */
    public void setMusicServiceList(List<MusicServiceItem > list) {
        serviceItemList.clear();
        serviceItemList.addAll(list);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivChooseBle, iv_icon, iv_drag, subIconImageView;
        RelativeLayout vcontent;
        TextView descTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivChooseBle = (ImageView) itemView.findViewById(R.id.iv_choose_ble);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_drag = (ImageView) itemView.findViewById(R.id.iv_drag);
            // This id comes from a different R class than the holder's other ids.
            subIconImageView = itemView.findViewById(com.quavorio.bar.app.R.id.iv_desc);
            descTextView = itemView.findViewById(R.id.tv_desc);
            vcontent = (RelativeLayout) itemView.findViewById(R.id.vcontent);
        }
    }

    public List<MainItem> getCurrList() {
        return mCurrList;
    }

    public void setEnabledItem(boolean b) {
        bEnabled = b;
    }

    public void setOnListItemListener(IOnListViewItemListener l) {
        listListener = l;
    }

    public void setOnStartDragListener(IOnStartDragListener l) {
        startDragListener = l;
    }

    public interface IOnListViewItemListener {
        void onListMoreClicked(int position, MainItem item);

        void onListAdapterItemClicked(int position, MainItem item);
    }

    public interface IOnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder hollder);
    }

}
