/*
 * Lists DeezerEntry items as plain text rows from rhapsody_menu_item1, each showing only the entry
 * title. setEntries swaps the list and redraws. Clicks pass the position and the full list to the
 * inherited onItemClickListener. No row cap applies: getCount returns the full list size.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

public class DeezerUserAdapter extends DeezerBaseAdadpter {
    private List<DeezerEntry> entries;
    private LayoutInflater inflater = LayoutInflater.from(ZentaliaApplication.me);

    public void setEntries(List<DeezerEntry> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (entries == null)
            return 0;
        else
            return entries.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it expects a non-null list and a position below getCount.
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so a given entry's id changes whenever its place in
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
            tv = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the TextView itself rather than a holder object; it is the only view
            // updated per bind, so it is cached directly.
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }
        DeezerEntry entry = entries.get(position);
        tv.setText(entry.title);
        tv.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        // Rebinding the listener on every call keeps the captured position current for recycled
        // rows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(position, entries);
                }
            }
        });
        return convertView;
    }

    public List<DeezerEntry> getEntries() {
        return entries;
    }
}
