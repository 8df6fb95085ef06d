/*
 * Lists saved search history entries and sends taps to one listener. Tapping an entry's text
 * passes its search key to onClick, and its delete icon passes the entry to onDeleteItemClick. A
 * clear button shown only on the last row calls onClearClick. The caller supplies the list through
 * setData and registers the listener; the adapter only reads the list.
 */
package com.zentalia.lpmsamazonmusicui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;
import com.zentalia.lpmsamazonmusicui.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

    private Context mContext;
    private List<PrimeMusicSearchHistoryItem> searchHistoryItems;
    private OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_amazon_music_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The list is non-null here because getItemCount reports zero rows while it is null.
        final PrimeMusicSearchHistoryItem historyItem = searchHistoryItems.get(position);
        // Both listeners are attached only when the text view exists, and the delete icon is then
        // assumed to be present too.
        if (null != holder.item_search_history_txt) {
            holder.item_search_history_txt.setText(historyItem.searchKey);
            // New listeners are created on each bind and capture this position's item, so a
            // recycled holder reports the entry it now shows.
            holder.item_search_history_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnItemClickListener, or after it is set to null, are ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(historyItem.searchKey);
                    }
                }
            });
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteItemClick(historyItem);
                    }
                }
            });
        }
        // With three entries only position 2 shows the clear button; with one entry, position 0
        // shows both the entry and the button.
        if (position == searchHistoryItems.size() - 1 && holder.mRemove != null) {
            holder.mRemove.setText(LPMSConfig.getSafeString(R.string.primemusic_clear_recent_searches));
            holder.mRemove.setVisibility(View.VISIBLE);
            holder.mRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClearClick();
                    }
                }
            });

        } else if (holder.mRemove != null) {
            // a recycled holder may still show the clear button from the last row
            holder.mRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return searchHistoryItems == null ? 0 : searchHistoryItems.size();
    }

    /**
     * Stores the caller's list reference without notifying the RecyclerView.
     */
    public void setData(List<PrimeMusicSearchHistoryItem> searchHistoryItems) {
        this.searchHistoryItems = searchHistoryItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once per inflated row; bind checks the text and clear views for
     * null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView item_search_history_txt, mRemove;
        public ImageView mDelete;

        public MyViewHolder(View view) {
            super(view);
            item_search_history_txt = (TextView) view.findViewById(R.id.item_am_search_history_txt);
            mDelete = (ImageView) view.findViewById(R.id.item_am_search_history_del);
            mRemove = (TextView) view.findViewById(R.id.item_am_search_history_remove);
        }

    }

    /**
     * Callbacks for the three tap targets.
     */
    public interface OnItemClickListener {
        void onClick(String key);

        void onDeleteItemClick(PrimeMusicSearchHistoryItem primeMusicSearchHistoryItem);

        void onClearClick();
    }

}
