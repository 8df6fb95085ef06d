/*
 * Binds a two-kind list of ContentSettingItem rows into a RecyclerView: items whose item_type is
 * NONE become group headers, and every other item becomes a device row with an icon, a title and
 * either a subtitle or an opt-in switch. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it from currList. Taps go to the
 * IOnItemClickListener the caller sets, and the tail of a header's description opens a help URL.
 * currList is read on every bind, so a caller that replaces or edits it must notify the adapter.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.FontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.AssetsProjectConfigParse;
import com.galsaza.utils.ViewUtil;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class ChromecastBuiltInManageDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Live list read on every bind. setCurrList swaps the reference and getCurrList exposes it, so
     * edits made through either show on the next bind, but RecyclerView does not redraw until it
     * is notified.
     */
    List<ContentSettingItem> currList = new ArrayList<>();
    /**
     * Used to inflate layouts, to resolve the link color and to start the help-page activity.
     */
    Context mContext;
    private IOnItemClickListener listener;


    private GradientDrawable itemRectangleBGDraw = null;

    public ChromecastBuiltInManageDeviceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private void initItemRectangleBG() {
        if (itemRectangleBGDraw != null) {
            return;
        }
        itemRectangleBGDraw = new GradientDrawable();
        itemRectangleBGDraw.setShape(GradientDrawable.RECTANGLE);
        itemRectangleBGDraw.setColor(WAApplication.mResources.getColor(R.color.bg_card));
        float radius = WAApplication.mResources.getDimension(R.dimen.width_10);
        itemRectangleBGDraw.setCornerRadius(radius);
    }

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder. They must stay
     * different, or one kind of row would be inflated with the other's layout.
     */
    private final int ID_GROUP_TYPE = 0;
    private final int ID_ITEM_TYPE = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ID_GROUP_TYPE) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_manage_device_group, parent, false);
            return new GroupHolderView(mView);
        } else {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_manage_device_content, parent, false);
            ItemHolderView itemHolderView = new ItemHolderView(mView);
            // Device rows get a width_10 gap above and below. The cast requires body_layout's
            // params to be RecyclerView.LayoutParams; otherwise a ClassCastException is thrown
            // when the holder is created.
            int margins = (int) WAApplication.mResources.getDimension(R.dimen.width_10);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemHolderView.body_layout.getLayoutParams();
            params.topMargin = margins;
            params.bottomMargin = margins;
            itemHolderView.body_layout.setLayoutParams(params);
            return itemHolderView;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // A null item_type is not NONE, so such an item is treated as a device row.
        if (currList.get(position).item_type == SETTING_ITEM_TYPE.NONE) {
            return ID_GROUP_TYPE;
        } else {
            return ID_ITEM_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderView, final int pos) {
        // pos is captured by the listeners below, so a callback reports the position as it was at
        // bind time.
        final ContentSettingItem item = currList.get(pos);
        if (holderView instanceof GroupHolderView) {
            GroupHolderView holder = (GroupHolderView) holderView;
            holder.tv_title.setText(item.title);
            holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold));
            if (!TextUtils.isEmpty(item.sub_desc)) {
                holder.tv_sub_title.setVisibility(View.VISIBLE);
                // sub_desc must have at least 10 characters. For a 40-character text the link
                // spans 30 to 40, while a 6-character text gives a start of -4 and setSpan throws
                // IndexOutOfBoundsException.
                SpannableStringBuilder builder = new SpannableStringBuilder(item.sub_desc);
                // the last 10 characters of the description form the link
                int start = item.sub_desc.length() - 10;
                // The ClickableSpan makes the tail tappable and opens the help page through
                // goAnswerWebsite.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        goAnswerWebsite();
                    }
                }, start, item.sub_desc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // This span's draw state colors the link range with fg_activate and turns
                // underlining off.
                builder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getColor(R.color.fg_activate));
                        ds.setUnderlineText(false);
                    }
                }, start, item.sub_desc.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tv_sub_title.setText(builder);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                holder.tv_sub_title.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Headers without a description hide the subtitle and drop any click listener on
                // body_layout.
                holder.tv_sub_title.setVisibility(View.GONE);
                holder.body_layout.setOnClickListener(null);
            }
        } else {
            ItemHolderView holder = (ItemHolderView) holderView;
            Drawable icon_drawable = SkinResourcesUtils.getMipMapDrawable(item.icon_name);
            // A null icon clears the image, so a recycled row does not keep the previous item's
            // icon.
            if (icon_drawable != null) {
                holder.iv_icon.setImageDrawable(icon_drawable);
            } else {
                holder.iv_icon.setImageDrawable(null);
            }
            holder.tv_title.setText(item.title);
            holder.tv_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
            // bEnableClick chooses between two exclusive layouts. True shows the subtitle in the
            // highlight color and hides the opt-in switch; false hides the subtitle and shows the
            // switch.
            if (item.bEnableClick) {
                holder.tv_sub_title.setVisibility(View.VISIBLE);
                holder.tv_sub_title.setText(item.sub_desc);
                holder.tv_sub_title.setTextColor(GlobalUIConfig.color_hight);
                holder.layout_send_optin.setVisibility(View.GONE);
            } else {
                holder.tv_sub_title.setVisibility(View.GONE);
                holder.layout_send_optin.setVisibility(View.VISIBLE);
            }
            holder.tv_sub_title.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular));
            // Only OPTION_2 rows make the subtitle tappable. Every other type clears its listener,
            // so a recycled view cannot fire for the wrong item.
            if (item.item_type == SETTING_ITEM_TYPE.OPTION_2) {
                ViewUtil.setViewAlphaClickListener(holder.tv_sub_title);
                holder.tv_sub_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClicked(pos, item);
                        }
                    }
                });
            } else {
                holder.tv_sub_title.setOnClickListener(null);
            }

            // The state is set before the listener is attached, and the listener is a click
            // listener, so this programmatic setChecked never reports a change. Only user taps
            // reach onSwitchClicked.
            holder.switch_send_optin.setChecked(item.optIn);
            holder.switch_send_optin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the Switch has already toggled, so isChecked is the
                    // new state.
                    boolean isChecked = ((Switch) v).isChecked();
                    if (listener != null) {
                        listener.onSwitchClicked(isChecked, item);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // setCurrList(null) makes the list count as empty here instead of throwing.
        return currList == null ? 0 : currList.size();
    }


    /**
     * Caches the device-row views, looked up once per inflated item_manage_device_content layout.
     */
    public static class ItemHolderView extends RecyclerView.ViewHolder {
        View contentView;
        View body_layout;
        ImageView iv_icon;
        TextView tv_title;
        Switch switch_send_optin;
        TextView tv_sub_title;
        View layout_send_optin;

        public ItemHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            body_layout = itemView.findViewById(R.id.body_layout);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
            switch_send_optin = itemView.findViewById(R.id.switch_send_optin);
            layout_send_optin = itemView.findViewById(R.id.layout_send_optin);
        }
    }

    /**
     * Caches the header views of item_manage_device_group.
     */
    public static class GroupHolderView extends RecyclerView.ViewHolder {
        View contentView;
        View body_layout;
        TextView tv_title;
        TextView tv_sub_title;

        public GroupHolderView(View itemView) {
            super(itemView);
            contentView = itemView;
            body_layout = itemView.findViewById(R.id.body_layout);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    public List<ContentSettingItem> getCurrList() {
        return currList;
    }

    /**
     * Replaces the list without notifying RecyclerView; the caller has to call a notify method
     * afterwards.
     */
    public void setCurrList(List<ContentSettingItem> currList) {
        this.currList = currList;
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClicked fires for OPTION_2 subtitle taps with the bind-time position. onSwitchClicked
     * fires after a user toggles the switch and passes its new state.
     */
    public interface IOnItemClickListener {
        void onItemClicked(int pos, ContentSettingItem item);

        void onSwitchClicked(boolean checkStatus, ContentSettingItem item);
    }

    /**
     * Opens the URL stored under raltator_learn_more_url with ACTION_VIEW. Throws
     * ActivityNotFoundException if nothing handles the URI. FLAG_ACTIVITY_NEW_TASK is not set, so
     * mContext must be an Activity.
     */
    private void goAnswerWebsite() {
        Intent questionIntent = new Intent();
        questionIntent.setAction(Intent.ACTION_VIEW);
        String url = AssetsProjectConfigParse.Companion.getInstance().getValueByKey("raltator_learn_more_url");
        Uri content_url = Uri.parse(url);
        questionIntent.setData(content_url);
        mContext.startActivity(questionIntent);
    }
}
