/*
 * Adapts a list of PlayMoreItem rows into a RecyclerView whose rows use different layouts.
 * getItemViewType turns each item's EnumMoreGroup into its ordinal, and onCreateViewHolder maps
 * that ordinal back to a layout. HolderView looks up every possible child view and leaves null any
 * that the chosen layout lacks. onBindViewHolder fills only the views present, reports taps to the
 * registered OnItemClickListener as the item's EnumType, and then reapplies colors from
 * GlobalUIConfig.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.view.pagesmsccenter.BasePlayView;

import config.GlobalUIConfig;

import java.util.LinkedList;
import java.util.List;

public class DlgPlayViewMoreAdapter extends RecyclerView.Adapter<DlgPlayViewMoreAdapter.HolderView>{

    private final String TAG = "DlgPlayViewMoreAdapter";
    private Context mContext;

    /**
     * The adapter keeps its own list object; setData copies the caller's elements into it, so
     * later changes to the caller's list do not show until setData runs again.
     */
    LinkedList<PlayMoreItem> playMoreItems = new LinkedList<>();

    private DlgPlayViewMoreAdapter.OnItemClickListener clickListener;

    public DlgPlayViewMoreAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Clears and refills the rows without calling any notify method, so the RecyclerView only sees
     * the new rows once the caller calls notifyDataSetChanged.
     */
    public void setData(List<PlayMoreItem> playMoreItems) {
        this.playMoreItems.clear();
        this.playMoreItems.addAll(playMoreItems);
    }

    @Override
    public DlgPlayViewMoreAdapter.HolderView onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
        // The split layout is the starting value, so any view type not matched below inflates it.
        // For example, an item whose group is TYPE_ROUND_TOP reports that ordinal and gets
        // item_playview_more_round_top.
        int resId = R.layout.item_playview_more_spilt;
        if (viewtype  == PlayMoreItem.EnumMoreGroup.TYPE_NORMAL.ordinal()){
            resId = R.layout.item_playview_more_normal;
        } else if (viewtype  == PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM.ordinal()){
            resId = R.layout.item_playview_more_top_item;
        } else if (viewtype  == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP.ordinal()){
            resId = R.layout.item_playview_more_round_top;
        } else if (viewtype == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM.ordinal()){
            resId = R.layout.item_playview_more_round_bottom;
        } else if (viewtype == PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal()){
            resId = R.layout.item_playview_more_spilt;
        } else if (viewtype == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL.ordinal()){
            resId = R.layout.item_playview_more_round;
        } else if (viewtype == PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM.ordinal()) {
            resId = R.layout.item_playview_more_bottom;
        }

        View v = LayoutInflater.from(mContext).inflate(resId, viewGroup, false);
        DlgPlayViewMoreAdapter.HolderView hv = new DlgPlayViewMoreAdapter.HolderView(v);
        return hv;
    }

    @Override
    public void onBindViewHolder(DlgPlayViewMoreAdapter.HolderView hv, int postion) {

        final PlayMoreItem item = playMoreItems.get(postion);

        if (hv.tv_title!=null){
            hv.tv_title.setText(item.getTitle());
        }

        if (hv.tv_subtitle!=null){
            hv.tv_subtitle.setText(item.getSubTitle());
        }

        // The right-hand text and tag are set on every bind, including the cleared "other" case,
        // so a recycled holder never keeps the text or tag of the row it showed before. Only sleep
        // and EQ rows show the item's right value.
        if (hv.tv_right != null){
            if(item.getType()==PlayMoreItem.EnumType.TYPE_SLEEP){
                //休眠模式
                hv.tv_right.setTag("getShutdownView");
                hv.tv_right.setText(item.getRight());
            }else if(item.getType()==PlayMoreItem.EnumType.TYPE_EQ){
                //预设EQ
                hv.tv_right.setTag("getEQView");
                hv.tv_right.setText(item.getRight());
            }else{
                hv.tv_right.setTag("other");
                hv.tv_right.setText("");
            }
        }

        if (hv.iv_top_icon!=null){
            // The cover comes from a static field shared by all rows rather than from the item,
            // and the stock drawable is shown while no cover bitmap is set.
            Bitmap cover = BasePlayView.SongCover;
            if(cover == null){
                hv.iv_top_icon.setImageResource(R.drawable.global_images);
            }else{
                hv.iv_top_icon.setImageBitmap(cover);
            }
        }

        if (hv.iv_icon != null){
            hv.iv_icon.setBackgroundResource(item.getIconId());
        }

        // A new listener is set on every bind and captures this item, so a tap reports the type of
        // the row currently shown in this holder. Nothing happens while no listener is registered.
        if (hv.vlayout!=null){
            hv.vlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onItemClick(item.getType());
                    }
                }
            });
        }

        updateTheme(hv);

    }

    @Override
    public int getItemCount() {
        return playMoreItems.isEmpty()?0:playMoreItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are exactly the EnumMoreGroup ordinals that onCreateViewHolder tests; an
        // empty list, a null item or a null group is reported as TYPE_SPILT.
        if(playMoreItems == null || playMoreItems.size() == 0){
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }else{
            PlayMoreItem item = playMoreItems.get(position);
            if(item == null){
                return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
            }
            PlayMoreItem.EnumMoreGroup moreGroup = item.getMoreGroup();
            if(moreGroup == null){
                return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
            }
            return moreGroup.ordinal();
        }
    }

    private void updateTheme(HolderView hv){
        if(hv.tv_title!=null){
            hv.tv_title.setTextColor(GlobalUIConfig.color_normal);
        }
        if(hv.tv_subtitle!=null){
            hv.tv_subtitle.setTextColor(GlobalUIConfig.color_gray);
        }
        if(hv.tv_right!=null){
            hv.tv_right.setTextColor(GlobalUIConfig.color_hight);
        }
        if(hv.iv_icon!=null){
            // Tints the icon background that onBindViewHolder set from the item's icon id, so
            // icons share the gray used for subtitles.
            hv.iv_icon.getBackground().setTint(GlobalUIConfig.color_gray);
        }
        if (hv.vlayout!=null){
            // A GradientDrawable background is recolored in place, which keeps the shape defined
            // in the layout; any other background is replaced with a flat color. Both use
            // color_normal at 6% alpha.
            if (hv.vlayout.getBackground() instanceof GradientDrawable){
                GradientDrawable gradientDrawable = (GradientDrawable) hv.vlayout.getBackground();
                if (gradientDrawable == null){
                    return;
                }
                //设置透明度
                gradientDrawable.setColor(SkinResourcesUtils.getColorWithAlpha(0.06f, GlobalUIConfig.color_normal));
                hv.vlayout.setBackground(gradientDrawable);
            } else {
                hv.vlayout.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.06f, GlobalUIConfig.color_normal));
            }

        }
    }

    /**
     * Each lookup returns null for an id that the inflated layout lacks, which is why every bind
     * and theme step checks each view first.
     */
    public static class HolderView extends RecyclerView.ViewHolder{
        ImageView iv_icon;

        ImageView iv_top_icon;

        TextView tv_title;

        TextView tv_subtitle;

        TextView tv_right;

        View vlayout;

        View more_spilt;

        public HolderView(View itemView){
            super(itemView);

            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

            iv_top_icon = (ImageView)itemView.findViewById(R.id.iv_top_icon);

            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_sub_title);

            tv_right = (TextView) itemView.findViewById(R.id.tv_right);

            vlayout = itemView.findViewById(R.id.vlayout);
            more_spilt = itemView.findViewById(R.id.more_spilt);
        }
    }

    public void setOnItemClickListener(DlgPlayViewMoreAdapter.OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped row's EnumType rather than its position, so listeners act by item kind.
     */
    public interface OnItemClickListener{
        void onItemClick(PlayMoreItem.EnumType type);
    }

}
