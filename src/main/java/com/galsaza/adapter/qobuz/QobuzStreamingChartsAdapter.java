/*
 * Binds chart entries to ranked rows showing a rank label, title, artist, hi-res badge and cover
 * image. getView reuses rows through a HolderView tag and casts each QobuzBaseItem element to
 * QobuzStreamingChartsItem. It builds the rank label from the position and takes all text colours
 * from LPMSConfig resources. A row tap is passed with its position to IOnItemClickedListener. The
 * cover goes to the inherited displayImage together with the fragment given to the constructor.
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
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzStreamingChartsAdapter extends QobuzBaseAdapter {

    private Context mContext = null;
    /**
     * Every element must be a QobuzStreamingChartsItem, because getView casts each one.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    IOnItemClickedListener onItemClickedListener = null;
    /**
     * Handed to displayImage with every cover and held for the adapter's lifetime.
     */
    private Fragment fragment;

    public QobuzStreamingChartsAdapter(Context context, Fragment fragment) {
        mContext = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        View rowView = convertView;
        // Inflates the row once and caches its child views in the holder for later recycled binds.
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_streaming_charts, null);

            holder.vCircle = (ImageView) rowView.findViewById(R.id.vcircle);
            holder.vIcon = (ImageView) rowView.findViewById(R.id.vicon);
            holder.vTitle = (TextView) rowView.findViewById(R.id.vtitle);
            holder.vNum = (TextView) rowView.findViewById(R.id.vnum);
            holder.vDescription = (TextView) rowView.findViewById(R.id.vdesc);
            holder.vHiRes = (ImageView) rowView.findViewById(R.id.hi_res);

            holder.contentView = rowView;
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }

        // The cast throws ClassCastException if the list holds another QobuzBaseItem subtype.
        final QobuzStreamingChartsItem item = (QobuzStreamingChartsItem) mCurrList.get(position);
        // Ranks are 1-based, so position 0 is shown as 1.
        int numIndex = position + 1;
        String numStr = "" + numIndex;
        // Ranks above 999 are cut to their first digit plus "...". For example, position 1233
        // gives rank 1234 and the label "1...". Ranks 1 to 999 are shown in full.
        if (numIndex > 999) {
            char start;
            start = (String.valueOf(numIndex).charAt(0));
            numStr = start + "";
            numStr = numStr + "...";
        }

        // findViewById returns null when the layout has no vcircle, so the circle is only styled
        // when present.
        if (holder.vCircle != null) {
            // The named skin drawable is tinted with the subtitle colour; if the result is null,
            // the old background stays.
            Drawable cirDraw = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_009", LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            if (cirDraw != null)
                holder.vCircle.setBackground(cirDraw);
        }
        holder.vNum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vNum.setText(numStr);
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTitle.setText(item.title);
        holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vDescription.setText(item.artist_name);

        // INVISIBLE keeps the badge's space, so the rows stay aligned whether or not an item is
        // hi-res.
        if (item.hires) {
            holder.vHiRes.setVisibility(View.VISIBLE);
        } else {
            holder.vHiRes.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind so a recycled row reports its current position.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onListItemClicked(position);
                }
            }
        });

        // The cover is loaded last, through the base adapter, using the fragment passed at
        // construction.
        displayImage(fragment, holder.vIcon, item.image_large);
        return rowView;
    }

    public static interface IOnItemClickedListener {
        public void onListItemClicked(int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void setOnItemClickedListener(IOnItemClickedListener ll) {
        onItemClickedListener = ll;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> currList) {
        mCurrList = currList;
    }

    public class HolderView {
        public View contentView = null;
        public ImageView vCircle = null, vIcon = null, vSourceType = null, vHiRes = null;
        public TextView vTitle = null, vNum = null, vDescription = null;
    }
}
