/*
 * Shows exactly four fixed tiles, one per option constant below, each with a title resolved at
 * construction and an image URL supplied later through setUrl. Row positions double as the keys of
 * both maps, so position 0 reads the NEW_RELEASE entries and position 3 the STATIONS entries. Taps
 * are forwarded as row indexes to the listener set by setOnItemClickListener.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;

import java.util.HashMap;
import java.util.Map;

public class RhapsodyGenreOptionAdapter extends RhapsodyBaseAdadpter {

    public static final int NEW_RELEASE = 0;
    public static final int FEATURED    = 1;
    public static final int POPULAR     = 2;
    public static final int STATIONS    = 3;

    private Fragment fragment = null;

    private Map<Integer, String> urlMap = null;
    private Map<Integer, String> titleMap = null;

    private LayoutInflater m_inflate = LayoutInflater.from(ZentaliaApplication.me);

    public RhapsodyGenreOptionAdapter(Fragment fragment) {

        this.fragment = fragment;

        urlMap = new HashMap<>();

        titleMap = new HashMap<>();
        // Titles are looked up by resource name once, so they do not change after construction.
        titleMap.put(NEW_RELEASE, SkinResourcesUtils.getString("napster_NEW"));
        titleMap.put(FEATURED, SkinResourcesUtils.getString("napster_FEATURED"));
        titleMap.put(POPULAR, SkinResourcesUtils.getString("napster_POPULAR"));
        titleMap.put(STATIONS, SkinResourcesUtils.getString("napster_STATIONS"));
    }

    /**
     * Any int key is stored, but getView only reads keys 0 to 3; each call redraws all tiles.
     */
    public void setUrl(int key, String url) {

        urlMap.put(key, url);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Always four, whether or not any URL has been set.
        return 4;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = m_inflate.inflate(R.layout.rhapsody_genres_item, null);

            holder = new ViewHolder();
            holder.img = (ImageView) view.findViewById(R.id.all_genres_img);
            holder.txt = (TextView) view.findViewById(R.id.all_genres_title);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Until setUrl has been called for this position the value is null, and that null is what
        // showImage receives.
        String ths = urlMap.get(position);
        showImage(fragment, ths, holder.img);

        holder.txt.setText(titleMap.get(position));
        holder.txt.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));

        // A new listener is attached on each bind so it captures this row's current position even
        // after recycling; the listener field is checked at tap time, so it may be set after rows
        // are drawn.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(onItemClickListener != null)
                    onItemClickListener.onItemClicked(position);
            }
        });

        return view;
    }

    /**
     * Returns the live map, so entries changed through it do not request a redraw.
     */
    public Map<Integer, String> getUrlMap() {
        return urlMap;
    }

    class ViewHolder {

        public ImageView img;
        public TextView txt;
    }

    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener( OnItemClickListener ml ) {

        onItemClickListener = ml;
    }

    public interface OnItemClickListener
    {
        void onItemClicked(int index);
    }
}
