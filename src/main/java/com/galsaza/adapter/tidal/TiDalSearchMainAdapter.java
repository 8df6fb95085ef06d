/*
 * Binds search results, a list of TiDalTracksBaseItem, into rows whose look depends on the tab
 * type set with setCurrTabType. Each row inflates one layout holding four boxes. For types 0 to 3,
 * getView shows exactly one box and fills it with an artist name and image, a full track line, a
 * title with artist, or a title alone. In the track layout, a row is highlighted when the current
 * device's albumInfo matches the item, and a more button reports clicks through
 * OnMoreItemClickListener. A click anywhere on the row goes to OnAdapterItemClickListener with the
 * position and the whole list. Tab type and alarm mode are read at bind time, so they should be
 * set before the list is refreshed.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class TiDalSearchMainAdapter extends ImageLoader_BaseAdapter {

    private Context context = null;
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<TiDalTracksBaseItem>();
    /**
     * Only vcontainer is fixed at inflation. The other fields are looked up again on each bind,
     * because a recycled row may be shown under a different tab type with different child views.
     */
    static class HolderView {
        public View vcontainer = null;
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vTracks = null;
        public TextView vdescription = null;
        private Button vmore = null;
        private TextView vduration = null;
        private TextView vartist = null;
    }

    /**
     * Selects which of the four row boxes getView shows. Values outside 0 to 3 leave the boxes as
     * they were and only set the row click listener.
     */
    private int currType = 0;
    /**
     * When true, the track layout hides the more button.
     */
    private boolean bAlarmMode = false;
    OnAdapterItemClickListener onAdapterItemClickListener;
    private OnMoreItemClickListener onMoreItemClickListener;

    public TiDalSearchMainAdapter(Context activityContext) {
        context = activityContext;
    }

    @Override
    public int getCount() {
        return (mCurrList == null) ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int item) {
        return item;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        HolderView holder;
        View rowView = v;
        if (rowView == null) {
            holder = new HolderView();
            rowView = LayoutInflater.from(context).inflate(
                    R.layout.item_tidal_search_main, null);
            holder.vcontainer = rowView;
            rowView.setTag(holder);
        } else {
            holder = (HolderView) rowView.getTag();
        }
        TiDalTracksBaseItem item = mCurrList.get(position);
        // Type 0 shows the artist box, and its title field carries item.artist rather than a track
        // title.
        if (currType == 0) {
            ((RelativeLayout) rowView.findViewById(R.id.vbox1))
                    .setVisibility(View.VISIBLE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox2))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox3))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox4))
                    .setVisibility(View.GONE);
            holder.vicon = (ImageView) rowView.findViewById(R.id.vicon1);
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtitle1);
            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vcontainer
                    .setBackgroundColor(GlobalUIConfig.color_content_bg);
            holder.vtitle.setText(item.artist);

            // Types 0 and 3 use the 016 drawable as placeholder and error image, while types 1 and
            // 2 use 013. None of these configs fixes a size, unlike the grid tiles.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.vicon, item.albumArtURI, config, null);
        } else if (currType == 1) {
            ((RelativeLayout) rowView.findViewById(R.id.vbox1))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox2))
                    .setVisibility(View.VISIBLE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox3))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox4))
                    .setVisibility(View.GONE);
            // Type 1 shows the full track line with title, artist, duration and the more button.
            holder.vicon = (ImageView) rowView.findViewById(R.id.vicon2);
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtitle21);
            holder.vartist = (TextView) rowView.findViewById(R.id.vtitle22);
            holder.vduration = (TextView) rowView.findViewById(R.id.vsong_duration2);
            holder.vmore = (Button) rowView.findViewById(R.id.vmore2);

            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vtitle.setText(item.title);
            holder.vartist.setText(item.artist);

            // Cling's ModelUtil.toTimeString turns the duration number into a clock-style time
            // string.
            holder.vduration.setText(ModelUtil.toTimeString(item.duration));
            // Without a selected device the row is bound without highlighting.
            DeviceInfoExt ext = ZentaliaApplication.me.CurrentDevice == null ? null : ZentaliaApplication.me.CurrentDevice.devInfoExt;
            // All three of title, album and artist must equal the device's albumInfo. For example,
            // a row for title X, album Y and artist Z is highlighted only while the device reports
            // exactly X, Y and Z. Both branches set the same background, so only the title colour
            // differs.
            if (ZentaliaApplication.me.CurrentDevice != null && ext.albumInfo.title.equals(item.title) && ext.albumInfo.album.equals(item.album) && ext.albumInfo.artist.equals(item.artist)) {
                holder.vtitle.setTextColor(GlobalUIConfig.color_hight);
                holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
            } else {
                holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
                holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
            }

            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.vicon, item.albumArtURI, config, null);
            // A new listener is set on every bind, so a recycled button reports this row's
            // captured position rather than the one it was first bound with.
            holder.vmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (onMoreItemClickListener != null) {
                        onMoreItemClickListener.onItemClick(position, mCurrList);
                    }
                }
            });
            // INVISIBLE rather than GONE keeps the button's space in the layout while it is
            // hidden.
            holder.vmore.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
            // The more icon is wrapped and tinted with a colour state list built from color_normal
            // and color_gray. This is rebuilt on every bind.
            Drawable isMakeup = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_search_more));
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            Drawable drawable = SkinResourcesUtils.getTintListDrawable(isMakeup, colorStateList);
            holder.vmore.setBackground(drawable);
        } else if (currType == 2) {
            ((RelativeLayout) rowView.findViewById(R.id.vbox1))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox2))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox3))
                    .setVisibility(View.VISIBLE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox4))
                    .setVisibility(View.GONE);
            // Type 2 shows the title plus the artist, both in the normal colour.
            holder.vicon = (ImageView) rowView.findViewById(R.id.vicon3);
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtitle3);
            holder.vartist = (TextView) rowView
                    .findViewById(R.id.vsong_singername3);

            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vartist.setTextColor(GlobalUIConfig.color_normal);
            holder.vcontainer
                    .setBackgroundColor(GlobalUIConfig.color_content_bg);
            holder.vtitle.setText(item.title);
            holder.vartist.setText(item.artist);

            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.vicon, item.albumArtURI, config, null);
        } else if (currType == 3) {
            ((RelativeLayout) rowView.findViewById(R.id.vbox1))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox2))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox3))
                    .setVisibility(View.GONE);
            ((RelativeLayout) rowView.findViewById(R.id.vbox4))
                    .setVisibility(View.VISIBLE);
            // Type 3 shows the title and image only.
            holder.vtitle = (TextView) rowView.findViewById(R.id.vtitle4);
            holder.vicon = (ImageView) rowView.findViewById(R.id.vicon4);

            holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
            holder.vcontainer
                    .setBackgroundColor(GlobalUIConfig.color_content_bg);
            holder.vtitle.setText(item.title);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_016)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_016)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.vicon, item.albumArtURI, config, null);
        }

        // This is set after the type branch, so rows of every tab type report clicks. With no
        // listener registered, the click does nothing.
        holder.vcontainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onAdapterItemClickListener != null) {
                    onAdapterItemClickListener.onAdapterItemClick(position,
                            mCurrList);
                }
            }
        });

        return rowView;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Keeps the caller's list by reference. The click callbacks hand out this same list, so the
     * position they pass indexes it directly.
     */
    public void setCurrList(List<TiDalTracksBaseItem> currList) {
        this.mCurrList = currList;
    }

    public int getCurrTabType() {
        return currType;
    }

    /**
     * Takes effect for rows bound after the change. Rows already on screen keep their old box
     * until the list view rebinds them.
     */
    public void setCurrTabType(int currTabType) {
        this.currType = currTabType;
    }

    public void setAlarmMode(boolean alarmMode) {
        this.bAlarmMode = alarmMode;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        onAdapterItemClickListener = listener;
    }

    /**
     * Receives the clicked position together with the adapter's current list.
     */
    public interface OnAdapterItemClickListener {
        void onAdapterItemClick(int position, List<TiDalTracksBaseItem> mCurrList);
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        onMoreItemClickListener = listener;
    }

    /**
     * Takes the same arguments as the row callback, but is fired only from the more button in the
     * track layout.
     */
    public interface OnMoreItemClickListener {
        void onItemClick(int position, List<TiDalTracksBaseItem> mCurrList);
    }

}
