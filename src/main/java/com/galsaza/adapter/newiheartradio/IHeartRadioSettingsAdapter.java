/*
 * Feeds a settings list that mixes group headers and setting entries, with each NSettingsItem
 * choosing its row layout through its type field. setmItems replaces the data and refreshes the
 * list. getView inflates the matching layout for a new row, caches its widgets in a Holder, and
 * then fills it through setGroupView or setItemView. setExplicit rewrites the message of any entry
 * whose title equals the skin's explicit-content string, so the items must already be set.
 */
package com.galsaza.adapter.newiheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.NSettingsItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioSettingsAdapter extends BaseAdapter
{
    private Context context;
	/**
	 * Package-visible and null until setmItems is called; getItemViewType and setExplicit read it
	 * directly.
	 */
	List<NSettingsItem> mItems;

    public IHeartRadioSettingsAdapter(Context context) {
        this.context = context;
    }

    public void setmItems(List<NSettingsItem> mItems)
	{
		this.mItems = mItems;
		// Refreshes the list at once, unlike the plain reference setters of the other adapters.
		notifyDataSetChanged();
	}

    @Override
    public int getCount()
    {
        return mItems == null ? 0 : mItems.size();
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
    public int getViewTypeCount()
    {
        // Two layouts exist, so every item's type must be 0 or 1; Android pairs this count with
        // getItemViewType and only hands back a convertView of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The stored type is returned as is; a value other than 0 or 1 matches neither layout
        // branch in getView.
        return mItems.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	NSettingsItem item = mItems.get(position);
        Holder holder;
        
        if (null == convertView) {
        	holder = new Holder();
        	// The same type picks the layout here and the filler below, and recycled views come
        	// from rows of that type, so the holder has the fields the filler uses.
        	int itemtype = getItemViewType(position);
        	
        	// type 0: group header, type 1: setting entry
        	if(itemtype == 0 )
        	{
        		convertView = LayoutInflater.from(context).inflate(R.layout.iheartradio_setting_group_layout, null);
        		holder.title        = (TextView)convertView.findViewById(R.id.vtitle);
        	}
        	else if(itemtype == 1 )
        	{
        		convertView = LayoutInflater.from(context).inflate(R.layout.iheartradio_setting_item_layout, null);
				// Only entries get the selectable background; headers keep their layout's own.
				convertView.setBackgroundResource(R.drawable.select_libg);
        		holder.title        = (TextView)convertView.findViewById(R.id.vtitle);
        		holder.message        = (TextView)convertView.findViewById(R.id.vmessage);
        		holder.more        = (ImageView)convertView.findViewById(R.id.vmore);
        	}
        	
        	holder.vContentView = convertView;
            convertView.setTag(holder);
        }
        else
        {
        	holder = (Holder) convertView.getTag();
        }
        
    	int itemtype = getItemViewType(position);
    	if(itemtype == 0 )
    	{
    		setGroupView(item, holder);
    	}
    	else if(itemtype == 1 )
    	{
    		setItemView(item, holder);
    	}
        
        return convertView;
    }
    
    class Holder
    {
    	public View vContentView;
        public TextView title;
        public TextView message;
        public ImageView more;
    }
    
    private void setGroupView(NSettingsItem item, Holder holder)
    {
    	// A null title becomes empty text so a recycled header does not keep old text.
    	holder.title.setText( item.title == null? "": item.title );
		holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
	}
    
    private void setItemView(NSettingsItem item, Holder holder)
    {
    	holder.title.setText(   item.title == null? "": item.title );
    	// The same null-to-empty rule applies to the message, which is shown in the secondary
    	// color.
    	holder.message.setText(  item.message == null ? "" : item.message);
    	holder.message.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
    	holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
	}

	public void setExplicit(String status)
	{
		// The looked-up string is the title that marks the explicit-content entry. Matching is by
		// exact text, so every item with that title gets the new status.
		String explicitContent = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "iheartradio_Explicit_Content");

		for(int i = 0; i < mItems.size(); i++)
		{
			if(mItems.get(i).title != null && mItems.get(i).title.equals(explicitContent))
			{
				// Only the model changes and no notifyDataSetChanged is called, so the row shows
				// the status on its next bind.
				mItems.get(i).message = status;
			}
		}
	}
        
}
