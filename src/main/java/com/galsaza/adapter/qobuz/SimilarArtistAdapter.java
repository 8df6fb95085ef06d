/*
 * Binds similar-artist items to rows showing the artist name, the album count with a singular or
 * plural word, and an image. It reuses the new-releases row layout and hides that layout's two
 * info lines. getCount can cap the row count through setMaxCount, so that only the first maxCount
 * items appear. Each element is cast to SimilarArtistItem, and the image goes to the inherited
 * displayImage with the fragment.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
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
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SimilarArtistAdapter extends QobuzBaseAdapter {

    private Context mContext = null;
    /**
     * A value of zero or below means no cap.
     */
    private int maxCount = 0;
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private Fragment fragment;

    public SimilarArtistAdapter(Context context, Fragment fragment) {
        mContext = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // With a cap, the count is the smaller of the cap and the list size. For example, a cap of
        // 4 gives 4 rows for 10 items and 3 rows for 3 items, while a cap of 0 gives all 10. A
        // null list always gives 0.
        if (maxCount > 0)
            return mCurrList != null ? (mCurrList.size() <= maxCount ? mCurrList.size() : maxCount) : 0;
        else
            return mCurrList != null ? mCurrList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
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
        // Inflates the shared row layout once and caches its views in the holder.
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_new_releases, null);

            holder.vIcon = (ImageView) rowView.findViewById(R.id.vicon);
            holder.vTitle = (TextView) rowView.findViewById(R.id.vtitle);
            holder.vDescription = (TextView) rowView.findViewById(R.id.vdesc);
            holder.vInfo1 = (TextView) rowView.findViewById(R.id.vinfo1);
            holder.vInfo2 = (TextView) rowView.findViewById(R.id.vinfo2);
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }
        // Every element must be a SimilarArtistItem for this cast to succeed.
        SimilarArtistItem item = (SimilarArtistItem) mCurrList.get(position);
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTitle.setText(item.name);
        // albums_count is text; when it is empty, count stays 0, and a non-numeric value makes
        // parseInt throw NumberFormatException.
        int count = 0;
        if (!StringUtils.isEmpty(item.albums_count))
            count = Integer.parseInt(item.albums_count);
        holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // The raw albums_count text is followed by a lowercased word: the singular string when
        // count is 0 or 1, and the plural string above that, for example "5" plus the plural word.
        holder.vDescription.setText(item.albums_count + " " + (count <= 1 ? SkinResourcesUtils.getString("qobuz_album").toLowerCase() : SkinResourcesUtils.getString("qobuz_Albums").toLowerCase()));
        // The shared layout's info lines are not used for artists, so GONE removes their space.
        holder.vInfo1.setVisibility(View.GONE);
        holder.vInfo2.setVisibility(View.GONE);

        displayImage(fragment, holder.vIcon, item.image_large);
        return rowView;
    }

    public class HolderView {
        public ImageView vIcon = null, vSourceType = null;
        public TextView vTitle = null, vDescription = null, vInfo1 = null, vInfo2 = null;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> currList) {
        mCurrList = currList;
    }

    /**
     * Read on each getCount, so a new cap applies from the next layout pass.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
