/*
 * Binds a list of AlbumInfo records to list rows, inflating each row once and then reusing it
 * through a HolderView kept in the view's tag. Every bind resets the title text, subtitle,
 * duration, high-quality icon and title colour, because a recycled row still shows the previous
 * record. Taps on the "more" icon and on the whole row go to two separately registered listeners,
 * each receiving the position and the adapter's live list. setCurrList only swaps the list
 * reference, so redrawing is left to the caller.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class FragContentBaseAdapter extends BaseAdapter {
	private List<AlbumInfo> currList = new ArrayList<AlbumInfo>();
	private Context context;
	OnAlbumItemClickListener onAlbumItemClickListener;

	OnAdapterItemClickListener onAdapterItemClickListener;

	public FragContentBaseAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		// A null list passed to setCurrList counts as empty instead of throwing here.
		return (currList == null) ? 0 : currList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		HolderView holder = null;
		// A null view means no recycled row exists yet, so one is inflated and its children are
		// looked up once.
		if (v == null) {
			holder = new HolderView();
			v = LayoutInflater.from(context).inflate(
					R.layout.item_msc_search_ttpod, null);
			holder.vimgAlbum = (ImageView) v.findViewById(R.id.vsong_img);
			holder.vduration = (TextView) v.findViewById(R.id.vsong_duration);
			holder.vmore = (ImageView) v.findViewById(R.id.vmore);
			holder.vsingername = (TextView) v.findViewById(R.id.vsong_singername);
			holder.vsongname = (TextView) v.findViewById(R.id.vsong_name);
			holder.vcontainer = v;

			v.setTag(holder);
			// Fonts are applied only at inflation; a recycled row keeps the fonts it already has.
			FontManager.changeFonts((ViewGroup)v);
		} else {
			holder = (HolderView) v.getTag();
		}
		AlbumInfo info = currList.get(position);
		
		holder.vimgAlbum.setVisibility(View.GONE);

		holder.vsongname.setText(info.title);
		holder.vsingername.setText(info.artist + "-" + info.album);

		// A bitrate of 320 shows the HQ icon and 96 clears it; the else branch matters because a
		// recycled row may still carry the icon.
		if (holder.vsongname != null && info.bitrate >= 128) {
			Drawable drawable1 = context.getResources().getDrawable(com.galsaza.R.drawable.icon_music_hq);
			// Compound drawables without bounds are not drawn, so the intrinsic minimum size is
			// set first.
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			holder.vsongname.setCompoundDrawables(null, null, drawable1, null);
		} else {
			holder.vsongname.setCompoundDrawables(null, null, null, null);
		}

		if (holder.vduration != null) {
			// The duration is divided by 1000 before formatting, so 215000 becomes 215.
			holder.vduration.setText(ModelUtil.toTimeString(info.duration / 1000L));
		}

		holder.vmore.setEnabled(true);

		holder.vmore.setImageResource(R.drawable.select_icon_search_more);
		// A new listener is set on every bind so it captures this row's final position; a recycled
		// row would otherwise report its old position.
		holder.vmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (onAlbumItemClickListener != null) {
					onAlbumItemClickListener.onItemClick(position, getCurrList());
				}

			}
		});

		// The current track matches only when title, album and artist are all equal. With no
		// current device, the title uses the primary colour.
		if( WAApplication.me.CurrentDevice != null ){
				DeviceInfoExt devInfoExt = WAApplication.me.CurrentDevice.devInfoExt;
				int textContorlCorlor = WAApplication.me.getResources().getColor(R.color.song_title_fg);
				if (devInfoExt.albumInfo.title.equals(info.title)
						&& devInfoExt.albumInfo.album.equals(info.album)
						&& devInfoExt.albumInfo.artist.equals(info.artist)) {
					holder.vsongname.setTextColor(textContorlCorlor);
				} else {
					holder.vsongname.setTextColor(context.getResources().getColor(R.color.fg_primary));
				}
		} else {
			holder.vsongname.setTextColor(context.getResources().getColor(R.color.fg_primary));
		}

		holder.vcontainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onAdapterItemClickListener != null) {
					onAdapterItemClickListener.onAdapterItemClick(position,getCurrList());
				}
			}
		});

		return v;
	}

	/**
	 * Returns the adapter's own list, the same object handed to both listeners.
	 */
	public List<AlbumInfo> getCurrList() {
		return currList;
	}

	public void setCurrList(List<AlbumInfo> list) {
		this.currList = list;
	}

	public void setOnAdapterItemClickListener(
			OnAdapterItemClickListener onAdapterItemClickListener) {
		this.onAdapterItemClickListener = onAdapterItemClickListener;
	}

	public void setOnAlbumItemClickListener(
			OnAlbumItemClickListener onAlbumItemClickListener) {
		this.onAlbumItemClickListener = onAlbumItemClickListener;
	}

	/**
	 * Caches child views so getView skips findViewById on recycled rows.
	 */
	static class HolderView {
		private View vcontainer;
		private TextView vsongname;
		private TextView vsingername;
		private TextView vduration;
		private ImageView vimgAlbum;
		private ImageView vmore;
	}

	/**
	 * Fired from the row's "more" icon.
	 */
	public interface OnAlbumItemClickListener {
		public void onItemClick(int pos, List<AlbumInfo> list);
	}

	/**
	 * Fired from a tap anywhere on the row container.
	 */
	public interface OnAdapterItemClickListener {
		public void onAdapterItemClick(int pos, List<AlbumInfo> list);
	}
}
