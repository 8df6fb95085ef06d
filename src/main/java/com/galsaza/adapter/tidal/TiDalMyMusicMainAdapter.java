/*
 * Binds one list of TIDAL library items into rows whose look depends on a type set together with
 * the list: 0 playlists, 1 artists, 2 albums, 3 tracks. Every row inflates the same layout, which
 * holds four boxes. getView shows only the box for the current type, points the holder at that
 * box's views and fills them, loading artwork through GlideMgtUtil at a square width_60 size. A
 * playlist row is shown either as a centred create-new entry or as a regular playlist. Track rows
 * highlight the entry that matches the current device's album info, and their more button reports
 * the row position and the whole list to an OnMoreItemClickListener.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.adapter.ImageLoader_BaseAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class TiDalMyMusicMainAdapter extends ImageLoader_BaseAdapter {
    /**
     * Used to inflate rows and as the context for Glide loads.
     */
    private Context context = null;

    private Resources mResources = null;

    /**
     * Row type chosen by setCurrList, and it selects which box getView shows. A value outside 0 to
     * 3 leaves every box as the recycled view had it and binds nothing.
     */
    private int mCurrType = 0;

    /**
     * Rows to show. setCurrList replaces this by reference and may set it to null, in which case
     * getCount returns 0.
     */
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();

    /**
     * When true, track rows hide their more button with INVISIBLE, so the button still takes up
     * its layout space.
     */
    private boolean bAlarmMode = false;

    /**
     * Receives more-button clicks from track rows. If it stays null, those clicks do nothing.
     */
    private OnMoreItemClickListener onMoreItemClickListener;

    public TiDalMyMusicMainAdapter(Context ctx) {
        context = ctx;
        mResources = ZentaliaApplication.me.getResources();
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element; callers that need the item read it
        // from getCurrList().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View v = convertView;
        // The holder only caches the views in use, and its fields are reassigned on every bind
        // from the current type's box. A row recycled from another type therefore still gets the
        // right views.
        HolderView hodlerView = null;
        if (v == null) {
            hodlerView = new HolderView();
            // Inflating with a null parent drops the root element's own layout attributes; the
            // list supplies layout params when it adds the row.
            v = LayoutInflater.from(context).inflate(R.layout.item_tidal_mymusic_tracks, null);
            v.setTag(hodlerView);
        } else {
            hodlerView = (HolderView) v.getTag();
        }

        final TiDalTracksBaseItem item = mCurrList.get(pos);
        // Each branch sets the visibility of all four boxes, because a recycled view may still be
        // showing another type's box.
        if (mCurrType == 0) {    // playlists
            ((RelativeLayout) v.findViewById(R.id.vbox1)).setVisibility(View.VISIBLE);
            ((RelativeLayout) v.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox4)).setVisibility(View.GONE);
            hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon1);
            hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle1);
            hodlerView.vdescription = (TextView) v.findViewById(R.id.vdescription1);
            hodlerView.vTracks = (TextView) v.findViewById(R.id.vtxt_tracks1);
            v.setBackgroundColor(config.GlobalUIConfig.color_content_bg);

            hodlerView.vtitle.setTextColor(config.GlobalUIConfig.color_normal);
            hodlerView.vtitle.setText(item.title);
            // The create-new row and the normal playlist row share vbox1, so each path undoes the
            // visibility and title layout changes the other one made.
            if (item.bCreateNewPlaylist) {
                updateCreateNewPlaylist(hodlerView, item);
            } else {
                updatePlaylistItemFolder(hodlerView, item);
            }

        } else if (mCurrType == 1) {   //// Artist
            ((RelativeLayout) v.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox2)).setVisibility(View.VISIBLE);
            ((RelativeLayout) v.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox4)).setVisibility(View.GONE);
            hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon2);
            hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle2);
            // Artist rows take white text from app resources instead of the GlobalUIConfig colors.
            hodlerView.vtitle.setTextColor(context.getResources().getColor(R.color.white));
            hodlerView.vtitle.setText(item.artist);

            // Artwork is requested as a square of width_60 pixels. The placeholder and error image
            // are the same drawable, so a slow load and a failed one look alike.
            int wd = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wd, wd);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();
            GlideMgtUtil.loadStringRes(context, hodlerView.vicon, item.albumArtURI, config, null);
        } else if (mCurrType == 2) {   //// Albums
            ((RelativeLayout) v.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox3)).setVisibility(View.VISIBLE);
            ((RelativeLayout) v.findViewById(R.id.vbox4)).setVisibility(View.GONE);
            hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon3);
            hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle3);
            hodlerView.vdescription = (TextView) v.findViewById(R.id.vdescription3);

            v.setBackgroundColor(config.GlobalUIConfig.color_content_bg);
            hodlerView.vtitle.setTextColor(config.GlobalUIConfig.color_normal);
            hodlerView.vtitle.setText(item.title);
            // Album rows use the description line for the artist name.
            hodlerView.vdescription.setText(item.artist);

            int wd = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wd, wd);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();
            GlideMgtUtil.loadStringRes(context, hodlerView.vicon, item.albumArtURI, config, null);

        } else if (mCurrType == 3) {  //// Tracks
            ((RelativeLayout) v.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout) v.findViewById(R.id.vbox4)).setVisibility(View.VISIBLE);

            hodlerView.vmore = (Button) v.findViewById(R.id.vmore4);
            hodlerView.vnum = (TextView) v.findViewById(R.id.vnum4);
            hodlerView.vicon = (ImageView) v.findViewById(R.id.vicon4);
            hodlerView.vartist = (TextView) v.findViewById(R.id.vartist4);
            hodlerView.vtitle = (TextView) v.findViewById(R.id.vtitle4);
            hodlerView.vduration = (TextView) v.findViewById(R.id.vduration4);

            // The icon is shown and the number hidden, yet the number text is still filled:
            // position 0 writes "1" and position 4 writes "5".
            hodlerView.vicon.setVisibility(View.VISIBLE);
            hodlerView.vnum.setVisibility(View.GONE);
            hodlerView.vmore.setVisibility(View.VISIBLE);
            hodlerView.vnum.setText(pos + 1 + "");
            hodlerView.vtitle.setText(item.title);
            hodlerView.vartist.setText(item.artist);
            // The duration is turned into display text through the Cling ModelUtil helper.
            hodlerView.vduration.setText(ModelUtil.toTimeString(item.duration));

            int wd = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wd, wd);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();
            GlideMgtUtil.loadStringRes(context, hodlerView.vicon, item.albumArtURI, config, null);

            // With no current device, the title keeps the normal color and the more button gets no
            // click handler. The method then returns before the highlight and alarm-mode steps, so
            // the button stays VISIBLE from the step above.
            if (ZentaliaApplication.me.CurrentDevice == null) {
                hodlerView.vtitle.setTextColor(GlobalUIConfig.color_normal);
                hodlerView.vmore.setOnClickListener(null);
                return v;
            }
            DeviceInfoExt device = ZentaliaApplication.me.CurrentDevice.devInfoExt;
            // A track counts as matching only when its title, album and artist all equal the
            // device's albumInfo. For example, the same title and artist on another album gets the
            // normal color.
            if (device.albumInfo.title.equals(item.title)
                && (device.albumInfo.album.equals(item.album))
                && (device.albumInfo.artist.equals(item.artist))) {
                hodlerView.vtitle.setTextColor(GlobalUIConfig.color_hight);
            } else {
                hodlerView.vtitle.setTextColor(GlobalUIConfig.color_normal);
                hodlerView.vartist.setTextColor(GlobalUIConfig.color_gray);
                hodlerView.vduration.setTextColor(GlobalUIConfig.color_gray);
            }

            // pos is captured at bind time, while mCurrList is read at click time, so the listener
            // gets whichever list is current when the click happens.
            hodlerView.vmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (onMoreItemClickListener != null) {
                        onMoreItemClickListener.onItemClick(pos, mCurrList);
                    }
                }

            });
            // This overrides the VISIBLE set earlier on this path, based on alarm mode.
            hodlerView.vmore.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
            // Builds the more button's background: the skin's more icon is wrapped and tinted with
            // a state list made from color_normal and color_gray. This is redone on every bind.
            Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(
                ZentaliaApplication.me.getResources().getDrawable(
                    R.drawable.select_icon_search_more));

            ColorStateList btnTextColor = SkinResourcesUtils.getBtnClickColorStateList(
                GlobalUIConfig.color_normal,
                GlobalUIConfig.color_gray);
            Drawable tintColorList = SkinResourcesUtils.getTintListDrawable(wrapDrawable,
                btnTextColor);
            hodlerView.vmore.setBackground(tintColorList);
        }
        return v;
    }

    /**
     * Turns a playlist row into a create-new entry in which only the title stays, spanning the
     * full width and centred vertically. The title's first layout params are saved in the holder
     * so updatePlaylistItemFolder can restore them when the view is reused for a normal playlist.
     */
    private void updateCreateNewPlaylist(HolderView hodlerView, TiDalTracksBaseItem item) {
        hodlerView.vtitle.setVisibility(View.VISIBLE);
        hodlerView.vTracks.setVisibility(View.GONE);
        hodlerView.vdescription.setVisibility(View.GONE);
        hodlerView.vicon.setVisibility(View.GONE);
        // Saved only once, since a later call would otherwise save the replacement params built
        // below.
        if (hodlerView.vtitleParams == null) {
            hodlerView.vtitleParams = hodlerView.vtitle.getLayoutParams();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        hodlerView.vtitle.setLayoutParams(params);
        hodlerView.vtitle.setGravity(Gravity.CENTER);
    }

    /**
     * Shows again the fields a create-new row hides. The title's original params are restored if
     * a create-new bind replaced them, then only ALIGN_PARENT_TOP is added to them.
     */
    private void updatePlaylistItemFolder(HolderView hodlerView, TiDalTracksBaseItem item) {
        hodlerView.vtitle.setVisibility(View.VISIBLE);
        hodlerView.vTracks.setVisibility(View.VISIBLE);
        hodlerView.vdescription.setVisibility(View.VISIBLE);
        hodlerView.vicon.setVisibility(View.VISIBLE);
        if (hodlerView.vtitleParams != null) {
            hodlerView.vtitle.setLayoutParams(hodlerView.vtitleParams);
        }
        // The cast requires the title's params to be RelativeLayout params. addRule changes that
        // object in place, so when the saved params were restored, the rule stays on the saved
        // object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hodlerView.vtitle
            .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        hodlerView.vtitle.setLayoutParams(params);
        hodlerView.vtitle.setGravity(Gravity.LEFT);

        // Track count line: for example, track 12 gives "12 " followed by the lowercased skin
        // string for tidal_Tracks.
        hodlerView.vTracks.setText(item.track + " " + SkinResourcesUtils.getString("tidal_Tracks").toLowerCase());
        // The playlist type is compared case-insensitively with USER, so "user" or "User" shows
        // the created-by-me text. Other types, and items that are not TiDalPlaylistsTracksItem,
        // show the TIDAL text.
        if ((item instanceof TiDalPlaylistsTracksItem &&
            (((TiDalPlaylistsTracksItem) item).mtype.toUpperCase().equals("USER".toUpperCase())))) {
            hodlerView.vdescription.setText(SkinResourcesUtils.getString("tidal_Created_by_me"));
        } else {
            hodlerView.vdescription.setText(SkinResourcesUtils.getString("tidal_Created_by_TIDAL"));
        }
        int wd = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(wd, wd);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
            .setSkipMemoryCache(false).setAsBitmap(true)
            .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_012)
            .setErrorResId(R.drawable.sourcemanage_tidalhome_012)
            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
            .setSize(overrideSize).build();
        GlideMgtUtil.loadStringRes(context, hodlerView.vicon, item.albumArtURI, config, null);
    }

    /**
     * Returns the live list, not a copy, so changes made through it show on the next bind.
     */
    public List<TiDalTracksBaseItem> getCurrList() {
        return mCurrList;
    }

    public void setAlarmMode(boolean b) {
        bAlarmMode = b;
    }

    /**
     * Stores the caller's list by reference and sets the row type in the same call, since getView
     * reads both. A null list makes getCount return 0.
     */
    public void setCurrList(int type, List<TiDalTracksBaseItem> currList) {
        mCurrList = currList;
        mCurrType = type;
    }


    public void setOnMoreItemClickListener(OnMoreItemClickListener l) {
        onMoreItemClickListener = l;
    }


    /**
     * Callback for the more button on track rows, given the row position and the list current at
     * click time.
     */
    public static interface OnMoreItemClickListener {
        public void onItemClick(int pos, List<TiDalTracksBaseItem> data);
    }

    /**
     * Per-row cache of the views in the box now in use, plus the title's saved layout params for
     * switching between create-new and normal playlist rows.
     */
    static class HolderView {
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vTracks = null;
        public TextView vdescription = null;
        private Button vmore = null;
        private TextView vnum = null;
        private TextView vduration = null;
        private TextView vartist = null;
        private ViewGroup.LayoutParams vtitleParams = null;
    }
}
