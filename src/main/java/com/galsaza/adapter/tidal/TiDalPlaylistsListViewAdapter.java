/*
 * Binds a list of TIDAL playlists into rows showing a title, a track count, a fixed TIDAL-created
 * description and artwork loaded by GlideMgtUtil at a square width_60 size. Row views are found
 * once at inflate time and kept in a holder on the view's tag. A click anywhere on a row is
 * reported by position to an IOnItemClickedListener set by the caller.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ImageLoader_BaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TiDalPlaylistsListViewAdapter extends ImageLoader_BaseAdapter {
	private Context context = null;

	private Resources mResources = null;

	private List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();

	public TiDalPlaylistsListViewAdapter(Context ctx) {
		context = ctx;
		mResources = ZentaliaApplication.me.getResources();
	}

	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position, not the list element.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Reports a row click by its position in the current list.
	 */
	public interface IOnItemClickedListener {
		void onItemClicked(int pos);
	}

	IOnItemClickedListener mListener;

	public void setOnItemClickedListener(IOnItemClickedListener listener) {
		mListener = listener;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		HolderView hodlerView = null;
		if (v == null) {
			hodlerView = new HolderView();
			v = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlists_listview, null);

			hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon);
			hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle);
			hodlerView.vdescription = (TextView) v.findViewById(R.id.vdescription);
			hodlerView.vTracks = (TextView) v.findViewById(R.id.vtxt_tracks);
			// The row root is kept so the click handler below can be attached to it on every bind.
			hodlerView.contentView = v;
			v.setTag(hodlerView);
		} else {
			hodlerView = (HolderView) v.getTag();
		}

		final TiDalTracksBaseItem item = mCurrList.get(pos);
		v.setBackgroundColor(GlobalUIConfig.color_content_bg);

		hodlerView.vtitle.setTextColor(GlobalUIConfig.color_normal);
		hodlerView.vtitle.setText(item.title);
		// For example, track 12 gives "12" followed directly by the lowercased skin string for
		// tidal_Tracks.
		hodlerView.vTracks.setText(item.track + SkinResourcesUtils.getString("tidal_Tracks").toLowerCase());
		// Every row shows the TIDAL-created text, whatever the item.
		hodlerView.vdescription.setText(SkinResourcesUtils.getString("tidal_Created_by_TIDAL"));
		// Drawable 014 is set first, then the Glide load below uses drawable 012 as its
		// placeholder and error image.
		hodlerView.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_014);

		int wd = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wd, wd);
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
			.setSkipMemoryCache(false).setAsBitmap(true)
			.setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_012)
			.setErrorResId(R.drawable.sourcemanage_tidalhome_012)
			.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
			.setSize(overrideSize).build();
		GlideMgtUtil.loadStringRes(context, hodlerView.vicon, item.albumArtURI, config, null);

		// The handler is replaced on every bind so a recycled row reports its new position. With
		// no listener set, the click is ignored.
		hodlerView.contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mListener != null)
					mListener.onItemClicked(pos);
			}
		});
		return v;
	}

	/**
	 * All three image hooks return the same drawable that the Glide load here uses as its
	 * placeholder.
	 */
	@Override
	protected int getImgForEmptyUri() {
		return R.drawable.sourcemanage_tidalhome_012;
	}

	@Override
	protected int getImgOnLoading() {
		return R.drawable.sourcemanage_tidalhome_012;
	}

	@Override
	protected int getImgOnFail() {
		return R.drawable.sourcemanage_tidalhome_012;
	}

	public List<TiDalTracksBaseItem> getCurrList() {
		return mCurrList;
	}

	/**
	 * Keeps the caller's list by reference; a null list gives zero rows.
	 */
	public void setCurrList(List<TiDalTracksBaseItem> currList) {
		mCurrList = currList;
	}

	static class HolderView {
		View contentView;
		public TextView vtitle = null;
		public ImageView vicon = null;
		public TextView vTracks = null;
		public TextView vdescription = null;
	}
}
