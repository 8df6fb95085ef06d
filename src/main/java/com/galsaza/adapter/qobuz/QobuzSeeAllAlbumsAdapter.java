/*
 * Supplies album rows, each with a cover, a title, an artist name and a hi-res badge, and reports
 * a tap on a row through a single click callback with its position. The row holder is cached in
 * the view's tag, and the list comes from setCurrList.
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
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzSeeAllAlbumsAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    /**
     * Holds the reference passed to setCurrList; a null list makes getCount return 0.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    IOnItemClickedListenerImp itemClickListener;
    private Fragment fragment = null;
    public QobuzSeeAllAlbumsAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the album item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            // Children are looked up once per inflated view and cached in the holder; a recycled
            // view reuses them through its tag.
            holder = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_album, null);
            holder.vcontentView = convertView;
            holder.vIcon = convertView.findViewById(R.id.vicon);
            holder.vTxt1 = convertView.findViewById(R.id.vtxt1);
            holder.vTxt2 = convertView.findViewById(R.id.vtxt2);
            holder.vHi_Res = convertView.findViewById(R.id.hi_res);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        // Every element must be a SearchAlbumsItem for this cast.
        SearchAlbumsItem search = (SearchAlbumsItem) mCurrList.get(position);
        holder.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTxt1.setText(search.title);
        holder.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holder.vTxt2.setText(search.artist_name);
        if (search.hires) {
            holder.vHi_Res.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so titles line up whether or not
            // the album is hi-res.
            holder.vHi_Res.setVisibility(View.INVISIBLE);
        }
        // Here image_large is passed straight to displayImage as the single cover source.
        displayImage(fragment,holder.vIcon, search.image_large);

        // Replaced on each bind so a recycled view reports its current position; with no listener
        // set the tap does nothing.
        holder.vcontentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> sourcelist) {
        this.mCurrList = sourcelist;
    }

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }

    /**
     * vTxt3 and vTxt4 are never assigned in this adapter.
     */
    public class HolderView {
        public ImageView vIcon;

        public View vcontentView = null;

        public TextView vTxt1 = null;

        public TextView vTxt2 = null;

        public TextView vTxt3 = null;

        public TextView vTxt4 = null;

        public ImageView vHi_Res;
    }
}
