/*
 * Sizes a RecyclerView to the number of ContentBean entries held, inflating an item_dlg_fav_more
 * row for each and caching its icon, title and layout views in MyViewHolder.
 */
package com.galsaza.adapter.menuFavorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.R;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMoreAdapter extends RecyclerView.Adapter<FavoriteMoreAdapter.MyViewHolder> {
    private List<ContentBean> contentBeans;
    private Context mContext;

    public FavoriteMoreAdapter(Context context) {
        this.mContext = context;
        contentBeans = new ArrayList<>();
    }

    /**
     * The list is cleared before the copy, so an empty argument empties the adapter, and a null
     * argument makes addAll throw NullPointerException after the old entries are already gone.
     */
    public void setData(List<ContentBean> contentBeans) {
        this.contentBeans.clear();
        this.contentBeans.addAll(contentBeans);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the row take its layout parameters
        // from the RecyclerView without attaching it there yet.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dlg_fav_more, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        return contentBeans == null ? 0 : contentBeans.size();
    }


    /**
     * Views are looked up once per inflated row, so binds do not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_title;
        public RelativeLayout vlayout;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
        }
    }
}
