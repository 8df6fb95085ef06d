/*
 * Shows a numbered list of QobuzSelectedByQobuzItem entries. Each inflated row keeps a HolderView
 * in its tag, so recycled rows are rebound without new lookups. For each row, getView works out a
 * display number from the position, tints the optional circle, sets the title and artist texts,
 * and toggles the hi-res badge. It then makes a tap on the whole row report its position and loads
 * the large image. The caller supplies data with setCurrList and clicks with
 * setOnItemClickedListener; getCount treats a null list as empty.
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
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzSelectedByQobuzAdapter extends QobuzBaseAdapter {

    /**
     * Caches the child views of one row; vCircle can be null when the layout has no view with that
     * id.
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
     * Starts empty so the list shows no rows before setCurrList; setCurrList stores the caller's
     * reference without copying it.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();

    private Fragment fragment;

    public QobuzSelectedByQobuzAdapter(Context c, Fragment frag) {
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
        // Gives back the position, boxed, rather than the element.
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

        // Inflates and looks up the children only when no row can be recycled; the holder is
        // stored in the tag for later reuse.
        if (v == null) {
            holder = new HolderView();

            v = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_selectedbyqobuz, null);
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

        // Each element must be a QobuzSelectedByQobuzItem or the cast throws.
        QobuzSelectedByQobuzItem item = (QobuzSelectedByQobuzItem) mCurrList.get(position);
        // Positions start at 0, so the first row shows 1.
        int nNum = position + 1;
        String sNum = nNum + "";
        // Numbers above 999 show only their first digit followed by "..."
        if (nNum > 999) {
            // For example, position 1233 gives nNum 1234, whose first character "1" becomes
            // "1...".
            sNum = String.valueOf(nNum).charAt(0) + "";
            sNum += "...";
        }

        // Checked for null because the layout may not contain the circle; if the tinted drawable
        // lookup returns null, the existing background stays.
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

        // INVISIBLE keeps the badge's space, so titles line up whether or not the track is hi-res.
        if (item.hires)
            holder.vHiRes.setVisibility(View.VISIBLE);
        else
            holder.vHiRes.setVisibility(View.INVISIBLE);

        // A new listener is attached on each bind and captures this row's position; taps do
        // nothing until a listener is set.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onListItemClicked(position);
                }
            }
        });
        // The image is requested on every bind, including for recycled rows.
        displayImage(fragment, holder.vIcon, item.image_large);
        return v;
    }

    /**
     * Receives the position of the tapped row, to be looked up in getCurrList.
     */
    public interface IOnItemClickedListener {
        void onListItemClicked(int position);
    }
    IOnItemClickedListener onItemClickedListener = null;
    public void setOnItemClickedListener(IOnItemClickedListener listener){
        onItemClickedListener = listener;
    }
}
