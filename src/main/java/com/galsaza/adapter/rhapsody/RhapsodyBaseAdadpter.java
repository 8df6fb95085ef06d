package com.galsaza.adapter.rhapsody;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;

/**
 * Shared base for the Napster adapters: image loading and the source the lists belong to. The
 * source flag is static, like the one of the Napster pages, because the Napster and the Aldi Life
 * entries share these adapters. Its own adapter methods return empty values, so subclasses
 * override them.
 */
public class RhapsodyBaseAdadpter extends BaseAdapter {
	private static boolean bNapster = true;

	public static void setNaster(boolean bNaster) {
		bNapster = bNaster;
	}

	protected String getSource() {
		return bNapster ? "Rhapsody" : "AldiLife";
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

	protected void showImage(Fragment fragment, String url, ImageView imageView) {
		showImage(fragment, url, imageView, R.drawable.defaultrahpsodyartwork_002);
	}

	/**
	 * For the wide playlist banners, with the wide default artwork.
	 */
	protected void showImage1(Fragment fragment, String url, ImageView imageView) {
		showImage(fragment, url, imageView, R.drawable.defaultrahpsodyartwork);
	}

	private void showImage(Fragment fragment, String url, ImageView imageView, int defaultResId) {
		// Nothing is loaded while the fragment has no activity.
		if (null != fragment.getActivity()) {
			ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
					.setAsBitmap(true)
					.setCropType(0)
					.setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
					.setPlaceHolderResId(defaultResId)
					.setErrorResId(defaultResId)
					.build();
			GlideMgtUtil.loadStringRes(fragment.getActivity(), imageView, url, config, null);
		}
	}
}
