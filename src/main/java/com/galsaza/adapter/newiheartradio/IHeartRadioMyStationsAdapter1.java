/*
 * Binds a flat list of MyStationItem objects to a RecyclerView in which items of type 0 and 2
 * render as section headers (favourite and recent stations) and every other type renders as a
 * station row. Station rows show album title and artist. When the album info carries favourite or
 * recent data, they also load its image and colour the title by whether that station is current. A
 * tap on the row or on its add2like icon hands the item to one of two listeners. setMyStationItems
 * only swaps data and never notifies, so callers must call a notify method afterwards;
 * setAlarmMode and the listener setters take effect on the next bind.
 */
package com.galsaza.adapter.newiheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.glide.XGlide;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioBaseItem;
import com.galsaza.model.newiheartradio.model.MyStationItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioMyStationsAdapter1 extends RecyclerView.Adapter<IHeartRadioMyStationsAdapter1.HolderView> {
    /**
     * Held by reference after the first non-null setMyStationItems call; later calls refill this
     * same list object, so the caller's first list changes too.
     */
    private List<MyStationItem> myStationItems;
    /**
     * When true, station rows hide their add2like icon as INVISIBLE, so the row keeps the icon's
     * space.
     */
    protected boolean bAlarmMode = false;
    public OnItemClickListener onItemClickListener;
    public OnItemMoreClickListener onItemMoreClickListener;
    private Context mContext;

    /**
     * The first non-null call adopts the given list. Later calls with a different list clear the
     * held list and copy the new contents into it, and passing the held list itself does nothing.
     * Nothing here notifies the RecyclerView.
     */
    public void setMyStationItems(List<MyStationItem> list) {
        if (myStationItems == null) {
            myStationItems = list;
        } else if (myStationItems != list) {
            myStationItems.clear();
            myStationItems.addAll(list);
        }
    }

    public IHeartRadioMyStationsAdapter1(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public HolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types 0 (favorites) and 2 (recent) are section labels
        if (viewType == 0 || viewType == 2) {
            return new HolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iheartradio_mystation_label, null));
        } else
            return new HolderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iheartradio_mystation, null));
    }

    /**
     * Unlike getItemViewType, this has no null or bounds check, so it throws for a position
     * outside the list or before any list is set.
     */
    public MyStationItem getItem(int position) {
        return myStationItems.get(position);
    }

    /**
     * Uses the item's own type field as the view type and returns -1 when no list is set or the
     * position is past the end. -1 is not a header type, so onCreateViewHolder would give it the
     * station layout.
     */
    public int getItemViewType(int position) {
        if (myStationItems == null)
            return -1;
        if (position >= myStationItems.size())
            return -1;
        return myStationItems.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderView holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            holder.tvlabel1.setText(SkinResourcesUtils.getString("iheartradio_Favorite_Stations"));
        } else if (type == 2) {
            holder.tvlabel1.setText(SkinResourcesUtils.getString("iheartradio_Recent_Stations"));
        } else {
            MyStationItem item = myStationItems.get(position);
            // albumInfo is cast to AlbumInfo here and to IHeartRadioAlbumInfo below, so every
            // station item must carry an IHeartRadioAlbumInfo or binding throws
            // ClassCastException. A title or artist that is the literal string "null" is shown as
            // empty text.
            String title = ((AlbumInfo) item.albumInfo).title;
            holder.tvlabel1.setText(title.equals("null") ? "" : title);
            String artist = item.albumInfo.artist;
            holder.tvlabel2.setText(artist.equals("null") ? "" : artist);
            // Set on every bind because holders are recycled between rows.
            holder.add2like.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = (IHeartRadioAlbumInfo) item.albumInfo;
            IHeartRadioBaseItem iHeartRadioBaseItem = null;
            // Favourite data takes priority: if both FavoriteItem and RecentItem are set, the
            // image and highlight come from FavoriteItem.
            if (iHeartRadioAlbumInfo.FavoriteItem != null) {
                iHeartRadioBaseItem = iHeartRadioAlbumInfo.FavoriteItem;
            } else if (iHeartRadioAlbumInfo.RecentItem != null) {
                iHeartRadioBaseItem = iHeartRadioAlbumInfo.RecentItem;
            }
            if (iHeartRadioBaseItem != null) {
                displayImage(holder.vicon, iHeartRadioBaseItem.getImagePath());
                holder.tvlabel1.setTextColor(iHeartRadioBaseItem.isCurrStation() ? IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED : IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
            }
            // The listener fields are read at click time, so listeners set after binding still get
            // clicks; item is the row's MyStationItem captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClicked(item);
                }
            });
            holder.add2like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemMoreClickListener != null)
                        onItemMoreClickListener.onItemcMoreClicked(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myStationItems == null ? 0 : myStationItems.size();
    }

    protected void displayImage(ImageView imageView, String url) {
        XGlide.loadImage(imageView, url, IHeartRadioConstants.defaultImg);
    }

    public void setAlarmMode(boolean value) {
        bAlarmMode = value;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnItemMoreClickListener(OnItemMoreClickListener l) {
        onItemMoreClickListener = l;
    }

    /**
     * Declared generic, but the adapter stores raw listeners and always passes a MyStationItem.
     */
    public interface OnItemClickListener<T> {
        void onItemClicked(T t);
    }

    public interface OnItemMoreClickListener<T> {
        void onItemcMoreClicked(T t);
    }

    /**
     * Serves both the header and station layouts; header rows only ever touch tvlabel1.
     */
    public static class HolderView extends RecyclerView.ViewHolder {
        TextView tvlabel1;
        TextView tvlabel2;
        ImageView vicon;
        ImageView add2like;

        public HolderView(View itemView) {
            super(itemView);
            tvlabel1 = itemView.findViewById(R.id.vtitle);
            tvlabel2 = itemView.findViewById(R.id.vdesc);
            vicon = itemView.findViewById(R.id.vicon);
            add2like = itemView.findViewById(R.id.add2like);
        }
    }
}
