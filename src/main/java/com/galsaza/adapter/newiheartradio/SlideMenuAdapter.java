/*
 * Supplies the rows of a slide menu that lists genre items by name, with a marker image on the row
 * whose name equals the selected name. Holders cached in view tags let recycled rows skip the
 * lookups. setCurrList and setCurrSelectItemName only store state, and neither refreshes the list.
 */
package com.galsaza.adapter.newiheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.model.newiheartradio.NBaseGenreItem;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {

	private List<NBaseGenreItem> mCurrList;
	private LayoutInflater m_inflate;
	String mSelectedName= null;
	
	public interface ListViewItemClickListener {
		public void onItemClick(int nItemIdx);
	}
	
	private class Holder {
		public TextView item;
		public ImageView selected;
	}
	
	public SlideMenuAdapter(Context context)
	{
		m_inflate = LayoutInflater.from(context);
	}
	
	//////////////////////////////////////
	////////  ListView Interface. /////////
	//////////////////////////////////////
	
	public void setCurrList( List<NBaseGenreItem> mCurrList )
	{
		// A null or empty list is ignored and the previous list stays in place, so the menu cannot
		// be cleared through this setter.
		if (mCurrList != null && mCurrList.size() > 0)
			this.mCurrList = mCurrList;
	}
	
	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}
	
	public List<NBaseGenreItem> getCurrList(){
		return mCurrList;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup arg2) {
		View rtnView = convertView;
		Holder holder = null;

		if( convertView == null )
		{
			rtnView = m_inflate.inflate(R.layout.item_slidemenu, null);
			holder = new Holder();
			holder.item = (TextView) rtnView.findViewById(R.id.id_txt);
			holder.selected = (ImageView) rtnView.findViewById(R.id.iv_selected);
			rtnView.setTag(holder);
		}
		else
			holder = (Holder) rtnView.getTag();
		
		holder.item.setText(mCurrList.get(postion).name);
		
		// Selection is by name text, so every row with an equal name shows the marker and a null
		// selection marks none. INVISIBLE keeps the marker's space so names stay aligned.
		if(mSelectedName!=null&&mSelectedName.equals(mCurrList.get(postion).name))
		{
			holder.selected.setVisibility(View.VISIBLE);
		}else
		{
			holder.selected.setVisibility(View.INVISIBLE);
		}
		return rtnView;
	}
	
	public void setCurrSelectItemName(String name){
		mSelectedName = name;
	}
}
