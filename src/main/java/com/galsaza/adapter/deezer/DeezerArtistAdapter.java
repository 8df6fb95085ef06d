/*
 * Shows DeezerEntry artists as rows that reuse the album row layout, with picture and name and the
 * subtitle hidden, and can cap how many rows appear. setArtistList swaps in the list and triggers
 * a redraw, and getCount applies the cap. getView binds each reused row, loads the picture through
 * the base class and sets its height to the base class's item_height.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerArtistAdapter extends DeezerBaseAdadpter {
	private LayoutInflater inflater = null;
	private List<DeezerEntry> artistList;
	/**
	 * -1 means no cap. setMaxCount accepts zero, which makes getCount return 0 for any list.
	 */
	private int maxCount = -1;
	private Fragment fragment = null;

	public DeezerArtistAdapter(Fragment fr) {
		inflater = LayoutInflater.from(ZentaliaApplication.me);
		fragment = fr;
	}

	public void setArtistList(List<DeezerEntry> artists) {
		artistList = artists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (maxCount < 0)
			return artistList == null ? 0 : artistList.size();
		else
			return artistList == null ? 0
					: (artistList.size() > maxCount ? maxCount : artistList.size());
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			// This uses the album item layout, so the holder looks up the same ids, including
			// subtitle, which is then hidden.
			convertView = inflater.inflate(R.layout.deezer_album_item, null);
			vh = new ViewHolder();
			vh.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		DeezerEntry alb = artistList.get(position);
		vh.title.setText(alb.title);
		vh.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		// The subtitle is hidden on every bind, so a recycled row never shows one.
		vh.subtitle.setVisibility(View.GONE);

		showImage(fragment, super.getImageUrl(alb.images), vh.vimg);
		
		// Only the first two positions get top padding. Every other row is reset to zero because
		// rows are recycled between positions.
		if (position == 0 || position ==1) {
			convertView.setPadding(0, (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_3), 0, 0);
		}
		else {
			convertView.setPadding(0, 0, 0, 0);
		}
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.vimg.getLayoutParams();
		lp.height = item_height;
		vh.vimg.setLayoutParams(lp);
		
		return convertView;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		super.setOnItemClickListener(listener);

	}

	private class ViewHolder {
		public ImageView vimg;
		public TextView title;
		public TextView subtitle;
	}

	public List<DeezerEntry> getArtistList() {
		return artistList;
	}

	/**
	 * Unlike the album adapter, this stores zero. Negative values are ignored and leave the
	 * previous cap in place.
	 */
	public void setMaxCount(int max) {
		if (max < 0) {
			return;
		}
		maxCount = max;
	}

}
