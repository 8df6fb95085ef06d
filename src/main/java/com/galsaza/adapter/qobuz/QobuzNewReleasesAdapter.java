/*
 * Shows new-release albums, one layout per row, each with a cover image, title, artist name and a
 * hi-res badge. getView inflates the row once per recycled view, caches its child views in a
 * HolderView tag, and binds the item at that position of the list given to setCurrList.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzNewReleasesAdapter extends QobuzBaseAdapter{
    private Context mContext = null;
    /**
     * Starts empty so the adapter can be attached before data arrives; setCurrList may replace it
     * with null, which getCount treats as zero rows.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<QobuzBaseItem>();
    private Fragment fragment;
	
	public QobuzNewReleasesAdapter(Context context, Fragment frag){
		mContext = context;
		fragment = frag;
	}
	
	@Override
	public int getCount() {
		return null==mCurrList?0:mCurrList.size();
	}

	/**
	 * Returns the position rather than the item; callers index getCurrList() themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HolderView holder = null;
		
		if (convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_new_releases, null);
			
			holder.vIcon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.vTitle = (TextView) convertView.findViewById(R.id.vtitle);
			holder.vDescription = (TextView) convertView.findViewById(R.id.vdesc);
			holder.vHiRes = (ImageView) convertView.findViewById(R.id.hi_res);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView)convertView.getTag();
		}
		
		QobuzNewReleasesItem item = null;
		
		// An out-of-range position or an item of another class is caught here and leaves item
		// null, and the row is then returned without being bound.
		try {
			item = (QobuzNewReleasesItem)mCurrList.get(position);
		} catch (Exception ex) {
		}
		
		if(null == item)
			return convertView;
		
		holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		holder.vTitle.setText(item.title);
		holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		holder.vDescription.setText(item.artist_name);
		
		// Visibility is set both ways on each bind, since a recycled row keeps the last item's
		// badge state.
		if (item.hires) {
		    holder.vHiRes.setVisibility(View.VISIBLE);
		} else {
		    holder.vHiRes.setVisibility(View.GONE);
		}
		
		displayImage(fragment, holder.vIcon, item.image_large);
		
		return convertView;
	}
	
	public List<QobuzBaseItem> getCurrList() {
		return mCurrList;
	}

	/**
	 * Keeps the given reference without copying it and does not refresh the view itself.
	 */
	public void setCurrList(List<QobuzBaseItem> currList) {
		this.mCurrList = currList;
	}
	
	public class HolderView {
		public ImageView vIcon = null;
		public TextView vTitle = null;
		public TextView vDescription = null;
		public ImageView vSourceType = null;
		public ImageView vHiRes = null;
		
		public TextView vInfo1 = null;
		public TextView vInfo2 = null;
	}
}
