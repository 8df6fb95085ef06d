/*
 * Feeds a RecyclerView from a list of ContentSettingItem entries, drawing each entry as either a
 * plain group header row or a tappable setting row with an icon, title, optional subtitle and
 * optional trailing image. getItemViewType picks the row kind from item_type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the same list position. The
 * constructor builds four card backgrounds once. Each bind copies one of them, chosen by the
 * item's strBGName code, so rows stacked as top, middle and bottom pieces read as one rounded
 * card. Taps go to the listener given to setOnItemClickListener, which is read at click time and
 * may be replaced at any point.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StreamServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by every adapter callback. It starts empty, so getItemCount is 0 before
     * any list is set. setCurrList swaps the reference without notifying the RecyclerView, so the
     * caller must request a refresh after swapping.
     */
    List<ContentSettingItem> currList = new ArrayList<>();
    private IOnItemClickListener listener;
    Context mContext;

    /**
     * Template backgrounds built once in the constructor. Binds give each row a new Drawable from
     * the template's constant state instead of the template itself, so no two views hold the same
     * Drawable object as their background.
     */
    private GradientDrawable itemHeaderBGDraw = null;
    private GradientDrawable itemCenterBGDraw = null;
    private GradientDrawable itemFooterBGDraw = null;
    private GradientDrawable itemRectangleBGDraw = null;
    private Handler uihd;

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; both methods
     * must agree on them.
     */
    private final int ID_GROUP_TYPE = 0;
    private final int ID_ITEM_TYPE = 1;

    public StreamServiceAdapter(Context context) {
        this.uihd = new Handler();
        mContext = context;
        initItemHeaderBG();
        initItemCenterBG();
        initItemFooterBG();
        initItemRectangleBG();
    }

    /**
     * Fully rounded card for a row standing alone (strBGName "2"), with all four corners at the
     * width_12 dimension. The null check makes a repeated call do nothing.
     */
    private void initItemRectangleBG() {
        if (itemRectangleBGDraw != null) {
            return;
        }
        itemRectangleBGDraw = new GradientDrawable();
        itemRectangleBGDraw.setShape(GradientDrawable.RECTANGLE);
        itemRectangleBGDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        float radius_bdg = WAApplication.mResources.getDimension(R.dimen.width_12);
        itemRectangleBGDraw.setCornerRadius(radius_bdg);
    }

    /**
     * Top piece of a stacked card. The radii array holds x/y pairs for top-left, top-right,
     * bottom-right and bottom-left, so the first four values round only the two top corners with
     * width_10. The bottom edge stays square to meet the row below.
     */
    private void initItemHeaderBG() {
        if (itemHeaderBGDraw != null) {
            return;
        }
        itemHeaderBGDraw = new GradientDrawable();
        itemHeaderBGDraw.setShape(GradientDrawable.RECTANGLE);
        itemHeaderBGDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        float radius_bdg = WAApplication.mResources.getDimension(R.dimen.width_10);
        itemHeaderBGDraw.setCornerRadii(new float[]{radius_bdg, radius_bdg, radius_bdg, radius_bdg, 0, 0, 0, 0});
    }

    /**
     * Middle piece with no rounding at all, so it sits flush between a top row and a bottom row.
     */
    private void initItemCenterBG() {
        if (itemCenterBGDraw != null) {
            return;
        }
        itemCenterBGDraw = new GradientDrawable();
        itemCenterBGDraw.setShape(GradientDrawable.RECTANGLE);
        itemCenterBGDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        itemCenterBGDraw.setCornerRadius(0);
    }

    /**
     * Bottom piece: only the last four radii are set, rounding bottom-right and bottom-left to
     * mirror the top piece.
     */
    private void initItemFooterBG() {
        if (itemFooterBGDraw != null) {
            return;
        }
        itemFooterBGDraw = new GradientDrawable();
        itemFooterBGDraw.setShape(GradientDrawable.RECTANGLE);
        itemFooterBGDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        float radius_bdg = WAApplication.mResources.getDimension(R.dimen.width_10);
        itemFooterBGDraw.setCornerRadii(new float[]{0, 0, 0, 0, radius_bdg, radius_bdg, radius_bdg, radius_bdg});
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than ID_GROUP_TYPE gets the setting-row layout, so a new type
        // returned from getItemViewType falls into the else branch unless handled here.
        if (viewType == ID_GROUP_TYPE) {
            View root_view = LayoutInflater.from(mContext).inflate(R.layout.item_streaming_service_group, parent, false);
            return new GroupHolderView(root_view);
        } else {
            View root_view = LayoutInflater.from(mContext).inflate(R.layout.item_streaming_service, parent, false);
            return new ItemHolderView(root_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type for this position, decides the branch. A
        // group item uses only its title.
        ContentSettingItem item = currList.get(position);
        if (holder instanceof GroupHolderView) {
            GroupHolderView gholder = (GroupHolderView) holder;
            gholder.tv_title.setText(item.title);
            gholder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
        } else {
            ItemHolderView holder2 = (ItemHolderView) holder;
            // strBGName selects the card piece: "-1" top, "0" middle, "1" bottom, "2" standalone.
            // Any other value, null included, sets no background, so a recycled holder keeps the
            // background its previous item left.
            if (TextUtils.equals(item.strBGName, "-1")) {
                if (itemHeaderBGDraw != null) {
                    holder2.body_layout.setBackground(itemHeaderBGDraw.getConstantState().newDrawable());
                }
            } else if (TextUtils.equals(item.strBGName, "0")) {
                if (itemCenterBGDraw != null) {
                    holder2.body_layout.setBackground(itemCenterBGDraw.getConstantState().newDrawable());
                }
            } else if (TextUtils.equals(item.strBGName, "1")) {
                if (itemFooterBGDraw != null) {
                    holder2.body_layout.setBackground(itemFooterBGDraw.getConstantState().newDrawable());
                }
            } else if (TextUtils.equals(item.strBGName, "2")) {
                if (itemRectangleBGDraw != null) {
                    holder2.body_layout.setBackground(itemRectangleBGDraw.getConstantState().newDrawable());
                }
            }
            // The icon is tinted to fg_primary. When the tinted result is null the ImageView is
            // not touched and keeps what it showed before.
            Drawable itemIcon = SkinResourcesUtils.getDrawable(item.icon_name);
            int fg_primary_color_val = WAApplication.mResources.getColor(R.color.fg_primary);
            Drawable itemTintDrawable = SkinResourcesUtils.getTintDrawable(itemIcon, fg_primary_color_val);
            if (itemTintDrawable != null) {
                holder2.iv_icon.setImageDrawable(itemTintDrawable);
            }
            holder2.tv_title.setText(item.title);
            holder2.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));

            // An empty or null sub_desc hides the subtitle with GONE, which collapses its space,
            // and clears the text so a reused holder shows nothing left over.
            if (!TextUtils.isEmpty(item.sub_desc)) {
                holder2.tv_sub_title.setVisibility(View.VISIBLE);
                holder2.tv_sub_title.setText(item.sub_desc);
                holder2.tv_sub_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
            } else {
                holder2.tv_sub_title.setText("");
                holder2.tv_sub_title.setVisibility(View.GONE);
            }
            // When off, the trailing image uses INVISIBLE, which keeps its space in the layout.
            // When on but the tinted drawable is null, its visibility stays as it was.
            if (item.bvisibleMore) {
                Drawable drawable_more = SkinResourcesUtils.getDrawable(item.icon_more_name);
                Drawable itemTintDrawable2 = SkinResourcesUtils.getTintDrawable(drawable_more, fg_primary_color_val);
                if (itemTintDrawable2 != null) {
                    holder2.iv_more.setVisibility(View.VISIBLE);
                    holder2.iv_more.setImageDrawable(itemTintDrawable2);
                }
            } else {
                holder2.iv_more.setVisibility(View.INVISIBLE);
            }
            holder2.tv_title.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary));
            // A new click listener is attached on every bind. It captures this bind's position and
            // item, so the callback reports the values from when the row was last bound.
            ViewUtil.setViewAlphaClickListener(holder2.contentView);
            holder2.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(position, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        ContentSettingItem item = currList.get(position);
        // Items whose item_type is SETTING_ITEM_TYPE.NONE are group headers; every other type is a
        // clickable setting row.
        if (item.item_type == SETTING_ITEM_TYPE.NONE) {
            return ID_GROUP_TYPE;
        } else {
            return ID_ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // A list set to null through setCurrList counts as empty here.
        return currList == null ? 0 : currList.size();
    }

    public List<ContentSettingItem> getCurrList() {
        return currList;
    }

    public void setCurrList(List<ContentSettingItem> currList) {
        this.currList = currList;
    }


    /**
     * Callback for setting-row taps only; group rows never call it.
     */
    public interface IOnItemClickListener {
        void onItemClicked(int position, ContentSettingItem item);
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the setting-row child views once per holder; iv_more is found under the ic_more id.
     */
    public static class ItemHolderView extends RecyclerView.ViewHolder {
        View contentView;
        RelativeLayout body_layout;
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_sub_title;
        ImageView iv_more;

        public ItemHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            body_layout = (RelativeLayout) itemView.findViewById(R.id.body_layout);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            iv_more = (ImageView) itemView.findViewById(R.id.ic_more);
        }
    }

    public static class GroupHolderView extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv_title;

        public GroupHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
