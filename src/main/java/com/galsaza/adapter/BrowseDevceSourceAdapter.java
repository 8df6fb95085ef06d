/*
 * Fills a RecyclerView with play-source entries (MenuSlidePLMItem) and highlights the entry that
 * matches the device's current source. For each row, onBindViewHolder turns the item's type string
 * into a numeric source code and compares it with getPLM() from the MenuBarConfigure held by
 * MenuSlideInstaller.me(). The matching row gets a tinted mask and highlight text colour, and
 * every other row gets the normal colour. Tapping a row passes the item's type string to
 * OnPLMItemClickListener. Rows come from setmCurrList, and getItemCount treats a null list as
 * empty.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.menubar.MenuBarConfigure;
import com.galsaza.model.menuslide.MenuSlideInstaller;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class BrowseDevceSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnPLMItemClickListener clickListener;
    private Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Replaced by setmCurrList, which may set it to null; getItemCount guards that case, but
     * onBindViewHolder does not.
     */
    List<MenuSlidePLMItem> mCurrList = new ArrayList<>();
    private String currentModel = "";

    public void setmCurrList(List<MenuSlidePLMItem> mCurrList) {
        this.mCurrList = mCurrList;
    }

    public BrowseDevceSourceAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public List<MenuSlidePLMItem> getmCurrList(){
        return mCurrList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder ignores the type and inflates the same
        // layout every time.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrowseDevieSourceViewHolder(mLayoutInflater.inflate(R.layout.item_menu_slide_device_source,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The configuration is read again on every bind, so a rebind picks up a changed current
        // source.
        MenuBarConfigure barConfigure = MenuSlideInstaller.me().getMenuBarConfigure();
        MenuSlidePLMItem mMenuSlidePLMItem = mCurrList.get(position);

        int currId = barConfigure.getPLM();

        // Starts from getUnknownPLM(), so a type that matches none of the strings below,
        // "PLM_CLOUD_PLAY" included, keeps that value and is highlighted only when getPLM()
        // returns that same value.
        int mPlaySource = barConfigure.getUnknownPLM();

        String type = mMenuSlidePLMItem.type;
        // The comparisons are exact and case-sensitive, and the spellings mix cases ("plm_radio"
        // but "PLM_HDMI"). For example, "plm_radio" maps to 7, and if getPLM() also returns 7,
        // that row is highlighted.
        if (type.equals("plm_line-in")) {// line_in
            mPlaySource = 1;
        } else if (type.equals("plm_radio")) { // radio
            mPlaySource = 7;
        } else if (type.equals("plm_line-in2")) {// line_in2
            mPlaySource = 8;
        } else if (type.equals("plm_bluetooth")) {// bluetooth
            mPlaySource = 2;
        } else if (type.equals("plm_udisk")) {// USB
            mPlaySource = 9999;
        }else if (type.equals("plm_tfcard")) {// TFCARD
            mPlaySource = 9998;
        } else if (type.equals("plm_optical")) {// Optical
            mPlaySource = 4;
        } else if (type.equals("plm_ext_usb")) {// USB
            mPlaySource = 3;
        } else if (type.equals("plm_rca")) {// RCA
            mPlaySource = 5;
        }else if (type.equals("plm_coaxial")) {// Coaxial
            mPlaySource = 6;
        } else if (type.equals("plm_xlr")) {// xlr
            mPlaySource = 9;

        }else if(type.equals("PLM_HDMI")) {// HDMI
            mPlaySource = 10;
        } else if (type.equals("PLM_CD")) { // CD
            mPlaySource = 11;
        }else if (type.equals("plm_phono")) { // PHONO
            mPlaySource = 16;
        }else if (!type.equals("PLM_CLOUD_PLAY")) {
            if (type.equals("plm_optical2")) {// Optical2
                mPlaySource = 18;
            } else if (type.equals("plm_coaxial2")) {// Coaxial2
                mPlaySource = 19;
            }
        }

        BrowseDevieSourceViewHolder viewHolder = (BrowseDevieSourceViewHolder) holder;

        // The title and the highlight are applied only when the layout supplied both views;
        // otherwise the row keeps whatever it showed before.
        if(viewHolder.tv_title != null && viewHolder.v_mask != null) {
            viewHolder.tv_title.setText(mMenuSlidePLMItem.title);
            if (currId == mPlaySource) {
                viewHolder.v_mask.setVisibility(View.VISIBLE);
                // The cast requires the v_mask background in the layout to be a GradientDrawable,
                // or it throws ClassCastException.
                GradientDrawable drawable = (GradientDrawable) viewHolder.v_mask.getBackground();
                // Both colours come from the same highlight colour: the stroke at 50% alpha and
                // the fill at 10% alpha.
                int color = SkinResourcesUtils.getColorWithAlpha(0.5f, GlobalUIConfig.color_hight);
                int bgColor = SkinResourcesUtils.getColorWithAlpha(0.1f, GlobalUIConfig.color_hight);
                drawable.setStroke(ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_1),color);
                drawable.setColor(bgColor);
                viewHolder.tv_title.setTextColor(GlobalUIConfig.color_hight);
            } else {
                // Clears the highlight, because the row may have shown it on an earlier bind.
                viewHolder.v_mask.setVisibility(View.GONE);
                viewHolder.tv_title.setTextColor(GlobalUIConfig.color_normal);
            }
        }

        if(viewHolder.layout_r != null) {
            viewHolder.layout_r.getBackground().setTint(SkinResourcesUtils.getColorWithAlpha(0.1f,GlobalUIConfig.color_normal));
            // The lambda captures this row's type string, so the listener gets the source key
            // rather than a position; a null listener ignores the tap.
            viewHolder.layout_r.setOnClickListener(view -> {
                if(clickListener != null) {
                    clickListener.onitemClick(type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mCurrList == null ? 0: mCurrList.size();
    }

    public void setOnPLMItemClickListener(OnPLMItemClickListener listener) {
        clickListener = listener;
    }

    public interface OnPLMItemClickListener {
        void onitemClick(String type);
    }

    public static  class BrowseDevieSourceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_r;
        private TextView tv_title;
        private ImageView v_mask;

        /**
         * Any of the three views is null when the inflated layout lacks its id, which is why
         * onBindViewHolder checks them before use.
         */
        public BrowseDevieSourceViewHolder(View view) {
            super(view);
            layout_r = (RelativeLayout) view.findViewById(R.id.v_item);
            tv_title =view.findViewById(R.id.v_title);
            v_mask = view.findViewById(R.id.v_mask);
        }
    }
}
