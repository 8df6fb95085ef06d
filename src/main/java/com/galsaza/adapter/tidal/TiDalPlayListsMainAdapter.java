/*
 * Binds a list of TiDalMainBaseItem entries into simple rows that show each entry's name next to a
 * visible icon view, with the description always cleared. The row's views are found once at
 * inflate time and kept in a holder attached as the view's tag, so recycled rows skip the lookups.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.adapter.ScrollImageBaseAdapter;
import com.galsaza.model.tidal.TiDalMainBaseItem;

import java.util.ArrayList;
import java.util.List;

public class TiDalPlayListsMainAdapter extends ScrollImageBaseAdapter {
	private Context context = null;

	private List<TiDalMainBaseItem> mCurrList = new ArrayList<TiDalMainBaseItem>();

	public TiDalPlayListsMainAdapter(Context ctx) {
		context = ctx;
	}

	@Override
	public int getCount() {
		// A null list from setCurrList gives no rows.
		return mCurrList == null ? 0 : mCurrList.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position, not the list element.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		HolderView hodlerView = null;
		if (v == null) {
			hodlerView = new HolderView();
			v = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main, null);

			hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon);
			hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle);
			hodlerView.vdescription = (TextView) v.findViewById(R.id.vdescription);
			v.setTag(hodlerView);
		} else {
			hodlerView = (HolderView) v.getTag();
		}

		TiDalMainBaseItem item = mCurrList.get(pos);
		hodlerView.vicon.setVisibility(View.VISIBLE);
		hodlerView.vtitle.setText(item.name);
		// Cleared on every bind, so a recycled row never keeps text from an earlier use.
		hodlerView.vdescription.setText("");
		return v;
	}

	public List<TiDalMainBaseItem> getCurrList() {
		return mCurrList;
	}

	/**
	 * Keeps the caller's list by reference, so the caller's later changes show on the next bind.
	 */
	public void setCurrList(List<TiDalMainBaseItem> currList) {
		mCurrList = currList;
	}

	static class HolderView {
		public TextView vtitle = null;
		public ImageView vicon = null;
		public TextView vdescription = null;
	}
}
