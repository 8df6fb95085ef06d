/*
 * Shows one tile per genre Tag, with an image taken from the tag's first genre and the tag name in
 * bold white capitals. The tag list is fixed at construction and no setter replaces it; getView
 * reads it by position.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

public class RhapsodyGenreAdapter extends RhapsodyBaseAdadpter {

    private Fragment fragment;

    private List<Tag> genreTagList = null;

    private LayoutInflater m_inflate = LayoutInflater.from(ZentaliaApplication.me);

    public RhapsodyGenreAdapter(Fragment fragment, List<Tag> genreTagList) {

        this.fragment = fragment;
        this.genreTagList = genreTagList;
    }

    @Override
    public int getCount() {

        return genreTagList == null ? 0: genreTagList.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0 and getItem returns null, so tags cannot be fetched through the
        // adapter.
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Children are looked up once per inflated view and cached in its tag.
        if (view == null) {
            view = m_inflate.inflate(R.layout.rhapsody_genres_item, null);



            holder = new ViewHolder();
            holder.img = (ImageView) view.findViewById(R.id.all_genres_img);
            holder.txt = (TextView) view.findViewById(R.id.all_genres_title);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        Tag tag = genreTagList.get(i);

        // The image loads only when the tag has at least one genre, using the first genre's id.
        // Otherwise the ImageView is cleared.
        if(tag.genres != null && tag.genres.size() > 0) {

            // The URL takes the first genre id and requests a 240x160 JPEG.
            String ths = String.format("https://api.napster.com/imageserver/images/%s/240x160.jpg", tag.genres.get(0).id);
            showImage(fragment, ths, holder.img);
        } else {
            // Clearing matters on a recycled row, which would otherwise keep the previous tag's
            // picture.
            holder.img.setImageDrawable(null);
        }

        // Fake bold thickens the text through its Paint, without needing a bold typeface.
        holder.txt.getPaint().setFakeBoldText(true);
        // A tag named rock appears as ROCK; toUpperCase uses the default locale.
        holder.txt.setText(tag.name.toUpperCase());
        holder.txt.setTextColor(ZentaliaApplication.me.getResources().getColor(R.color.white));

        return view;
    }

    class ViewHolder {
        public ImageView img;
        public TextView txt;
    }
}
