/*
 * Binds a list of radio stations to rows of the station detail layout, showing name, description
 * and icon. setStations replaces the data and refreshes the list. getView reads the list by
 * position, highlights the name when the inherited isCurrStation matches the station id, and loads
 * the icon through displayImage. Taps are wired to the icon and to the like button rather than to
 * the whole row: the icon forwards to onItemClickListener and the like button to
 * onItemMoreClickListener, both with the position and the full list.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

public class IHeartRadioStationAdapter extends IHeartRadioBaseAdapter
{
    private Fragment fragment;
    private List<IHeartRadioStation> stations = null;

	public IHeartRadioStationAdapter(Fragment fragment)
	{
		super();
        this.fragment = fragment;
	}

	public void setStations(List<IHeartRadioStation> stations) {
		this.stations = stations;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list reads as zero rows.
		return stations == null ? 0 :stations.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Unlike the search adapters, this returns the station itself, so stations must be set
		// before it is called.
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		IHeartRadioStationAdapter.HolderView holder = null;

        View view        = convertView;
		if (view == null)
		{
		    holder = new IHeartRadioStationAdapter.HolderView();
			// Inflated only for a new row; the holder goes into the tag for reuse.
			view = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_n_item_radiodetails, null);
			holder.vicon         = (ImageView)view.findViewById(R.id.vicon);
			holder.vtitle        = (TextView)view.findViewById(R.id.vtitle);
			holder.vdesc         = (TextView)view.findViewById(R.id.vdesc);
			holder.add2like      = (ImageView)view.findViewById(R.id.add2like);
			holder.vContentView  = view;

			view.setTag(holder);
        }
		else
		{
			holder = (IHeartRadioStationAdapter.HolderView) view.getTag();
        }

        IHeartRadioStation radio = stations.get(position);
		holder.vtitle.setText(radio.name);
		holder.vdesc.setText(radio.description);
        holder.vdesc.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);

        // Both branches set the color so a recycled row loses an old highlight.
        if(isCurrStation(radio.id)){
			holder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
		}
		else
			holder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

		displayImage(fragment, holder.vicon, radio.img);
		// findViewById gives null when the layout lacks a view, and these checks skip the wiring
		// in that case.
		if (holder.vicon != null) {
			holder.vicon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(position, stations);
					}
				}
			});
		}
		
		if (holder.add2like != null) {
		    holder.add2like.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View v) {
	                if (onItemMoreClickListener != null) {
	                    onItemMoreClickListener.onItemcMoreClicked(position, stations);
	                }
	                
	            }
	        });
		    
            // Hidden but still laid out in alarm mode.
            holder.add2like.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
		}
		
		return view;
	}

	/**
	 * Static, unlike the holders of the search adapters, so it keeps no reference to the adapter.
	 */
	public static class HolderView
	{
		ImageView vicon;
		TextView  vtitle,vdesc;
		View      vContentView;
		ImageView add2like;
	}
	

}
