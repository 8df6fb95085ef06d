/*
 * Shows a list of settings groups, where each row holds its own nested ExpendListView filled by a
 * child adapter. Items whose type is 0 use the LocMenuTypeOneAdapter layout, with theme colours
 * and switch rows. Any other type uses LocMenuTypeTwoAdapter, with white text and a selectable
 * item background. Events from the child adapters are forwarded to the one IOnListViewItemListener
 * registered through setOnListItemListener.
 */
package com.galsaza.adapter.mscsource;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.local_music.LocSettingItem;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.view.custom_view.ExpendListView;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class LocMenuSettingAdapter extends BaseAdapter{
	private Context mContext = null;
	/**
	 * Held by reference, and setCurrList replaces it without copying; a null list is allowed and
	 * shows no rows.
	 */
	private List<LocSettingItem> mCurrList = new ArrayList<LocSettingItem>();

	public LocMenuSettingAdapter(Context context) {
		mContext = context;

	}


	public void setCurrList(List<LocSettingItem> mlist) {
		this.mCurrList = mlist;
	}

	public List<LocSettingItem> getCurrList() {
		return mCurrList;
	}

	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}
	
	@Override
	public Object getItem(int paramInt) {
		// Returns the position itself as an Integer rather than the LocSettingItem, so callers
		// that need the data read it from getCurrList().
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	/**
	 * Type_Count must equal the number of distinct values getItemViewType returns, so that
	 * ListView only recycles a row into a position of the same type.
	 */
	public static final int    Type_One        = 0;
	public static final int    Type_Two        = 1;
	private static final int   Type_Count      = 2;

	@Override
	public int getViewTypeCount() {
		return Type_Count;
	}

	@Override
	public int getItemViewType(int position) {
		LocSettingItem item = mCurrList.get(position);
		// Only type 0 selects Type_One; any other value, such as 1 or 5, falls to Type_Two.
		if(item.type == 0){
			return Type_One;
		}else{
			return Type_Two;
		}

	}

	/**
	 * Cached in the row's tag so later binds skip findViewById; vlayout is only filled for
	 * Type_One rows.
	 */
	class HolderView {
		RelativeLayout vlayout = null;
		public TextView vName = null;
		public ExpendListView vlist = null;

	}

	@Override
	public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
		HolderView holder = null;
		int type = getItemViewType(paramInt);

		switch (type){

			case Type_One:
				if (paramView == null) {
					holder = new HolderView();
					paramView = LayoutInflater.from(mContext).inflate(R.layout.item_locmenu_group_setting_muzo2, null);
					holder.vlayout = (RelativeLayout) paramView.findViewById(R.id.vlayout);
					holder.vName = (TextView) paramView.findViewById(R.id.vgroup);
					holder.vlist = (ExpendListView) paramView.findViewById(R.id.vlist);
					paramView.setTag(holder);
				} else {
					// Safe to cast because a recycled row always comes from the same view type and
					// so carries a holder built for this layout.
					holder = (HolderView) paramView.getTag();
				}

				// Colours are reapplied on every bind so that a recycled row always matches the
				// current GlobalUIConfig values.
				holder.vlayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
				holder.vName.setBackgroundColor(GlobalUIConfig.color_content_bg);
				holder.vName.setTextColor(GlobalUIConfig.color_gray);
				holder.vlist.setDividerHeight(0);
				// The divider is not cached in the holder; it is found on each bind, and Type_One
				// always hides it.
				View Divider = paramView.findViewById(R.id.vline);
				if(Divider !=null){
					Divider.setBackgroundColor(GlobalUIConfig.color_normal);
					Divider.setAlpha(0.1f);
					Divider.setVisibility(View.GONE);
				}
				final LocSettingItem locItem = mCurrList.get(paramInt);
				// A colour of 0 is fully transparent, so tapping a nested row shows no highlight.
				holder.vlist.setSelector(new ColorDrawable(0));
				// A null or empty group name hides the header entirely.
				if (locItem.groupName != null && locItem.groupName.length() != 0) {
					holder.vName.setVisibility(View.VISIBLE);
					holder.vName.setText(locItem.groupName);
				}else{
					holder.vName.setVisibility(View.GONE);
				}
				// A new child adapter is created on each bind; a switch click reports the child
				// position together with that group's whole item list.
				LocMenuTypeOneAdapter adapterOne = new LocMenuTypeOneAdapter(mContext);
				adapterOne.setCurrList(locItem.mCurrList);
				adapterOne.setOnBtnOnOffListener(new LocMenuTypeOneAdapter.IOnBtnOnOffListener() {
					@Override
					public void onBtnClicked(int pos, List<MainItem> list) {
						if (listListener != null) {
							listListener.onListMoreClicked(pos, list);
						}
					}
				});
				holder.vlist.setAdapter(adapterOne);
				return paramView;

			case Type_Two:
				if (paramView == null) {
					holder = new HolderView();
					paramView = LayoutInflater.from(mContext).inflate(R.layout.item_locmenu_group_setting, null);
					holder.vName = (TextView) paramView.findViewById(R.id.vgroup);
					holder.vlist = (ExpendListView) paramView.findViewById(R.id.vlist);
					paramView.setTag(holder);
				} else {
					holder = (HolderView) paramView.getTag();
				}

				// Type_Two uses fixed resource colours instead of the GlobalUIConfig theme values
				// used by Type_One.
				holder.vName.setTextColor(this.mContext.getResources().getColor(R.color.white));
				holder.vlist.setDividerHeight(0);
				View Dividerwhite = paramView.findViewById(R.id.vline);
				if(Dividerwhite !=null){
					Dividerwhite.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_9B9B9B));
				}
				holder.vlist.setSelector(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_playing_item_bg));
				final LocSettingItem locItemTwo = mCurrList.get(paramInt);
				// With no group name, the header stays as a thin spacer of width_5 height instead
				// of being hidden; with a name, it is width_80 tall. The cast needs vgroup to sit
				// inside a RelativeLayout.
				if (locItemTwo.groupName == null || locItemTwo.groupName.length() == 0) {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vName.getLayoutParams();
					layoutParams.height = (int) ZentaliaApplication.me.getResources().getDimension(R.dimen.width_5);
					holder.vName.setLayoutParams(layoutParams);
				} else {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vName.getLayoutParams();
					layoutParams.height = (int) ZentaliaApplication.me.getResources().getDimension(R.dimen.width_80);
					holder.vName.setLayoutParams(layoutParams);
					holder.vName.setText(locItemTwo.groupName);

				}
				LocMenuTypeTwoAdapter adapterTwo = new LocMenuTypeTwoAdapter(mContext);
				adapterTwo.setCurrList(locItemTwo.mCurrList);
				adapterTwo.setOnBtnOnOffListener(new LocMenuTypeTwoAdapter.IOnBtnOnOffListener() {
					@Override
					public void onBtnClicked(int pos, MainItem item) {
						boolean isChildSource= locItemTwo.bChildSource;

					}
				});
				holder.vlist.setAdapter(adapterTwo);
				// The position forwarded is the row index inside this group's nested list, not the
				// index of the group.
				holder.vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if(listListener !=null){
							listListener.onListAdapterItemClicked(position);
						}
					}
				});
				return paramView;

			default:
				return null;
		}

	}

	/**
	 * There is only one listener; while it is null, child events are dropped.
	 */
	private IOnListViewItemListener listListener = null;

	/**
	 * onListMoreClicked comes from Type_One switch clicks, and onListAdapterItemClicked comes from
	 * row taps in Type_Two groups.
	 */
	public interface IOnListViewItemListener {
		void onListMoreClicked(int position, List<MainItem> list);

		void onListAdapterItemClicked(int position);
	}

	public void setOnListItemListener(IOnListViewItemListener listener) {
		this.listListener = listener;
	}


}
