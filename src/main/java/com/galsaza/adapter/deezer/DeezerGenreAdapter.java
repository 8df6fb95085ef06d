/*
 * Shows DeezerEntry genres as tiles with an image and a white title, with no cap on the count.
 * setGenreList replaces the list and redraws. getView binds recycled rows, loads each image
 * through the base class and passes row taps to the base class's onItemClickListener with the
 * position and the whole list.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerGenreAdapter extends DeezerBaseAdadpter {
	private LayoutInflater inflater = null;
	private List<DeezerEntry> genreList;
	private Fragment fragment = null;

	public DeezerGenreAdapter(Fragment fr) {
		inflater = LayoutInflater.from(ZentaliaApplication.me);
		fragment = fr;
	}

	public void setGenreList(List<DeezerEntry> genres) {
		genreList = genres;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return genreList == null ? 0 : genreList.size();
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
			convertView = inflater.inflate(R.layout.deezer_genre_item, null);
			vh = new ViewHolder();
			vh.vimg = (ImageView) convertView.findViewById(R.id.vimg);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		DeezerEntry genre = genreList.get(position);
		vh.title.setText(genre.title);
		vh.title.setTextColor(ZentaliaApplication.mResources.getColor(R.color.white));

		showImage(fragment, super.getImageUrl(genre.images), vh.vimg);
		// Only the first two rows get width_20 top padding. The reset to zero stops recycled rows
		// from keeping it.
		if (position == 0 || position ==1) {
			convertView.setPadding(0, (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20), 0, 0);
		}
		else {
			convertView.setPadding(0, 0, 0, 0);
		}
		
		// A new listener is attached on every bind so a recycled row reports its current position.
		// The listener reads genreList when tapped, so the callback receives whatever list is set
		// at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null)
					onItemClickListener.onItemClicked(position, genreList);
			}
		});
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.vimg.getLayoutParams();
		lp.height = item_height;
		vh.vimg.setLayoutParams(lp);

		// The title gets the same height as the image.
		lp = (RelativeLayout.LayoutParams) vh.title.getLayoutParams();
		lp.height = item_height;
		vh.title.setLayoutParams(lp);
		return convertView;
	}

	private class ViewHolder {
		public ImageView vimg;
		public TextView title;
	}

	public List<DeezerEntry> getGenreList() {
		return genreList;
	}

}
