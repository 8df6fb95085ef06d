/*
 * Lists MenuMusicItem entries, each with a tinted icon, a title and a song count. Rows are
 * recycled through a holder kept in the view's tag.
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

public class AlarmLocalFolderChooserAdapter extends BaseAdapter{
	List<MenuMusicItem> menuItems;
	Context context;
	public AlarmLocalFolderChooserAdapter(Context context,List<MenuMusicItem> items){
		this.context = context;
		menuItems = items;
	}
	

	
	@Override
	public int getCount() {
		// Counts the list passed to the constructor.
		return menuItems.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuHolderView holder;
		if (convertView == null) {
			holder = new MenuHolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_menu_music, null);
			holder.vimg = (ImageView) convertView.findViewById(R.id.vicon);
			holder.vtitle = (TextView) convertView.findViewById(R.id.vtitle);
			holder.vSongs = (TextView) convertView.findViewById(R.id.vsongs);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses its stored child views instead of looking them up again.
			holder = (MenuHolderView) convertView.getTag();
		}
		holder.vtitle.setTextColor(GlobalUIConfig.color_info_normal);
		MenuMusicItem item = menuItems.get(position);

		Drawable drawable = context.getResources().getDrawable(item.iconID);
		// The icon is wrapped before tinting, and the same color is given for both states, so the
		// tint does not change when the row is pressed.
		drawable = SkinResourcesUtils.getWrapDrawable(drawable);

		int color = GlobalUIConfig.color_small_btn_color;
		ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color,color);
		Drawable dra = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
		// If tinting returns null, the row keeps whatever icon it had before.
		if(dra!=null) {
			holder.vimg.setImageDrawable(dra);
		}
		holder.vtitle.setText(item.title);
		// Zero and one both use the singular label: 0 gives "0 Song" text, 1 gives "1 Song", and 3
		// uses the plural "Songs" string.
		if(item.songNum<=1){
			holder.vSongs.setText(item.songNum+" "+ SkinResourcesUtils.getString("mymusic__Song"));
		}else{
			holder.vSongs.setText(item.songNum+" "+ SkinResourcesUtils.getString("mymusic__Songs"));
		}
		return convertView;
	}
	/**
	 * Returns the same list reference the constructor received.
	 */
	public List<MenuMusicItem> getMenuItems(){
		return menuItems;
	}
	
	class MenuHolderView{
		public TextView vtitle;
		public ImageView vimg;
		public TextView vSongs;
	}
}
