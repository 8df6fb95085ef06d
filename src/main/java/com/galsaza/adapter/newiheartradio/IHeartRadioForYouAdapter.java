/*
 * Shows ForYouItem entries in rows inflated from iheartradio_n_item_radiodetails, with the label,
 * subLabel and image. Rows are recycled through a tagged HolderView. The title is highlighted when
 * the item's contentId is the current station, except for contentId "0". The add2like icon is
 * shown or hidden by alarm mode and the item's subType. Taps on that icon go to
 * onItemMoreClickListener with the position and forYouItemList.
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
import com.galsaza.model.newiheartradio.model.ForYouItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.ArrayList;
import java.util.List;

public class IHeartRadioForYouAdapter extends IHeartRadioBaseAdapter {
    /**
     * Starts empty rather than null, but setForYouList can still store null; getCount handles that
     * case.
     */
    private List<ForYouItem> forYouItemList = new ArrayList<>();
    private Fragment fragment;

    public IHeartRadioForYouAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void setForYouList(List<ForYouItem> forYouItemList) {
        this.forYouItemList = forYouItemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return forYouItemList == null ? 0 : forYouItemList.size();
    }

    /**
     * Returns the ForYouItem at that position; getItemId uses the position itself as the id.
     */
    @Override
    public Object getItem(int arg0) {
        return forYouItemList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public static class HolderView {
        private View vContentView;
        private TextView vtitle = null;
        private ImageView vicon = null;
        private TextView vdesc = null;
        public ImageView add2like;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        HolderView holder = null;
        View contentView;
        if (convertView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.vicon = (ImageView) contentView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) contentView.findViewById(R.id.vtitle);
            holder.vdesc = (TextView) contentView.findViewById(R.id.vdesc);
            holder.add2like = (ImageView) contentView.findViewById(R.id.add2like);
            holder.vContentView = contentView;
            contentView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            contentView = convertView;
        }
        final HolderView finalHolder = holder;
        ForYouItem forYouItem = forYouItemList.get(position);
        finalHolder.vtitle.setText(forYouItem.label);
        finalHolder.vdesc.setText(forYouItem.subLabel);

        // An item whose contentId is "0" is never highlighted, even if the current StationID is
        // also "0".
        if (isCurrStation(forYouItem.contentId) && !forYouItem.contentId.equals("0")) {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
        } else {
            finalHolder.vtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);
        }
        finalHolder.vdesc.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);
        // The icon is hidden in alarm mode, or when subType contains "LINK" anywhere
        // (case-sensitive). Otherwise it is visible.
        if (bAlarmMode) {
            finalHolder.add2like.setVisibility(View.INVISIBLE);
        } else {
            if (!forYouItem.subType.contains("LINK")) {
                finalHolder.add2like.setVisibility(View.VISIBLE);
            } else {
                finalHolder.add2like.setVisibility(View.INVISIBLE);
            }
        }
        displayImage(fragment, finalHolder.vicon, forYouItem.imagePath);
        // In this adapter only the add2like icon gets a click listener; the row view is given
        // none.
        finalHolder.add2like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMoreClickListener != null) {
                    onItemMoreClickListener.onItemcMoreClicked(position, forYouItemList);
                }
            }
        });
        return contentView;
    }
}
