/*
 * Shows a mixed list of alarm sound sources and group header rows in a RecyclerView.
 * getItemViewType reads each entry's isGroupOptionType flag to pick a type. onCreateViewHolder
 * inflates the matching layout for that type, and onBindViewHolder casts the holder to the same
 * type before filling it. Source rows pass clicks to the IOnItemClickListener registered through
 * setOnItemClickListener, and header rows never report clicks. The list is held by reference,
 * whether it comes from the constructor or from setSourceList.
 */
package com.galsaza.view.alarm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.utils.ViewUtil;
import com.galsaza.view.alarm.bean.ItemAlarmSource;

import java.util.ArrayList;

public class AlarmChooseMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty list is replaced in the constructor by the caller's own list instance, not a copy,
     * so later changes the caller makes appear after a notify call.
     */
    private ArrayList<ItemAlarmSource> sourceList = new ArrayList<>();

    /**
     * Stays null until setOnItemClickListener is called, and every click handler checks for null,
     * so clicks before then do nothing.
     */
    private IOnItemClickListener listener;

    /**
     * 分组类型
     */
    private static final int GROUP_TYPE = 0;
    /**
     * onCreateViewHolder treats any viewType other than GROUP_TYPE as a source row.
     */
    private static final int ITEM_1_TYPE = 1;

    public AlarmChooseMusicAdapter(Context mContext, ArrayList<ItemAlarmSource> sourceList) {
        this.context = mContext;
        this.sourceList = sourceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP_TYPE) {
            View groupView = LayoutInflater.from(context).inflate(R.layout.alarm_choose_group_item, parent, false);
            return new GroupViewHolder(groupView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.alarm_choose_music_item, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the same entry, so the cast below matches the holder
        // that onCreateViewHolder made for this position.
        int sourceType = getItemViewType(position);
        ItemAlarmSource itemAlarmSource = sourceList.get(position);
        if (sourceType == GROUP_TYPE) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            // findViewById returns null when the inflated layout lacks the id, so each child view
            // is checked before use.
            if (groupViewHolder.tvName != null) {
                groupViewHolder.tvName.setTextColor(ZentaliaApplication.mResources.getColor(R.color.color_grey_1));
                groupViewHolder.tvName.setText(itemAlarmSource.getName());
            }

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (viewHolder.tvName != null) {
                viewHolder.tvName.setText(itemAlarmSource.getName());
                viewHolder.tvName.setTextColor(config.GlobalUIConfig.color_info_normal);
            }
            if (viewHolder.iv_icon != null) {
                Drawable dr = SkinResourcesUtils.getDrawable(itemAlarmSource.getSourceIconName());
                viewHolder.iv_icon.setImageDrawable(dr);
            }
            if (viewHolder.ivChooseBle != null) {
                Drawable drawable = null;
                // An enable_type of 1 selects the "icon_local_more_n" drawable, and any other
                // value, including 0, selects the second skin drawable.
                if (itemAlarmSource.getEnable_type() == 1) {
                    drawable = SkinResourcesUtils.getDrawable("icon_local_more_n");
                } else {
                    drawable = SkinResourcesUtils.getDrawable("jbl_icon_service_manager_available");
                }
                viewHolder.ivChooseBle.setImageDrawable(drawable);
            }

            // With enable_type 1, only the row body reports clicks and the trailing icon is made
            // non-clickable. With any other enable_type, both the icon and the row body report the
            // same click.
            if (itemAlarmSource.getEnable_type() == 1) {
                ViewUtil.removeClickListener(viewHolder.ivChooseBle);
                viewHolder.ivChooseBle.setClickable(false);
                viewHolder.ivChooseBle.setFocusable(false);
                if (viewHolder.vcontent != null) {
                    ViewUtil.removeClickListener(viewHolder.vcontent);
                    ViewUtil.setOnClickListener(viewHolder.vcontent, new ViewUtil.ViewOnClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (listener != null) {
                                // Position and item are captured when the row is bound, so the
                                // callback receives the values from that bind.
                                listener.onItemClick(position, itemAlarmSource);
                            }
                        }
                    });
                }
            } else {
                if (viewHolder.ivChooseBle != null) {
                    viewHolder.ivChooseBle.setClickable(true);
                    viewHolder.ivChooseBle.setFocusable(true);
                    // The alpha helper runs first, and then a plain View.OnClickListener is set
                    // directly on the icon.
                    ViewUtil.setViewAlphaClickListener(viewHolder.ivChooseBle);
                    viewHolder.ivChooseBle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, itemAlarmSource);
                            }
                        }
                    });
                }
                if (viewHolder.vcontent != null) {
                    ViewUtil.setOnClickListener(viewHolder.vcontent, new ViewUtil.ViewOnClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, itemAlarmSource);
                            }

                        }
                    });
                }
            }

        }


    }


    @Override
    public int getItemViewType(int position) {
        // Each entry's own header flag decides its row type; a position outside the list makes get
        // throw IndexOutOfBoundsException.
        if (sourceList.get(position).isGroupOptionType()) {
            return GROUP_TYPE;
        } else {
            return ITEM_1_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // Counts whichever list is current, and setSourceList does not call notifyDataSetChanged,
        // so the caller must call it after swapping lists.
        return sourceList.size();
    }

    /**
     * Caches the child views of a source row so that binding does not repeat the findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView iv_icon;
        ImageView ivChooseBle;
        RelativeLayout vcontent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChooseBle = itemView.findViewById(R.id.iv_choose_ble);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            vcontent = itemView.findViewById(R.id.vcontent);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // The header layout uses the tv_title id, not tv_name.
            tvName = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Called only from source rows, with the adapter position and the entry captured at bind time.
     */
    public interface IOnItemClickListener {
        void onItemClick(int Position, ItemAlarmSource itemAlarmSource);
    }

    public void setOnItemClickListener(IOnItemClickListener mListener) {
        this.listener = mListener;
    }

    public ArrayList<ItemAlarmSource> getSourceList() {
        return sourceList;
    }

    /**
     * Replaces the list reference without refreshing the view; getSourceList then returns this
     * same instance.
     */
    public void setSourceList(ArrayList<ItemAlarmSource> mSourceList) {
        sourceList = mSourceList;
    }

}
