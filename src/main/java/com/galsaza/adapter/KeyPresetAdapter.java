/*
 * Renders a list of KeyItem presets as numbered rows for a list view. setItems swaps in a new list
 * and refreshes it. getView reuses each row's views through a HolderView kept in the row's tag,
 * numbers rows from 1, and shows a Spotify label when the item's Source mentions it. It then picks
 * either an empty-preset look or a named look, each with a tinted icon. Swiping is turned off for
 * every row.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.glide.XGlide;
import com.zalsabex.SkinResourcesUtils;
import com.swipemenulistview.BaseSwipListAdapter;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.view.dlg.DlgPresetKey;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

public class KeyPresetAdapter extends BaseSwipListAdapter {
	Context context;
	/**
	 * Icon drawable for a preset with no name and no picture.
	 */
	private int hasNoContentRes=R.drawable.devicemanage_devicecontents_001_an_c;
	/**
	 * Icon drawable for a preset that has a name or a picture.
	 */
	private int hasContentRes=R.drawable.devicemanage_devicecontents_003_an_c;

	public KeyPresetAdapter(Context context) {
		super();
		this.context = context;
	}

	OnItemKeyClickListener onItemKeyClickListener;

	List<KeyItem> items = new ArrayList<KeyItem>();

	/**
	 * Keeps the given list itself rather than a copy, then redraws. A null list is allowed here
	 * because getCount then reports 0, so getView is never asked for a row.
	 */
	public void setItems(List<KeyItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Row views are looked up once at inflation and cached here, so recycled rows skip
	 * findViewById.
	 */
	class HolderView {
		View vcontainer;
		ImageView vpreset_Img;
		ImageView vpreset_Img1;
		TextView vname;
		TextView vindex;
		TextView tvNum;
		TextView vsource;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position, not the KeyItem. Callers read the data through getItems().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean getSwipEnableByPosition(int position) {
		// No row can be swiped, whatever its position.
		return false;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		HolderView holder = null;
		View view = convertView;
		if (view == null) {
			holder = new HolderView();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_key_preset_view_new, null);
			holder.vpreset_Img = (ImageView) view
					.findViewById(R.id.vpreset_img);
			holder.vpreset_Img1 = (ImageView) view
					.findViewById(R.id.vpreset_img1);
			holder.vindex = (TextView) view.findViewById(R.id.vpreset_index);
			holder.vname = (TextView) view.findViewById(R.id.vpreset_name);
			holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
			holder.vsource = (TextView) view.findViewById(R.id.vsource_name);

			holder.vcontainer = view;
			view.setTag(holder);
		} else {
			holder = (HolderView) view.getTag();
		}

		// Rows are numbered from 1, so position 0 shows "1" in both tvNum and vindex.
		KeyItem item = items.get(pos);
		String index = (pos + 1) + "";
		holder.tvNum.setText((pos + 1) + "");
		holder.vindex.setText(index);
		holder.vindex.setTextColor(GlobalUIConfig.color_normal);
		holder.vname.setTextColor(GlobalUIConfig.color_gray);
		// findViewById returns null when the inflated layout has no vsource_name view, so the
		// source label is optional.
		if (holder.vsource != null) {
			// This match is case-sensitive, so only an upper-case "SPOTIFY" in Source shows the
			// label. Every other source hides it, which also clears a label left on a recycled
			// row.
			if (item.Source.contains("SPOTIFY")) {
				holder.vsource.setTextColor(GlobalUIConfig.color_gray);
				holder.vsource.setVisibility(View.VISIBLE);
				holder.vsource.setText(SkinResourcesUtils.getString("Spotify"));
			} else {
				holder.vsource.setVisibility(View.GONE);
			}
		}

		// A preset with neither a name nor a picture counts as empty
		if (item.Name.trim().length() == 0
				&& (item.PicUrl == null || item.PicUrl.trim().length() == 0)) {
			// Example: Name "  " with PicUrl null takes this branch and shows the empty-content
			// text.
			holder.vname
					.setText(SkinResourcesUtils.getString("preset_Content_is_empty"));
			holder.vpreset_Img.setImageResource(hasNoContentRes);
			holder.tvNum.setTextColor(GlobalUIConfig.color_normal);
			Drawable wrapDrawable = SkinResourcesUtils
					.getWrapDrawable(ZentaliaApplication.me.getResources()
							.getDrawable(
									hasNoContentRes));
			// The color states are built from the theme's normal and gray colors, as on the
			// content branch.
			ColorStateList colorStateList = SkinResourcesUtils
					.getBtnClickColorStateList(
							GlobalUIConfig.color_normal,
							GlobalUIConfig.color_gray);
			Drawable tintListDrawable = SkinResourcesUtils
					.getTintListDrawable(wrapDrawable,
							colorStateList);
			holder.vpreset_Img.setImageDrawable(tintListDrawable);
			holder.tvNum.setTextColor(GlobalUIConfig.color_normal);
		} else {
			// Content rows draw their number in black; empty rows use the theme's normal color.
			holder.tvNum.setTextColor(Color.BLACK);
			LoadNormalName(item.Name, holder);
			Drawable wrapDrawable = SkinResourcesUtils
					.getWrapDrawable(ZentaliaApplication.me.getResources()
							.getDrawable(
									hasContentRes));
			ColorStateList colorStateList = SkinResourcesUtils
					.getBtnClickColorStateList(
							GlobalUIConfig.color_normal,
							GlobalUIConfig.color_gray);
			Drawable tintListDrawable = SkinResourcesUtils
					.getTintListDrawable(wrapDrawable,
							colorStateList);
			holder.vpreset_Img.setImageDrawable(tintListDrawable);
		}

		return view;
	}

	/**
	 * The stored name goes through DlgPresetKey.getKeyItemName first and is then decoded by
	 * XmlUtilPlayQueue.Decode before display.
	 */
	private void LoadNormalName(String strName, HolderView holder) {
		String title = DlgPresetKey.getKeyItemName(strName);
		holder.vname.setText(XmlUtilPlayQueue.Decode(title));
	}

	/**
	 * Sets a tinted content icon when isPlay is true, and the empty icon otherwise. Only the false
	 * branch resets the number color, so the true branch keeps whatever color tvNum already had.
	 */
	private void showPresetNum(int pos, HolderView holder, boolean isPlay) {
		if (isPlay) {
			Drawable wrapDrawable = SkinResourcesUtils
					.getWrapDrawable(ZentaliaApplication.me.getResources()
							.getDrawable(
									hasContentRes));
			ColorStateList colorStateList = SkinResourcesUtils
					.getBtnClickColorStateList(
							GlobalUIConfig.color_normal,
							GlobalUIConfig.color_gray);
			Drawable tintListDrawable = SkinResourcesUtils
					.getTintListDrawable(wrapDrawable,
							colorStateList);
			holder.vpreset_Img.setImageDrawable(tintListDrawable);
		
		} else {
			Drawable wrapDrawable = SkinResourcesUtils
					.getWrapDrawable(ZentaliaApplication.me.getResources()
							.getDrawable(
									hasNoContentRes));
			ColorStateList colorStateList = SkinResourcesUtils
					.getBtnClickColorStateList(
							GlobalUIConfig.color_normal,
							GlobalUIConfig.color_gray);
			Drawable tintListDrawable = SkinResourcesUtils
					.getTintListDrawable(wrapDrawable,
							colorStateList);
			holder.vpreset_Img.setImageDrawable(tintListDrawable);
			holder.tvNum.setTextColor(GlobalUIConfig.color_normal);
		}
	}

	/**
	 * Chooses the secondary icon from the preset's Name. The checks run in order and the first
	 * match wins, e.g. a Name containing both "RecentlyQueue" and "Spotify" gets the
	 * recently-played icon. Names matching none of them load the picture URL through XGlide, with
	 * an empty URL when PicUrl is blank.
	 */
	private void LoadIconBitmapForAudiopro(KeyItem item, HolderView holder,
			int pos) {
		String albumUrl = "";
		if (item.PicUrl == null || item.PicUrl.trim().length() == 0) {

		} else {
			albumUrl = item.PicUrl;
		}
		// Sets a default icon first, so a recycled row never keeps the previous item's icon before
		// a branch replaces it.
		holder.vpreset_Img1.setImageResource(R.drawable.global_preset_001);
		if (true == item.Name.contains("RecentlyQueue")) {
			holder.vpreset_Img1.setImageResource(R.drawable.icon_preset_recently);
		} else if (item.Name.contains("WiimuCustomList")) {
			holder.vpreset_Img1.setImageResource(R.drawable.icon_preset_custom);
		} else if (item.Name.contains("MyFavouriteQueue")) {
			holder.vpreset_Img1
					.setImageResource(R.drawable.icon_preset_favourite);
		} else if (item.Name.toUpperCase().contains(
				"SPOTIFY".toUpperCase())) {
			holder.vpreset_Img1.setImageResource(R.drawable.icon_preset_spotify);
		} else {
			// The URL is stored in the view's tag before the load starts, tying the view to the
			// image it asked for.
			holder.vpreset_Img1.setTag(albumUrl);
			XGlide.loadImage(holder.vpreset_Img1, albumUrl, R.drawable.global_images);
		}
	}

	/**
	 * Returns the live list, so changes made by a caller show up on the next redraw.
	 */
	public List<KeyItem> getItems() {
		return items;
	}

	public interface OnItemKeyClickListener {
		void onItemClick(int pos, List<KeyItem> items);

		void onCliear();
	}
}
