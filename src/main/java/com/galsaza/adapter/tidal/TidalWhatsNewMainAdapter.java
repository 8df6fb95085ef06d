/*
 * Backs a scrolling "what's new" screen in which each row is a titled section that shows either a
 * grid of items or a list of tracks, chosen from the row item's mTrackType string. getView
 * inflates or reuses a row layout for that view type and keeps its child views in a holder stored
 * as the view's tag. On every bind it recolours the row from GlobalUIConfig, picks a tinted header
 * icon and title, and builds a new inner grid or list adapter from the section's own mCurrList and
 * mShowNum. Taps on the "more" label and on inner items are passed to whichever listener was
 * registered through the two setters, and are dropped while that listener is null.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.ScrollImageBaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

import config.GlobalUIConfig;

import java.util.List;

public class TidalWhatsNewMainAdapter extends ScrollImageBaseAdapter {

    private Context mContext;
    /**
     * Sections shown one per row, stored by reference as given; while null the adapter reports
     * zero rows.
     */
    private List<TidalWhatsNewMainItem> mCurrList = null;

    /**
     * Must equal the number of distinct values getItemViewType can return (two), so the framework
     * keeps a separate recycle pool per type and only hands back a view of the same type, which is
     * what makes the holder casts in getView hold.
     */
    private final int TYPE_COUNT = 2;
    private final int TYPE_GRIDVIEW = 0;
    private final int TYPE_LISTVIEW = 1;

    /**
     * Taken once from the application object rather than from mContext, and used for the header
     * icons.
     */
    private Resources mResources = null;

    public TidalWhatsNewMainAdapter(Context c) {
        mContext = c;
        mResources = ZentaliaApplication.me.getResources();
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0
                : mCurrList.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself, boxed, not the section item; callers that need the section
        // go through getCurrList.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int pos) {
        // Only the exact strings "tracks" and "Tracks" select the list layout; anything else, for
        // example "albums", "playlists" or "TRACKS", yields TYPE_GRIDVIEW.
        String strType = mCurrList.get(pos).mTrackType;
        if(strType.equals("tracks") || strType.equals("Tracks"))
            return TYPE_LISTVIEW;
        else
            return TYPE_GRIDVIEW;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        int type = getItemViewType(pos);
        switch (type) {
            case TYPE_GRIDVIEW:
                HolderView1 holder1;
                if (v == null) {
                    holder1 = new HolderView1();
                    // Inflated with no parent, so the root layout parameters written in the XML
                    // are not applied to the row.
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                    holder1.vgrid = (ExpendGridView) v.findViewById(R.id.vgrid);
                    holder1.vtxt = (TextView)v.findViewById(R.id.vtxt_groupname);
                    holder1.vmore = (TextView)v.findViewById(R.id.vmore);
                    holder1.ivmore = (ImageView)v.findViewById(R.id.iv_more);
                    holder1.relativeLayout = (RelativeLayout)v.findViewById(R.id.id_layout);
                    holder1.relativeLayout2 = (RelativeLayout)v.findViewById(R.id.vlayout);
                    v.setTag(holder1);
                } else {
                    holder1 = (HolderView1) v.getTag();
                }

                // Styling runs on every bind, not only when inflating, so a recycled row picks up
                // the current GlobalUIConfig colours and the skinned "more" text.
                holder1.vmore.setText(SkinResourcesUtils.getString("tidal_More"));
                holder1.vgrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
                holder1.vtxt.setTextColor(GlobalUIConfig.color_normal);
                holder1.vmore.setTextColor(GlobalUIConfig.color_normal);
                holder1.relativeLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
                holder1.relativeLayout2.setBackgroundColor(GlobalUIConfig.color_content_bg);
                // The "more" icon is wrapped and then tinted with a state list built from
                // color_normal and color_gray, so its colour changes with the button state.
                Drawable d = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
                Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(d);
                ColorStateList colorList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, colorList);
                holder1.ivmore.setBackground(drawable);


                final TidalWhatsNewMainItem item = mCurrList.get(pos);
                // Chooses the section icon by type: playlists and "Tracks" share one drawable,
                // while lower-case albums and the upper-case ALBUMS, EPSANDSINGLES and
                // COMPILATIONS share another; each is tinted with the app theme colour.
                if(item.mTrackType.equals("playlists")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    // setCompoundDrawables draws a drawable only within the bounds it already has,
                    // so each icon is given a 60 by 60 pixel box before it is attached to the left
                    // of the title.
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder1.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                } else if(item.mTrackType.equals("albums")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder1.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                } else if(item.mTrackType.equals("Tracks")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder1.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                } else if(item.mTrackType.equals("ALBUMS") || item.mTrackType.equals("EPSANDSINGLES") || item.mTrackType.equals("COMPILATIONS")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder1.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                } else {
                    // Clears the icon so a recycled row that showed an icon for another type does
                    // not keep it.
                    holder1.vtxt.setCompoundDrawables(null, null, null, null);
                }

                // Maps type to title: "EPSANDSINGLES" shows "EP & SINGLES", "COMPILATIONS" shows
                // "APPEARS ON", and any other type is upper-cased, so "playlists" becomes
                // "PLAYLISTS".
                if(item.mTrackType.equals("EPSANDSINGLES")) {
                    holder1.vtxt.setText("EP & SINGLES".toUpperCase());
                } else if(item.mTrackType.equals("COMPILATIONS")) {
                    holder1.vtxt.setText("APPEARS ON".toUpperCase());
                } else
                    holder1.vtxt.setText(item.mTrackType.toUpperCase());

                // The click listener is replaced on each bind and captures the final pos and item,
                // so a reused view reports the section it now shows rather than the one it showed
                // before.
                holder1.vmore.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(GridListener != null)
                            GridListener.onGridMoreClicked(pos, item);
                    }
                });

                // A new inner adapter is created on every bind and receives the section type and
                // mShowNum, which it uses to fill the inner grid from the section's own item list.
                TiDalWhatsNewGridViewAdapter gridAdapter = new TiDalWhatsNewGridViewAdapter(mContext, item.mTrackType, item.mShowNum);
                gridAdapter.setCurrList(item.mCurrList);
                holder1.vgrid.setAdapter(gridAdapter);
                holder1.vgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
                        // index is the position inside the inner grid, not the outer row, and is
                        // paired with the section type so the listener can tell which section was
                        // tapped.
                        if(GridListener != null)
                            GridListener.onGridItemClicked(index, item.mTrackType);
                    }
                });
                break;
            // Rows of this type are bound through HolderView2 and a nested ExpendListView instead
            // of a grid, and report through listListener.
            case TYPE_LISTVIEW:
                HolderView2 holder2;
                if (v == null) {
                    holder2 = new HolderView2();
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_listview, null);
                    holder2.vlist = (ExpendListView) v.findViewById(R.id.vlist);
                    holder2.vtxt = (TextView)v.findViewById(R.id.vtxt_groupname);
                    holder2.vmore = (TextView)v.findViewById(R.id.vmore);
                    holder2.ivmore = (ImageView)v.findViewById(R.id.iv_more);
                    holder2.relativeLayout = (RelativeLayout)v.findViewById(R.id.id_layout);
                    holder2.relativeLayout2 = (RelativeLayout)v.findViewById(R.id.vlayout);
                    v.setTag(holder2);
                } else {
                    holder2 = (HolderView2) v.getTag();
                }

                holder2.vmore.setText(SkinResourcesUtils.getString("tidal_More"));
                holder2.vlist.setBackgroundColor(GlobalUIConfig.color_content_bg);
                holder2.vtxt.setTextColor(GlobalUIConfig.color_normal);
                holder2.vmore.setTextColor(GlobalUIConfig.color_normal);
                holder2.relativeLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
                holder2.relativeLayout2.setBackgroundColor(GlobalUIConfig.color_content_bg);

                Drawable d1 = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
                Drawable wrapDrawable1 = SkinResourcesUtils.getWrapDrawable(d1);
                ColorStateList colorList1 = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
                Drawable drawable2 = SkinResourcesUtils.getTintListDrawable(wrapDrawable1, colorList1);
                holder2.ivmore.setBackground(drawable2);

                final TidalWhatsNewMainItem item1 = mCurrList.get(pos);
                // Any row reaching this branch has type "tracks" or "Tracks", so one of these two
                // branches always sets the icon and no clearing branch is needed.
                if(item1.mTrackType.equals("tracks")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder2.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                } else if(item1.mTrackType.equals("Tracks")) {
                    Drawable drawable00 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    Drawable srcDraw = SkinResourcesUtils.getSingleTintDrawable(
                            ZentaliaApplication.me,
                            drawable00, GlobalUIConfig.color_app_theme);
                    srcDraw.setBounds(0, 0, 60, 60);
                    holder2.vtxt.setCompoundDrawables(srcDraw, null, null, null);
                }
                // Both accepted spellings upper-case to the same title, "TRACKS".
                holder2.vtxt.setText(item1.mTrackType.toUpperCase());

                holder2.vmore.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(listListener != null)
                            listListener.onListMoreClicked(pos, item1);
                    }
                });

                // Unlike the grid adapter, the list adapter is not given the section type, only
                // the number of entries to show.
                TiDalWhatsNewListViewAdapter listAdapter = new TiDalWhatsNewListViewAdapter(mContext, item1.mShowNum);
                listAdapter.setCurrList(item1.mCurrList);
                holder2.vlist.setAdapter(listAdapter);
                holder2.vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
                        if(listListener != null)
                            listListener.onListItemClicked(index, item1.mTrackType);
                    }
                });

                // Forwards the inner list's per-track "more" tap to the outer listener together
                // with the index and the sub-list the inner adapter supplies.
                listAdapter.setOnMoreItemClickListener(new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
                    @Override
                    public void onItemClick(int index, List<TiDalTracksBaseItem> subList) {
                        if(listListener != null)
                            listListener.onListAdapterItemMoreClicked(index, subList);
                    }
                });
                break;
        }

        // Returns the reused or newly inflated row after it has been bound to the section at pos.
        return v;
    }

    public List<TidalWhatsNewMainItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Replaces the reference only and does not notify the hosting view, so the caller must trigger
     * a refresh after swapping the list.
     */
    public void setCurrList(List<TidalWhatsNewMainItem>currlist) {
        mCurrList = currlist;
    }

    /**
     * Cached child views of a grid row, stored as the row's tag so findViewById runs only when the
     * row is inflated.
     */
    class HolderView1 {
        ExpendGridView vgrid = null;
        TextView vtxt = null;
        TextView vmore = null;
        android.widget.ImageView ivmore;
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayout2;
    }

    /**
     * Same role as HolderView1 for list rows, with an ExpendListView in place of the grid.
     */
    class HolderView2 {
        ExpendListView vlist = null;
        TextView vtxt = null;
        TextView vmore = null;
        android.widget.ImageView ivmore;
        RelativeLayout relativeLayout;
        RelativeLayout relativeLayout2;
    }

    /**
     * Receives grid-row events: a "more" tap with the row position and section, or an inner item
     * tap with the inner index and section type.
     */
    public interface IOnGridViewItemListener {
        void onGridMoreClicked(int index, TidalWhatsNewMainItem item);
        void onGridItemClicked(int index, String strType);
    }

    /**
     * Receives list-row events; besides the "more" and item taps it also gets the per-track "more"
     * action forwarded from the inner list adapter.
     */
    public interface IOnListViewItemListener {
        void onListMoreClicked(int index, TidalWhatsNewMainItem item);
        void onListItemClicked(int index, String strType);
        void onListAdapterItemMoreClicked(int index, List<TiDalTracksBaseItem> subList);
    }

    /**
     * Stays null until setOnGridItemListener is called; every grid callback checks it first, so
     * taps made before registration are ignored.
     */
    private IOnGridViewItemListener GridListener = null;

    public void setOnGridItemListener(IOnGridViewItemListener l) {
        GridListener = l;
    }

    /**
     * Stays null until setOnListItemListener is called, and is read when a tap occurs, so setting
     * it after binding still takes effect for existing rows.
     */
    private IOnListViewItemListener listListener = null;

    public void setOnListItemListener(IOnListViewItemListener l) {
        listListener = l;
    }
}
