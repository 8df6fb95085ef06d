/*
 * Binds playlist entries to RecyclerView rows, drawing each playlist either as a four-image
 * collage or as a single cover, together with its name and artist line. A tapped entry is passed
 * back through OnItemClickListener. setData copies entries into an internal list that
 * onBindViewHolder reads by position. MyViewHolder looks up every child view once, and because the
 * two row layouts need not contain all of them, each view is null-checked before use.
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

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.bean.MyMusicContentBean;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCreatePlayListAdapter extends RecyclerView.Adapter<FavoriteCreatePlayListAdapter.MyViewHolder> {
    private List<ContentBean> contentBeans;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    int VIEW_TYPE_DEFAULT = 0;
    int VIEW_TYPE_ADD = 1;


    public FavoriteCreatePlayListAdapter(Context context) {
        this.mContext = context;
        contentBeans = new ArrayList<>();
    }

    /**
     * A null or empty argument is ignored and the earlier entries stay; otherwise the internal
     * list is cleared and refilled with the given entries, so later changes to the caller's list
     * do not reach it.
     */
    public void setData(List<ContentBean> contentBeans) {
        if (contentBeans==null||contentBeans.isEmpty()){
            return;
        }
        this.contentBeans.clear();
        this.contentBeans.addAll(contentBeans);
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is chosen by view type: VIEW_TYPE_ADD gives the create-playlist row, and any
        // other value gives the playlist row.
        int layout_id = viewType==VIEW_TYPE_ADD ? R.layout.item_create_playlist : R.layout.item_favorite_playlist;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout_id, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        ContentBean contentBean = contentBeans.get(position);
        if (contentBean instanceof MyMusicContentBean) {
            List<String> images = ((MyMusicContentBean) contentBean).getImages();
            // The collage needs exactly four images; a MyMusicContentBean with three images falls
            // to the else branch and shows a single cover instead.
            if (images != null && images.size() == 4) {
                if (viewHolder.favorite_icon != null) {
                    viewHolder.favorite_icon.setVisibility(View.GONE);
                }

                if (viewHolder.vicon1 != null) {
                    XGlide.loadImage(viewHolder.vicon1, images.get(0), R.mipmap.lpms_playlist_default);
                }
                if (viewHolder.vicon2 != null) {
                    XGlide.loadImage(viewHolder.vicon2, images.get(1), R.mipmap.lpms_playlist_default);

                }
                if (viewHolder.vicon3 != null) {
                    XGlide.loadImage(viewHolder.vicon3, images.get(2), R.mipmap.lpms_playlist_default);

                }
                if (viewHolder.vicon4 != null) {
                    XGlide.loadImage(viewHolder.vicon4, images.get(3), R.mipmap.lpms_playlist_default);

                }
            } else {
                // The single cover is made visible again because a recycled holder may have hidden
                // it for a collage.
                if (viewHolder.favorite_icon != null) {
                    viewHolder.favorite_icon.setVisibility(View.VISIBLE);
                }
                // The single icon is loaded only when at least one image exists. With none, it
                // shows the default playlist image.
                if (viewHolder.favorite_icon != null && images != null && !images.isEmpty()) {
                    XGlide.loadImage(viewHolder.favorite_icon, contentBean.getTrackImage(), R.mipmap.lpms_playlist_default);
                } else if (viewHolder.favorite_icon != null) {
                    viewHolder.favorite_icon.setImageResource(R.mipmap.lpms_playlist_default);
                }

            }
        }
        // Title and subtitle text and colours are set on every bind, so a recycled holder does not
        // keep text from its previous entry.
        if (viewHolder.item_fav_title != null) {
            viewHolder.item_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            viewHolder.item_fav_title.setText(contentBean.getTrackName());
        }
        if (viewHolder.add_fav_title != null) {
            viewHolder.add_fav_title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }

        if (viewHolder.item_fav_subtitle != null) {
            viewHolder.item_fav_subtitle.setText(contentBean.getTrackArtist());
            viewHolder.item_fav_subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        }


        if (viewHolder.vlayout != null) {
            // The anonymous listener captures this row's entry, so a tap reports the entry bound
            // at that moment; the listener is replaced on each bind.
            viewHolder.vlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onitemClick( contentBean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return contentBeans == null ? 0 : contentBeans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_TYPE_DEFAULT, so onCreateViewHolder inflates the playlist
        // layout for each row.
        return VIEW_TYPE_DEFAULT;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView favorite_icon, vicon1, vicon2, vicon3, vicon4;
        public TextView item_fav_title, item_fav_subtitle, add_fav_title;
        public RelativeLayout vlayout;

        public MyViewHolder(View view) {
            super(view);
            // findViewById returns null for ids absent from the inflated layout, which is why
            // onBindViewHolder checks each view before using it.
            favorite_icon = (ImageView) view.findViewById(R.id.favorite_icon);
            vicon1 = (ImageView) view.findViewById(R.id.vicon1);
            vicon2 = (ImageView) view.findViewById(R.id.vicon2);
            vicon3 = (ImageView) view.findViewById(R.id.vicon3);
            vicon4 = (ImageView) view.findViewById(R.id.vicon4);
            item_fav_title = (TextView) view.findViewById(R.id.item_fav_title);
            item_fav_subtitle = (TextView) view.findViewById(R.id.item_fav_subtitle);
            add_fav_title = (TextView) view.findViewById(R.id.add_fav_title);

            vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * onitemClick receives the entry whose row was tapped.
         */
        void onitemClick(ContentBean contentBean);

        void onCreateClick();
    }
}
