/*
 * Shows a play queue of AlbumInfo rows: title, an "artist-album" line and a duration. The row that
 * matches the current device's track is highlighted. setPlayingList swaps the list without
 * refreshing, and setLastPlayIndex (counted from 1, 0 for unset) limits the highlight to one row.
 * A row tap hands its position and the whole list to the registered click listener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.FontManager;
import com.galsaza.utils.UserPhoneInfo;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class MenuContentPlaceHolderAdapter extends BaseImageAdapter {

	Context context;

	List<AlbumInfo> playingList = new ArrayList<AlbumInfo>();

	public MenuContentPlaceHolderAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Walks the list and returns the first entry whose trimmed playUri equals the trimmed
	 * argument. When nothing matches it returns 0, the same as a match on the first entry.
	 */
	public int getItemIndex(String playUri) {
		 for (int i = 0; i < playingList.size(); i++) {
		 if (playingList.get(i).playUri.trim().equals(playUri.trim())) {
		 return i;
		 }
		 }
		 return 0;
	}

	class InnerHolder {
		TextView vsongname;
		TextView vsingername;
		TextView vduration;
		View vcontainer;
	}

	@Override
	public int getCount() {
		return playingList == null ? 0 : playingList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * A 1-based index of the last played row. 0 means none is known, and every matching row is
	 * then highlighted.
	 */
	private int lastPlayIndex = 0;

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		InnerHolder holder = null;
		View view = convertView;
		if (view == null) {
			holder = new InnerHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_current_playing_queue, null);
			holder.vsongname = (TextView) view.findViewById(R.id.vsong_name);
			holder.vsingername = (TextView) view.findViewById(R.id.vsinger_name);
			holder.vduration = (TextView) view.findViewById(R.id.vduration);
			// Fonts are changed only when a row is first inflated; recycled rows keep them.
			FontManager.changeFonts((ViewGroup) view);
			holder.vcontainer = view;
			view.setTag(holder);
		} else {
			holder = (InnerHolder) view.getTag();
		}
		AlbumInfo item = playingList.get(pos);
		holder.vsongname.setText(item.title);
		String artist = item.artist;
		// On a Chinese-language phone, a "tunein" artist, in any letter case, is replaced by the
		// localized TuneIn string.
		if(artist.equalsIgnoreCase("tunein") && UserPhoneInfo.isLanguageZH()){
			artist = SkinResourcesUtils.getString("content_TuneIn");
		}
		holder.vsingername.setText(artist + "-" + item.album);
		holder.vsingername.setTextColor(GlobalUIConfig.color_gray);
		holder.vduration.setTextColor(GlobalUIConfig.color_gray);
		// Duration is in milliseconds, and values 0 and 1 show blank text. Example: 185000 is
		// passed to toTimeString as 185 seconds.
		if (item.duration == 0 || item.duration == 1) {
			holder.vduration.setText("");
		} else {
			holder.vduration.setText(ModelUtil.toTimeString(item.duration / 1000));
		}
		holder.vsongname.setTextColor(GlobalUIConfig.color_normal);
		holder.vduration.setVisibility(View.VISIBLE);
		// With no current device, the duration stays visible and the title keeps the normal color
		// set above.
		if (ZentaliaApplication.me.CurrentDevice != null) {
			DeviceInfoExt devInfoExt = ZentaliaApplication.me.CurrentDevice.devInfoExt;
			String source = devInfoExt.getDlnaTrackSource();
			// INVISIBLE hides the duration for "Prime" track sources but keeps its space, so the
			// rows stay aligned.
			if (!TextUtils.isEmpty(source) && source.contains("Prime")) {
				holder.vduration.setVisibility(View.INVISIBLE);
			} else {
				holder.vduration.setVisibility(View.VISIBLE);
			}
			int color = GlobalUIConfig.color_hight;
			// Highlight the entry matching the track the device is playing
			if (devInfoExt.albumInfo.title.equals(item.title)
					&& ((devInfoExt.albumInfo).album).equals(item.album)
					&& ((devInfoExt.albumInfo).artist).equals(item.artist)) {
				// Example: with 5 rows and lastPlayIndex 3, only position 2 is highlighted, even
				// if other rows share the same title, album and artist. With lastPlayIndex 0 or 6,
				// every matching row is highlighted.
				if (lastPlayIndex > 0 && lastPlayIndex <= playingList.size()) {
					if (pos == lastPlayIndex - 1) {
						holder.vsongname.setTextColor(color);
					} else {
						holder.vsongname.setTextColor(GlobalUIConfig.color_normal);
					}
				} else {
					holder.vsongname.setTextColor(color);
				}
			} else {
				holder.vsongname.setTextColor(GlobalUIConfig.color_normal);
			}
		}

		holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
		// A fresh listener is set on each bind so that it captures this row's pos.
		holder.vcontainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onAdapterItemClickListener != null) {
					onAdapterItemClickListener.onAdapterItemClick(pos,
							getPlayingList());
				}

			}
		});

		return view;
	}

	public List<AlbumInfo> getPlayingList() {
		return playingList;
	}

	public void setLastPlayIndex(int lastPlayIndex) {
		this.lastPlayIndex = lastPlayIndex;
	}

	OnAdapterItemClickListener onAdapterItemClickListener;

	public void setOnAdapterItemClickListener(
			OnAdapterItemClickListener onAdapterItemClickListener) {
		this.onAdapterItemClickListener = onAdapterItemClickListener;
	}

	public interface OnAdapterItemClickListener {
		public void onAdapterItemClick(int index, List<AlbumInfo> items);
	}

	/**
	 * No notifyDataSetChanged here, so the caller must refresh the view after swapping the list.
	 */
	public void setPlayingList(List<AlbumInfo> playingList) {
		this.playingList = playingList;
	}
	
	public void setTimeVisible(boolean isVisible) {
	}
}
