/*
 * Supplies list rows for timer durations, one row per string in the current list. Each row shows
 * the value followed by the lowercased localized minutes text, plus a chosen or unchosen icon.
 * Callers pass the data with setCurrList and mark one row with setSelectedIndex; neither setter
 * refreshes the list by itself.
 */
package com.galsaza.adapter.timing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class TimerOnOffAdapter extends BaseAdapter{
	
	private Context context;
	
	private List<String> mCurrList = new ArrayList<String>();;
	static class HolderView {
		private TextView vTxtTimer;
		private ImageView vImgIcon;
	}
	/**
	 * -1 matches no position, because positions start at 0, so no row is marked until an index is
	 * set.
	 */
	private int selectIndex=-1;
	public TimerOnOffAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public int getCount() {
		return mCurrList==null?0:mCurrList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position number itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder=null;
		// A recycled row keeps its holder in the view tag, so inflating and the findViewById
		// lookups happen only once per created row.
		if (convertView==null) {
			holder= new HolderView();
			LayoutInflater lInflater =LayoutInflater.from(this.context);
			convertView = lInflater.inflate(R.layout.item_timer_onoff, null);
			holder.vTxtTimer = (TextView) convertView.findViewById(R.id.vtitle);
			holder.vImgIcon = (ImageView) convertView.findViewById(R.id.vicon);
			convertView.setTag(holder);
		}else {
			holder = (HolderView) convertView.getTag();
		}
		// If the list is null, getCount reports 0, so this line is never reached for a null list.
		String model = mCurrList.get(position);
		holder.vTxtTimer.setText(model+SkinResourcesUtils.getString("devicelist_Min").toLowerCase());
		// Only the row whose position equals selectIndex gets the choice icon; with index 2, the
		// third row is marked and every other row shows the unchosen icon.
		if (selectIndex==position) {
			holder.vImgIcon.setBackgroundResource(com.galsaza.R.drawable.global_choice);
		}else {
			holder.vImgIcon.setBackgroundResource(com.galsaza.R.drawable.global_nochoice);
		}
		return convertView;
	}

	public void setSelectedIndex(int index)
	{
		selectIndex = index;
	}
	public void setCurrList( List<String> _list)
	{
		mCurrList = _list;
	}
	public List<String> getCurrList()
	{
		return mCurrList;
	}
	
}
