/*
 * Adapter that lists search-history strings followed by one trailing "Remove all history" row. For
 * a non-empty list the row count is the list size plus one, and a null or empty list shows
 * nothing. For example, 3 entries give 4 rows: positions 0 to 2 are entries and position 3 is
 * remove-all. Clicks go to an optional listener: the delete icon reports the entry's position, and
 * a row click reports either the entry's text or a remove-all request. There is one view type, and
 * it is the layout id.
 */
package com.zentalia.lpmstuneinui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmstuneinui.R;

import java.util.List;

/**
 * tunein搜索历史
 *
 */
public class TuneInSearchHistoryAdapter extends RecyclerView.Adapter<TuneInSearchHistoryAdapter.TuneInSearchHistoryViewHolder> {
    private static final String TAG = "TuneInSearchHistoryAdapter";

    private Context mContext;
    private List<String> mTuneInSearchHistories;
    private OnSearchHistoryClickListener mOnSearchHistoryClickListener;

    /**
     * 构造函数
     */
    public TuneInSearchHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the only view type, and onCreateViewHolder inflates it directly.
        return R.layout.item_lp_tunein_serarch_history;
    }

    @Override
    public TuneInSearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuneInSearchHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(TuneInSearchHistoryViewHolder holder, final  int position) {
        // Only the first row hides its divider.
        holder.mSplit.setVisibility(position==0?View.GONE:View.VISIBLE);
        // Positions at or past the list size are the trailing remove-all row. Holders are
        // recycled, so each branch resets the icon visibility and text gravity that the other
        // branch may have set.
        if(position>=mTuneInSearchHistories.size()){
            holder.mDeleteHistory.setVisibility(View.GONE);
            holder.mTuneInSearchHistory.setGravity(Gravity.CENTER);
            holder.mTuneInSearchHistory.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Remove_all_history));

        }else {
            holder.mDeleteHistory.setVisibility(View.VISIBLE);
            holder.mTuneInSearchHistory.setGravity(Gravity.START);
            holder.mTuneInSearchHistory.setText(mTuneInSearchHistories.get(position));
            // Set only on entry rows and captures the position at bind time. On the remove-all row
            // a listener left over from an earlier bind stays attached, but its icon is hidden.
            holder.mDeleteHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSearchHistoryClickListener != null) {
                        mOnSearchHistoryClickListener.onItemDeleteClick(position);
                    }
                }
            });
        }
        holder.mTuneInSearchHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSearchHistoryClickListener != null) {
                    // The captured position is checked against the list size at click time to tell
                    // the remove-all row from an entry.
                    if(position>=mTuneInSearchHistories.size()){
                        mOnSearchHistoryClickListener.onRemoveAllClick();
                    }else {
                        mOnSearchHistoryClickListener.onHistoryItemClick(mTuneInSearchHistories.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row is added for remove-all; an empty list gets no remove-all row either.
        if(mTuneInSearchHistories!=null&&!mTuneInSearchHistories.isEmpty()) {
            return mTuneInSearchHistories.size()+1;
        }else {
            return 0;
        }
    }

    /**
     * Caches the row's four child views once, so binding does no lookups.
     */
    public static class TuneInSearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public View mTuneInSearchHistoryItem;
        public ImageView mDeleteHistory;
        public TextView mTuneInSearchHistory;
        public View mSplit;

        public TuneInSearchHistoryViewHolder(final View itemView) {
            super(itemView);
            mTuneInSearchHistoryItem = itemView.findViewById(R.id.tunein_search_history_item);
            mDeleteHistory = (ImageView) itemView.findViewById(R.id.tunein_search_history_del);
            mTuneInSearchHistory = (TextView) itemView.findViewById(R.id.tunein_search_history);
            mSplit = itemView.findViewById(R.id.tunein_search_history_split);
        }
    }


    /**
     * Keeps the caller's list by reference and does not notify; later reads use whatever that list
     * holds.
     */
    public void setData(List<String> TuneInSearchHistories) {
        mTuneInSearchHistories = TuneInSearchHistories;
    }



    /**
     * 设置搜索历史点击监听
     */
    public void setOnSearchHistoryClickListener(OnSearchHistoryClickListener onSearchHistoryClickListener) {
        this.mOnSearchHistoryClickListener = onSearchHistoryClickListener;
    }

    /**
     * 搜索历史item点击监听
     */
    public interface OnSearchHistoryClickListener {

        /**
         * Receives the adapter position, which for entry rows equals the index in the history
         * list.
         */
        void onItemDeleteClick(int position);

        /**
         * Called when the trailing row, whose position equals the list size, is clicked.
         */
        void onRemoveAllClick();

        /**
         * Receives the clicked entry's text as stored in the history list.
         */
        void onHistoryItemClick(String str);
    }
}
