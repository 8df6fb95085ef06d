/*
 * Shows a flat list of ContentSettingItem rows, each with a title, an optional subtitle and an
 * optional tinted trailing icon, and passes a tap on any row to the IOnItemClickListener. There is
 * one view type, so onCreateViewHolder always inflates item_content_legal and onBindViewHolder
 * fills it from currList at the given position.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MenuContentLegalAdapter extends RecyclerView.Adapter<MenuContentLegalAdapter.HolderView> {

    /**
     * Read on each bind. setCurrList replaces it without notifying RecyclerView.
     */
    List<ContentSettingItem> currList = new ArrayList<ContentSettingItem>();
    Context mContext;
    private MenuContentLegalAdapter.IOnItemClickListener listener;


    public MenuContentLegalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MenuContentLegalAdapter.HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_content_legal, parent, false);
        MenuContentLegalAdapter.HolderView holderView = new MenuContentLegalAdapter.HolderView(mView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(@NonNull MenuContentLegalAdapter.HolderView holder, final int pos) {
        final ContentSettingItem item = currList.get(pos);
        holder.tv_title.setText(item.title);
        // The subtitle is shown for a non-empty sub_desc. An empty sub_desc hides it, so a
        // recycled row does not keep an earlier item's subtitle.
        if (!TextUtils.isEmpty(item.sub_desc)) {
            holder.tv_sub_title.setVisibility(View.VISIBLE);
            holder.tv_sub_title.setText(item.sub_desc);
        } else {
            holder.tv_sub_title.setVisibility(View.GONE);
        }

        if (item.bvisibleMore) {
            // The more icon is looked up by name and tinted with fg_primary. If the result is
            // null, the icon's image and visibility stay as the recycled view had them.
            Drawable normalDrawable = SkinResourcesUtils.getDrawable(item.icon_more_name);
            Drawable icon_drawable = SkinResourcesUtils.getTintDrawable(normalDrawable, WAApplication.mResources.getColor(R.color.fg_primary));
            if (icon_drawable != null) {
                holder.iv_more.setVisibility(View.VISIBLE);
                holder.iv_more.setImageDrawable(icon_drawable);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up whether or not
            // the icon shows.
            holder.iv_more.setVisibility(View.INVISIBLE);
        }
        holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));
        holder.tv_sub_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
        // The divider is optional in the layout and is hidden on every row where it exists.
        if (holder.vline != null) {
            holder.vline.setVisibility(View.GONE);
        }
        // The whole row is the tap target, and pos is the position at bind time.
        ViewUtil.setViewAlphaClickListener(holder.contentView);
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return currList == null ? 0 : currList.size();
    }


    public static class HolderView extends RecyclerView.ViewHolder {
        View contentView;
        TextView tv_title;
        TextView tv_sub_title;
        ImageView iv_more;
        View vline;

        public HolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            // In this layout the more icon has the id ic_more.
            iv_more = itemView.findViewById(R.id.ic_more);
            vline = itemView.findViewById(R.id.vline);
        }
    }

    public List<ContentSettingItem> getCurrList() {
        return currList;
    }

    public void setCurrList(List<ContentSettingItem> currList) {
        this.currList = currList;
    }

    public void setOnItemClickListener(MenuContentLegalAdapter.IOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface IOnItemClickListener {
        void onItemClicked(int pos, ContentSettingItem item);
    }

}
