/*
 * Displays text-only track rows, each with a numbered title, a formatted duration and a "more"
 * button. tracksList holds the rows actually shown, while allTracks is a fuller list used only for
 * numbering. When allTracks is set, a shown subset is numbered by each track's index in it rather
 * than by its row position. Both setters refresh the list, and highlighting, the listener and
 * alarm mode come from the base class.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.rhapsody.Tracks;

import java.util.List;

public class RhapsodyTracksAdapter1 extends RhapsodyTracksAdapterBase {
	/**
	 * This list is read only to number rows and never decides which rows exist.
	 */
	private List<Tracks> allTracks;
	private List<Tracks> tracksList;

	private LayoutInflater inflater;

	public RhapsodyTracksAdapter1() {
		super();
		inflater = LayoutInflater.from(ZentaliaApplication.me);
	}

	public void setTracksList(List<Tracks> tracksList) {
		this.tracksList = tracksList;
		notifyDataSetChanged();
	}

	public void setAllTracks(List<Tracks> allTracks) {
		this.allTracks = allTracks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int count = 0;
		if (null != tracksList) {
			count = tracksList.size();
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
			convertView = inflater.inflate(R.layout.rhapsody_tracks_item1, null);

			holder = new ViewHolder();
			holder.vtxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.vtxt1 = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.vmore = (ImageView) convertView.findViewById(R.id.item_more);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Tracks tk = tracksList.get(position);

		// For example, with shown list [B] and allTracks [A, B, C], the row reads "2.B".
		if (null != allTracks && allTracks.size() > 0) {
			int realIndex = getRealIndex(position);
			// The + operators evaluate left to right, so realIndex+1 is added as an integer before
			// the text is joined: realIndex 1 gives "2.".
			holder.vtxt.setText(realIndex+1+"."+tk.name);
		} else {
			holder.vtxt.setText(position+1+"."+tk.name);
		}

		if (isCurrTrack(tk.id)) {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		} else {
			holder.vtxt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		}
		
		// The duration is turned into display text by DlnaPlayerStatus.getTimeTotal.
		holder.vtxt1.setText(DlnaPlayerStatus.getTimeTotal(tk.duration));
		holder.vtxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

		// This listener is rebound on each call so the click reports this row's position in
		// tracksList.
		holder.vmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onImtemMoreClickListener) {
					onImtemMoreClickListener.onItemMoreClicked(position,RhapsodyTracksAdapter1.this.tracksList);
				}
			}
		});

		holder.vmore.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

		return convertView;
	}

	// Index of the shown track within the full track list, falling back to its own position
	private int getRealIndex(int position) {
		// An empty or missing shown list gives 0.
		if (null == tracksList || tracksList.size() == 0) {
			return 0;
		}

		if (null != allTracks && allTracks.size() != 0) {
			Tracks curr = tracksList.get(position);
			// This is a linear scan by id equality on every bind. With duplicate ids the first
			// match wins, and each track in allTracks needs a non-null id.
			for (int i = 0; i < allTracks.size(); i++) {
				Tracks tk = allTracks.get(i);
				if (tk.id.equals(curr.id)) {
					return i;
				}
			}
		}

		// A track that is not found in allTracks keeps its own row position as its number.
		return position;
	}

	class ViewHolder {
		public TextView vtxt;
		public TextView vtxt1;
		ImageView vmore;
	}

}
