/*
 * Binds a list of MainItem as rows with a name and a "more" control, using fixed white text, a
 * translucent background and a gray divider, with the icon always hidden. Taps on the control are
 * reported to the registered IOnBtnOnOffListener with the position and the item itself.
 * LocMenuSettingAdapter creates it for groups whose type is not 0.
 */
package com.galsaza.adapter.mscsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.local_music.MainItem;

import java.util.ArrayList;
import java.util.List;

public class LocMenuTypeTwoAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<MainItem> mCurrList = new ArrayList<MainItem>();

	public LocMenuTypeTwoAdapter(Context context) {
		mContext = context;

	}

	public void setCurrList(List<MainItem> mList) {
		mCurrList = mList;
	}

	public List<MainItem> getCurrList() {
		return mCurrList;
	}

	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return paramInt;
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	class HolderView {
		RelativeLayout vitem_layout = null;
		public ImageView vIcon = null;
		public TextView vName = null;
		public Switch vMore = null;
	}

	@Override
	public View getView(final int pos, View paramView,
			ViewGroup paramViewGroup) {
		HolderView holderTwo = null;
		// Holds either the freshly inflated row or the recycled one, and is what getView returns.
		View localViewTwo = null;

		if (paramView == null) {
			holderTwo = new HolderView();
			localViewTwo = LayoutInflater.from(mContext).inflate(
					R.layout.item_localmenu_setting, null);
			holderTwo.vIcon = (ImageView) localViewTwo
					.findViewById(R.id.vicon);
			holderTwo.vitem_layout = (RelativeLayout)localViewTwo
					.findViewById(R.id.vitem_layout);
			holderTwo.vName = (TextView) localViewTwo
					.findViewById(R.id.vname);
			holderTwo.vMore = (Switch) localViewTwo
					.findViewById(R.id.vonoff);
			localViewTwo.setTag(holderTwo);
		} else {
			// A recycled row already carries its holder from the inflate branch, so the view is
			// reused as it is.
			holderTwo = (HolderView) paramView.getTag();
			localViewTwo = paramView;
		}

		holderTwo.vName.setTextColor(this.mContext.getResources().getColor(
				R.color.white));
		holderTwo.vitem_layout.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_20_FFFFFF));
		// The divider is found on each bind rather than cached, and it stays visible on every row,
		// including the last.
		View Divider = localViewTwo.findViewById(R.id.vdivider);
		if(Divider !=null){
			Divider.setBackgroundColor(ZentaliaApplication.mResources.getColor(R.color.color_9B9B9B));
		}

		// The icon is hidden on every bind, even though the layout provides one.
		holderTwo.vIcon.setVisibility(View.GONE);
		// Declared final so the click listener reports the item bound at this bind, even if the
		// row is later recycled for another position.
		final MainItem menuTwo = mCurrList.get(pos);
		holderTwo.vName.setText(menuTwo.Name);
		// The Switch is styled only through its background image; its checked state is never set
		// here.
		holderTwo.vMore.setBackgroundResource(R.drawable.icon_local_more_n);

		holderTwo.vMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBtnClicked(pos, menuTwo);
				}
			}
		});

		return localViewTwo;
	}

	private IOnBtnOnOffListener listener = null;

	public interface IOnBtnOnOffListener {
		void onBtnClicked(int position, MainItem item);
	}

	public void setOnBtnOnOffListener(IOnBtnOnOffListener listener) {
		this.listener = listener;
	}

}
