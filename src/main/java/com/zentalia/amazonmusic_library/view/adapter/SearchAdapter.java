/*
 * A search-history list in which the final entry always acts as a "clear history" row instead of a
 * search key. The adapter keeps the caller's list reference rather than copying it, so later
 * changes appear after a notify call. Each bind rebuilds the text's layout rules and the icons'
 * visibility, because a recycled holder may have been used for the other kind of row, and taps are
 * passed on to the OnItemClickListener as either a key or a clear request.
 */
package com.zentalia.amazonmusic_library.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.amazonmusic_library.R;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

	private List<PrimeMusicSearchHistoryItem> searchHistoryItems;
	private Context mContext;
	private OnItemClickListener onItemClickListener;

	/**
	 * The caller's list is stored as is; changing it later changes what this adapter shows.
	 */
	public SearchAdapter(Context mContext, List<PrimeMusicSearchHistoryItem> datas) {
		this.searchHistoryItems = datas;
		this.mContext = mContext;
	}
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_am_search_history, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		final PrimeMusicSearchHistoryItem item = searchHistoryItems.get(position);
		holder.item_search_history_txt.setText(item.searchKey);
		// 如果是最后一个,属于清除是的item,重新布局
		if (position == searchHistoryItems.size() - 1) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.item_search_history_txt.setLayoutParams(params);
			holder.item_search_history_icon.setVisibility(View.GONE);
			holder.item_search_made_icon.setVisibility(View.GONE);
			holder.item_search_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null)
						onItemClickListener.onClearClick();
				}
			});
		} else {
			// New params are built every time so a holder that was last used as the clear row
			// loses its centering and gets its icons back.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.RIGHT_OF, R.id.item_search_history_icon);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			// getDimension returns pixels as a float, and the cast drops the fraction.
			params.setMargins((int) mContext.getResources().getDimension(R.dimen.width_20), 0, 0, 0);
			holder.item_search_history_txt.setLayoutParams(params);
			holder.item_search_history_icon.setVisibility(View.VISIBLE);
			holder.item_search_made_icon.setVisibility(View.VISIBLE);

			holder.item_search_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null)
						onItemClickListener.onClick(item.searchKey);
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		// A null list gives an empty view instead of a crash.
		return searchHistoryItems == null ? 0 : searchHistoryItems.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView item_search_history_txt;
		public ImageView item_search_history_icon, item_search_made_icon;
		public LinearLayout item_search_ll;

		public MyViewHolder(View view) {
			super(view);
			item_search_history_txt = (TextView) view.findViewById(R.id.item_search_history_txt);
			item_search_history_icon = (ImageView) view.findViewById(R.id.item_search_history_icon);
			item_search_made_icon = (ImageView) view.findViewById(R.id.item_search_made_icon);
			item_search_ll = (LinearLayout) view.findViewById(R.id.item_search_ll);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/**
	 * onClick gets the tapped row's search key; onClearClick is only fired from the last row.
	 */
	public interface OnItemClickListener {
		void onClick(String searchKey);

		void onClearClick();
	}
}
