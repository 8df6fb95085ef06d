/*
 * Turns a list of DeezerEntry albums into rows that show cover art, album title and artist name,
 * and can cap how many rows appear. Callers pass the list to setAlbumList, which triggers a
 * redraw. getCount then decides how many rows the widget asks getView for. getView reuses row
 * views through a tag-held holder, loads the cover through the base class's showImage and sets the
 * image height to the square cell size computed in the base constructor.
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

public class DeezerAlbumAdapter extends DeezerBaseAdadpter {
	private LayoutInflater inflater = null;
	private List<DeezerEntry> albumList;
	/**
	 * Negative means no cap, and setMaxCount only ever stores a positive value.
	 */
	private int maxCount = -1;
	private Fragment fragment = null;

	public DeezerAlbumAdapter(Fragment fr) {
		inflater = LayoutInflater.from(ZentaliaApplication.me);
		fragment = fr;
	}

	public void setAlbumList(List<DeezerEntry> albums) {
		albumList = albums;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With a cap of 4 and 10 albums this returns 4, with 3 albums it returns 3, and a null
		// list gives 0 in either case.
		if (maxCount < 0)
			return albumList == null ? 0 : albumList.size();
		else
			return albumList == null ? 0
					: (albumList.size() > maxCount ? maxCount : albumList.size());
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
			convertView = inflater.inflate(R.layout.deezer_album_item, null);
			vh = new ViewHolder();
			vh.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// position is always below getCount, so it lies inside albumList and inside any cap.
		DeezerEntry alb = albumList.get(position);
		// An album without an artist gets an empty subtitle, so the artist reference is never read
		// when it is null.
		String artistTitle = alb.artist != null?alb.artist.title : "";
		vh.title.setText(alb.title);
		vh.title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		vh.subtitle.setText(artistTitle);
		vh.subtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		
		showImage(fragment, super.getImageUrl(alb.images), vh.vimg);
		
		// Only the first two rows get top padding. The else branch is needed because a recycled
		// view that was once row 0 or 1 would otherwise keep that padding.
		if (position == 0 || position ==1) {
			convertView.setPadding(0, (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_3), 0, 0);
		}
		else {
			convertView.setPadding(0, 0, 0, 0);
		}

		// The cast requires the image's parent in deezer_album_item to be a RelativeLayout.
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

	public List<DeezerEntry> getAlbumList() {
		return albumList;
	}
	
	/**
	 * Zero and negative values are ignored, so once a cap is set this method cannot clear it back
	 * to unlimited.
	 */
	public void setMaxCount(int max) {
		if (max > 0)
			maxCount = max;
	}

}
