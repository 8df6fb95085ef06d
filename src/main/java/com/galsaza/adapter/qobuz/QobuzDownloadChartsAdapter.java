/*
 * Binds download-chart items into ranked rows, each showing a position number inside a tinted
 * circle, a title, an artist, a hi-res badge and a cover image. The owner supplies items through
 * setCurrList and a click callback through setOnItemClickedListener, and the list view drives
 * getCount and getView. A click reports only the row position. Text and circle colors are read
 * from LPMSConfig resources on every bind, so each row picks up the current theme colors.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzDownloadChartsAdapter extends QobuzBaseAdapter {

    private Fragment fragment;
    private Context mContext = null;
    /**
     * May be replaced with null through setCurrList, in which case getCount returns zero.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    IOnItemClickedListener onItemClickedListener = null;

    public QobuzDownloadChartsAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the chart item; the item is read from getCurrList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            // Inflating without a parent means the layout_ attributes on the item layout's root
            // are not applied by this call.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_download_charts, null);
            holder.vCircle = (ImageView) view.findViewById(R.id.vcircle);
            holder.vIcon = ((ImageView) view.findViewById(R.id.vicon));
            holder.vTitle = ((TextView) view.findViewById(R.id.vtitle));
            holder.vNum = ((TextView) view.findViewById(R.id.vnum));
            holder.vDescription = ((TextView) view.findViewById(R.id.vdesc));
            holder.vHiRes = (ImageView) view.findViewById(R.id.hi_res);
            holder.contentView = view;
            view.setTag(holder);
        } else
            holder = (HolderView) view.getTag();

        // Elements must be QobuzDownloadChartsItem; another QobuzBaseItem subtype fails here with
        // ClassCastException.
        final QobuzDownloadChartsItem itm = (QobuzDownloadChartsItem) mCurrList.get(position);
        // The rank is one-based: position 0 shows "1" and position 41 shows "42".
        String strSeq = "" + (position + 1);
        // Past 999 only the first digit is shown, followed by an ellipsis
        if (Integer.valueOf(strSeq) > 999) {
            // For example, position 1233 gives "1234", which is trimmed to "1...".
            strSeq = strSeq.substring(0, 1);
            strSeq = strSeq + "...";
        }
        // Checked because findViewById returns null when the inflated layout has no view with that
        // id.
        if (holder.vCircle != null) {
            Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_009",
                    LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            // If the tinted drawable cannot be built, the circle keeps the background it already
            // had, which may come from a recycled row.
            if (drawable != null) {
                holder.vCircle.setBackground(drawable);
            }
        }
        holder.vNum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vNum.setText(strSeq);
        holder.vTitle.setText(itm.title);
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vDescription.setText(itm.artist_name);
        if (itm.hires) {
            holder.vHiRes.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space reserved, so rows with and
            // without hi-res keep the same layout.
            holder.vHiRes.setVisibility(View.INVISIBLE);
        }
        // Reattached on every bind, so a recycled row reports its current position.
        holder.contentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickedListener != null) {
                            onItemClickedListener.onListItemClicked(position);
                        }
                    }
                });
        displayImage(fragment, holder.vIcon, itm.image_large);
        return view;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public class HolderView {
        public View contentView = null;
        public ImageView vIcon = null;
        public TextView vTitle = null;
        public TextView vNum = null;
        public TextView vDescription = null;
        public ImageView vSourceType = null;
        public ImageView vHiRes = null;
        public ImageView vCircle;
    }

    public void setOnItemClickedListener(IOnItemClickedListener itm) {
        this.onItemClickedListener = itm;
    }

    public interface IOnItemClickedListener {
        public void onListItemClicked(int pos);
    }
}
