/*
 * Displays a list of tracks as rows, each showing album art, a 1-based number, the title, the
 * artist, the album and a "more" button. setTracksList replaces the data and refreshes the list,
 * and setMaxShown caps how many rows getCount reports. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag. It then rebinds every field, so no value from the row's
 * previous track is left behind. The playing-track highlight, the more-click listener and the
 * alarm-mode flag all come from RhapsodyTracksAdapterBase.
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

public class RhapsodyTracksAdapter extends RhapsodyTracksAdapterBase {
	private List<Tracks> tracksList;
	private Fragment fragment;
	private LayoutInflater inflater;
	/**
	 * -1 means no cap: getCount treats any value of zero or below as "show the whole list".
	 */
	private int maxShown = -1;
	
	public RhapsodyTracksAdapter(Fragment fragment) {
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
				// For example, 12 tracks with maxShown 5 give 5 rows, and 3 tracks with maxShown 5
				// give 3 rows.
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
		// A row is inflated only when there is no recycled view, and its holder caches the child
		// lookups so rebinding skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_tracks_item, null);

			holder = new ViewHolder();
			holder.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			holder.vtxt = (TextView) convertView.findViewById(R.id.tv_num);
			holder.vtxt1 = (TextView) convertView.findViewById(R.id.tv_name);
			holder.vtxt2 = (TextView) convertView.findViewById(R.id.tv_artist_name);
			holder.vtxt3 = (TextView) convertView.findViewById(R.id.tv_album_name);
			holder.vmore = (ImageView) convertView.findViewById(R.id.item_more);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The art URL is built from the track's album id, so each track here needs a non-null
		// album.
		String imgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
				tracksList.get(position).album.id);
		showImage(fragment, imgUrl, holder.vimg);

		// Position 0 is shown as "1.".
		holder.vtxt.setText(""+(position+1)+".");
		holder.vtxt1.setText(tracksList.get(position).name);

		// The subtitle colours are set in both branches because a recycled row may still carry
		// colours from another track.
		if (isCurrTrack(tracksList.get(position).id)) {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			holder.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			holder.vtxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
			holder.vtxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		} else {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
			holder.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
			holder.vtxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
			holder.vtxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		}
		
		holder.vtxt2.setText(tracksList.get(position).artist.name);
		holder.vtxt3.setText(tracksList.get(position).album.name);

		// The listener is set again on every bind so a recycled row reports its current position.
		// It reads the listener field at click time and passes the whole list, not the capped
		// count.
		holder.vmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onImtemMoreClickListener) {
					onImtemMoreClickListener.onItemMoreClicked(position,RhapsodyTracksAdapter.this.tracksList);
				}
			}
		});

		// INVISIBLE keeps the button's space, so rows keep the same layout in alarm mode.
		holder.vmore.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

		return convertView;
	}

	class ViewHolder {
		public ImageView vimg;
		public TextView vtxt;
		public TextView vtxt1;
		public TextView vtxt2;
		public TextView vtxt3;
		ImageView vmore;
	}

	/**
	 * No refresh is triggered here, so the new cap appears on the next notifyDataSetChanged, for
	 * example from setTracksList.
	 */
	public void setMaxShown(int num){
		this.maxShown = num;
	}
}
