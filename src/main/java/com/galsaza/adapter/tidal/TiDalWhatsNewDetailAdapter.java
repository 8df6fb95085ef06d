/*
 * Turns a list of track items into views for a list or grid, using a layout chosen by a type code
 * given together with the items. setCurrList stores both the list and the type. getView then
 * inflates the layout for that type on first use, fills in the title, description, icon and cover
 * art, and attaches click handlers. A tap on a row passes its position to IOnItemClickedListener.
 * In type 3 the "more" button passes the position and the whole list to OnMoreItemClickListener,
 * and the row is highlighted when it matches the current device's album info.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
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

public class TiDalWhatsNewDetailAdapter extends ImageLoader_BaseAdapter {
    private static final String TAG = "TiDalWhatsNewDetailAdapter";
    /**
     * Gets the position of a tapped row; while it is null, taps do nothing.
     */
    private IOnItemClickedListener mListener;
    /**
     * setCurrList replaces this reference without copying it, so changes the caller makes to its
     * list show up here; a null list counts as zero rows.
     */
    private List<TiDalTracksBaseItem> mCurrList = new ArrayList<>();
    private Context mContext;
    /**
     * 0 selects the main layout and a track-count description, 2 the square grid cell, and any
     * other value the list-row layout; only 3 adds the more button, duration and highlight.
     */
    private int mCurrType;
    /**
     * Holds the description for the row being bound; getView rewrites it on every call, so it has
     * meaning only during one call.
     */
    private String mDescription;
    private OnMoreItemClickListener onMoreItemClickListener;
    private int mIconSourceId;

    public TiDalWhatsNewDetailAdapter(Context context) {
        this.mContext = context;
    }

    public List<TiDalTracksBaseItem> getCurrList() {
        return this.mCurrList;
    }

    /**
     * The type only affects views inflated after this call, because a recycled view keeps the
     * layout it was first inflated with.
     */
    public void setCurrList(List<TiDalTracksBaseItem> mCurrList, int type) {
        this.mCurrList = mCurrList;
        this.mCurrType = type;
    }

    public int getCount() {
        return this.mCurrList == null ? 0 : this.mCurrList.size();
    }

    public void setInitShow(boolean initShow) {
    }

    /**
     * Returns the position, not the item; callers read items through getCurrList.
     */
    public Object getItem(int index) {
        return Integer.valueOf(index);
    }

    public long getItemId(int index) {
        return (long) index;
    }

    /**
     * Uses the holder pattern: a new view is inflated and its children looked up once, and a
     * recycled view gets its holder back from the view tag.
     */
    public View getView(final int index, View view, ViewGroup parent) {
        HolderView holder;
        if (view == null) {
            holder = new HolderView();
            if (this.mCurrType == 0) {
                holder.vcontenterView = LayoutInflater.from(this.mContext).inflate(R.layout.item_whatsnew_main, null);
            } else if (this.mCurrType == 2) {
                holder.vcontenterView = LayoutInflater.from(this.mContext).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            } else {
                holder.vcontenterView = LayoutInflater.from(this.mContext).inflate(R.layout.item_whatsnew_listview, null);
            }
            holder.vicon = (ImageView) holder.vcontenterView.findViewById(R.id.vicon);
            holder.vtitle = (TextView) holder.vcontenterView.findViewById(R.id.vtitle);
            holder.vdescription = (TextView) holder.vcontenterView.findViewById(R.id.vdescription);
            holder.vmore = (Button) holder.vcontenterView.findViewById(R.id.vmore);
            holder.vduration = (TextView) holder.vcontenterView.findViewById(R.id.vsong_duration);
            view = holder.vcontenterView;
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        TiDalTracksBaseItem itemInfo = this.mCurrList.get(index);
        if (itemInfo == null) {
            return view;
        }
        // Defaults used by every type except 0: artist as the description and icon 013. The title
        // colour starts as color_normal for every type; type 3 may then highlight it.
        holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
        this.mDescription = itemInfo.artist;
        this.mIconSourceId = R.drawable.sourcemanage_tidalhome_013;
        int currType = this.mCurrType;
        if (currType == 0) {
            // For example, an item whose track field is 12 gets "12 ", then the lower-cased
            // "tidal_Tracks" skin string, then its duration as a time string in parentheses.
            this.mDescription = itemInfo.track + " " + SkinResourcesUtils.getString("tidal_Tracks").toLowerCase() + "(" + ModelUtil.toTimeString(itemInfo.duration) + ")";
            this.mIconSourceId = R.drawable.sourcemanage_tidalhome_014;
        } else if (currType == 3) {
            // These null checks are needed because only some of the three layouts contain a more
            // button or a duration view.
            if (holder.vmore != null) {
                holder.vmore.setVisibility(View.VISIBLE);
                holder.vmore.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.d("TidalPlay", " 点击了mListener vmore=" + mListener);
                        if (onMoreItemClickListener != null) {
                            onMoreItemClickListener.onItemClick(index, mCurrList);
                        }
                    }
                });
                Drawable rtnDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_search_more));
                holder.vmore.setBackground(SkinResourcesUtils.getTintListDrawable(rtnDrawable, SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray)));
            }
            if (holder.vduration != null) {
                holder.vduration.setText(ModelUtil.toTimeString(itemInfo.duration));
            }
            // Highlights the row only when the title, album and artist all match exactly, using
            // case-sensitive equals. Both branches set the title colour and the same background,
            // so a recycled row does not keep an older highlight.
            if (ZentaliaApplication.me.CurrentDevice != null) {
                DeviceInfoExt info = ZentaliaApplication.me.CurrentDevice.devInfoExt;
                if (info.albumInfo.title.equals(itemInfo.title) && info.albumInfo.album.equals(itemInfo.album) && info.albumInfo.artist.equals(itemInfo.artist)) {
                    holder.vtitle.setTextColor(GlobalUIConfig.color_hight);
                    holder.vcontenterView.setBackgroundColor(GlobalUIConfig.color_content_bg);
                } else {
                    holder.vtitle.setTextColor(GlobalUIConfig.color_normal);
                    holder.vcontenterView.setBackgroundColor(GlobalUIConfig.color_content_bg);
                }
            }
        }
        holder.vdescription.setTextColor(-7829368);
        holder.vdescription.setText(this.mDescription);
        holder.vtitle.setText(itemInfo.title);
        // Shows the fallback drawable at once, so the icon left over from a recycled row is
        // replaced while Glide loads; the same id serves as the placeholder and the error image.
        holder.vicon.setImageResource(this.mIconSourceId);
        // Glide is asked for a square bitmap whose side is width_60 in pixels.
        int dimen = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_60);
        GlideMgtUtil.loadStringRes(this.mContext, holder.vicon, itemInfo.albumArtURI, ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(this.mIconSourceId).setErrorResId(this.mIconSourceId).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(new ImageLoadConfig.OverrideSize(dimen, dimen)).build(), null);
        // A new listener is attached on every bind, so the captured index always matches the
        // position the view now shows.
        holder.vcontenterView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TiDalWhatsNewDetailAdapter.this.mListener != null) {
                    TiDalWhatsNewDetailAdapter.this.mListener.onItemClicked(index);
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

    public interface IOnItemClickedListener {
        void onItemClicked(int i);
    }

    public interface OnMoreItemClickListener {
        void onItemClick(int i, List<TiDalTracksBaseItem> list);
    }

    static class HolderView {
        View vcontenterView;
        TextView vduration;
        Button vmore;
        public TextView vtitle = null;
        public ImageView vicon = null;
        public TextView vdescription = null;

        HolderView() {
        }
    }
}
