/*
 * Renders a caller-supplied list of ContentSettingItem entries as group header rows or setting
 * rows. The row kind comes from item_type in getItemViewType, and onCreateViewHolder inflates the
 * matching layout. Each setting row gets a newly built rounded card background, its title and
 * subtitle, and either a trailing "more" area or a switch, depending on whether icon_more_name is
 * set. The list is taken once in the constructor and read directly, so its owner must notify the
 * adapter after changing it.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.zalsabex.font.FontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem;
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE;

import java.util.List;

public class FragAmazonAlexaSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, and must not be null, since getItemCount calls size() on it
     * with no check.
     */
    List<ContentSettingItem> itemList;
    Context context;
    private final int ID_GROUP_TYPE = 0;
    private final int ID_ITEM_TYPE = 1;

    public FragAmazonAlexaSettingsAdapter(Context context, List<ContentSettingItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Group rows reuse the same header layout as the streaming-service list. Every other view
        // type gets the settings-row layout.
        if (viewType == ID_GROUP_TYPE) {
            View root_view = LayoutInflater.from(context).inflate(R.layout.item_streaming_service_group, parent, false);
            return new GroupHolderView(root_view);
        } else {
            View root_view = LayoutInflater.from(context).inflate(R.layout.recycler_item_alexa_settings, parent, false);
            return new AmazonAlexaSettingViewHolder(root_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContentSettingItem item = itemList.get(position);
        if (holder instanceof GroupHolderView) {
            GroupHolderView gholder = (GroupHolderView) holder;
            gholder.tv_title.setText(item.title);
            gholder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
        } else if (holder instanceof AmazonAlexaSettingViewHolder) {
            AmazonAlexaSettingViewHolder amazonAlexaSettingViewHolder = (AmazonAlexaSettingViewHolder) holder;
            amazonAlexaSettingViewHolder.titleTextView.setText(item.title);
            // getItemRectangleBG builds a new drawable on every bind, so no two rows share a
            // Drawable instance.
            amazonAlexaSettingViewHolder.itemView.setBackground(getItemRectangleBG());
            // sub_desc is set as it stands; a null or empty value leaves the subtitle view in
            // place with no text.
            amazonAlexaSettingViewHolder.subTitleTextView.setText(item.sub_desc);
            // A non-empty icon_more_name shows the "more" area and hides the switch with GONE;
            // otherwise the switch shows instead. The name itself is not used to load an image
            // here.
            if (!TextUtils.isEmpty(item.icon_more_name)) {
                amazonAlexaSettingViewHolder.moreLayout.setVisibility(View.VISIBLE);
                amazonAlexaSettingViewHolder.switchOpt.setVisibility(View.GONE);
            } else {
                amazonAlexaSettingViewHolder.moreLayout.setVisibility(View.GONE);
                amazonAlexaSettingViewHolder.switchOpt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills with bg_card and rounds all four corners to the width_12 dimension.
     */
    private Drawable getItemRectangleBG() {
        GradientDrawable itemRectangleDraw = new GradientDrawable();
        itemRectangleDraw.setShape(GradientDrawable.RECTANGLE);
        itemRectangleDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        float radius_bdg = WAApplication.mResources.getDimension(R.dimen.width_12);
        itemRectangleDraw.setCornerRadius(radius_bdg);
        return itemRectangleDraw;
    }

    @Override
    public int getItemViewType(int position) {
        ContentSettingItem item = itemList.get(position);
        // NONE marks a group header; all other item types render as setting rows.
        if (item.item_type == SETTING_ITEM_TYPE.NONE) {
            return ID_GROUP_TYPE;
        } else {
            return ID_ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class AmazonAlexaSettingViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, moreTitleTextView, subTitleTextView;
        ImageView moreImageView;
        View moreLayout;
        Switch switchOpt;

        public AmazonAlexaSettingViewHolder(View view) {
            super(view);
            titleTextView = view.findViewById(R.id.tv_title);
            moreLayout = view.findViewById(R.id.layout_more);
            moreTitleTextView = view.findViewById(R.id.tv_more_title);
            moreImageView = view.findViewById(R.id.ic_more);
            switchOpt = view.findViewById(R.id.switch_opt);
            subTitleTextView = view.findViewById(R.id.tv_sub_title);
        }
    }

    public class GroupHolderView extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv_title;

        public GroupHolderView(View itemView) {
            super(itemView);
            this.contentView = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
