/*
 * Supplies rows to an AdapterView from a list of MenuSlideItem given through setCurrList. Each
 * row's view type is the ordinal of its slide group, separator rows are disabled, and only
 * switch-mode group rows get a view. For such a row, getSwitchModeGroupView maps the item's type
 * string to a pressed icon and a numeric code. It then compares that code with the current and
 * unknown PLM values read from the shared MenuBarConfigure to draw the row as selected or dimmed.
 * Inflated rows are reused through a MenuHolderView kept in each view's tag.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.bar.app.R;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menubar.MenuBarConfigure;
import com.galsaza.model.menuslide.MenuSlideInstaller;

import java.util.List;

public class MenuSlideSwitchModeAdapter extends BaseAdapter {
	Context context;
	List<MenuSlideItem> menuItems;
	/**
	 * Position value read and written only through getCurpos and setCurpos; it starts at -1.
	 */
	int curpos = -1;

	public MenuSlideSwitchModeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// menuItems has no default value, so setCurrList must run before the adapter is attached,
		// or this call fails.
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
	public int getViewTypeCount() {
		// There is one view type per slide-group value, so the ordinal returned by getItemViewType
		// always stays below this count, as AdapterView recycling requires.
		return MenuSlideItem.EnumSlideGroup.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return menuItems.get(position).slideGroup.ordinal();
	}

	@Override
	public boolean isEnabled(int position) {
		// Separator rows cannot be selected; when no list has been set yet, the default answer is
		// used instead.
		if (menuItems != null) {
			MenuSlideItem item = menuItems.get(position);
			if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP)
				return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuSlideItem item = menuItems.get(position);
		// Only the PLM switch-mode group has a view; other groups render nothing
		if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
			return getSwitchModeGroupView(item, position, convertView, parent);
		}
		return null;
	}

	/**
	 * Applies the item's own icon and title; both views are checked because findViewById yields
	 * null when the layout lacks that id.
	 */
	private void updateGroupView(MenuHolderView holder, MenuSlideItem item) {
		if (holder.vimg != null) {
			holder.vimg.setImageResource(item.iconID);
		}

		if (holder.vtitle != null) {
			holder.vtitle.setText(item.title);
		}
	}

	private View getSwitchModeGroupView(MenuSlideItem item, int position,
			View convertView, ViewGroup gv) {
		MenuHolderView holder = null;
		// A fresh row is inflated and its child views are cached in the tag; a recycled row reuses
		// the cached holder, which works because only switch-mode rows reach this method.
		if (null == convertView) {
			holder = new MenuHolderView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_menu_slide_switchmode, null);
			holder.vimg = ((ImageView) convertView.findViewById(R.id.vicon));
			holder.vtitle = ((TextView) convertView.findViewById(R.id.vtitle));
			holder.vswitchmode = ((ImageView) convertView
					.findViewById(R.id.vswitchmode));
			convertView.setTag(holder);
		} else {
			holder = (MenuHolderView) convertView.getTag();
		}
		updateGroupView(holder, item);

		MenuBarConfigure configure = MenuSlideInstaller.me()
				.getMenuBarConfigure();

		String itemType = item.type;

		int plmType = configure.getPLM();
		int plmType0 = configure.getUnknownPLM();
		int plmChooseImg = 0;
		int plmTypes = 0;

		// Maps each known source type to its pressed icon and to the code the configuration uses
		// for that source, e.g. "plm_bluetooth" gives icon_menu_bt_p and code 2. Unrecognised
		// types, PLM_CLOUD_PLAY among them, take the unknown code and leave plmChooseImg at 0.
		if (itemType.equals("plm_line-in")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_interf_bp;
			plmTypes = 1;
		} else if (itemType.equals("plm_bluetooth")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_bt_p;
			plmTypes = 2;
		} else if (itemType.equals("plm_udisk")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_usb_p;
			plmTypes = 3;
		} else if (itemType.equals("plm_tfcard")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_tf_pressed;
			plmTypes = 9998;
		} else if (itemType.equals("plm_rca")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_rcaf;
			plmTypes = 5;
		} else if (itemType.equals("plm_optical")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_interf_ap;
			plmTypes = 4;
		} else if (itemType.equals("plm_coaxial")) {
			plmChooseImg = com.galsaza.R.drawable.sourcemanage_sourcehome_037_selected;
			plmTypes = 6;
		} else if (itemType.equals("plm_xlr")) {
			plmChooseImg = com.galsaza.R.drawable.sourcemanage_sourcehome_035_selected;
			plmTypes = 9;
		} else if (itemType.equals("PLM_HDMI")) {
			plmChooseImg = R.drawable.sourcemanage_sourcehome_043_selected;
			plmTypes = 10;
		} else if (itemType.equals("plm_optical2")) {
			plmChooseImg = com.galsaza.R.drawable.icon_menu_interf_ap;
			plmTypes = 18;
		} else if (itemType.equals("plm_coaxial2")) {
			plmChooseImg = com.galsaza.R.drawable.sourcemanage_sourcehome_037_selected;
			plmTypes = 19;
		} else {
			plmTypes = plmType0;
		}

		// When the configured source is the unknown value, every row is dimmed with its own icon
		// and a hidden marker, except a PLM_CLOUD_PLAY row, which is drawn as selected.
		if (plmType == plmType0) {
			convertView
					.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.vimg.setImageResource(item.iconID);

			holder.vimg.setAlpha((float) 0.5);
			holder.vtitle.setTextColor(context.getResources().getColor(
					R.color.menu_choosed_none));
			holder.vswitchmode.setVisibility(View.INVISIBLE);
			if (itemType.equals("PLM_CLOUD_PLAY")) {
				holder.vimg.setImageResource(com.galsaza.R.drawable.sourcemanage_sourcehome_044_selected);

				holder.vimg.setAlpha((float) 1.0);
				holder.vtitle.setTextColor(context.getResources().getColor(
						R.color.menu_choosed));
				holder.vswitchmode.setVisibility(View.VISIBLE);
			}
		} else if (plmType == plmTypes) {
			// Reached only when the configured source is known and equals this row's code, e.g.
			// getPLM() returning 2 for a "plm_bluetooth" row gives full alpha, the pressed icon,
			// the selected colour and a visible marker. An unrecognised type never lands here,
			// because its code equals the unknown value already handled above.
			convertView
					.setBackgroundResource(com.galsaza.R.drawable.icon_menu_choosed_none);
			holder.vimg.setImageResource(plmChooseImg);

			holder.vimg.setAlpha((float) 1.0);
			holder.vtitle.setTextColor(context.getResources().getColor(
					R.color.menu_choosed));
			holder.vswitchmode.setVisibility(View.VISIBLE);
		} else {

			// Any other row is dimmed to half alpha with its normal icon; every branch sets
			// background, icon, alpha, colour and marker, so a recycled view keeps nothing from an
			// earlier row.
			holder.vimg.setAlpha((float) 0.5);
			convertView
					.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.vimg.setImageResource(item.iconID);
			holder.vtitle.setTextColor(context.getResources().getColor(
					R.color.menu_choosed_none));
			holder.vswitchmode.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public List<MenuSlideItem> getMenuItems() {
		return menuItems;
	}

	/**
	 * Cached child views of one inflated switch-mode row, stored as the row view's tag.
	 */
	class MenuHolderView {
		public ImageView vimg;
		public TextView vtitle;
		public ImageView vswitchmode;
	}

	public int getCurpos() {
		return curpos;
	}

	public void setCurpos(int curpos) {
		this.curpos = curpos;
	}

	public List<MenuSlideItem> getCurrList() {
		return menuItems;
	}

	public void setCurrList(List<MenuSlideItem> list) {
		this.menuItems = list;
	}
}
