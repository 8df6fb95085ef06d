/*
 * Binds a list of track items to rows that show the title, artist and duration, an optional album
 * thumbnail and a more button. The row count is capped at ten unless the adapter is built with a
 * show count of -1. The list, the icon flag and the alarm flag are set from outside and read again
 * on each bind. Two listener interfaces pass row clicks and more-button clicks back out with the
 * row position. When a current device exists, the row whose title, album and artist all match that
 * device's album info gets the highlight title colour.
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
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.tidal.TiDalTracksBaseItem;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

public class TiDalWhatsNewTracksDetailAdapter extends ImageLoader_BaseAdapter {
    private Context context = null;
    /**
     * A value of -1 shows every item; any other value caps the count at ten rows, whatever number
     * was passed.
     */
    private int mShowNum = -1;
    /**
     * 保存当前控件图标是否显示
     */
    private boolean mbVisible = false;
    /**
     * Replaced whole by setCurrList; the same list object is handed to the more-button listener,
     * so that listener sees exactly what the caller set.
     */
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList();
    /**
     * When true, the more button is made invisible rather than gone, so its space in the row is
     * kept.
     */
    private boolean bAlarmMode = false;
    /**
     * Item点击事件
     */
    IOnItemClickListener mOnItemClicked;
    private OnMoreItemClickListener onMoreItemClickListener;

    static class HolderView {
        TextView vartist;
        View vcontainer;
        TextView vduration;
        ImageView vicon;
        Button vmore;
        TextView vnum;
        TextView vtitle;

        HolderView() {
        }
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgOnLoading() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgForEmptyUri() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    protected int getImgOnFail() {
        return R.drawable.sourcemanage_tidalhome_013;
    }

    public void setIconVisible(boolean visible) {
        this.mbVisible = visible;
    }

    public void setOnItemClicked(IOnItemClickListener onItemClicked) {
        this.mOnItemClicked = onItemClicked;
    }

    public void setOnMoreItemClickListener(OnMoreItemClickListener listener) {
        this.onMoreItemClickListener = listener;
    }

    public TiDalWhatsNewTracksDetailAdapter(Context con, int showNum) {
        this.context = con;
        this.mShowNum = showNum;
    }

    /**
     * Example: with a show count of 5 and 25 items this returns 10; with -1 it returns 25; a null
     * list gives 0 in both modes.
     */
    public int getCount() {
        if (this.mShowNum == -1) {
            if (this.mCurrList != null) {
                return this.mCurrList.size();
            }
            return 0;
        } else if (this.mCurrList == null) {
            return 0;
        } else {
            if (this.mCurrList.size() < 10) {
                return this.mCurrList.size();
            }
            return 10;
        }
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public Object getItem(int position) {
        // Returns the position boxed, not the track item held at that position.
        return Integer.valueOf(position);
    }

    public void setInitShow(boolean cleanView) {
    }

    public void setAlarmMode(boolean alarm) {
        this.bAlarmMode = alarm;
    }

    @Override // com.galsaza.adapter.ImageLoader_BaseAdapter
    public View getView(final int pos, View v, ViewGroup parent) {
        HolderView hv;
        View view;
        boolean z = false;
        // Child views are inflated and cached in a tagged holder only for a fresh row. Recycled
        // rows reuse the holder, so every field below is reset on each bind to clear the previous
        // item's state.
        if (v == null) {
            hv = new HolderView();
            view = LayoutInflater.from(this.context).inflate(R.layout.item_tidal_tracks_detail, null);
            hv.vmore = (Button) view.findViewById(R.id.vmore);
            hv.vnum = (TextView) view.findViewById(R.id.vnum);
            hv.vicon = (ImageView) view.findViewById(R.id.vicon);
            hv.vartist = (TextView) view.findViewById(R.id.vartist);
            hv.vtitle = (TextView) view.findViewById(R.id.vtitle);
            hv.vduration = (TextView) view.findViewById(R.id.vduration);
            hv.vcontainer = view;
            view.setTag(hv);
        } else {
            hv = (HolderView) v.getTag();
            view = v;
        }
        hv.vnum.setVisibility(View.GONE);
        if (this.mbVisible) {
            hv.vicon.setVisibility(View.VISIBLE);
        } else {
            hv.vicon.setVisibility(View.GONE);
        }
        final TiDalTracksBaseItem info = this.mCurrList.get(pos);
        hv.vmore.setVisibility(View.VISIBLE);
        // The number is 1-based, so position 0 shows 1.
        hv.vnum.setText("" + (pos + 1));
        hv.vtitle.setText(info.title);
        hv.vartist.setTextColor(-7829368);
        hv.vartist.setText(info.artist);
        hv.vduration.setText(ModelUtil.toTimeString(info.duration));
        // Colours are read from the global UI config on every bind, not cached in the holder.
        hv.vcontainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        hv.vduration.setTextColor(GlobalUIConfig.color_gray);
        hv.vartist.setTextColor(GlobalUIConfig.color_gray);
        if (this.mbVisible) {
            // A square pixel size from a dimension resource is passed as the override size, so the
            // thumbnail is decoded at icon size; the image is loaded only when icons are shown.
            int extent = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
            GlideMgtUtil.loadStringRes(this.context, hv.vicon, info.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013).setErrorResId(R.drawable.sourcemanage_tidalhome_013).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(new ImageLoadConfig.OverrideSize(extent, extent)).build(), null);
        }
        // With no current device, the row resets the title colour and clears both click listeners,
        // then returns before the more-button state is set.
        if (ZentaliaApplication.me.CurrentDevice == null) {
            hv.vtitle.setTextColor(GlobalUIConfig.color_normal);
            hv.vmore.setOnClickListener(null);
            hv.vcontainer.setOnClickListener(null);
            return view;
        }
        DeviceInfoExt playerInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt;
        AlbumInfo aInfo = playerInfo.albumInfo;
        // The title is highlighted only when the title, album and artist all equal the current
        // device's album info; one differing field leaves the normal colour.
        if (aInfo.title.equals(info.title) && playerInfo.albumInfo.album.equals(info.album) && playerInfo.albumInfo.artist.equals(info.artist)) {
            z = true;
        }
        if (z) {
            hv.vtitle.setTextColor(GlobalUIConfig.color_hight);
        } else {
            hv.vtitle.setTextColor(GlobalUIConfig.color_normal);
        }
        // Listeners are created anew on each bind, so a recycled row reports its current position,
        // not the position it was first built for.
        hv.vmore.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (TiDalWhatsNewTracksDetailAdapter.this.onMoreItemClickListener != null) {
                    TiDalWhatsNewTracksDetailAdapter.this.onMoreItemClickListener.onItemClick(pos, TiDalWhatsNewTracksDetailAdapter.this.mCurrList);
                }
            }
        });
        // The values 4 and 0 are View.INVISIBLE and View.VISIBLE.
        hv.vmore.setVisibility(this.bAlarmMode ? 4 : 0);
        // The more icon is wrapped and tinted with a colour state list that SkinResourcesUtils
        // builds from the normal and gray colours.
        Drawable drawable = SkinResourcesUtils.getTintListDrawable(SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_search_more)), SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray));
        hv.vmore.setBackground(drawable);
        hv.vcontainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (TiDalWhatsNewTracksDetailAdapter.this.mOnItemClicked != null) {
                    TiDalWhatsNewTracksDetailAdapter.this.mOnItemClicked.onItemClick(pos);
                }
            }
        });
        return view;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return this.mCurrList;
    }

    public void setCurrList(List<TiDalTracksBaseItem> currList) {
        this.mCurrList = currList;
    }

    /**
     * Receives only the row position.
     */
    public interface IOnItemClickListener {
        void onItemClick(int i);
    }

    /**
     * Receives the row position together with the adapter's whole current list.
     */
    public interface OnMoreItemClickListener {
        void onItemClick(int i, List<TiDalTracksBaseItem> list);
    }
}
