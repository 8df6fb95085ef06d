/*
 * Lists Deezer mixes using the track row layout, showing image and title, a highlight on the mix
 * the selected device is playing as a station, and a tinted more button. setMixList swaps in the
 * list and redraws. Each getView call re-checks isCurrentStation against the device state, so a
 * highlight only changes when a row is rebound. A tap on the row goes to onItemClickListener and a
 * tap on the more button goes to onItemMoreClickListener, each with the position and the list.
 */
package com.galsaza.adapter.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.GlobalUIConfig;

import java.util.List;

public class DeezerMixAdapter extends DeezerBaseAdadpter {
	private LayoutInflater inflater = null;
	private List<DeezerEntry> mixList;
	private Fragment fragment = null;

	public DeezerMixAdapter(Fragment fr) {
		inflater = LayoutInflater.from(ZentaliaApplication.me);
		fragment = fr;
	}

	public void setMixList(List<DeezerEntry> mixes) {
		mixList = mixes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mixList == null ? 0 : mixList.size();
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
			convertView = inflater.inflate(R.layout.deezer_tracks_item, null);
			vh = new ViewHolder();
			vh.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			vh.duration = (TextView) convertView.findViewById(R.id.duration);
			vh.vmore = (ImageView) convertView.findViewById(R.id.item_more);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		DeezerEntry alb = mixList.get(position);
		vh.title.setText(alb.title);
		// Both branches set a color, so a recycled row that was highlighted loses the checked
		// color when it is bound to another mix.
		if (isCurrentStation(alb)) {
			vh.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		}
		else {
			vh.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		}

		// The track layout's subtitle and duration are not used for mixes, so both are hidden on
		// every bind.
		vh.subtitle.setVisibility(View.GONE);

		vh.duration.setVisibility(View.GONE);

		// The more icon is wrapped and tinted with a color state list built from the
		// GlobalUIConfig normal and gray colors. This is rebuilt on every bind.
		Drawable normalDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_search_more));
		ColorStateList list = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
		Drawable drawable = SkinResourcesUtils.getTintListDrawable(normalDrawable, list);

		vh.vmore.setBackground(drawable);

		showImage(fragment, super.getImageUrl(alb.images), vh.vimg);

		// Listeners are replaced on every bind so a recycled row reports its current position.
		// Both read mixList when tapped.
		vh.vmore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onItemMoreClickListener != null) {
					onItemMoreClickListener.onItemcMoreClicked(position, mixList);
				}
			}
		});

		// The select_playing_item_bg drawable is reapplied as the row background on every bind.
		convertView.setBackgroundResource(R.drawable.select_playing_item_bg);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null)
					onItemClickListener.onItemClicked(position, mixList);
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		public ImageView vimg;
		public TextView title;
		public TextView subtitle;
		public TextView duration;
		public ImageView vmore;
	}

	public List<DeezerEntry> getMixList() {
		return mixList;
	}

}
