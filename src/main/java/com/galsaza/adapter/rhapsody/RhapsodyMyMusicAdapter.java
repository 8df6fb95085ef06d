/*
 * Shows a list of RhapsodyMenuItem entries as single-line text rows; setMenuItemList replaces the
 * data and requests a redraw, and getView writes each item's content into its row.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;

import java.util.List;

public class RhapsodyMyMusicAdapter extends RhapsodyBaseAdadpter {

    private List<RhapsodyMenuItem> menuItemList;
    private LayoutInflater inflater = LayoutInflater.from(ZentaliaApplication.me);
    
    public void setMenuItemList(List<RhapsodyMenuItem> list) {

        menuItemList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list, the state before setMenuItemList is first called, gives zero rows.
        return menuItemList == null ? 0: menuItemList.size();
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i);
    }

    @Override
    public View getView(final int position, View vi, ViewGroup viewGroup) {

        TextView title = null;

        // With only one child to track, the TextView itself is stored as the tag instead of a
        // holder object.
        if (vi == null) {

            vi = inflater.inflate(R.layout.rhapsody_menu_item1, null);
            title = (TextView) vi.findViewById(R.id.tv_name);
            vi.setTag(title);

        } else {

            title = (TextView) vi.getTag();
        }

        // Indexed directly, so the list must cover every position getCount reported.
        RhapsodyMenuItem menuItem = menuItemList .get(position);

        title.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        title.setText(menuItem.content);

        return vi;
    }

}
