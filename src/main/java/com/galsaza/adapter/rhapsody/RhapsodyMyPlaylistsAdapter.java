/*
 * Lists playlists with a header letter shown above the first playlist of each letter group, acting
 * as a SectionIndexer. A section number is the character code of a playlist's first sort letter;
 * getView compares a row's position with the first row holding its section and shows the header
 * only where they match. updateListView replaces the list and requests a redraw.
 */
package com.galsaza.adapter.rhapsody;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.galsaza.R;
import com.galsaza.model.rhapsody.Playlists;

import java.util.List;

public class RhapsodyMyPlaylistsAdapter extends BaseAdapter implements SectionIndexer {
    private List<Playlists> list = null;
    private Context mContext;

    /**
     * The context is used to inflate each new row.
     */
    public RhapsodyMyPlaylistsAdapter(Context mContext, List<Playlists> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void updateListView(List<Playlists> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {

        return list == null ? 0 : this.list.size();
    }

    public Object getItem(int position) {

        return list.get(position);
    }

    public long getItemId(int position) {

        // The position doubles as the row id, so ids follow the current order and are not tied to
        // a particular playlist.
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        final Playlists mContent = list.get(position);

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.rhapsody_my_playlists_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Current section
        int section = getSectionForPosition(position);

        // if current position is first one in section.
        if (position == getPositionForSection(section)) {

            // Example: with sort letters B, B, C, rows 0 and 2 show headers B and C, while row 1
            // hides its header.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());

        } else
            viewHolder.tvLetter.setVisibility(View.GONE);

        // Colours are set on every bind, for new and recycled rows alike.
        viewHolder.tvTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        viewHolder.tvLetter.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        viewHolder.tvLetter.setBackgroundColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        viewHolder.tvTitle.setText(list.get(position).name);

        return view;

    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * Example: sort letters starting with B give section 66; the sort letters must be non-empty or
     * charAt throws.
     */
    public int getSectionForPosition(int position) {

        return list.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int section) {

        // A linear scan returns the first match, or -1 if none; rows sharing a letter need to be
        // adjacent, since only the earliest one gets a header.
        for (int i = 0; i < getCount(); i++) {

            String sortStr = list.get(i).getSortLetters().toUpperCase();

            if (sortStr.charAt(0) == section)
                return i;
        }

        return -1;
    }

    private String getAlpha(String str) {

        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]"))
            return sortStr;
        else
            return "#";
    }

    @Override
    public Object[] getSections() {

        return null;
    }

}
