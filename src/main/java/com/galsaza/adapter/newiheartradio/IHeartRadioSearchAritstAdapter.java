/*
 * Binds artist search results to rows of the shared search-result layout for a list view. The
 * owning screen hands over a list with setArtistList, and getCount and getView read it by
 * position. Hooks inherited from IHeartRadioBaseAdapter do three things: isCurrStation picks the
 * title highlight, displayImage loads the artwork, and the two listeners receive row and
 * overflow-button taps together with the whole list. Row widgets are cached in a HolderView stored
 * as the view tag, so recycled rows skip the lookups.
 */
package com.galsaza.adapter.newiheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;

import config.ui_color_config.iheartradio.IHeartRadioUIConfig;

import java.util.List;

/**
 * IHeartRadioSearchAritstAdapter
 * 
 * search artist adapter; display search item; artist
 */
public class IHeartRadioSearchAritstAdapter extends IHeartRadioBaseAdapter
{
    /**
     * Passed to displayImage on every image load and kept for the adapter's lifetime.
     */
    private Fragment fragment;
    private List<SearchArtistItem> artistList = null;

    public IHeartRadioSearchAritstAdapter(Fragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        // A list that has not been set yet counts as empty, so getView is not asked for a row
        // before setArtistList is called.
        return artistList == null ? 0 : artistList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        HolderView holder = null;
        if (convertView == null)
        {
            // Inflated only when the list view offers no recycled row; the holder tagged on it
            // here is what the else branch reads back.
            convertView = LayoutInflater.from(ZentaliaApplication.me).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new HolderView();

            holder.vimg         = (ImageView)convertView.findViewById(R.id.vimg);
            holder.title        = (TextView)convertView.findViewById(R.id.title);
            holder.subtitle     = (TextView)convertView.findViewById(R.id.subtitle);
            holder.vmore        = (Button)convertView.findViewById(R.id.vmore);
            holder.vContentView = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (HolderView) convertView.getTag();
        }

        SearchArtistItem artist   = artistList.get(position);
        holder.title.setText(artist.artistName);
        // Artist rows have no second line, so the subtitle is hidden on every bind.
        holder.subtitle.setVisibility(View.GONE);

		// Both branches set a color because a recycled row may still carry the highlight from the
		// artist it showed before.
		if(isCurrStation(artist.artistId)){
			holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_HIGHLIGHTED);
		}
		else
			holder.title.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_NORMAL);

        holder.subtitle.setTextColor(IHeartRadioUIConfig.TEXT_COLOR_SUB);

        displayImage(fragment, holder.vimg, artist.image);
        // Listeners are reattached on every bind so the captured position matches the row's
        // current item rather than the one a recycled view showed earlier.
        holder.vmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (onItemMoreClickListener != null)
                {
                    onItemMoreClickListener.onItemcMoreClicked(position, artistList);
                }

            }
        });

        // In alarm mode the overflow button is made invisible but still takes its space, so the
        // row layout stays the same.
        holder.vmore.setVisibility( bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                if (onItemClickListener != null)
                {
                    onItemClickListener.onItemClicked(position, artistList);
                }

            }
        });

        return convertView;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so refreshing the list view is
     * the caller's job.
     */
    public void setArtistList(List<SearchArtistItem> artistList)
    {
        this.artistList = artistList;
    }

    class HolderView
    {
        ImageView vimg;
        TextView  title, subtitle;
        Button    vmore;
        View      vContentView;
    }
}
