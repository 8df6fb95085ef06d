/*
 * Supplies read-only list rows for playlist items, each with a title, an owner line, a track
 * count, a duration and up to four cover images. It uses a single layout and a holder cached in
 * each view's tag, with no click handling and no edit mode. The item list is set with setCurrList
 * and read on each getView call.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlaylistAdapter extends QobuzBaseAdapter {
	private Context mContext = null;
	/**
	 * Holds the reference passed to setCurrList; getCount reports 0 when it is null, so getView is
	 * then never asked for a row.
	 */
	private List<QobuzBaseItem> mCurrList = new ArrayList<QobuzBaseItem>();

	private Fragment fragment = null;
	
	public QobuzPlaylistAdapter(Context context, Fragment frag) {
		mContext = context;
        fragment = frag;
	}
	
	@Override
	public int getCount() {
		return mCurrList == null ? 0 : mCurrList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Inflates and looks up children only when no view is recycled; otherwise the cached
		// holder from the tag is reused.
		if(convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_playlist, null);
			holder.vIcon1 = convertView.findViewById(R.id.vicon1);
			holder.vIcon2 = convertView.findViewById(R.id.vicon2);
			holder.vIcon3 = convertView.findViewById(R.id.vicon3);
			holder.vIcon4 = convertView.findViewById(R.id.vicon4);
			holder.vTitle = convertView.findViewById(R.id.vtitle);
			holder.vDescription = convertView.findViewById(R.id.vdesc);
			holder.vInfo1 = convertView.findViewById(R.id.vtxt1);
			holder.vInfo2 = convertView.findViewById(R.id.vtxt2);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		
		// The cast requires every element to be a QobuzPlaylistItem.
		QobuzPlaylistItem search = (QobuzPlaylistItem) mCurrList.get(position);
        holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holder.vTitle.setText(search.name);
        holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		// A null owner_name is joined as the text null.
		holder.vDescription.setText("By " + search.owner_name);
        Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_015_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.vInfo1.setCompoundDrawables(drawable, null, null, null);
        }
        holder.vInfo1.setText(search.tracks_count);
        // The duration icon is set on every bind whatever the duration; only the text below
        // depends on it.
        drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_016_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.vInfo2.setCompoundDrawables(drawable, null, null, null);
        }
        // A zero duration gives an empty text so a recycled row drops the earlier row's value.
        if (search.getDuration() != 0) {
            holder.vInfo2.setText(Time2StringFormat.ss2HhMMFormat(search.getDuration()));
        } else {
            holder.vInfo2.setText("");
        }

        // All four icons are hidden first so a recycled row does not keep covers from the row it
        // showed before; the loop re-shows only those with a url.
        holder.vIcon1.setVisibility(View.GONE);
        holder.vIcon2.setVisibility(View.GONE);
        holder.vIcon3.setVisibility(View.GONE);
        holder.vIcon4.setVisibility(View.GONE);

        // Rows without image_large return here with all icons hidden.
        if (search.image_large == null)
            return convertView;

        // Only indexes 0 to 3 reach an icon: with six urls, entries 4 and 5 are passed over, and
        // with one url only vIcon1 can show.
        for (int i = 0; i < search.image_large.length; i++) {
            String url = search.image_large[i];
            if (i == 0) {
                if (StringUtils.isEmpty(url)) {
                    holder.vIcon1.setVisibility(View.GONE);
                } else {
                    holder.vIcon1.setVisibility(View.VISIBLE);
                    displayImage(fragment, holder.vIcon1, url);
                }
            } else if (i == 1) {
                if (StringUtils.isEmpty(url)) {
                    holder.vIcon2.setVisibility(View.GONE);
                } else {
                    holder.vIcon2.setVisibility(View.VISIBLE);
                    displayImage(fragment, holder.vIcon2, url);
                }
            } else if (i == 2) {
                if (StringUtils.isEmpty(url)) {
                    holder.vIcon3.setVisibility(View.GONE);
                } else {
                    holder.vIcon3.setVisibility(View.VISIBLE);
                    displayImage(fragment, holder.vIcon3, url);
                }
            } else if (i == 3) {
                if (StringUtils.isEmpty(url)) {
                    holder.vIcon4.setVisibility(View.GONE);
                } else {
                    holder.vIcon4.setVisibility(View.VISIBLE);
                    displayImage(fragment, holder.vIcon4, url);
                }
            }
        }
		
		return convertView;
	}

	public List<QobuzBaseItem> getCurrList() {
		return mCurrList;
	}

	public void setCurrList(List<QobuzBaseItem> sourcelist) {
		this.mCurrList = sourcelist;
	}
	
	/**
	 * Caches the row's child views; vSourceType is never assigned here.
	 */
	public class HolderView {
        public ImageView vIcon1 = null;

        public ImageView vIcon2 = null;

        public ImageView vIcon3 = null;

        public ImageView vIcon4 = null;

		public TextView vTitle = null;

		public TextView vDescription = null;

		public ImageView vSourceType = null;

		public TextView vInfo1 = null;
		public TextView vInfo2 = null;

	}
}
