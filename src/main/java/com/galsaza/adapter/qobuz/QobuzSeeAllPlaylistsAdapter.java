/*
 * Shows a list of playlist search results as rows in a list view. Each inflated row keeps a
 * HolderView in its tag, so recycled rows skip the child lookups. The caller sets the data with
 * setCurrList and a click callback with setOnItemClickListener. getView casts the item at the
 * row's position to SearchPlaylistsItem, fills the name, owner, track count and duration texts,
 * tints their icons, loads the cover, and makes a tap on the whole row report its position.
 * getCount treats a null list as empty, while getItem and getItemId both return the position
 * itself.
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
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.utils.Time2StringFormat;

import java.util.ArrayList;
import java.util.List;

public class QobuzSeeAllPlaylistsAdapter extends QobuzBaseAdapter {

    /**
     * Holds the child views of one inflated row so a recycled row can be rebound without looking
     * them up again.
     */
    public class HolderView {
        public ImageView vIcon;
        public View vcontentView = null;
        public TextView vTxt1 = null;
        public TextView vTxt2 = null;
        public TextView vTxt3 = null;
        public TextView vTxt4 = null;
    }

    private Context mContext = null;
    /**
     * Starts empty so getCount returns 0 before any data is set.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();

    private Fragment fragment;

    public QobuzSeeAllPlaylistsAdapter(Context c, Fragment frag) {
        mContext = c;
        fragment = frag;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setCurrList(List<QobuzBaseItem> list) {
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // up on the next redraw; passing null makes getCount return 0.
        mCurrList = list;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the list element, so callers that need the item
        // must index getCurrList themselves.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup parentViewGroup) {
        View rowView = arg1;

        HolderView holderView;
        // A null convertView means no row can be recycled, so a new one is inflated and its
        // children are looked up once; otherwise the holder stored earlier is read back from the
        // tag.
        if (rowView == null) {
            holderView = new HolderView();
            rowView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_search_playlists, null);
            holderView.vcontentView = rowView;

            holderView.vIcon = rowView.findViewById(R.id.vicon);
            holderView.vTxt1 = rowView.findViewById(R.id.vtxt1);
            holderView.vTxt2 = rowView.findViewById(R.id.vtxt2);
            holderView.vTxt3 = rowView.findViewById(R.id.vtxt3);
            holderView.vTxt4 = rowView.findViewById(R.id.vtxt4);

            // The tag is the only link from a recycled row to its holder, so the cast in the else
            // branch depends on every recycled row coming from this method.
            rowView.setTag(holderView);

        } else {
            holderView = (HolderView) rowView.getTag();
        }

        QobuzBaseItem baseItem = mCurrList.get(position);
        // Every element must be a SearchPlaylistsItem; any other QobuzBaseItem subtype makes this
        // cast throw ClassCastException.
        SearchPlaylistsItem item = (SearchPlaylistsItem) baseItem;
        holderView.vTxt1.setText(item.name);
        // Text colors come from LPMSConfig.sResources and are applied again on every bind, not
        // only when the row is inflated.
        holderView.vTxt1.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        holderView.vTxt2.setText("By " + item.owner_name);
        holderView.vTxt2.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        holderView.vTxt3.setText(item.tracks_count);
        holderView.vTxt3.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        // A zero duration clears the text, so a recycled row does not keep the previous row's
        // duration; other values are formatted by Time2StringFormat.ss2HhMMFormat.
        if (item.duration != 0)
            holderView.vTxt4.setText(Time2StringFormat.ss2HhMMFormat(item.duration));
        else
            holderView.vTxt4.setText("");
        holderView.vTxt4.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));

        // The tinted icons are looked up by name; when a lookup returns null, the text view keeps
        // whatever compound drawable it already had.
        Drawable drawableTrack = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_015_default",  LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (drawableTrack != null){
            holderView.vTxt3.setCompoundDrawables(drawableTrack,null,null,null);
        }
        Drawable drawableDuration = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_016_default",  LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        if (drawableDuration != null){
            holderView.vTxt4.setCompoundDrawables(drawableDuration,null,null,null);
        }

        // Only the first entry of image_300 is used; a null or empty array clears the icon so a
        // recycled row does not show the previous row's cover.
        if (item.image_300 != null && item.image_300.length > 0)
            displayImage(fragment, holderView.vIcon, item.image_300[0]);
        else
            holderView.vIcon.setImageDrawable(null);

        // A new listener is set on each bind and captures this call's position, replacing the one
        // left from the row's earlier position.
        holderView.vcontentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has supplied a listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return (rowView);
    }

    /**
     * Receives the adapter position of the tapped row, which the caller maps back to an item
     * through getCurrList.
     */
    public interface IOnItemClickedListenerImp {
        void onItemClick(int position);
    }

    IOnItemClickedListenerImp itemClickListener;

    public void setOnItemClickListener(IOnItemClickedListenerImp listener) {
        itemClickListener = listener;
    }

}
