/*
 * Displays track rows in a search-result style, each with album art, the title and the artist, and
 * has no "more" button. setTracksList refreshes the list, and setMaxShown caps the row count the
 * same way in getCount. getTracksList gives callers the current list so they can map a clicked row
 * back to its track. Only the playing-track check is used from RhapsodyTracksAdapterBase.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

public class RhapsodyTracksAdapter2 extends RhapsodyTracksAdapterBase {
	private List<Tracks> tracksList;

	private LayoutInflater inflater;
	/**
	 * -1 leaves the list uncapped, and any value of zero or below also means no cap.
	 */
	private int maxShown = -1;
	private Fragment fragment;
	
	public RhapsodyTracksAdapter2(Fragment fragment) {
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(ZentaliaApplication.me);
	}

	public void setTracksList(List<Tracks> tracksList) {
		this.tracksList = tracksList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// When a limit is set, show at most maxShown items
		int count = 0;
		if(maxShown>0){
			if (null != tracksList) {
				// For example, 20 results with maxShown 4 give 4 rows.
				count = tracksList.size()>maxShown?maxShown:tracksList.size();
			}
		}else{
			if (null != tracksList) {
				count = tracksList.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_search_item2, null);

			holder = new ViewHolder();
			holder.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			holder.vtxt = (TextView) convertView.findViewById(R.id.vtxt1);
			holder.vtxt1 = (TextView) convertView.findViewById(R.id.vtxt2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The art URL needs the track's album id, so album must be non-null, unlike artist below.
		String imgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
				tracksList.get(position).album.id);
		showImage(fragment, imgUrl, holder.vimg);

		Tracks tk = tracksList.get(position);
		holder.vtxt.setText(tk.name);
		// Only the title colour differs between the branches, and the subtitle colour is reset
		// because rows are recycled.
		if (isCurrTrack(tk.id)) {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			holder.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		} else {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
			holder.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		}
		// A missing artist shows empty text, which also clears any artist name left in a recycled
		// row.
		if (tk.artist != null)
			holder.vtxt1.setText(tk.artist.name);
		else
			holder.vtxt1.setText("");

		return convertView;
	}
	
	public List<Tracks> getTracksList() {
		return tracksList;
	}

	class ViewHolder {
		public ImageView vimg;
		public TextView vtxt;
		public TextView vtxt1;
	}
	
	/**
	 * No refresh happens here, so the cap applies from the next notifyDataSetChanged.
	 */
	public void setMaxShown(int num){
		this.maxShown = num;
	}
}
