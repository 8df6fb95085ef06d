/*
 * Fills playlist rows for adding tracks to a playlist. An item flagged as the create-new entry
 * shows only a centred title, and every other item shows the title, track count, a description
 * string and album art. getView looks up the child views again on every call and sends each item
 * to one of two layout routines. Those routines differ in which views are visible and in the
 * title's layout params. The list is replaced by setCurrList and read by position, and a null list
 * yields no rows.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ImageLoader_BaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

public class TidalAdd2PlaylistAdapter extends ImageLoader_BaseAdapter {
    private Context context = null;
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList();
    private Resources mResources = null;

    public TidalAdd2PlaylistAdapter(Context con) {
        this.context = con;
        // Resources come from the application object, not from the passed context.
        this.mResources = ZentaliaApplication.me.getResources();
    }

    public int getCount() {
        if (this.mCurrList == null) {
            return 0;
        }
        return this.mCurrList.size();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returns the boxed position, not the item.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    static class HolderView {
        public TextView vTracks = null;
        public TextView vdescription = null;
        public ImageView vicon = null;
        public TextView vtitle = null;
        public ViewGroup.LayoutParams vtitleParams = null;

        HolderView() {
        }
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    public View getView(final int pos, View view, ViewGroup parent) {
        HolderView hv;
        getItemViewType(pos);
        if (view == null) {
            hv = new HolderView();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_playlist, null);
            // The title's inflated params are captured once per new row. Folder rows put this
            // object back even after a create-new bind has swapped in fresh params, so a recycled
            // row gets back the layout's own placement plus top alignment.
            hv.vtitleParams = view.findViewById(R.id.vtitle1).getLayoutParams();
            // The holder is tagged with only the title's inflated params. Its view fields are looked
            // up again on every bind below, so they are always filled before use.
            view.setTag(hv);
        } else {
            hv = (HolderView) view.getTag();
        }
        // The position comes from the list and is below getCount(), so it indexes within the list.
        final TiDalTracksBaseItem info = this.mCurrList.get(pos);
        RelativeLayout vbox = (RelativeLayout) view.findViewById(R.id.vbox1);
        vbox.setVisibility(View.VISIBLE);
        hv.vicon = (ImageView) view.findViewById(R.id.vicon1);
        hv.vtitle = (TextView) view.findViewById(R.id.vtitle1);
        hv.vdescription = (TextView) view.findViewById(R.id.vdescription1);
        hv.vTracks = (TextView) view.findViewById(R.id.vtxt_tracks1);
        hv.vtitle.setTextColor(GlobalUIConfig.color_normal);
        hv.vtitle.setText(info.title);
        // The flag picks the layout: true gives the bare centred title, false gives the full
        // folder row.
        if (info.bCreateNewPlaylist) {
            updateCreateNewPlaylist(hv, info);
        } else {
            updatePlaylistItemFolder(hv, info);
        }
        return view;
    }

    private void updateCreateNewPlaylist(HolderView hv, TiDalTracksBaseItem itemInfo) {
        hv.vtitle.setVisibility(View.VISIBLE);
        hv.vTracks.setVisibility(View.GONE);
        hv.vdescription.setVisibility(View.GONE);
        hv.vicon.setVisibility(View.GONE);
        // Fresh params replace any rules the layout had.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title fills the parent's width and is centred vertically, and its text is centred by
        // the gravity set below.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        hv.vtitle.setLayoutParams(lp);
        hv.vtitle.setGravity(Gravity.CENTER);
    }

    private void updatePlaylistItemFolder(HolderView hv, TiDalTracksBaseItem itemInfo) {
        hv.vtitle.setVisibility(View.VISIBLE);
        hv.vTracks.setVisibility(View.VISIBLE);
        hv.vdescription.setVisibility(View.VISIBLE);
        hv.vicon.setVisibility(View.VISIBLE);
        // Reuses the title's inflated params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hv.vtitleParams;
        // Adding the same rule on each later bind leaves these params as they were after the first
        // time.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hv.vtitle.setLayoutParams(lp);
        hv.vtitle.setGravity(Gravity.LEFT);
        // For a track value of 12 this reads 12, then a space, then the lower-cased skin string.
        hv.vTracks.setText(itemInfo.track + " " + SkinResourcesUtils.getString("tidal_Tracks").toLowerCase());
        hv.vdescription.setText(SkinResourcesUtils.getString("tidal_Created_by_me"));
        // A fixed drawable is set first; the load then uses a different resource as its
        // placeholder and error image.
        hv.vicon.setImageResource(R.drawable.sourcemanage_tidalhome_012);
        GlideMgtUtil.loadStringRes(this.context, hv.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build(), null);
    }

    /**
     * The loading, failed and empty-URI states all use the same drawable.
     */
    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_012;
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_012;
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_012;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return this.mCurrList;
    }

    public void setCurrList(List<TiDalTracksBaseItem> currList) {
        this.mCurrList = currList;
    }
}
