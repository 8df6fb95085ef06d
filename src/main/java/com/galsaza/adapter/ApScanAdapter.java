/*
 * Shows scanned Wi-Fi access points. Each row gets a signal icon chosen from its RSSI, a lock icon
 * when the network is encrypted, and a check mark on the row at selectPos. The host supplies data
 * with setDataset and the selection with setSelectPos; neither calls notifyDataSetChanged, so the
 * list changes only after the host refreshes the adapter. SSIDs are held as hex text and decoded
 * with ByteIntConverter for display.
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
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.ByteIntConverter;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class ApScanAdapter extends BaseAdapter
{

	/**
	 * -1 means no row is selected, since no position equals it.
	 */
	private int selectPos = -1;
	
	String apEssid = null;


	List<ApScanItem> dataset = new ArrayList<ApScanItem>();
	Context context;

	public List<ApScanItem> getDataset()
	{
		return dataset;
	}

	public void setapEssid( String ed)
	{
		this.apEssid = ed;
	}
	public String getapEssid()
	{
		return this.apEssid;
	}
	/**
	 * Keeps the caller's list without redrawing; getCount and getView read it directly afterwards.
	 */
	public void setDataset(List<ApScanItem> dataset)
	{
		this.dataset = dataset;
	}

	public int getSelectPos()
	{
		return selectPos;
	}

	/**
	 * Takes effect on the next redraw, when getView compares each position against it.
	 */
	public void setSelectPos(int selectPos)
	{
		this.selectPos = selectPos;
	}

	public ApScanAdapter(Context context)
	{
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return dataset.size();
	}

	@Override
	public Object getItem(int position)
	{
		return dataset.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_config_new_ui, null);
			holder.level = (ImageView) convertView.findViewById(R.id.wifi_level);
			holder.title = (TextView) convertView.findViewById(R.id.wifi_name);
			holder.check = (ImageView) convertView.findViewById(R.id.wifi_checked);
			// Set once when the row is created; getView then replaces it with the tinted version
			// when one is available.
			holder.check.setImageResource(com.galsaza.R.drawable.icon_wifi_check);
			holder.lock = (ImageView) convertView.findViewById(R.id.iv_lock);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("icon_wifi_check", GlobalUIConfig.color_ez_normal);
		if(drawable!=null){
			holder.check.setImageDrawable(drawable);
		}
		holder.title.setTextColor(GlobalUIConfig.color_ez_normal);
		ApScanItem item = dataset.get(position);
		int check_color = GlobalUIConfig.color_normal;
		int normal_color = GlobalUIConfig.color_normal;
		{
			if (item.Encry.equals("NONE") )
			{
				// Both encryption cases go through varoOpt, which sets lock visibility from Encry
				// and then draws the signal icon.
				varoOpt(item, holder, position);
			}else{
				varoOpt(item, holder, position);
			}
		}

		// The stored SSID is hex text and is decoded before display.
		holder.title.setText(ByteIntConverter.convertHex2GBK(item.SSID));
		holder.level.setVisibility(View.VISIBLE);
		holder.check.setVisibility(View.INVISIBLE);
		String apessid = ByteIntConverter.convertHex2GBK(this.apEssid);
		String apitemessid = ByteIntConverter.convertHex2GBK(item.SSID);
			if (position == this.selectPos)
			{
				holder.check.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.check.setVisibility(View.INVISIBLE);
			}
		// Decides the row's final state: only the row at selectPos shows the check mark and gets
		// check_color for its title.
		if (position == this.selectPos)
		{
			holder.title.setTextColor(check_color);
			holder.check.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.title.setTextColor(normal_color);
			holder.check.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public final class ViewHolder
	{
		public ImageView level;
		public TextView title;
		public ImageView check;
		public ImageView lock;
	}
	/**
	 * Picks one of four icons for RSSI bands below 25, 25 to 59, 60 to 89, and 90 or more. For
	 * example, RSSI 70 falls in the third band, which is the 013 icon in default style. In this
	 * adapter its only caller is varoOpt, which always passes defaultStyle true, so the tinted
	 * branch is the one used.
	 */
	private void updateNormalWiFiIcon(ApScanItem item, ViewHolder holder, int position, boolean isDark, boolean defaultStyle) {
		int check_color = GlobalUIConfig.color_normal;
		int normal_color = GlobalUIConfig.color_normal;
		int resId;
		if(defaultStyle) {
			if (item.RSSI < 25) {
				resId = com.galsaza.R.drawable.deviceaddflow_selectwifi_015_an;
			} else if (item.RSSI < 60) {
				resId = com.galsaza.R.drawable.deviceaddflow_selectwifi_014_an;
			} else if (item.RSSI < 90) {
				resId = com.galsaza.R.drawable.deviceaddflow_selectwifi_013_an;
			} else {
				resId = com.galsaza.R.drawable.deviceaddflow_selectwifi_012_an;
			}
		}else if(isDark){
			if (item.RSSI < 25) {
				resId = com.galsaza.R.drawable.icon_wifi_lock_1;

			} else if (item.RSSI < 60) {
				resId = com.galsaza.R.drawable.icon_wifi_lock_2;
			} else if (item.RSSI < 90) {
				resId = com.galsaza.R.drawable.icon_wifi_lock_3;
			} else {
				resId = com.galsaza.R.drawable.icon_wifi_lock_4;
			}
		}else{
			if (item.RSSI < 25) {
				resId = com.galsaza.R.drawable.icon_wifi_open_1;

			} else if (item.RSSI < 60) {
				resId = com.galsaza.R.drawable.icon_wifi_open_2;
			} else if (item.RSSI < 90) {
				resId = com.galsaza.R.drawable.icon_wifi_open_3;
			} else {
				resId = com.galsaza.R.drawable.icon_wifi_open_4;
			}
		}
		if (position == selectPos) {
			check_color = check_color;
		} else {
			check_color = normal_color;
		}
		Drawable drawableNormal = WAApplication.mResources.getDrawable(resId);
		// In default style, the signal and lock icons are tinted with the selection color, and a
		// null result leaves the previous image in place. The other styles show the drawable
		// untinted.
		if(defaultStyle){
			Drawable dra = SkinResourcesUtils.getTintDrawable(drawableNormal, check_color);
			if(dra!=null){
				holder.level.setImageDrawable(dra);
			}
			Drawable dra2 = SkinResourcesUtils.getSingleTintDrawable("deviceaddflow_selectwifi_011_an", check_color);
			if(dra2!=null){
				holder.lock.setImageDrawable(dra2);
			}
		}else {
			if(drawableNormal!=null){
				holder.level.setImageDrawable(drawableNormal);
			}
		}
	}
	/**
	 * Hides the lock for networks whose Encry is exactly "NONE" and shows it for any other value.
	 */
	private void varoOpt(ApScanItem item, ViewHolder holder, int position)
	{
		if (item.Encry.equals("NONE")) {
			holder.lock.setVisibility(View.GONE);
		} else {
			holder.lock.setVisibility(View.VISIBLE);
		}
		updateNormalWiFiIcon(item, holder, position, false, true);
	}

}
