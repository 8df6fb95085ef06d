/*
 * Supplies what the Deezer list adapters share: a square cell size computed once from the drawer
 * menu width, listener slots that subclasses fire from their rows, Glide image loading with a
 * Deezer placeholder, and checks of whether an entry is what the selected device is playing. Its
 * own getCount, getItem, getItemId and getView return empty defaults, and the subclasses override
 * getCount and getView. The playing checks read the application's CurrentDevice and its devInfoExt
 * each time they are called.
 */
package com.galsaza.adapter.deezer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.menucontroller.drawermenu.library.MenuDrawer;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;

import java.util.List;

public class DeezerBaseAdadpter extends BaseAdapter {
	protected int item_wigth = 0;
	protected int item_height = 0;

	public DeezerBaseAdadpter() {
		// Width is half of what is left after taking three width_20 gaps off the max menu width.
		// For example, a 600 px menu with a 20 px dimension gives (600 - 60) / 2 = 270. Height
		// copies the width, so cells are square.
		item_wigth = (MenuDrawer.MenuSizeHelper.getMaxMenuWidth(ZentaliaApplication.me) 
					- ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_20) * 3) / 2;
		item_height = item_wigth;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public interface OnItemClickListener <T>{
		public void onItemClicked(int position, List<T> listItems);
	}

	public void setOnItemMoreClickListener(OnItemMoreClickListener l) {
		onItemMoreClickListener = l;
	}

	public interface OnItemMoreClickListener <T>{
		public void onItemcMoreClicked(int position, List<T> listItems);
	}

	/**
	 * Both listener fields are public and may be null. The subclasses shown check for null before
	 * calling them.
	 */
	public OnItemClickListener onItemClickListener;
	public OnItemMoreClickListener onItemMoreClickListener;

	/**
	 * Nothing loads when the fragment has no activity, because Glide is given that activity as its
	 * context. The same drawable is used as both the placeholder and the error image.
	 */
	protected void showImage(Fragment fragment, String url, ImageView imageView) {
		if (null != fragment.getActivity()) {
			ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setAsBitmap(true)
					.setCropType(0)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
					.setPlaceHolderResId(R.drawable.defaultrahpsodyartwork_deezer_002)
					.setErrorResId(R.drawable.defaultrahpsodyartwork_deezer_002)
					.build();
			GlideMgtUtil.loadStringRes(fragment.getActivity(), imageView, url, config, null);
		}
	}

	protected String getImageUrl(List<DeezerImage> images) {
		return DeezerEntry.getImageUrl(images);
	}
	
	/**
	 * Returns true only when a device is selected, its track source contains "Deezer", its album
	 * info is a DeezerAlbumInfo, and the entry matches on id, title and artist name.
	 */
	protected boolean isCurrentTrack(DeezerEntry track) {
		DeviceItem deviceSelected = ZentaliaApplication.me.CurrentDevice;
		if (null == deviceSelected) {
			return false;
		}
		DeviceInfoExt devInfoExt = deviceSelected.devInfoExt;
		String source = devInfoExt.getDlnaTrackSource();
		if (null == source || !source.contains("Deezer")) {
			return false;
		}
		if (!(devInfoExt.albumInfo instanceof DeezerAlbumInfo)) {
			return false;
		}

		DeezerAlbumInfo info = (DeezerAlbumInfo) devInfoExt.albumInfo;
		// The id check tests whether the track id contains song_id as text, not whether they are
		// equal. Title and artist name must be equal exactly, and an entry with no artist never
		// matches.
		if (track.id.contains(info.song_id + "") 
						&& track.title.equals(info.title) 
						&& (track.artist != null && track.artist.title.equals(info.artist))) {
			return true;
		}

		return false;
	}

	/**
	 * Works like isCurrentTrack, but also requires the play medium "STATION-NETWORK" and matches
	 * on the station id alone.
	 */
	protected boolean isCurrentStation(DeezerEntry station) {
		DeviceItem deviceSelected = ZentaliaApplication.me.CurrentDevice;
		if (null == deviceSelected) {
			return false;
		}
		DeviceInfoExt devInfoExt = deviceSelected.devInfoExt;
		String source = devInfoExt.getDlnaTrackSource();
		if (null == source || !source.contains("Deezer")) {
			return false;
		}
		if (!devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
			return false;
		}
		if (!(devInfoExt.albumInfo instanceof DeezerAlbumInfo)) {
			return false;
		}

		DeezerAlbumInfo info = (DeezerAlbumInfo)devInfoExt.albumInfo;
		// An info id of "0" is rejected even when station.id contains it. Any other id matches if
		// station.id contains it.
		if (station.id.contains(info.id) && !info.id.equals("0")) {
			return true;
		}

		return false;
	}
}
