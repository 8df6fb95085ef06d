/*
 * Binds album items into list rows, each showing title, artist, an optional hi-res tag, an
 * optional genre and a cover image. The owner fills the list with setCurrList and registers a
 * click callback with setOnItemClickListener, and the list view then drives getCount and getView.
 * A click reports only the row position, so the callback must look the album up in getCurrList.
 * Rows are recycled through a HolderView stored in each view's tag.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QobuzAlbumsAdapter extends QobuzBaseAdapter {
    private Fragment fragment;
    private Context mContext = null;
    /**
     * Becomes null after setCurrList(null); getCount then reports zero rows, so getView is not
     * reached.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    IOnItemClickedListenerImp itemClickListener;

    public QobuzAlbumsAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the album; callers needing the item read it from
        // getCurrList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holder;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // child views are cached in the holder, sparing findViewById on later binds.
        if (view == null) {
            holder = new HolderView();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_album, null);
            holder.vcontentView = view;
            holder.vIcon = ((ImageView) view.findViewById(R.id.vicon));
            holder.vTxt1 = ((TextView) view.findViewById(R.id.vtxt1));
            holder.vTxt2 = ((TextView) view.findViewById(R.id.vtxt2));
            holder.vTxt3 = ((TextView) view.findViewById(R.id.vtxt3));
            holder.vTxt4 = ((TextView) view.findViewById(R.id.vtxt4));
            view.setTag(holder);
        } else
            holder = (HolderView) view.getTag();
        // Every element must be a QobuzPurchasesAlbumItem; any other QobuzBaseItem subtype throws
        // ClassCastException here.
        final QobuzPurchasesAlbumItem itm = (QobuzPurchasesAlbumItem) mCurrList.get(position);
        holder.vTxt1.setText(itm.title);
        holder.vTxt2.setText(itm.artist_name);

        if (itm.hires) {
            holder.vTxt3.setVisibility(View.VISIBLE);
            holder.vTxt3.setText(SkinResourcesUtils.getString("HI-RES").toUpperCase());
        } else {
            // Both branches set visibility and text, because a recycled row may still carry the
            // previous album's hi-res tag or genre.
            holder.vTxt3.setVisibility(View.GONE);
            holder.vTxt3.setText("");
        }
        if (StringUtils.isEmpty(itm.genre_name)) {
            holder.vTxt4.setVisibility(View.GONE);
            holder.vTxt4.setText("");
        } else {
            holder.vTxt4.setVisibility(View.VISIBLE);
            holder.vTxt4.setText(itm.genre_name);
        }
        displayImage(fragment, holder.vIcon, itm.image_large);

        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        holder.vcontentView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
        return view;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        this.mCurrList = list;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public class HolderView {
        public View vcontentView = null;
        public ImageView vIcon;
        public TextView vTxt1 = null;
        public TextView vTxt2 = null;
        public TextView vTxt3 = null;
        public TextView vTxt4 = null;
    }

    public interface IOnItemClickedListenerImp {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }
}
