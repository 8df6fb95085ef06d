/*
 * Lists music menu entries, each with a tinted icon, a title and a song count whose word is
 * singular or plural. The list comes in through the constructor and is read as-is. getCount calls
 * size() on it directly, so it must not be null.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.model.MenuMusicItem;

import config.GlobalUIConfig;

import java.util.List;

public class MenuMusicAdapter extends BaseAdapter {
	Context context;
	List<MenuMusicItem> menuItems;

	public MenuMusicAdapter(Context context, List<MenuMusicItem> menuItems) {
		super();
		this.context = context;
		this.menuItems = menuItems;
	}

	class MenuHolderView {
		public ImageView vimg;
		public TextView vtitle;
		public TextView vSongs;
	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		MenuHolderView vHolder = null;
		View recycleView = convertView;
		if (recycleView == null) {
			vHolder = new MenuHolderView();
			recycleView = LayoutInflater.from(this.context).inflate(
					R.layout.item_menu_music, null);
			vHolder.vimg = (ImageView) recycleView.findViewById(R.id.vicon);
			vHolder.vtitle = (TextView) recycleView.findViewById(R.id.vtitle);

			vHolder.vSongs = (TextView) recycleView.findViewById(R.id.vsongs);
			
			recycleView.setTag(vHolder);
		} else {
			vHolder = (MenuHolderView) recycleView.getTag();
		}
		vHolder.vtitle.setTextColor(GlobalUIConfig.color_normal);
		MenuMusicItem item = menuItems.get(i);

		Drawable wrapDrawable = SkinResourcesUtils
				.getWrapDrawable(context.getResources().getDrawable(
						item.iconID));
		// Both color arguments are the same small-button color, so the icon tint is the same in
		// every state.
		ColorStateList colorStateList = SkinResourcesUtils
				.getBtnClickColorStateList(
						GlobalUIConfig.color_small_btn_color,
						GlobalUIConfig.color_small_btn_color);
		Drawable tintListDrawable = SkinResourcesUtils
				.getTintListDrawable(wrapDrawable,
						colorStateList);
		// The icon is set only when tinting yields a drawable. Otherwise a recycled row keeps the
		// icon it showed before.
		if (tintListDrawable != null)
		{
			vHolder.vimg.setImageDrawable(tintListDrawable);
		}
		vHolder.vtitle.setText(item.title);
		// Counts of 0 or 1 use the singular word, e.g. "1 " plus the "mymusic__Song" string, while
		// 2 uses "mymusic__Songs".
		if (item.songNum <= 1) {
			vHolder.vSongs.setText(item.songNum + " "
					+ SkinResourcesUtils.getString("mymusic__Song"));
		} else {
			vHolder.vSongs.setText(item.songNum + " "
					+ SkinResourcesUtils.getString("mymusic__Songs"));
		}

		return recycleView;
	}

	/**
	 * Returns the same list the adapter reads from.
	 */
	public List<MenuMusicItem> getMenuItems() {
		return menuItems;
	}
}
