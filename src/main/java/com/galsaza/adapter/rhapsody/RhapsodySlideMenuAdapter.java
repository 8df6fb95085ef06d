/*
 * Supplies the rows of a slide-out menu. Each row is a skin-translated label in white, with a
 * tinted selection marker that is visible only when the row's label equals the current name.
 * setCurrName stores that name and redraws, and getView compares it with the label text it loads
 * for the row. getCount reports a single row, so the list view only asks getView for position 0.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

public class RhapsodySlideMenuAdapter extends BaseAdapter {

    private LayoutInflater m_inflate;

    /**
     * Tinted marker image. It stays null when the skin has no icon_menu_choosed drawable, and
     * getView then leaves the marker's image unchanged.
     */
    Drawable mBGDrawable;
    /**
     * Empty by default, so no row is marked until setCurrName is called with a row's label string.
     */
    private String currName = "";

    public RhapsodySlideMenuAdapter() {
        m_inflate = LayoutInflater.from(ZentaliaApplication.me);
        Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me,0,"icon_menu_choosed");
        if(drawable != null) {
            mBGDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me,drawable, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        }
    }

    /**
     * Selection is matched by label text, so item must equal the translated label string of the
     * row to be marked.
     */
    public void setCurrName(String item){
        currName = item;
        notifyDataSetChanged();
    }


    private class ViewHolder {
        public ImageView isSelected;
        public TextView tvName;

    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (null == arg1) {
            arg1 = m_inflate.inflate(R.layout.rhapsody_menu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.isSelected = (ImageView) arg1.findViewById(R.id.isSelected);
            viewHolder.tvName = (TextView) arg1.findViewById(R.id.tvName);
            arg1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) arg1.getTag();
        }
        // The tinted image is applied on every bind, recycled rows included.
        if(mBGDrawable != null) {
            viewHolder.isSelected.setImageDrawable(mBGDrawable);
        }

        viewHolder.tvName.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.white));
        // Each position has its own label key. The marker is set visible or invisible on every
        // bind, so a recycled row drops a stale mark. INVISIBLE keeps the marker's space, so
        // labels stay aligned.
        if(arg0 == 0){
            viewHolder.tvName.setText(SkinResourcesUtils.getString("napster_My_Music"));
            if(currName.equals(SkinResourcesUtils.getString("napster_My_Music"))){
                viewHolder.isSelected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.isSelected.setVisibility(View.INVISIBLE);
            }

        }else if(arg0 == 1){
            viewHolder.tvName.setText(SkinResourcesUtils.getString("napster_Featured"));
            if(currName.equals(SkinResourcesUtils.getString("napster_Featured"))){
                viewHolder.isSelected.setVisibility(View.VISIBLE);
            }else{
                viewHolder.isSelected.setVisibility(View.INVISIBLE);
            }

        }

        return arg1;
    }

    @Override
    public int getCount() {
        // Fixed at one row, whatever currName holds.
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

}
