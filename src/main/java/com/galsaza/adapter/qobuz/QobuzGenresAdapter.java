/*
 * Binds genre items into selectable rows, each showing the upper-cased genre name and a tinted
 * check mark when the item is checked. The adapter only displays the bChecked flag and never
 * changes it. A click reports the position through the listener, so a change to the flag made
 * elsewhere appears only when the list view rebinds the row.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzGenresAdapter extends QobuzBaseAdapter {

    private Context mContext = null;
    /**
     * Becomes null after setCurrList(null), which getCount reports as zero rows.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    IOnItemClickedListener onItemClickedListener;

    public QobuzGenresAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position instead of the genre item.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_genres, null);
            holder.vcontentView = view;
            holder.vTitle = ((TextView) view.findViewById(R.id.vtxt1));
            holder.vChecked = ((ImageView) view.findViewById(R.id.vicon));
            view.setTag(holder);
        } else
            holder = (HolderView) view.getTag();
        // Elements must be GenresItem, and name must be non-null because it is upper-cased below.
        GenresItem itm = (GenresItem) mCurrList.get(position);

        holder.vTitle.setText(itm.name.toUpperCase());
        // The title uses the checked color whether or not the row is selected; only the check mark
        // depends on bChecked.
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        int btn_checked_color = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        if (itm.bChecked) {
            // The check drawable is tinted with the checked color on each bind; if tinting yields
            // null, the image keeps its previous background.
            Drawable drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mContext.getResources().getDrawable(R.drawable.global_choice_an), btn_checked_color);
            if (drawable != null) {
                holder.vChecked.setBackground(drawable);
            }
            holder.vChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space reserved, so the row layout does not shift
            // when the selection changes.
            holder.vChecked.setVisibility(View.INVISIBLE);
        }
        holder.vcontentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickedListener != null) {
                            onItemClickedListener.onItemClicked(position);
                        }
                    }
                });
        return view;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public class HolderView {
        public View vcontentView = null;
        public TextView vTitle = null;
        public ImageView vChecked = null;
    }

    public void setIOnItemClickedListener(IOnItemClickedListener itm) {
        this.onItemClickedListener = itm;
    }

    public interface IOnItemClickedListener {
        public void onItemClicked(int pos);
    }
}
