/*
 * Shows music sources in a RecyclerView, one row per ItemAlarmSource in sourceList. The
 * constructor derives a parallel list of MusicServiceItem through MusicServiceUtils and leaves out
 * the one whose trimmed name is "Spotify". onBindViewHolder looks up a row's service by key to
 * pick its icon, sub-icon and description, and falls back to a skin drawable named by the source.
 * Each row's enable type decides its trailing icon and which views forward taps to the listener
 * set by setOnItemClickListener. That listener receives the position and item captured at bind
 * time.
 */
package com.galsaza.adapter;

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

import com.quavorio.bar.app.R;
import com.quavorio.bean.MusicServiceItem;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.adapter.mscsource.MusicServiceUtils;
import com.galsaza.utils.ViewUtil;
import com.galsaza.view.alarm.adapter.AlarmChooseMusicAdapter;
import com.galsaza.view.alarm.bean.ItemAlarmSource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MomentMusicServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP_TYPE = 0;
    private static final int ITEM_1_TYPE = 1;
    /**
     * Built once in the constructor and never rebuilt, so it reflects only the sources passed
     * then; setSourceList does not refresh it.
     */
    private List<MusicServiceItem> serviceItemList = new ArrayList<>();

    /**
     * Held by reference, not copied, so changes the caller makes to the passed list show up in the
     * rows.
     */
    private ArrayList<ItemAlarmSource> sourceList = new ArrayList<>();

    /**
     * Set by setOnItemClickListener and null until then, so every click path checks it before
     * calling.
     */
    private AlarmChooseMusicAdapter.IOnItemClickListener listener;

    public interface IOnItemClickListener {

        void onItemClick(int position, ItemAlarmSource itemAlarmSource);
    }

    private Context context;

    public MomentMusicServiceAdapter(Context context,ArrayList<ItemAlarmSource> sourceList) {
        this.context = context;
        this.sourceList =sourceList;
        serviceItemList.clear();

        // Trimming before comparison means a service name padded with spaces around the excluded
        // name is dropped too.
        serviceItemList.addAll(sourceList.stream()
                .map(MusicServiceUtils:: buildServiceItemFromAlarmItem)
                .filter(e -> !TextUtils.equals("Spotify",e.Name.trim()))
                .collect(Collectors.toList()));

    }


    /**
     * Linear scan that returns the first service whose Key equals the item's key by ==, or null
     * when none matches, e.g. for a filtered-out service or a source added after construction.
     */
    private MusicServiceItem getMusicServiceFromItem(ItemAlarmSource item){
        return serviceItemList.stream().filter(e -> e.Key == item.getKey()).findFirst().orElse(null);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and viewType is not consulted; passing the
        // parent with false gives correct layout params without attaching the view.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_moment_music_service, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItemViewType(position);

        ItemAlarmSource item = sourceList.get(position);
        MusicServiceItem serviceItem = getMusicServiceFromItem(item);
        ItemViewHolder h = (ItemViewHolder) holder;
        if(h.tvName!=null){
            h.tvName.setText(item.getName());
        }

        // Prefers the service's resource icon; a zero id means it has none, so the skin drawable
        // named by the source is used instead.
        if(serviceItem!=null && serviceItem.icon_ID!=0)
            ((ItemViewHolder) holder).iv_icon.setImageResource(serviceItem.icon_ID);
        else{
            Drawable drawable = SkinResourcesUtils.getDrawable(item.getSourceIconName());
            ((ItemViewHolder) holder).iv_icon.setImageDrawable(drawable);

        }

        // Sub-icon and description are set to GONE when absent, so a recycled holder shows no
        // earlier row's values and takes no space for them.
        if(serviceItem!=null && serviceItem.subIconID!=0 ) {
            ((ItemViewHolder) holder).subIconImageView.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).subIconImageView.setImageResource(serviceItem.subIconID);
        }
        else{

            ((ItemViewHolder) holder).subIconImageView.setVisibility(View.GONE);
        }


        if(serviceItem!=null && !TextUtils.isEmpty(serviceItem.desc)) {
            ((ItemViewHolder) holder).descTextView.setVisibility(View.VISIBLE);
            ((ItemViewHolder) holder).descTextView.setText(serviceItem.desc);
        }
        else{

            ((ItemViewHolder) holder).descTextView.setVisibility(View.GONE);
        }

        if (h.ivChooseBle != null) {

            Drawable chooseDrawable;
            // Enable type 1 shows a forward arrow; any other value shows the available marker.
            if (item.getEnable_type() == 1) {
                chooseDrawable = SkinResourcesUtils.getDrawable("component_svg_icon_arrow_forward_square");
            } else {
                chooseDrawable = SkinResourcesUtils.getDrawable("svg_icon_service_manager_available");
            }
            ((ItemViewHolder) holder).ivChooseBle.setImageDrawable(chooseDrawable);
        }

        // For enable type 1 only the row body is clickable: the trailing icon loses its listener
        // and becomes unclickable and unfocusable. The old row listener is removed before the new
        // one is set, because holders are rebound to other positions.
        if(item.getEnable_type() == 1) {
            ViewUtil.removeClickListener(((ItemViewHolder) holder).ivChooseBle);
            ((ItemViewHolder) holder).ivChooseBle.setClickable(false);
            ((ItemViewHolder) holder).ivChooseBle.setFocusable(false);

            if (h.vcontent != null) {
                ViewUtil.removeClickListener(h.vcontent);
                ViewUtil.setOnClickListener(h.vcontent, new ViewUtil.ViewOnClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
            }
        }else {
            // Otherwise both the trailing icon, with alpha feedback on press, and the row body
            // report the same position and item.
            if (((ItemViewHolder) holder).ivChooseBle != null) {
                ((ItemViewHolder) holder).ivChooseBle.setClickable(true);
                ((ItemViewHolder) holder).ivChooseBle.setFocusable(true);
                ViewUtil.setViewAlphaClickListener(((ItemViewHolder) holder).ivChooseBle);
                ((ItemViewHolder) holder).ivChooseBle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
            }
            if (h.vcontent != null) {
                ViewUtil.setOnClickListener(h.vcontent, new ViewUtil.ViewOnClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(position, item);
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
		int viewType;
		// Group option sources get GROUP_TYPE and all others get ITEM_1_TYPE.
		viewType = sourceList.get(position).isGroupOptionType() ? GROUP_TYPE : ITEM_1_TYPE;
		return viewType;
    }

    @Override
    public int getItemCount() {
        return sourceList.size();
    }

    /**
     * Any of these views may be null when the layout lacks its id, hence the null checks on
     * tvName, ivChooseBle and vcontent during binding.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView descTextView;
        ImageView iv_icon;
        ImageView iv_drag;
        ImageView subIconImageView;
        ImageView ivChooseBle;
        RelativeLayout vcontent;

        public ItemViewHolder( View view ) {
            super( view );
            tvName = ( TextView ) view.findViewById( R.id.tv_name );
            ivChooseBle=(ImageView) view.findViewById(R.id.iv_choose_ble);
            iv_icon = ( ImageView ) view.findViewById( R.id.iv_icon );
            iv_drag = ( ImageView ) view.findViewById( R.id.iv_drag );
            subIconImageView=(ImageView)view.findViewById(R.id.iv_desc);
            descTextView=(TextView)view.findViewById(R.id.tv_desc);

            vcontent = (RelativeLayout) view.findViewById(R.id.vcontent);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ItemAlarmSource> getSourceList() {
		return sourceList;
	}

    public void setOnItemClickListener(AlarmChooseMusicAdapter.IOnItemClickListener listener){
        this.listener = listener;

    }

    /**
     * Replaces the row source without notifying the RecyclerView, so the caller must do that;
     * serviceItemList stays as it was built in the constructor.
     */
    public void setSourceList(ArrayList<ItemAlarmSource> listSrc){
        this.sourceList = listSrc;
    }
}
