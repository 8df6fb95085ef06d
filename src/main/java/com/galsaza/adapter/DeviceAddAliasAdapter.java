/*
 * Lists alias names as rows with radio buttons and keeps a single selection in selectList, a map
 * from alias text to a checked flag. Names in disableList are drawn with a disabled, blank button
 * and cannot be selected. onItemSelect (from a tap) and selectname both clear every alias, set one
 * to true and call notifyDataSetChanged. onItemSelect also reports the change through
 * ICheckChangedListener: onCheck for a selection, or disableCheck for a tap on a disabled name.
 * getView reads the map to draw either the tinted checked drawable or a blank button.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.FontManager;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DeviceAddAliasAdapter extends BaseAdapter {
	Context context;
	Vector<String> aliasList = new Vector<String>();
	List<String> disableList = new ArrayList<>(); 
	/**
	 * Keyed by alias text, so rows with equal names share one checked flag.
	 */
	Map<String, Boolean> selectList = new HashMap< String, Boolean>();
	ICheckChangedListener checkChangedListener;
	private boolean fromWPS = false; 
	/**
	 * The constructor replaces this with rename_select_checked before any row is drawn.
	 */
	int mCheckedDrawableId = com.galsaza.R.drawable.devicemanage_devicerename_003;
	int mUncheckedDrawableId = com.galsaza.R.drawable.devicemanage_devicerename_002_default; 
	final int mCheckedBgid = com.galsaza.R.drawable.devicemanage_devicerename_002;
	
    
	public DeviceAddAliasAdapter(Context context) {
		super();
		this.context = context;
		mCheckedDrawableId = com.galsaza.R.drawable.rename_select_checked;
	}

	@Override
	public int getCount() {
		return aliasList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the alias text.
		return position; 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int pos, View vcontainer, ViewGroup parent) {
		final HolderView holder;
		  String item = aliasList.get(pos);
		 if(vcontainer == null){
			 vcontainer = LayoutInflater.from(context).inflate(com.quavorio.bar.app.R.layout.item_add_alias_new_muzo2, null);
			 holder = new HolderView();
			 holder.alias = (TextView)vcontainer.findViewById(com.quavorio.bar.app.R.id.vdevalias);
			 holder.check = (RadioButton)vcontainer.findViewById(com.quavorio.bar.app.R.id.vdevalias_select);
			 holder.vlayout = vcontainer.findViewById(com.quavorio.bar.app.R.id.vlayout);
			 holder.vcontainer = vcontainer;
			 vcontainer.setTag(holder);
			 FontManager.changeFonts((ViewGroup)vcontainer);
		 }else{
			 holder = (HolderView)vcontainer.getTag();
		 }
		 
		holder.alias.setText(item);
		// The background and text colour are reset on every bind so that a recycled row starts
		// clean.
		holder.vcontainer.setBackgroundColor(Color.TRANSPARENT);
		holder.alias.setTextColor(GlobalUIConfig.color_normal);
		
		if(holder.check != null){
           // Re-enabled before the disable check, because a recycled row may have been disabled
           // for another name.
           holder.check.setVisibility(View.VISIBLE);
           holder.check.setEnabled(true);
		}

		
		// A disabled name gets a disabled button with an empty ColorDrawable in place of its
		// image; the loop stops at the first match.
		if(disableList!=null){
			for(String cur: disableList ){
				if(aliasList.get(pos).equals(cur)){
					holder.check.setEnabled(false);
					holder.check.setButtonDrawable(new ColorDrawable());
					break;
				}
			}
		}
		 
		 // The Boolean is unboxed, so selectList must hold an entry for every alias that is shown.
		 boolean selected = selectList.get(item);
		 if(holder.check != null)
            holder.check.setChecked(selected);
		 // Runs after the disable step, so a name that is both disabled and selected ends up with
		 // the tinted drawable on a disabled button.
		 if(selected){
			
            if(holder.check != null){
            	Drawable drawable = context.getResources().getDrawable(mCheckedDrawableId);
            	// Tints a copy of the checked drawable with the app theme colour; if null comes
            	// back, the button keeps the image it already had.
            	Drawable drawableCopy = SkinResourcesUtils.getSingleTintDrawable(WAApplication.me, drawable, GlobalUIConfig.color_app_theme);
            	if(drawableCopy != null)
                   holder.check.setButtonDrawable(drawableCopy);
            }

		 }else{
			  if(holder.check != null){
				  holder.check.setButtonDrawable(new ColorDrawable());
			  }

		 }
		 
		 if(holder.check != null){
			 holder.check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Routes the tap through onItemSelect with this bind's position, so
						// disabled names reach disableCheck instead of being selected.
						onItemSelect(pos);
					}
				});
		 }
		 
		 

		return vcontainer;
	}
	
	class HolderView {
		TextView alias;
		RadioButton check;
		View vcontainer;
		RelativeLayout vlayout;
	}
	
	/**
	 * A disabled name triggers disableCheck and returns before the map is touched, so the current
	 * selection survives that tap.
	 */
	public void onItemSelect(int pos){
		if(disableList!=null){
			for(String cur: disableList ){
				if(aliasList.get(pos).equals(cur)){
					if(checkChangedListener!=null){
						checkChangedListener.disableCheck(pos, cur);
					}
					return;
				 }
			}
		}
		
		// Clears every alias in aliasList, including duplicate names. This happens before
		// the bounds check, so an out-of-range pos clears the selection and selects nothing.
		for (int i = 0; i<aliasList.size(); i++) {
			if(i<aliasList.size())
			     selectList.put(aliasList.get(i), false);
		}
		
		if(pos>=aliasList.size())
			return;
		
		String key = aliasList.get(pos);
	
		selectList.put(key, true);
		// The map is updated and a redraw is requested before onCheck runs, so the listener sees
		// the new selection.
		notifyDataSetChanged();
		
		if(checkChangedListener!=null)
			checkChangedListener.onCheck(pos, key);
		
	}
	
	public interface ICheckChangedListener
	{
		public void onCheck(int pos, String value);
		
		public void disableCheck(int pos, String value);
		
	}

	public List<String> getAliasList() {
		return aliasList;
	}

	public void setAliasList(Vector<String> aliasList) {
		this.aliasList = aliasList;
	}

	public Map<String, Boolean> getSelectList() {
		return selectList;
	}

	public void setSelectList(Map<String, Boolean> selectList) {
		this.selectList = selectList;
	}

	/**
	 * Unlike onItemSelect, this does not notify the listener, ignores disabled names without any
	 * callback, and marks name true even when aliasList does not contain it.
	 */
	public void selectname(String name) {
	    List<String> disableList = this.disableList;
		if(disableList!=null){
			for(String cur: disableList ){
				if(name.equals(cur)){
					 return;
				}
			}
		}
		for (int i = 0; i<aliasList.size(); i++) {
			if(i<aliasList.size())
			     selectList.put(aliasList.get(i), false);
		}
		selectList.put(name, true);
		notifyDataSetChanged();
	}

	/**
	 * May be null; every loop over it checks for that first.
	 */
	public void setDisableList(List<String> disableList) {
		this.disableList = disableList;
	}

	public void setCheckChangedListener(ICheckChangedListener checkChangedListener) {
		this.checkChangedListener = checkChangedListener;
	}

	public void setFromWPS(boolean b) {
		this.fromWPS = b;
	}
	
}
