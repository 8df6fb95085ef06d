/*
 * Shows QobuzSelectedByTheMediaItem entries as numbered rows with a title, artist, hi-res badge
 * and cover image. A HolderView kept in each row's tag lets recycled rows be rebound without new
 * lookups. getView derives a display number from the position, tints the circle if the layout has
 * one, fills the texts, toggles the badge, connects the row tap to a position callback, and then
 * loads the image. setCurrList supplies the data and setOnItemClickedListener supplies the
 * callback; a null list counts as empty.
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
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzSelectedByTheMediaAdapter extends QobuzBaseAdapter {

    /**
     * Keeps the child views of one row; vCircle is null when the inflated layout lacks that id.
     */
    public class HolderView {
        public ImageView vCircle;
        public View contentView = null;
        public ImageView vIcon = null;
        public TextView vTitle = null;
        public TextView vNum = null;
        public TextView vDescription = null;
        public ImageView vSourceType = null;
        public ImageView vHiRes = null;
    }

    private Context mContext = null;
    /**
     * Empty until setCurrList replaces it with the caller's own list reference.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();

    private Fragment fragment;

    public QobuzSelectedByTheMediaAdapter(Context c, Fragment frag) {
        mContext = c;
        fragment = frag;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        mCurrList = list;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself instead of the element.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        HolderView holder = null;
        View v = convertView;

        // A null convertView means a fresh row must be inflated and its children looked up; a
        // recycled row's holder comes from its tag.
        if (v == null) {
            holder = new HolderView();

            v = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_selectedbythemedia, null);
            holder.vCircle = v.findViewById(R.id.vcircle);
            holder.vIcon = v.findViewById(R.id.vicon);
            holder.vTitle = v.findViewById(R.id.vtitle);
            holder.vNum = v.findViewById(R.id.vnum);
            holder.vDescription = v.findViewById(R.id.vdesc);
            holder.vHiRes = v.findViewById(R.id.hi_res);
            holder.contentView = v;
            v.setTag(holder);

        } else
            holder = (HolderView) v.getTag();

        // The cast throws unless the element is a QobuzSelectedByTheMediaItem.
        QobuzSelectedByTheMediaItem item = (QobuzSelectedByTheMediaItem) mCurrList.get(position);
        // Converts the 0-based position to a 1-based display number.
        int nNum = position + 1;
        String sNum = nNum + "";
        // Numbers above 999 show only their first digit followed by "..."
        if (nNum > 999) {
            // For example, nNum 2048 keeps "2" and becomes "2...".
            sNum = String.valueOf(nNum).charAt(0) + "";
            sNum += "...";
        }

        // Guarded because the circle view is optional; a null drawable leaves the current
        // background unchanged.
        if (holder.vCircle != null){
            Drawable drawableColor = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_009",  LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            if (drawableColor != null){
                holder.vCircle.setBackground(drawableColor);
            }
        }
        holder.vNum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vNum.setText(sNum);
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTitle.setText(item.title);
        holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vDescription.setText(item.artist_name);

        // Hiding with INVISIBLE rather than GONE keeps the badge's space in the row.
        if (item.hires)
            holder.vHiRes.setVisibility(View.VISIBLE);
        else
            holder.vHiRes.setVisibility(View.INVISIBLE);

        // Set again on every bind so a recycled row reports its new position; taps are ignored
        // while no listener is set.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onListItemClicked(position);
                }
            }
        });
        // Loads the large image for the item on each bind.
        displayImage(fragment, holder.vIcon, item.image_large);
        return v;
    }

    /**
     * Callback that receives the tapped row's position.
     */
    public interface IOnItemClickedListener {
        void onListItemClicked(int position);
    }
    IOnItemClickedListener onItemClickedListener = null;
    public void setOnItemClickedListener(IOnItemClickedListener listener){
        onItemClickedListener = listener;
    }
}
