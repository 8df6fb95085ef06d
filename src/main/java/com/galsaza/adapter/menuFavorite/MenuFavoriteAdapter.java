/*
 * Shows a list of ContentBean entries as RecyclerView rows, using a layout picked by the mode
 * number passed to the constructor. setData refills the backing list, and onBindViewHolder fills
 * each holder. A MyMusicContentBean with exactly four images shows a four-image mosaic. Any other
 * bean shows one cover chosen by its header type, and is greyed out when it doesn't belong to the
 * current account. The title turns the checked color while LPMSCovertUtil reports the item as
 * playing. Taps on the row layout go to the registered OnItemClickListener. Views missing from the
 * inflated layout are null, so most bind steps check them first.
 */
package com.galsaza.adapter.menuFavorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;
import com.galsaza.action.lpmsdblib.utils.LPMSChangeAccountUtil;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.view.pagesmsccontent.search.utils.SearchSourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuFavoriteAdapter extends RecyclerView.Adapter<MenuFavoriteAdapter.MyViewHolder> {
    /**
     * Created once in the constructor and only cleared and refilled by setData, so the same list
     * instance backs the adapter for its whole life.
     */
    private List<ContentBean> contentBeans;
    private OnItemClickListener onItemClickListener;
    /**
     * Layout mode: 2 selects item_vfavorite, 3 selects item_gfavorite and any other value
     * item_hfavorite. Mode 1 also hides the subtitle row when the artist is empty.
     */
    private int viewType;
    private Context mContext;

    public MenuFavoriteAdapter(Context mContext, int viewType) {
        this.mContext = mContext;
        this.viewType = viewType;
        contentBeans = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored and the old rows stay, so this cannot empty the list. It does
     * not notify the RecyclerView, so the caller has to trigger a refresh.
     */
    public void setData(List<ContentBean> contentBeans) {
        if (contentBeans != null && !contentBeans.isEmpty()) {
            this.contentBeans.clear();
            this.contentBeans.addAll(contentBeans);
        }
    }


    @Override
    public MenuFavoriteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建 ViewHolder 实例
        int layoutId = R.layout.item_hfavorite;
        // Reads the field this.viewType, not the RecyclerView parameter; the parameter is always 0
        // here because getItemViewType is not overridden.
        if (this.viewType == 2) {
            layoutId = R.layout.item_vfavorite;
        } else if (this.viewType == 3) {
            layoutId = R.layout.item_gfavorite;
        }
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new MenuFavoriteAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 设置数据到 ViewHolder
        ContentBean contentBean = contentBeans.get(position);
        if (contentBean instanceof MyMusicContentBean) {
            List<String> images = ((MyMusicContentBean) contentBean).getImages();
            // Only exactly four images give the mosaic: with three images the bean falls to the
            // single-cover branch below.
            if (images != null && images.size() == 4) {
                if (holder.favorite_icon != null) holder.favorite_icon.setVisibility(View.GONE);
                if (holder.favorite_icon_circle != null) holder.favorite_icon_circle.setVisibility(View.GONE);

                if (holder.vicon1 != null) {
                    XGlide.loadImage(holder.vicon1, images.get(0), R.mipmap.lpms_playlist_default);
                }
                if (holder.vicon2 != null) {
                    XGlide.loadImage(holder.vicon2, images.get(1), R.mipmap.lpms_playlist_default);
                }
                if (holder.vicon3 != null) {
                    XGlide.loadImage(holder.vicon3, images.get(2), R.mipmap.lpms_playlist_default);
                }
                if (holder.vicon4 != null) {
                    XGlide.loadImage(holder.vicon4, images.get(3), R.mipmap.lpms_playlist_default);
                }
            } else {
                if (holder.favorite_icon != null) holder.favorite_icon.setVisibility(View.VISIBLE);

                // The cover comes from getTrackImage, not from the images list, and is loaded only
                // when that list is non-empty; with a null or empty list nothing is loaded and the
                // view keeps its current drawable.
                if (images != null && images.size() > 0 && holder.favorite_icon != null) {
                    XGlide.loadImage(holder.favorite_icon, contentBean.getTrackImage(), R.mipmap.lpms_playlist_default);
                }
            }
        } else {
            // Holds whichever image view receives the cover: header type 3 switches it to the
            // circular view, but only when the layout has one.
            ImageView favorite_icon = holder.favorite_icon;
            if (holder.favorite_icon_circle != null){
                if (contentBean.getHeaderType() == 3){
                    holder.favorite_icon.setVisibility(View.GONE);
                    holder.favorite_icon_circle.setVisibility(View.VISIBLE);
                    favorite_icon = holder.favorite_icon_circle;
                } else {
                    holder.favorite_icon.setVisibility(View.VISIBLE);
                    holder.favorite_icon_circle.setVisibility(View.GONE);
                }
            }
            // Placeholder icon comes from the header-type map; a type with no entry falls back to
            // lpms_playlist_default.
            int iconRid = Integer.valueOf(
                    SearchSourceUtil.INSTANCE.getDefaultTypeIconMap().get(contentBean.getHeaderType()) != null ?
                            SearchSourceUtil.INSTANCE.getDefaultTypeIconMap().get(contentBean.getHeaderType())
                            : R.mipmap.lpms_playlist_default);
            // Beans from another account show pic_unauthorized and dim the row to 40%. Otherwise
            // the cover is loaded with iconRid as placeholder and opacity is reset to 1, which a
            // recycled holder needs after showing a dimmed row.
            if (!LPMSChangeAccountUtil.INSTANCE.isCurrentAccount(contentBean)) {
                if (favorite_icon != null) favorite_icon.setImageResource(R.mipmap.pic_unauthorized);
                if (holder.vlayout != null) holder.vlayout.setAlpha(0.4f);
            } else {
                if (favorite_icon != null)
                    XGlide.loadImage(favorite_icon, contentBean.getTrackImage(), iconRid);
                if (holder.vlayout != null) holder.vlayout.setAlpha(1);
            }
        }
        if (holder.item_fav_title != null) {
            holder.item_fav_title.setText(contentBean.getTrackName());
            // Playing state is matched on source, track id, name and header type together; the
            // color is resolved against the app theme.
            if (LPMSCovertUtil.INSTANCE.isPlayingItem(contentBean.getSource(), contentBean.getTrackId(), contentBean.getTrackName(), contentBean.getHeaderType())) {
                holder.item_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked, LPMSConfig.sContext.getTheme()));
            } else {

                holder.item_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title, LPMSConfig.sContext.getTheme()));
            }
        }
        if (holder.item_fav_subtitle != null) {
            // An empty artist is written as "" explicitly so a recycled holder doesn't keep the
            // previous row's artist.
            if (!TextUtils.isEmpty(contentBean.getTrackArtist())) {
                holder.item_fav_subtitle.setText(contentBean.getTrackArtist());
            } else {
                holder.item_fav_subtitle.setText("");
            }
            holder.item_fav_subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        }

        // In mode 1 a row without an artist hides the whole sub_ll row. Otherwise the source icon
        // is looked up by source, with -1 marking a source that has no icon.
        if (TextUtils.isEmpty(contentBean.getTrackArtist()) && viewType == 1) {
            if (holder.sub_ll != null) holder.sub_ll.setVisibility(View.GONE);
        } else {
            if (holder.sub_ll != null) holder.sub_ll.setVisibility(View.VISIBLE);
            Integer rId = SearchSourceUtil.INSTANCE.getIconMap().get(contentBean.getSource());
            int rid = rId != null ? rId : -1;
            if (rid != -1) {
                holder.item_source_icon.setVisibility(View.VISIBLE);
                holder.item_source_icon.setImageResource(rid);
            } else {
                holder.item_source_icon.setVisibility(View.GONE);
            }

        }
        if (holder.vlayout != null){
            // A new listener is set on every bind and captures this bind's position and bean. The
            // listener field is read at tap time, so one registered after binding still receives
            // the calls: onClick first, then onitemClick.
            holder.vlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(contentBeans, position);
                        onItemClickListener.onitemClick(contentBean);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return contentBeans == null ? 0 : contentBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 定义一个接口来处理点击事件
    public interface OnItemClickListener {
        /**
         * Receives the adapter's whole list and the tapped index, so the receiver can work with
         * neighbouring items.
         */
        void onClick(List<ContentBean> children, int position);

        /**
         * Receives just the tapped bean; called right after onClick for the same tap.
         */
        void onitemClick(ContentBean children);
    }

    // 创建 ViewHolder 类
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView favorite_icon, favorite_icon_circle, vicon1, vicon2, vicon3, vicon4, item_source_icon;
        public TextView item_fav_title, item_fav_subtitle;
        public LinearLayout sub_ll;
        public RelativeLayout vlayout;

        /**
         * The three layouts are bound by this one holder; any id absent from the inflated layout
         * leaves its field null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            favorite_icon = itemView.findViewById(R.id.favorite_icon);
            favorite_icon_circle = itemView.findViewById(R.id.favorite_icon_circle);
            vicon1 = itemView.findViewById(R.id.vicon1);
            vicon2 = itemView.findViewById(R.id.vicon2);
            vicon3 = itemView.findViewById(R.id.vicon3);
            vicon4 = itemView.findViewById(R.id.vicon4);
            item_source_icon = itemView.findViewById(R.id.item_source_icon);
            item_fav_title = itemView.findViewById(R.id.item_fav_title);
            item_fav_subtitle = itemView.findViewById(R.id.item_fav_subtitle);
            vlayout = itemView.findViewById(R.id.vlayout);
            sub_ll = itemView.findViewById(R.id.sub_ll);
        }
    }
}
