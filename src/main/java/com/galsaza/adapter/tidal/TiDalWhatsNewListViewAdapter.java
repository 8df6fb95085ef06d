/*
 * Turns a list of tracks into rows of a single layout showing the title, artist, duration, cover
 * art and a "more" button, capping the row count at a limit the way the grid adapter does. Each
 * bind compares the item with the current device's album info to highlight the playing track. When
 * a device is present, row taps report the position to IOnItemClickedListener and the more button
 * reports the position and list to OnMoreItemClickListener. Alarm mode hides the more button but
 * keeps its space. When there is no current device, getView removes both click handlers and
 * returns early.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public class TiDalWhatsNewListViewAdapter extends ImageLoader_BaseAdapter {
    IOnItemClickedListener mListener;
    /**
     * When true, the more button is made invisible on rows bound while a device is present.
     */
    private boolean bAlarmMode = false;
    private Context context = null;
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<>();
    /**
     * -1 means every item is shown; otherwise at most this many rows.
     */
    private int mLimit;
    private OnMoreItemClickListener onMoreItemClickListener;

    static class HolderView {
        View vcontainer;
        TextView vduration;
        ImageView vicon;
        Button vmore;
        TextView vsingername;
        TextView vsongname;

        HolderView() {
        }
    }

    public interface IOnItemClickedListener {
        void onItemClicked(int i);
    }

    public interface OnMoreItemClickListener {
        void onItemClick(int i, List<TiDalTracksBaseItem> list);
    }

    public void setAlarmMode(boolean alarmMode) {
        this.bAlarmMode = alarmMode;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return this.mCurrList;
    }

    public void setCurrList(List<TiDalTracksBaseItem> currList) {
        this.mCurrList = currList;
    }

    public TiDalWhatsNewListViewAdapter(Context ctx, int limit) {
        this.context = ctx;
        this.mLimit = limit;
    }

    /**
     * For example, a limit of 3 with 5 items gives 3 rows, and with 2 items gives 2; a null list
     * gives 0.
     */
    public int getCount() {
        if (this.mLimit == -1) {
            return this.mCurrList != null ? this.mCurrList.size() : 0;
        } else if (this.mCurrList == null) {
            return 0;
        } else if (this.mCurrList.size() >= this.mLimit) {
            return this.mLimit;
        } else {
            return this.mCurrList.size();
        }
    }

    public Object getItem(int index) {
        return Integer.valueOf(index);
    }

    public long getItemId(int index) {
        return (long) index;
    }

    public View getView(final int index, View view, ViewGroup parent) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            holder.vcontainer = LayoutInflater.from(this.context).inflate(R.layout.item_whatsnew_list, null);
            holder.vmore = (Button) holder.vcontainer.findViewById(R.id.vmore);
            holder.vicon = (ImageView) holder.vcontainer.findViewById(R.id.vicon);
            holder.vsingername = (TextView) holder.vcontainer.findViewById(R.id.vsong_singername);
            holder.vsongname = (TextView) holder.vcontainer.findViewById(R.id.vsong_name);
            holder.vduration = (TextView) holder.vcontainer.findViewById(R.id.vsong_duration);
            view = holder.vcontainer;
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        TiDalTracksBaseItem itemInfo = this.mCurrList.get(index);
        // The button is made visible before the early return below; alarm mode is applied only
        // further down, on the path where a device is present.
        holder.vmore.setVisibility(View.VISIBLE);
        holder.vsingername.setTextColor(-7829368);
        holder.vsongname.setText(itemInfo.title);
        holder.vsingername.setText(itemInfo.artist);
        holder.vduration.setText(ModelUtil.toTimeString(itemInfo.duration));
        int dimen = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        // Requests a square bitmap of width_60 pixels, using drawable 013 as both the placeholder
        // and the error image.
        GlideMgtUtil.loadStringRes(this.context, holder.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013).setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(new ImageLoadConfig.OverrideSize(dimen, dimen)).build(), null);
        // With no current device, the listeners are cleared so a recycled row cannot fire
        // callbacks for a position it no longer shows; highlighting and button tinting are
        // skipped.
        if (ZentaliaApplication.me.CurrentDevice == null) {
            holder.vmore.setOnClickListener(null);
            holder.vcontainer.setOnClickListener(null);
            return view;
        }
        DeviceInfoExt info = ZentaliaApplication.me.CurrentDevice.devInfoExt;
        // A match needs the title, album and artist all to be equal (case-sensitive). Both
        // branches set the colour and background, so an older highlight is reset.
        if (info.albumInfo.title.equals(itemInfo.title) && info.albumInfo.album.equals(itemInfo.album) && info.albumInfo.artist.equals(itemInfo.artist)) {
            holder.vsongname.setTextColor(GlobalUIConfig.color_hight);
            holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        } else {
            holder.vsongname.setTextColor(GlobalUIConfig.color_normal);
            holder.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        holder.vmore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TiDalWhatsNewListViewAdapter.this.onMoreItemClickListener != null) {
                    TiDalWhatsNewListViewAdapter.this.onMoreItemClickListener.onItemClick(index, TiDalWhatsNewListViewAdapter.this.mCurrList);
                }
            }
        });
        // 4 is View.INVISIBLE, which hides the button but keeps its layout space; 0 is
        // View.VISIBLE.
        holder.vmore.setVisibility(this.bAlarmMode ? 4 : 0);
        // The more icon is wrapped and then tinted with a colour state list built from
        // color_normal and color_gray.
        Drawable rtnDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_search_more));
        holder.vmore.setBackground(SkinResourcesUtils.getTintListDrawable(rtnDrawable, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray)));
        // A new listener is attached on each bind so the captured index matches the row now shown.
        holder.vcontainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TiDalWhatsNewListViewAdapter.this.mListener != null) {
                    TiDalWhatsNewListViewAdapter.this.mListener.onItemClicked(index);
                }
            }
        });
        return view;
    }

    public void setOnItemClickedListener(IOnItemClickedListener listener) {
        this.mListener = listener;
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener onMoreItemClickListener) {
        this.onMoreItemClickListener = onMoreItemClickListener;
    }

    /**
     * The loading, empty-URI and failure images all return drawable 013, the same one getView
     * passes to Glide as its placeholder and error image.
     */
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_013;
    }
}
