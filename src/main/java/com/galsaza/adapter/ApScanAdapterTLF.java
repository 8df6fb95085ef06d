/*
 * Feeds a list widget with scanned Wi-Fi access points, one row per ApScanItem in dataset. Each
 * row shows the decoded SSID, a signal icon picked from four RSSI bands, and a lock icon unless
 * the encryption is "NONE". A check mark appears on every row whose SSID matches apEssid after
 * both are decoded and passed through makeSSIDNoneQuoted. Callers fill the adapter through
 * setDataset and setapEssid, and getView reads both fields on each bind.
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

import java.util.ArrayList;
import java.util.List;

public class ApScanAdapterTLF extends BaseAdapter {
	/**
	 * Replaced wholesale by setDataset, and getDataset hands out this same list, so edits made
	 * through either reference change what getView reads.
	 */
	List<ApScanItem> dataset = new ArrayList<ApScanItem>();
	/**
	 * Null until setapEssid is called; it is decoded with the same converter as item.SSID so that
	 * the two can be compared.
	 */
	String apEssid = null;	
	Context context = null;
	
	public ApScanAdapterTLF(Context ctx) { 
		this.context = ctx;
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
		 // The child views are looked up once per inflated row and kept in the tag, so a recycled
		 // row skips findViewById.
		 if (convertView == null) {
		     holder=new ViewHolder();
			 convertView = LayoutInflater.from(context).inflate(R.layout.item_wifi_config_telefunken, null);
			 holder.level=(ImageView)convertView.findViewById(R.id.wifi_level);
			 holder.title = (TextView)convertView.findViewById(R.id.wifi_name);
			 holder.check = (ImageView)convertView.findViewById(R.id.wifi_checked);
			 holder.lock = (ImageView)convertView.findViewById(R.id.iv_lock);
	         convertView.setTag(holder);
	        }else {
	        	 holder = (ViewHolder)convertView.getTag();
	        }
		 
		 final ApScanItem item = dataset.get(position);
			
			// Sets the lock and signal icons before the text; varoOpt writes both icons on every
			// bind, so no state carries over from a recycled row.
			varoOpt(item, holder);				
		
		holder.title.setText(ByteIntConverter.convertHex2GBK(item.SSID));
		holder.level.setVisibility(View.VISIBLE);
		
		// Hidden first because a recycled row may still be showing the check mark from another
		// position; only a matching SSID turns it back on.
		holder.check.setVisibility(View.INVISIBLE);
		
		String currapString = ByteIntConverter.convertHex2GBK(apEssid);
		String itemString = ByteIntConverter.convertHex2GBK(item.SSID);		
		// Both sides are decoded and normalised the same way before the comparison, so the match
		// depends on the resulting text and not on the raw encoded strings.
		if ((WAApplication.makeSSIDNoneQuoted(currapString)).equals(WAApplication.makeSSIDNoneQuoted(itemString))) {
			holder. check.setVisibility(View.VISIBLE);
		}
        return convertView;
	}
	
	public final class ViewHolder{  
	     public ImageView level;
	     public TextView title;  
	     public ImageView check; 
	     public ImageView lock;
	 } 
	
	// Shows the lock icon and a signal-strength icon for the access point
	private void varoOpt(ApScanItem item, ViewHolder holder) {
		// The comparison is exact and case-sensitive: only the string "NONE" hides the lock, and
		// any other value, including an empty one, shows it.
		if (item.Encry.equals("NONE")) {
			holder.lock.setVisibility(View.GONE);
		}else {
			holder.lock.setVisibility(View.VISIBLE);
		}
		
		// The else-if order forms four bands: below 25, 25 to 59, 60 to 89, and 90 or more. For
		// example, an RSSI of 70 fails the first two tests and gets the 013 drawable.
		if (item.RSSI < 25) {
			holder.level.setBackgroundResource(com.galsaza.R.drawable.deviceaddflow_selectwifi_015_an);
		}else if (item.RSSI < 60) {
			holder.level.setBackgroundResource(com.galsaza.R.drawable.deviceaddflow_selectwifi_014_an);
		}else if (item.RSSI < 90) {
			holder.level.setBackgroundResource(com.galsaza.R.drawable.deviceaddflow_selectwifi_013_an);
		}else {
			holder.level.setBackgroundResource(com.galsaza.R.drawable.deviceaddflow_selectwifi_012_an);
		}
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

}
