/*
 * Feeds a list widget with scanned access points and highlights one chosen row by position. On
 * each bind, getView picks one of eight signal icons (open or locked, each in four RSSI bands),
 * sets the decoded SSID, colours the row according to whether its position equals index, and
 * attaches a click handler. Clicks only report the position to IOnItemClickedListener. The
 * highlight moves only when the caller passes a new index to setCheckedItem and the list is
 * redrawn.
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.ApScanItem;
import com.galsaza.utils.ByteIntConverter;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class ApScanFabriqAdapter extends BaseAdapter {
	List<ApScanItem> dataset = new ArrayList<ApScanItem>();
	String apEssid = null;	
	Context context = null;
	/**
	 * Set to -1 so that no row is highlighted, since positions start at 0.
	 */
	private int index = -1;
	/**
	 * May be null, in which case clicks are ignored.
	 */
	IOnItemClickedListener listener = null;
	
	public ApScanFabriqAdapter(Context ctx) { 
		this.context = ctx;
	}
	
	/**
	 * Stores the position only and does not redraw; the new highlight shows on the next getView.
	 */
	public void setCheckedItem(int index) {
		this.index = index;
	}
	
	public int getCheckedItem() {
		return this.index;
	}
	
	@Override
	public int getCount() {
		
		return dataset.size();
	}

	@Override
	public Object getItem(int position) {
		return dataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder = null;
		 View v = null;
		 if (convertView == null) {
		     holder=new ViewHolder();
			 int resid = R.layout.item_fabriq_connect_ap;
			 convertView = LayoutInflater.from(context).inflate(resid, null);
			 holder.level=(ImageView)convertView.findViewById(R.id.wifi_level);
			 holder.title = (TextView)convertView.findViewById(R.id.wifi_name);
			 convertView.setTag(holder);
	        }else {
	        	 holder = (ViewHolder)convertView.getTag();
	        }
		 
		final ApScanItem item = dataset.get(position); 
		// Alias of the row view, used for the background colour and the click handler.
		v = convertView;
			
		// An Encry of exactly "NONE" selects the open icon set and anything else selects the
		// locked set. Both sets use the RSSI bands below 25, 25 to 59, 60 to 89, and 90 or more;
		// for example, a locked network at RSSI 30 gets icon_wifi_lock_2.
		if (item.Encry.equals("NONE")) {
			if (item.RSSI < 25) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_open_1);
			}else if (item.RSSI < 60) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_open_2);
			}else if (item.RSSI < 90) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_open_3);
			}else {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_open_4);
			}
		}else {
			if (item.RSSI < 25) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_lock_1);
			}else if (item.RSSI < 60) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_lock_2);
			}else if (item.RSSI < 90) {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_lock_3);
			}else {
				holder.level.setBackgroundResource(com.galsaza.R.drawable.icon_wifi_lock_4);
			}
		}
        
		holder.title.setText(ByteIntConverter.convertHex2GBK(item.SSID));
		holder.level.setVisibility(View.VISIBLE);
		
		// Both branches set the text and background colours, because a recycled row may carry the
		// highlight from an earlier position.
		if (index == position) {
			holder.title.setTextColor(WAApplication.me.getResources().getColor(R.color.fg_primary));
	        v.setBackgroundColor(GlobalUIConfig.color_ez_theme);
		}else {
			holder.title.setTextColor(GlobalUIConfig.color_ez_normal);
	        v.setBackgroundColor(WAApplication.me.getResources().getColor(R.color.transparent));
		}
		
		// A fresh listener is attached on each bind and captures this bind's final position, so a
		// reused row reports its current position rather than an old one.
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClicked(position);
				}
			}
		});
        return convertView;
	}
	
	public final class ViewHolder{  
	     public ImageView level;
	     public TextView title;  
	     public ImageView lock;
	 } 
	
	public List<ApScanItem> getDataset() {
		return dataset;
	}

	public String getapEssid() {
		return apEssid;
	}
	

	public void setDataset(List<ApScanItem> dataset) {
		this.dataset = dataset;
	}

	public void setapEssid(String apEssid) {
		this.apEssid = apEssid;
	}
	
	/**
	 * Replaces any earlier listener; passing null stops click reporting.
	 */
	public void setOnItemClickedListener(IOnItemClickedListener listener) {
		this.listener = listener;
	}
	
	public interface IOnItemClickedListener {
		public void onItemClicked(int position);
	}

}
