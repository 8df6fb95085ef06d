/*
 * Shows search-history keys as rows, each with a delete icon unless bHideDel was set at
 * construction. Tapping the icon passes the row position and the adapter's current list to the
 * registered delete listener, and any removal is left to that listener. setHistoryItems swaps in a
 * new list and refreshes. getCount reads the list directly, so it must not be null.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.model.SearchHistoryItem;

import config.GlobalUIConfig;

import java.util.List;

public class MenuSearchHistoryAdapter extends BaseAdapter {

	Context context;
	List<SearchHistoryItem> menuItems;
	/**
	 * Fixed at construction: true shows rows with no delete icon.
	 */
	private boolean bHideDel;

	public MenuSearchHistoryAdapter(Context context,
			List<SearchHistoryItem> menuItems, boolean bHideDel) {
		super();
		this.context = context;
		this.menuItems = menuItems;
		this.bHideDel = bHideDel;
	}

	public void setHistoryItems(List<SearchHistoryItem> menuItems) {
		this.menuItems = menuItems;
		this.notifyDataSetChanged();
	}

	class MenuHistoryItemView {
		public ImageView vdel;
		public TextView vtitle;
	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int item) {
		return item;
	}

	@Override
	public long getItemId(int item) {
		return item;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MenuHistoryItemView vHolder = null;
		View recycleView = convertView;
		if (recycleView == null) {
			vHolder = new MenuHistoryItemView();
			recycleView = LayoutInflater.from(this.context).inflate(
					R.layout.item_menu_history, null);
			vHolder.vdel = (ImageView) recycleView.findViewById(R.id.vicon);
			vHolder.vtitle = (TextView) recycleView.findViewById(R.id.vtitle);

			recycleView.setTag(vHolder);
		} else {
			vHolder = (MenuHistoryItemView) recycleView.getTag();
		}

		SearchHistoryItem item = menuItems.get(position);

		// A hidden icon is cleared with a null drawable, but the click listener below is still
		// attached in both cases.
		if (!bHideDel) {
			vHolder.vdel.setImageResource(R.drawable.select_icon_search_del_history);
		} else {
			vHolder.vdel.setImageDrawable(null);
		}

		vHolder.vtitle.setText(item.searchKey);

		recycleView.setBackgroundColor(GlobalUIConfig.color_content_bg);
		vHolder.vtitle.setTextColor(GlobalUIConfig.color_normal);

		// The click reads the menuItems field when it fires, so it passes whatever list the
		// adapter holds at that moment.
		vHolder.vdel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (delMenuItemAdapterListener != null) {
					delMenuItemAdapterListener.del(position, menuItems);
				}
			}
		});

		return recycleView;
	}

	/**
	 * Returns the live list, the same object the delete callback receives.
	 */
	public List<SearchHistoryItem> getHistoryItems() {
		return menuItems;
	}

	public boolean isbHideDel() {
		return bHideDel;
	}

	IDelMenuItemAdapterListener delMenuItemAdapterListener;

	public void setDelMenuItemAdapterListener(
			IDelMenuItemAdapterListener delMenuItemAdapterListener) {
		this.delMenuItemAdapterListener = delMenuItemAdapterListener;
	}

	public interface IDelMenuItemAdapterListener {
		public void del(int pos, List<SearchHistoryItem> items);
	}
}
