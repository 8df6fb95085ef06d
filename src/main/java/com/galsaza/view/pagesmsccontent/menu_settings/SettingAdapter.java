/*
 * Renders a settings list of ContentSettingItem in three kinds of rows: headers for item_type
 * NONE, spacers for SPACE and ordinary entries for everything else. getItemViewType maps each item
 * to a view-type code, onCreateViewHolder inflates the layout for that code and onBindViewHolder
 * fills it from currList. Entries take a top, middle, bottom or single card background from
 * strBGName, and they are dimmed and made untappable when bEnableClick is false. A header whose
 * title contains the app-version label is drawn centered in a secondary color. Taps go to the
 * IOnItemClickListener with the bind-time position.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.ScreenUtil;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.galsaza.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ContentSettingItem> currList = new ArrayList<ContentSettingItem>();
    Context mContext;

    /**
     * getItemViewType returns only ID_GROUP, ID_SPACE and ID_ITEM_1, and onCreateViewHolder tests
     * ID_GROUP and then ID_SPACE. Those three values must stay distinct, or entries would be
     * inflated with the wrong layout.
     */
    private int ID_GROUP = 0;
    private int ID_ITEM_1 = 1;
    private int ID_ITEM_2 = 2;
    private int ID_SPACE = 2;
    private SettingAdapter.IOnItemClickListener listener;


    public SettingAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Each getter asks ContextCompat for the drawable again on every bind, so each row gets its
     * own Drawable object.
     */
    private Drawable getItemHeaderBG() {
        return ContextCompat.getDrawable(mContext, R.drawable.ripple_list_item_top_background);
    }

    private Drawable getItemCenterBG() {
        return ContextCompat.getDrawable(mContext, R.drawable.ripple_list_item_center_background);
    }

    private Drawable getItemBottomBG() {
        return ContextCompat.getDrawable(mContext, R.drawable.ripple_list_item_bottom_background);
    }

    private Drawable getItemRectangleBG() {
        return ContextCompat.getDrawable(mContext, R.drawable.ripple_list_item_background);
    }

    private Drawable getDisabledItemRectangleBG(int type) {
        Drawable drawable = getItemRectangleBG();
        drawable.setAlpha(127);
        return drawable;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ID_GROUP) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_content_setting_group, parent, false);
            SettingAdapter.GroupHolderView groupHolderView = new SettingAdapter.GroupHolderView(mView);
            return groupHolderView;
        } else if (viewType == ID_SPACE) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_content_setting_space, parent, false);
            SettingAdapter.SpaceHolderView spaceHolderView = new SettingAdapter.SpaceHolderView(mView);
            return spaceHolderView;
        } else {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_content_setting, parent, false);
            SettingAdapter.HolderView holderView = new SettingAdapter.HolderView(mView);
            return holderView;
        }
    }

    /**
     * strBGName selects the card piece: "-1" top, "0" middle, "1" bottom and "2" a standalone
     * card, so a three-entry group is tagged -1, 0, 1. Any other value leaves the current
     * background, which a recycled view may carry over from another item.
     */
    private void updateLayoutBackground(ContentSettingItem item, View body_layout) {
        if (TextUtils.equals (item.strBGName, "-1")) {
            body_layout.setBackground(getItemHeaderBG());
        } else if (TextUtils.equals (item.strBGName, "0")){
            body_layout.setBackground(getItemCenterBG());
        } else if (TextUtils.equals (item.strBGName, "1")) {
            body_layout.setBackground(getItemBottomBG());
        } else if (TextUtils.equals (item.strBGName, "2")) {
            body_layout.setBackground(getItemRectangleBG());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderView, final int pos) {
        final ContentSettingItem item = currList.get(pos);
        if (holderView instanceof SettingAdapter.HolderView) {
            SettingAdapter.HolderView holder = (SettingAdapter.HolderView) holderView;
            // An empty title keeps whatever text the view already had.
            if (!TextUtils.isEmpty(item.title)) {
                holder.tv_title.setText(item.title);
            }
            if (!TextUtils.isEmpty(item.sub_desc)) {
                holder.tv_sub_title.setVisibility(View.VISIBLE);
                holder.tv_sub_title.setText(item.sub_desc);
            } else {
                holder.tv_sub_title.setVisibility(View.GONE);
            }
            holder.tv_sub_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
            // If the named more icon is missing, iv_more keeps its previous visibility and image.
            if (item.bvisibleMore) {
                Drawable normalDrawable = SkinResourcesUtils.getDrawable(item.icon_more_name);
                if (normalDrawable != null) {
                    holder.iv_more.setVisibility(View.VISIBLE);
                    holder.iv_more.setImageDrawable(normalDrawable);
                }
            } else {
                holder.iv_more.setVisibility(View.INVISIBLE);
            }
            // iv_icon may be absent from the layout. When it exists, it is hidden for an empty
            // name or for a name that resolves to no drawable.
            if (holder.iv_icon != null) {
                if (!TextUtils.isEmpty(item.icon_name)) {
                    Drawable normalDrawable = SkinResourcesUtils.getDrawable(item.icon_name);
                    if (normalDrawable != null) {
                        holder.iv_icon.setVisibility(View.VISIBLE);
                        holder.iv_icon.setImageDrawable(normalDrawable);
                    } else {
                        holder.iv_icon.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv_icon.setVisibility(View.GONE);
                }
            }
            // Disabled entries are drawn at half opacity, the title here and body_layout below.
            holder.tv_title.setAlpha(item.bEnableClick ? 1.0f : 0.5f);
            holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));

            updateLayoutBackground(item, holder.body_layout);

            // Enabled entries register a tap on the whole row. Disabled ones have the listener
            // removed, so a recycled view cannot fire for this item.
            if (item.bEnableClick) {
                holder.body_layout.setAlpha(1.0f);
                holder.contentView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClicked(pos, item);
                    }
                });
            } else {
                holder.body_layout.setAlpha(0.5f);
                ViewUtil.removeClickListener(holder.contentView);
            }

        } else if (holderView instanceof SettingAdapter.GroupHolderView) {
            SettingAdapter.GroupHolderView holder = (SettingAdapter.GroupHolderView) holderView;
            // Headers with an empty title are left untouched, so they keep the recycled view's
            // text and style.
            if (!TextUtils.isEmpty(item.title)) {
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setText(item.title);
                // Every header except the first gets an 18 dp top gap; the first one (pos 0) sits
                // flush at the top.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.topMargin = pos > 0 ? ScreenUtil.dip2px(mContext, 18.0f) : 0;
                // A header whose title contains the app-version label from skin resources is
                // styled as the version line.
                String app_version_name = SkinResourcesUtils.getString("jbl_App_version");
                if (item.title.contains(app_version_name)) {
                    holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.fg_secondary));
                    holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
                    holder.tv_title.setGravity(Gravity.CENTER);
                    // The version line is tappable only when bEnableClick is set.
                    if (item.bEnableClick) {
                        holder.tv_title.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onItemClicked(pos, item);
                            }
                        });
                    } else {
                        ViewUtil.removeClickListener(holder.tv_title);
                    }
                } else {
                    // Ordinary headers reset alpha, color, font, gravity and listener, since a
                    // recycled holder may have shown the version line.
                    holder.tv_title.setAlpha(1.0f);
                    holder.tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.fg_primary));
                    holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));
                    holder.tv_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    ViewUtil.removeClickListener(holder.tv_title);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return currList == null ? 0 : currList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, NONE gives 0, SPACE gives 2, and OPTION_1 or a null item_type gives 1.
        SETTING_ITEM_TYPE item_type = currList.get(position).item_type;
        if (item_type == SETTING_ITEM_TYPE.NONE) {
            return ID_GROUP;
        } else if (item_type == SETTING_ITEM_TYPE.SPACE) {
            return ID_SPACE;
        }
        return ID_ITEM_1;
    }

    public List<ContentSettingItem> getCurrList() {
        return currList;
    }

    /**
     * Replaces the list reference without any notify call; RecyclerView redraws only after the
     * caller notifies it.
     */
    public void setCurrList(List<ContentSettingItem> currList) {
        this.currList = currList;
    }

    public void setOnItemClickListener(SettingAdapter.IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the entry-row views. body_layout must be a RelativeLayout in
     * item_menu_content_setting.
     */
    public static class HolderView extends RecyclerView.ViewHolder {
        View contentView;
        RelativeLayout body_layout;
        TextView tv_title;
        TextView tv_sub_title;
        ImageView iv_icon;
        ImageView iv_more;

        public HolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            body_layout = itemView.findViewById(R.id.body_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

    private static class GroupHolderView extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv_title;

        public GroupHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            RelativeLayout body_layout = itemView.findViewById(R.id.body_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Spacer rows are inflated but onBindViewHolder never fills them.
     */
    private static class SpaceHolderView extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv_title;

        public SpaceHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            RelativeLayout body_layout = itemView.findViewById(R.id.body_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface IOnItemClickListener {
        void onItemClicked(int pos, ContentSettingItem item);
    }
}
