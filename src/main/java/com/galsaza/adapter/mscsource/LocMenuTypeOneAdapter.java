/*
 * Binds a list of MainItem as rows with an icon, a name and a Switch, using GlobalUIConfig colours
 * and a skin-tinted switch track. The switch state is loaded from each item's bOpen flag, and
 * clicks go to the registered IOnBtnOnOffListener with the row position and the full list.
 * LocMenuSettingAdapter creates it for groups of type 0.
 */
package com.galsaza.adapter.mscsource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.local_music.MainItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class LocMenuTypeOneAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<MainItem> mCurrList = new ArrayList<MainItem>();
	private Resources mResources;
	int trackColor;

	public LocMenuTypeOneAdapter(Context context) {
		mContext = context;
		mResources = LPMSConfig.sResources;
		// The later assignment wins, so the checked track colour is GlobalUIConfig.color_hight.
		this.trackColor = GlobalUIConfig.color_app_theme;
		trackColor = GlobalUIConfig.color_hight;

	}

	public void setCurrList(List<MainItem> mList) {
		mCurrList = mList;
	}

	public List<MainItem> getCurrList() {
		return mCurrList;
	}

	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	class HolderView {
		public RelativeLayout vitem_layout = null;
		public ImageView vIcon = null;
		public TextView vName = null;
		public Switch vMore = null;
	}

	@Override
	public View getView(final int pos, View paramView,
			ViewGroup paramViewGroup) {
		HolderView holderView = null;
		if (paramView == null) {
			holderView = new HolderView();
			paramView = LayoutInflater.from(mContext).inflate(
					R.layout.item_localmenu_setting_muzo2, null);
			holderView.vitem_layout = (RelativeLayout) paramView
					.findViewById(R.id.vitem_layout);
			holderView.vIcon = (ImageView) paramView.findViewById(R.id.vicon);
			holderView.vName = (TextView) paramView.findViewById(R.id.vname);
			holderView.vMore = (Switch) paramView.findViewById(R.id.vonoff);
			paramView.setTag(holderView);
		} else {
			holderView = (HolderView) paramView.getTag();
		}
		MainItem menu = mCurrList.get(pos);


		if(holderView.vMore != null){
			// The track drawable is looked up by name in the skin resources and tinted gray when
			// unchecked and trackColor when checked. If no tint list comes back, the untinted
			// drawable is used; if no drawable comes back, the layout's own track stays.
			Drawable icon = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"global_switch_track");
			ColorStateList cs1 = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray,trackColor);
			if(cs1!=null){
				icon = SkinResourcesUtils.getTintListDrawable(icon,cs1);
			}

			if(icon!=null){
				holderView.vMore.setTrackDrawable(icon);
			}

		}
		holderView.vIcon.setVisibility(View.VISIBLE);

		holderView.vName.setText(menu.Name);
		// icon_ID is used directly as a drawable resource id, so every item needs a valid one.
		holderView.vIcon.setBackground(mContext.getResources().getDrawable(menu.icon_ID));
		holderView.vName.setTextColor(GlobalUIConfig.color_normal);
		holderView.vitem_layout.setBackgroundColor(GlobalUIConfig.color_content_bg);


		View Divider = paramView.findViewById(R.id.vdivider);
		if(Divider !=null){
			Divider.setBackgroundColor(GlobalUIConfig.color_normal);
			Divider.setAlpha(0.1f);
			// The divider shows under every row except the last; with 3 items, positions 0 and 1
			// show it and position 2 hides it.
			if(pos < mCurrList.size()-1){
				Divider.setVisibility(View.VISIBLE);
			}else {
				Divider.setVisibility(View.GONE);
			}
		}
		// An OnClickListener is used rather than a checked-change listener, so restoring bOpen on
		// a recycled row does not trigger a callback.
		holderView.vMore.setChecked(menu.bOpen);
		holderView.vMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Sends the list held at click time, not a copy, so the receiver can read or
					// change the item at pos.
					listener.onBtnClicked(pos, mCurrList);
				}
			}
		});

		return paramView;
	}

	/**
	 * Only one listener is kept; while it is null, switch clicks do nothing.
	 */
	private IOnBtnOnOffListener listener = null;

	public interface IOnBtnOnOffListener {
		void onBtnClicked(int position, List<MainItem> list);
	}

	public void setOnBtnOnOffListener(IOnBtnOnOffListener listener) {
		this.listener = listener;
	}

}
